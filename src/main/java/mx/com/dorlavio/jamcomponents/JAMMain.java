/*
 * Starts the client on the Swing event thread with a login dialog. A successful doLogin disposes
 * the dialog and opens the main frame, which registers its desktop with JAMLibKernel and builds
 * the menu bar from one query. The query rows are linked into a tree by id and parent id. The
 * roots themselves are skipped and their children become the top-level menus. Branches become
 * JMenus, and leaves become items that open their form through JAMFormCall with the SOCUSUA05 id
 * whose rights the form receives.
 */
package mx.com.dorlavio.jamcomponents;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

// Arranque: pide usuario y clave, y abre el escritorio con el menu del usuario
public class JAMMain extends JFrame {

	private static final long serialVersionUID = 1L;

	private JDesktopPane dskEscritorio = new JDesktopPane();

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> getLogin().setVisible(true));
	}

	// Dialogo de entrada; con un error se queda abierto
	public static JDialog getLogin() {
		// Non-modal and without an owner frame, since no main window exists yet.
		JDialog dlgLogin = new JDialog((JFrame) null, "JAMSoc - Entrada", false);
		JTextField txtUsuario = new JTextField(15);
		JPasswordField txtPassword = new JPasswordField(15);
		JButton btoAceptar = new JButton("Aceptar");
		txtUsuario.setName("usuario");
		txtPassword.setName("password");
		JPanel pnlDatos = new JPanel(new GridLayout(2, 2, 5, 5));
		pnlDatos.add(new JLabel("Usuario :"));
		pnlDatos.add(txtUsuario);
		pnlDatos.add(new JLabel("Contraseña :"));
		pnlDatos.add(txtPassword);
		// Runs on the event thread, so the login query blocks the interface until it returns.
		btoAceptar.addActionListener(e -> {
			try {
				int nIdUsuario = JAMLibKernel.doLogin(txtUsuario.getText(), new String(txtPassword.getPassword()));
				dlgLogin.dispose();
				new JAMMain(nIdUsuario).setVisible(true);
			} catch (Exception excError) {
				JAMUtil.showDialog(excError.getMessage());
			}
		});
		dlgLogin.getContentPane().add(pnlDatos, BorderLayout.CENTER);
		dlgLogin.getContentPane().add(btoAceptar, BorderLayout.SOUTH);
		dlgLogin.getRootPane().setDefaultButton(btoAceptar);
		dlgLogin.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dlgLogin.pack();
		dlgLogin.setLocationRelativeTo(null);
		return dlgLogin;
	}

	public JAMMain(int argIdUsuario) throws Exception {
		// ParamJAMUsersyst is already filled, because doLogin succeeds before the frame is
		// constructed.
		super("JAMSoc - " + JAMLibKernel.ParamJAMUsersyst);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(1024, 740);
		this.getContentPane().add(this.dskEscritorio, BorderLayout.CENTER);
		// Must be registered before any menu item runs; without a desktop, JAMFormCall builds
		// forms but does not show them.
		JAMLibKernel.setEscritorio(this, this.dskEscritorio);
		// A failing menu query makes the constructor throw, and the login handler shows that
		// message.
		this.setJMenuBar(this.getMenu(argIdUsuario));
	}

	// Arbol SOCUSUA04 de los perfiles del usuario, o de su unidad organica y cargo; cada hoja abre la funcion de su SOCUSUA05
	private JMenuBar getMenu(int argIdUsuario) throws Exception {
		// The user id is bound twice: once for profiles assigned directly (SOCUSUA06) and once for
		// profiles reached through the SOCWFLO tables. The left joins keep menu nodes that have no
		// function, with a null SOCSYST04_FUNCION. SOCUSUA04_CODIGO sets the sibling order.
		JAMRowSet rstMenu = JAMClienteDB.getRowSet("SELECT M.ID_SOCUSUA04, M.RELA_SOCUSUA04, M.SOCUSUA04_DESCRI, S.ID_SOCUSUA05, "
				+ "F.SOCSYST04_FUNCION, P.SOCSYST14_PARAMETRO FROM SOCUSUA04_ARB_MENUS M "
				+ "LEFT JOIN SOCUSUA05_DEP_FUNCIONES S ON S.RELA_SOCUSUA04 = M.ID_SOCUSUA04 "
				+ "LEFT JOIN SOCSYST04_DET_FUNCIONES F ON F.ID_SOCSYST04 = S.RELA_SOCSYST04 "
				+ "LEFT JOIN SOCSYST14_DET_PARAMETROS P ON P.ID_SOCSYST14 = S.RELA_SOCSYST14 "
				+ "WHERE M.RELA_SOCUSUA03 IN (SELECT U.RELA_SOCUSUA03 FROM SOCUSUA06_MOV_MENUS U WHERE U.RELA_SOCUSUA02 = ? "
				+ "UNION SELECT W.RELA_SOCUSUA03 FROM SOCWFLO04_MOV_PEFILES W JOIN SOCWFLO03_MOV_USUARIOS C "
				+ "ON C.RELA_SOCWFLO01 = W.RELA_SOCWFLO01 AND C.RELA_SOCWFLO02 = W.RELA_SOCWFLO02 WHERE C.RELA_SOCUSUA02 = ?) "
				+ "ORDER BY M.SOCUSUA04_CODIGO", argIdUsuario, argIdUsuario);
		Map<Integer, List<Integer>> mapHijos = new HashMap<Integer, List<Integer>>();
		Map<Integer, Integer> mapFilas = new HashMap<Integer, Integer>();
		// First pass: maps each menu id to its 1-based row so doAgregaMenu can jump back to it
		// with absolute(). An id returned on several rows keeps its last row.
		for (int i = 1; i <= rstMenu.getRowcount(); i++) {
			rstMenu.absolute(i);
			mapFilas.put(rstMenu.getInt("ID_SOCUSUA04"), i);
		}
		List<Integer> lstRaices = new ArrayList<Integer>();
		// Second pass: a parent that is not in the result makes the row a root. Each row adds its
		// id, so an id returned on two rows is listed twice under its parent.
		for (int i = 1; i <= rstMenu.getRowcount(); i++) {
			rstMenu.absolute(i);
			int nPadre = rstMenu.getInt("RELA_SOCUSUA04");
			if (mapFilas.containsKey(nPadre))
				mapHijos.computeIfAbsent(nPadre, k -> new ArrayList<Integer>()).add(rstMenu.getInt("ID_SOCUSUA04"));
			else
				lstRaices.add(rstMenu.getInt("ID_SOCUSUA04"));
		}
		JMenuBar mnbMenu = new JMenuBar();
		// Roots never appear themselves. If root R has children A and B, A and B become top-level
		// menus, and a root without children adds nothing.
		for (int nRaiz : lstRaices)
			for (int nHijo : mapHijos.getOrDefault(nRaiz, new ArrayList<Integer>()))
				this.doAgregaMenu(mnbMenu, nHijo, rstMenu, mapFilas, mapHijos);
		return mnbMenu;
	}

	private void doAgregaMenu(JComponent argPadre, int argId, JAMRowSet argMenu, Map<Integer, Integer> argFilas, Map<Integer, List<Integer>> argHijos) {
		// The rowset is shared with the recursion, so each call repositions it before reading, and
		// reads the caption before recursing.
		argMenu.absolute(argFilas.get(argId));
		String cDescri = argMenu.getString("SOCUSUA04_DESCRI").trim();
		// A node with children becomes a submenu even when it also has a function, so that
		// function gets no menu item.
		if (argHijos.containsKey(argId)) {
			JMenu mnuRama = new JMenu(cDescri);
			argPadre.add(mnuRama);
			for (int nHijo : argHijos.get(argId))
				this.doAgregaMenu(mnuRama, nHijo, argMenu, argFilas, argHijos);
			return;
		}
		JMenuItem mniHoja = new JMenuItem(cDescri);
		String cComando = argMenu.getString("SOCSYST04_FUNCION"), cParametro = argMenu.getString("SOCSYST14_PARAMETRO");
		int nIdFuncUsuario = argMenu.getInt("ID_SOCUSUA05");
		// A leaf without a function is shown but disabled.
		mniHoja.setEnabled(cComando != null);
		// Function "pkg.F" with parameter "X" becomes "pkg.F [X]". A function that already
		// contains "[" keeps its own parameter.
		if (cComando != null && cParametro != null && cComando.indexOf('[') < 0)
			cComando = cComando.trim() + " [" + cParametro.trim() + "]";
		final String cLlamada = cComando;
		mniHoja.addActionListener(e -> {
			try {
				JInternalFrame frmForma = JAMLibKernel.JAMFormCall(cLlamada, nIdFuncUsuario);
				// A form without its own title takes the menu caption.
				if (frmForma.getTitle() == null || frmForma.getTitle().isEmpty())
					frmForma.setTitle(cDescri);
			} catch (Exception excError) {
				JAMUtil.showDialog("Error al abrir " + cLlamada + JAMUtil.getCrlf() + excError);
			}
		});
		argPadre.add(mniHoja);
	}
}
