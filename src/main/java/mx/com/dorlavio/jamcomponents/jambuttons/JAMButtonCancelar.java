package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

/**
 * Button captioned Cancelar; the caller supplies what it does.
 */
public class JAMButtonCancelar extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonCancelar() {
		super("Cancelar");
	}
}
