/*
 * Stand-in: el registro de huellas maneja un lector, que es un dispositivo. Esta ventana solo
 * dice que no hay lector conectado y se cierra.
 */
package mx.com.dorlavio.jambiometrix;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class EnrollmentDialogManos extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	public EnrollmentDialogManos(int argIdUsuario) {
		super("Registro de huellas", false, true);
		JOptionPane optAviso = new JOptionPane("No hay un lector de huellas conectado", JOptionPane.INFORMATION_MESSAGE);
		optAviso.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> this.dispose());
		this.setContentPane(optAviso);
	}
}
