/*
 * Tests the SocWflo04 form, which saves a description together with pairs taken from cboCargos and
 * cboTreeOrgani into SOCWFLO04_MOV_PEFILES, keyed by RELA_SOCUSUA03. It borrows static helpers
 * from SocUsua30Test and SocUsua06Test. The main test also adds a menu entry through the
 * frmABMMenu sub form, inserts a SOCWFLO03_MOV_USUARIOS row for user 2, and checks that a new
 * JAMMain for user 2 shows that entry.
 */
package mx.com.dorlavio.jamsoc;

import static mx.com.dorlavio.jamsoc.SocUsua06Test.*;
import static mx.com.dorlavio.jamsoc.SocUsua30Test.*;
import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.JAMMain;
import mx.com.dorlavio.jamcomponents.JAMMainTest;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamdb.JAMClienteDB;

public class SocWflo04Test extends JAMPrueba {

	private SocWflo04 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		enEdt(() -> this.frmForma = (SocWflo04) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocWflo04"));
	}

	// Agrega el par de unidad organica y cargo
	private void par(int argCargo) throws Exception {
		// The cargo is a combo index while the unit is always id 1, so calls with different
		// indexes give distinct pairs.
		combo(this.frmForma, "cboCargos", argCargo);
		((JAMComboTree) campo(this.frmForma, "cboTreeOrgani")).positionById(1);
		((JAMButtonAlta) campo(this.frmForma, "btoAltaOrga")).doClick();
	}

	/**
	 * Counts the pairs stored for one RELA_SOCUSUA03 value.
	 */
	private int pares(int argPerfil) throws Exception {
		return lee("SELECT * FROM SOCWFLO04_MOV_PEFILES WHERE RELA_SOCUSUA03 = ?", argPerfil).getRowcount();
	}

	@Test
	public void altaModiYBajaConParesDeUnidadYCargo() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			texto(this.frmForma, "txtDescri", "Perfil cargos");
			this.par(1);
			this.par(2);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		int nId = idPerfil("Perfil cargos");
		assertEquals(2, this.pares(nId));
		// Saving also creates exactly one SOCUSUA04_ARB_MENUS row for the new id.
		assertEquals(1, lee("SELECT * FROM SOCUSUA04_ARB_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getRowcount());

		// Un usuario con esa unidad y cargo recibe el menu del perfil
		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Perfil cargos");
			this.frmForma.getButton(BTO_MODI).doClick();
			SocUsua06Wflo04Sub frmSub = campo(this.frmForma, "frmABMMenu");
			// Adds "Cargos W" with code 03 under "Menu Workflow", pointing to the SocWflo02
			// function, and calls derechos with 0. The outer form is then cancelled, yet the menu
			// check below expects the entry, so it is stored by the sub form's own BTO_ACEPTAR.
			punto(frmSub, idMenu(nId, "Menu Workflow"), "Cargos W", "03", funcionId("mx.com.dorlavio.jamsoc.SocWflo02"));
			derechos(frmSub, 0);
			frmSub.getButton(BTO_ACEPTAR).doClick();
			this.frmForma.getButton(BTO_CANCELAR).doClick();
		});
		// The user link is written straight with SQL, taking its key from the GEN_ID_SOCWFLO03
		// generator, for user 2 with unit 1 and cargo 1.
		JAMClienteDB.getRowSet("INSERT INTO SOCWFLO03_MOV_USUARIOS (ID_SOCWFLO03, RELA_SOCUSUA02, RELA_SOCWFLO01, RELA_SOCWFLO02) "
				+ "VALUES (GEN_ID(GEN_ID_SOCWFLO03, 1), 2, 1, 1)");
		enEdt(() -> {
			// getHoja searches the menu bar for the "Cargos W" leaf; the frame is disposed so that
			// it does not outlive the test.
			JAMMain frmMain = new JAMMain(2);
			assertNotNull(JAMMainTest.getHoja(frmMain.getJMenuBar().getComponents(), "Cargos W"));
			frmMain.dispose();
		});

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Perfil cargos");
			this.frmForma.getButton(BTO_MODI).doClick();
			// Removing row 0 of grdMovi leaves one of the two pairs after saving.
			suprime(campo(this.frmForma, "grdMovi"), 0);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals(1, this.pares(nId));

		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Perfil cargos");
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		// Deleting also removes the remaining pair and the perfil's menu rows.
		assertEquals(0, this.pares(nId));
		assertEquals(0, lee("SELECT * FROM SOCUSUA04_ARB_MENUS WHERE RELA_SOCUSUA03 = ?", nId).getRowcount());
	}

	@Test
	public void rechazaDescripcionEnBlanco() throws Exception {
		enEdt(() -> {
			this.frmForma.getButton(BTO_ALTA).doClick();
			// A pair is added but no description, so the description-required message must come
			// first.
			this.par(1);
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertEquals("Debe ingresar el campos Descripcion : solicitados", lstMensajes.get(0));
	}
}
