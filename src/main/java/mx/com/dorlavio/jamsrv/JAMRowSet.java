/*
 * Loads a query's whole result into memory, one Fila per row, and mimics a JDBC ResultSet cursor
 * (1-based, 0 before the first row) for reading, editing, inserting and deleting. Edits only set
 * marks or move rows to a deleted list; JAMDataActionsGroup writes them to the table taken from
 * the SQL's FROM and calls doAceptaCambios after commit. Temporary ids replaced during a save are
 * logged so cancelIDModifications can restore them when the save fails.
 */
package mx.com.dorlavio.jamsrv;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.dorlavio.jamdb.JAMClienteDB;

/**
 * Rowset en memoria: filas, columnas (sin distinguir mayusculas), tabla de origen y una marca por
 * fila para alta, modificacion o baja.
 */
public class JAMRowSet {

	/**
	 * There is no deletion mark: deleted rows move from lstFilas to lstBorradas.
	 */
	public static final int FILA_NORMAL = 0, FILA_ALTA = 1, FILA_MODI = 2;

	/**
	 * Group 1 is the first name after FROM; group 2 catches a following "(", as in a procedure
	 * call, which leaves the table unset.
	 */
	private static final Pattern PAT_FROM = Pattern.compile("\\bFROM\\s+([A-Za-z0-9_$]+)\\s*(\\()?", Pattern.CASE_INSENSITIVE);

	public class Fila {
		public Object[] valores;
		public int marca = FILA_NORMAL;

		Fila(Object[] argValores) {
			this.valores = argValores;
		}
	}

	/**
	 * cSql and cDb let RefreshData rerun the query on the same database.
	 */
	private String cSql, cDb, cTabla;
	private String[] arrColumnas;
	private Map<String, Integer> mapColumnas = new HashMap<String, Integer>();
	private List<Fila> lstFilas = new ArrayList<Fila>();
	private List<Fila> lstBorradas = new ArrayList<Fila>();
	// ids temporales cambiados por la grabacion: fila, columna, valor anterior
	private List<Object[]> lstIdsCambiados = new ArrayList<Object[]>();
	/**
	 * nCursor is a 0-based index, -1 before the first row and size after the last; nCursorAnterior
	 * is where moveToCurrentRow returns.
	 */
	private int nCursor = -1, nCursorAnterior = -1;
	/**
	 * Non-null only while on the insert row; reads and writes then use this buffer instead of a
	 * real row.
	 */
	private Object[] arrFilaAlta = null;

	public JAMRowSet(ResultSet argRs, String argSql, String argDb) throws Exception {
		this.cSql = argSql;
		this.cDb = argDb;
		Matcher matFrom = PAT_FROM.matcher(argSql);
		// "SELECT * FROM usuarios u" gives USUARIOS; with "FROM proc(" cTabla stays null and there
		// is no table to save into.
		if (matFrom.find() && matFrom.group(2) == null)
			this.cTabla = matFrom.group(1).toUpperCase();
		ResultSetMetaData rsmMeta = argRs.getMetaData();
		this.arrColumnas = new String[rsmMeta.getColumnCount()];
		for (int i = 0; i < this.arrColumnas.length; i++) {
			// Labels, so aliases, upper-cased; putIfAbsent keeps the first index when two columns
			// share a label, so lookups reach the first one.
			this.arrColumnas[i] = rsmMeta.getColumnLabel(i + 1).toUpperCase();
			this.mapColumnas.putIfAbsent(this.arrColumnas[i], i);
		}
		this.doCargaFilas(argRs);
	}

	private JAMRowSet() {
	}

	private void doCargaFilas(ResultSet argRs) throws Exception {
		this.lstFilas.clear();
		this.lstBorradas.clear();
		while (argRs.next()) {
			Object[] arrValores = new Object[this.arrColumnas.length];
			for (int i = 0; i < arrValores.length; i++)
				arrValores[i] = argRs.getObject(i + 1);
			this.lstFilas.add(new Fila(arrValores));
		}
		this.nCursor = -1;
	}

	// Vuelve a correr la consulta original
	public void RefreshData() throws Exception {
		// JAMClienteDB commits the rerun query; only its rows are taken, while columns and table
		// stay as built, and pending deletes and id changes are discarded.
		JAMRowSet rstNuevo = JAMClienteDB.getRowSets(new String[] { this.cSql }, this.cDb)[0];
		this.lstFilas = rstNuevo.lstFilas;
		this.lstBorradas.clear();
		this.lstIdsCambiados.clear();
		this.nCursor = -1;
	}

	public Object createCopy() {
		// The copy shares the column array and map but clones each row's value array, so cell
		// edits do not reach the original; deleted rows and the id log are not copied.
		JAMRowSet rstCopia = new JAMRowSet();
		rstCopia.cSql = this.cSql;
		rstCopia.cDb = this.cDb;
		rstCopia.cTabla = this.cTabla;
		rstCopia.arrColumnas = this.arrColumnas;
		rstCopia.mapColumnas = this.mapColumnas;
		for (Fila filTmp : this.lstFilas) {
			Fila filCopia = rstCopia.new Fila(filTmp.valores.clone());
			filCopia.marca = filTmp.marca;
			rstCopia.lstFilas.add(filCopia);
		}
		rstCopia.nCursor = -1;
		return rstCopia;
	}

	public void close() {
	}

	// ************ Metadatos ************
	public String getTabla() {
		// Null when the FROM could not supply a table and setTabla was not called.
		return this.cTabla;
	}

	public void setTabla(String argTabla) {
		// Upper-cased like a parsed name, so it matches JAMDataActionsGroup's column cache keys.
		this.cTabla = argTabla.toUpperCase();
	}

	public String getSql() {
		return this.cSql;
	}

	void setSql(String argSql) {
		this.cSql = argSql;
	}

	public String[] getColumnas() {
		return this.arrColumnas;
	}

	public int getIndiceColumna(String argColumna) {
		// Case-insensitive since keys are upper-cased labels; an unknown name throws instead of
		// returning -1, so test with hasColumna first.
		Integer nIndice = this.mapColumnas.get(argColumna.toUpperCase());
		if (nIndice == null)
			throw new IllegalArgumentException("No existe la columna " + argColumna);
		return nIndice;
	}

	public boolean hasColumna(String argColumna) {
		return this.mapColumnas.containsKey(argColumna.toUpperCase());
	}

	public List<Fila> getFilas() {
		return this.lstFilas;
	}

	public List<Fila> getBorradas() {
		return this.lstBorradas;
	}

	// ************ Cursor ************
	public int getRowcount() {
		return this.lstFilas.size();
	}

	public int getRow() {
		// 1-based like JDBC: 0 means before the first row.
		return this.nCursor + 1;
	}

	// En la fila de alta, mover el cursor no sale de ella
	public boolean absolute(int argFila) {
		// Clamped to -1..size: absolute(0) is before the first row and with 3 rows absolute(7)
		// sets nCursor to 3 and returns false; true only on a real row.
		this.nCursor = Math.max(-1, Math.min(argFila - 1, this.lstFilas.size()));
		return this.nCursor >= 0 && this.nCursor < this.lstFilas.size();
	}

	public void beforeFirst() {
		this.absolute(0);
	}

	public boolean first() {
		return this.absolute(1);
	}

	public boolean next() {
		// Adding 2 turns the 0-based index into the next 1-based row, so from -1 it goes to row 1.
		return this.absolute(this.nCursor + 2);
	}

	public void moveToInsertRow() {
		// Saves the position for moveToCurrentRow and opens a blank buffer sized to the columns.
		this.nCursorAnterior = this.nCursor;
		this.arrFilaAlta = new Object[this.arrColumnas.length];
	}

	public void insertRow() {
		// Needs moveToInsertRow first. Appends the buffer as a FILA_ALTA row at the end and opens
		// a fresh buffer, so several rows can be inserted in turn.
		Fila filNueva = new Fila(this.arrFilaAlta);
		filNueva.marca = FILA_ALTA;
		this.lstFilas.add(filNueva);
		this.arrFilaAlta = new Object[this.arrColumnas.length];
		this.nCursorAnterior = this.lstFilas.size() - 1;
	}

	// Sale de la fila de alta; despues de un insertRow queda en la fila insertada
	public void moveToCurrentRow() {
		if (this.arrFilaAlta != null) {
			this.arrFilaAlta = null;
			this.nCursor = this.nCursorAnterior;
		}
	}

	public void updateRow() {
		// A new row stays FILA_ALTA after edits, so it is inserted rather than updated.
		this.getFila().marca = this.getFila().marca == FILA_ALTA ? FILA_ALTA : FILA_MODI;
	}

	public void deleteRow() {
		// An unsaved new row is just dropped; saved rows go to lstBorradas for deletion. Stepping
		// the cursor back makes next() land on the row that followed.
		Fila filTmp = this.getFila();
		this.lstFilas.remove(this.nCursor);
		if (filTmp.marca != FILA_ALTA)
			this.lstBorradas.add(filTmp);
		this.nCursor--;
	}

	private Fila getFila() {
		// Reading or writing with the cursor before the first or after the last row throws
		// IllegalStateException.
		if (this.nCursor < 0 || this.nCursor >= this.lstFilas.size())
			throw new IllegalStateException("El rowset no esta posicionado en una fila");
		return this.lstFilas.get(this.nCursor);
	}

	// ************ Lectura ************
	public Object getObject(String argColumna) {
		int nIndice = this.getIndiceColumna(argColumna);
		// On the insert row, reads return the values being built.
		return this.arrFilaAlta != null ? this.arrFilaAlta[nIndice] : this.getFila().valores[nIndice];
	}

	public String getString(String argColumna) {
		Object objValor = this.getObject(argColumna);
		return objValor == null ? null : objValor.toString();
	}

	public int getInt(String argColumna) {
		Object objValor = this.getObject(argColumna);
		// Null reads as 0; text is trimmed and parsed, so " 12 " gives 12, and other text throws
		// NumberFormatException.
		if (objValor == null)
			return 0;
		if (objValor instanceof Number)
			return ((Number) objValor).intValue();
		return Integer.parseInt(objValor.toString().trim());
	}

	public java.util.Date getDate(String argColumna) {
		// A value that is not a java.util.Date throws ClassCastException.
		return (java.util.Date) this.getObject(argColumna);
	}

	// Posiciona en la primera fila cuya columna vale argValor
	public boolean find(String argColumna, int argValor) {
		return this.doBusca(argColumna, argValor, null, 0);
	}

	// Id (argColumnaId) de la primera fila cuya columna vale argValor; -1 si no hay
	public int findID(String argColumna, String argValor, String argColumnaId) {
		// A null value returns -1 without searching, since doBusca calls toString on it.
		return argValor != null && this.doBusca(argColumna, argValor, null, 0) ? this.getInt(argColumnaId) : -1;
	}

	public int findID(String argColumna, int argValor, String argColumnaId) {
		return this.doBusca(argColumna, argValor, null, 0) ? this.getInt(argColumnaId) : -1;
	}

	// Como find, saltando la fila cuya columna argExcluye vale argExcluido
	public boolean findExclude(String argColumna, int argValor, String argExcluye, int argExcluido) {
		return this.doBusca(argColumna, argValor, argExcluye, argExcluido);
	}

	private boolean doBusca(String argColumna, Object argValor, String argExcluye, int argExcluido) {
		int nIndice = this.getIndiceColumna(argColumna);
		for (int i = 0; i < this.lstFilas.size(); i++) {
			Object objValor = this.lstFilas.get(i).valores[nIndice];
			// Compares trimmed string forms, so 5 matches an Integer 5 or the text " 5".
			if (objValor != null && objValor.toString().trim().equals(argValor.toString().trim())) {
				this.absolute(i + 1);
				// Each match moves the cursor, so a false result leaves it where it was, or on the
				// last excluded match; findExclude("USUARIO", 5, "ID", 9) skips the row whose ID
				// is 9.
				if (argExcluye == null || this.getInt(argExcluye) != argExcluido)
					return true;
			}
		}
		return false;
	}

	// ************ Escritura ************
	public void updateObject(String argColumna, Object argValor) {
		int nIndice = this.getIndiceColumna(argColumna);
		// On the insert row only the buffer changes; on a real row the value is set and the row is
		// marked.
		if (this.arrFilaAlta != null) {
			this.arrFilaAlta[nIndice] = argValor;
		} else {
			this.getFila().valores[nIndice] = argValor;
			this.updateRow();
		}
	}

	public void updateString(String argColumna, String argValor) {
		this.updateObject(argColumna, argValor);
	}

	public void updateInt(String argColumna, int argValor) {
		this.updateObject(argColumna, argValor);
	}

	public void updateInt(String argColumna, Integer argValor) {
		this.updateObject(argColumna, argValor);
	}

	// El id -1 de un combo sin eleccion se guarda como NULL
	public void updateIntCombo(String argColumna, int argId) {
		this.updateObject(argColumna, argId == -1 ? null : argId);
	}

	public void updateNull(String argColumna) {
		this.updateObject(argColumna, null);
	}

	public void updateDateTime(String argColumna, java.util.Date argValor) {
		// Stored as java.sql.Timestamp, a type setObject binds, keeping the time of day.
		this.updateObject(argColumna, argValor == null ? null : new Timestamp(argValor.getTime()));
	}

	// Cambia un id temporal por la clave real y recuerda el anterior
	void doCambiaId(Fila argFila, int argColumna, Object argValor) {
		// Logs row, column and old value, in that order, for cancelIDModifications.
		this.lstIdsCambiados.add(new Object[] { argFila, argColumna, argFila.valores[argColumna] });
		argFila.valores[argColumna] = argValor;
	}

	// Regresa los ids temporales despues de una grabacion fallida
	public void cancelIDModifications() {
		// Walks back so a cell changed twice ends with its earliest value; row marks are left as
		// they are.
		for (int i = this.lstIdsCambiados.size() - 1; i >= 0; i--) {
			Object[] arrCambio = this.lstIdsCambiados.get(i);
			((Fila) arrCambio[0]).valores[(Integer) arrCambio[1]] = arrCambio[2];
		}
		this.lstIdsCambiados.clear();
	}

	// Despues de grabar, las filas quedan sin marca
	void doAceptaCambios() {
		// Runs after commit; clearing the id log stops a later cancelIDModifications from undoing
		// committed keys.
		for (Fila filTmp : this.lstFilas)
			filTmp.marca = FILA_NORMAL;
		this.lstBorradas.clear();
		this.lstIdsCambiados.clear();
	}
}
