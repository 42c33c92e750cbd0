/*
 * Acts as a combo box whose drop-down is a JAMTree inside a popup. The arrow button opens the tree
 * below the panel, and each selection change in the tree writes the chosen description into the
 * read-only text field. Every read goes through getNodo, which treats the root (row 0) like no
 * selection, so getId gives -1 and GetDescription an empty string for it. SetModel supplies the
 * tree that the rowset getters rely on.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;

import mx.com.dorlavio.jamsrv.JAMRowSet;

// Combo que despliega un arbol; la raiz no se elige
public class JAMComboTree extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField txtElegido = new JTextField();
	private JButton btoDespliega = new JButton("v");
	private JAMTree treArbol = new JAMTree();
	private JPopupMenu popArbol = new JPopupMenu();

	public JAMComboTree() {
		super(new BorderLayout());
		this.txtElegido.setEditable(false);
		this.add(this.txtElegido, BorderLayout.CENTER);
		this.add(this.btoDespliega, BorderLayout.EAST);
		// Fixed popup size, whatever the width of the panel.
		this.treArbol.setPreferredSize(new Dimension(300, 250));
		this.popArbol.add(this.treArbol);
		this.btoDespliega.addActionListener(e -> this.popArbol.show(this, 0, this.getHeight()));
		this.treArbol.getArbol().addTreeSelectionListener(e -> this.txtElegido.setText(this.GetDescription()));
	}

	public void SetModel(JAMHierarchicalView argVista) {
		this.treArbol.setHierarchicalView(argVista);
	}

	private JAMNode getNodo() {
		JAMNode nodTmp = this.treArbol.getSelectedNode();
		return nodTmp == null || nodTmp.getFila() == 0 ? null : nodTmp;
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
		// Id 0 is the root, which cannot be chosen here, so it is handled like an unknown id. When
		// something was selected, clearing fires the listener and blanks the text field.
		if (argId != 0 && this.treArbol.getNode(argId) != null)
			this.treArbol.positionAtId(argId);
		else
			this.treArbol.getArbol().clearSelection();
	}

	// Rowset posicionado en el nodo elegido
	public JAMRowSet getRowSet() {
		// Null when nothing or the root is chosen.
		return this.treArbol.getRowset();
	}

	public JAMRowSet getInternalRowSet() {
		return this.treArbol.getInternalRowSet();
	}

	public JTree RetornaArbol() {
		return this.treArbol.getArbol();
	}

	public JAMTree RetornaJAMTree() {
		return this.treArbol;
	}

	/**
	 * With the button disabled the popup cannot be opened; the text field is already read-only.
	 */
	public void setEnabled(boolean argHabilitado) {
		super.setEnabled(argHabilitado);
		this.btoDespliega.setEnabled(argHabilitado);
	}
}
