package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamsrv.JAMUtil;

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
		this.addActionListener(e -> {
			try {
				JAMLibKernel.JAMFormCall(argForma.getAcceso(argAcceso));
			} catch (Exception excError) {
				JAMUtil.showDialog("Error al abrir el acceso directo " + excError.getMessage());
			}
		});
	}
}
