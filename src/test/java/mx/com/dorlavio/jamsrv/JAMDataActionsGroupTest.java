/*
 * Exercises JAMDataActionsGroup and JAMClienteDB directly, without forms. Rows are built in
 * rowsets opened with SELECT FIRST 0, given negative temporary ids, registered with addAction
 * using NAME and HEADER strings, and written in one setTransaction call. The tests then read the
 * tables back to check generated keys, the header link, rollback on error, and updates and
 * deletes.
 */
package mx.com.dorlavio.jamsrv;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamdb.JAMClienteDB;

public class JAMDataActionsGroupTest extends JAMPrueba {

	/**
	 * Wraps one query in getRowSets and returns its only result; unlike SocUsua30Test.lee, it does
	 * not move the cursor.
	 */
	private JAMRowSet lee(String argSql) throws Exception {
		return JAMClienteDB.getRowSets(new String[] { argSql })[0];
	}

	@Test
	public void leeTablaConGetRowSets() throws Exception {
		// A null query gives a null rowset in the same slot while the other is read normally; the
		// column is read in lower case, and getTabla reports the table name in upper case.
		JAMRowSet[] arrRst = JAMClienteDB.getRowSets(new String[] { "SELECT * FROM SOCSYST04_DET_FUNCIONES WHERE ID_SOCSYST04 = 1", null });
		assertNull(arrRst[1]);
		assertTrue(arrRst[0].first());
		assertEquals("Funciones", arrRst[0].getString("socsyst04_descri").trim());
		assertEquals("SOCSYST04_DET_FUNCIONES", arrRst[0].getTabla());
	}

	// Cabecera y dos hijos con ids temporales: reciben claves reales ligadas
	@Test
	public void grabaCabeceraEHijosConIdsTemporales() throws Exception {
		// FIRST 0 returns no rows, giving an empty rowset with the table's columns to insert into.
		JAMRowSet rstCab = lee("SELECT FIRST 0 * FROM SOCUSUA03_CAB_PERFILES");
		rstCab.moveToInsertRow();
		// -5 is a temporary id; the detail rows refer to it through RELA_SOCUSUA03 until the write
		// replaces it.
		rstCab.updateInt("ID_SOCUSUA03", -5);
		rstCab.updateString("SOCUSUA03_DESCRI", "Perfil prueba");
		rstCab.insertRow();
		rstCab.moveToCurrentRow();
		JAMRowSet rstDet = lee("SELECT FIRST 0 * FROM SOCUSUA04_ARB_MENUS");
		for (int i = 1; i <= 2; i++) {
			rstDet.moveToInsertRow();
			// The details get -1 and -2 as temporary ids, and each uses -5 as its header link.
			rstDet.updateInt("ID_SOCUSUA04", -i);
			rstDet.updateInt("RELA_SOCUSUA03", -5);
			rstDet.updateInt("RELA_SOCSYST06", 1);
			rstDet.updateString("SOCUSUA04_CODIGO", "0" + i);
			rstDet.updateString("SOCUSUA04_DESCRI", "Hijo " + i);
			rstDet.insertRow();
		}
		rstDet.moveToCurrentRow();
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		// "NAME=CAB;ID_SOCUSUA03" names the action and its key column; the detail's
		// "HEADER=CAB;RELA_SOCUSUA03" ties its RELA_SOCUSUA03 to CAB's keys, so after the write
		// the -5 links hold the header's real id.
		write.addAction(rstCab, new String[] { "NAME=CAB;ID_SOCUSUA03" });
		write.addAction(rstDet, new String[] { "NAME=DET;ID_SOCUSUA04", "HEADER=CAB;RELA_SOCUSUA03" });
		JAMClienteDB.setTransaction(write);
		rstCab.first();
		int nIdCab = rstCab.getInt("ID_SOCUSUA03");
		// The header rowset itself now holds a positive id in place of -5.
		assertTrue(nIdCab > 0);
		JAMRowSet rstLeido = lee("SELECT * FROM SOCUSUA04_ARB_MENUS WHERE RELA_SOCUSUA03 = " + nIdCab + " ORDER BY SOCUSUA04_CODIGO");
		assertEquals(2, rstLeido.getRowcount());
		rstDet.first();
		assertTrue(rstDet.getInt("ID_SOCUSUA04") > 0);
		// The detail rowset was also updated: its id is positive and its link equals the header's
		// real id.
		assertEquals(nIdCab, rstDet.getInt("RELA_SOCUSUA03"));
	}

	// Un error en la segunda accion deshace la primera, y los ids temporales regresan
	@Test
	public void errorDeshaceTodoElGrupo() throws Exception {
		JAMRowSet rstCab = lee("SELECT FIRST 0 * FROM SOCUSUA03_CAB_PERFILES");
		rstCab.moveToInsertRow();
		rstCab.updateInt("ID_SOCUSUA03", -7);
		rstCab.updateString("SOCUSUA03_DESCRI", "Perfil fallido");
		rstCab.insertRow();
		rstCab.moveToCurrentRow();
		JAMRowSet rstDet = lee("SELECT FIRST 0 * FROM SOCUSUA04_ARB_MENUS");
		rstDet.moveToInsertRow();
		rstDet.updateInt("ID_SOCUSUA04", -8);
		// Unlike the successful case, this detail has RELA_SOCUSUA03 999999 and no RELA_SOCSYST06,
		// code or description, and setTransaction is expected to throw.
		rstDet.updateInt("RELA_SOCUSUA03", 999999);
		rstDet.insertRow();
		rstDet.moveToCurrentRow();
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(rstCab, new String[] { "NAME=CAB;ID_SOCUSUA03" });
		write.addAction(rstDet, new String[] { "NAME=DET;ID_SOCUSUA04", "HEADER=CAB;RELA_SOCUSUA03" });
		assertThrows(Exception.class, () -> JAMClienteDB.setTransaction(write));
		// The header inserted by the first action must not remain after the failure.
		assertEquals(0, lee("SELECT * FROM SOCUSUA03_CAB_PERFILES WHERE SOCUSUA03_DESCRI = 'Perfil fallido'").getRowcount());
		// cancelIDModifications puts the temporary -7 back in the rowset after the failed write.
		rstCab.cancelIDModifications();
		rstCab.first();
		assertEquals(-7, rstCab.getInt("ID_SOCUSUA03"));
	}

	@Test
	public void modificaYBorraFilas() throws Exception {
		JAMRowSet rstTmp = lee("SELECT FIRST 0 * FROM SOCUSUA03_CAB_PERFILES");
		for (int i = 1; i <= 2; i++) {
			rstTmp.moveToInsertRow();
			rstTmp.updateInt("ID_SOCUSUA03", -i);
			rstTmp.updateString("SOCUSUA03_DESCRI", "Perfil " + i);
			rstTmp.insertRow();
		}
		rstTmp.moveToCurrentRow();
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(rstTmp, new String[] { "NAME=CAB;ID_SOCUSUA03" });
		// The first transaction inserts both rows with real ids; the same rowset is then changed
		// and sent in a second group.
		JAMClienteDB.setTransaction(write);
		rstTmp.first();
		int nId1 = rstTmp.getInt("ID_SOCUSUA03");
		rstTmp.updateString("SOCUSUA03_DESCRI", "Perfil cambiado");
		// The updateRow on the first row and the deleteRow on the second are both written by the
		// second transaction.
		rstTmp.updateRow();
		rstTmp.next();
		int nId2 = rstTmp.getInt("ID_SOCUSUA03");
		rstTmp.deleteRow();
		write = new JAMDataActionsGroup();
		write.addAction(rstTmp, new String[] { "NAME=CAB;ID_SOCUSUA03" });
		JAMClienteDB.setTransaction(write);
		JAMRowSet rstLeido = lee("SELECT * FROM SOCUSUA03_CAB_PERFILES WHERE ID_SOCUSUA03 = " + nId1);
		rstLeido.first();
		assertEquals("Perfil cambiado", rstLeido.getString("SOCUSUA03_DESCRI").trim());
		// The changed row holds the new description, and the deleted one is gone.
		assertEquals(0, lee("SELECT * FROM SOCUSUA03_CAB_PERFILES WHERE ID_SOCUSUA03 = " + nId2).getRowcount());
	}
}
