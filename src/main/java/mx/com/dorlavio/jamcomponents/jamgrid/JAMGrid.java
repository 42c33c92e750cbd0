/*
 * Swing panel that shows a JAMSortedView of a rowset in a single-selection JTable. The table model
 * reads each cell straight from the rowset through the view's order and the visible column list,
 * so nothing is copied; changes to columns, sort keys or data fire a model event to redraw.
 * setSortedView must come first, because the data methods go through srtVista and only the model's
 * row count checks for its absence. Selections are turned from display positions into 1-based
 * rowset rows, and getRowset moves the shared rowset onto the chosen row before returning it.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMGrid extends JPanel {

	private static final long serialVersionUID = 1L;

	private JAMSortedView srtVista = null;
	private List<JAMGridColumn> lstColumnas = new ArrayList<JAMGridColumn>();
	private List<JAMGridColumn> lstVisibles = new ArrayList<JAMGridColumn>();
	private JTable tblGrilla;
	private AbstractTableModel mdlGrilla;
	private boolean logBorra = false;

	public JAMGrid() {
		super(new BorderLayout());
		// Display row r maps to rowset row getFila(r), which is 1-based, hence the -1 into
		// getFilas; the column is found by name, so hidden columns and the rowset's column order
		// don't matter. Example: if the view puts rowset row 3 first, cell (0, c) reads
		// getFilas().get(2).
		this.mdlGrilla = new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				// Returns 0 with no view, so the empty table can be drawn before setSortedView.
				return srtVista == null ? 0 : srtVista.getRowCount();
			}

			public int getColumnCount() {
				return lstVisibles.size();
			}

			public String getColumnName(int argColumna) {
				return lstVisibles.get(argColumna).cHeader;
			}

			public Object getValueAt(int argFila, int argColumna) {
				JAMRowSet rstTmp = srtVista.getRowset();
				return rstTmp.getFilas().get(srtVista.getFila(argFila) - 1).valores[rstTmp.getIndiceColumna(lstVisibles.get(argColumna).cNombre)];
			}
		};
		this.tblGrilla = new JTable(this.mdlGrilla);
		this.tblGrilla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tblGrilla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.add(new JScrollPane(this.tblGrilla), BorderLayout.CENTER);
		this.tblGrilla.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent argTecla) {
				// Delete acts only when allowed and a row is chosen; getRowset() first moves the
				// rowset to that row, and SearchForNewRecords re-sorts and redraws after the
				// delete.
				if (logBorra && argTecla.getKeyCode() == KeyEvent.VK_DELETE && getFilaElegida() > 0) {
					getRowset().deleteRow();
					SearchForNewRecords();
				}
			}
		});
	}

	public JTable getTabla() {
		return this.tblGrilla;
	}

	/**
	 * Rebuilds the column list from the rowset's columns, all visible with default width, which
	 * replaces any headers or widths set before.
	 */
	public void setSortedView(JAMSortedView argVista) {
		this.srtVista = argVista;
		this.lstColumnas.clear();
		for (String cColumna : argVista.getRowset().getColumnas())
			this.lstColumnas.add(new JAMGridColumn(this, cColumna));
		this.doRefrescaColumnas();
	}

	public void setAllColumnsVisible(boolean argVisible) {
		for (JAMGridColumn colTmp : this.lstColumnas)
			colTmp.logVisible = argVisible;
		this.doRefrescaColumnas();
	}

	/**
	 * The new key only orders rows that tie on the keys added before it; the view re-sorts at
	 * once.
	 */
	public void addSortKey(String argColumna) {
		this.srtVista.addSortKey(argColumna);
		this.mdlGrilla.fireTableDataChanged();
	}

	/**
	 * The name match ignores case, and an unknown name throws instead of returning null.
	 */
	public JAMGridColumn getColumn(String argColumna) {
		for (JAMGridColumn colTmp : this.lstColumnas)
			if (colTmp.cNombre.equalsIgnoreCase(argColumna))
				return colTmp;
		throw new IllegalArgumentException("No existe la columna " + argColumna);
	}

	public void adjustcolumnWidht(String argColumna, int argAncho) {
		this.getColumn(argColumna).nAncho = argAncho;
		this.doRefrescaColumnas();
	}

	// Aplica los anchos dados a las columnas visibles
	public void adjustcolumnWidht() {
		// Widths go by position in lstVisibles, which matches the table's column model after
		// doRefrescaColumnas; a width of 0 keeps the table's default.
		for (int i = 0; i < this.lstVisibles.size(); i++)
			if (this.lstVisibles.get(i).nAncho > 0)
				this.tblGrilla.getColumnModel().getColumn(i).setPreferredWidth(this.lstVisibles.get(i).nAncho);
	}

	/**
	 * fireTableStructureChanged makes the JTable rebuild its columns and lose preferred widths, so
	 * the widths are applied again after it; the JAMGridColumn setters also call this.
	 */
	void doRefrescaColumnas() {
		this.lstVisibles.clear();
		for (JAMGridColumn colTmp : this.lstColumnas)
			if (colTmp.logVisible)
				this.lstVisibles.add(colTmp);
		this.mdlGrilla.fireTableStructureChanged();
		this.adjustcolumnWidht();
	}

	// Vuelve a correr la consulta de la grilla
	public void refreshData() throws Exception {
		// Reloads the rowset, then re-sorts because row count and values may have changed, then
		// redraws.
		this.srtVista.getRowset().RefreshData();
		this.srtVista.doOrdena();
		this.mdlGrilla.fireTableDataChanged();
	}

	// Rowset de la grilla posicionado en la fila elegida
	public JAMRowSet getRowset() {
		JAMRowSet rstTmp = this.srtVista.getRowset();
		int nFila = this.getFilaElegida();
		// With no selection the rowset is returned at whatever row it was already on.
		if (nFila > 0)
			rstTmp.absolute(nFila);
		return rstTmp;
	}

	// Rowset posicionado en la fila que la grilla muestra en argFila (base 0)
	public JAMRowSet getRowset(int argFila) {
		JAMRowSet rstTmp = this.srtVista.getRowset();
		rstTmp.absolute(this.srtVista.getFila(argFila));
		return rstTmp;
	}

	// Fila (base 1) del rowset elegida en la grilla, 0 si no hay
	public int getFilaElegida() {
		int nPosicion = this.tblGrilla.getSelectedRow();
		// Example: with view order [2, 0, 1], choosing display row 0 returns rowset row 3.
		return nPosicion < 0 ? 0 : this.srtVista.getFila(nPosicion);
	}

	public JTable retornaGrilla() {
		return this.tblGrilla;
	}

	public JAMRowSet getInternalRowSet() {
		return this.srtVista.getRowset();
	}

	// El rowset con sus altas, cambios y bajas pendientes
	public JAMRowSet getRowSetWrite() {
		return this.srtVista.getRowset();
	}

	public int getRowCountReal() {
		return this.srtVista.getRowCount();
	}

	// Muestra las filas agregadas o cambiadas en el rowset
	public void SearchForNewRecords() {
		this.srtVista.doOrdena();
		this.mdlGrilla.fireTableDataChanged();
	}

	// null cuando no hay filas elegidas
	public int[] getSelectedRows() {
		int[] arrFilas = this.tblGrilla.getSelectedRows();
		return arrFilas.length == 0 ? null : arrFilas;
	}

	// Con la tecla Supr se borra la fila elegida
	public void setAllowDelete(boolean argPermite) {
		this.logBorra = argPermite;
	}

	// La grilla siempre marca la fila elegida
	public void setMarcador(boolean argMarcador) {
	}

	/**
	 * The inner table is disabled as well, because disabling the panel alone leaves its child
	 * table taking input.
	 */
	public void setEnabled(boolean argHabilitado) {
		super.setEnabled(argHabilitado);
		this.tblGrilla.setEnabled(argHabilitado);
	}
}
