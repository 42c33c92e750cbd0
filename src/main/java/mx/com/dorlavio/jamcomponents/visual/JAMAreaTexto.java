/*
 * Wraps a line-wrapping text area in a scroll pane that fills a border-layout panel, and passes
 * text reads and writes straight through to that area.
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JAMAreaTexto extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextArea txaTexto = new JTextArea();

	public JAMAreaTexto() {
		super(new BorderLayout());
		this.txaTexto.setLineWrap(true);
		this.add(new JScrollPane(this.txaTexto), BorderLayout.CENTER);
	}

	public JAMAreaTexto(int argFilas, int argColumnas) {
		// Chains to this() first so wrapping and the scroll pane exist before rows and columns are
		// applied.
		this();
		this.txaTexto.setRows(argFilas);
		this.txaTexto.setColumns(argColumnas);
	}

	public String getText() {
		return this.txaTexto.getText();
	}

	public void setText(String argTexto) {
		this.txaTexto.setText(argTexto);
	}
}
