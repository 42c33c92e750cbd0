package mx.com.dorlavio.jamcomponents.visual;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class JAMLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public JAMLabel() {
		super();
	}

	// El tipo no cambia la etiqueta; setIconInput da su aspecto
	public JAMLabel(int argTipo) {
		super();
	}

	// 0 opcional, 1 obligatorio, 2 titulo
	public void setIconInput(int argTipo) {
		if (argTipo == 1)
			this.setForeground(new Color(0, 0, 128));
		else if (argTipo == 2)
			this.setFont(this.getFont().deriveFont(Font.BOLD));
	}

	public void setJamEnabled(boolean argHabilitado) {
		this.setEnabled(argHabilitado);
	}
}
