/*
 * Maintains a tree of report definitions (SOCSYST13_ARB_REPORTES) and each report's parameter rows
 * (the SOCSYST15 columns), on a form whose selection tree is built from VW_SOCSYST13. start loads
 * the level limits, the function lists and empty rowset templates; the tree can be filtered by
 * function with the filter button. The Alta, Modi and Baja events load the selected node into
 * rstTroncal and the parameter grid, then fill the screen; the matching Acepta events validate the
 * screen, copy it back into rstTroncal, and write header and grid together in one transaction.
 * Parameter rows are edited locally through the lower fields and the two grid buttons before that
 * write. EventoReporte opens the print dialogs for the selected node.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonModifica;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMNode;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocSyst13 extends JAMForm {

	private static final long serialVersionUID = 1L;

	/**
	 * Flag for the full path: load and fill every header and detail field, and clear the whole
	 * screen.
	 */
	public static final int SCR_ALL = 0;
	
	/**
	 * Flag for the new-node path in rstMueveRowsetAPantalla; in rstLimpiaPantalla it clears only
	 * the parameter-entry fields.
	 */
	public static final int SCR_ALTA = 1;

	/**
	 * Label of the tree's artificial root; it also appears as the parent "00 - Reportes" of
	 * top-level nodes, and EventoModi rejects a node whose description equals it.
	 */
	public static final String ROOT_ARB = "Reportes";

	private JPanel Container_Frm = null;

	private JPanel pnlDescripcionCodigo = null;

	private JPanel pnlProyecto = null;

	private JPanel pnlDescripcion = null;

	private JPanel pnlCodigoJerarquico = null;

	private JPanel pnlCodigoMascara = null;

	private JPanel pnlMascara = null;

	private JPanel pnlReporteTipo = null;

	private JPanel pnlReporte = null;

	private JPanel pnlFunciones = null;

	private JPanel pnlTipo = null;

	private JPanel pnlTroncal = null;

	private JPanel pnlOrdenado = null;

	private JPanel pnlOrdenadoPor = null;

	private JPanel pnlCabecera = null;

	private JPanel pnlDetalle = null;

	private JPanel pnlNombreOrden = null;

	private JPanel pnlDescripcionTipo = null;

	private JPanel pnlCampoBotones = null;

	private JPanel pnlOrden = null;

	private JPanel pnlDetalleTipo = null;

	private JPanel pnlBotones = null;
	
	private JPanel pnlFiltro = null;

	private JAMLabel lblTitulo = null;

	private JAMLabel lblDescripcion = null;

	private JAMLabel lblCodigoJerarquico = null;

	private JAMLabel lblCodigoNivel = null;

	private JAMLabel lblMascara = null;

	private JAMLabel lblTroncal = null;

	private JAMLabel lblDefaultOrderBy = null;

	private JAMLabel lblReporte = null;

	private JAMLabel lblTipo = null;

	private JAMLabel lblSocSyst04 = null;

	private JAMLabel lblOrden = null;

	private JAMLabel lblNombre = null;

	private JAMLabel lblDesc = null;

	private JAMLabel lblTipoG = null;

	private JAMLabel lblCampo = null;

	private JAMLabel lblExtension = null;
	
	private JAMLabel lblFuncion = null;

	private JAMInputText txtCodigoJerarquico = null;

	private JAMInputText txtDescripcion = null;

	private JAMInputText txtTroncal = null;

	private JAMInputText txtCodigoNivel = null;

	private JAMInputText txtMascara = null;

	private JAMInputText txtNombre = null;

	private JAMInputText txtDesc = null;

	private JAMInputText txtReporte = null;

	private JAMInputText txtCampo = null;
	
	private JAMAreaTexto txtDefaultOrderBy = null;

	private JAMCombo cboSocSyst04 = null;

	private JAMCombo cboOrden = null;

	private JAMCombo cboTipoG = null;

	private JAMCombo cboTipo = null;
	
	private JAMCombo cboFuncion = null;

	private JAMGrid grdOrden = null;

	private JAMButtonModifica BtoModifica = null;

	private JAMButtonAlta BtoAltas = null;

	private JAMNode LocalNode = null;

	private JAMButtonVe btoVe = null;

	/**
	 * Header row of the node being edited; rstRecuperaTroncal replaces it on every Alta, Modi or
	 * Baja, and every Acepta event writes through it.
	 */
	private JAMRowSet rstTroncal;

	/**
	 * Zero-row result of the FIRST 0 query, copied in rstRecuperaTroncal so that a new node starts
	 * from the right column layout.
	 */
	private JAMRowSet rstTroncalVacio;

	/**
	 * Tree rowset captured when an event starts; rstMueveRowsetAPantalla searches it by
	 * ID_SOCSYST13 for the node and its parent.
	 */
	private JAMRowSet rstArbol;

	/**
	 * Empty parameter-grid result (RELA_SOCSYST13 = -1), copied as the grid content for a new
	 * node.
	 */
	private JAMRowSet rstGrillaDetVacio;

	/**
	 * Id of the level definition, written to RELA_SOCSYST06 of the header row.
	 */
	private int idActNivel;

	/**
	 * Decremented before each use, so new parameter rows get -1, -2, -3 and so on for the lifetime
	 * of the form.
	 */
	private int idFalsoDet = 0; // es para que no se repita en la llave primaria

	/**
	 * Highest level defined for the REP classifier, read once in start; in SCR_ALTA a new node
	 * deeper than this is rejected.
	 */
	private int intMaxnivel;

	/**
	 * Also decides in rstValidaGets whether the report name may be left empty (allowed below level
	 * 5).
	 */
	private int intActnivel; //nivel real dentro del arbol

	private int intIDClasificador;

	/**
	 * Parent code and description shown in the title as " Padre : code - description".
	 */
	private String strCodigopadre;

	private String strDescripadre;

	private String strActDescri;
  
	/**
	 * Mask of the current level, only displayed in the read-only mask field.
	 */
	private String strActMascar;

	/**
	 * Code of the current node on modify; on a new node it is "00" or the highest sibling code.
	 */
	private String strActCodigo;

	/**
	 * The order must match the cboTipo indices and the L/P/R/S mapping in rstMueveRowsetAPantalla;
	 * only the first character is stored in SOCSYST13_TIPO.
	 */
	private String[] arrLista = { 
			"L - Local",
			"P - Proceso",
			"R - Remoto",
			"S - Servlet"};

	/**
	 * Filled with "1".."20" by getJcbOrden, so entry i is the text of cboOrden index i.
	 */
	private String[] arrOrden = new String[20];

	/**
	 * The first character is stored in SOCSYST15_PARAM_TIPO; getJcbTipoG loads only the first
	 * seven entries, so "w - Where" is never offered.
	 */
	private String[] arrTipo = { 
			"d - Double", 
			"e - Date",
			"f - Float", 
			"i - int", 
			"m - Timestamp", 
			"s - String", 
			"t - Time",
			"w - Where" };
	/**
	 * This is the default constructor
	 */
	public SocSyst13() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Building the container here also creates the header and grid components and arrOrden,
		// which later methods use through their fields.
		setClass(this, 1, getContainer_Frm());
		// Las siguientes lineas serve para personalizar las acciones de usuario
		// sobre el arbol
		getPnlFiltro();
		// The getPnlFiltro call above creates cboFuncion, and start sets its model directly
		// through the field, so the filter panel must exist before start runs.
		start();
	}

	/**
	 * Loads the form's lookup data in one round trip and installs the tree; any exception shows a
	 * dialog and closes the form.
	 */
	public void start() {
		try {
			// Id of the "REP" classifier; every query on level definitions (SOCSYST06) below is
			// restricted to it.
			intIDClasificador = rstRetornaIdClasificador("REP");

			// Query order fixes the array indices used below: 0 tree view, 1 maximum level, 2
			// functions, 3 empty header, 4 empty parameter grid.
			String[] arrSqls = { 
					"SELECT * FROM VW_SOCSYST13(-1)",
					"SELECT MAX(SOCSYST06_NIVEL) MAXNIVEL FROM SOCSYST06_DET_ARBNIVELES WHERE RELA_SOCSYST05 = "
					+ intIDClasificador, 
					"SELECT * FROM MEL_FUNCION_VW", 
					"SELECT FIRST 0 * FROM SOCSYST13_ARB_REPORTES",
					"SELECT * FROM GRID_SOCSYST15 WHERE RELA_SOCSYST13 = -1" 
			};
					
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			
			// The MAX query returns one row, so the cursor is moved onto it before reading.
			rstRecibe[1].first();

			intMaxnivel = rstRecibe[1].getInt("MAXNIVEL");
			
			// Both function combos are built on the same functions rowset: one filters the tree,
			// the other assigns the function of the report being edited.
			cboFuncion.setModel(new JAMComboView(rstRecibe[2], "ID_FUNCION", "DESCRIPCION", true));

			cboSocSyst04.setModel(new JAMComboView(rstRecibe[2], "ID_FUNCION", "DESCRIPCION", true));

			rstTroncalVacio = rstRecibe[3];

			rstGrillaDetVacio = rstRecibe[4];
					
			// The tree nests rows by linking RELA_SOCSYST13 to ID_SOCSYST13, labels nodes with
			// SOCSYST13_DESCRI, and puts them under a root named ROOT_ARB.
			JAMHierarchicalView hv = new JAMHierarchicalView(
					ROOT_ARB, 
					"ID_SOCSYST13",
					"RELA_SOCSYST13", 
					"SOCSYST13_DESCRI",
					rstRecibe[0]);

			// The filter panel (function combo and view button) goes into the form's header area,
			// above the tree.
			addCabPanel(getPnlFiltro());
			
			getSelectionTree().setHierarchicalView(hv);
		} catch (Exception ex) {
			JAMUtil.showDialog("Error General "
					+ JAMUtil.getCrlf()	+ ex.getMessage());
			dispose();
		}
	}

	// Eventos de Servicios
	public void EventoModi(ButtonPressedEvent e) throws Exception {

		// Modify and delete both start here: the node must be selected, single and not the root
		// before any data is loaded.
		JAMRowSet SearchRowSetLocal = getSearchRowset();
		LocalNode = getSelectionTree().getSelectedNode();
		rstArbol = getSelectionTree().getRowset();

		//Va cada rutina a su lugar
		if (SearchRowSetLocal == null) 
			throw new Exception ("Debe elegir una fila del Arbol");
		// Exactly one node: with several selected, LocalNode would not identify which row to edit.
		if (getSelectionTree().getAllSelectedNodes().length != 1)
			throw new Exception ("Seleccione solo un nodo del Arbol");
		if (LocalNode.getDescription().equalsIgnoreCase(ROOT_ARB))
			throw new Exception ("Error Funcional : No puede modificar ni Borrar el Root ni el Nivel WorkFlow");

		// The header rowset must be loaded before rstMueveRowsetAPantalla, which reads rstTroncal;
		// clearing between them resets fields the load does not set.
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);

		rstMueveRowsetAPantalla(SCR_ALL);
	}

	/**
	 * A new node is created under the selected node, or under the root when no tree row is
	 * selected but the root node is.
	 */
	public void EventoAlta(ButtonPressedEvent e) throws Exception  {
		JAMRowSet SearchRowSetLocal = getSearchRowset();
		LocalNode = getSelectionTree().getSelectedNode();
		rstArbol = getSelectionTree().getRowset();

		//Va cada rutina a su lugar
		if (SearchRowSetLocal == null && getSelectionTree().getSelectedNode() == null)
			throw new Exception ("Debe elegir una fila del Menu. El Root no es valido");

		// Default title for a top-level node; it is overwritten below when a tree row is selected,
		// e.g. " Padre :  01 - Ventas".
		lblTitulo.setText(" Padre :   00 - " + ROOT_ARB);
		if (SearchRowSetLocal != null) {
			lblTitulo.setText(" Padre :  " 
					+ SearchRowSetLocal.getString("SOCSYST13_CODIGO").trim()
					+ " - "
					+ SearchRowSetLocal.getString("SOCSYST13_DESCRI").trim());
		}

		// On Alta rstRecuperaTroncal takes the empty templates instead of querying.
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		
		rstMueveRowsetAPantalla(SCR_ALTA);
	}

	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		// Delete needs the same checks and screen as modify, so the user sees what is about to be
		// removed; EventoAceptaBaja performs the deletion.
		EventoModi(e);
	}

	/**
	 * Prints a report for the selected node: the first dialog picks the options, the output dialog
	 * shows the result, and the form event is cancelled in both outcomes shown below.
	 */
	public void EventoReporte(ButtonPressedEvent e) throws Exception {

		JAMRowSet SearchRowSetLocal = getSearchRowset();

		if (SearchRowSetLocal == null)
			throw new Exception ("Debe elegir una fila del Arbol");
		if (getSelectionTree().getAllSelectedNodes().length != 1)
			throw new Exception ("Seleccione solo un nodo del Arbol");
		
		// Se crea el Dialogo y se le pasan los filtros interesantes 
		JAMPrinterGrd PrinterGrd = new JAMPrinterGrd(
				ParamJAMIdFuncUsuario(),
				3,
				getSearchRowset().getInt("ID_SOCSYST13"));	
		// getButtonAceptar is read after setVisible returns, to tell acceptance from cancellation.
		PrinterGrd.setVisible(true); 

		JAMPrinterOut PrinterOut = null;
		//si se acepto
		if (PrinterGrd.getButtonAceptar()) {

	
			// Se limpia los parametros de la Consulta
			PrinterGrd.JAMParametersReset();
	
			
			// The function chosen in the filter combo becomes the FUNCION parameter; if the report
			// has no such parameter the method stops here without cancelling the event.
			if(!PrinterGrd.JAMParameters("FUNCION", "=", new Integer(cboFuncion.getId()).toString())){
				showDialog("No se localizo el parametro FUNCION");
				return;			
			}
			
			PrinterOut = new JAMPrinterOut(PrinterGrd);
			PrinterOut.setVisible(true);
			// Cancelling the event keeps the form in its current state after printing; the search
			// rowset is then re-read.
			e.setCancel(true);
			getSearchRowset().RefreshData();
		}
		else
			e.setCancel(true);
	}
	
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {

	} 
	
	public void EventoInforme(ButtonPressedEvent e) throws Exception {
		
	} 
	
	public void EventoErrorAltBajaModi() throws Exception {
	}

	/**
	 * Order matters: validation throws before the rowset is touched, and insertRow must come
	 * before the cursor returns to the current row and the transaction is sent.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		//valida Gets
		rstValidaGets(SCR_ALL);

		rstTroncal.moveToInsertRow();
		// Actualizamos los valores de Pantalla en el RowSet
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		//valida Gets
		rstValidaGets(SCR_ALL);

		// Returns the cursor from any insert row to the loaded header row before the screen values
		// are copied onto it.
		rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.updateRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
		// Deletes the loaded header row; the transaction also sends the grid's write rowset.
		rstTroncal.deleteRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {
	}
	
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {
	}

	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
	}

    public void EventoCancela() {
    }
    
    public void EventoErrorCancelaAcepta() throws Exception {
		// Discards pending changes, reloads the header and grid from the database and puts the
		// cursor back on the first row.
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(SCR_ALL);
		rstTroncal.first();
	}
	
	/**
	 * Modify and delete read the header and its parameter rows by getIdTroncal(); Alta uses fresh
	 * copies of the empty templates so that nothing from a previous edit is kept. Either way the
	 * grid is reloaded.
	 */
	public void rstRecuperaTroncal(int argFlag) throws Exception {
		//Recuperamos registro de la grilla detalle
		JAMRowSet rstGrdTmp = null;
		
		//Si me oprimieron cualquier boton que no sea alta traigo los datos.
		if (getLastButtonPressed() != BTO_ALTA){
			
			String[] arrSqls = {"SELECT * FROM SOCSYST13_ARB_REPORTES WHERE ID_SOCSYST13 = " + getIdTroncal(),
								"SELECT * FROM GRID_SOCSYST15 WHERE RELA_SOCSYST13 = " + getIdTroncal()};
			
			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);
			rstTroncal = rstTmp[0];
			rstGrdTmp = rstTmp[1];			
		}else{
			rstTroncal = (JAMRowSet)rstTroncalVacio.createCopy();
			rstGrdTmp = (JAMRowSet)rstGrillaDetVacio.createCopy();
		}

		// Cargamos la grilla detalle
		rstCargaGrilla(rstGrdTmp);		
	}

	/**
	 * Writes header and parameter rows in one transaction, refreshes the tree, then positions it:
	 * on Alta at LocalNode (the new node's parent), on Baja at the deleted node's parent,
	 * otherwise at the edited node.
	 */
	public void rstGrabaTroncal(int argFlag) throws Exception {

		// Grabamos Informacion
		JAMDataActionsGroup write = new JAMDataActionsGroup();

		// Header action named CABSOCSYST13 with key column ID_SOCSYST13.
		write.addAction(rstTroncal,
				new String[] {"NAME=CABSOCSYST13;ID_SOCSYST13"}); 

		// Detail action keyed by ID_SOCSYST15, tied by its HEADER entry to the CABSOCSYST13 action
		// through RELA_SOCSYST13, so grid rows, including those with negative temporary ids, are
		// sent together with their header.
		write.addAction(grdOrden.getRowSetWrite(), 
				new String[] {"NAME=DET;ID_SOCSYST15",
				"HEADER=CABSOCSYST13;RELA_SOCSYST13"});

		JAMClienteDB.setTransaction(write);

		// Refrescamos el Arbol
		getSelectionTree().refreshData();

		// Posicionamos el Arbol
		if (getLastButtonPressed() == BTO_ALTA)
			getSelectionTree().positionAtId(LocalNode.getId());
		else if (getLastButtonPressed() == BTO_BAJA) 
			getSelectionTree().positionAtId(LocalNode.fatherId());
		else {
			// After a plain modify the tree returns to the edited node.
			getSelectionTree().positionAtId(getIdTroncal());
		}
	}

	/**
	 * Fills the screen from the tree rowset and rstTroncal (SCR_ALL), or works out the level, mask
	 * and starting code for a new child (SCR_ALTA).
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
		switch (argFlag){
			case SCR_ALL:
			
				//Recupero Datos
				rstArbol.first();
				// The cursor is rewound before each find, so the search covers the whole tree
				// rowset and not just the rows after the current position.
				rstArbol.find("ID_SOCSYST13", LocalNode.getId());
				
				// Level data comes from the tree view's row for this node, not from rstTroncal.
				intActnivel = rstArbol.getInt("SOCSYST06_NIVEL");
				idActNivel = rstArbol.getInt("RELA_SOCSYST06");
				strActDescri = rstArbol.getString("SOCSYST06_DESCRI");
				strActMascar = rstArbol.getString("SOCSYST06_MASCARA");
				strActCodigo = rstArbol.getString("SOCSYST13_CODIGO");
				
				//Si tengo abuelo (si estoy en un nivel mas abajo del 1)
				if (LocalNode.fatherId() != 0){
					// fatherId 0 means the node sits directly under the root, handled in the else
					// branch.
					rstArbol.first();
					rstArbol.find("ID_SOCSYST13", LocalNode.fatherId());
					strCodigopadre = rstArbol.getString("SOCSYST13_CODIGO").trim();
					strDescripadre = rstArbol.getString("SOCSYST13_DESCRI").trim();
	
				}else{//si estoy en el primer nivel padre es el artificial ROOT_ARB
					// Top-level nodes show the artificial root as parent, e.g. " Padre :   00 -
					// Reportes".
					strCodigopadre = "00";
					strDescripadre = ROOT_ARB;
				}
				
				//Recurpero el resto del Rowset
				rstTroncal.first();

				// The stored name carries the seven-character ".jasper" suffix, e.g.
				// "ventas.jasper" (13 characters) becomes "ventas"; rstMuevePantallaARowset
				// appends it again on save.
				int nLongReporte = rstTroncal.getString("SOCSYST13_REPORTE").trim().length();
							
				// se quita la extension ".jasper"
				txtReporte.setText(rstTroncal.getString("SOCSYST13_REPORTE").trim().substring(0, nLongReporte - 7));
				lblTitulo.setText(" Padre :   " + strCodigopadre + " - " + strDescripadre);
				txtDescripcion.setText(rstTroncal.getString("SOCSYST13_DESCRI").trim());
				txtTroncal.setText(JAMUtil.JAMConvNullStr(rstTroncal.getString("SOCSYST13_TRONCAL")));
				txtDefaultOrderBy.setText(JAMUtil.JAMConvNullStr(rstTroncal.getString("SOCSYST13_DEFAULTORDERBY")));

				// Maps the stored letter to the cboTipo index in arrLista order; any other letter
				// leaves the index 0 set by rstLimpiaPantalla.
				String cTipo = rstTroncal.getString("SOCSYST13_TIPO");

				if (cTipo.equalsIgnoreCase("L"))
					cboTipo.setSelectedIndex(0);
				else if (cTipo.equalsIgnoreCase("P"))
					cboTipo.setSelectedIndex(1);
				else if (cTipo.equalsIgnoreCase("R"))
					cboTipo.setSelectedIndex(2);
				else if (cTipo.equalsIgnoreCase("S"))
					cboTipo.setSelectedIndex(3);

				txtCodigoJerarquico.setText(strActCodigo.trim());
				// The level code is what JAMFindeStr returns for the hierarchical code with ".";
				// if that is empty the whole code is used.
				txtCodigoNivel.setText(JAMUtil.JAMFindeStr(txtCodigoJerarquico.getText().trim(), true, "."));

				if (txtCodigoNivel.getText().equalsIgnoreCase(""))
					txtCodigoNivel.setText(txtCodigoJerarquico.getText());

				txtMascara.setText(strActMascar);
				lblDescripcion.setText(" " + strActDescri + " : ");
					
				// Selects the report's function in the edit combo by its id.
				cboSocSyst04.positionById(rstTroncal.getInt("RELA_SOCSYST04"));

				//solo podemos cambiar el codigo si no tenemos hijos
				if (LocalNode.getChildCount() == 0)
					txtCodigoNivel.setEditable(true);
				else
					txtCodigoNivel.setEditable(false);
			// Only a childless node may have its code edited.
			break;
			
			case SCR_ALTA :
				
				// rstArbol is null when nothing in the tree is selected (root), so the new node
				// goes to level 1; otherwise it goes one level below the selected node.
				if (rstArbol != null) {
					// Level of the new node is one below the selected node, e.g. selected at level
					// 2 gives 3; if the maximum level is 3, a level-2 parent is fine but a level-3
					// parent fails the check below.
					rstArbol.first();
					rstArbol.find("ID_SOCSYST13", LocalNode.getId()); 
					intActnivel = rstArbol.getInt("SOCSYST06_NIVEL");
					intActnivel++;
				} else 
					intActnivel = 1;
				
				if (intActnivel > intMaxnivel)
					throw new Exception ("Error Funcional : No se permiten mas Niveles");
				
				//recuperamos datos en pantalla
	
				String[] arrSqls = new String[2];

				// Reads the level definition (id, description, mask) for the new node's level
				// within the REP classifier.
				arrSqls[0] = "SELECT ID_SOCSYST06, SOCSYST06_DESCRI, SOCSYST06_MASCARA "
					+ "FROM SOCSYST06_DET_ARBNIVELES "
					+ "WHERE RELA_SOCSYST05=" + intIDClasificador + " AND "
					+ "SOCSYST06_NIVEL = " + intActnivel;
				
				// Code shown when the parent has no children yet; when it has, the second query
				// supplies the highest existing child code instead.
				strActCodigo = "00";

				// With no children arrSqls[1] stays null and only rstRecibe[0] is read below.
				if (LocalNode.getChildCount() != 0) {
					// si tengo hijos se busca el codigo maximo entre ellos
					if (intActnivel != 1) {//si no estoy en al primer nivel de niveles
						// Below level 1 the siblings share the parent's id in RELA_SOCSYST13; at
						// level 1 they have no parent, so the query matches NULL instead.
						arrSqls[1] = "SELECT MAX(SOCSYST13_CODIGO) AS MAXCODIGO FROM SOCSYST13_ARB_REPORTES " +
								"WHERE RELA_SOCSYST13 = " + LocalNode.getId();
					} else {
						//en el nivel 1 los nodos no tienen padre
						arrSqls[1] = "SELECT MAX(SOCSYST13_CODIGO) AS MAXCODIGO FROM SOCSYST13_ARB_REPORTES " +
								"WHERE RELA_SOCSYST13 IS NULL";
					}
				}					
				//Recuperamos info de la query
				JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
				
				rstRecibe[0].first();
			
				idActNivel = rstRecibe[0].getInt("ID_SOCSYST06");
				strActDescri = rstRecibe[0].getString("SOCSYST06_DESCRI");
				strActMascar = rstRecibe[0].getString("SOCSYST06_MASCARA");
				
				rstRecibe[0].close();
				
				if (LocalNode.getChildCount() != 0){
					rstRecibe[1].first();
					strActCodigo = rstRecibe[1].getString("MAXCODIGO");
					rstRecibe[1].close();
				}		
				
				lblDescripcion.setText(" " + strActDescri + " : ");
				// A new node's level code is always editable; txtCodigoJerarquico shows the
				// starting code for reference.
				txtCodigoNivel.setEditable(true);
				txtCodigoJerarquico.setText(strActCodigo);
				txtMascara.setText(strActMascar);

				break;
			}
	}

	/**
	 * Installs the given parameter rows in the grid and shows only order, type, name, field and
	 * description with fixed headers and widths; deletion is off while the view is replaced and is
	 * turned back on at the end.
	 */
	private void rstCargaGrilla(JAMRowSet argRowSet){
		grdOrden.setAllowDelete(false);
		grdOrden.setSortedView(new JAMSortedView(argRowSet, "SOCSYST15_DET_PARAM_REPORT"));
		
		// Every column is hidden first, so only the five listed here appear.
		grdOrden.setAllColumnsVisible(false);

		grdOrden.getColumn("SOCSYST15_ORDEN").setVisible(true);
		grdOrden.getColumn("SOCSYST15_PARAM_TIPO").setVisible(true);
		grdOrden.getColumn("SOCSYST15_PARAM_NOMBRE").setVisible(true);
		grdOrden.getColumn("SOCSYST15_CAMPO").setVisible(true);
		grdOrden.getColumn("SOCSYST15_DESCRI").setVisible(true);
		grdOrden.getColumn("SOCSYST15_ORDEN").setHeader("Orden");
		grdOrden.getColumn("SOCSYST15_PARAM_TIPO").setHeader("Tipo");
		grdOrden.getColumn("SOCSYST15_PARAM_NOMBRE").setHeader("Nombre");
		grdOrden.getColumn("SOCSYST15_CAMPO").setHeader("Campo");
		grdOrden.getColumn("SOCSYST15_DESCRI").setHeader("Descripcion");

		grdOrden.adjustcolumnWidht("SOCSYST15_ORDEN", 70);
		grdOrden.adjustcolumnWidht("SOCSYST15_PARAM_TIPO", 70);
		grdOrden.adjustcolumnWidht("SOCSYST15_PARAM_NOMBRE", 150);
		grdOrden.adjustcolumnWidht("SOCSYST15_CAMPO", 150);
		grdOrden.adjustcolumnWidht("SOCSYST15_DESCRI", 150);

		grdOrden.adjustcolumnWidht();
		
		grdOrden.setAllowDelete(true);	
	}
	
	/**
	 * Copies the screen into the current rstTroncal row; only on Alta are the key and parent set,
	 * and a parent id of 0 (the root) is stored as NULL.
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception {

		if (getLastButtonPressed() == BTO_ALTA) {
			rstTroncal.updateInt("ID_SOCSYST13", getIdTroncal());
			if (LocalNode.getId() == 0)
				rstTroncal.updateNull("RELA_SOCSYST13");
			else
				rstTroncal.updateInt("RELA_SOCSYST13", LocalNode.getId());			
		}

		// e.g. cboTipo index 2 is "R - Remoto", stored as "R".
		rstTroncal.updateString("SOCSYST13_TIPO", arrLista[cboTipo.getSelectedIndex()].substring(0, 1));
		// Puts back the suffix stripped when the screen was filled, e.g. "ventas" becomes
		// "ventas.jasper".
		rstTroncal.updateString("SOCSYST13_REPORTE", txtReporte.getText() + ".jasper");
		rstTroncal.updateInt("RELA_SOCSYST04", cboSocSyst04.getId());
		rstTroncal.updateInt("RELA_SOCSYST06", idActNivel);
		// The exclude and dynamic flags are always written as 0 from this form.
		rstTroncal.updateInt("SOCSYST13_EXCLUIR", 0);
		rstTroncal.updateInt("SOCSYST13_DINAMICO", 0);
		rstTroncal.updateString("SOCSYST13_DESCRI", txtDescripcion.getText());
		// The level code typed by the user, not the full hierarchical code, is stored in
		// SOCSYST13_CODIGO.
		rstTroncal.updateString("SOCSYST13_CODIGO", txtCodigoNivel.getText());
		rstTroncal.updateString("SOCSYST13_TRONCAL", txtTroncal.getText());
		rstTroncal.updateString("SOCSYST13_DEFAULTORDERBY", txtDefaultOrderBy.getText());
		rstTroncal.updateDateTime("SOCSYST13_FAPL", JAMLibKernel.getFecha());
	
	}

	/**
	 * Resets the input fields to empty text and the combos to their first entry.
	 */
	public void rstLimpiaPantalla(int argFlag) {

		switch (argFlag){
			// SCR_ALL falls through into SCR_ALTA, so a full clear also resets the detail-entry
			// fields.
			case SCR_ALL://ini case SCR_ALL
	
				txtDefaultOrderBy.setText("");
				txtDescripcion.setText("");
				txtTroncal.setText("");
				txtReporte.setText("");
				txtCodigoNivel.setText("");
				txtCodigoJerarquico.setText("");
	
				txtCampo.setText("");
				txtDesc.setText("");
				txtNombre.setText("");
	
				// The function combo is positioned by id 0 and then forced to index 0.
				cboSocSyst04.positionById(0);
				cboSocSyst04.setSelectedIndex(0);
				cboTipo.setSelectedIndex(0);
				cboTipoG.setSelectedIndex(0);
				cboOrden.setSelectedIndex(0);
			case SCR_ALTA://ini case SCR_ALTA
				txtCampo.setText("");
				txtDesc.setText("");
				txtNombre.setText("");
	
				cboTipoG.setSelectedIndex(0);
				cboOrden.setSelectedIndex(0);
			break;//fin case SCR_ALTA	
		}
	}


	/**
	 * Applies the parameter-entry fields to the grid rowset only: a new row with the next negative
	 * temporary id, or an update of the current row. The database is written later by
	 * rstGrabaTroncal; errors here are shown in a dialog, not thrown.
	 */
	private void rstGrabaGrillaDetSeguimiento(boolean logFlagAlta) {
		
		try {
			// Get RowSet
			JAMRowSet grdRowset = grdOrden.getRowset();

			if (logFlagAlta) {
				grdRowset.moveToInsertRow();
				grdRowset.updateInt("ID_SOCSYST15", --idFalsoDet);
			} else
				grdRowset.moveToCurrentRow();

			// Each parameter row is linked to the header through RELA_SOCSYST13, using
			// getIdTroncal().
			grdRowset.updateInt("RELA_SOCSYST13", getIdTroncal());
			// The order value is the combo text parsed back, e.g. index 4 gives "5" and 5.
			grdRowset.updateInt("SOCSYST15_ORDEN", Integer.parseInt(arrOrden[cboOrden.getSelectedIndex()]));
			// e.g. index 3 is "i - int", stored as "i".
			grdRowset.updateString("SOCSYST15_PARAM_TIPO", arrTipo[cboTipoG.getSelectedIndex()].substring(0, 1));
			grdRowset.updateString("SOCSYST15_PARAM_NOMBRE", txtNombre.getText());
			grdRowset.updateString("SOCSYST15_CAMPO", txtCampo.getText());
			grdRowset.updateString("SOCSYST15_DESCRI", txtDesc.getText());

			if (logFlagAlta) {
				grdRowset.insertRow();
				grdRowset.moveToCurrentRow();
			} else
				grdRowset.updateRow();

			// Lets the grid show the row just written, then the entry fields are cleared for the
			// next parameter.
			grdOrden.SearchForNewRecords();

			rstLimpiaPantalla(SCR_ALTA);
		} catch (Exception ex) {
			JAMUtil.showDialog(ex.getMessage());
		}
	}
	
	//rutina para validar los campos Gets
	public boolean rstValidaGets(int argFlag) throws Exception {
		
		/* Verifica los Campos input de texto */
		String[][] aGetInputTexto = new String[4][2];
		// aqui sólo registramos los campos JAMInput que queremos verificar
		// [0] value, [1] label
		aGetInputTexto[0][0] = txtDescripcion.getText().trim();
		// Each row pairs a trimmed value with its label text, and the label is used in the error
		// message.
		aGetInputTexto[0][1] = lblDescripcion.getText().trim();

		aGetInputTexto[1][0] = txtCodigoNivel.getText().trim();
		aGetInputTexto[1][1] = lblCodigoNivel.getText().trim();

		aGetInputTexto[2][0] = txtReporte.getText().trim();
		aGetInputTexto[2][1] = lblReporte.getText().trim();

		aGetInputTexto[3][0] = txtTroncal.getText().trim();
		aGetInputTexto[3][1] = lblTroncal.getText().trim();

		// An empty report name (index 2) is accepted only when the level is below 5, and then the
		// loop stops there, so Troncal is not checked in that case; e.g. at level 3 with no report
		// name the method goes on to the combo check, at level 5 it throws.
		for (int i = 0; i < aGetInputTexto.length; i++) 
			if (aGetInputTexto[i][0].equalsIgnoreCase("")){
				if (intActnivel >= 5 || i != 2 ) 
					throw new Exception (
							"Debe ingresar el campos "
							+ aGetInputTexto[i][1]
							+ " solicitados");
				else
					break;
			}
		
		//verificamos los combos
		int[] aGetInputComboInt = new int[1]; 
		// One combo is checked; the label array is sized from the id array so the two stay paired.
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];
		
		aGetInputComboInt[0] = cboSocSyst04.getId();	
		aGetInputComboStr[0] = lblSocSyst04.getText().trim();	

		// An id of -1 means no function has been chosen.
		if (aGetInputComboInt[0] == -1){
			throw new Exception (
					"Debe Seleccionar el Combo "
					+ aGetInputComboStr[0]
					+ " solicitados");
		}
		// Returns true on success; every failure is an exception, which aborts the calling Acepta
		// event before the rowset changes.
		return true;
	}
	
	/**
	 * Checks the parameter-entry fields before rstGrabaGrillaDetSeguimiento; unlike rstValidaGets
	 * it reports each problem in a dialog and returns false.
	 */
	private boolean rstValidaGrillaDetSeguimiento(boolean FlagAlta) throws Exception {		
		if (!FlagAlta) {
		
			// Modify acts on the grid's current row, so exactly one selected row is required.
			if (grdOrden.getSelectedRows() == null) {
				
				JAMUtil.showDialog("Debe seleccionar una fila");
				return false;
			} else if (grdOrden.getSelectedRows().length != 1) {
				
				JAMUtil.showDialog("Debe seleccionar solo una fila");
				return false;
			}
		}
		
		//lo intentamos localizar. si no es encontrado es nuevo
		if (FlagAlta  && grdOrden.getRowset().find("SOCSYST15_ORDEN", Integer.parseInt(arrOrden[cboOrden.getSelectedIndex()]))){
			JAMUtil.showDialog("El Campo Orden ya esta registrado");
			return false;
		}
		
		String[][] aGetInputTexto = new String[3][2];

		aGetInputTexto[0][0] = txtNombre.getText().trim();
		aGetInputTexto[0][1] = lblNombre.getText().trim();

		aGetInputTexto[1][0] = txtDesc.getText().trim();
		aGetInputTexto[1][1] = lblDesc.getText().trim();

		aGetInputTexto[2][0] = txtCampo.getText().trim();
		aGetInputTexto[2][1] = lblCampo.getText().trim();

		for (int i = 0; i < aGetInputTexto.length; i++) 
			if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
				JAMUtil.showDialog("Debe ingresar el campo "
							+ aGetInputTexto[i][1]
							+ " solicitado");
				return false;
			}
		
		return true;
	}
	
	/**
	 * This method initializes Container_Frm
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContainer_Frm() {
		// Header fields in the north, parameter grid in the centre, parameter-entry fields and
		// buttons in the south.
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			Container_Frm.setSize(600, 500);
			Container_Frm.add(getPnlCabecera(), BorderLayout.NORTH);
			Container_Frm.add(getgrdOrden(), BorderLayout.CENTER);
			Container_Frm.add(getPnlDetalle(), BorderLayout.SOUTH);

		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlDescripcionCodigo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDescripcionCodigo() {
		if (pnlDescripcionCodigo == null) {
			pnlDescripcionCodigo = new JPanel();
			pnlDescripcionCodigo.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
			pnlDescripcionCodigo.setPreferredSize(new Dimension(600, 99));
			pnlDescripcionCodigo.add(getPnlProyecto(), null);
			pnlDescripcionCodigo.add(getPnlDescripcion(), null);
			pnlDescripcionCodigo.add(getPnlCodigoJerarquico(), null);
			pnlDescripcionCodigo.add(getPnlCodigoMascara(), null);
		}
		return pnlDescripcionCodigo;
	}

	/**
	 * This method initializes pnlProyecto
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlProyecto() {
		if (pnlProyecto == null) {
			pnlProyecto = new JPanel();
			pnlProyecto.setLayout(JAMUtil.JAMBorderLayout(5,0));
			pnlProyecto.setPreferredSize(new Dimension(600, 21));
			lblTitulo = new JAMLabel(1);
			lblTitulo.setText(" JLabel : ");
			lblTitulo.setBorder(BorderFactory.createLineBorder(
					new Color(153, 204, 255), 1));
			pnlProyecto.add(lblTitulo, BorderLayout.CENTER);
		}
		return pnlProyecto;
	}

	/**
	 * This method initializes pnlDescripcion
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDescripcion() {
		if (pnlDescripcion == null) {
			pnlDescripcion = new JPanel();
			pnlDescripcion.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDescripcion.setPreferredSize(new Dimension(600, 21));
			lblDescripcion = new JAMLabel(1);
			lblDescripcion.setText("Descripcion : ");
			lblDescripcion.setIconInput(1);
			lblDescripcion.setPreferredSize(new Dimension(135,21));
			pnlDescripcion.add(lblDescripcion, BorderLayout.WEST);
			pnlDescripcion.add(getTxtDescripcion(), BorderLayout.CENTER);
		}
		return pnlDescripcion;
	}

	/**
	 * This method initializes pnlCodigoJerarquico
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCodigoJerarquico() {
		if (pnlCodigoJerarquico == null) {
			pnlCodigoJerarquico = new JPanel();
			pnlCodigoJerarquico.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCodigoJerarquico.setPreferredSize(new Dimension(600, 21));
			lblCodigoJerarquico = new JAMLabel();
			lblCodigoJerarquico.setText("Cod. Jerarquico : ");
			lblCodigoJerarquico.setIconInput(1);
			lblCodigoJerarquico.setPreferredSize(new Dimension(135,21));
			pnlCodigoJerarquico.add(lblCodigoJerarquico, BorderLayout.WEST);
			pnlCodigoJerarquico.add(getTxtCodigoJerarquico(),
					BorderLayout.CENTER);
		}
		return pnlCodigoJerarquico;
	}

	/**
	 * This method initializes pnlCodigoMascara
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCodigoMascara() {
		if (pnlCodigoMascara == null) {
			pnlCodigoMascara = new JPanel();
			pnlCodigoMascara.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCodigoMascara.setPreferredSize(new Dimension(600, 21));
			lblCodigoNivel = new JAMLabel();
			lblCodigoNivel.setText("Codigo Nivel : ");
			lblCodigoNivel.setIconInput(1);
			lblCodigoNivel.setPreferredSize(new Dimension(135,21));
			pnlCodigoMascara.add(lblCodigoNivel, BorderLayout.WEST);
			pnlCodigoMascara.add(getTxtCodigoNivel(), BorderLayout.CENTER);
			pnlCodigoMascara.add(getPnlMascara(), BorderLayout.EAST);
		}
		return pnlCodigoMascara;
	}

	/**
	 * This method initializes pnlMascara
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlMascara() {
		if (pnlMascara == null) {
			pnlMascara = new JPanel();
			pnlMascara.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlMascara.setPreferredSize(new Dimension(348, 21));
			lblMascara = new JAMLabel();
			lblMascara.setText("Mascara : ");
			lblMascara.setIconInput(1);
			lblMascara.setPreferredSize(new Dimension(135,21));
			pnlMascara.add(lblMascara, BorderLayout.WEST);
			pnlMascara.add(getTxtMascara(), BorderLayout.CENTER);
		}
		return pnlMascara;
	}

	/**
	 * This method initializes pnlReporteTipo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlReporteTipo() {
		if (pnlReporteTipo == null) {
			pnlReporteTipo = new JPanel();
			pnlReporteTipo.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
			pnlReporteTipo.setPreferredSize(new Dimension(600, 99));
			pnlReporteTipo.add(getPnlReporte(), null);
			pnlReporteTipo.add(getPnlFunciones(), null);
			pnlReporteTipo.add(getPnlTipo(), null);
			pnlReporteTipo.add(getPnlTroncal(), null);
		}
		return pnlReporteTipo;
	}

	/**
	 * This method initializes pnlReporte
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlReporte() {
		if (pnlReporte == null) {
			pnlReporte = new JPanel();
			pnlReporte.setLayout(JAMUtil.JAMBorderLayout(5,0));
			pnlReporte.setPreferredSize(new Dimension(600, 21));
			lblReporte = new JAMLabel();
			lblReporte.setText("Reporte : ");
			lblReporte.setIconInput(1);
			lblReporte.setPreferredSize(new Dimension(135,21));
			
			// Shows the ".jasper" suffix next to the report field, because the field holds the
			// name without it.
			lblExtension = new JAMLabel();
			lblExtension.setText(" .jasper ");
			lblExtension.setIconInput(2);
			lblExtension.setPreferredSize(new Dimension(135,21));

			pnlReporte.add(lblReporte, BorderLayout.WEST);
			pnlReporte.add(getTxtReporte(), BorderLayout.CENTER);
			pnlReporte.add(lblExtension, BorderLayout.EAST);
			
		}
		return pnlReporte;
	}

	/**
	 * This method initializes pnlFunciones
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlFunciones() {
		if (pnlFunciones == null) {
			pnlFunciones = new JPanel();
			pnlFunciones.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFunciones.setPreferredSize(new Dimension(600, 21));
			lblSocSyst04 = new JAMLabel();
			lblSocSyst04.setText("Funciones : ");
			lblSocSyst04.setIconInput(1);
			lblSocSyst04.setPreferredSize(new Dimension(135,21));
			pnlFunciones.add(lblSocSyst04, BorderLayout.WEST);
			pnlFunciones.add(getcboSocSyst04(), BorderLayout.CENTER);
		}
		return pnlFunciones;
	}

	/**
	 * This method initializes pnlTipo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTipo() {
		if (pnlTipo == null) {
			pnlTipo = new JPanel();
			pnlTipo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTipo.setPreferredSize(new Dimension(600, 21));
			lblTipo = new JAMLabel();
			lblTipo.setText("Tipo : ");
			lblTipo.setIconInput(1);
			lblTipo.setPreferredSize(new Dimension(135,21));
			pnlTipo.add(lblTipo, BorderLayout.WEST);
			pnlTipo.add(getjcbTipo(), BorderLayout.CENTER);
		}
		return pnlTipo;
	}

	/**
	 * This method initializes pnlTroncal
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTroncal() {
		if (pnlTroncal == null) {
			pnlTroncal = new JPanel();
			pnlTroncal.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTroncal.setPreferredSize(new Dimension(600, 21));
			lblTroncal = new JAMLabel();
			lblTroncal.setText("Troncal : ");
			lblTroncal.setIconInput(1);
			lblTroncal.setPreferredSize(new Dimension(135,21));
			pnlTroncal.add(lblTroncal, BorderLayout.WEST);
			pnlTroncal.add(getTxtTroncal(), BorderLayout.CENTER);
		}
		return pnlTroncal;
	}

	/**
	 * This method initializes pnlOrdenado
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlOrdenado() {
		if (pnlOrdenado == null) {
			pnlOrdenado = new JPanel();
			pnlOrdenado.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlOrdenado.setPreferredSize(new Dimension(600, 93));
			pnlOrdenado.add(getPnlOrdenadoPor(), null);
		}
		return pnlOrdenado;
	}

	/**
	 * This method initializes pnlOrdenadoPor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlOrdenadoPor() {
		if (pnlOrdenadoPor == null) {
			pnlOrdenadoPor = new JPanel();
			pnlOrdenadoPor.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlOrdenadoPor.setPreferredSize(new Dimension(600, 21));
			lblDefaultOrderBy = new JAMLabel();
			lblDefaultOrderBy.setText("Ordenado por : ");
			lblDefaultOrderBy.setIconInput(0);
			lblDefaultOrderBy.setPreferredSize(new Dimension(135,21));
			pnlOrdenadoPor.add(lblDefaultOrderBy, BorderLayout.WEST);
			pnlOrdenadoPor.add(getTxtDefaultOrderBy(),
					BorderLayout.CENTER);
		}
		return pnlOrdenadoPor;
	}

	/**
	 * This method initializes pnlCabecera
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCabecera() {
		if (pnlCabecera == null) {
			pnlCabecera = new JPanel();
			pnlCabecera.setLayout(JAMUtil.JAMGridLayout(3,1,5,5));
			// Stacks the three header blocks: description and codes, report, function, type and
			// Troncal, and the default order-by text.
			pnlCabecera.setPreferredSize(new Dimension(600, 312));
			pnlCabecera.add(getPnlDescripcionCodigo(), null);
			pnlCabecera.add(getPnlReporteTipo(), null);
			pnlCabecera.add(getPnlOrdenado(), null);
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
			pnlDetalle.setLayout(JAMUtil.JAMGridLayout(3,1,5,5));
			pnlDetalle.setPreferredSize(new Dimension(600, 73));
			pnlDetalle.add(getPnlNombreOrden(), null);
			pnlDetalle.add(getPnlDescripcionTipo(), null);
			pnlDetalle.add(getPnlCampoBotones(), null);
		}
		return pnlDetalle;
	}

	/**
	 * This method initializes pnlNombreOrden
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlNombreOrden() {
		if (pnlNombreOrden == null) {
			pnlNombreOrden = new JPanel();
			pnlNombreOrden.setLayout(JAMUtil.JAMBorderLayout(5,0));
			pnlNombreOrden.setPreferredSize(new Dimension(600, 21));
			lblNombre = new JAMLabel();
			lblNombre.setText("Nombre : ");
			lblNombre.setIconInput(0);
			lblNombre.setPreferredSize(new Dimension(135,21));
			pnlNombreOrden.add(lblNombre, BorderLayout.WEST);
			pnlNombreOrden.add(getPnlOrden(), BorderLayout.EAST);
			pnlNombreOrden.add(getTxtNombre(), BorderLayout.CENTER);
		}
		return pnlNombreOrden;
	}

	/**
	 * This method initializes pnlDescripcionTipo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDescripcionTipo() {
		if (pnlDescripcionTipo == null) {
			pnlDescripcionTipo = new JPanel();
			pnlDescripcionTipo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDescripcionTipo.setPreferredSize(new Dimension(600, 21));
			lblDesc = new JAMLabel();
			lblDesc.setText("Descripcion : ");
			lblDesc.setIconInput(0);
			lblDesc.setPreferredSize(new Dimension(135,21));
			pnlDescripcionTipo.add(lblDesc, BorderLayout.WEST);
			pnlDescripcionTipo.add(getPnlDetalleTipo(), BorderLayout.EAST);
			pnlDescripcionTipo.add(getTxtDesc(), BorderLayout.CENTER);
		}
		return pnlDescripcionTipo;
	}

	/**
	 * This method initializes pnlCampoBotones
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCampoBotones() {
		if (pnlCampoBotones == null) {
			pnlCampoBotones = new JPanel();
			pnlCampoBotones.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCampoBotones.setPreferredSize(new Dimension(600, 21));
			pnlCampoBotones.add(getPnlBotones(), BorderLayout.EAST);
			lblCampo = new JAMLabel();
			lblCampo.setText("Campo : ");
			lblCampo.setIconInput(0);
			lblCampo.setPreferredSize(new Dimension(135,21));
			pnlCampoBotones.add(lblCampo, BorderLayout.WEST);
			pnlCampoBotones.add(getTxtCampo(), BorderLayout.CENTER);
		}
		return pnlCampoBotones;
	}

	/**
	 * This method initializes pnlOrden
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlOrden() {
		if (pnlOrden == null) {
			pnlOrden = new JPanel();
			pnlOrden.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlOrden.setPreferredSize(new Dimension(298, 21));
			lblOrden = new JAMLabel();
			lblOrden.setText("Orden : ");
			lblOrden.setIconInput(0);
			lblOrden.setPreferredSize(new Dimension(135,21));
			pnlOrden.add(lblOrden, BorderLayout.WEST);
			pnlOrden.add(getJcbOrden(), BorderLayout.CENTER);
		}
		return pnlOrden;
	}

	/**
	 * This method initializes pnlDetalleTipo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDetalleTipo() {
		if (pnlDetalleTipo == null) {
			pnlDetalleTipo = new JPanel();
			pnlDetalleTipo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDetalleTipo.setPreferredSize(new Dimension(298, 21));
			lblTipoG = new JAMLabel();
			lblTipoG.setText("Tipo : ");
			lblTipoG.setIconInput(0);
			lblTipoG.setPreferredSize(new Dimension(135,21));
			pnlDetalleTipo.add(lblTipoG, BorderLayout.WEST);
			pnlDetalleTipo.add(getJcbTipoG(), BorderLayout.CENTER);
		}
		return pnlDetalleTipo;
	}

	/**
	 * This method initializes pnlBotones
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlBotones() {
		if (pnlBotones == null) {
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlBotones.setPreferredSize(new Dimension(298, 21));
			pnlBotones.add(getBtoAltas(), BorderLayout.WEST);
			pnlBotones.add(getBtoModifica(), BorderLayout.CENTER);
		}
		return pnlBotones;
	}

	/**
	 * This method initializes pnlFiltro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFiltro() {
		if (pnlFiltro == null) {
			pnlFiltro = new JPanel();
			// Function filter, view button at its right; start adds this panel to the form's
			// header.
			pnlFiltro.setLayout(JAMUtil.JAMBorderLayout(3,5));
			pnlFiltro.setPreferredSize(new Dimension(600, 21));
			lblFuncion = new JAMLabel();
			lblFuncion.setPreferredSize(new Dimension(100, 21));
			lblFuncion.setHorizontalAlignment(SwingConstants.LEFT);
			lblFuncion.setText("Funcion : ");
			lblFuncion.setIconInput(1);
			lblFuncion.setBorder(BorderFactory.createLineBorder(
					new Color(153, 204, 255), 1));
			pnlFiltro.add(lblFuncion, BorderLayout.WEST);
			pnlFiltro.add(getCboFuncion(), BorderLayout.CENTER);
			pnlFiltro.add(getBtoVe(), BorderLayout.EAST);
		}
		return pnlFiltro;
	}

	/**
	 * This method initializes txtReporte
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtReporte() {
		if (txtReporte == null) {
			txtReporte = new JAMInputText(50);
		}
		return txtReporte;
	}

	/**
	 * This method initializes txtMascara
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtMascara() {
		if (txtMascara == null) {
			txtMascara = new JAMInputText();
			// Filled from the level definition, so it is read-only.
			txtMascara.setEditable(false);
			txtMascara.setHorizontalAlignment(JTextField.CENTER);
		}
		return txtMascara;
	}

	/**
	 * This method initializes txtTroncal
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtTroncal() {
		if (txtTroncal == null) {
			txtTroncal = new JAMInputText(50);
		}
		return txtTroncal;
	}

	/**
	 * This method initializes txtNombre
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtNombre() {
		if (txtNombre == null) {
			txtNombre = new JAMInputText(50);
		}
		return txtNombre;
	}

	/**
	 * This method initializes txtDesc
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtDesc() {
		if (txtDesc == null) {
			txtDesc = new JAMInputText(50);
		}
		return txtDesc;
	}

	/**
	 * This method initializes txtCampo
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtCampo() {
		if (txtCampo == null) {
			txtCampo = new JAMInputText(50);
		}
		return txtCampo;
	}
	private JAMInputText getTxtDescripcion() {
		if (txtDescripcion == null) {
			txtDescripcion = new JAMInputText(100);
		}
		return txtDescripcion;
	}
	/**
	 * This method initializes txtCodigoJerarquico
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtCodigoJerarquico() {
		if (txtCodigoJerarquico == null) {
			txtCodigoJerarquico = new JAMInputText();
			txtCodigoJerarquico.setHorizontalAlignment(JTextField.CENTER);
			// Read-only: it shows the code computed in rstMueveRowsetAPantalla, while the editable
			// level code is in txtCodigoNivel.
			txtCodigoJerarquico.setEditable(false);
		}
		return txtCodigoJerarquico;
	}

	/**
	 * This method initializes txtCodigoNivel
	 * 
	 * @return javax.swing.JTextField
	 */
	private JAMInputText getTxtCodigoNivel() {
		if (txtCodigoNivel == null) {
			txtCodigoNivel = new JAMInputText(50);
		}
		return txtCodigoNivel;
	}
		
	private JAMAreaTexto getTxtDefaultOrderBy(){
		if (txtDefaultOrderBy == null) {
			txtDefaultOrderBy = new JAMAreaTexto();
		}
		return txtDefaultOrderBy;
	}
	private JAMCombo getcboSocSyst04() {
		if (cboSocSyst04 == null) 
			cboSocSyst04 = new JAMCombo();
		return cboSocSyst04;
	}
	
	/**
	 * This method initializes cboTipo
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JAMCombo getjcbTipo() {
		// Items are added in arrLista order, which the index-based mappings rely on.
		if (cboTipo == null) {
			cboTipo = new JAMCombo();

			cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[0]));
			cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[1]));
			cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[2]));
			cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[3]));
		}
		return cboTipo;
	}

	/**
	 * This method initializes cboOrden
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JAMCombo getJcbOrden() {
		if (cboOrden == null) {
			cboOrden = new JAMCombo();

			// Fills arrOrden as a side effect, so the combo must be created before any method
			// reads arrOrden; the container build in initialize does this.
			for (int i = 0; i < 20; i++) 
				cboOrden.addItem(JAMUtil.JAMAddCombos(
						arrOrden[i] = String.valueOf(i + 1)));
		}
		return cboOrden;
	}
	
	/**
	 * This method initializes cboTipoG
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JAMCombo getJcbTipoG() {
		if (cboTipoG == null) {
			cboTipoG = new JAMCombo();

			// Loads the first seven arrTipo entries, indices 0 to 6, matching the letter mapping
			// in the grid's click handler.
			for (int i = 0; i < 7; i++) 
				cboTipoG.addItem(JAMUtil.JAMAddCombos(arrTipo[i]));
		}
		return cboTipoG;
	}
	
	private JAMCombo getCboFuncion(){
		if (cboFuncion == null) {
			cboFuncion = new JAMCombo();
		}
		
		return cboFuncion;
	}
	
	/**
	 * This method initializes BtoAltas	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoAltas() {
		if (BtoAltas == null) {
			BtoAltas = new JAMButtonAlta();
			BtoAltas.setPreferredSize(new Dimension(135,21));
			// Adds a parameter row to the grid after validation; the database write waits for the
			// form's accept.
			BtoAltas.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					try {
						if (rstValidaGrillaDetSeguimiento(true))
							rstGrabaGrillaDetSeguimiento(true);
					} catch (Exception ex) {
						JAMUtil.showDialog(ex.getMessage());
					}
				}
			});
		}
		
		return BtoAltas;
	}

	/**
	 * This method initializes BtoModifica	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonModifica	
	 */
	private JAMButtonModifica getBtoModifica() {
		if (BtoModifica == null) {
			BtoModifica = new JAMButtonModifica();
			// Updates the grid's current parameter row after validation.
			BtoModifica.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					try {
						if (rstValidaGrillaDetSeguimiento(false))
							rstGrabaGrillaDetSeguimiento(false);
					} catch (Exception ex) {
						JAMUtil.showDialog(ex.getMessage());
					}
				}
			});
		}
		return BtoModifica;
	}

	private JAMGrid getgrdOrden() {
		if (grdOrden == null) {
			grdOrden = new JAMGrid();
			grdOrden.setBorder(BorderFactory.createLineBorder(
					new Color(153, 204, 255), 3));
			grdOrden.setSize(new Dimension(52, 112));

			JTable tblGrilla = grdOrden.retornaGrilla();

			// A click copies the grid rowset's current row into the entry fields, ready for
			// modify.
			tblGrilla.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					try {
						txtNombre.setText(grdOrden.getRowset().getString("SOCSYST15_PARAM_NOMBRE"));
						txtCampo.setText(grdOrden.getRowset().getString("SOCSYST15_CAMPO"));
						txtDesc.setText(grdOrden.getRowset().getString("SOCSYST15_DESCRI"));

						String cTipo = grdOrden.getRowset().getString("SOCSYST15_PARAM_TIPO");

						// Maps the type letter to the cboTipoG index in arrTipo order; any other
						// letter leaves the combo unchanged.
						if (cTipo.equalsIgnoreCase("d"))
							cboTipoG.setSelectedIndex(0);
						else if (cTipo.equalsIgnoreCase("e"))
							cboTipoG.setSelectedIndex(1);
						else if (cTipo.equalsIgnoreCase("f"))
							cboTipoG.setSelectedIndex(2);
						else if (cTipo.equalsIgnoreCase("i"))
							cboTipoG.setSelectedIndex(3);
						else if (cTipo.equalsIgnoreCase("m"))
							cboTipoG.setSelectedIndex(4);
						else if (cTipo.equalsIgnoreCase("s"))
							cboTipoG.setSelectedIndex(5);
						else if (cTipo.equalsIgnoreCase("t"))
							cboTipoG.setSelectedIndex(6);

						int orden = grdOrden.getRowset().getInt("SOCSYST15_ORDEN");

						// Order n selects index n - 1, e.g. 5 selects index 4; values outside 1 to
						// 20 leave the combo unchanged.
						for (int i = 0; i < 20; i++) {
							if (orden == i + 1) {
								cboOrden.setSelectedIndex(i);
							}
						}
					} catch (Exception ex) {
						JAMUtil.showDialog("Error al leer Seguimiento "
										+ ex.getMessage());
					}
				}
			});

			tblGrilla = grdOrden.retornaGrilla();

			tblGrilla.addKeyListener(new KeyAdapter() { // con la tecla Supr/Del
                        // se limpian los campos del detalle
								public void keyPressed(KeyEvent e) {
									// The Delete key only clears the parameter-entry fields; it
									// does not touch the grid rows.
									if (e.getKeyCode() == KeyEvent.VK_DELETE) {
										try {
											rstLimpiaPantalla(SCR_ALTA);
										} catch (Exception ex) {
											JAMUtil.showDialog(ex.getMessage());
										}
									}
								}
			});
		}
		return grdOrden;
	}

	/**
	 * This method initializes btoVe
	 * 
	 * @return mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe
	 */
	private JAMButtonVe getBtoVe() {
		if (btoVe == null) {
			btoVe = new JAMButtonVe();
			btoVe.setPreferredSize(new Dimension(32, 21));
			btoVe.setText("");
			btoVe.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						
						String[] arrSqls = new String[1];
						
						// Id -1 means no function chosen, so the whole tree is reloaded; otherwise
						// only reports whose RELA_SOCSYST04 equals the chosen function are kept.
						if (cboFuncion.getId() == -1){
							arrSqls[0] = "SELECT * FROM VW_SOCSYST13(-1)";
						}else{
							arrSqls[0] = "SELECT * FROM VW_SOCSYST13(-1) "
							+ "WHERE RELA_SOCSYST04 = " + cboFuncion.getId();
						}

						JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);

						JAMHierarchicalView hv = new JAMHierarchicalView(
								ROOT_ARB, "ID_SOCSYST13",
								"RELA_SOCSYST13", "SOCSYST13_DESCRI",
								rstTmp[0]);
						
						// Replaces the tree with the filtered view built on the same id, parent
						// and description columns as in start.
						getSelectionTree().setHierarchicalView(hv);
					} catch (Exception ex) {
						JAMUtil.showDialog(ex.getMessage());
					}
				}
			});
		}
		return btoVe;
	}


}
