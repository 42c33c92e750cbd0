/*
 * Holds the client's static session state: the credentials doLogin fills, the window and desktop
 * registered by the main frame, and the rights of the form being opened. JAMFormCall parses a
 * "class [PARAM]" command and stores a new JAMSeguridad in segActual. Only after that does it
 * build the form by reflection, so a form constructor that reads JAMSegu() sees the rights of its
 * own menu entry. Configuration is read lazily from jamsoc.properties on the classpath, and system
 * properties take precedence.
 */
package mx.com.dorlavio.jamcomponents;

import java.awt.Dimension;
import java.awt.Window;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class JAMLibKernel {

	// Datos de la sesion: usuario del sistema, cuenta de base de datos y su clave
	public static String ParamJAMUsername = "";
	public static String ParamJAMUserpass = "";
	public static String ParamJAMUsersyst = "";
	public static String ParamJAMInstname = "";

	/**
	 * Must stay declared above the JAMURL constants. Static initializers run in text order, so a
	 * later "= null" would discard the properties that those constants already loaded.
	 */
	private static Properties prpConfig = null;
	private static JDesktopPane dskEscritorio = null;
	private static Window winVentana = null;
	/**
	 * Replaced on every call of the string-command JAMFormCall. Forms copy it when they are
	 * constructed, so opening another form does not change the rights of a form already open.
	 */
	private static JAMSeguridad segActual = null;
	/**
	 * Stays -1 until setIdSocSyst01 is called.
	 */
	private static int nIdSocSyst01 = -1;

	/**
	 * Computed while the class initializes; a RuntimeException from getConfig aborts that
	 * initialization.
	 */
	public static final String JAMURL_ROOT_WEB = getRecurso(getConfig("jam.url.web"));
	public static final String JAMURL_ROOT_BANNERS = getRecurso(getConfig("jam.url.banners"));

	// Derechos (SOCUSUA05) y parametro del menu que abre una forma
	public static class JAMSeguridad {
		// Alta, Modi, Baja, Consulta, Reporte, Informe y los grupos de pantalla 1 a 5
		private static final String[] ARR_DERECHOS = { "SOCUSUA05_BTO_ALT", "SOCUSUA05_BTO_MOD", "SOCUSUA05_BTO_DEL",
				"SOCUSUA05_BTO_CON", "SOCUSUA05_BTO_REP", "SOCUSUA05_BTO_INF", "SOCUSUA05_FRM_01", "SOCUSUA05_FRM_02",
				"SOCUSUA05_FRM_03", "SOCUSUA05_FRM_04", "SOCUSUA05_FRM_05" };
		private int nIdFuncUsuario;
		private String cParametro;
		private JAMRowSet rstDerechos = null;

		/**
		 * An id of zero or less, or an id with no row, leaves rstDerechos null. getBoton then
		 * grants every right and getAcceso returns no shortcut.
		 */
		JAMSeguridad(int argIdFuncUsuario, String argParametro) throws Exception {
			this.nIdFuncUsuario = argIdFuncUsuario;
			this.cParametro = argParametro;
			if (argIdFuncUsuario > 0) {
				this.rstDerechos = JAMClienteDB.getRowSet("SELECT * FROM SOCUSUA05_DEP_FUNCIONES WHERE ID_SOCUSUA05 = ?", argIdFuncUsuario);
				if (!this.rstDerechos.first())
					this.rstDerechos = null;
			}
		}

		public String getParametroStr() {
			return this.cParametro;
		}

		public int getIdFuncUsuario() {
			return this.nIdFuncUsuario;
		}

		// Sin menu que la abra, la forma tiene todos los derechos
		public boolean getBoton(int argDerecho) {
			// argDerecho indexes ARR_DERECHOS from 0 to 10; for example 2 reads SOCUSUA05_BTO_DEL.
			// JAMForm passes its 1-based right minus one.
			return this.rstDerechos == null || this.rstDerechos.getInt(ARR_DERECHOS[argDerecho]) == 1;
		}

		// Comando del acceso directo 1 a 5; "" si no lo tiene
		public String getAcceso(int argAcceso) {
			// The fixed "0" prefix fits one-digit numbers: 3 reads SOCUSUA05_ACCESO_03, while 12
			// would read SOCUSUA05_ACCESO_012.
			return this.rstDerechos == null ? "" : JAMUtil.JAMConvNullStr(this.rstDerechos.getString("SOCUSUA05_ACCESO_0" + argAcceso)).trim();
		}
	}

	// Lee jamsoc.properties; -Dclave tiene prioridad
	public static String getConfig(String argClave) {
		// The file is loaded once. A missing file gives a null stream, Properties.load throws, and
		// the failure comes back as a RuntimeException.
		if (prpConfig == null) {
			Properties prpTmp = new Properties();
			try (InputStream isArchivo = JAMLibKernel.class.getResourceAsStream("/jamsoc.properties")) {
				prpTmp.load(isArchivo);
			} catch (Exception excError) {
				throw new RuntimeException("No se pudo leer jamsoc.properties: " + excError.getMessage());
			}
			prpConfig = prpTmp;
		}
		// Returns null when the key is neither a system property nor in the file.
		return System.getProperty(argClave, prpConfig.getProperty(argClave));
	}

	/**
	 * Turns a classpath path into its URL text; when no such resource exists, the configured value
	 * comes back unchanged.
	 */
	private static String getRecurso(String argCarpeta) {
		URL urlCarpeta = JAMLibKernel.class.getResource(argCarpeta);
		return urlCarpeta == null ? argCarpeta : urlCarpeta.toString();
	}

	public static java.util.Date getFecha() {
		return new java.util.Date();
	}

	// Conecta con la cuenta de base de datos del usuario y regresa su ID_SOCUSUA02
	public static int doLogin(String argUsuario, String argPassword) throws Exception {
		// Example: " abc " becomes system user ABC and account JAM$_ABC. These fields are set
		// before the query and cleared if it fails.
		ParamJAMUsersyst = argUsuario.trim().toUpperCase();
		ParamJAMUsername = "JAM$_" + ParamJAMUsersyst;
		ParamJAMUserpass = argPassword;
		try {
			JAMRowSet rstUsuario = JAMClienteDB.getRowSet("SELECT ID_SOCUSUA02 FROM SOCUSUA02_MAE_USUARIOS WHERE UPPER(SOCUSUA02_USUARIO) = ?", ParamJAMUsersyst);
			if (!rstUsuario.first())
				throw new Exception();
			return rstUsuario.getInt("ID_SOCUSUA02");
		} catch (Exception excError) {
			JAMClienteDB.doCierraConexiones();
			ParamJAMUsersyst = ParamJAMUsername = ParamJAMUserpass = "";
			throw new Exception("Usuario o contraseña incorrectos");
		}
	}

	public static void setEscritorio(Window argVentana, JDesktopPane argEscritorio) {
		winVentana = argVentana;
		dskEscritorio = argEscritorio;
	}

	public static JDesktopPane getEscritorio() {
		return dskEscritorio;
	}

	public static Window getVentana() {
		return winVentana;
	}

	public static JAMSeguridad JAMSegu() {
		return segActual;
	}

	// Sin punto de menu: todos los derechos; un error se muestra
	public static JInternalFrame JAMFormCall(String argComando) {
		try {
			return JAMFormCall(argComando, -1);
		} catch (Exception excError) {
			JAMUtil.showDialog("Error al abrir " + argComando + JAMUtil.getCrlf() + excError);
			return null;
		}
	}

	// Abre "clase [PARAM]" en el escritorio con los derechos del menu argIdFuncUsuario
	public static JInternalFrame JAMFormCall(String argComando, int argIdFuncUsuario) throws Exception {
		// "pkg.Forma [X1]" gives class pkg.Forma and parameter X1. Without "[" the whole trimmed
		// text is the class and the parameter is empty. A "[" with no later "]" makes substring
		// throw.
		String cClase = argComando.trim(), cParametro = "";
		int nCorchete = cClase.indexOf('[');
		if (nCorchete >= 0) {
			cParametro = cClase.substring(nCorchete + 1, cClase.lastIndexOf(']')).trim();
			cClase = cClase.substring(0, nCorchete).trim();
		}
		// Set before instantiation, because the form's field initializers read it through
		// JAMSegu().
		segActual = new JAMSeguridad(argIdFuncUsuario, cParametro);
		// The class needs a no-argument constructor and must be a JInternalFrame, otherwise the
		// cast throws.
		JInternalFrame frmForma = (JInternalFrame) Class.forName(cClase).getDeclaredConstructor().newInstance();
		// A form that closed itself during construction is returned as it is, without being packed
		// or shown.
		if (frmForma.isClosed())
			return frmForma;
		frmForma.pack();
		// Without a registered desktop the form is built and packed but never shown.
		if (dskEscritorio != null) {
			Dimension dimEscritorio = dskEscritorio.getSize();
			// A zero width means the desktop has not been laid out yet, so the form keeps its
			// packed size.
			if (dimEscritorio.width > 0)
				frmForma.setSize(Math.min(frmForma.getWidth(), dimEscritorio.width), Math.min(frmForma.getHeight(), dimEscritorio.height));
			dskEscritorio.add(frmForma);
			frmForma.setVisible(true);
			// A PropertyVetoException from setSelected propagates to the caller.
			frmForma.setSelected(true);
		}
		return frmForma;
	}

	// Muestra en el escritorio una ventana ya construida
	public static void JAMFormCall(JInternalFrame argVentana, boolean argMaximizada) {
		// Does nothing until setEscritorio has been called.
		if (dskEscritorio == null)
			return;
		argVentana.pack();
		dskEscritorio.add(argVentana);
		argVentana.setVisible(true);
		// A veto is ignored; the window stays visible with its current size and focus.
		try {
			argVentana.setMaximum(argMaximizada);
			argVentana.setSelected(true);
		} catch (java.beans.PropertyVetoException excVeto) {
		}
	}

	public static int getIdSocSyst01() {
		return nIdSocSyst01;
	}

	public static void setIdSocSyst01(int argIdSocSyst01) {
		nIdSocSyst01 = argIdSocSyst01;
	}
}
