/*
 * Inserts an event row, opens the events form SocSyst23 and expects it in grid row 0 ahead of the
 * existing backup event. It runs Modi and Baja on row 0, then tries an alta with no fields.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;

public class SocSyst23Test extends JAMPrueba {

	private SocSyst23 frmForma;

	private int cuenta() throws Exception {
		// Counts the inserted test event; 0 at the end shows that Baja removed it.
		return JAMClienteDB.getRowSet("SELECT * FROM SOCSYST23_TBL_EVENTOS WHERE SOCSYST23_DESCRI = ?", "Prueba evento").getRowcount();
	}

	// Lista los eventos; Modi graba sin cambios, Baja borra la fila elegida y el alta (sin campos) no choca con un rowset nulo
	@Test
	public void listaModiYBaja() throws Exception {
		JAMClienteDB.getRowSets(new String[] { "INSERT INTO SOCSYST23_TBL_EVENTOS (ID_SOCSYST23, SOCSYST23_DESCRI) VALUES (GEN_ID(GEN_ID_SOCSYST23, 1), 'Prueba evento')" });
		enEdt(() -> {
			this.frmForma = (SocSyst23) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst23");
			JTable tblGrilla = this.frmForma.getSelectionGrid().getTabla();
			assertEquals("Prueba evento", tblGrilla.getValueAt(0, 0));
			assertEquals("Respaldo de la base", tblGrilla.getValueAt(1, 0));
			for (int nBoton : new int[] { 1, 2 }) {
				// Row 0 is selected again before each button, because the Modi pass ends with its
				// own Aceptar.
				tblGrilla.setRowSelectionInterval(0, 0);
				this.frmForma.getButton(nBoton).doClick();
				this.frmForma.getButton(BTO_ACEPTAR).doClick();
			}
			assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
			this.frmForma.getButton(BTO_ALTA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			// After the empty alta, Aceptar stays enabled and the message does not mention
			// rstTroncal, so the form stays in the alta with a normal message.
			assertTrue(this.frmForma.getButton(BTO_ACEPTAR).isEnabled());
		});
		assertFalse(lstMensajes.get(0).contains("rstTroncal"), lstMensajes.get(0));
		assertEquals(0, cuenta());
	}
}
