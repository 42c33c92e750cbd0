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
		// Puede llevar dentro un componente al este (un check)
		this.setLayout(new java.awt.BorderLayout());
	}

	// 0 opcional, 1 obligatorio, 2 titulo
	public void setIconInput(int argTipo) {
		if (argTipo == 1)
			this.setForeground(new Color(0, 0, 128));
		else if (argTipo == 2)
			this.setFont(this.getFont().deriveFont(Font.BOLD));
	}

	// Sin tamaño fijo, el ancho del componente que lleva dentro se suma al del texto
	public java.awt.Dimension getPreferredSize() {
		java.awt.Dimension dimTmp = super.getPreferredSize();
		if (!this.isPreferredSizeSet())
			for (java.awt.Component cmpTmp : this.getComponents())
				dimTmp.width += cmpTmp.getPreferredSize().width;
		return dimTmp;
	}

	public void setJamEnabled(boolean argHabilitado) {
		this.setEnabled(argHabilitado);
	}
}
