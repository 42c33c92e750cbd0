/*
 * Writes several JAMRowSets in one pass inside the caller's transaction: for each action, in the
 * order added, deleted rows first, then inserts for rows marked new and updates for rows marked
 * modified. New rows with a null or negative id get a key from the generator GEN_ plus the id
 * column. Negative temporary ids are mapped to real keys so a later action whose HEADER names this
 * one can rewrite its relation column. doAceptaCambios runs only after commit and records, per
 * user and table, the highest key that replaced a temporary id.
 */
package mx.com.dorlavio.jamsrv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

/**
 * Grupo de acciones que JAMClienteDB.setTransaction graba en una transaccion, en el orden en que
 * se agregaron. Descriptores: "NAME=alias;ID_COL" y "HEADER=alias;RELA_COL".
 */
public class JAMDataActionsGroup {

	/**
	 * Static, filled once per table name and never refreshed, so columns added to a table while
	 * the program runs are not written.
	 */
	private static Map<String, Set<String>> mapColumnasTabla = new HashMap<String, Set<String>>();
	// Ultima clave nueva grabada en cada tabla, por cuenta: "JAM$_ADMIN/SOCUSUA02"
	private static Map<String, Integer> mapUltimasClaves = new HashMap<String, Integer>();

	/**
	 * One rowset to save: NAME fills nombre and columnaId, HEADER fills cabecera and columnaRela,
	 * and mapIds gathers the real keys this action's inserts gave to temporary ids.
	 */
	private class Accion {
		JAMRowSet rowset;
		String nombre, columnaId, cabecera, columnaRela;
		// id temporal -> clave real
		Map<Integer, Integer> mapIds = new HashMap<Integer, Integer>();
	}

	private List<Accion> lstAcciones = new ArrayList<Accion>();

	public void addAction(JAMRowSet argRowSet, String[] argDescriptores) {
		Accion accNueva = new Accion();
		accNueva.rowset = argRowSet;
		for (String cDescriptor : argDescriptores) {
			// Text after the first '=' is split on ';', so "NAME=usu;id_socusua02" gives nombre
			// "usu" and columnaId "ID_SOCUSUA02"; other prefixes are ignored, and a descriptor
			// lacking the part after ';' throws ArrayIndexOutOfBoundsException.
			String[] arrPartes = cDescriptor.substring(cDescriptor.indexOf('=') + 1).split(";");
			if (cDescriptor.toUpperCase().startsWith("NAME=")) {
				accNueva.nombre = arrPartes[0].trim();
				accNueva.columnaId = arrPartes[1].trim().toUpperCase();
			} else if (cDescriptor.toUpperCase().startsWith("HEADER=")) {
				accNueva.cabecera = arrPartes[0].trim();
				accNueva.columnaRela = arrPartes[1].trim().toUpperCase();
			}
		}
		this.lstAcciones.add(accNueva);
	}

	private Accion getAccion(String argNombre) {
		// Names match ignoring case; a header added after its detail is found but has no mapped
		// ids yet when the detail saves.
		for (Accion accTmp : this.lstAcciones)
			if (argNombre.equalsIgnoreCase(accTmp.nombre))
				return accTmp;
		throw new IllegalArgumentException("No existe la accion " + argNombre);
	}

	// Columnas reales de la tabla; las de la vista que no estan se saltan
	private static Set<String> getColumnasTabla(Connection argCon, String argTabla) throws Exception {
		Set<String> setColumnas = mapColumnasTabla.get(argTabla);
		if (setColumnas == null) {
			setColumnas = new HashSet<String>();
			// FIRST 0 returns no rows, so only the column metadata is read; names are upper-cased
			// to match rowset columns.
			try (Statement stmTmp = argCon.createStatement(); ResultSet rsTmp = stmTmp.executeQuery("SELECT FIRST 0 * FROM " + argTabla)) {
				ResultSetMetaData rsmMeta = rsTmp.getMetaData();
				for (int i = 1; i <= rsmMeta.getColumnCount(); i++)
					setColumnas.add(rsmMeta.getColumnName(i).toUpperCase());
			}
			mapColumnasTabla.put(argTabla, setColumnas);
		}
		return setColumnas;
	}

	public void doGraba(Connection argCon) throws Exception {
		for (Accion accTmp : this.lstAcciones)
			this.doGrabaAccion(argCon, accTmp);
	}

	private void doGrabaAccion(Connection argCon, Accion argAccion) throws Exception {
		JAMRowSet rstTmp = argAccion.rowset;
		String cTabla = rstTmp.getTabla();
		Set<String> setColumnas = getColumnasTabla(argCon, cTabla);
		List<Integer> lstIndices = new ArrayList<Integer>();
		String[] arrColumnas = rstTmp.getColumnas();
		// Keeps only columns that exist in the table and leaves out the id column, which inserts
		// place first and updates use in WHERE.
		for (int i = 0; i < arrColumnas.length; i++)
			if (setColumnas.contains(arrColumnas[i]) && !arrColumnas[i].equals(argAccion.columnaId) && !lstIndices.contains(i))
				lstIndices.add(i);
		// Throws IllegalArgumentException when the rowset has no id column.
		int nId = rstTmp.getIndiceColumna(argAccion.columnaId);

		for (JAMRowSet.Fila filTmp : rstTmp.getBorradas()) {
			// Deletes go by id value, each with its own prepared statement.
			try (PreparedStatement pstTmp = argCon.prepareStatement("DELETE FROM " + cTabla + " WHERE " + argAccion.columnaId + " = ?")) {
				pstTmp.setObject(1, filTmp.valores[nId]);
				pstTmp.executeUpdate();
			}
		}
		// Throws IllegalArgumentException if HEADER names an action not in the group.
		Map<Integer, Integer> mapCabecera = argAccion.cabecera == null ? null : this.getAccion(argAccion.cabecera).mapIds;
		for (JAMRowSet.Fila filTmp : rstTmp.getFilas()) {
			if (mapCabecera != null) {
				int nRela = rstTmp.getIndiceColumna(argAccion.columnaRela);
				Object objRela = filTmp.valores[nRela];
				// Only numeric relation values found in the header's map are rewritten, e.g. a
				// detail value -2 becomes the header's real key 57; doCambiaId logs the old value
				// so it can be restored.
				if (objRela instanceof Number && mapCabecera.containsKey(((Number) objRela).intValue()))
					rstTmp.doCambiaId(filTmp, nRela, mapCabecera.get(((Number) objRela).intValue()));
			}
			if (filTmp.marca == JAMRowSet.FILA_ALTA) {
				Object objId = filTmp.valores[nId];
				// Example: id -1 gets generator value 120, mapIds records -1 to 120, and the row's
				// id becomes 120; a null id gets a key but no mapping, and a positive id is
				// inserted as is.
				if (objId == null || ((Number) objId).intValue() < 0) {
					int nNuevo = this.getNuevaClave(argCon, argAccion.columnaId);
					if (objId != null)
						argAccion.mapIds.put(((Number) objId).intValue(), nNuevo);
					rstTmp.doCambiaId(filTmp, nId, nNuevo);
				}
				// The id comes first in the column list, matching doEjecuta's binding when
				// argIdPrimero is true.
				StringBuilder sbColumnas = new StringBuilder(argAccion.columnaId), sbValores = new StringBuilder("?");
				for (int nIndice : lstIndices) {
					sbColumnas.append(", ").append(arrColumnas[nIndice]);
					sbValores.append(", ?");
				}
				this.doEjecuta(argCon, "INSERT INTO " + cTabla + " (" + sbColumnas + ") VALUES (" + sbValores + ")", filTmp, nId, lstIndices, true);
			} else if (filTmp.marca == JAMRowSet.FILA_MODI) {
				StringBuilder sbSet = new StringBuilder();
				for (int nIndice : lstIndices)
					sbSet.append(sbSet.length() == 0 ? "" : ", ").append(arrColumnas[nIndice]).append(" = ?");
				// A table whose only written column is the id gets no UPDATE, since the SET clause
				// would be empty.
				if (sbSet.length() > 0)
					this.doEjecuta(argCon, "UPDATE " + cTabla + " SET " + sbSet + " WHERE " + argAccion.columnaId + " = ?", filTmp, nId, lstIndices, false);
			}
		}
	}

	private void doEjecuta(Connection argCon, String argSql, JAMRowSet.Fila argFila, int argId, List<Integer> argIndices, boolean argIdPrimero) throws Exception {
		// Parameters follow the SQL text: for INSERT the id is parameter 1, for UPDATE it is the
		// last one, in the WHERE clause.
		try (PreparedStatement pstTmp = argCon.prepareStatement(argSql)) {
			int nParam = 1;
			if (argIdPrimero)
				pstTmp.setObject(nParam++, argFila.valores[argId]);
			for (int nIndice : argIndices)
				pstTmp.setObject(nParam++, argFila.valores[nIndice]);
			if (!argIdPrimero)
				pstTmp.setObject(nParam, argFila.valores[argId]);
			pstTmp.executeUpdate();
		}
	}

	private int getNuevaClave(Connection argCon, String argColumnaId) throws Exception {
		try (Statement stmTmp = argCon.createStatement();
				ResultSet rsTmp = stmTmp.executeQuery("SELECT GEN_ID(GEN_" + argColumnaId + ", 1) FROM RDB$DATABASE")) {
			rsTmp.next();
			return rsTmp.getInt(1);
		}
	}

	/**
	 * Clears each rowset's marks, deleted rows and id log, then merges with Math::max under the
	 * key user + "/" + id column minus its first three characters, so ID_SOCUSUA02 gives
	 * user/SOCUSUA02 and the highest key across saves is kept.
	 */
	public void doAceptaCambios() {
		for (Accion accTmp : this.lstAcciones)
			accTmp.rowset.doAceptaCambios();
		// Recuerda la ultima clave nueva de cada tabla (JAMUtil.JAMLastId)
		for (Accion accTmp : this.lstAcciones)
			for (int nClave : accTmp.mapIds.values())
				mapUltimasClaves.merge(JAMLibKernel.ParamJAMUsername + "/" + accTmp.columnaId.substring(3), nClave, Math::max);
	}

	static int getUltimaClave(String argUsuario, String argTabla) {
		// The table is upper-cased to match the stored key; 0 when nothing was recorded for that
		// user and table.
		return mapUltimasClaves.getOrDefault(argUsuario + "/" + argTabla.toUpperCase(), 0);
	}
}
