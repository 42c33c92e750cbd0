/*
 * Tests the email notice form SocSyst40. Each test sets a header of user, function and event, adds
 * recipient rows with an address and notes, and saves. It then checks the header in GRID_SOCSYST40
 * and the recipients in SOCSYST42_DET_FUNCIONES. abre empties SOCSYST40_CAB_CORREOS before
 * opening, so no notice from an earlier test remains. Each test uses its own function id, so its
 * checks by function see only its own rows.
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
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

// Cada prueba usa su propia funcion (2 a 8); los usuarios son ADMIN (1) y COMERCIAL (2)
public class SocSyst40Test extends JAMPrueba {

	private SocSyst40 frmForma;

	@BeforeEach
	public void abre() throws Exception {
		JAMClienteDB.getRowSet("DELETE FROM SOCSYST40_CAB_CORREOS");
		enEdt(() -> this.frmForma = (SocSyst40) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst40"));
	}

	/**
	 * Runs a one-parameter query and moves to its first row, so callers can read columns straight
	 * away.
	 */
	private static JAMRowSet lee(String argSql, Object argValor) throws Exception {
		JAMRowSet rstTmp = JAMClienteDB.getRowSet(argSql, argValor);
		rstTmp.first();
		return rstTmp;
	}

	private static int evento(String argEvento) throws Exception {
		// Finds the event id by its description in CBO_EVENTOS, so tests name events instead of
		// using ids.
		return lee("SELECT ID_SOCSYST10 FROM CBO_EVENTOS WHERE SOCSYST10_FILTRO_DES = ?", argEvento).getInt("ID_SOCSYST10");
	}

	private void combo(String argCampo, int argId) throws Exception {
		((JAMCombo) campo(this.frmForma, argCampo)).positionById(argId);
	}

	/**
	 * Sets the header combos in the order user, function, event.
	 */
	private void cabecera(int argUsuario, int argFuncion, String argEvento) throws Exception {
		combo("cboEmpleado", argUsuario);
		combo("cboFuncion", argFuncion);
		combo("cboEvento", evento(argEvento));
	}

	// Llena un destino y oprime Agregar o Modificar
	private void destino(int argReceptor, String argCorreo, String argBoton) throws Exception {
		combo("cboReceptor", argReceptor);
		((JAMInputText) campo(this.frmForma, "txtCorreo")).setText(argCorreo);
		((JAMAreaTexto) campo(this.frmForma, "listNotas")).setText("Avisar a " + argCorreo);
		((JButton) campo(this.frmForma, argBoton)).doClick();
	}

	// Alta por la barra con sus destinos (receptor, correo, ...) y Aceptar
	private void alta(int argUsuario, int argFuncion, String argEvento, Object... argDestinos) throws Exception {
		// The header is set before Alta, because Alta checks whether that user, function and event
		// combination already exists.
		cabecera(argUsuario, argFuncion, argEvento);
		this.frmForma.getButton(BTO_ALTA).doClick();
		// argDestinos is read in pairs: an Integer recipient then a String address. Four values
		// add two rows; an odd count fails with ArrayIndexOutOfBoundsException on i + 1.
		for (int i = 0; i < argDestinos.length; i += 2)
			destino((Integer) argDestinos[i], (String) argDestinos[i + 1], "btoAgrega");
		this.frmForma.getButton(BTO_ACEPTAR).doClick();
	}

	private JTable tblDestinos() throws Exception {
		return ((JAMGrid) campo(this.frmForma, "grdRegistro")).retornaGrilla();
	}

	// Elige el destino que muestra ese correo y le da clic
	private void clicDestino(String argCorreo) throws Exception {
		// Selects the row showing the address, then clicks it, which loads its recipient and notes
		// into the fields for btoModifica.
		elige(tblDestinos(), argCorreo);
		clic(tblDestinos(), tblDestinos().getSelectedRow());
	}

	private static JAMRowSet destinos(int argFuncion) throws Exception {
		// Joins the saved notice to its recipient rows and sorts them by address, so first() and
		// next() see a known order.
		return JAMClienteDB.getRowSet("SELECT D.* FROM GRID_SOCSYST40 G JOIN SOCSYST42_DET_FUNCIONES D ON D.RELA_SOCSYST41 = G.RELA_SOCSYST41 "
				+ "WHERE G.RELA_SOCSYST04 = ? ORDER BY D.SOCSYST42_CORREO", argFuncion);
	}

	@Test
	public void altaConDosDestinosClicYModificar() throws Exception {
		enEdt(() -> {
			cabecera(1, 2, "Alta");
			this.frmForma.getButton(BTO_ALTA).doClick();
			destino(1, "admin@ejemplo.mx", "btoAgrega");
			destino(2, "ventas@comercial.mx", "btoAgrega");
			// The click loads the notes and recipient 1 of the first row. btoModifica then
			// replaces that row's address.
			clicDestino("admin@ejemplo.mx");
			assertEquals("Avisar a admin@ejemplo.mx", ((JAMAreaTexto) campo(this.frmForma, "listNotas")).getText());
			assertEquals(1, ((JAMCombo) campo(this.frmForma, "cboReceptor")).getId());
			destino(1, "jefe@ejemplo.mx", "btoModifica");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		JAMRowSet rstAviso = lee("SELECT * FROM GRID_SOCSYST40 WHERE RELA_SOCSYST04 = ?", 2);
		assertEquals(1, rstAviso.getRowcount());
		assertEquals(1, rstAviso.getInt("RELA_SOCUSUA02"));
		assertEquals(evento("Alta"), rstAviso.getInt("RELA_SOCSYST10"));
		JAMRowSet rstDestinos = destinos(2);
		// Sorted by address, the changed address comes first, and the second row still has
		// recipient 2.
		assertEquals(2, rstDestinos.getRowcount());
		rstDestinos.first();
		assertEquals("jefe@ejemplo.mx", rstDestinos.getString("SOCSYST42_CORREO"));
		assertEquals("Avisar a jefe@ejemplo.mx", rstDestinos.getString("SOCSYST42_NOTAS"));
		rstDestinos.next();
		assertEquals(2, rstDestinos.getInt("RELA_SOCUSUA02"));
	}

	@Test
	public void veListaLosAvisosDelUsuarioEnLaFuncion() throws Exception {
		// The grid is taken before enEdt so the row count can be checked after the btoVe click.
		JTable tblGrilla = this.frmForma.getSelectionGrid().getTabla();
		enEdt(() -> {
			alta(1, 3, "Alta", 1, "a@ejemplo.mx");
			alta(1, 3, "Baja", 2, "b@ejemplo.mx");
			alta(2, 3, "Alta", 2, "c@ejemplo.mx");
			// The header moves to a third event, which shows no rows. btoVe then lists user 1's
			// two notices for function 3 and leaves out user 2's.
			cabecera(1, 3, "Modificacion");
			assertEquals(0, tblGrilla.getRowCount());
			((JButton) campo(this.frmForma, "btoVe")).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(2, tblGrilla.getRowCount());
		elige(tblGrilla, "Baja");
		// Column 0 shows the user code joined with the employee's name.
		assertEquals("ADMIN - Perez Lopez Juan", tblGrilla.getValueAt(tblGrilla.getSelectedRow(), 0));
	}

	@Test
	public void modiCambiaCabeceraEventoYDestinos() throws Exception {
		enEdt(() -> {
			alta(1, 4, "Alta", 1, "uno@ejemplo.mx", 2, "dos@ejemplo.mx");
			// The change sets user 2 and a new event, edits the first recipient, removes the
			// second with a Delete key press to every key listener, and adds a third. This leaves
			// two rows.
			elige(this.frmForma.getSelectionGrid().getTabla(), "Alta");
			this.frmForma.getButton(BTO_MODI).doClick();
			combo("cboEmpleado", 2);
			combo("cboEvento", evento("Modificacion"));
			clicDestino("uno@ejemplo.mx");
			destino(1, "uno.bis@ejemplo.mx", "btoModifica");
			clicDestino("dos@ejemplo.mx");
			for (KeyListener kylTmp : tblDestinos().getKeyListeners())
				kylTmp.keyPressed(new KeyEvent(tblDestinos(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			destino(2, "tres@ejemplo.mx", "btoAgrega");
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		JAMRowSet rstAviso = lee("SELECT * FROM GRID_SOCSYST40 WHERE RELA_SOCSYST04 = ?", 4);
		assertEquals(1, rstAviso.getRowcount());
		assertEquals(2, rstAviso.getInt("RELA_SOCUSUA02"));
		assertEquals(evento("Modificacion"), rstAviso.getInt("RELA_SOCSYST10"));
		JAMRowSet rstDestinos = destinos(4);
		assertEquals(2, rstDestinos.getRowcount());
		rstDestinos.first();
		assertEquals("tres@ejemplo.mx", rstDestinos.getString("SOCSYST42_CORREO"));
		rstDestinos.next();
		assertEquals("uno.bis@ejemplo.mx", rstDestinos.getString("SOCSYST42_CORREO"));
	}

	@Test
	public void bajaBorraAvisoEventoYDestinos() throws Exception {
		enEdt(() -> alta(2, 5, "Baja", 1, "x@ejemplo.mx", 2, "y@ejemplo.mx"));
		JAMRowSet rstAviso = lee("SELECT * FROM GRID_SOCSYST40 WHERE RELA_SOCSYST04 = ?", 5);
		// The recipient-group id is read before the delete, so all three tables can be checked
		// empty afterwards.
		int nEvento = rstAviso.getInt("RELA_SOCSYST41");
		enEdt(() -> {
			elige(this.frmForma.getSelectionGrid().getTabla(), "Baja");
			this.frmForma.getButton(BTO_BAJA).doClick();
			this.frmForma.getButton(BTO_ACEPTAR).doClick();
		});
		assertTrue(lstMensajes.isEmpty(), lstMensajes.toString());
		assertEquals(0, lee("SELECT * FROM SOCSYST40_CAB_CORREOS WHERE ID_SOCSYST40 = ?", rstAviso.getInt("ID_SOCSYST40")).getRowcount());
		assertEquals(0, lee("SELECT * FROM SOCSYST41_DEP_CORREOS WHERE ID_SOCSYST41 = ?", nEvento).getRowcount());
		assertEquals(0, lee("SELECT * FROM SOCSYST42_DET_FUNCIONES WHERE RELA_SOCSYST41 = ?", nEvento).getRowcount());
	}

	// Ya asignado, aunque la grilla quedo vacia al cambiar el evento
	@Test
	public void rechazaAvisoRepetido() throws Exception {
		enEdt(() -> {
			alta(1, 6, "Alta", 1, "r@ejemplo.mx");
			// Switching the event away and back empties the grid, yet Alta is still refused for
			// the combination saved above, and its single recipient stays.
			cabecera(1, 6, "Baja");
			cabecera(1, 6, "Alta");
			this.frmForma.getButton(BTO_ALTA).doClick();
		});
		assertEquals("La funciòn y evento ya han sido asignados a este usuario", lstMensajes.get(0));
		assertEquals(1, destinos(6).getRowcount());
	}

	@Test
	public void rechazaAltaSinDestinos() throws Exception {
		// With no recipients, Aceptar is refused and no header row is written for function 7.
		enEdt(() -> alta(1, 7, "Alta"));
		assertEquals("No ha capturado ningun registro", lstMensajes.get(0));
		assertEquals(0, lee("SELECT * FROM SOCSYST40_CAB_CORREOS WHERE RELA_SOCSYST04 = ?", 7).getRowcount());
	}

	@Test
	public void rechazaCorreoMalFormado() throws Exception {
		enEdt(() -> {
			cabecera(1, 8, "Alta");
			this.frmForma.getButton(BTO_ALTA).doClick();
			// One address lacks "@" and the other lacks a dot after it; both are refused, the grid
			// stays empty and Cancelar leaves without saving.
			destino(2, "ventas comercial.mx", "btoAgrega");
			destino(2, "ventas@comercial", "btoAgrega");
			assertEquals(0, tblDestinos().getRowCount());
			this.frmForma.getButton(BTO_CANCELAR).doClick();
		});
		// The first message names the bad address and the recipient's label. Two messages are
		// expected, one for each refused address.
		assertEquals("El correo electronico ventas comercial.mx de COMERCIAL - Comercializadora de Ejemplo no es valido", lstMensajes.get(0));
		assertEquals(2, lstMensajes.size());
	}
}
