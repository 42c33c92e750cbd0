/*
 * Holds one rowset column's header, visibility and width for JAMGrid, which reads these
 * package-level fields directly; each setter calls doRefrescaColumnas so the table rebuilds at
 * once.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

// Columna de JAMGrid: encabezado, visibilidad y ancho
public class JAMGridColumn {

	String cNombre, cHeader;
	boolean logVisible = true;
	int nAncho = 0;
	private JAMGrid grdGrilla;

	JAMGridColumn(JAMGrid argGrilla, String argNombre) {
		this.grdGrilla = argGrilla;
		this.cNombre = argNombre;
		this.cHeader = argNombre;
	}

	public void setHeader(String argHeader) {
		this.cHeader = argHeader;
		this.grdGrilla.doRefrescaColumnas();
	}

	public void setVisible(boolean argVisible) {
		this.logVisible = argVisible;
		this.grdGrilla.doRefrescaColumnas();
	}
}
