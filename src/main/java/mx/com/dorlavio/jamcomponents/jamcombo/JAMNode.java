package mx.com.dorlavio.jamcomponents.jamcombo;

import javax.swing.tree.DefaultMutableTreeNode;

// Nodo de un arbol: la raiz tiene id 0 y padre -1
public class JAMNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	private int nId, nPadre, nFila;
	private String cDescripcion;

	JAMNode(int argId, int argPadre, String argDescripcion, int argFila) {
		super(argDescripcion);
		this.nId = argId;
		this.nPadre = argPadre;
		this.cDescripcion = argDescripcion;
		this.nFila = argFila;
	}

	public int getId() {
		return this.nId;
	}

	public int fatherId() {
		return this.nPadre;
	}

	void setFatherId(int argPadre) {
		this.nPadre = argPadre;
	}

	public String getDescription() {
		return this.cDescripcion;
	}

	// Fila (base 1) del rowset; 0 en la raiz
	public int getFila() {
		return this.nFila;
	}
}
