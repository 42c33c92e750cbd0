package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

/**
 * Button captioned Modificar; its behavior comes from listeners the caller adds.
 */
public class JAMButtonModifica extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonModifica() {
		super("Modificar");
	}
}
