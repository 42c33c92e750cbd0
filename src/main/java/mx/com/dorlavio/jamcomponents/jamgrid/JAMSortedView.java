/*
 * Keeps a display order over a rowset's rows without moving them: arrOrden holds, for each display
 * position, a 0-based index into getFilas. doOrdena rebuilds it from the current rows and sort
 * keys, and has to run again whenever rows are added, removed or changed, as JAMGrid does. getFila
 * and getPosicion convert between display positions and 1-based rowset rows.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

import java.util.ArrayList;
import java.util.List;

import mx.com.dorlavio.jamsrv.JAMRowSet;

// Vista ordenada de un rowset; el segundo argumento nombra la tabla en que se graba
public class JAMSortedView {

	private JAMRowSet rstDatos;
	private List<String> lstLlaves = new ArrayList<String>();
	private int[] arrOrden = new int[0];

	public JAMSortedView(JAMRowSet argRowSet) {
		this.rstDatos = argRowSet;
		this.doOrdena();
	}

	public JAMSortedView(JAMRowSet argRowSet, String argTabla) {
		this(argRowSet);
		argRowSet.setTabla(argTabla);
	}

	public JAMRowSet getRowset() {
		return this.rstDatos;
	}

	void setRowset(JAMRowSet argRowSet) {
		this.rstDatos = argRowSet;
		this.doOrdena();
	}

	void addSortKey(String argColumna) {
		this.lstLlaves.add(argColumna);
		this.doOrdena();
	}

	// Fila (base 1) del rowset que se ve en la posicion dada
	int getFila(int argPosicion) {
		// Example: with key values C, A, B in rows 1 to 3, arrOrden is [1, 2, 0], so getFila(0)
		// returns 2.
		return this.arrOrden[argPosicion] + 1;
	}

	/**
	 * Inverse of getFila by a linear scan; returns -1 when the row is not in the current order.
	 */
	int getPosicion(int argFila) {
		for (int i = 0; i < this.arrOrden.length; i++)
			if (this.arrOrden[i] == argFila - 1)
				return i;
		return -1;
	}

	int getRowCount() {
		return this.arrOrden.length;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void doOrdena() {
		List<JAMRowSet.Fila> lstFilas = this.rstDatos.getFilas();
		Integer[] arrTmp = new Integer[lstFilas.size()];
		for (int i = 0; i < arrTmp.length; i++)
			arrTmp[i] = i;
		int[] arrIndices = new int[this.lstLlaves.size()];
		for (int i = 0; i < arrIndices.length; i++)
			arrIndices[i] = this.rstDatos.getIndiceColumna(this.lstLlaves.get(i));
		// Arrays.sort on objects is stable, so rows equal on every key, or all rows when there are
		// no keys, keep their rowset order. A null sorts before any value, and the values in a key
		// column must be Comparable with each other.
		java.util.Arrays.sort(arrTmp, (a, b) -> {
			for (int nIndice : arrIndices) {
				Comparable objA = (Comparable) lstFilas.get(a).valores[nIndice], objB = (Comparable) lstFilas.get(b).valores[nIndice];
				int nComp = objA == null ? (objB == null ? 0 : -1) : (objB == null ? 1 : objA.compareTo(objB));
				if (nComp != 0)
					return nComp;
			}
			return 0;
		});
		this.arrOrden = new int[arrTmp.length];
		for (int i = 0; i < arrTmp.length; i++)
			this.arrOrden[i] = arrTmp[i];
	}
}
