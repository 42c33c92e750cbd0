/*
 * Tests the SocWflo01 tree form whose rows are stored in SOCWFLO01_ARB_ORGANIGRAMA. abre picks
 * company 1 in cboEmpresa and presses btoVe before each test, so the tree is loaded before
 * anything is positioned. alta always adds under node 1 with level code 7, internal code INT,
 * functions "Dirigir" and the given locality, and busca reads rows back through
 * SocUsua50Test.busca.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocWflo01Test extends JAMPrueba {

	private SocWflo01 frmForma;

	// Abre la forma, elige la empresa y carga su arbol con Ve
	@BeforeEach
	public void abre() throws Exception {
		// Company 1 is chosen before btoVe; the saved node is later expected to have
		// RELA_SOCSYST01 equal to 1.
		enEdt(() -> {
			this.frmForma = (SocWflo01) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocWflo01");
			((JAMCombo) campo(this.frmForma, "cboEmpresa")).positionById(1);
			((JAMButtonVe) campo(this.frmForma, "btoVe")).doClick();
		});
	}

	private JAMRowSet busca(String argDescri) throws Exception {
		return SocUsua50Test.busca("SOCWFLO01_ARB_ORGANIGRAMA", "SOCWFLO01_DESCRI", argDescri);
	}

	/**
	 * argLocalidad goes to cboTreeLocal.positionById; the rejection test passes -1 and expects the
	 * locality-required message.
	 */
	private void alta(String argDescri, int argLocalidad) throws Exception {
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(1);
			this.frmForma.getButton(BTO_ALTA).doClick();
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText(argDescri);
			((JAMInputText) campo(this.frmForma, "txtCodigoNivel")).setText("7");
			((JAMInputText) campo(this.frmForma, "txtCodInterno")).setText("INT");
			((JAMAreaTexto) campo(this.frmForma, "txtFunciones")).setText("Dirigir");
			((JAMComboTree) campo(this.frmForma, "cboTreeLocal")).positionById(argLocalidad);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
	}

	@Test
	public void cargaAltaModiYBaja() throws Exception {
		// More than one tree row confirms that abre loaded the tree.
		assertTrue(this.frmForma.getSelectionTree().getArbol().getRowCount() > 1);
		this.alta("Gerencia prueba", 3);
		JAMRowSet rstAlta = this.busca("Gerencia prueba");
		// The new node records parent 1, locality 3 and company 1.
		assertEquals(1, rstAlta.getInt("RELA_SOCWFLO01"));
		assertEquals(3, rstAlta.getInt("RELA_SOCUSUA50"));
		assertEquals(1, rstAlta.getInt("RELA_SOCSYST01"));
		int nId = rstAlta.getInt("ID_SOCWFLO01");
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nId);
			this.frmForma.getButton(BTO_MODI).doClick();
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Gerencia cambiada");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			// el nodo sigue elegido tras recargar el arbol
			assertEquals(nId, this.frmForma.getIdTroncal());
		});
		JAMRowSet rstModi = this.busca("Gerencia cambiada");
		// The edit keeps the functions and internal code entered at creation; SOCWFLO01_CODINT is
		// compared after trim.
		assertEquals("Dirigir", rstModi.getString("SOCWFLO01_FUNCIONES"));
		assertEquals("INT", rstModi.getString("SOCWFLO01_CODINT").trim());
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nId);
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, this.busca("Gerencia cambiada").getRowcount());
	}

	// Tras un error al grabar, el reintento corregido graba: la Modi deja el nodo en su nivel, el Alta graba una fila
	@Test
	public void reintentoTrasUnErrorAlGrabar() throws Exception {
		// Runs the same steps on node 2, first with button index 1 and then with index 0; only
		// index 0 fills the description, level and locality. In each pass the 2100-character
		// functions text is accepted first and is expected to fail with a message, then an empty
		// text is accepted and must save.
		for (int nBoton : new int[] { 1, 0 })
			enEdt(() -> {
				this.frmForma.getSelectionTree().positionAtId(2);
				this.frmForma.getButton(nBoton).doClick();
				if (nBoton == 0) {
					((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Gerencia reintento");
					((JAMInputText) campo(this.frmForma, "txtCodigoNivel")).setText("8");
					((JAMComboTree) campo(this.frmForma, "cboTreeLocal")).positionById(3);
				}
				((JAMAreaTexto) campo(this.frmForma, "txtFunciones")).setText("x".repeat(2100));
				this.frmForma.getButton(BTO_ACEPTAR).doClick();
				((JAMAreaTexto) campo(this.frmForma, "txtFunciones")).setText("");
				this.frmForma.getButton(BTO_ACEPTAR).doClick();
			});
		// One message per pass gives exactly 2; an extra or a missing message in either pass
		// changes the count.
		assertEquals(2, lstMensajes.size(), lstMensajes.toString());
		// "Gerencia de Operaciones" still has RELA_SOCSYST06 15, and "Gerencia reintento" exists
		// once, so the failed accept left no extra row.
		assertEquals(15, this.busca("Gerencia de Operaciones").getInt("RELA_SOCSYST06"));
		assertEquals(1, this.busca("Gerencia reintento").getRowcount());
	}

	@Test
	public void rechazaNodoSinLocalidad() throws Exception {
		// Locality -1 yields the combo-required message and no stored row.
		this.alta("Gerencia sin localidad", -1);
		assertEquals("Debe Seleccionar el Combo Localidad : solicitados", lstMensajes.get(0));
		assertEquals(0, this.busca("Gerencia sin localidad").getRowcount());
	}
}
