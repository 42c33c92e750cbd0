package mx.com.dorlavio.jamsoc.ejemplo;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.JAMMain;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsoc.SocUsua02Wizard;
import mx.com.dorlavio.jamsoc.events.SocUsua02WizardPressedEvent;
import mx.com.dorlavio.jamsoc.events.SocUsua02WizardPressedListener;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Ejemplo de una forma que incrusta SocUsua02Wizard: la modalidad es el parametro ("... [EMPLEADO]"),
 * le pasa su combo de usuarios (el asistente lo refresca) y escucha Acepta y Cancela.
 * java -cp target/jamsoc.jar mx.com.dorlavio.jamsoc.ejemplo.SocUsua02WizardEjemplo EMPLEADO
 */
public class SocUsua02WizardEjemplo extends JAMForm implements SocUsua02WizardPressedListener {

	private static final long serialVersionUID = 1L;

	// En el orden de las constantes de SocUsua02Wizard
	private static final String[] ARR_MODALIDADES = { "PROVEEDOR", "CLIENTE", "EMPRESA", "EMPLEADO", "PACIENTE", "DOCTOR",
			"LABORATORIO", "CTRO_DIAGNOSTICO", "CTRO_ATENCION", "ESTUDIO_INSTITUCION", "SEGURO_MEDICO" };

	private JAMCombo cboUsuarios = new JAMCombo();
	private JAMLabel lblEstado = new JAMLabel();
	private SocUsua02Wizard pnlWizard = null;

	public SocUsua02WizardEjemplo() throws Exception {
		super("Alta de usuarios " + JAMLibKernel.JAMSegu().getParametroStr());
		int nModalidad = Arrays.asList(ARR_MODALIDADES).indexOf(JAMLibKernel.JAMSegu().getParametroStr().toUpperCase());
		if (nModalidad < 0)
			throw new Exception("Modalidad desconocida, use una de " + Arrays.toString(ARR_MODALIDADES));
		cboUsuarios.setModel(new JAMComboView(JAMClienteDB.getRowSet("SELECT ID_SOCUSUA02, SOCUSUA02_USUARIO FROM SOCUSUA02_MAE_USUARIOS"),
				"ID_SOCUSUA02", "SOCUSUA02_USUARIO", true));
		pnlWizard = new SocUsua02Wizard(this, cboUsuarios, nModalidad);
		pnlWizard.addSocUsua02WizardListener(this);
		getContentPane().add(cboUsuarios, BorderLayout.NORTH);
		getContentPane().add(pnlWizard, BorderLayout.CENTER);
		getContentPane().add(lblEstado, BorderLayout.SOUTH);
	}

	// Acepta: elige al usuario nuevo en el combo; Cancela: solo lo avisa
	public void eventBtoAceptaCancela(SocUsua02WizardPressedEvent argEvento) {
		if (argEvento.getAcepta()) {
			cboUsuarios.positionById(pnlWizard.getIdSocUsua02());
			lblEstado.setText("Usuario creado : " + cboUsuarios.getDescription());
		} else
			lblEstado.setText("Alta cancelada");
	}

	// Entra con la ventana de JAMMain y abre el ejemplo en su escritorio
	public static void main(String[] args) {
		String cComando = SocUsua02WizardEjemplo.class.getName() + " [" + (args.length > 0 ? args[0] : "EMPLEADO") + "]";
		SwingUtilities.invokeLater(() -> {
			JDialog dlgLogin = JAMMain.getLogin();
			dlgLogin.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent argEvento) {
					try {
						if (JAMLibKernel.getEscritorio() != null)
							JAMLibKernel.JAMFormCall(cComando);
					} catch (Exception excError) {
						JAMUtil.showDialog(excError.getMessage());
					}
				}
			});
			dlgLogin.setVisible(true);
		});
	}
}
