/*
 * Turns a rowset into combo entries. Each row gives one Item holding the id column, the trimmed
 * description and the 1-based row number; a blank entry with id -1 and row 0 comes first when
 * requested. The rowset is kept so JAMCombo can move it to the chosen entry's row. getRefresh
 * rereads it and builds a new model with the same columns and blank option.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import javax.swing.DefaultComboBoxModel;

import mx.com.dorlavio.jamsrv.JAMRowSet;

// Modelo de JAMCombo: una entrada por fila del rowset, y la opcional en blanco con id -1
public class JAMComboView extends DefaultComboBoxModel<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * toString supplies the text the combo shows. The row number lets the rowset be repositioned
	 * on the entry.
	 */
	public class Item {
		int id, fila;
		String descripcion;

		Item(int argId, String argDescripcion, int argFila) {
			this.id = argId;
			this.descripcion = argDescripcion;
			this.fila = argFila;
		}

		public String toString() {
			return this.descripcion;
		}
	}

	private JAMRowSet rstDatos;
	private String cColumnaId, cColumnaDescri;
	private boolean logBlanco;

	public JAMComboView(JAMRowSet argRowSet, String argColumnaId, String argColumnaDescri) {
		this(argRowSet, argColumnaId, argColumnaDescri, false);
	}

	public JAMComboView(JAMRowSet argRowSet, String argColumnaId, String argColumnaDescri, boolean argBlanco) {
		this.rstDatos = argRowSet;
		this.cColumnaId = argColumnaId;
		this.cColumnaDescri = argColumnaDescri;
		this.logBlanco = argBlanco;
		if (argBlanco)
			this.addElement(new Item(-1, " ", 0));
		// Starts the loop at row 1 even if earlier code moved the cursor.
		argRowSet.beforeFirst();
		while (argRowSet.next()) {
			String cDescri = argRowSet.getString(argColumnaDescri);
			// A null description is shown as empty text.
			this.addElement(new Item(argRowSet.getInt(argColumnaId), cDescri == null ? "" : cDescri.trim(), argRowSet.getRow()));
		}
		argRowSet.first();
		// DefaultComboBoxModel selects the first element added, so this resets the choice. getId
		// then reads -1 until the user or positionById picks an entry.
		this.setSelectedItem(null);
	}

	// El mismo modelo con el rowset vuelto a leer
	JAMComboView getRefresh() throws Exception {
		// Reruns the same rowset object in place; the old model still points to it.
		this.rstDatos.RefreshData();
		return new JAMComboView(this.rstDatos, this.cColumnaId, this.cColumnaDescri, this.logBlanco);
	}

	public JAMRowSet getRowset() {
		return this.rstDatos;
	}
}
