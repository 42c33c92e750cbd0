/*
 * Tests the status-list form SocSyst10 over SOCSYST10_TBL_LISTAESTADOS. Opened plainly it lists
 * all rows and supports insert, modify and delete. A bracketed code in the command, as "SocSyst10
 * [ES10]", filters the grid and the tables combo to that code, opens ready to insert and shows a
 * banner image; without the Alta right of its menu entry it opens read-only, which derechoAlta
 * sets in SOCUSUA05_DEP_FUNCIONES and restores in finally. The last test opens forms from every
 * listed admin menu leaf and checks each form class.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuElement;

import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.JAMMain;
import mx.com.dorlavio.jamcomponents.image.JAMImageVisor;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocSyst10Test extends JAMPrueba {

	private SocSyst10 frmForma;

	private void abre(String argComando) throws Exception {
		enEdt(() -> this.frmForma = (SocSyst10) JAMLibKernel.JAMFormCall(argComando));
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		// Positioned on the first row; absence is checked with getRowcount.
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM SOCSYST10_TBL_LISTAESTADOS WHERE SOCSYST10_FILTRO_DES = ?", argDescri);
		rstTmp.first();
		return rstTmp;
	}

	private void texto(String argCampo, String argTexto) throws Exception {
		((JAMInputText) campo(this.frmForma, argCampo)).setText(argTexto);
	}

	// Elige la fila por su descripcion y oprime el boton, luego Aceptar
	private void elige(String argDescri, int argBoton) {
		// Matches column 2 only.
		JTable tblGrilla = this.frmForma.getSelectionGrid().getTabla();
		for (int i = 0; i < tblGrilla.getRowCount(); i++)
			if (argDescri.equals(String.valueOf(tblGrilla.getValueAt(i, 2)).trim()))
				tblGrilla.setRowSelectionInterval(i, i);
		this.frmForma.getButton(argBoton).doClick();
	}

	@Test
	public void listaAltaModiYBaja() throws Exception {
		abre("mx.com.dorlavio.jamsoc.SocSyst10");
		enEdt(() -> {
			// Unfiltered, the grid shows every row of the table.
			assertEquals(JAMClienteDB.getRowSet("SELECT * FROM SOCSYST10_TBL_LISTAESTADOS").getRowcount(), this.frmForma.getSelectionGrid().getTabla().getRowCount());
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto("txtDescri", "Prueba item");
			texto("txtCodigo", "PI");
			((JAMCombo) campo(this.frmForma, "cboTablas")).positionById(2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		JAMRowSet rstAlta = busca("Prueba item");
		assertEquals("TC18", rstAlta.getString("SOCSYST10_FILTRO_COD"));
		assertEquals("Tipos de campo", rstAlta.getString("SOCSYST10_TABLA"));

		enEdt(() -> {
			this.elige("Prueba item", 1);
			// In modification the code is locked, so it stays "PI".
			assertFalse(((JAMInputText) campo(this.frmForma, "txtCodigo")).isEnabled());
			texto("txtDescri", "Prueba item modi");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("PI", busca("Prueba item modi").getString("SOCSYST10_CODIGO"));

		enEdt(() -> {
			this.elige("Prueba item modi", 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(0, busca("Prueba item modi").getRowcount());
	}

	// Con parametro: grilla y combo filtrados, abre en alta y muestra el banner
	@Test
	public void filtradaAbreEnAltaConBanner() throws Exception {
		abre("mx.com.dorlavio.jamsoc.SocSyst10 [ES10]");
		enEdt(() -> {
			// Aceptar enabled right after opening shows the filtered form starts in insert mode.
			assertTrue(this.frmForma.getButton(BTO_ACEPTAR).isEnabled());
			JAMCombo cboTablas = campo(this.frmForma, "cboTablas");
			assertEquals(1, cboTablas.getItemCount());
			assertEquals("Estados de usuarios", cboTablas.getDescription());
			JAMImageVisor visBanner = campo(this.frmForma, "pnlVacio");
			assertNull(visBanner.getError());
			// Banner loaded without error from jambanners/socsyst10.jpg.
			assertTrue(((String) campo(visBanner, "cPath")).endsWith("jambanners/socsyst10.jpg"));
			texto("txtDescri", "Bloqueado");
			texto("txtCodigo", "B");
			JTable tblGrilla = this.frmForma.getSelectionGrid().getTabla();
			int nFilas = tblGrilla.getRowCount();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			// After saving, the grid reloads with one more row, all with code ES10 in column 0.
			assertEquals(nFilas + 1, tblGrilla.getRowCount());
			for (int i = 0; i < tblGrilla.getRowCount(); i++)
				assertEquals("ES10", tblGrilla.getValueAt(i, 0));
			this.elige("Bloqueado", 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			// la imagen de reemplazo
			visBanner.setPath("/mx/com/dorlavio/jamcomponents/jamimages/sin_imagen.jpg", true);
			visBanner.startview();
			assertNull(visBanner.getError());
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(0, busca("Bloqueado").getRowcount());
	}

	// Derecho de Alta del punto de menu del administrador que abre SocSyst10 [ES04]
	private static int derechoAlta(int argAlta) throws Exception {
		// Reads the admin menu entry "Estados de Funciones" and sets its Alta right in the row
		// set.
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT F.* FROM SOCUSUA05_DEP_FUNCIONES F JOIN SOCUSUA04_ARB_MENUS M ON M.ID_SOCUSUA04 = F.RELA_SOCUSUA04"
				+ " WHERE M.RELA_SOCUSUA03 = 1 AND M.SOCUSUA04_DESCRI = ?", "Estados de Funciones");
		rstTmp.first();
		rstTmp.updateInt("SOCUSUA05_BTO_ALT", argAlta);
		rstTmp.updateRow();
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(rstTmp, new String[] { "NAME=DER;ID_SOCUSUA05" });
		// The action group sent to setTransaction writes the changed row to the database.
		JAMClienteDB.setTransaction(write);
		// The row id is passed to JAMFormCall as the menu entry.
		return rstTmp.getInt("ID_SOCUSUA05");
	}

	// Sin el derecho de Alta la forma filtrada abre en consulta y no graba
	@Test
	public void filtradaSinAltaNoAbreEnAlta() throws Exception {
		// 0 removes the right; finally restores 1 even when an assertion fails.
		int nId = derechoAlta(0);
		try {
			enEdt(() -> {
				this.frmForma = (SocSyst10) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst10 [ES04]", nId);
				// Without the right there is no Alta button and Aceptar stays disabled.
				assertFalse(this.frmForma.getButton(BTO_ALTA).isVisible());
				assertFalse(this.frmForma.getButton(BTO_ACEPTAR).isEnabled());
				this.frmForma.dispose();
			});
		} finally {
			derechoAlta(1);
		}
	}

	private static JMenuItem hoja(MenuElement argMenu, String argTexto) {
		// Sub-elements go from menu to popup to items; JMenu is a JMenuItem, so it is excluded
		// from matching and only searched. Null when no leaf has the text.
		for (MenuElement melTmp : argMenu.getSubElements()) {
			if (!(melTmp instanceof JMenu) && melTmp instanceof JMenuItem && ((JMenuItem) melTmp).getText().equals(argTexto))
				return (JMenuItem) melTmp;
			JMenuItem mniTmp = hoja(melTmp, argTexto);
			if (mniTmp != null)
				return mniTmp;
		}
		return null;
	}

	// Las hojas del menu del administrador abren las seis formas
	@Test
	public void abreLasFormasDesdeElMenu() throws Exception {
		// Seven leaves and six classes, since two leaves open SocSyst10.
		String[][] arrHojas = { { "Clasificadores", "SocSyst05" }, { "Tablas Maestras", "SocSyst10" }, { "Estados de Funciones", "SocSyst10" },
				{ "Parametros de Funciones", "SocSyst14" }, { "Campos", "SocSyst18" }, { "Eventos", "SocSyst23" }, { "Cargos", "SocWflo02" } };
		enEdt(() -> {
			JAMMain frmMain = new JAMMain(1);
			for (String[] arrHoja : arrHojas) {
				hoja(frmMain.getJMenuBar(), arrHoja[0]).doClick();
				// Each form is disposed before the next click, so exactly one frame is expected.
				JInternalFrame[] arrFormas = JAMLibKernel.getEscritorio().getAllFrames();
				assertEquals(1, arrFormas.length, arrHoja[0]);
				assertEquals(arrHoja[1], arrFormas[0].getClass().getSimpleName());
				if (arrHoja[0].startsWith("Estados")) {
					JTable tblGrilla = ((SocSyst10) arrFormas[0]).getSelectionGrid().getTabla();
					// The ES04-filtered form ends its grid with an ES04 row and opens ready to
					// insert.
					assertEquals("ES04", tblGrilla.getValueAt(tblGrilla.getRowCount() - 1, 0));
					assertTrue(((SocSyst10) arrFormas[0]).getButton(BTO_ACEPTAR).isEnabled());
				}
				arrFormas[0].dispose();
			}
			frmMain.dispose();
		});
		// No dialog may appear while opening all the forms.
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
	}
}
