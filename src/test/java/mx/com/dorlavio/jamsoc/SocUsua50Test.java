/*
 * Tests the SocUsua50 tree form by creating nodes under a chosen parent id, editing and deleting
 * them through the form buttons, and reading each result from SOCUSUA50_ARB_LOCALIDADES with
 * busca. alta positions the selection tree on the parent before pressing BTO_ALTA, so the stored
 * RELA_SOCUSUA50 is whatever id was positioned. After a rejected accept the form stays in the same
 * entry, which lets a test correct a field and accept again.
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

public class SocUsua50Test extends JAMPrueba {

	private SocUsua50 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocUsua50) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocUsua50"));
	}

	/**
	 * Table and column names are joined into the SQL text and only the value is bound;
	 * SocWflo01Test reuses this with its own table. The cursor is placed on the first row, and
	 * getRowcount reports 0 when nothing matches.
	 */
	static JAMRowSet busca(String argTabla, String argColumna, String argValor) throws Exception {
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT * FROM " + argTabla + " WHERE " + argColumna + " = ?", argValor);
		rstTmp.first();
		return rstTmp;
	}

	// Alta bajo el nodo elegido con descripcion, codigo de nivel y codigo extendido
	private void alta(int argPadre, String argDescri, String argCodigo, String argExtendido) throws Exception {
		// All steps run in one enEdt block, so if BTO_ACEPTAR is refused the form keeps the entry
		// open for the caller to continue.
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(argPadre);
			this.frmForma.getButton(BTO_ALTA).doClick();
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText(argDescri);
			((JAMInputText) campo(this.frmForma, "txtCodigoNivel")).setText(argCodigo);
			((JAMInputText) campo(this.frmForma, "txtCodAduana")).setText(argExtendido);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
	}

	@Test
	public void altaBajoLaRaizYBajoOtroNodoConCodigoDesdeNivel5() throws Exception {
		// Parent id 0 is the top of the tree, and the stored parent must also be 0.
		this.alta(0, "Pais prueba", "99", "");
		JAMRowSet rstPais = busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_DESCRI", "Pais prueba");
		assertEquals(0, rstPais.getInt("RELA_SOCUSUA50"));
		// Under node 3 an empty txtCodAduana is accepted and the row is stored under parent 3.
		this.alta(3, "Colonia prueba", "01", "");
		JAMRowSet rstColonia = busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_DESCRI", "Colonia prueba");
		assertEquals(3, rstColonia.getInt("RELA_SOCUSUA50"));
		int nIdColonia = rstColonia.getInt("ID_SOCUSUA50");
		// One level further down, the same empty txtCodAduana is refused with the extended-code
		// message; the form stays open, so typing CP1 and accepting again stores the row under the
		// new node.
		this.alta(nIdColonia, "Calle prueba", "01", "");
		assertTrue(lstMensajes.get(0).startsWith("Debe ingresar el campos Codigo Extendido"), lstMensajes.toString());
		enEdt(() -> {
			((JAMInputText) campo(this.frmForma, "txtCodAduana")).setText("CP1");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(nIdColonia, busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_DESCRI", "Calle prueba").getInt("RELA_SOCUSUA50"));
	}

	@Test
	public void modiYBajaDeUnNodo() throws Exception {
		this.alta(1, "Estado prueba", "77", "");
		int nId = busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_DESCRI", "Estado prueba").getInt("ID_SOCUSUA50");
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nId);
			this.frmForma.getButton(BTO_MODI).doClick();
			// In BTO_MODI mode the hierarchical code is shown as "01.77": "01" and the level code
			// "77" typed at creation, joined by a dot.
			assertEquals("01.77", ((JAMInputText) campo(this.frmForma, "txtCodigoJerarquico")).getText());
			((JAMInputText) campo(this.frmForma, "txtDescripcion")).setText("Estado cambiado");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// The id is unchanged, so the edit updated the existing row instead of adding one.
		assertEquals(nId, busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_DESCRI", "Estado cambiado").getInt("ID_SOCUSUA50"));
		enEdt(() -> {
			this.frmForma.getSelectionTree().positionAtId(nId);
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_DESCRI", "Estado cambiado").getRowcount());
	}

	@Test
	public void rechazaDescripcionEnBlanco() throws Exception {
		// A single space counts as blank; the message names the Estado field, and code 55 must not
		// be stored.
		this.alta(1, " ", "55", "");
		assertEquals("Debe ingresar el campos Estado : solicitados", lstMensajes.get(0));
		assertEquals(0, busca("SOCUSUA50_ARB_LOCALIDADES", "SOCUSUA50_CODIGO", "55").getRowcount());
	}
}
