/*
 * Tests the classifier form SocSyst05: a header row in SOCSYST05_CAB_ARBCABECERAS with level rows
 * in SOCSYST06_DET_ARBNIVELES. Levels are edited in the detail grid grdDetalles: nivel sets order
 * and length and clicks Agregar or Actualizar, a click on a level loads it back into the inputs,
 * and the Supr key removes it. The main test inserts a header with three levels, edits it and
 * deletes it in sequence; the other checks that a header without levels is refused.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocSyst05Test extends JAMPrueba {

	private SocSyst05 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocSyst05) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst05"));
	}

	private JAMRowSet niveles(String argDescri) throws Exception {
		// Ordered by level, so position 2 is the second level.
		return JAMClienteDB.getRowSet("SELECT N.* FROM SOCSYST06_DET_ARBNIVELES N JOIN SOCSYST05_CAB_ARBCABECERAS C ON C.ID_SOCSYST05 = N.RELA_SOCSYST05 "
				+ "WHERE C.SOCSYST05_DESCRI = ? ORDER BY N.SOCSYST06_NIVEL", argDescri);
	}

	private void texto(String argCampo, String argTexto) throws Exception {
		((JAMInputText) campo(this.frmForma, argCampo)).setText(argTexto);
	}

	// Llena las entradas del nivel y oprime Agregar o Actualizar
	private void nivel(int argOrden, String argDescri, int argLongitud, String argBoton) throws Exception {
		((JAMCombo) campo(this.frmForma, "cboOrden")).setSelectedIndex(argOrden - 1);
		((JAMCombo) campo(this.frmForma, "cboLongitud")).setSelectedIndex(argLongitud - 1);
		texto("txtDescriNivel", argDescri);
		((JButton) campo(this.frmForma, argBoton)).doClick();
	}

	private JTable tblNiveles() throws Exception {
		// The JTable inside the JAMGrid.
		return ((JAMGrid) campo(this.frmForma, "grdDetalles")).retornaGrilla();
	}

	// Clic en el nivel y tecla Supr: lo quita y limpia las entradas; regresa los niveles que quedan
	private int suprime(int argFila) throws Exception {
		JTable tblNiveles = tblNiveles();
		clic(tblNiveles, argFila);
		// The key press goes straight to each listener, not through the event queue.
		for (KeyListener kylTmp : tblNiveles.getKeyListeners())
			kylTmp.keyPressed(new KeyEvent(tblNiveles, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		// Removing a level clears the inputs.
		assertEquals("", ((JAMInputText) campo(this.frmForma, "txtDescriNivel")).getText());
		return tblNiveles.getRowCount();
	}

	/**
	 * argBoton is the index passed to getButton.
	 */
	private void elige(String argDescri, int argBoton) {
		elige(this.frmForma.getSelectionGrid().getTabla(), argDescri);
		this.frmForma.getButton(argBoton).doClick();
	}

	@Test
	public void listaAltaConNivelesModiYBaja() throws Exception {
		enEdt(() -> {
			// The existing "Menus" row must show MNU in column 1.
			this.elige("Menus", 0);
			assertEquals("MNU", this.frmForma.getSelectionGrid().getTabla().getValueAt(this.frmForma.getSelectionGrid().getTabla().getSelectedRow(), 1));
			texto("txtDescripcion", "Prueba clasif");
			texto("txtCodGrupo", "PRB");
			// Three levels with lengths 2, 3 and 1.
			nivel(1, "Nivel uno", 2, "btoAgrega");
			nivel(2, "Dos", 3, "btoAgrega");
			nivel(3, "Tres", 1, "btoAgrega");
			// Clicking row 1 loads "Dos"; its length 3 shows as combo index 2.
			clic(tblNiveles(), 1);
			assertEquals("Dos", ((JAMInputText) campo(this.frmForma, "txtDescriNivel")).getText());
			assertEquals(2, ((JAMCombo) campo(this.frmForma, "cboLongitud")).getSelectedIndex());
			// Level 2 becomes "Dos bis" with length 4.
			nivel(2, "Dos bis", 4, "btoActualiza");
			// Removes row 2 ("Tres"), leaving two.
			assertEquals(2, suprime(2));
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		JAMRowSet rstNiveles = niveles("Prueba clasif");
		assertEquals(2, rstNiveles.getRowcount());
		rstNiveles.absolute(2);
		assertEquals("Dos bis", rstNiveles.getString("SOCSYST06_DESCRI"));
		// One # per unit of length: length 4 gives "####".
		assertEquals("####", rstNiveles.getString("SOCSYST06_MASCARA"));

		enEdt(() -> {
			this.elige("Prueba clasif", 1);
			assertEquals("PRB", ((JAMInputText) campo(this.frmForma, "txtCodGrupo")).getText());
			texto("txtDescripcion", "Prueba clasif modi");
			// Removes row 0 ("Nivel uno"); adding order 3 then brings it back to two levels.
			assertEquals(1, suprime(0));
			nivel(3, "Tres", 5, "btoAgrega");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(2, niveles("Prueba clasif modi").getRowcount());
		// The removed level is deleted from the table, not only from the grid.
		assertEquals(0, JAMClienteDB.getRowSet("SELECT * FROM SOCSYST06_DET_ARBNIVELES WHERE SOCSYST06_DESCRI = ?", "Nivel uno").getRowcount());

		enEdt(() -> {
			this.elige("Prueba clasif modi", 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, JAMClienteDB.getRowSet("SELECT * FROM SOCSYST05_CAB_ARBCABECERAS WHERE SOCSYST05_DESCRI = ?", "Prueba clasif modi").getRowcount());
		// Deleting the header also deletes its remaining level "Dos bis".
		assertEquals(0, JAMClienteDB.getRowSet("SELECT * FROM SOCSYST06_DET_ARBNIVELES WHERE SOCSYST06_DESCRI = ?", "Dos bis").getRowcount());
	}

	@Test
	public void rechazaCabeceraSinNiveles() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto("txtDescripcion", "Prueba sin niveles");
			texto("txtCodGrupo", "PSN");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// Nothing is saved when the header has no level.
		assertEquals("Debe ingresar por lo menos un Nivel de Clasificador", lstMensajes.get(0));
		assertEquals(0, JAMClienteDB.getRowSet("SELECT * FROM SOCSYST05_CAB_ARBCABECERAS WHERE SOCSYST05_DESCRI = ?", "Prueba sin niveles").getRowcount());
	}
}
