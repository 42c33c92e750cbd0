/*
 * Tests the field-definition form SocSyst18. A field of list type 6 is saved with code "L" and its
 * values joined, each followed by CRLF. When changed to text type 3, it is saved with code "T" and
 * an empty list. A list type with no values is refused. llena sets the description and type, then
 * types each value and presses btoAgrega; elige selects a grid row by description and presses a
 * toolbar button.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocSyst18Test extends JAMPrueba {

	/**
	 * Ids for cboTipo.positionById. The tests expect them saved as "T" and "L".
	 */
	private static final int TIPO_TEXTO = 3, TIPO_LISTA = 6;
	private SocSyst18 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocSyst18) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst18"));
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM SOCSYST18_TBL_CAMPOS WHERE SOCSYST18_DESCRIPCION = ?", argDescri);
		rstTmp.first();
		return rstTmp;
	}

	private void elige(String argDescri, int argBoton) {
		elige(this.frmForma.getSelectionGrid().getTabla(), argDescri);
		this.frmForma.getButton(argBoton).doClick();
	}

	// Elige el tipo y agrega los valores a la lista
	private void llena(String argDescri, int argTipo, String... argValores) throws Exception {
		((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText(argDescri);
		((JAMCombo) campo(this.frmForma, "cboTipo")).positionById(argTipo);
		for (String cValor : argValores) {
			((JAMInputText) campo(this.frmForma, "txtLista")).setText(cValor);
			((JButton) campo(this.frmForma, "btoAgrega")).doClick();
		}
	}

	@Test
	public void listaAltaModiYBaja() throws Exception {
		enEdt(() -> {
			// Row 0 of the grid is expected to hold the existing field "Prioridad" before anything
			// is added.
			assertEquals("Prioridad", this.frmForma.getSelectionGrid().getTabla().getValueAt(0, 0));
			this.frmForma.getButton(BTO_ALTA).doClick();
			llena("Prueba campo", TIPO_LISTA, "Uno", "Dos");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("L", busca("Prueba campo").getString("SOCSYST18_TIPO"));
		// Each value is stored followed by \r\n, the last one too: "Uno" and "Dos" give
		// "Uno\r\nDos\r\n".
		assertEquals("Uno\r\nDos\r\n", busca("Prueba campo").getString("SOCSYST18_LISTA"));

		enEdt(() -> {
			// Button 1 loads the row with its two values and leaves btoAgrega on. llena with
			// "Tres" appends to them instead of replacing them.
			this.elige("Prueba campo", 1);
			JAMList lstValores = campo(this.frmForma, "listNotas");
			assertEquals(2, lstValores.JAMCountElementos());
			assertTrue(((JButton) campo(this.frmForma, "btoAgrega")).isEnabled());
			llena("Prueba campo modi", TIPO_LISTA, "Tres");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("Uno\r\nDos\r\nTres\r\n", busca("Prueba campo modi").getString("SOCSYST18_LISTA"));

		// Otro tipo apaga y vacia la lista
		enEdt(() -> {
			this.elige("Prueba campo modi", 1);
			// Switching to the text type disables btoAgrega, and the saved list becomes "".
			llena("Prueba campo modi", TIPO_TEXTO);
			assertFalse(((JButton) campo(this.frmForma, "btoAgrega")).isEnabled());
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("", busca("Prueba campo modi").getString("SOCSYST18_LISTA"));
		assertEquals("T", busca("Prueba campo modi").getString("SOCSYST18_TIPO"));

		enEdt(() -> {
			// Button 2 deletes the field with no message.
			this.elige("Prueba campo modi", 2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(0, busca("Prueba campo modi").getRowcount());
	}

	@Test
	public void rechazaListaVacia() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			// List type with no values: Aceptar is refused and no row is written.
			llena("Prueba vacia", TIPO_LISTA);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("La lista esta vacia es necesario insertar datos", lstMensajes.get(0));
		assertEquals(0, busca("Prueba vacia").getRowcount());
	}
}
