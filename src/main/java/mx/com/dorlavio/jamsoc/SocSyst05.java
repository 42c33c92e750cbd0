/*
 * Maintains a header record with its list of level rows: a selection grid lists every header, the
 * header inputs edit one of them, and a detail grid with its own inputs edits that header's
 * levels. start() loads the list and two zero-row templates in one call. The Evento* hooks reload
 * rstTroncal and grdDetalles through rstRecuperaTroncal, clear and refill the inputs, and on
 * acceptance copy the inputs back into rstTroncal. Level rows are added or changed only in
 * grdDetalles through btoAgrega and btoActualiza, and reach the database only when rstGrabaTroncal
 * writes header and levels together through setTransaction. The choice between new and existing
 * data depends on getLastButtonPressed() being BTO_ALTA.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonModifica;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocSyst05 extends JAMForm {
	private static final long serialVersionUID = 1L;
	/**
	 * SCR_ALL selects the header and detail inputs, SCR_GRD only the detail inputs.
	 */
	private static final int SCR_ALL = 0;
	private static final int SCR_GRD = 2;
	
	private JPanel  Container_Frm   = null;
    private JPanel pnlDescripcionHard = null;
	private JPanel pnlHardcore = null;
	private JPanel pnlDescripcion = null;
	private JPanel pnlGridNotas = null;
	private JPanel pnlChkHardcore = null;
	private JPanel pnlCodigoGrupo = null;
	private JPanel pnlNotas = null;
	private JPanel pnlCabecera = null;
	private JPanel pnlDetalle = null;
	private JPanel pnlDescripcionNivel = null;
	private JPanel pnlNivelLongitud = null;
	private JPanel pnlNivelBotones = null;
	private JPanel pnlLongitudHermanos = null;
	private JPanel pnlHermanos = null;
	private JPanel pnlBotones = null;
	private JAMLabel lblDescri = null;
	private JAMLabel lblNotas = null;
	private JAMLabel lblHardCod = null;
	private JAMLabel lblGrupo = null;
	private JAMLabel lblOrden = null;
	private JAMLabel lblAccion = null;
	private JAMLabel lblLongitud = null;
	private JAMLabel lblPares = null;
	private JAMLabel lbDescriNivel = null;
	private JAMInputText txtCodGrupo = null;
	private JAMInputText txtDescripcion = null;
	private JAMInputText txtDescriNivel = null;
	private JAMAreaTexto txtNotas = null;
	private JAMCombo cboOrden = null;
	private JAMCombo cboLongitud = null;
	private JCheckBox chkHardCod = null;
	private JCheckBox chkPares = null;
	private JCheckBox chkAccion = null;
	private JAMGrid grdDetalles = null;
	private JAMButtonAlta btoAgrega = null;
	private JAMButtonModifica btoActualiza = null;
	/**
	 * Header rowset being edited. Every rstRecuperaTroncal call replaces it, and the transfer
	 * methods position it with first() before reading or writing fields.
	 */
	private JAMRowSet  rstTroncal;
	/**
	 * Zero-row templates filled only in start(). After that each Alta takes a fresh createCopy of
	 * them, so a new header and its levels start with the columns of SOCSYST05_CAB_ARBCABECERAS
	 * and GRID_SOCSYST06 but no rows.
	 */
	private JAMRowSet  rstTroncalVacio;
	private JAMRowSet  rstGrillaDetVacio;
	/**
	 * Counter for temporary ids of added level rows. It is only decremented and never reset, so
	 * across the form's life the ids run -1, -2, -3 and never repeat.
	 */
	private int idFalsoDetalle = 0;
	
	public static void main(String[] args){

	}
	
	/**
	 * Each constructor hands its arguments to JAMForm and then calls initialize(), so the panels
	 * are built and the data loaded before the constructor returns.
	 */
	public SocSyst05(){
		super();
		initialize();
	}
	
	public SocSyst05(String title){
		super(title);
		initialize();
	}
	
	public SocSyst05(String title, boolean resizable){
		super(title, resizable);
		initialize();
	}
	
	public SocSyst05(String title, boolean resizable, boolean closable){
		super(title,resizable,closable);
		initialize();
	}
	
	public SocSyst05(String title, boolean resizable, boolean closable, boolean maximizable) {
		super(title,resizable,closable,maximizable);
		initialize();
	}
	  
	public SocSyst05(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super( title, resizable, closable, maximizable, iconifiable);
		initialize();
	}
	
	private void initialize(){
		// getContainer_Frm() builds the whole panel tree here, so every input and grid field is
		// non-null before start() runs.
		this.setClass(this, 0, getContainer_Frm());
		start();
	}
	
	public void start(){
		try {
			// The three queries go in one getRowSets call and come back in the same order. Index 0
			// fills the selection grid; 1 and 2 use FIRST 0, so they bring only the column layout
			// of the header table and of the level grid.
			String arrSqls[] = new String[3];
			arrSqls[0] = "SELECT * FROM GRID_SOCSYST05";
			arrSqls[1] = "SELECT FIRST 0 * FROM SOCSYST05_CAB_ARBCABECERAS";
			arrSqls[2] = "SELECT FIRST 0 * FROM GRID_SOCSYST06";
			JAMRowSet rstRecibe[] = JAMClienteDB.getRowSets(arrSqls);
			this. rstTroncalVacio = rstRecibe[1];
			this.rstGrillaDetVacio = rstRecibe[2];
			rstCargaGrillaPrincipal(rstRecibe[0]);
		}catch(Exception ex){
			// Any failure here shows the message and disposes the form, since later Alta calls
			// copy these templates; errors inside rstCargaGrillaPrincipal are caught there and
			// never reach this handler.
			this.showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			this.dispose();
		}
	}
	
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		// The check runs before anything is loaded, and it is given the text to show when no
		// header is chosen.
		this.JAMValidaVista("Debe elegir una Cabecera de Clasificador");
		// The order matters: first reload rstTroncal and the level grid, then clear all inputs,
		// then fill the header inputs from the loaded row.
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_ALL);
	}

	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		// For an Alta, rstRecuperaTroncal takes empty copies. SCR_GRD is passed, and
		// rstMueveRowsetAPantalla has no case for it, so the freshly cleared inputs stay empty.
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_GRD);
	}

	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		// Baja loads and shows the selected header exactly as Modi does; the delete itself only
		// happens in EventoAceptaBaja.
		EventoModi(e);
	}

	public void EventoInforme(ButtonPressedEvent e) throws Exception {}

	public void EventoReporte(ButtonPressedEvent e) throws Exception {}

	public void EventoConsulta(ButtonPressedEvent e) throws Exception {}

	public void EventoErrorAltBajaModi() throws Exception {}

	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception{
		// rstValidaGets throws on a blank field or an empty level grid, so none of the steps below
		// run and rstTroncal is left untouched.
		rstValidaGets(SCR_ALL);
		// The new header is built on the insert row, inserted, and the cursor returned before the
		// group write. rstMuevePantallaARowset also sets ID_SOCSYST05, because the last button is
		// BTO_ALTA.
		this.rstTroncal.moveToInsertRow();
		rstMuevePantallaARowset(SCR_ALL);
		this.rstTroncal.insertRow();
		this.rstTroncal.moveToCurrentRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception{
		rstValidaGets(SCR_ALL);
		// Edits the row already loaded for getIdTroncal(). Because the last button isn't BTO_ALTA,
		// rstMuevePantallaARowset leaves ID_SOCSYST05 as it is.
		this.rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(SCR_ALL);
		this.rstTroncal.updateRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception{
		// Deletes the loaded header row; rstGrabaTroncal still sends the level rowset in the same
		// group.
		this.rstTroncal.deleteRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {}

	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {}

	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {}

	public void EventoCancela() {}

	public void EventoErrorCancelaAcepta() throws Exception {
		// After a failed acceptance, rstRecuperaTroncal rebuilds rstTroncal and the level grid,
		// from the database or from fresh empty copies when the last button was BTO_ALTA, and the
		// cursor then goes to the first row.
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(SCR_ALL);
		rstTroncal.first();
	}
	
	/**
	 * Sets rstTroncal and rebuilds grdDetalles through rstCargaGrilla with the matching level
	 * rowset, so header and levels always come from the same source: both from the database or
	 * both from the templates.
	 */
	public void rstRecuperaTroncal(int argFlag) throws Exception{
		JAMRowSet rstGrdTmp = null;
		// In an Alta, empty copies of the templates from start() are used; any other button
		// reloads the header and its detail rows for getIdTroncal(). rstMuevePantallaARowset
		// makes the same test, so both must agree.
		if(this.getLastButtonPressed() != BTO_ALTA){
			String arrSqls[] = new String[2];
			// The first query picks the header by ID_SOCSYST05; the second picks its levels by
			// RELA_SOCSYST05, both using the same getIdTroncal() value.
			arrSqls[0] = "SELECT * FROM SOCSYST05_CAB_ARBCABECERAS WHERE ID_SOCSYST05 = " + this.getIdTroncal();
			arrSqls[1] = "SELECT * FROM GRID_SOCSYST06 WHERE RELA_SOCSYST05 = " + this.getIdTroncal();
			JAMRowSet rstTmp[] =JAMClienteDB.getRowSets(arrSqls); 
			this.rstTroncal = rstTmp[0];
			rstGrdTmp = rstTmp[1];
		}else{
			this.rstTroncal = (JAMRowSet) rstTroncalVacio.createCopy();
			rstGrdTmp = (JAMRowSet) this.rstGrillaDetVacio.createCopy();
		}
		rstCargaGrilla(rstGrdTmp);
	}
	
	public void rstGrabaTroncal(int argFlag) throws Exception{
		// Header and levels go in one action group. CABECERA is keyed on ID_SOCSYST05 and DETALLE
		// on ID_SOCSYST06, and the DETALLE action names CABECERA as its header through
		// RELA_SOCSYST05.
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(rstTroncal, new String[]{"NAME=CABECERA;ID_SOCSYST05"});
		write.addAction(grdDetalles.getRowSetWrite(),
				        new String[]{"NAME=DETALLE;ID_SOCSYST06",
			                                "HEADER=CABECERA;RELA_SOCSYST05"});
		JAMClienteDB.setTransaction(write);
		// The selection grid is refreshed only after setTransaction returns; if the write throws,
		// it keeps its old rows.
		this.getSelectionGrid().refreshData();
	}
	
	public void rstMueveRowsetAPantalla(int argFlag)throws Exception{
		switch(argFlag){
			case SCR_ALL:
				// Only SCR_ALL has a case here; any other flag, such as the SCR_GRD from
				// EventoAlta, leaves the inputs as they are.
				rstTroncal.first();
				this.txtDescripcion.setText(rstTroncal.getString("SOCSYST05_DESCRI"));
				this.txtNotas.setText(rstTroncal.getString("SOCSYST05_NOTAS"));
				this.txtCodGrupo.setText(rstTroncal.getString("SOCSYST05_GRUPO"));
				// SOCSYST05_HARDCOD is stored as an int and turned into the check box state by
				// JAMConvBoolean; rstMuevePantallaARowset does the reverse conversion.
				this.chkHardCod.setSelected(JAMUtil.JAMConvBoolean(rstTroncal.getInt("SOCSYST05_HARDCOD")));
		}
	}
	
	public void rstMuevePantallaARowset(int argFlag) throws Exception{
		this.rstTroncal.first();
		// Only a new header gets its key here, taken from getIdTroncal(). On Modi the loaded
		// ID_SOCSYST05 is kept.
		if(this.getLastButtonPressed() == BTO_ALTA)rstTroncal.updateInt("ID_SOCSYST05", this.getIdTroncal());
		this.rstTroncal.updateString("SOCSYST05_DESCRI", this.txtDescripcion.getText());
		this.rstTroncal.updateString("SOCSYST05_NOTAS", this.txtNotas.getText());
		this.rstTroncal.updateString("SOCSYST05_GRUPO", this.txtCodGrupo.getText());
		this.rstTroncal.updateInt("SOCSYST05_HARDCOD", JAMUtil.JAMConvBoolean(this.chkHardCod.getSelectedObjects()));
		// SOCSYST05_FAPL is stamped with JAMLibKernel.getFecha() on every Alta and Modi
		// acceptance.
		this.rstTroncal.updateDateTime("SOCSYST05_FAPL", JAMLibKernel.getFecha());
	}
	
	public void rstLimpiaPantalla(int argFlag){
		switch(argFlag){
			// SCR_ALL has no break. It clears the header inputs and then falls through to clear
			// the level inputs as well, while SCR_GRD clears only the level inputs.
			case SCR_ALL:
				this.txtDescripcion.setText("");
				this.txtNotas.setText("");
				this.txtCodGrupo.setText("");
				this.chkHardCod.setSelected(false);
			case SCR_GRD:
				// Index -1 means no selection, which rstValidaGets(SCR_GRD) rejects until the user
				// picks again. Setting the check boxes to false fires their listeners, so both
				// labels turn to No.
				this.cboOrden.setSelectedIndex(-1);
				this.cboLongitud.setSelectedIndex(-1);
				this.txtDescriNivel.setText("");
				this.chkAccion.setSelected(false);
				this.chkPares.setSelected(false);
				break;
		}
	}
	
	public boolean rstValidaGets(int argFlag) throws Exception{
		switch(argFlag){
			case SCR_ALL:
				// Each pair holds a value and its label text, so the message names the empty
				// field. For example, a group code of two spaces trims to an empty string and the
				// message uses the text Cod. Grupo :.
				String aGetInputTexto[][] = new String[2][2];
				aGetInputTexto[0][0] = this.txtDescripcion.getText().trim();
				aGetInputTexto[0][1] = lblDescri.getText().trim();
				aGetInputTexto[1][0] = this.txtCodGrupo.getText().trim();
				aGetInputTexto[1][1] = this.lblGrupo.getText().trim();
				for(int i=0;i<aGetInputTexto.length;i++){
					if(aGetInputTexto[i][0].equalsIgnoreCase(""))throw new Exception("Debe ingresar el campos " + aGetInputTexto[i][1] + " solicitados");
				}
				// A header is accepted only when the detail grid holds at least one level row.
				if(this.grdDetalles.getInternalRowSet().getRowcount() == 0){
					throw new Exception("Debe ingresar por lo menos un Nivel de Clasificador");
				}
				break;
			case SCR_GRD:
					// The checks run in this order: Longitud, then Orden, then Descripcion Nivel.
					// Only the first missing value is reported.
					if(cboLongitud.getSelectedIndex() == -1)throw new Exception("Debe ingresar la Longitud");
					if(cboOrden.getSelectedIndex() == -1)throw new Exception("Debe ingresar el Orden de Linea");
					if(txtDescriNivel.getText().trim().equalsIgnoreCase(""))throw new Exception("Debe ingresar Descripcion del Nivel");
		}
		// Failures are thrown and never returned as false, so callers rely on the exception to
		// stop.
		return true;
	}
	
	/**
	 * Writes the level inputs into grdDetalles' rowset; true adds a row and false changes the
	 * current one. Nothing reaches the database here, because rstGrabaTroncal writes this rowset
	 * later. Any error, including a failed validation, is shown in a dialog and not passed on.
	 */
	private void rstGrabaGrillaDetalles(boolean logFlagAlta){
		JAMRowSet grdRowset = this.grdDetalles.getRowset();
		try{
		rstValidaGets(SCR_GRD);
		if(logFlagAlta){
			grdRowset.moveToInsertRow();
			// new detail rows get temporary negative ids until saved
			grdRowset.updateInt("ID_SOCSYST06", (--this.idFalsoDetalle));
		}else grdRowset.moveToCurrentRow();
		// RELA_SOCSYST05 links the level to its header. For an Alta it is the same getIdTroncal()
		// value that rstMuevePantallaARowset stores into ID_SOCSYST05.
		grdRowset.updateInt("RELA_SOCSYST05", this.getIdTroncal());
		// The level number is parsed from the chosen item's text, which relies on the JAMAddCombos
		// items printing as 1 to 10. For example, index 2 gives the item 3 and level 3.
		grdRowset.updateInt("SOCSYST06_NIVEL", new Integer(cboOrden.getItemAt(cboOrden.getSelectedIndex()).toString()));
		grdRowset.updateString("SOCSYST06_DESCRI", this.txtDescriNivel.getText());
		// The length is stored as a mask: index 4 means length 5 and the mask #####. The grid
		// click listener reverses this by taking the mask length minus one.
		grdRowset.updateString("SOCSYST06_MASCARA", rstGenerarMascara(this.cboLongitud.getSelectedIndex()+1));
		grdRowset.updateInt("SOCSYST06_ACCION", JAMUtil.JAMConvBoolean(this.chkAccion.getSelectedObjects()));
		grdRowset.updateInt("SOCSYST06_CANT_PARES", JAMUtil.JAMConvBoolean(this.chkPares.getSelectedObjects()));
		if(logFlagAlta){
			grdRowset.insertRow();
			grdRowset.moveToCurrentRow();
		}else grdRowset.updateRow();
		// SearchForNewRecords runs after the insert or update. Only the level inputs are then
		// cleared, so the header inputs stay as typed.
		this.grdDetalles.SearchForNewRecords();
		rstLimpiaPantalla(SCR_GRD);
		}catch(Exception ex){
			this.showDialog(ex.getMessage());
		}
	}
	
	/**
	 * Returns argLong # characters; for example, 3 gives ###. A length of zero or less gives an
	 * empty string.
	 */
	private String rstGenerarMascara(int argLong){
		String cReto = new String("");
		for(int i=1;i<=argLong;i++){
			cReto = cReto +  "#";
		}
		return cReto;
	}
	
	/**
	 * Sets up the selection grid: all columns are hidden, then only description, group and HARDCOD
	 * are shown, sorted by description. Errors are shown in a dialog, so start() carries on.
	 */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet){
		try{
			this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
			this.getSelectionGrid().setAllColumnsVisible(false);
			this.getSelectionGrid().addSortKey("SOCSYST05_DESCRI");
			this.getSelectionGrid().getColumn("SOCSYST05_DESCRI").setHeader("Descripcion");
			this.getSelectionGrid().getColumn("SOCSYST05_GRUPO").setHeader("Grupo");
			this.getSelectionGrid().getColumn("HARDCOD").setHeader("HardCod");
			this.getSelectionGrid().getColumn("SOCSYST05_DESCRI").setVisible(true);
			this.getSelectionGrid().getColumn("SOCSYST05_GRUPO").setVisible(true);
			this.getSelectionGrid().getColumn("HARDCOD").setVisible(true);
			this.getSelectionGrid().adjustcolumnWidht("SOCSYST05_DESCRI", 372);
			this.getSelectionGrid().adjustcolumnWidht("SOCSYST05_GRUPO"  , 60);
			this.getSelectionGrid().adjustcolumnWidht("HARDCOD"  , 60);
			this.getSelectionGrid().adjustcolumnWidht();
			this.getSelectionGrid().repaint();
			
		}catch(Exception ex){
			JAMUtil.showDialog(ex.getMessage());
		}
	}
	
	/**
	 * Puts argRowSet behind grdDetalles, shows only level and description, and sorts by level.
	 * Delete is turned off while the view and columns are set, and turned back on at the end.
	 */
	private void rstCargaGrilla(JAMRowSet argRowSet){
		this.grdDetalles.setAllowDelete(false);
		this.grdDetalles.setSortedView(new JAMSortedView(argRowSet, "SOCSYST06_DET_ARBNIVELES"));
		this.grdDetalles.setAllColumnsVisible(false);
		this.grdDetalles.addSortKey("SOCSYST06_NIVEL");
		this.grdDetalles.getColumn("SOCSYST06_NIVEL").setHeader("Nivel");
		this.grdDetalles.getColumn("SOCSYST06_DESCRI").setHeader("Descripcion");
		this.grdDetalles.getColumn("SOCSYST06_NIVEL").setVisible(true);
		this.grdDetalles.getColumn("SOCSYST06_DESCRI").setVisible(true);
		this.grdDetalles.adjustcolumnWidht("SOCSYST06_NIVEL", 60);
		this.grdDetalles.adjustcolumnWidht("SOCSYST06_DESCRI", 423);
		this.grdDetalles.adjustcolumnWidht();
		this.grdDetalles.setAllowDelete(true);
	}
	
	/**
	 * Root panel: header inputs at the top, level inputs at the bottom, and the level grid in the
	 * remaining centre.
	 */
	private JPanel getContainer_Frm() {
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setSize(500, 300);
			Container_Frm.add(getPnlCabecera(), BorderLayout.NORTH);
			Container_Frm.add(getPnlDetalle(), BorderLayout.SOUTH);
			Container_Frm.add(getGrdDetalles(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlDescripcionHard	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDescripcionHard() {
		// Like every panel and input getter here, it builds its component and children on the
		// first call and returns the same instance afterwards. The 2x1 grid stacks the description
		// above the HardCod and group row.
		if (pnlDescripcionHard == null) {
			pnlDescripcionHard = new JPanel();
			pnlDescripcionHard.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
			pnlDescripcionHard.setPreferredSize(new Dimension(500, 47));
			pnlDescripcionHard.add(getPnlDescripcion(), null);
			pnlDescripcionHard.add(getPnlHardcore(), null);
		}
		return pnlDescripcionHard;
	}

	/**
	 * This method initializes pnlHardcore	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlHardcore() {
		if (pnlHardcore == null) {
			pnlHardcore = new JPanel();
			pnlHardcore.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlHardcore.setPreferredSize(new Dimension(600, 21));
			lblHardCod = new JAMLabel();
			lblHardCod.setText("HardCod :");
			lblHardCod.setIconInput(1);
			lblHardCod.setPreferredSize(new Dimension(130, 21));
			pnlHardcore.add(lblHardCod, BorderLayout.WEST);
			// The label sits at the left, the check box in the middle and the group code input at
			// the right.
			pnlHardcore.add(getPnlChkHardcore(), BorderLayout.CENTER);
			pnlHardcore.add(getPnlCodigoGrupo(), BorderLayout.EAST);
		}
		return pnlHardcore;
	}

	/**
	 * This method initializes pnlDescripcion	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDescripcion() {
		if (pnlDescripcion == null) {
			pnlDescripcion = new JPanel();
			pnlDescripcion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDescripcion.setPreferredSize(new Dimension(600, 21));
			lblDescri = new JAMLabel();
			lblDescri.setText("Descripcion :");
			lblDescri.setIconInput(1);
			lblDescri.setPreferredSize(new Dimension(130, 21));
			pnlDescripcion.add(lblDescri, BorderLayout.WEST);
			pnlDescripcion.add(getTxtDescripcion(), BorderLayout.CENTER);
		}
		return pnlDescripcion;
	}

	/**
	 * This method initializes pnlGridNotas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlGridNotas() {
		if (pnlGridNotas == null) {
			pnlGridNotas = new JPanel();
			pnlGridNotas.setLayout(JAMUtil.JAMGridLayout(1, 1, 5, 5));
			pnlGridNotas.setPreferredSize(new Dimension(500, 47));
			pnlGridNotas.add(getPnlNotas(), null);
		}
		return pnlGridNotas;
	}

	/**
	 * This method initializes pnlChkHardcore	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlChkHardcore() {
		if (pnlChkHardcore == null) {
			pnlChkHardcore = new JPanel();
			pnlChkHardcore.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlChkHardcore.setPreferredSize(new Dimension(80, 21));
			pnlChkHardcore.add(getChkHardCod(), BorderLayout.WEST);
		}
		return pnlChkHardcore;
	}

	/**
	 * This method initializes pnlCodigoGrupo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCodigoGrupo() {
		if (pnlCodigoGrupo == null) {
				pnlCodigoGrupo = new JPanel();
			pnlCodigoGrupo.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlCodigoGrupo.setPreferredSize(new Dimension(250, 21));
			pnlCodigoGrupo.setSize(new Dimension(250, 21));
			lblGrupo = new JAMLabel();
			lblGrupo.setText("Cod. Grupo :");
			lblGrupo.setIconInput(1);
			lblGrupo.setPreferredSize(new Dimension(130, 21));
			pnlCodigoGrupo.add(lblGrupo, BorderLayout.WEST);
			pnlCodigoGrupo.add(getTxtCodGrupo(), BorderLayout.CENTER);
		}
		return pnlCodigoGrupo;
	}

	/**
	 * This method initializes pnlNotas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNotas() {
		if (pnlNotas == null) {
			pnlNotas = new JPanel();
			pnlNotas.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlNotas.setPreferredSize(new Dimension(500, 47));
			lblNotas = new JAMLabel();
			lblNotas.setText("Notas :");
			lblNotas.setIconInput(0);
			lblNotas.setPreferredSize(new Dimension(130, 21));
			pnlNotas.add(lblNotas, BorderLayout.WEST);
			pnlNotas.add(getTxtNotas(), BorderLayout.CENTER);
		}
		return pnlNotas;
	}

	/**
	 * This method initializes pnlCabecera	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCabecera() {
		if (pnlCabecera == null) {
			pnlCabecera = new JPanel();
			pnlCabecera.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCabecera.setPreferredSize(new Dimension(500, 99));
			pnlCabecera.add(getPnlDescripcionHard(), BorderLayout.NORTH);
			pnlCabecera.add(getPnlGridNotas(), BorderLayout.CENTER);
		}
		return pnlCabecera;
	}

	/**
	 * This method initializes pnlDetalle	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDetalle() {
		if (pnlDetalle == null) {
			pnlDetalle = new JPanel();
			// Three stacked rows: level description; order with length and Hermanos; and Nivel de
			// Accion with the add and update buttons.
			pnlDetalle.setLayout(JAMUtil.JAMGridLayout(3, 1, 5, 5));
			pnlDetalle.setPreferredSize(new Dimension(500, 73));
			pnlDetalle.add(getPnlDescripcionNivel(), null);
			pnlDetalle.add(getPnlNivelLongitud(), null);
			pnlDetalle.add(getPnlNivelBotones(), null);
		}
		return pnlDetalle;
	}

	/**
	 * This method initializes pnlDescripcionNivel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDescripcionNivel() {
		if (pnlDescripcionNivel == null) {
			pnlDescripcionNivel = new JPanel();
			pnlDescripcionNivel.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			lbDescriNivel = new JAMLabel();
			lbDescriNivel.setText("Descripcion Nivel :");
			lbDescriNivel.setIconInput(1);
			lbDescriNivel.setPreferredSize(new Dimension(130, 21));
			pnlDescripcionNivel.add(lbDescriNivel, BorderLayout.WEST);
			pnlDescripcionNivel.setPreferredSize(new Dimension(600, 21));
			pnlDescripcionNivel.add(getTxtDescriNivel(), BorderLayout.CENTER);
		}
		return pnlDescripcionNivel;
	}

	/**
	 * This method initializes pnlNivelLongitud	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNivelLongitud() {
		if (pnlNivelLongitud == null) {
			pnlNivelLongitud = new JPanel();
			pnlNivelLongitud.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlNivelLongitud.setPreferredSize(new Dimension(600, 21));
			lblOrden = new JAMLabel();
			lblOrden.setText("Nivel de Orden:");
			lblOrden.setIconInput(1);
			lblOrden.setPreferredSize(new Dimension(130, 21));
			pnlNivelLongitud.add(lblOrden, BorderLayout.WEST);
			pnlNivelLongitud.add(getPnlLongitudHermanos(), BorderLayout.EAST);
			pnlNivelLongitud.add(getCboOrden(), BorderLayout.CENTER);
		}
		return pnlNivelLongitud;
	}

	/**
	 * This method initializes pnlNivelBotones	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNivelBotones() {
		if (pnlNivelBotones == null) {
			pnlNivelBotones = new JPanel();
			pnlNivelBotones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlNivelBotones.setPreferredSize(new Dimension(700, 21));
			lblAccion = new JAMLabel();
			lblAccion.setText("Nivel de Accion ? :");
			lblAccion.setIconInput(1);
			lblAccion.setPreferredSize(new Dimension(130, 21));
			pnlNivelBotones.add(getPnlBotones(), BorderLayout.EAST);
			pnlNivelBotones.add(lblAccion, BorderLayout.WEST);
			pnlNivelBotones.add(getChkAccion(), BorderLayout.CENTER);
		}
		return pnlNivelBotones;
	}

	/**
	 * This method initializes pnlLongitudHermanos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlLongitudHermanos() {
		if (pnlLongitudHermanos == null) {
			pnlLongitudHermanos = new JPanel();
			pnlLongitudHermanos.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlLongitudHermanos.setPreferredSize(new Dimension(309, 21));
			lblLongitud = new JAMLabel();
			lblLongitud.setText("Longitud:");
			lblLongitud.setIconInput(1);
			lblLongitud.setPreferredSize(new Dimension(90, 21));
			pnlLongitudHermanos.add(lblLongitud, BorderLayout.WEST);
			pnlLongitudHermanos.add(getPnlHermanos(), BorderLayout.EAST);
			pnlLongitudHermanos.add(getCboLongitud(), BorderLayout.CENTER);
		}
		return pnlLongitudHermanos;
	}

	/**
	 * This method initializes pnlHermanos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlHermanos() {
		if (pnlHermanos == null) {
			pnlHermanos = new JPanel();
			pnlHermanos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlHermanos.setPreferredSize(new Dimension(160, 21));
			lblPares = new JAMLabel();
			lblPares.setText("Hermanos ? :");
			lblPares.setIconInput(1);
			lblPares.setPreferredSize(new Dimension(110, 21));
			pnlHermanos.add(lblPares, BorderLayout.WEST);
			pnlHermanos.add(getChkPares(), BorderLayout.CENTER);
		}
		return pnlHermanos;
	}

	/**
	 * This method initializes pnlBotones	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlBotones() {
		if (pnlBotones == null) {
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlBotones.setPreferredSize(new Dimension(214, 21));
			pnlBotones.add(getBtoAgrega(), BorderLayout.WEST);
			pnlBotones.add(getBtoActualiza(), BorderLayout.CENTER);
		}
		return pnlBotones;
	}

	/**
	 * This method initializes txtDescripcion	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescripcion() {
		if (txtDescripcion == null) {
			txtDescripcion = new JAMInputText(50);
		}
		return txtDescripcion;
	}

	/**
	 * This method initializes txtCodGrupo	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCodGrupo() {
		if (txtCodGrupo == null) {
			txtCodGrupo = new JAMInputText(3);
		}
		return txtCodGrupo;
	}

	/**
	 * This method initializes txtDescriNivel	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescriNivel() {
		if (txtDescriNivel == null) {
			txtDescriNivel = new JAMInputText(200);
		}
		return txtDescriNivel;
	}

	/**
	 * This method initializes txtNotas	
	 * 	
	 * @return JAMAreaTexto	
	 */
	private JAMAreaTexto getTxtNotas() {
		if (txtNotas == null) {
			txtNotas = new JAMAreaTexto();        
		}
		return txtNotas;
	}

	/**
	 * This method initializes cboOrden	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboOrden() {
		if (cboOrden == null) {
			cboOrden = new JAMCombo();
			// The items run from 1 to 10, so the selected index equals the level minus one; the
			// grid click listener and rstGrabaGrillaDetalles both rely on this.
			for(int i=1; i<=10;i++)cboOrden.addItem(JAMUtil.JAMAddCombos(new Integer(i).toString()));
		}
		return cboOrden;
	}

	/**
	 * This method initializes cboLongitud	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboLongitud() {
		if (cboLongitud == null) {
			cboLongitud = new JAMCombo();
			// The items run from 1 to 20, and index i stands for a mask length of i+1.
			for(int i=1; i<=20;i++)cboLongitud.addItem(JAMUtil.JAMAddCombos(new Integer(i).toString()));
		}
		return cboLongitud;
	}

	/**
	 * This method initializes chkHardCod	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkHardCod() {
		if (chkHardCod == null) {
			chkHardCod = new JCheckBox();
		}
		return chkHardCod;
	}

	/**
	 * This method initializes chkPares	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkPares() {
		if (chkPares == null) {
			chkPares = new JCheckBox();
			chkPares.setText("Si");
			// Starts selected with the text Si. The listener keeps the text in step, showing No
			// when JAMConvBoolean of getSelectedObjects() is 0; Swing returns null from
			// getSelectedObjects() for an unchecked box.
			chkPares.setSelected(true);
			chkPares.addItemListener(new ItemListener() { 
				public void itemStateChanged(ItemEvent e) {   
					if(JAMUtil.JAMConvBoolean(chkPares.getSelectedObjects()) == 0)chkPares.setText("No");
					else chkPares.setText("Si");
				}
			});
		}
		return chkPares;
	}

	/**
	 * This method initializes chkAccion	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkAccion() {
		if (chkAccion == null) {
			chkAccion = new JCheckBox();
			chkAccion.setText("Si");
			// Same pattern as chkPares; its value is stored as SOCSYST06_ACCION.
			chkAccion.setSelected(true);
			chkAccion.addItemListener(new ItemListener() { 
				public void itemStateChanged(ItemEvent e) {   
					if(JAMUtil.JAMConvBoolean(chkAccion.getSelectedObjects()) == 0)chkAccion.setText("No");
					else chkAccion.setText("Si");
				}
			});
		}
		return chkAccion;
	}

	/**
	 * This method initializes grdDetalles	
	 * 	
	 * @return JAMGrid	
	 */
	private JAMGrid getGrdDetalles() {
		if (grdDetalles == null) {
			grdDetalles = new JAMGrid();
			JTable tblGrilla = grdDetalles.retornaGrilla();
			tblGrilla.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					   try{
						   // The clicked row's ID_SOCSYST06 is looked up in the internal rowset,
						   // and that row fills the level inputs, ready for btoActualiza to write
						   // the edited values back.
						   JAMRowSet rstTmpDet = grdDetalles.getInternalRowSet();
						   rstTmpDet.find("ID_SOCSYST06", grdDetalles.getRowset().getInt("ID_SOCSYST06"));
						   try{
							   // Stored values map back to combo indices by subtracting one: level
							   // 3 gives index 2, and the mask ##### gives index 4. The inner
							   // catch reports conversion failures separately from a failure to
							   // read the grid.
							   cboOrden.setSelectedIndex(rstTmpDet.getInt("SOCSYST06_NIVEL") - 1);
							   cboLongitud.setSelectedIndex(rstTmpDet.getString("SOCSYST06_MASCARA").trim().length() - 1);
							   txtDescriNivel.setText(rstTmpDet.getString("SOCSYST06_DESCRI"));
							   chkAccion.setSelected(JAMUtil.JAMConvBoolean(rstTmpDet.getInt("SOCSYST06_ACCION")));
							   chkPares.setSelected(JAMUtil.JAMConvBoolean(rstTmpDet.getInt("SOCSYST06_CANT_PARES")));
						   }catch(Exception ex){
							   showDialog("Error al convertir total creditos");
						   }
    				   }catch(Exception ex){
    					 showDialog("Error al leer la grilla");
    				   }
                }
			});
			tblGrilla.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					super.keyPressed(e);
					// Pressing Delete in the grid clears only the level inputs; the header inputs
					// are left as they are.
					if(e.getKeyCode() == KeyEvent.VK_DELETE)rstLimpiaPantalla(SCR_GRD);
				}
			});
		}
		return grdDetalles;
	}

	/**
	 * This method initializes btoAgrega	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoAgrega() {
		if (btoAgrega == null) {
			btoAgrega = new JAMButtonAlta();
			btoAgrega.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Adds a new level row from the inputs through rstGrabaGrillaDetalles with
					// true.
					rstGrabaGrillaDetalles(true);
				}
			});
		}
		return btoAgrega;
	}

	/**
	 * This method initializes btoActualiza	
	 * 	
	 * @return JAMButtonModifica	
	 */
	private JAMButtonModifica getBtoActualiza() {
		if (btoActualiza == null) {
			btoActualiza = new JAMButtonModifica();
			btoActualiza.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// An update needs exactly one selected row. No selection and a count other
					// than one are rejected with separate messages before anything is written.
					if(grdDetalles.getSelectedRows() == null){
						showDialog("Debe Seleccionar una fila");
						return;
					}
					if(grdDetalles.getSelectedRows().length != 1){
						showDialog("Debe Seleccionar solo una fila");
						return;
					}
					rstGrabaGrillaDetalles(false);
				}
			});
		}
		return btoActualiza;
	}
}
