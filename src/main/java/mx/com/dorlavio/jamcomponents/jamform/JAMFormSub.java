package mx.com.dorlavio.jamcomponents.jamform;

import javax.swing.plaf.basic.BasicInternalFrameUI;

import mx.com.dorlavio.jamsrv.JAMRowSet;

/**
 * Sub forma incrustada en otra forma (por ejemplo en una pestaña), con su propia barra. Trabaja
 * en memoria sobre su grilla o arbol; la forma padre graba getRowSet() en su transaccion.
 */
public abstract class JAMFormSub extends JAMForm {

	private static final long serialVersionUID = 1L;

	public JAMFormSub() {
		super();
	}

	public JAMFormSub(JAMForm argPadre) {
		super();
	}

	// Sin barra de titulo ni borde, dentro de la forma padre
	public void setClass(JAMForm argForma, int argModo, javax.swing.JPanel argPanel) {
		super.setClass(argForma, argModo, argPanel);
		((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
		this.setBorder(null);
		this.setVisible(true);
	}

	// En la sub forma, el rowset de la grilla en la fila elegida: lo que se cambia en el se graba
	public JAMRowSet getSearchRowset() {
		return this.getSelectionGrid() != null ? this.getSelectionGrid().getRowset() : super.getSearchRowset();
	}

	// Rowset que graba la forma padre; null si la sub forma no trabaja en modo tabla
	public JAMRowSet getRowSet() {
		return null;
	}
}
