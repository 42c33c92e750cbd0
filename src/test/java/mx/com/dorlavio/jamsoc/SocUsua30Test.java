/*
 * Drives the SocUsua30 form through its buttons and fields, then checks the tables behind it with
 * plain SELECTs. Each test gets a fresh form from abre, fills it with texto, combo, llena,
 * documento and domicilio, presses BTO_ACEPTAR, and reads rows back through lee. Messages the form
 * raises are checked by position in lstMensajes, so the index of each expected text depends on the
 * order of the clicks. The static helpers are also imported by SocWflo04Test, so changing their
 * signatures affects that test too.
 */
package mx.com.dorlavio.jamsoc;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcodpostales.JAMCodPostales;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonModifica;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocUsua30Test extends JAMPrueba {

	private SocUsua30 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		// JAMFormCall builds the form from its class name; the cast throws ClassCastException if
		// the returned form is not a SocUsua30.
		enEdt(() -> this.frmForma = (SocUsua30) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocUsua30"));
	}

	/**
	 * Finds the field by name with campo and casts it, so a name that belongs to another component
	 * type fails with ClassCastException instead of being skipped.
	 */
	static void texto(Object argForma, String argCampo, String argTexto) throws Exception {
		((JAMInputText) campo(argForma, argCampo)).setText(argTexto);
	}

	/**
	 * Selects by position in the combo list, not by id, so an index such as 1 or 2 depends on the
	 * order in which the combo's items are loaded.
	 */
	static void combo(Object argForma, String argCampo, int argIndice) throws Exception {
		((JAMCombo) campo(argForma, argCampo)).setSelectedIndex(argIndice);
	}

	// Alta de un domicilio en la sub forma, aceptado con su propia barra
	static void domicilio(SocUsua2030Sub argSub, String argCalle, boolean argPrincipal) throws Exception {
		// Opens a new entry with the sub form's own BTO_ALTA; the entry is closed by the sub
		// form's BTO_ACEPTAR at the end, not by the outer form's button.
		argSub.getButton(BTO_ALTA).doClick();
		texto(argSub, "txtCalle", argCalle);
		texto(argSub, "txtNoExt", "10");
		texto(argSub, "txtTeleL", "3312345678");
		// The postal code fields sit inside the JAMCodPostales panel, so campo is called on the
		// panel rather than on the sub form; 44100 is typed before the colony is chosen with
		// positionById(2).
		JAMCodPostales pnlCodPostal = campo(argSub, "pnlCodPostalFila");
		texto(pnlCodPostal, "txtCodPostal", "44100");
		((JAMCombo) campo(pnlCodPostal, "cboColonia")).positionById(2);
		((JCheckBox) campo(argSub, "chkPrincipal")).setSelected(argPrincipal);
		argSub.getButton(BTO_ACEPTAR).doClick();
	}

	// Agrega un documento del tipo de ese indice del combo
	static void documento(Object argForma, int argTipo, String argNumero) throws Exception {
		// The type is a combo index, so two calls with the same index add two documents of the
		// same type, which is how the alta test gets the duplicate-type message.
		combo(argForma, "cboTipoDocumento", argTipo);
		texto(argForma, "txtNroDocu", argNumero);
		((JAMButtonAlta) campo(argForma, "btoDocu")).doClick();
	}

	/**
	 * Binds one value to the query and moves to the first row so callers can read columns
	 * directly; the tests use getRowcount to check for 0 matches.
	 */
	static JAMRowSet lee(String argSql, Object argValor) throws Exception {
		JAMRowSet rstTmp = JAMClienteDB.getRowSet(argSql, argValor);
		rstTmp.first();
		return rstTmp;
	}

	/**
	 * Only txtApePadre varies; a blank value such as " " is how the rejection test triggers the
	 * required-field message.
	 */
	private void llena(String argApePadre) throws Exception {
		texto(this.frmForma, "txtApePadre", argApePadre);
		texto(this.frmForma, "txtNombre", "Ana");
		texto(this.frmForma, "txtCorreo", "ana@correo.mx");
		combo(this.frmForma, "cboNacionalidad", 1);
		combo(this.frmForma, "cboEstadoCivil", 1);
		combo(this.frmForma, "cboSexo", 2);
	}

	@Test
	public void listaYBuscaConEnterYConElBoton() throws Exception {
		// Read before any filter is applied, so the grid must already hold rows when the form
		// opens.
		JTable tblGrilla = this.frmForma.getSelectionGrid().getTabla();
		assertTrue(tblGrilla.getRowCount() > 0);
		enEdt(() -> {
			JAMInputText txtBusqueda = campo(this.frmForma, "txtBusqueda");
			// The spaces around the search text stay in the field, and the assertion still expects
			// exactly one row.
			txtBusqueda.setText(" perez ");
			((JAMButtonVe) campo(this.frmForma, "btoFiltrar")).doClick();
			assertEquals(1, tblGrilla.getRowCount());
			txtBusqueda.setText("no existe");
			// Key code 10 with char '\n' is an Enter press; the event goes straight to every key
			// listener of the field, which exercises the Enter path instead of btoFiltrar, and a
			// text that matches nothing must leave 0 rows.
			java.awt.event.KeyEvent evtEnter = new java.awt.event.KeyEvent(txtBusqueda, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, 10, '\n');
			for (java.awt.event.KeyListener kylTmp : txtBusqueda.getKeyListeners())
				kylTmp.keyPressed(evtEnter);
			assertEquals(0, tblGrilla.getRowCount());
		});
	}

	@Test
	public void altaModiYBajaConDocumentosYDomicilio() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			this.llena("Prueba Alta");
			// Of the three documents, two use type index 1; only the second of those must be
			// refused, which is why two detail rows and the duplicate-type message are expected
			// below.
			documento(this.frmForma, 1, "RFC123");
			documento(this.frmForma, 2, "CURP123");
			documento(this.frmForma, 1, "RFC999");
			SocUsua2030Sub frmSub = campo(this.frmForma, "frmABMDir");
			// The only address is marked principal; without one, saving is refused, as the
			// rejection test shows.
			domicilio(frmSub, "Juarez", true);
			// otra alta no hereda la marca de principal del domicilio anterior
			frmSub.getButton(BTO_ALTA).doClick();
			assertFalse(((JCheckBox) campo(frmSub, "chkPrincipal")).isSelected());
			// Cancels the empty second entry so that only the Juarez address is saved with the
			// main form.
			frmSub.getButton(BTO_CANCELAR).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// The duplicate message comes from the third documento call and is the first message of
		// this test.
		assertEquals("El tipo de documento ya existe", lstMensajes.get(0));
		JAMRowSet rstPersona = lee("SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE SOCUSUA30_APE_PADRE = ?", "Prueba Alta");
		// The generated id is found through SOCUSUA30_APE_PADRE, so "Prueba Alta" must match a
		// single person for the following queries to refer to this record.
		int nId = rstPersona.getInt("ID_SOCUSUA30");
		assertEquals(2, lee("SELECT * FROM SOCUSUA40_DET_DOCUMENTOS WHERE RELA_SOCUSUA30 = ?", nId).getRowcount());
		assertEquals("Juarez", lee("SELECT * FROM SOCUSUA41_DET_LOCALIDADES WHERE RELA_SOCUSUA30 = ?", nId).getString("SOCUSUA41_CALLE"));
		// Saving the person also writes a SOCUSUA01_MAE_ENTIDADES row whose SOCUSUA01_TIPO is "F".
		assertEquals("F", lee("SELECT * FROM SOCUSUA01_MAE_ENTIDADES WHERE RELA_SOCUSUA30 = ?", nId).getString("SOCUSUA01_TIPO"));

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Prueba Alta");
			this.frmForma.getButton(BTO_MODI).doClick();
			texto(this.frmForma, "txtNombre", "Ana Maria");
			// Clicking row 0 of grdDocumento is followed by a new txtNroDocu and BtoModifica; the
			// later check expects exactly one NUEVO1 row.
			clic(((JAMGrid) campo(this.frmForma, "grdDocumento")).retornaGrilla(), 0);
			texto(this.frmForma, "txtNroDocu", "NUEVO1");
			((JAMButtonModifica) campo(this.frmForma, "BtoModifica")).doClick();
			SocUsua2030Sub frmSub = campo(this.frmForma, "frmABMDir");
			// The single address row is selected directly on the sub form's table before its
			// BTO_MODI.
			frmSub.getSelectionGrid().getTabla().setRowSelectionInterval(0, 0);
			frmSub.getButton(BTO_MODI).doClick();
			texto(frmSub, "txtCalle", "Hidalgo");
			frmSub.getButton(BTO_ACEPTAR).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// All three edits reach the database only through the outer BTO_ACEPTAR pressed at the end
		// of the block.
		assertEquals("Ana Maria", lee("SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE ID_SOCUSUA30 = ?", nId).getString("SOCUSUA30_NOMBRES"));
		assertEquals(1, lee("SELECT * FROM SOCUSUA40_DET_DOCUMENTOS WHERE SOCUSUA40_NUMERO = ?", "NUEVO1").getRowcount());
		assertEquals("Hidalgo", lee("SELECT * FROM SOCUSUA41_DET_LOCALIDADES WHERE RELA_SOCUSUA30 = ?", nId).getString("SOCUSUA41_CALLE"));

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Prueba Alta");
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// After deletion, the person, its addresses and its entity row must all be gone; the
		// documents table is not checked.
		assertEquals(0, lee("SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE ID_SOCUSUA30 = ?", nId).getRowcount());
		assertEquals(0, lee("SELECT * FROM SOCUSUA41_DET_LOCALIDADES WHERE RELA_SOCUSUA30 = ?", nId).getRowcount());
		assertEquals(0, lee("SELECT * FROM SOCUSUA01_MAE_ENTIDADES WHERE RELA_SOCUSUA30 = ?", nId).getRowcount());
	}

	@Test
	public void rechazaApellidoEnBlancoYSinDomicilioPrincipal() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			// The blank surname is accepted first to raise the first message, then the same open
			// form is corrected and accepted with no address to raise the second.
			this.llena(" ");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			this.llena("Prueba Sin Domicilio");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("Debe ingresar el campos Apellido del Padre : solicitados", lstMensajes.get(0));
		assertEquals("Debe Seleccionar una Direccion Principal", lstMensajes.get(1));
		// Neither attempt may leave a stored row.
		assertEquals(0, lee("SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE SOCUSUA30_APE_PADRE = ?", "Prueba Sin Domicilio").getRowcount());
	}
}
