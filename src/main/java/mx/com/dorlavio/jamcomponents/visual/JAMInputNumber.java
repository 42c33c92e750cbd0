/*
 * Text field that holds an int as its text and reads it back as an Integer.
 */
package mx.com.dorlavio.jamcomponents.visual;

import javax.swing.JTextField;

public class JAMInputNumber extends JTextField {

	private static final long serialVersionUID = 1L;

	public static final int JAMINT = 0;

	public JAMInputNumber(int argDigitos, int argTipo) {
		super(argDigitos);
	}

	public Number getNumber() {
		// Text that is empty or not a whole number, such as "12a" or "3.5", reads as 0 instead of
		// throwing.
		try {
			return Integer.valueOf(this.getText().trim());
		} catch (NumberFormatException excError) {
			return 0;
		}
	}

	public void setNumber(int argNumero) {
		this.setText(String.valueOf(argNumero));
	}

	public JTextField retornaText() {
		return this;
	}
}
