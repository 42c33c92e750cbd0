/*
 * Drives the SocUsua02 user form through its widgets inside enEdt, and checks both the database
 * rows and real login attempts behind each action. Before each test a new desktop and the form are
 * built, and the form is opened with the dependent-function id looked up for its command. After
 * each test the desktop is disposed and the administrator session is restored. The helpers alta
 * and edita always follow the same click order: first add or pick a row and press a button, then
 * fill the fields, then accept. Validation messages are read from lstMensajes.
 */
package mx.com.dorlavio.jamsoc;

import static mx.com.dorlavio.jamsoc.SocUsua30Test.*;
import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.JAMMain;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;

public class SocUsua02Test extends JAMPrueba {

	/**
	 * The form's class name also serves as the command that is looked up in
	 * SOCSYST04_DET_FUNCIONES and passed to JAMFormCall.
	 */
	private static final String CMD = "mx.com.dorlavio.jamsoc.SocUsua02";
	private SocUsua02 frmForma;
	private JAMMain frmMain;

	// El escritorio del administrador y la forma abierta desde su hoja de menu
	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> {
			this.frmMain = new JAMMain(1);
			// The form is opened with the SOCUSUA05 id that links this command to a menu entry;
			// accesosDirectosYHuellas shows that without this id the shortcut buttons stay hidden.
			int nIdFuncUsuario = lee("SELECT S.ID_SOCUSUA05 FROM SOCUSUA05_DEP_FUNCIONES S JOIN SOCSYST04_DET_FUNCIONES F "
					+ "ON F.ID_SOCSYST04 = S.RELA_SOCSYST04 WHERE F.SOCSYST04_FUNCION = ?", CMD).getInt("ID_SOCUSUA05");
			this.frmForma = (SocUsua02) JAMLibKernel.JAMFormCall(CMD, nIdFuncUsuario);
		});
	}

	@AfterEach
	public void cierra() throws Exception {
		enEdt(() -> this.frmMain.dispose());
		// Restores the administrator session after every test, whatever login the test left
		// behind.
		JAMLibKernel.doLogin("ADMIN", "admin");
	}

	/**
	 * Returns whether these credentials can log in; any exception counts as a refused login. The
	 * finally block logs the administrator back in whatever the result and ignores any failure
	 * there, so the form and the queries keep running under the admin session.
	 */
	private static boolean entra(String argUsuario, String argPassword) {
		try {
			JAMLibKernel.doLogin(argUsuario, argPassword);
			return true;
		} catch (Exception excError) {
			return false;
		} finally {
			try {
				JAMLibKernel.doLogin("ADMIN", "admin");
			} catch (Exception excError) {
			}
		}
	}

	/**
	 * Both password fields get the same text, so the two entries agree.
	 */
	private void clave(String argPassword) throws Exception {
		((JPasswordField) campo(this.frmForma, "txtPassword")).setText(argPassword);
		((JPasswordField) campo(this.frmForma, "txtPasswordRep")).setText(argPassword);
	}

	/**
	 * Adds a user with password clave1, fixed combo indexes, organization node id 1 and active
	 * access, then accepts; rejections are not thrown but recorded in lstMensajes, as
	 * rechazaUsuarioRepetidoYEnBlanco shows.
	 */
	private void alta(String argUsuario) throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto(this.frmForma, "txtUsuario", argUsuario);
			this.clave("clave1");
			combo(this.frmForma, "cboEntidadesFisicas", 0);
			combo(this.frmForma, "cboEstados", 1);
			combo(this.frmForma, "cboTipoUsuarios", 1);
			combo(this.frmForma, "cboSeguridad", 1);
			combo(this.frmForma, "cboCargos", 1);
			((JAMComboTree) campo(this.frmForma, "cboTreeOrgani")).positionById(1);
			((JCheckBox) campo(this.frmForma, "chkActiva")).setSelected(true);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
	}

	/**
	 * Selects the user's row in the grid, presses argBoton, applies argCambio and accepts; in the
	 * tests, button 1 leads to a changed user and button 2 to a removed one.
	 */
	private void edita(String argUsuario, int argBoton, Accion argCambio) throws Exception {
		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), argUsuario);
			this.frmForma.getButton(argBoton).doClick();
			argCambio.run();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
	}

	@Test
	public void listaYBusca() throws Exception {
		// More than one row must be listed first, so the count of 1 after filtering proves the
		// filter narrowed the grid.
		assertTrue(this.frmForma.getSelectionGrid().getTabla().getRowCount() > 1);
		enEdt(() -> {
			texto(this.frmForma, "txtBusqueda", "admin");
			((JAMButtonVe) campo(this.frmForma, "btoFiltrar")).doClick();
		});
		assertEquals(1, this.frmForma.getSelectionGrid().getTabla().getRowCount());
	}

	// Alta con acceso, cambio de clave, quitar el acceso y baja, entrando al programa en cada paso
	@Test
	public void altaModiYBajaConCuentaDeBaseDeDatos() throws Exception {
		this.alta("prueba02");
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		// The lookup uses PRUEBA02 while the logins use prueba02, so the stored name is matched in
		// upper case.
		int nId = lee("SELECT ID_SOCUSUA02 FROM SOCUSUA02_MAE_USUARIOS WHERE SOCUSUA02_USUARIO = ?", "PRUEBA02").getInt("ID_SOCUSUA02");
		assertEquals(1, lee("SELECT * FROM SOCWFLO03_MOV_USUARIOS WHERE RELA_SOCUSUA02 = ?", nId).getRowcount());
		assertTrue(entra("prueba02", "clave1"));

		// After the password changes to clave2, only the new password may log in.
		this.edita("PRUEBA02", 1, () -> this.clave("clave2"));
		assertTrue(entra("prueba02", "clave2"));
		assertFalse(entra("prueba02", "clave1"));

		// Clearing chkActiva must block login even with the current password; checking it again
		// restores access.
		this.edita("PRUEBA02", 1, () -> ((JCheckBox) campo(this.frmForma, "chkActiva")).setSelected(false));
		assertFalse(entra("prueba02", "clave2"));

		this.edita("PRUEBA02", 1, () -> ((JCheckBox) campo(this.frmForma, "chkActiva")).setSelected(true));
		assertTrue(entra("prueba02", "clave2"));
		// Button 2 with no change deletes the user; its master row and its SOCWFLO03 rows must
		// both be gone, and login must then fail.
		this.edita("PRUEBA02", 2, () -> {
		});
		assertEquals(0, lee("SELECT * FROM SOCUSUA02_MAE_USUARIOS WHERE ID_SOCUSUA02 = ?", nId).getRowcount());
		assertEquals(0, lee("SELECT * FROM SOCWFLO03_MOV_USUARIOS WHERE RELA_SOCUSUA02 = ?", nId).getRowcount());
		assertFalse(entra("prueba02", "clave2"));
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
	}

	@Test
	public void rechazaUsuarioRepetidoYEnBlanco() throws Exception {
		// admin already exists and a single space counts as blank, so the two attempts must give
		// these two messages in this order.
		this.alta("admin");
		this.alta(" ");
		assertEquals("Ese usuario ya existe, intente con otro nombre.", lstMensajes.get(0));
		assertEquals("Debe ingresar el campo Usuario : solicitado", lstMensajes.get(1));
	}

	@Test
	public void accesosDirectosYHuellas() throws Exception {
		enEdt(() -> {
			((JButton) campo(this.frmForma, "btoADEntFisica")).doClick();
			((JButton) campo(this.frmForma, "btoADCargos")).doClick();
			((JButton) campo(this.frmForma, "btoHuellaDigitalPrueba")).doClick();
			((JButton) campo(this.frmForma, "btoHuellaDigitalTomar")).doClick();
		});
		// Joins the simple class names of all desktop frames, so one assert can check that each
		// button opened its form.
		String cAbiertas = "";
		for (JInternalFrame frmTmp : JAMLibKernel.getEscritorio().getAllFrames())
			cAbiertas += frmTmp.getClass().getSimpleName() + " ";
		assertTrue(cAbiertas.contains("SocUsua30") && cAbiertas.contains("SocWflo02") && cAbiertas.contains("EnrollmentDialogManos"), cAbiertas);
		// Pressing a fingerprint button with no reader attached must produce this as the first
		// message.
		assertEquals("No hay un lector de huellas conectado", lstMensajes.get(0));
		// Abierta sin hoja de menu no tiene accesos directos
		enEdt(() -> {
			SocUsua02 frmSinMenu = (SocUsua02) JAMLibKernel.JAMFormCall(CMD);
			assertFalse(((JButton) campo(frmSinMenu, "btoADOrga")).isVisible());
		});
	}
}
