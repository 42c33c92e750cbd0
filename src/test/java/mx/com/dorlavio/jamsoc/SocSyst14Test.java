/*
 * Tests the parameter form SocSyst14 through its toolbar. A parameter for function 1 and user 1 is
 * added, renamed and deleted, with SOCSYST14_DET_PARAMETROS checked by description after each
 * step. Adding a parameter for function 3 is refused. elige picks the grid row by its description
 * and presses a button by index, 1 for change and 2 for delete, as the tests use them.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocSyst14Test extends JAMPrueba {

	private SocSyst14 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocSyst14) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst14"));
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		// first() positions the rowset so getInt can read it. getRowcount is 0 once the row is
		// deleted.
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM SOCSYST14_DET_PARAMETROS WHERE SOCSYST14_DESCRI = ?", argDescri);
		rstTmp.first();
		return rstTmp;
	}

	private JAMCombo combo(String argCampo) throws Exception {
		return campo(this.frmForma, argCampo);
	}

	/**
	 * Scans every row and compares column 1 trimmed. Each match replaces the selection, so the
	 * last match wins, and with no match the old selection stays.
	 */
	private void elige(String argDescri, int argBoton) {
		JTable tblGrilla = this.frmForma.getSelectionGrid().getTabla();
		for (int i = 0; i < tblGrilla.getRowCount(); i++)
			if (argDescri.equals(String.valueOf(tblGrilla.getValueAt(i, 1)).trim()))
				tblGrilla.setRowSelectionInterval(i, i);
		this.frmForma.getButton(argBoton).doClick();
	}

	@Test
	public void listaAltaModiYBaja() throws Exception {
		enEdt(() -> {
			// The grid is expected to show as many rows as the view GRID_SOCSYST14 returns.
			assertEquals(JAMClienteDB.getRowSet("SELECT * FROM GRID_SOCSYST14").getRowcount(), this.frmForma.getSelectionGrid().getTabla().getRowCount());
			this.frmForma.getButton(BTO_ALTA).doClick();
			combo("cboFuncion").positionById(1);
			combo("cboUsuario").positionById(1);
			// After function 1 and user 1 are chosen, the parameter number is expected to be 1,
			// and it is saved as SOCSYST14_PARAM_INT 1.
			assertEquals(1, ((JAMInputNumber) campo(this.frmForma, "txtParametro")).getNumber().intValue());
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Prueba param");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(1, busca("Prueba param").getInt("SOCSYST14_PARAM_INT"));

		enEdt(() -> {
			// Button 1 loads the chosen row for editing, with user 1 back in the combo.
			this.elige("Prueba param", 1);
			assertEquals(1, combo("cboUsuario").getId());
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Prueba param modi");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(1, busca("Prueba param modi").getInt("RELA_SOCSYST04"));

		enEdt(() -> {
			this.elige("Prueba param modi", 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, busca("Prueba param modi").getRowcount());
	}

	@Test
	public void rechazaAltaDeFuncionDeListas() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			combo("cboFuncion").positionById(3);
			// Choosing function 3 disables the user combo, and Aceptar is refused with a message,
			// leaving no row.
			assertFalse(combo("cboUsuario").isEnabled());
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Prueba lista");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("No puede agregar parametros para la funcion de Archivos Maestros. Debe dar de alta primero la lista y sus elementos", lstMensajes.get(0));
		assertEquals(0, busca("Prueba lista").getRowcount());
	}
}
