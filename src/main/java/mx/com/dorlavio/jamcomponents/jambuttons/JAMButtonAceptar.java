package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

/**
 * Button captioned Aceptar; the caller attaches the listener that does the work.
 */
public class JAMButtonAceptar extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonAceptar() {
		super("Aceptar");
	}
}
