/*
 * Keeps one open JDBC connection per database key, opened on a Firebird server with the session
 * user's credentials and auto-commit off, and runs statements or saves on it. Each query or save
 * takes a connection, commits on success, and rolls back and rethrows on failure. All connection
 * methods are synchronized on the class, so callers, JAMPrinterOut included, share the cached
 * connections one at a time.
 */
package mx.com.dorlavio.jamdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMClienteDB {

	private static final String DB_MAIN = "jam.db.main";
	private static final String DB_ON2 = "jam.db.on2";

	private static Map<String, Connection> mapConexiones = new HashMap<String, Connection>();
	private static String cUsuarioConexion = null;

	public static String getDbOn2() {
		return DB_ON2;
	}

	public static String getDbMain() {
		return DB_MAIN;
	}

	// Conexion con la cuenta de base de datos del usuario de la sesion
	public static synchronized Connection getConexion(String argDb) throws SQLException {
		// User and password together identify the cached connections; when either changes, every
		// open connection is closed first, so a new login never reuses the previous account's
		// connection.
		String cUsuario = JAMLibKernel.ParamJAMUsername + "/" + JAMLibKernel.ParamJAMUserpass;
		if (!cUsuario.equals(cUsuarioConexion)) {
			doCierraConexiones();
			cUsuarioConexion = cUsuario;
		}
		Connection conTmp = mapConexiones.get(argDb);
		// A missing or closed connection is reopened; the URL ends with the configured value for
		// the key argDb, such as jam.db.main.
		if (conTmp == null || conTmp.isClosed()) {
			Properties prpConexion = new Properties();
			prpConexion.setProperty("user", JAMLibKernel.ParamJAMUsername);
			prpConexion.setProperty("password", JAMLibKernel.ParamJAMUserpass);
			prpConexion.setProperty("roleName", JAMLibKernel.getConfig("jam.db.role"));
			prpConexion.setProperty("charSet", "UTF-8");
			conTmp = DriverManager.getConnection("jdbc:firebird://" + JAMLibKernel.getConfig("jam.db.host") + ":"
					+ JAMLibKernel.getConfig("jam.db.port") + "/" + JAMLibKernel.getConfig(argDb), prpConexion);
			// With auto-commit off, every caller must end with commit or rollback.
			conTmp.setAutoCommit(false);
			mapConexiones.put(argDb, conTmp);
		}
		return conTmp;
	}

	public static synchronized void doCierraConexiones() {
		// Close errors are ignored so one failing connection does not keep the rest open.
		for (Connection conTmp : mapConexiones.values()) {
			try {
				conTmp.close();
			} catch (SQLException excError) {
			}
		}
		mapConexiones.clear();
		// Resetting the user makes the next getConexion treat the session as new.
		cUsuarioConexion = null;
	}

	public static JAMRowSet[] getRowSets(String[] argSqls) throws Exception {
		return getRowSets(argSqls, DB_MAIN);
	}

	// Corre las sentencias en orden; una entrada nula no da rowset
	public static synchronized JAMRowSet[] getRowSets(String[] argSqls, String argDb) throws Exception {
		// All statements share one Statement and one transaction: a failure rolls back the earlier
		// ones too. A null entry or a statement with no result set, such as an UPDATE, leaves null
		// at its index.
		Connection conTmp = getConexion(argDb);
		JAMRowSet[] arrRowSets = new JAMRowSet[argSqls.length];
		try (Statement stmTmp = conTmp.createStatement()) {
			for (int i = 0; i < argSqls.length; i++) {
				if (argSqls[i] == null)
					continue;
				if (stmTmp.execute(argSqls[i])) {
					try (ResultSet rsTmp = stmTmp.getResultSet()) {
						arrRowSets[i] = new JAMRowSet(rsTmp, argSqls[i], argDb);
					}
				}
			}
			conTmp.commit();
		} catch (SQLException excError) {
			conTmp.rollback();
			throw excError;
		}
		return arrRowSets;
	}

	// Una sentencia con sus valores como parametros; null si no es una consulta
	public static synchronized JAMRowSet getRowSet(String argSql, Object... argValores) throws Exception {
		Connection conTmp = getConexion(DB_MAIN);
		try (PreparedStatement pstTmp = conTmp.prepareStatement(argSql)) {
			// Values bind to the ? placeholders in order, starting at parameter 1.
			for (int i = 0; i < argValores.length; i++)
				pstTmp.setObject(i + 1, argValores[i]);
			JAMRowSet rstTmp = null;
			if (pstTmp.execute())
				try (ResultSet rsTmp = pstTmp.getResultSet()) {
					rstTmp = new JAMRowSet(rsTmp, argSql, DB_MAIN);
				}
			conTmp.commit();
			return rstTmp;
		} catch (SQLException excError) {
			conTmp.rollback();
			throw excError;
		}
	}

	public static void setTransaction(JAMDataActionsGroup argGrupo) throws Exception {
		setTransaction(argGrupo, DB_MAIN);
	}

	// Graba todas las acciones en una transaccion
	public static synchronized void setTransaction(JAMDataActionsGroup argGrupo, String argDb) throws Exception {
		Connection conTmp = getConexion(argDb);
		try {
			// Rowset marks are cleared only after the commit succeeds, so after a failure the rows
			// keep their marks and can be saved again.
			argGrupo.doGraba(conTmp);
			conTmp.commit();
		} catch (Exception excError) {
			conTmp.rollback();
			throw excError;
		}
		argGrupo.doAceptaCambios();
	}
}
