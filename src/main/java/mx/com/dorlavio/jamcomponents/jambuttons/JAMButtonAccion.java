package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

/**
 * Plain button with no caption; the caller sets its text and action.
 */
public class JAMButtonAccion extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonAccion() {
		super();
	}
}
