/*
 * Tests the functions form SocSyst04 over SOCSYST04_DET_FUNCIONES. Before each test a fresh form
 * is opened on the event thread; tests fill its private inputs by reflection, click its buttons
 * and check the table through busca. altaModiYBaja inserts, modifies and deletes one row in
 * sequence, each phase relying on the previous one; the other test checks validation messages
 * collected by JAMPrueba.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocSyst04Test extends JAMPrueba {

	/**
	 * Replaced before each test by abre.
	 */
	private SocSyst04 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocSyst04) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst04"));
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		return JAMClienteDB.getRowSet("SELECT * FROM SOCSYST04_DET_FUNCIONES WHERE SOCSYST04_DESCRI = ?", argDescri);
	}

	/**
	 * Sets state and project to index 0 and type to index 1, which the test expects to be stored
	 * as "P".
	 */
	private void llena(String argDescri, String argComando) throws Exception {
		JAMInputText txtDescripcion = campo(this.frmForma, "txtDescripcion");
		JAMInputText txtComando = campo(this.frmForma, "txtComando");
		txtDescripcion.setText(argDescri);
		txtComando.setText(argComando);
		((JAMCombo) campo(this.frmForma, "cboEstado")).setSelectedIndex(0);
		((JAMCombo) campo(this.frmForma, "cboProyecto")).setSelectedIndex(0);
		((JAMCombo) campo(this.frmForma, "cboTipo")).setSelectedIndex(1);
	}

	/**
	 * Matches the text in any grid column.
	 */
	private void elige(String argDescri) {
		elige(this.frmForma.getSelectionGrid().getTabla(), argDescri);
	}

	@Test
	public void altaModiYBaja() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			this.llena("Prueba alta", "mx.com.prueba.Alta");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		JAMRowSet rstAlta = busca("Prueba alta");
		assertTrue(rstAlta.first());
		assertEquals("P", rstAlta.getString("SOCSYST04_TIPO"));
		// The form fills SOCSYST04_FAPL itself.
		assertNotNull(rstAlta.getDate("SOCSYST04_FAPL"));
		int nId = rstAlta.getInt("ID_SOCSYST04");
		assertTrue(nId > 0);

		enEdt(() -> {
			this.elige("Prueba alta");
			this.frmForma.getButton(BTO_MODI).doClick();
			// Modi loads the selected row into the inputs.
			assertEquals("mx.com.prueba.Alta", ((JAMInputText) campo(this.frmForma, "txtComando")).getText());
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Prueba modi");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// No dialog may appear during the modification.
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		JAMRowSet rstModi = busca("Prueba modi");
		assertTrue(rstModi.first());
		// Same id, so the modification updated the row instead of inserting one.
		assertEquals(nId, rstModi.getInt("ID_SOCSYST04"));

		enEdt(() -> {
			this.elige("Prueba modi");
			this.frmForma.getButton(BTO_BAJA).doClick();
			// Baja only marks the deletion; Aceptar performs it.
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, busca("Prueba modi").getRowcount());
	}

	@Test
	public void rechazaDescripcionEnBlancoYEstadoSinElegir() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			// A blank description is rejected and the form stays in edit mode, shown by Aceptar
			// still being enabled.
			this.llena(" ", "mx.com.prueba.Blanco");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			assertTrue(this.frmForma.getButton(BTO_ACEPTAR).isEnabled());
			this.llena("Prueba sin estado", "mx.com.prueba.Blanco");
			((JAMCombo) campo(this.frmForma, "cboEstado")).positionById(-1);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// Messages must match exactly and in this order.
		assertEquals("Debe ingresar el campos Descripcion : solicitados", lstMensajes.get(0));
		assertEquals("Debe Seleccionar el Combo Estado : solicitados", lstMensajes.get(1));
		assertEquals(0, busca("Prueba sin estado").getRowcount());
	}
}
