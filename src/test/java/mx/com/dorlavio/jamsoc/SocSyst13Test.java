/*
 * Drives the report-tree form SocSyst13 against the database and checks what it saves. abre reads
 * the admin menu entry for function 11 and opens the form with it. Each test then works the tree,
 * the toolbar buttons and the fields inside enEdt. Afterwards it checks SOCSYST13_ARB_REPORTES,
 * the parameter table SOCSYST15_DET_PARAM_REPORT and the messages collected in lstMensajes. alta
 * and llena build a node, busca finds it again by description, and reporte and texto open the
 * printed report through JAMPrinterTest and read it.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterTest;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocSyst13Test extends JAMPrueba {

	/**
	 * Message the form gives, once per attempt, when Modi or Baja is pressed on node 1.
	 */
	private static final String RAIZ = "Error Funcional : No puede modificar ni Borrar el Root ni el Nivel WorkFlow";

	private SocSyst13 frmForma;

	/**
	 * Menu entry id from abre. It is passed to JAMFormCall and reused as RELA_SOCUSUA05 when
	 * rechazaReporteSinParametroFuncion links a report to this menu.
	 */
	private int nIdMenu;

	// Abre la forma desde la hoja 'Reportes' del menu del administrador
	@BeforeEach
	public void abre() throws Exception {
		// Picks the entry where RELA_SOCUSUA03 is 1 and the function is 11; first() must run
		// before getInt reads the column.
		JAMRowSet rstMenu = JAMClienteDB.getRowSet("SELECT ID_SOCUSUA05 FROM SOCUSUA05_DEP_FUNCIONES WHERE RELA_SOCUSUA03 = 1 AND RELA_SOCSYST04 = ?", 11);
		rstMenu.first();
		this.nIdMenu = rstMenu.getInt("ID_SOCUSUA05");
		// The form is built inside enEdt, so its Swing components are created on the event thread
		// like every later click.
		enEdt(() -> this.frmForma = (SocSyst13) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst13", this.nIdMenu));
	}

	/**
	 * Fetches a named component of the open form through the inherited campo; callers cast the
	 * result to the component type they expect.
	 */
	private <T> T c(String argCampo) throws Exception {
		return campo(this.frmForma, argCampo);
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		return SocUsua50Test.busca("SOCSYST13_ARB_REPORTES", "SOCSYST13_DESCRI", argDescri);
	}

	/**
	 * Fills every node field. The level code is always "07", and passing -1 as argFuncion leaves
	 * the function combo unchosen, as rechazaFuncionEnBlanco relies on.
	 */
	private void llena(String argDescri, String argTroncal, String argReporte, int argFuncion) throws Exception {
		((JAMInputText) c("txtDescripcion")).setText(argDescri);
		((JAMInputText) c("txtCodigoNivel")).setText("07");
		((JAMInputText) c("txtTroncal")).setText(argTroncal);
		((JAMInputText) c("txtReporte")).setText(argReporte);
		((JAMCombo) c("cboSocSyst04")).positionById(argFuncion);
	}

	// Alta bajo argPadre; regresa el id del nodo grabado (0 si no se grabo)
	private int alta(int argPadre, String argDescri, String argTroncal, String argReporte, int argFuncion) throws Exception {
		// Positioning, Alta, filling and Aceptar run in one enEdt block, so the form sees them in
		// this order with nothing in between.
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(argPadre);
			this.frmForma.getButton(BTO_ALTA).doClick();
			this.llena(argDescri, argTroncal, argReporte, argFuncion);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		JAMRowSet rstTmp = this.busca(argDescri);
		// Gives 0 when no row carries the description, so a rejected alta can be asserted as 0, as
		// in rechazaTroncalVacio and rechazaFuncionEnBlanco.
		return rstTmp.getRowcount() == 0 ? 0 : rstTmp.getInt("ID_SOCSYST13");
	}

	/**
	 * Sets the function filter combo and presses btoVe to reload the tree. ve(1) hides node 3 and
	 * ve(11) shows it again.
	 */
	private void ve(int argFuncion) throws Exception {
		enEdt(() -> {
			((JAMCombo) c("cboFuncion")).positionById(argFuncion);
			((JAMButtonVe) c("btoVe")).doClick();
		});
	}

	@Test
	public void filtraPorFuncionConVe() throws Exception {
		this.ve(1);
		assertNull(this.frmForma.getSelectionTree().getNode(3));
		this.ve(11);
		assertNotNull(this.frmForma.getSelectionTree().getNode(3));
	}

	@Test
	public void altaDeNodosHastaElNivelDeReporte() throws Exception {
		int nTema = this.alta(3, "Tema alta", "", "", 11);
		// A node added under node 3 is expected at level 7 in RELA_SOCSYST06, and its own child at
		// level 8.
		assertEquals(7, this.busca("Tema alta").getInt("RELA_SOCSYST06"));
		int nReporte = this.alta(nTema, "Reporte alta", "VW_PRUEBA", "prueba", 1);
		JAMRowSet rstTmp = this.busca("Reporte alta");
		assertEquals(nTema, rstTmp.getInt("RELA_SOCSYST13"));
		assertEquals(8, rstTmp.getInt("RELA_SOCSYST06"));
		assertEquals(1, rstTmp.getInt("RELA_SOCSYST04"));
		// The report name typed as "prueba" is stored with ".jasper" appended.
		assertEquals("prueba.jasper", rstTmp.getString("SOCSYST13_REPORTE"));
		assertEquals("VW_PRUEBA", rstTmp.getString("SOCSYST13_TRONCAL"));
		// Alta on the level-8 node is refused with a message about levels, so 8 is the deepest
		// level the form allows.
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nReporte);
			this.frmForma.getButton(BTO_ALTA).doClick();
		});
		assertEquals("Error Funcional : No se permiten mas Niveles", lstMensajes.get(0));
	}

	// Agrega dos parametros, carga el primero con un clic, lo cambia y borra el segundo: se graban con el nodo
	@Test
	public void parametrosSeGrabanConElNodo() throws Exception {
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(3);
			this.frmForma.getButton(BTO_ALTA).doClick();
			this.llena("Tema parametros", "", "", 11);
			// Adds P0 and P1 with order index 0 and 1, then expects two grid rows.
			for (int i = 0; i < 2; i++) {
				((JAMInputText) c("txtNombre")).setText("P" + i);
				((JAMInputText) c("txtDesc")).setText("Desc " + i);
				((JAMInputText) c("txtCampo")).setText("CAMPO_" + i);
				((JAMCombo) c("cboOrden")).setSelectedIndex(i);
				((JButton) c("BtoAltas")).doClick();
			}
			JTable tblTmp = ((JAMGrid) c("grdOrden")).retornaGrilla();
			assertEquals(2, tblTmp.getRowCount());
			tblTmp.setRowSelectionInterval(0, 0);
			// JTable has no doClick, so a single click event at (1,1) is handed to every mouse
			// listener of the grid. This loads the selected row 0 into the fields.
			for (MouseListener mlTmp : tblTmp.getMouseListeners())
				mlTmp.mouseClicked(new MouseEvent(tblTmp, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			assertEquals("P0", ((JAMInputText) c("txtNombre")).getText());
			((JAMInputText) c("txtDesc")).setText("Desc cambiada");
			((JButton) c("BtoModifica")).doClick();
			// Row 1 is selected and a Delete key press goes to every key listener, which removes
			// P1 from the grid.
			tblTmp.setRowSelectionInterval(1, 1);
			for (KeyListener klTmp : tblTmp.getKeyListeners())
				klTmp.keyPressed(new KeyEvent(tblTmp, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			assertEquals(1, tblTmp.getRowCount());
			// Nothing has reached the database until this Aceptar. The node and its parameter list
			// are saved together.
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM SOCSYST15_DET_PARAM_REPORT WHERE RELA_SOCSYST13 = ?",
				this.busca("Tema parametros").getInt("ID_SOCSYST13"));
		// One saved row, holding P0 with the edited description, shows that both the change and
		// the removal reached the table.
		assertEquals(1, rstTmp.getRowcount());
		rstTmp.first();
		assertEquals("P0", rstTmp.getString("SOCSYST15_PARAM_NOMBRE"));
		assertEquals("Desc cambiada", rstTmp.getString("SOCSYST15_DESCRI"));
	}

	@Test
	public void modiYBajaDeUnNodo() throws Exception {
		int nId = this.alta(3, "Tema modi", "", "", 11);
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nId);
			this.frmForma.getButton(BTO_MODI).doClick();
			((JAMInputText) c("txtDescripcion")).setText("Tema cambiado");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			// getIdTroncal still points at the modified node after Aceptar.
			assertEquals(nId, this.frmForma.getIdTroncal());
		});
		// The new description is found under the same id, so the change updated the row rather
		// than adding one.
		assertEquals(nId, this.busca("Tema cambiado").getInt("ID_SOCSYST13"));
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nId);
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, this.busca("Tema cambiado").getRowcount());
	}

	@Test
	public void rechazaModiYBajaDeLaRaiz() throws Exception {
		enEdt(() -> {
			// Modi and Baja on node 1 each add RAIZ. Positioning at id 0 selects no row, so Modi
			// then asks for a tree row.
			this.frmForma.getSelectionTree().positionAtId(1);
			this.frmForma.getButton(BTO_MODI).doClick();
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getSelectionTree().positionAtId(0);
			this.frmForma.getButton(BTO_MODI).doClick();
		});
		assertEquals(java.util.List.of(RAIZ, RAIZ, "Debe elegir una fila del Arbol"), lstMensajes);
		// Aceptar stays disabled because none of the three presses entered an edit mode.
		assertFalse(this.frmForma.getButton(BTO_ACEPTAR).isEnabled());
	}

	@Test
	public void rechazaTroncalVacio() throws Exception {
		// A node with a report name but an empty troncal is refused and nothing is saved.
		assertEquals(0, this.alta(3, "Sin troncal", "", "reporte", 11));
		assertEquals("Debe ingresar el campos Troncal : solicitados", lstMensajes.get(0));
	}

	@Test
	public void rechazaFuncionEnBlanco() throws Exception {
		assertEquals(0, this.alta(3, "Sin funcion", "", "", -1));
		assertEquals("Debe Seleccionar el Combo Funciones : solicitados", lstMensajes.get(0));
	}

	// Oprime Reporte en el nodo y elige argReporte (null: Cancelar); regresa el visor abierto
	private JAMPrinterOut reporte(int argNodo, String argReporte) throws Exception {
		// The node is selected on the event thread first, so the Reporte button acts on it.
		enEdt(() -> this.frmForma.getSelectionTree().positionAtId(argNodo));
		return JAMPrinterTest.reporte(this.frmForma, argReporte);
	}

	// Texto del reporte llenado; cierra el visor
	private String texto(JAMPrinterOut argVisor) throws Exception {
		// The text is read from the viewer before it is disposed.
		String cTexto = JAMPrinterTest.texto(argVisor);
		enEdt(() -> argVisor.dispose());
		return cTexto;
	}

	@Test
	public void imprimeLasFuncionesDelFiltroEnDosNodos() throws Exception {
		// With the filter on function 11, the report of node 3 lists SocSyst13 but not SocSyst04.
		// ve(-1) clears the filter, and the report of node 2 then lists both.
		this.ve(11);
		String cTexto = this.texto(this.reporte(3, "Reportes por funcion"));
		assertTrue(cTexto.contains("mx.com.dorlavio.jamsoc.SocSyst13"), cTexto);
		assertFalse(cTexto.contains("mx.com.dorlavio.jamsoc.SocSyst04"), cTexto);
		this.ve(-1);
		cTexto = this.texto(this.reporte(2, "Reportes por funcion"));
		assertTrue(cTexto.contains("mx.com.dorlavio.jamsoc.SocSyst13") && cTexto.contains("mx.com.dorlavio.jamsoc.SocSyst04"), cTexto);
		// After printing, the form is back in browse mode with Alta available.
		assertTrue(this.frmForma.getButton(BTO_ALTA).isEnabled());
	}

	@Test
	public void cancelarNoImprime() throws Exception {
		// Choosing Cancelar gives no viewer and leaves the form browsing, with Aceptar off.
		assertNull(this.reporte(3, null));
		assertTrue(this.frmForma.getButton(BTO_ALTA).isEnabled());
		assertFalse(this.frmForma.getButton(BTO_ACEPTAR).isEnabled());
	}

	// Un reporte sin el parametro FUNCION en el menu (el nodo 2), quitado al final
	@Test
	public void rechazaReporteSinParametroFuncion() throws Exception {
		// The query for id -1 serves as an empty rowset with the table's columns to insert into.
		// The new row links this menu to node 2.
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM SOCUSUA07_DEP_REPORTES WHERE ID_SOCUSUA07 = ?", -1);
		rstTmp.moveToInsertRow();
		rstTmp.updateInt("ID_SOCUSUA07", -1);
		rstTmp.updateInt("RELA_SOCUSUA05", this.nIdMenu);
		rstTmp.updateInt("RELA_SOCSYST13", 2);
		rstTmp.insertRow();
		rstTmp.moveToCurrentRow();
		this.graba(rstTmp);
		// The finally block deletes and saves the row even when an assertion fails, so later tests
		// do not find the extra report.
		try {
			// Asking for the "Sistema" report from node 3 opens no viewer and reports the missing
			// FUNCION parameter.
			assertNull(this.reporte(3, "Sistema"));
			assertEquals("No se localizo el parametro FUNCION", lstMensajes.get(0));
		} finally {
			rstTmp.first();
			rstTmp.deleteRow();
			this.graba(rstTmp);
		}
	}

	/**
	 * Saves a changed rowset in one transaction, using the action descriptor for table SOCUSUA07.
	 * It serves both the insert and the delete above.
	 */
	private void graba(JAMRowSet argRowSet) throws Exception {
		JAMDataActionsGroup grpTmp = new JAMDataActionsGroup();
		grpTmp.addAction(argRowSet, new String[] { "NAME=ASIGNA;ID_SOCUSUA07" });
		JAMClienteDB.setTransaction(grpTmp);
	}
}
