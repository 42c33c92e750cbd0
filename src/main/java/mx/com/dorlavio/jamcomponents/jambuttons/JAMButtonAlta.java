package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

/**
 * Button captioned Agregar, with no action of its own.
 */
public class JAMButtonAlta extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonAlta() {
		super("Agregar");
	}
}
