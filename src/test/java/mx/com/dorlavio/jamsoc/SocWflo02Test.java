/*
 * Tests the SocWflo02 grid form against SOCWFLO02_TBL_CARGOS: it checks the first listed row,
 * adds, edits and deletes a row through the form buttons, and refuses a blank description. elige
 * picks a grid row by its text and then presses the button with the given index.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocWflo02Test extends JAMPrueba {

	private SocWflo02 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocWflo02) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocWflo02"));
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM SOCWFLO02_TBL_CARGOS WHERE SOCWFLO02_DESCRI = ?", argDescri);
		rstTmp.first();
		return rstTmp;
	}

	private void llena(String argDescri, String argCodigo) throws Exception {
		((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText(argDescri);
		((JAMInputText) campo(this.frmForma, "txtCodigo")).setText(argCodigo);
	}

	/**
	 * argBoton is a raw index for getButton; the tests pass 1 before editing the fields and 2
	 * before deleting.
	 */
	private void elige(String argDescri, int argBoton) {
		elige(this.frmForma.getSelectionGrid().getTabla(), argDescri);
		this.frmForma.getButton(argBoton).doClick();
	}

	@Test
	public void listaAltaModiYBaja() throws Exception {
		enEdt(() -> {
			// The grid must already show "Administrador" in cell (0,0) when the form opens.
			assertEquals("Administrador", this.frmForma.getSelectionGrid().getTabla().getValueAt(0, 0));
			this.frmForma.getButton(BTO_ALTA).doClick();
			llena("Prueba cargo", "PC01");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			// The new row is found in the grid right after BTO_ACEPTAR, and selecting it loads
			// PC01 into txtCodigo.
			this.elige("Prueba cargo", 1);
			assertEquals("PC01", ((JAMInputText) campo(this.frmForma, "txtCodigo")).getText());
			llena("Prueba cargo modi", "PC02");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// The edit is read back under its new description.
		assertEquals("PC02", busca("Prueba cargo modi").getString("SOCWFLO02_CODIGO"));

		enEdt(() -> {
			this.elige("Prueba cargo modi", 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// No message may appear during the whole add, edit and delete cycle.
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(0, busca("Prueba cargo modi").getRowcount());
	}

	@Test
	public void rechazaDescripcionEnBlanco() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			// A single space counts as blank, so the required message appears and no row with code
			// PC03 is stored.
			llena(" ", "PC03");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("Debe ingresar el campos Cargo : solicitados", lstMensajes.get(0));
		assertEquals(0, JAMClienteDB.getRowSet("SELECT * FROM SOCWFLO02_TBL_CARGOS WHERE SOCWFLO02_CODIGO = ?", "PC03").getRowcount());
	}
}
