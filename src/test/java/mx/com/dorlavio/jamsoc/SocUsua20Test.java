/*
 * Tests the SocUsua20 company form and its SocUsua2030Sub address sub-form: adding a company with
 * a document and two addresses, changing one address and deleting the other, deleting the company,
 * and two validation messages. Address changes are made in the sub-form, and the tables are only
 * read after the outer form's accept. After each save the SOCUSUA20, SOCUSUA41 and SOCUSUA01 rows
 * are read back.
 */
package mx.com.dorlavio.jamsoc;

import static mx.com.dorlavio.jamsoc.SocUsua30Test.*;
import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class SocUsua20Test extends JAMPrueba {

	private SocUsua20 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocUsua20) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocUsua20"));
	}

	/**
	 * Sets the name and picks index 1 in each required combo; the caller decides whether the name
	 * is blank.
	 */
	private void llena(String argDenomina) throws Exception {
		texto(this.frmForma, "txtDenomina", argDenomina);
		combo(this.frmForma, "cboTipoSociedad", 1);
		combo(this.frmForma, "cboTipoGiroSoc", 1);
		combo(this.frmForma, "cboNacionalidad", 1);
	}

	private JAMRowSet direcciones(int argId) throws Exception {
		// Sorting by street keeps the row order stable when a single address is read back.
		return lee("SELECT * FROM SOCUSUA41_DET_LOCALIDADES WHERE RELA_SOCUSUA20 = ? ORDER BY SOCUSUA41_CALLE", argId);
	}

	// Alta con documento y dos domicilios; Modi cambia uno y borra el otro; Baja se lleva todo
	@Test
	public void altaModiYBajaConDosDomicilios() throws Exception {
		enEdt(() -> {
			((JAMInputText) campo(this.frmForma, "txtBusqueda")).setText("ejemplo");
			((JAMButtonVe) campo(this.frmForma, "btoFiltrar")).doClick();
			assertEquals(1, this.frmForma.getSelectionGrid().getTabla().getRowCount());
			this.frmForma.getButton(BTO_ALTA).doClick();
			this.llena("Prueba Empresa");
			documento(this.frmForma, 1, "RFCEMP");
			SocUsua2030Sub frmSub = campo(this.frmForma, "frmABMDir");
			// The boolean marks the main address; rechazaDenominacionEnBlancoYDosPrincipales shows
			// that two marked addresses are refused.
			domicilio(frmSub, "Avenida Uno", true);
			domicilio(frmSub, "Calle Dos", false);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		int nId = lee("SELECT * FROM SOCUSUA20_MAE_ENTMORALES WHERE SOCUSUA20_DENOMINACION = ?", "Prueba Empresa").getInt("ID_SOCUSUA20");
		assertEquals(2, direcciones(nId).getRowcount());
		// The shared entity row of a company has SOCUSUA01_TIPO set to M.
		assertEquals("M", lee("SELECT * FROM SOCUSUA01_MAE_ENTIDADES WHERE RELA_SOCUSUA20 = ?", nId).getString("SOCUSUA01_TIPO"));

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Prueba Empresa");
			this.frmForma.getButton(BTO_MODI).doClick();
			SocUsua2030Sub frmSub = campo(this.frmForma, "frmABMDir");
			javax.swing.JTable tblSub = frmSub.getSelectionGrid().getTabla();
			// Finds Calle Dos by the street text in column 2, so the delete hits that row wherever
			// it sits.
			for (int i = 0; i < tblSub.getRowCount(); i++)
				if ("Calle Dos".equals(tblSub.getValueAt(i, 2)))
					tblSub.setRowSelectionInterval(i, i);
			frmSub.getButton(BTO_BAJA).doClick();
			frmSub.getButton(BTO_ACEPTAR).doClick();
			// After the delete, row 0 is the remaining address, and it is renamed.
			tblSub.setRowSelectionInterval(0, 0);
			frmSub.getButton(BTO_MODI).doClick();
			texto(frmSub, "txtCalle", "Avenida Cambiada");
			frmSub.getButton(BTO_ACEPTAR).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		JAMRowSet rstDirecciones = direcciones(nId);
		assertEquals(1, rstDirecciones.getRowcount());
		assertEquals("Avenida Cambiada", rstDirecciones.getString("SOCUSUA41_CALLE"));

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Prueba Empresa");
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(0, lee("SELECT * FROM SOCUSUA20_MAE_ENTMORALES WHERE ID_SOCUSUA20 = ?", nId).getRowcount());
		// Deleting the company also removes its addresses.
		assertEquals(0, direcciones(nId).getRowcount());
	}

	@Test
	public void rechazaDenominacionEnBlancoYDosPrincipales() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			// A single space counts as blank, so the first accept fails. The form is then refilled
			// with two main addresses, which fails the second check and saves nothing.
			this.llena(" ");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
			this.llena("Prueba Dos Principales");
			SocUsua2030Sub frmSub = campo(this.frmForma, "frmABMDir");
			domicilio(frmSub, "Uno", true);
			domicilio(frmSub, "Dos", true);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("Debe ingresar el campo Denominacion: solicitado", lstMensajes.get(0));
		assertEquals("Seleccione solo una Direccion Principal", lstMensajes.get(1));
		assertEquals(0, lee("SELECT * FROM SOCUSUA20_MAE_ENTMORALES WHERE SOCUSUA20_DENOMINACION = ?", "Prueba Dos Principales").getRowcount());
	}
}
