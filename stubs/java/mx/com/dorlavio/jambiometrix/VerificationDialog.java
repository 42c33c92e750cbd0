/*
 * Stand-in: la verificacion de huellas maneja un lector, que es un dispositivo. Este dialogo
 * solo dice que no hay lector conectado y se cierra.
 */
package mx.com.dorlavio.jambiometrix;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class VerificationDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public VerificationDialog(int argIdUsuario) {
		super((Frame) null, "Verificacion de huella", true);
		JOptionPane optAviso = new JOptionPane("No hay un lector de huellas conectado", JOptionPane.INFORMATION_MESSAGE);
		optAviso.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> this.dispose());
		this.setContentPane(optAviso);
		this.pack();
		this.setLocationRelativeTo(null);
	}
}
