package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;

// Boton de acceso directo a otra forma
public class JAMButtonAcceso extends JButton {

	private static final long serialVersionUID = 1L;

	public JAMButtonAcceso() {
		super("...");
		this.setToolTipText("Acceso directo");
	}

	// Abre la forma del acceso argAcceso del menu de argForma; sin ese acceso queda oculto
	public JAMButtonAcceso(JAMForm argForma, int argAcceso) {
		this();
		this.setVisible(!argForma.getAcceso(argAcceso).isEmpty());
		this.addActionListener(e -> JAMLibKernel.JAMFormCall(argForma.getAcceso(argAcceso)));
	}
}
