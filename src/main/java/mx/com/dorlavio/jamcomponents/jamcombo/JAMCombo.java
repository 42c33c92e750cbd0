package mx.com.dorlavio.jamcomponents.jamcombo;

import javax.swing.JComboBox;

import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMCombo extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	public JAMCombo() {
		super();
	}

	private JAMComboView.Item getItem() {
		Object objItem = this.getSelectedItem();
		return objItem instanceof JAMComboView.Item ? (JAMComboView.Item) objItem : null;
	}

	// -1 cuando no hay seleccion o es la entrada en blanco
	public int getId() {
		JAMComboView.Item itmTmp = this.getItem();
		return itmTmp == null ? -1 : itmTmp.id;
	}

	// null cuando no hay seleccion o es la entrada en blanco
	public String getDescription() {
		JAMComboView.Item itmTmp = this.getItem();
		return itmTmp == null || itmTmp.id == -1 ? null : itmTmp.descripcion;
	}

	// Como setSelectedItem, dispara los ActionListener
	public void positionById(int argId) {
		for (int i = 0; i < this.getItemCount(); i++) {
			Object objItem = this.getItemAt(i);
			if (objItem instanceof JAMComboView.Item && ((JAMComboView.Item) objItem).id == argId && argId != -1) {
				this.setSelectedIndex(i);
				return;
			}
		}
		this.setSelectedIndex(-1);
	}

	public void positionAt(int argId) {
		this.positionById(argId);
	}

	// Vuelve a leer el rowset del modelo y conserva la entrada elegida
	public void JAMRefresh() throws Exception {
		int nId = this.getId();
		this.setModel(((JAMComboView) this.getModel()).getRefresh());
		this.positionById(nId);
	}

	// Rowset del modelo, posicionado en la entrada elegida
	public JAMRowSet getRowset() {
		JAMRowSet rstTmp = ((JAMComboView) this.getModel()).getRowset();
		JAMComboView.Item itmTmp = this.getItem();
		if (itmTmp != null && itmTmp.fila > 0)
			rstTmp.absolute(itmTmp.fila);
		return rstTmp;
	}
}
