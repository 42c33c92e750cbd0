/*
 * Text field whose document filters every insertion: in MODE_NUMBER non-digit text is refused, and
 * a positive length cuts typed text to fit. Both fields are read on each insert, so setLongitud
 * applies from the next insertion.
 */
package mx.com.dorlavio.jamcomponents.visual;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAMInputText extends JTextField {

	private static final long serialVersionUID = 1L;

	public static final int MODE_TEXT = 0, MODE_NUMBER = 1;

	private int nLongitud, nModo;

	public JAMInputText() {
		this(0, MODE_TEXT);
	}

	public JAMInputText(int argLongitud) {
		this(argLongitud, MODE_TEXT);
	}

	public JAMInputText(int argLongitud, int argModo) {
		super();
		this.nLongitud = argLongitud;
		this.nModo = argModo;
		// Limita la longitud y, en MODE_NUMBER, acepta solo digitos
		this.setDocument(new PlainDocument() {
			private static final long serialVersionUID = 1L;

			public void insertString(int argPos, String argTexto, AttributeSet argAtributos) throws BadLocationException {
				// An insert such as "12a" is refused whole, not trimmed to "12"; null text is
				// ignored.
				if (argTexto == null || (nModo == MODE_NUMBER && !argTexto.matches("[0-9]*")))
					return;
				// El limite es para lo que se teclea: un campo no editable recibe el texto completo
				if (nLongitud > 0 && isEditable() && this.getLength() + argTexto.length() > nLongitud)
					argTexto = argTexto.substring(0, Math.max(0, nLongitud - this.getLength()));
				// With a limit of 5 and 3 characters present, inserting "abcd" keeps "ab";
				// Math.max keeps the cut at 0 when the text already exceeds the limit, as after
				// filling the field while it was not editable.
				super.insertString(argPos, argTexto, argAtributos);
			}
		});
	}

	public void setLongitud(int argLongitud) {
		this.nLongitud = argLongitud;
	}
}
