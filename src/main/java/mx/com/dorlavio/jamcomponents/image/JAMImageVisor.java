/*
 * Panel that shows one centered image. setPath only stores the source and whether it is a
 * classpath resource or a URL; nothing is read until startview. Each startview clears the last
 * error and reads the image with ImageIO. Any failure empties the label and keeps the exception
 * for getError.
 */
package mx.com.dorlavio.jamcomponents.image;

import java.awt.BorderLayout;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Muestra una imagen de una URL o del classpath; getError() dice si fallo
public class JAMImageVisor extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblImagen = new JLabel();
	private String cPath;
	private boolean logClasspath, logErrorActivo;
	private Exception excError = null;

	public JAMImageVisor() {
		super(new BorderLayout());
		this.lblImagen.setHorizontalAlignment(JLabel.CENTER);
		this.add(this.lblImagen, BorderLayout.CENTER);
	}

	// Con argErrorActivo, el error tambien se muestra en un dialogo
	public void setErrorActive(boolean argErrorActivo) {
		this.logErrorActivo = argErrorActivo;
	}

	public void setPath(String argPath, boolean argClasspath) {
		this.cPath = argPath;
		this.logClasspath = argClasspath;
	}

	public void startview() {
		this.excError = null;
		try {
			// A missing classpath resource gives a null URL, which ImageIO.read rejects, so it
			// ends in the catch just like a malformed URL.
			URL urlImagen = this.logClasspath ? JAMImageVisor.class.getResource(this.cPath) : new URL(this.cPath);
			this.lblImagen.setIcon(new ImageIcon(ImageIO.read(urlImagen)));
		} catch (Exception excLectura) {
			this.excError = excLectura;
			this.lblImagen.setIcon(null);
			if (this.logErrorActivo)
				mx.com.dorlavio.jamsrv.JAMUtil.showDialog("No se pudo cargar la imagen " + this.cPath);
		}
	}

	public Exception getError() {
		return this.excError;
	}
}
