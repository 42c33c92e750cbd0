/*
 * Tests the SocUsua02Wizard panel as SocUsua02WizardEjemplo embeds it, opened in the EMPLEADO,
 * CLIENTE or EMPRESA modality. Helpers fill the wizard's fields, press btoAcepta or btoCancela,
 * and then read three things to confirm what was or was not saved: the example's lblEstado, the
 * messages in lstMensajes and rows in the database. limpia runs before and after the whole class
 * and deletes the users, accounts, persons and companies these tests create, so each run starts
 * without them. A last test checks that JAMMail reports a failed send when no SMTP server listens.
 */
package mx.com.dorlavio.jamsoc;

import static mx.com.dorlavio.jamsoc.SocUsua30Test.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcodpostales.JAMCodPostales;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jammail.JAMMail;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsoc.ejemplo.SocUsua02WizardEjemplo;
import mx.com.dorlavio.jamsrv.JAMUtil;

// El asistente como lo incrusta su ejemplo: altas por modalidad, cancelar, rechazos y el registro On2
public class SocUsua02WizardTest extends JAMPrueba {

	/**
	 * The user names these tests save, which limpia deletes. wizcan01 is left out because
	 * cancelaAvisaYNoGraba expects it never to be saved.
	 */
	private static final String[] ARR_USUARIOS = { "wizemp01", "wizemp02", "wizcli01", "wizemr01" };
	private SocUsua02WizardEjemplo frmEjemplo;
	private SocUsua02Wizard pnlWizard;

	// Quita lo que crean estas pruebas: usuarios y sus cuentas, personas y empresas
	@BeforeAll
	@AfterAll
	public static void limpia() throws Exception {
		// The deletions run under the administrator session, so it logs in first.
		JAMLibKernel.doLogin("ADMIN", "admin");
		for (String cUsuario : ARR_USUARIOS) {
			// UPPER on both sides matches the row whatever case the name was stored in.
			JAMClienteDB.getRowSet("DELETE FROM SOCUSUA02_MAE_USUARIOS WHERE UPPER(SOCUSUA02_USUARIO) = UPPER(?)", cUsuario);
			try {
				// Also drops the user's database account; a failure is ignored so the loop goes on
				// to the next name.
				JAMUtil.doUsersDel(cUsuario);
			} catch (Exception excError) {
			}
		}
		// Persons are matched by the first name Asistente that persona always types, and companies
		// by the Asistente prefix shared by every name passed to empresa.
		JAMClienteDB.getRowSet("DELETE FROM SOCUSUA30_MAE_ENTFISICAS WHERE SOCUSUA30_NOMBRES = ?", "Asistente");
		JAMClienteDB.getRowSet("DELETE FROM SOCUSUA20_MAE_ENTMORALES WHERE SOCUSUA20_DENOMINACION LIKE ?", "Asistente%");
	}

	@AfterEach
	public void cierra() throws Exception {
		// frmEjemplo is null when abre never ran, as in correoSinServidorRegresaFalso, so disposal
		// is skipped.
		if (this.frmEjemplo != null)
			enEdt(() -> this.frmEjemplo.dispose());
		JAMLibKernel.doLogin("ADMIN", "admin");
	}

	// El ejemplo en esa modalidad, abierto como lo abre su comando
	private void abre(String argModalidad) throws Exception {
		enEdt(() -> {
			this.frmEjemplo = (SocUsua02WizardEjemplo) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.ejemplo.SocUsua02WizardEjemplo [" + argModalidad + "]");
			// The panel is read from the example after the form call, because it is a field of
			// that form.
			this.pnlWizard = campo(this.frmEjemplo, "pnlWizard");
		});
	}

	private String estado() throws Exception {
		return ((JAMLabel) campo(this.frmEjemplo, "lblEstado")).getText();
	}

	private void boton(String argBoton) throws Exception {
		enEdt(() -> ((JButton) campo(this.pnlWizard, argBoton)).doClick());
	}

	// El R.F.C. en sus tres partes, como se teclea
	private void rfc(String argPreFijo, String argCodigo, String argPosFijo) throws Exception {
		// The three RFC parts go into separate fields, plus a fixed branch. The stored document
		// joins them with hyphens: GOMA, 850101 and AB1 become GOMA-850101-AB1.
		SocUsua02Rfc pnlRfc = campo(this.pnlWizard, "pnlRFC");
		texto(pnlRfc, "txtPreFijo", argPreFijo);
		texto(pnlRfc, "txtCodigo", argCodigo);
		texto(pnlRfc, "txtPosFijo", argPosFijo);
		texto(pnlRfc, "txtSucursal", "Matriz");
	}

	// Persona fisica con su CURP (el foco en la CURP trae la parte del RFC), domicilio y acceso con cargo
	private void persona(String argApePadre, String argPreFijo, String argUsuario) throws Exception {
		enEdt(() -> {
			texto(this.pnlWizard, "txtApellidoPadre", argApePadre);
			texto(this.pnlWizard, "txtApellidoMadre", "Prueba");
			texto(this.pnlWizard, "txtNombres", "Asistente");
			combo(this.pnlWizard, "cboNacionalidad", 1);
			combo(this.pnlWizard, "cboSexo", 1);
			combo(this.pnlWizard, "cboEstadoCivil", 1);
			this.rfc(argPreFijo, "850101", "AB1");
			JAMInputText txtCurp = campo(this.pnlWizard, "txtCurp");
			// The focus listeners are called directly with a FOCUS_GAINED event, because no real
			// focus change happens in the test.
			for (FocusListener folTmp : txtCurp.getFocusListeners())
				folTmp.focusGained(new FocusEvent(txtCurp, FocusEvent.FOCUS_GAINED));
			// Only the rest of the CURP is typed. With prefix GOMA and code 850101 the saved CURP
			// becomes GOMA850101HJCLRS07, with the number 7 written as two digits.
			txtCurp.setText("HJCLRS");
			((JAMInputNumber) campo(this.pnlWizard, "txtCurpPosFijo")).setNumber(7);
			((JCheckBox) campo(this.pnlWizard, "chkDireccion")).doClick();
			texto(this.pnlWizard, "txtCalle", "Juarez");
			texto(this.pnlWizard, "txtNro", "10");
			JAMCodPostales pnlCodPostal = campo(this.pnlWizard, "pnlCodPostalFila");
			texto(pnlCodPostal, "txtCodPostal", "44100");
			((JAMCombo) campo(pnlCodPostal, "cboColonia")).positionById(2);
			texto(this.pnlWizard, "txtUsuario", argUsuario);
			((JCheckBox) campo(this.pnlWizard, "chlAcceso")).doClick();
			combo(this.pnlWizard, "cboCargo", 1);
		});
	}

	// Persona moral sin acceso, en la pestaña de personas morales
	private void empresa(String argDenominacion, String argUsuario) throws Exception {
		enEdt(() -> {
			((JAMTab) campo(this.pnlWizard, "tabEntidades")).setSelectedIndex(1);
			texto(this.pnlWizard, "txtSociedad", argDenominacion);
			combo(this.pnlWizard, "cboTipo", 1);
			combo(this.pnlWizard, "cboGiro", 1);
			combo(this.pnlWizard, "cboNacionalidadMoral", 1);
			// This fixed RFC is what clienteEmpresaSinAcceso reads back as ASC-050301-XY2.
			this.rfc("ASC", "050301", "XY2");
			texto(this.pnlWizard, "txtUsuario", argUsuario);
		});
	}

	/**
	 * Counts the rows matched by a one-parameter query; the tests use it to prove that nothing was
	 * saved.
	 */
	private static int cuenta(String argSql, Object argValor) throws Exception {
		return JAMClienteDB.getRowSet(argSql, argValor).getRowcount();
	}

	@Test
	public void empleadosConDocumentosDomicilioYCuenta() throws Exception {
		this.abre("EMPLEADO");
		for (String cUsuario : new String[] { "wizemp01", "wizemp02" }) {
			// charAt(7) is the last digit of the user name, so the two persons get the surnames
			// Gomez1 and Gomez2.
			this.persona("Gomez" + cUsuario.charAt(7), "GOMA", cUsuario);
			this.boton("btoAcepta");
			assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
			assertEquals("Usuario creado : " + cUsuario, this.estado());
			// The id read from the GRID_USUARIOS view must equal the user that the example selects
			// in cboUsuarios after saving.
			int nId = lee("SELECT ID_SOCUSUA02 FROM GRID_USUARIOS WHERE SOCUSUA02_USUARIO = ?", cUsuario).getInt("ID_SOCUSUA02");
			assertEquals(nId, ((JAMCombo) campo(this.frmEjemplo, "cboUsuarios")).getId());
			assertEquals(1, cuenta("SELECT * FROM SOCWFLO03_MOV_USUARIOS WHERE RELA_SOCUSUA02 = ?", nId));
			// LIST joins each document number followed by a space, so the RFC and the CURP come
			// out as one string with a trailing space.
			assertEquals("GOMA-850101-AB1 GOMA850101HJCLRS07 ", lee("SELECT LIST(D.SOCUSUA40_NUMERO || ' ', '') L FROM SOCUSUA40_DET_DOCUMENTOS D "
					+ "JOIN SOCUSUA01_MAE_ENTIDADES E ON E.RELA_SOCUSUA30 = D.RELA_SOCUSUA30 JOIN SOCUSUA02_MAE_USUARIOS U ON U.RELA_SOCUSUA01 = E.ID_SOCUSUA01 "
					+ "WHERE U.ID_SOCUSUA02 = ?", nId).getString("L"));
			assertEquals("Juarez", lee("SELECT D.SOCUSUA41_CALLE FROM SOCUSUA41_DET_LOCALIDADES D JOIN SOCUSUA01_MAE_ENTIDADES E "
					+ "ON E.RELA_SOCUSUA30 = D.RELA_SOCUSUA30 JOIN SOCUSUA02_MAE_USUARIOS U ON U.RELA_SOCUSUA01 = E.ID_SOCUSUA01 WHERE U.ID_SOCUSUA02 = ?", nId)
					.getString("SOCUSUA41_CALLE"));
			// El usuario nuevo entra al programa con su cuenta (clave inicial: su nombre)
			assertEquals(nId, JAMLibKernel.doLogin(cUsuario, cUsuario));
			// Logs the administrator back in so the next pass of the loop can save and query.
			JAMLibKernel.doLogin("ADMIN", "admin");
		}
	}

	@Test
	public void clienteEmpresaSinAcceso() throws Exception {
		this.abre("CLIENTE");
		// In CLIENTE mode access cannot be granted, so the box is already disabled before anything
		// is typed.
		assertFalse(((JCheckBox) campo(this.pnlWizard, "chlAcceso")).isEnabled());
		this.empresa("Asistente Comercial", "wizcli01");
		this.boton("btoAcepta");
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals("Usuario creado : wizcli01", this.estado());
		assertEquals("ASC-050301-XY2", lee("SELECT D.SOCUSUA40_NUMERO FROM SOCUSUA40_DET_DOCUMENTOS D JOIN SOCUSUA20_MAE_ENTMORALES M "
				+ "ON M.ID_SOCUSUA20 = D.RELA_SOCUSUA20 WHERE M.SOCUSUA20_DENOMINACION = ?", "Asistente Comercial").getString("SOCUSUA40_NUMERO"));
		assertEquals("Cliente", lee("SELECT * FROM GRID_USUARIOS WHERE SOCUSUA02_USUARIO = ?", "wizcli01").getString("TIPOUSUARIO"));
		// A client gets the type Cliente in the grid view and a zero SOCUSUA02_USUADB.
		assertEquals(0, lee("SELECT SOCUSUA02_USUADB FROM SOCUSUA02_MAE_USUARIOS WHERE SOCUSUA02_USUARIO = ?", "wizcli01").getInt("SOCUSUA02_USUADB"));
	}

	@Test
	public void cancelaAvisaYNoGraba() throws Exception {
		this.abre("EMPLEADO");
		this.persona("Cancelado", "GOMA", "wizcan01");
		this.boton("btoCancela");
		// Cancelling must set this status, empty the user field and save no person with the
		// surname Cancelado.
		assertEquals("Alta cancelada", this.estado());
		assertEquals("", ((JAMInputText) campo(this.pnlWizard, "txtUsuario")).getText());
		assertEquals(0, cuenta("SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE SOCUSUA30_APE_PADRE = ?", "Cancelado"));
	}

	@Test
	public void rechazaUsuarioExistenteYRfcMalo() throws Exception {
		this.abre("EMPLEADO");
		// Comercial is an existing user, so the first accept is refused. The RFC is then retyped
		// with a three-letter prefix, which empresa uses for companies but a physical person's RFC
		// refuses.
		this.persona("Rechazado", "GOMA", "Comercial");
		this.boton("btoAcepta");
		enEdt(() -> this.rfc("GOM", "850101", "AB1"));
		this.boton("btoAcepta");
		assertEquals("Ese usuario ya Existe, Intente con otro nombre.", lstMensajes.get(0));
		assertEquals("El R.F.C. ingresado no es valido para Persona Fisica", lstMensajes.get(1));
		// An empty status and no saved person show that neither attempt saved anything.
		assertEquals("", this.estado());
		assertEquals(0, cuenta("SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE SOCUSUA30_APE_PADRE = ?", "Rechazado"));
	}

	// El registro On2 (stand-in vacio) rechaza toda instancia: nada se graba en ninguna base
	@Test
	public void empresaRechazadaPorElRegistroOn2() throws Exception {
		this.abre("EMPRESA");
		this.empresa("Asistente Empresa", "wizemr01");
		this.boton("btoAcepta");
		// In EMPRESA mode a purchase confirmation comes first and the registry's refusal second; a
		// size of exactly two means no other message was shown.
		assertEquals("Esta Seguro que desea comprar un Recurso de Empresa ?", lstMensajes.get(0));
		assertEquals("La Instancia Registrada no tiene autorizacion para crear Empresas." + JAMUtil.getCrlf()
				+ "Por favor comuniquese con el Personal de ON2 para verificar su Registro.", lstMensajes.get(1));
		assertEquals(2, lstMensajes.size());
		assertEquals("", this.estado());
		assertEquals(0, cuenta("SELECT * FROM SOCUSUA20_MAE_ENTMORALES WHERE SOCUSUA20_DENOMINACION = ?", "Asistente Empresa"));
		assertEquals(0, cuenta("SELECT * FROM SOCUSUA02_MAE_USUARIOS WHERE SOCUSUA02_USUARIO = ?", "wizemr01"));
		// The purchase table in the database from JAMClienteDB.getDbOn2() must stay empty as well.
		assertEquals(0, JAMClienteDB.getRowSets(new String[] { "SELECT * FROM ON2REGI30_DET_COMPRA" }, JAMClienteDB.getDbOn2())[0].getRowcount());
	}

	@Test
	public void correoSinServidorRegresaFalso() throws Exception {
		int nPuerto;
		// Port 0 lets the system pick a free port; once the socket closes, nothing listens there.
		try (ServerSocket sckLibre = new ServerSocket(0)) {
			nPuerto = sckLibre.getLocalPort();
		}
		// The property is set before JAMMail is built and cleared in finally, so later tests do
		// not keep the dead port.
		System.setProperty("jam.smtp.port", String.valueOf(nPuerto));
		try {
			JAMMail objMail = new JAMMail();
			objMail.doConfigMailOfficeNet2(null, null, "Prueba");
			objMail.doDirecciones(new String[] { "cliente@mail.example" });
			objMail.doAsunto("Prueba");
			objMail.doMensajeHTML(JAMUtil.JAMLeeArchivoHTML(JAMLibKernel.JAMURL_ROOT_WEB + "CompraRecursoEmpresa.html"));
			// The send must report failure by returning false; an exception would fail the test.
			assertFalse(objMail.doEnviarCorreo());
		} finally {
			System.clearProperty("jam.smtp.port");
		}
	}
}
