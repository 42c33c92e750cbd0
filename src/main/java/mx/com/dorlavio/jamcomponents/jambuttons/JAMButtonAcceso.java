package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

// Boton de acceso directo a otra forma
public class JAMButtonAcceso extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonAcceso() {
		super("...");
		this.setToolTipText("Acceso directo");
	}
}
