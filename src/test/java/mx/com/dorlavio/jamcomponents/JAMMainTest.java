/*
 * Tests the login dialog and the main desktop window. entra types into the login dialog and clicks
 * on the event thread; the tests then check whether the dialog was disposed, find the JAMMain
 * frame and open forms by clicking menu leaves found by their text. One test links a menu function
 * to SOCSYST14 row 2 in the database, checks the parameter the opened form receives, and clears
 * the link afterwards.
 */
package mx.com.dorlavio.jamcomponents;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsoc.SocSyst04;

public class JAMMainTest extends JAMPrueba {

	/**
	 * Uses the first JTextField, JPasswordField and JButton found; JPasswordField extends
	 * JTextField, so the user field must come before the password field in component order.
	 */
	static JDialog entra(String argUsuario, String argPassword) throws Exception {
		JDialog[] arrLogin = new JDialog[1];
		enEdt(() -> {
			arrLogin[0] = JAMMain.getLogin();
			buscaComponente(arrLogin[0].getContentPane(), JTextField.class).setText(argUsuario);
			buscaComponente(arrLogin[0].getContentPane(), JPasswordField.class).setText(argPassword);
			buscaComponente(arrLogin[0].getContentPane(), JButton.class).doClick();
		});
		// Returned whether or not the login succeeded; callers tell by isDisplayable.
		return arrLogin[0];
	}

	/**
	 * Disposed frames are skipped; null if no JAMMain is open.
	 */
	static JAMMain getEscritorio() {
		for (Frame frmTmp : Frame.getFrames())
			if (frmTmp instanceof JAMMain && frmTmp.isDisplayable())
				return (JAMMain) frmTmp;
		return null;
	}

	// Busca la hoja del menu por su texto
	public static JMenuItem getHoja(Component[] argItems, String argTexto) {
		// JMenu is itself a JMenuItem, so it is tested first and searched rather than matched by
		// its own text; returns the first leaf whose text is equal.
		for (Component cmpTmp : argItems) {
			if (cmpTmp instanceof JMenu) {
				JMenuItem mniTmp = getHoja(((JMenu) cmpTmp).getMenuComponents(), argTexto);
				if (mniTmp != null)
					return mniTmp;
			} else if (cmpTmp instanceof JMenuItem && ((JMenuItem) cmpTmp).getText().equals(argTexto))
				return (JMenuItem) cmpTmp;
		}
		return null;
	}

	@Test
	public void entraYAbreFuncionesDelMenu() throws Exception {
		JDialog dlgLogin = entra("admin", "admin");
		// A successful login disposes the dialog.
		assertFalse(dlgLogin.isDisplayable());
		JAMMain frmMain = getEscritorio();
		assertNotNull(frmMain);
		enEdt(() -> getHoja(frmMain.getJMenuBar().getComponents(), "Funciones").doClick());
		// Takes the first internal frame of the desktop as the opened form.
		SocSyst04 frmForma = (SocSyst04) JAMLibKernel.getEscritorio().getAllFrames()[0];
		assertTrue(frmForma.getSelectionGrid().getTabla().getRowCount() > 0);
		assertTrue(frmForma.getButton(BTO_ALTA).isVisible());
		enEdt(() -> frmMain.dispose());
	}

	// El parametro del punto de menu (SOCSYST14) llega a JAMSegu().getParametroStr()
	@Test
	public void parametroDelMenu() throws Exception {
		// Links the function rows of the menu entry "Tablas Maestras" to SOCSYST14 row 2, whose
		// parameter the test expects to be "TC18".
		JAMClienteDB.getRowSet("UPDATE SOCUSUA05_DEP_FUNCIONES SET RELA_SOCSYST14 = 2 WHERE RELA_SOCUSUA04 = "
				+ "(SELECT ID_SOCUSUA04 FROM SOCUSUA04_ARB_MENUS WHERE SOCUSUA04_DESCRI = ?)", "Tablas Maestras");
		enEdt(() -> {
			JAMMain frmMain = new JAMMain(1);
			getHoja(frmMain.getJMenuBar().getComponents(), "Tablas Maestras").doClick();
			assertEquals("TC18", JAMLibKernel.JAMSegu().getParametroStr());
			frmMain.dispose();
		});
		// Clears every row pointing to 2.
		JAMClienteDB.getRowSet("UPDATE SOCUSUA05_DEP_FUNCIONES SET RELA_SOCSYST14 = NULL WHERE RELA_SOCSYST14 = 2");
	}

	@Test
	public void rechazaClaveIncorrecta() throws Exception {
		// With a wrong password the dialog stays open and the closer thread records the error
		// message.
		JDialog dlgLogin = entra("admin", "otra");
		assertTrue(dlgLogin.isDisplayable());
		assertEquals("Usuario o contraseña incorrectos", lstMensajes.get(0));
		enEdt(() -> dlgLogin.dispose());
		// Logs in again as ADMIN after the failed attempt, so later tests run with that session.
		JAMLibKernel.doLogin("ADMIN", "admin");
	}
}
