package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

/**
 * Button captioned Ve with the tooltip Ver; the caller adds its action.
 */
public class JAMButtonVe extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonVe() {
		super("Ve");
		this.setToolTipText("Ver");
	}
}
