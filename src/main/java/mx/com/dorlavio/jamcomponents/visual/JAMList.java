/*
 * Panel holding a scrollable JList over a DefaultListModel of strings; element methods work on the
 * model, while selection and enabling also reach the JList itself.
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mx.com.dorlavio.jamsrv.JAMUtil;

public class JAMList extends JPanel {

	private static final long serialVersionUID = 1L;

	private DefaultListModel<String> mdlLista = new DefaultListModel<String>();
	private JList<String> lstLista = new JList<String>(this.mdlLista);

	public JAMList() {
		super(new BorderLayout());
		this.add(new JScrollPane(this.lstLista), BorderLayout.CENTER);
	}

	public void JAMAddElemento(String argElemento) {
		this.mdlLista.addElement(argElemento);
	}

	// Indice del elemento igual (argExacto) o que empieza con argTexto; -1 si no esta
	public int JAMFindElemento(String argTexto, boolean argExacto) {
		// Linear scan that returns the first match; a prefix search for "" matches index 0
		// whenever the list has elements.
		for (int i = 0; i < this.mdlLista.size(); i++)
			if (argExacto ? this.mdlLista.get(i).equals(argTexto) : this.mdlLista.get(i).startsWith(argTexto))
				return i;
		return -1;
	}

	public int JAMCountElementos() {
		return this.mdlLista.size();
	}

	public String JAMGetElemento(int argIndice) {
		return this.mdlLista.get(argIndice);
	}

	public void JAMRemoveAll() {
		this.mdlLista.clear();
	}

	public void JAMSetSelectedIndex(int argIndice) {
		this.lstLista.setSelectedIndex(argIndice);
	}

	// Llena la lista con el texto unido por saltos de linea
	public void JAMSetFullContainer(String argTexto) {
		// Clears first, so null text leaves an empty list.
		this.mdlLista.clear();
		// The text is split on JAMUtil.getCrlf() and blank pieces are dropped, so "a", separator,
		// separator, "b" gives two elements.
		if (argTexto != null)
			for (String cElemento : argTexto.split(JAMUtil.getCrlf()))
				if (!cElemento.isEmpty())
					this.mdlLista.addElement(cElemento);
	}

	public void setJAMEnabled(boolean argHabilitado) {
		// Disables the list as well, because disabling a panel does not disable the components
		// inside it.
		this.setEnabled(argHabilitado);
		this.lstLista.setEnabled(argHabilitado);
	}
}
