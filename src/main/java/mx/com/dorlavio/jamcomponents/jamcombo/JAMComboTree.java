package mx.com.dorlavio.jamcomponents.jamcombo;

import java.util.Enumeration;

import javax.swing.JComboBox;

import mx.com.dorlavio.jamsrv.JAMRowSet;

// Combo que despliega un arbol: cada nodo sangrado bajo su padre; la raiz no se elige
public class JAMComboTree extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	private JAMHierarchicalView hvVista;

	private class Entrada {
		JAMNode nodo;

		Entrada(JAMNode argNodo) {
			this.nodo = argNodo;
		}

		public String toString() {
			return "    ".repeat(this.nodo.getLevel() - 1) + this.nodo.getDescription();
		}
	}

	public JAMComboTree() {
		super();
	}

	public void SetModel(JAMHierarchicalView argVista) {
		this.hvVista = argVista;
		this.removeAllItems();
		Enumeration<?> enmNodos = argVista.getRaiz().preorderEnumeration();
		enmNodos.nextElement();
		while (enmNodos.hasMoreElements())
			this.addItem(new Entrada((JAMNode) enmNodos.nextElement()));
		this.setSelectedIndex(-1);
	}

	private JAMNode getNodo() {
		Object objTmp = this.getSelectedItem();
		return objTmp == null ? null : ((Entrada) objTmp).nodo;
	}

	// -1 sin seleccion
	public int getId() {
		JAMNode nodTmp = this.getNodo();
		return nodTmp == null ? -1 : nodTmp.getId();
	}

	public String GetDescription() {
		JAMNode nodTmp = this.getNodo();
		return nodTmp == null ? "" : nodTmp.getDescription();
	}

	public void positionById(int argId) {
		for (int i = 0; i < this.getItemCount(); i++)
			if (((Entrada) this.getItemAt(i)).nodo.getId() == argId) {
				this.setSelectedIndex(i);
				return;
			}
		this.setSelectedIndex(-1);
	}

	// Rowset posicionado en el nodo elegido
	public JAMRowSet getRowSet() {
		JAMNode nodTmp = this.getNodo();
		if (nodTmp != null && nodTmp.getFila() > 0)
			this.hvVista.getRowset().absolute(nodTmp.getFila());
		return this.hvVista.getRowset();
	}
}
