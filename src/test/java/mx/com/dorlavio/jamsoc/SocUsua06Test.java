/*
 * Exercises the SocUsua06 profile form and its embedded menu sub-form SocUsua06Wflo04Sub, reading
 * back the profile, user, menu, rights and report tables after each save. A profile is built by
 * adding users through cboUsuarios. The static helpers place menu points under a node, tie them to
 * a function by double-click, add rights, and look up ids by description or command. armaMenu
 * chains these helpers into one menu. The last test logs in as a real user and checks that the
 * built menu reaches the menu bar and the buttons of the form it opens.
 */
package mx.com.dorlavio.jamsoc;

import static mx.com.dorlavio.jamsoc.SocUsua30Test.*;
import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.JAMMain;
import mx.com.dorlavio.jamcomponents.JAMMainTest;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocUsua06Test extends JAMPrueba {

	private SocUsua06 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocUsua06) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocUsua06"));
	}

	/**
	 * Finds a profile's id by its description; each test gives its profile its own description.
	 */
	static int idPerfil(String argDescri) throws Exception {
		return lee("SELECT ID_SOCUSUA03 FROM SOCUSUA03_CAB_PERFILES WHERE SOCUSUA03_DESCRI = ?", argDescri).getInt("ID_SOCUSUA03");
	}

	/**
	 * Picks the user at that combo index and presses add; each call adds one detail row.
	 */
	static void usuario(Object argForma, int argIndice) throws Exception {
		combo(argForma, "cboUsuarios", argIndice);
		((JAMButtonAlta) campo(argForma, "btoAltaUsuario")).doClick();
	}

	// Borra la fila elegida del detalle con la tecla Supr
	static void suprime(JAMGrid argGrilla, int argFila) {
		// The row is selected first, then a VK_DELETE KEY_PRESSED event is handed straight to each
		// key listener, because no real key press reaches the table in a test.
		JTable tblGrilla = argGrilla.retornaGrilla();
		tblGrilla.setRowSelectionInterval(argFila, argFila);
		KeyEvent evtSupr = new KeyEvent(tblGrilla, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener kylTmp : tblGrilla.getKeyListeners())
			kylTmp.keyPressed(evtSupr);
	}

	@Test
	public void altaModiYBajaDeUnPerfil() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto(this.frmForma, "txtDescri", "Perfil prueba");
			usuario(this.frmForma, 1);
			usuario(this.frmForma, 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		int nId = idPerfil("Perfil prueba");
		// Two added users give two SOCUSUA06_MOV_MENUS rows, and saving the profile creates a root
		// menu node called Menu Workflow.
		assertEquals(2, lee("SELECT * FROM SOCUSUA06_MOV_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getRowcount());
		assertEquals("Menu Workflow", lee("SELECT * FROM SOCUSUA04_ARB_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getString("SOCUSUA04_DESCRI"));

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Perfil prueba");
			this.frmForma.getButton(BTO_MODI).doClick();
			// Row 0 is removed and the user at index 2 is added again, so 2 − 1 + 1 = 2 rows
			// remain after saving.
			suprime(campo(this.frmForma, "grdMovi"), 0);
			usuario(this.frmForma, 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(2, lee("SELECT * FROM SOCUSUA06_MOV_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getRowcount());

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Perfil prueba");
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// Deleting the profile removes both its user rows and its menu nodes.
		assertEquals(0, lee("SELECT * FROM SOCUSUA06_MOV_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getRowcount());
		assertEquals(0, lee("SELECT * FROM SOCUSUA04_ARB_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getRowcount());
	}

	@Test
	public void rechazaDescripcionEnBlanco() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			usuario(this.frmForma, 1);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// The message is compared exactly, including the plural wording that differs from the
		// other forms' messages.
		assertEquals("Debe ingresar el campos Descripcion : solicitados", lstMensajes.get(0));
	}

	// Alta de un punto de menu bajo el nodo argPadre del menu de la sub forma
	static void punto(SocUsua06Wflo04Sub argSub, int argPadre, String argDescri, String argCodigo, int argFuncion) throws Exception {
		// The tree is placed on the parent before add is pressed, so the new point goes under it.
		// An argFuncion of 0 or less leaves the point without a function, as for submenus.
		argSub.getSelectionTree().positionAtId(argPadre);
		argSub.getButton(BTO_ALTA).doClick();
		texto(argSub, "txtDescripcion", argDescri);
		texto(argSub, "txtCodigoNivel", argCodigo);
		if (argFuncion > 0)
			funcion(argSub, argFuncion);
	}

	// Marca la funcion y la elige con doble clic en su arbol
	static void funcion(SocUsua06Wflo04Sub argSub, int argFuncion) throws Exception {
		((JCheckBox) campo(argSub, "chkFuncion")).setSelected(true);
		JAMComboTree cboFunciones = campo(argSub, "cboFunciones");
		cboFunciones.positionById(argFuncion);
		JTree treFunciones = cboFunciones.RetornaArbol();
		// The event has a click count of 2 and goes straight to each tree listener, because no
		// real mouse acts in the test.
		MouseEvent evtDoble = new MouseEvent(treFunciones, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
		for (MouseListener molTmp : treFunciones.getMouseListeners())
			molTmp.mouseClicked(evtDoble);
	}

	// Agrega los derechos de esos indices de la lista de seguridad
	static void derechos(SocUsua06Wflo04Sub argSub, int... argIndices) throws Exception {
		// For the indexes 0, 1 and 7 that armaMenu passes, menuDelPerfilEnLaSubForma later expects
		// SOCUSUA05_BTO_ALT and _MOD set to 1 and _DEL set to 0.
		for (int nIndice : argIndices) {
			combo(argSub, "cboSeguridad", nIndice);
			((JAMButtonAlta) campo(argSub, "btoSeguridadAlta")).doClick();
		}
	}

	// Id del punto de menu del perfil con esa descripcion; -1 si no esta
	static int idMenu(int argPerfil, String argDescri) throws Exception {
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT ID_SOCUSUA04 FROM SOCUSUA04_ARB_MENUS WHERE RELA_SOCUSUA03 = ? AND SOCUSUA04_DESCRI = ?",
				argPerfil, argDescri);
		// When first() finds no row, -1 is returned; the tests use this to check that a point is
		// gone.
		return rstTmp.first() ? rstTmp.getInt("ID_SOCUSUA04") : -1;
	}

	// Sobre un perfil: submenu, dos puntos con su funcion, derechos, acceso y reporte; modi y baja de un punto
	@Test
	public void menuDelPerfilEnLaSubForma() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto(this.frmForma, "txtDescri", "Perfil menu");
			usuario(this.frmForma, 1);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		int nPerfil = idPerfil("Perfil menu");
		// armaMenu saves through the sub-form's own accept and then cancels the outer form, so the
		// rows checked below were written by the sub-form.
		armaMenu(this.frmForma, "Perfil menu", nPerfil);
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		int nPersonas = idMenu(nPerfil, "Personas P");
		JAMRowSet rstDerechos = lee("SELECT * FROM SOCUSUA05_DEP_FUNCIONES WHERE RELA_SOCUSUA04 = ?", nPersonas);
		assertEquals(1, rstDerechos.getInt("SOCUSUA05_BTO_ALT"));
		assertEquals(1, rstDerechos.getInt("SOCUSUA05_BTO_MOD"));
		assertEquals(0, rstDerechos.getInt("SOCUSUA05_BTO_DEL"));
		// The stored access command is trimmed before the comparison, so trailing blanks in the
		// column do not fail it.
		assertEquals("mx.com.dorlavio.jamsoc.SocUsua20", rstDerechos.getString("SOCUSUA05_ACCESO_01").trim());
		assertEquals(1, lee("SELECT * FROM SOCUSUA07_DEP_REPORTES WHERE RELA_SOCUSUA05 = ?", rstDerechos.getInt("ID_SOCUSUA05")).getRowcount());

		SocUsua06Wflo04Sub frmSub = campo(this.frmForma, "frmABMMenu");
		int nEmpresas = idMenu(nPerfil, "Empresas P");
		enEdt(() -> {
			// The point is renamed and then deleted through its unchanged id, so neither its old
			// nor its new description may remain.
			frmSub.getSelectionTree().positionAtId(nEmpresas);
			frmSub.getButton(BTO_MODI).doClick();
			texto(frmSub, "txtDescripcion", "Empresas Q");
			frmSub.getButton(BTO_ACEPTAR).doClick();
			frmSub.getSelectionTree().positionAtId(nEmpresas);
			frmSub.getButton(BTO_BAJA).doClick();
			frmSub.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(-1, idMenu(nPerfil, "Empresas Q"));
		assertEquals(-1, idMenu(nPerfil, "Empresas P"));
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
	}

	// Un punto guardado sin funcion recibe en su modi la funcion y un reporte
	@Test
	public void reporteEnLaModiDeUnPuntoSinFuncion() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto(this.frmForma, "txtDescri", "Perfil reporte");
			usuario(this.frmForma, 1);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		int nPerfil = idPerfil("Perfil reporte");
		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Perfil reporte");
			this.frmForma.getButton(BTO_MODI).doClick();
			SocUsua06Wflo04Sub frmSub = campo(this.frmForma, "frmABMMenu");
			// The point is saved with function 0, so it has no function; its later modi adds a
			// function and a report, and the assert below follows the report to that function row.
			punto(frmSub, idMenu(nPerfil, "Menu Workflow"), "Sin funcion", "01", 0);
			frmSub.getButton(BTO_ACEPTAR).doClick();
			frmSub.getSelectionTree().positionAtId(idMenu(nPerfil, "Sin funcion"));
			frmSub.getButton(BTO_MODI).doClick();
			funcion(frmSub, funcionId("mx.com.dorlavio.jamsoc.SocUsua30"));
			combo(frmSub, "cboReportes", 1);
			((JAMButtonAlta) campo(frmSub, "btoReportesAlta")).doClick();
			frmSub.getButton(BTO_ACEPTAR).doClick();
			// The outer form is cancelled, yet the report that the sub-form saved must still be
			// there.
			this.frmForma.getButton(BTO_CANCELAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		JAMRowSet rstDerechos = lee("SELECT * FROM SOCUSUA05_DEP_FUNCIONES WHERE RELA_SOCUSUA04 = ?", idMenu(nPerfil, "Sin funcion"));
		assertEquals(1, lee("SELECT * FROM SOCUSUA07_DEP_REPORTES WHERE RELA_SOCUSUA05 = ?", rstDerechos.getInt("ID_SOCUSUA05")).getRowcount());
	}

	// Submenu "Catalogos P" con "Personas P" (Alta y Modi, acceso a empresas y su reporte) y "Empresas P"
	static void armaMenu(SocUsua06 argForma, String argPerfil, int nPerfil) throws Exception {
		enEdt(() -> {
			elige(argForma.getSelectionGrid().getTabla(), argPerfil);
			argForma.getButton(BTO_MODI).doClick();
			SocUsua06Wflo04Sub frmSub = campo(argForma, "frmABMMenu");
			int nRaiz = idMenu(nPerfil, "Menu Workflow");
			// The submenu is accepted before its children are added, so idMenu can find its id.
			// Personas P gets code 01 and Empresas P gets code 02.
			punto(frmSub, nRaiz, "Catalogos P", "05", 0);
			frmSub.getButton(BTO_ACEPTAR).doClick();
			int nSubmenu = idMenu(nPerfil, "Catalogos P");
			punto(frmSub, nSubmenu, "Personas P", "01", funcionId("mx.com.dorlavio.jamsoc.SocUsua30"));
			derechos(frmSub, 0, 1, 7);
			combo(frmSub, "cboOrden", 0);
			((JAMComboTree) campo(frmSub, "cboAccesos")).positionById(funcionId("mx.com.dorlavio.jamsoc.SocUsua20"));
			((JAMButtonAlta) campo(frmSub, "btoAccesosAlta")).doClick();
			combo(frmSub, "cboReportes", 1);
			((JAMButtonAlta) campo(frmSub, "btoReportesAlta")).doClick();
			frmSub.getButton(BTO_ACEPTAR).doClick();
			punto(frmSub, nSubmenu, "Empresas P", "02", funcionId("mx.com.dorlavio.jamsoc.SocUsua20"));
			derechos(frmSub, 0);
			frmSub.getButton(BTO_ACEPTAR).doClick();
			argForma.getButton(BTO_CANCELAR).doClick();
		});
	}

	// De punta a punta: el perfil llega al menu de COMERCIAL y a la barra de la forma que abre
	@Test
	public void perfilEnElMenuYLaBarraDelUsuario() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto(this.frmForma, "txtDescri", "Perfil comercial");
			JAMCombo cboUsuarios = campo(this.frmForma, "cboUsuarios");
			// Adds every user whose label starts with COMERCIAL, because that user's index in the
			// combo is not fixed.
			for (int i = 0; i < cboUsuarios.getItemCount(); i++)
				if (cboUsuarios.getItemAt(i).toString().startsWith("COMERCIAL"))
					usuario(this.frmForma, i);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		armaMenu(this.frmForma, "Perfil comercial", idPerfil("Perfil comercial"));
		// Creates the comercial account so the login below succeeds; the finally block restores
		// the administrator and deletes the account even if an assert fails.
		JAMUtil.doUsersAdd("comercial", "comercial", "", "");
		try {
			JAMLibKernel.doLogin("comercial", "comercial");
			enEdt(() -> {
				JAMMain frmMain = new JAMMain(2);
				// getHoja finds the Personas P leaf in the new desktop's menu bar, and the form it
				// opens is expected at index 0 of the desktop's frames.
				JMenuItem mniPersonas = JAMMainTest.getHoja(frmMain.getJMenuBar().getComponents(), "Personas P");
				mniPersonas.doClick();
				JAMForm frmPersonas = (JAMForm) JAMLibKernel.getEscritorio().getAllFrames()[0];
				// The rights from armaMenu must show as visible alta and modi buttons and a hidden
				// baja button.
				assertTrue(frmPersonas.getButton(BTO_ALTA).isVisible() && frmPersonas.getButton(BTO_MODI).isVisible());
				assertFalse(frmPersonas.getButton(BTO_BAJA).isVisible());
				assertEquals("mx.com.dorlavio.jamsoc.SocUsua20", frmPersonas.getAcceso(1));
				// The report dialog gets the opened form's function id and must list the single
				// report that armaMenu added.
				JAMPrinterGrd dlgReportes = new JAMPrinterGrd(frmPersonas.ParamJAMIdFuncUsuario(), 3, 1);
				assertEquals(1, ((JList<?>) campo(dlgReportes, "lstReportes")).getModel().getSize());
				frmMain.dispose();
			});
		} finally {
			JAMLibKernel.doLogin("ADMIN", "admin");
			JAMUtil.doUsersDel("comercial");
		}
	}

	/**
	 * Turns a command string into its SOCSYST04_DET_FUNCIONES id, which the tests use to pick
	 * functions and accesses.
	 */
	static int funcionId(String argComando) throws Exception {
		return lee("SELECT ID_SOCSYST04 FROM SOCSYST04_DET_FUNCIONES WHERE SOCSYST04_FUNCION = ?", argComando).getInt("ID_SOCSYST04");
	}
}
