package mx.com.dorlavio.jamsrv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;

public class JAMUtil {

	public static BorderLayout JAMBorderLayout(int argHgap, int argVgap) {
		return new BorderLayout(argHgap, argVgap);
	}

	public static GridLayout JAMGridLayout(int argFilas, int argColumnas, int argHgap, int argVgap) {
		return new GridLayout(argFilas, argColumnas, argHgap, argVgap);
	}

	public static String getCrlf() {
		return "\r\n";
	}

	public static String JAMConvNullStr(String argTexto) {
		return argTexto == null ? "" : argTexto;
	}

	public static Object JAMAddCombos(String argTexto) {
		return argTexto;
	}

	public static void showDialog(String argMensaje) {
		JOptionPane.showMessageDialog(JAMLibKernel.getVentana(), argMensaje, "JAMSoc", JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean showDialogOkCancel(String argMensaje) {
		return JOptionPane.showConfirmDialog(JAMLibKernel.getVentana(), argMensaje, "JAMSoc", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
	}

	public static boolean JAMConvBoolean(int argValor) {
		return argValor == 1;
	}

	public static int JAMConvBoolean(boolean argValor) {
		return argValor ? 1 : 0;
	}

	// getSelectedObjects() de un check: null cuando no esta marcado
	public static int JAMConvBoolean(Object[] argValor) {
		return argValor == null ? 0 : 1;
	}

	// Con argUltimo, el texto despues del ultimo separador; si no, el de antes del primero; "" si no hay separador
	public static String JAMFindeStr(String argTexto, boolean argUltimo, String argSeparador) {
		int nPos = argUltimo ? argTexto.lastIndexOf(argSeparador) : argTexto.indexOf(argSeparador);
		if (nPos < 0)
			return "";
		return argUltimo ? argTexto.substring(nPos + argSeparador.length()) : argTexto.substring(0, nPos);
	}

	// Agrega la fila actual de argOrigen a argDestino, que toma la consulta de argOrigen
	public static JAMRowSet JAMMergeRowSets(Object argColumnas, JAMRowSet argOrigen, JAMRowSet argDestino) {
		Object[] arrValores = new Object[argDestino.getColumnas().length];
		for (int i = 0; i < arrValores.length; i++)
			if (argOrigen.hasColumna(argDestino.getColumnas()[i]))
				arrValores[i] = argOrigen.getObject(argDestino.getColumnas()[i]);
		argDestino.getFilas().add(argDestino.new Fila(arrValores));
		argDestino.setSql(argOrigen.getSql());
		return argDestino;
	}

	// Valor de una columna entera leido como texto: "1" es verdadero
	public static boolean JAMConvBoolean(String argValor) {
		return argValor != null && argValor.trim().equals("1");
	}

	// null si el correo esta bien formado (nombre@dominio.ext, sin espacios); si no, el mensaje a mostrar
	public static String doValidaDBMailExiste(String argCorreo, String argReceptor) {
		if (argCorreo != null && argCorreo.trim().matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+"))
			return null;
		return "El correo electronico " + JAMConvNullStr(argCorreo).trim() + " de " + JAMConvNullStr(argReceptor) + " no es valido";
	}

	// Verdadero si ya hay un usuario con ese nombre
	public static boolean JAMValidaUsuarioSecurity(String argUsuario) throws Exception {
		return JAMClienteDB.getRowSet("SELECT ID_SOCUSUA02 FROM SOCUSUA02_MAE_USUARIOS WHERE UPPER(SOCUSUA02_USUARIO) = UPPER(?)",
				argUsuario.trim()).getRowcount() > 0;
	}

	// Crea la cuenta de base de datos JAM$_<usuario> con el rol JAM_SOC
	public static void doUsersAdd(String argUsuario, String argPassword, String argDescri1, String argDescri2) throws Exception {
		doUsersMod(argUsuario, argPassword, argDescri1, argDescri2);
		JAMClienteDB.getRowSet("EXECUTE BLOCK (U VARCHAR(63) = ?) AS BEGIN "
				+ "EXECUTE STATEMENT 'GRANT JAM_SOC TO \"JAM$_' || UPPER(:U) || '\"'; END", argUsuario.trim());
	}

	// Cambia la clave de la cuenta; si es la de la sesion, la sesion sigue con la nueva
	public static void doUsersMod(String argUsuario, String argPassword, String argDescri1, String argDescri2) throws Exception {
		JAMRowSet rstOk = JAMClienteDB.getRowSet("SELECT OK FROM JAM$_USER_ADD(?, ?, ?, ?, ?)", argUsuario.trim(), argPassword,
				"ID_SOCUSUA02=", JAMConvNullStr(argDescri1), JAMConvNullStr(argDescri2));
		if (!rstOk.first() || rstOk.getInt("OK") != 0)
			throw new Exception("No se ha podido actualizar el usuario de base de datos " + argUsuario);
		if (argUsuario.trim().equalsIgnoreCase(JAMLibKernel.ParamJAMUsersyst))
			JAMLibKernel.ParamJAMUserpass = argPassword;
	}

	public static void doUsersDel(String argUsuario) throws Exception {
		JAMRowSet rstOk = JAMClienteDB.getRowSet("SELECT OK FROM JAM$_USER_DEL(?)", argUsuario.trim());
		if (!rstOk.first() || rstOk.getInt("OK") != 0)
			throw new Exception("No se ha podido borrar el usuario de base de datos " + argUsuario);
	}

	// Rellena por la izquierda hasta argLongitud: JAMRefill("123", "0", 6) es "000123"
	public static String JAMRefill(String argTexto, String argRelleno, int argLongitud) {
		StringBuilder sbTexto = new StringBuilder(JAMConvNullStr(argTexto));
		while (sbTexto.length() < argLongitud && !argRelleno.isEmpty())
			sbTexto.insert(0, argRelleno);
		return sbTexto.toString();
	}

	// Texto de una pagina (plantilla de correo): una direccion (JAMURL_ROOT_WEB + archivo) o una ruta del classpath
	public static String JAMLeeArchivoHTML(String argArchivo) throws Exception {
		InputStream isArchivo;
		try {
			isArchivo = new java.net.URL(argArchivo).openStream();
		} catch (java.net.MalformedURLException excRuta) {
			isArchivo = JAMUtil.class.getResourceAsStream(argArchivo);
		}
		if (isArchivo == null)
			throw new Exception("No existe el archivo " + argArchivo);
		try (InputStream isTmp = isArchivo) {
			return new String(isTmp.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// Ultima clave que la cuenta argUsuario grabo en la tabla argTabla ("SOCUSUA02"); 0 si ninguna
	public static int JAMLastId(String argUsuario, String argTabla) {
		return JAMDataActionsGroup.getUltimaClave(argUsuario, argTabla);
	}

	public static void doWait(double argSegundos) {
		try {
			Thread.sleep((long) (argSegundos * 1000));
		} catch (InterruptedException excError) {
			Thread.currentThread().interrupt();
		}
	}

	public static void JAMEnabledComponents(Container argPanel, boolean argHabilitado) {
		for (Component cmpTmp : argPanel.getComponents()) {
			cmpTmp.setEnabled(argHabilitado);
			if (cmpTmp instanceof Container)
				JAMEnabledComponents((Container) cmpTmp, argHabilitado);
		}
	}
}
