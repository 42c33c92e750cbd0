/*
 * Wraps a scrolled JTree whose model is rebuilt from a JAMHierarchicalView. Nodes are found by id
 * through a breadth-first walk from the root, and selection by id goes through positionAtId.
 * getRowset moves the view's shared rowset to the selected node's row, so whoever reads that
 * rowset next sees the chosen row's columns. refreshData reruns the query, rebuilds the model and
 * restores the earlier selection by id.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mx.com.dorlavio.jamsrv.JAMRowSet;

// Arbol de seleccion de las formas y de JAMComboTree
public class JAMTree extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts with a null root, so getNode returns null before any view is set.
	 */
	private JTree treArbol = new JTree(new DefaultTreeModel(null));
	private JAMHierarchicalView hvVista = null;

	public JAMTree() {
		super(new BorderLayout());
		this.add(new JScrollPane(this.treArbol), BorderLayout.CENTER);
	}

	public JTree getArbol() {
		return this.treArbol;
	}

	public void setHierarchicalView(JAMHierarchicalView argVista) {
		this.hvVista = argVista;
		this.treArbol.setModel(new DefaultTreeModel(argVista.getRaiz()));
		// getRowCount is read again on each pass and grows as rows expand, so nodes revealed by
		// earlier expansions are expanded too and the whole tree ends open.
		for (int i = 0; i < this.treArbol.getRowCount(); i++)
			this.treArbol.expandRow(i);
	}

	public JAMNode getSelectedNode() {
		TreePath tphTmp = this.treArbol.getSelectionPath();
		// The cast holds because every node comes from JAMHierarchicalView.
		return tphTmp == null ? null : (JAMNode) tphTmp.getLastPathComponent();
	}

	public JAMNode[] getAllSelectedNodes() {
		TreePath[] arrPaths = this.treArbol.getSelectionPaths();
		// With no selection this gives an empty array, not null.
		JAMNode[] arrNodos = new JAMNode[arrPaths == null ? 0 : arrPaths.length];
		for (int i = 0; i < arrNodos.length; i++)
			arrNodos[i] = (JAMNode) arrPaths[i].getLastPathComponent();
		return arrNodos;
	}

	// Rowset del arbol en la fila del nodo elegido; null en la raiz o sin seleccion
	public JAMRowSet getRowset() {
		JAMNode nodTmp = this.getSelectedNode();
		if (nodTmp == null || nodTmp.getFila() == 0)
			return null;
		// Needs setHierarchicalView to have been called; the row is 1-based.
		this.hvVista.getRowset().absolute(nodTmp.getFila());
		return this.hvVista.getRowset();
	}

	public JAMRowSet getInternalRowSet() {
		return this.hvVista.getRowset();
	}

	// Vuelve a correr la consulta del arbol; el nodo elegido queda elegido si sigue
	public void refreshData() throws Exception {
		JAMNode nodTmp = this.getSelectedNode();
		// The node is captured first because rebuilding replaces every node object. If its id is
		// gone after the refresh, positionAtId does nothing and the tree has no selection.
		this.hvVista.getRowset().RefreshData();
		this.setHierarchicalView(this.hvVista);
		if (nodTmp != null)
			this.positionAtId(nodTmp.getId());
	}

	public JAMNode getNode(int argId) {
		if (this.treArbol.getModel().getRoot() == null)
			return null;
		// The first match wins, and the root has id 0, so getNode(0) returns the root.
		Enumeration<?> enmNodos = ((JAMNode) this.treArbol.getModel().getRoot()).breadthFirstEnumeration();
		while (enmNodos.hasMoreElements()) {
			JAMNode nodTmp = (JAMNode) enmNodos.nextElement();
			if (nodTmp.getId() == argId)
				return nodTmp;
		}
		return null;
	}

	public void positionAtId(int argId) {
		JAMNode nodTmp = this.getNode(argId);
		if (nodTmp == null)
			return;
		TreePath tphTmp = new TreePath(nodTmp.getPath());
		this.treArbol.setSelectionPath(tphTmp);
		this.treArbol.scrollPathToVisible(tphTmp);
	}

	public void setEnabled(boolean argHabilitado) {
		super.setEnabled(argHabilitado);
		this.treArbol.setEnabled(argHabilitado);
	}
}
