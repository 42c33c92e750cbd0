/*
 * Builds a new JAMNode tree from a parent-child rowset on every call of getRaiz. The first pass
 * creates one node per row, keyed by id. The second pass attaches each node to the node of its
 * parent id. It falls back to a synthetic root (id 0, row 0, caption cRaiz) when the parent is not
 * in the rowset or is the row itself. The rowset cursor ends before the first row.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.util.HashMap;
import java.util.Map;

import mx.com.dorlavio.jamsrv.JAMRowSet;

// Arbol armado de un rowset padre-hijo; las filas sin padre en el rowset cuelgan de la raiz
public class JAMHierarchicalView {

	private String cRaiz, cColumnaId, cColumnaPadre, cColumnaDescri;
	private JAMRowSet rstDatos;

	public JAMHierarchicalView(String argRaiz, String argColumnaId, String argColumnaPadre, String argColumnaDescri, JAMRowSet argRowSet) {
		this.cRaiz = argRaiz;
		this.cColumnaId = argColumnaId;
		this.cColumnaPadre = argColumnaPadre;
		this.cColumnaDescri = argColumnaDescri;
		this.rstDatos = argRowSet;
	}

	public JAMRowSet getRowset() {
		return this.rstDatos;
	}

	public JAMNode getRaiz() {
		JAMNode nodRaiz = new JAMNode(0, -1, this.cRaiz, 0);
		Map<Integer, JAMNode> mapNodos = new HashMap<Integer, JAMNode>();
		for (int i = 1; i <= this.rstDatos.getRowcount(); i++) {
			this.rstDatos.absolute(i);
			String cDescri = this.rstDatos.getString(this.cColumnaDescri);
			JAMNode nodTmp = new JAMNode(this.rstDatos.getInt(this.cColumnaId), this.rstDatos.getInt(this.cColumnaPadre),
					cDescri == null ? "" : cDescri.trim(), i);
			// A repeated id keeps only the node of its last row.
			mapNodos.put(nodTmp.getId(), nodTmp);
		}
		for (int i = 1; i <= this.rstDatos.getRowcount(); i++) {
			this.rstDatos.absolute(i);
			JAMNode nodTmp = mapNodos.get(this.rstDatos.getInt(this.cColumnaId));
			JAMNode nodPadre = mapNodos.get(nodTmp.fatherId());
			// Example: row 7 with parent 3, when 3 is not in the rowset, hangs under the root with
			// its parent id set to 0. A longer cycle such as 5→6→5 is not caught here, and
			// DefaultMutableTreeNode.add rejects attaching a node under its own descendant.
			if (nodPadre == null || nodPadre == nodTmp) {
				nodPadre = nodRaiz;
				nodTmp.setFatherId(0);
			}
			nodPadre.add(nodTmp);
		}
		this.rstDatos.beforeFirst();
		return nodRaiz;
	}
}
