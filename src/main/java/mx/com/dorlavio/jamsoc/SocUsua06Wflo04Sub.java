/*
 * Edits one node of a menu tree and the function permissions attached to it, as a sub-form placed
 * inside either a user menu form or an organization menu form. start loads the tree rows for the
 * parent form's current id, and on its first call also loads the function repository that the two
 * tree combos share. The Alta, Modi and Baja handlers load the node's SOCUSUA05 permission rows
 * into rstSocUsua05, clear the controls and copy the node into them. The matching Acepta handlers
 * validate the controls, copy them back into rstTroncal and rstSocUsua05, and send everything as
 * one JAMDataActionsGroup transaction. Unsaved permission and report rows get negative ids from
 * two counters, so report rows can point at a permission row that has no real id yet.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;

import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormSub;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Holds both the screen and its editing state: the rowsets loaded for the current node live in
 * fields and are read again by the Acepta handlers, so a node must be loaded through EventoAlta,
 * EventoModi or EventoBaja before any Acepta handler runs.
 */
public class SocUsua06Wflo04Sub extends JAMFormSub {

	private static final long serialVersionUID = 2L;
	
	//------------------------------------------------
	// Tipos de menu
	//------------------------------------------------
	private static final int MENU_USUARIO      = 0;
	/**
	 * Chooses which parent form getIdTroncalFormMain and getThisCall read from; it is set only by
	 * the two constructors that take a parent.
	 */
	private static final int MENU_ORGANIZACION = 1;
	
	//------------------------------------------------
	// Indices del combo de seguridad
	//------------------------------------------------
	private static final int SEGU_ALTA  = 0;
	/**
	 * Positions of the entries in cboSeguridad, which getCboSeguridad fills from arrSeguridad in
	 * array order, so each index must match the arrSeguridad element at the same position;
	 * doCargaSocUsua05AccesosYSeguridad selects these indexes to rebuild the security list from
	 * the saved flags.
	 */
	private static final int SEGU_MODI  = 1;
	private static final int SEGU_BAJA  = 2;
	private static final int SEGU_CONS  = 3;
	private static final int SEGU_REPO  = 4;
	private static final int SEGU_INFO  = 5;
	private static final int SEGU_FRM01 = 6;
	private static final int SEGU_FRM02 = 7;
	private static final int SEGU_FRM03 = 8;
	private static final int SEGU_FRM04 = 9;
	private static final int SEGU_FRM05 = 10;
	
	//------------------------------------------------
	// Declaracion de objetos de instancia
	//------------------------------------------------
    private SocUsua06 socUsua06  = null;
    /**
     * At most one of socUsua06 and socWflo04 is set, depending on the constructor used; the one
     * that is not set stays null.
     */
    private SocWflo04 socWflo04  = null;
	/**
	 * Root panel of the sub-form, built on demand and handed to setClass in initialize; building
	 * it creates every other control through the lazy getters.
	 */
	private JPanel    Container_Frm = null;
	private JPanel    pnlDescripcion = null;
	private JPanel    pnlCodigoJerarquico = null;
	private JPanel    pnlMascara = null;
	private JPanel    pnlCodigoNivel = null;
	private JPanel    pnlInputArbol = null;
	private JPanel    pnlFunciones = null;
	private JPanel    pnlTop = null;
	private JPanel    pnlAccesosTab = null;
	private JPanel    pnlReportesTab = null;
	private JPanel    pnlSeguridadTab = null;
	private JPanel    pnlSeguridadTabTop = null;
	private JPanel    pnlAccesosTabTop = null;
	private JPanel    pnlReportesTop = null;
	private JPanel    pnlAccesosTabTopFiltro = null;
	private JPanel    pnlParametrosTab = null;
	private JPanel    pnParametrosTop = null;
	
	private JAMLabel     lblTitulo = null;
	private JAMLabel     lblDescripcion = null;
	private JAMLabel     lblCodigoJerarquico = null;
	private JAMLabel     lblCodigoMenu = null;
	private JAMLabel     lblFuncion = null;
	private JAMLabel     lblMascara = null;
	private JAMLabel     lblAccesos = null;
	private JAMLabel     lblReportes = null;
	private JAMLabel     lblSeguridad = null;
	private JAMLabel     lblParametros = null;
	private JAMInputText txtDescripcion = null;
	private JAMInputText txtCodigoJerarquico = null;
	private JAMInputText txtCodigoNivel = null;
	private JAMInputText txtMascara = null;

	/**
	 * Its model is replaced on every call to doEventsCboFuncionesRstRecuperaTroncalReportes with
	 * the reports available for the chosen function.
	 */
	private JAMCombo     cboReportes = null;
	/**
	 * Its model is rebuilt for the chosen function by
	 * doEventsCboFuncionesRstRecuperaTroncalReportes, so it must be positioned only after that
	 * reload.
	 */
	private JAMCombo     cboParametros = null;
	private JAMCombo     cboSeguridad = null;
	private JAMCombo     cboOrden = null;
	
	/**
	 * Both tree combos get their own view over the same function repository rowset, which start
	 * loads once.
	 */
	private JAMComboTree cboFunciones = null;
	private JAMComboTree cboAccesos = null;
	/**
	 * Marks whether the node carries a function; its item listener enables or disables the
	 * function controls and resets them whenever the checked state changes.
	 */
	private JCheckBox    chkFuncion = null;
	private JAMTab       tabPropiedades = null;
	private JAMButtonAlta btoSeguridadAlta = null;
	private JAMButtonAlta btoAccesosAlta = null;
	private JAMButtonAlta btoReportesAlta = null;
	private JAMList         lstSeguridad = null;
	private JAMList         lstAccesos = null;
	/**
	 * Its write rowset is saved as SOCUSUA07 under the permission row through the HEADER=SOCUSUA05
	 * link in rstGrabaTroncal.
	 */
	private JAMGrid         grdReportes = null;
	/**
	 * The tree's search rowset, taken in rstRecuperaTroncal; the Acepta handlers insert, update or
	 * delete through it.
	 */
	private JAMRowSet 		rstTroncal = null;
	/**
	 * Permission rows of the current node, loaded in rstRecuperaTroncal; the code reads only its
	 * first row and branches on a row count of 0 or 1.
	 */
	private JAMRowSet 		rstSocUsua05 = null;
	
	//------------------------------------------------
	// Declaracion de variables
	//------------------------------------------------
	private int               intTipoDeMenu = MENU_USUARIO;
	/**
	 * Pre-decremented before each use, so the unsaved permission rows of one form instance get ids
	 * -1, -2, -3 and so on, never repeating.
	 */
	private int               idFalsoSocUsua05 = 0;
	/**
	 * Same scheme as idFalsoSocUsua05 for the ID_SOCUSUA07 of report rows added in
	 * doEventsBtoReportes: the first one added gets -1, the next -2.
	 */
	private int               idFalsoDetOut = 0;
    /**
     * Set to true at the end of initialize and cleared inside start, so only the first start also
     * reads PRD_SOCSYST04 and builds the two function tree models.
     */
    private boolean           logPrimeraVez = false;
    /**
     * The first three characters of each entry ("A -", "M -", "1 -" and so on) are the prefix that
     * doGrabaSocUsua05AccesosYSeguridad matches with startsWith; the order must stay in step with
     * the SEGU_ constants.
     */
    private String[]          arrSeguridad = { "A - Alta (Nuevos datos)",
    		                                   "M - Modificacion (Corrige datos existentes)",
    		                                   "B - Baja (Elimina datos)",
    		                                   "C - Consulta (Filtro de datos para acceder a los mismos)",
    		                                   "R - Reporte (Listados de informacion de las actividades)",
    		                                   "I - Informe (Informacion gerencial)",
    		                                   "1 - Grupo/Seccion de pantalla",
    		                                   "2 - Grupo/Seccion de pantalla",
    		                                   "3 - Grupo/Seccion de pantalla",
    		                                   "4 - Grupo/Seccion de pantalla",
    		                                   "5 - Grupo/Seccion de pantalla" };
    /**
     * getCboOrden writes the same "1" to "5" values back into this array; the chosen value becomes
     * the "(n) " prefix of each access entry.
     */
    private String[]          arrOrden = { "1", "2", "3", "4", "5"};

	/**
	 * This is the default constructor
	 */
	public SocUsua06Wflo04Sub() {
		super();
		initialize();
	}
	
	/**
	 * Constructor para el menu de usuario
	 */
	public SocUsua06Wflo04Sub(SocUsua06 argThis) {
		// The parent is stored and intTipoDeMenu is set before initialize runs, so later calls to
		// getIdTroncalFormMain read the id from socUsua06.
		super(argThis);
		socUsua06 = argThis;
		intTipoDeMenu = MENU_USUARIO;
		initialize();
	}
	
	/**
	 * Constructor para el menu de organizacion
	 */
	public SocUsua06Wflo04Sub(SocWflo04 argThis) {
		super(argThis);
		socWflo04 = argThis;
		intTipoDeMenu = MENU_ORGANIZACION;
		initialize();
	}
	
	/**
	 * This method initializes this
	 */
	public void initialize() {
		// The size is set even when running in the designer; everything after the getInDeveloper
		// check is skipped there, so no controls or buttons are built in that case.
		setSize(new Dimension(58, 55));
		
		// In the designer the form is left empty and logPrimeraVez stays false, so start would not
		// load the function repository.
		if (getInDeveloper()==true)
			return;
		
		//------------------------------------------------------------
		// Lenamos el formulario
		//------------------------------------------------------------
		setClass(this, 1, getContainer_Frm());
		
		//------------------------------------------------------------
		// Ponemos los captions invisibles y los botones visibles
		//------------------------------------------------------------
		setCaptionsAreVisible(false);
		// Only the first three form buttons are shown. This class uses BTO_ALTA and BTO_BAJA.
		setAllButtonsVisible(false);
		// The form buttons are hidden first and then these three are shown, so any other buttons
		// the base form offers stay hidden.
		setButtonVisible(BTO_ALTA,true);
		setButtonVisible(BTO_MODI,true);
		setButtonVisible(BTO_BAJA,true);
		
		// Arms start to load the function repository on its first call.
		logPrimeraVez = true;

	}
	
	/**
	 * Reloads the menu tree for the parent form's current id, loads the function repository on the
	 * first call only, and enables the three edit buttons only when that id is positive. Any
	 * failure is shown in a dialog instead of being thrown.
	 */
	public void start() {
		
		try {

	  		  //------------------------------------------------------------
	  		  // Leemos el arbol del menu y, la primera vez, las funciones
	  		  //------------------------------------------------------------
		      String arrSql[] = null;
		      
		      // On the first call two queries run in one getRowSets call, so arrRst[1] exists only
		      // when logPrimeraVez is true; the later block that reads arrRst[1] checks the same
		      // flag.
		      if (logPrimeraVez) {
		    	      arrSql = new String[2];
		    	      
		    	      arrSql[0]  = "SELECT RELA_SOCSYST06, RELA_SOCUSUA04, RELA_SOCUSUA03, ID_SOCUSUA04, SOCUSUA04_CODIGO, SOCUSUA04_DESCRI, SOCSYST06_NIVEL, " +
		    	                   "SOCSYST06_DESCRI, SOCSYST06_MASCARA, rela_socsyst04, rela_socsyst14 FROM GRID_TREE_SOCUSUA04 WHERE RELA_SOCUSUA03 = " + getIdTroncalFormMain() +
		    	                   " ORDER BY SOCUSUA04_CODIGO";
		    	      arrSql[1]  = "SELECT * FROM PRD_SOCSYST04";
		      } else {
		    	      // After the first call only the tree query runs and the function combos keep
		    	      // the models they already have.
		    	      arrSql = new String[1];

		    	      arrSql[0]  = "SELECT RELA_SOCSYST06, RELA_SOCUSUA04, RELA_SOCUSUA03, ID_SOCUSUA04, SOCUSUA04_CODIGO, SOCUSUA04_DESCRI, SOCSYST06_NIVEL, " +
		    	                   "SOCSYST06_DESCRI, SOCSYST06_MASCARA, rela_socsyst04, rela_socsyst14 FROM GRID_TREE_SOCUSUA04 WHERE RELA_SOCUSUA03 = " + getIdTroncalFormMain() +
		    	                   " ORDER BY SOCUSUA04_CODIGO";
		      }
		      
		      // The returned rowsets follow the order of arrSql, so arrRst[0] is the tree and
		      // arrRst[1] is the repository.
		      JAMRowSet arrRst[] = JAMClienteDB.getRowSets(arrSql);

		      //------------------------------------------------------------
		      // Leemos el menu como un JAMHierarchicalView()
		      //------------------------------------------------------------
	 	      getSelectionTree().setHierarchicalView(new JAMHierarchicalView("root","ID_SOCUSUA04", "RELA_SOCUSUA04","SOCUSUA04_DESCRI",arrRst[0]));

	 	      //------------------------------------------------------------
	 	      // Leemos el repositorio de funciones. La clase es PADRE-HIJO 
	 	      //------------------------------------------------------------
	 	      if (logPrimeraVez) {
	 	    	      // Cleared inside the guard, before the models are built; if building a model
	 	    	      // throws, the repository query is not repeated on the next start.
	 	    	      logPrimeraVez = false;
	 	    	      
	 	    	      // Each combo gets its own hierarchical view, but both views are built over
	 	    	      // the same arrRst[1] rowset.
	 	    	      cboFunciones.SetModel(new JAMHierarchicalView("Repositorio de Funciones", "ID_SOCSYST04", "RELA_SOCSYST04", "SOCSYST04_DESCRI", arrRst[1]));
		    	      cboAccesos.SetModel(new JAMHierarchicalView("Repositorio de Funciones", "ID_SOCSYST04", "RELA_SOCSYST04", "SOCSYST04_DESCRI", arrRst[1]));
	 	      }
	
		      //------------------------------------------------------------
		      // Recuperamos esos valores, si son 0 (CERO) entonces no hay menu
		      // inicial
		      //------------------------------------------------------------
	 	      if ( getIdTroncalFormMain() <= 0 ) {
	 	   	    // A parent id of 0 or less means no menu is chosen in the parent form, so adding,
	 	   	    // changing or deleting nodes is switched off until start runs again with a
	 	   	    // positive id.
	 	   	    setButtonEnabled(BTO_ALTA, false);
	  		    setButtonEnabled(BTO_MODI, false);
	  		    setButtonEnabled(BTO_BAJA, false);
		      } else {
		        setButtonEnabled(BTO_ALTA, true);
		  	    setButtonEnabled(BTO_MODI, true);
		  	    setButtonEnabled(BTO_BAJA, true);
		      }
		      
	 		  // Runs on every start after the tree view has been replaced, so the tree action is
	 		  // set up again for the newly loaded rows.
	 		  getTreeAction().rstSetupActionTree("MNU", "SOCUSUA04_ARB_MENUS");

		} catch (Exception ex) {
		    // The exception is not thrown further, so the buttons keep whatever state they had
		    // before the failing step.
		    showDialog("No se pude leer el menu ERROR: " + ex.getMessage());
		}

	}
	
	/**
	 * Prepares the screen for a change: after the view check it refuses top nodes, then loads,
	 * clears and fills the screen in that order. The order matters, because rstLimpiaPantalla
	 * reads rstSocUsua05 loaded by rstRecuperaTroncal, and rstMueveRowsetAPantalla then sets the
	 * controls it has just cleared.
	 */
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		
		//------------------------------------------------------------
		// Validamos la vista (si hay datos que mostrar)
		//------------------------------------------------------------
		JAMValidaVista("Debe elegir una fila del Arbol");
			
		// A node whose fatherId is 0 cannot be changed here; setCancel(true) stops the action and
		// the method returns before anything is loaded.
		if ( getSelectionTree().getSelectedNode().fatherId() == 0 ) {
			JAMUtil.showDialog("Debe elegir un nivel mas abajo del menu. Puede modificar otros que dependan de este.");
			e.setCancel(true);
			return;
		}
		
		//------------------------------------------------------------
		// Recuperamos el resto de las transacciones que sean necesarias
		//------------------------------------------------------------
		rstRecuperaTroncal(0);
		
		//------------------------------------------------------------
		// Limpiamos la pantalla que se manejara por el formulario GET
		//------------------------------------------------------------
		rstLimpiaPantalla(0);
		
		//------------------------------------------------------------
		// Movemos el rowsetActual a la pantalla que se maneja por el  
		// fomulario DAO (donde estamos en realidad)
		//------------------------------------------------------------
		rstMueveRowsetAPantalla(0);

	}
	
	/**
	 * Prepares the screen for a new node under the selected one. It passes -1 to
	 * rstMueveRowsetAPantalla, which fills only the title, level description, code and mask
	 * labels, because -1 falls to the switch default; the inputs stay blank from
	 * rstLimpiaPantalla.
	 */
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		
		//------------------------------------------------------------
		// Validamos la vista (si hay datos que mostrar)
		//------------------------------------------------------------
		JAMValidaVista("Debe elegir una fila del Arbol");
		
		//------------------------------------------------------------
		// Vemos si el raparejo puede agregar niveles
		//------------------------------------------------------------
		if ( getSelectionTree().getSelectedNode().fatherId() == -1 ) {
			// A node whose fatherId is -1 cannot take new children; the action is cancelled before
			// any rowset is loaded.
			JAMUtil.showDialog("Debe elegir un nivel mas abajo para agregar un nuevo punto de menu");
			e.setCancel(true);
			return;
		}
		
		//------------------------------------------------------------
		// Recuperamos el resto de las transacciones que sean necesarias
		//------------------------------------------------------------
		rstRecuperaTroncal(0);

 		//------------------------------------------------------------
 		// Limpiamos la pantalla que se manejara por el formulario GET
 		//------------------------------------------------------------
 		rstLimpiaPantalla(0);
		
		//------------------------------------------------------------
		// Movemos el rowsetActual a la pantalla que se maneja por el  
		// fomulario DAO
		//------------------------------------------------------------
		rstMueveRowsetAPantalla(-1);
		
	}
	
	/**
	 * Reuses the change preparation, so a deletion is refused for the same nodes and shows the
	 * same loaded data before it is confirmed; a cancel set inside EventoModi applies to the
	 * deletion too.
	 */
	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		//------------------------------------------------------------
		// Se valida y se carga igual que en la modificacion
		//------------------------------------------------------------
		EventoModi(e);
		return;
	}
	
	public void EventoErrorAltBajaModi() throws Exception {
	}
	
	public void EventoInforme(ButtonPressedEvent e) throws Exception {
		
	}
	
	public void EventoReporte(ButtonPressedEvent e) throws Exception {

	}
	
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {
		
	}
	
	/**
	 * rstValidaGets throws on bad input, so when validation fails nothing is inserted or written.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		
		//------------------------------------------------------------
		// Validamos todos los capturados
		//------------------------------------------------------------
		rstValidaGets(0);

		//------------------------------------------------------------
		// Activamos el MoveToInsertRow()
		//------------------------------------------------------------
		rstTroncal.moveToInsertRow();
		
		// Called while rstTroncal is on its insert row, so the updateInt and updateNull calls on
		// rstTroncal inside rstMuevePantallaARowset fill the new node row.
		rstMuevePantallaARowset(0);
		
		// insertRow adds the new node and moveToCurrentRow leaves the insert row before the write
		// group reads the rowset.
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		
		//------------------------------------------------------------
		// Grabamos en la base de datos
		//------------------------------------------------------------
        rstGrabaTroncal(0);

	}
	
	/**
	 * Same validation as in EventoAceptaAlta; an exception here stops the change before any rowset
	 * is touched.
	 */
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		
		//------------------------------------------------------------
		// Validamos todos los capturados
		//------------------------------------------------------------
		rstValidaGets(0);

		//------------------------------------------------------------
		// Nos movemos al CURRENT row
		//------------------------------------------------------------
		rstTroncal.moveToCurrentRow();
		
		// With rstTroncal back on its current row, the copied values overwrite the node loaded in
		// EventoModi rather than an insert row.
		rstMuevePantallaARowset(0);
		
		//------------------------------------------------------------
		// Afectamos al RST actual y dejamos el rst en la fila
		// que se paro
		//------------------------------------------------------------
		rstTroncal.updateRow();
		
		//------------------------------------------------------------
		// Grabamos en la base de datos
		//------------------------------------------------------------
        rstGrabaTroncal(0);

	}
	
	/**
	 * No validation runs for a deletion; the current node row is removed and written at once.
	 */
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {

		//------------------------------------------------------------
		// Borramos el registro actual y grabamos la informacion con
		// solo ese cambio
		//------------------------------------------------------------
		rstTroncal.deleteRow();
		// In a Baja, rstGrabaTroncal sends only the SOCUSUA04 action, so only this
		// deletion is written.
		rstGrabaTroncal(0);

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
		
	}
		
	/**
	 * argFlag is not read. The node row comes from getSearchRowset, and its ID_SOCUSUA04 selects
	 * the permission rows that belong to it.
	 */
	public void rstRecuperaTroncal(int argFlag) throws Exception {

		//------------------------------------------------------------
		// Recuperamos la transaccion de SocUsua04 y las funciones
		// de SocUsua05 que dependen de ella
		//------------------------------------------------------------
		rstTroncal = getSearchRowset();
		
		// One query is sent as an array because JAMClienteDB.getRowSets takes a batch; arrRst[0]
		// is its only result.
		String[] arrSql = new String[1];
		
		arrSql[0] = "SELECT RELA_SOCUSUA03, RELA_SOCUSUA04, RELA_SOCSYST04, ID_SOCUSUA05, SOCUSUA05_BTO_ALT, SOCUSUA05_BTO_DEL, SOCUSUA05_BTO_MOD, SOCUSUA05_BTO_CON, SOCUSUA05_BTO_REP, SOCUSUA05_BTO_INF, " +
				    "SOCUSUA05_FRM_01, SOCUSUA05_FRM_02, SOCUSUA05_FRM_03, SOCUSUA05_FRM_04, SOCUSUA05_FRM_05, " +
				    "SOCUSUA05_ACCESO_01, SOCUSUA05_ACCESO_02, SOCUSUA05_ACCESO_03, SOCUSUA05_ACCESO_04, SOCUSUA05_ACCESO_05, " +
				    "RELA_SOCSYST14 FROM SOCUSUA05_DEP_FUNCIONES WHERE RELA_SOCUSUA04 = " + rstTroncal.getInt("ID_SOCUSUA04");

		// rstSocUsua05 is replaced on every call, so any unsaved permission edits from an earlier
		// load are dropped.
		JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
		rstSocUsua05 = arrRst[0];
		
	}

	/**
	 * Builds one transaction. The node rowset is always its first action, keyed by ID_SOCUSUA04;
	 * the permission and report rowsets follow only when the last button pressed was not Baja, and
	 * each one names its parent table in a HEADER entry.
	 */
	public void rstGrabaTroncal(int argFlag) throws Exception {

		//------------------------------------------------------------
		// Montamos el grupo y dejamos que se encarge de grabar o afectar 
		// a nivel base de datos los campos de la pantalla
		//------------------------------------------------------------
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		
		//------------------------------------------------------------
		// Agregamos la tabla padre
		//------------------------------------------------------------
        write.addAction(getTreeAction().getRowSetWrite(), new String[] { "NAME=SOCUSUA04;ID_SOCUSUA04" });
        
        //-----------------------------------------------------------------------------------
        // Si no es BAJA: con la funcion activa se graban los permisos y los reportes;
        // con la funcion desactivada solo se graba el registro de permisos existente
        // (que ya fue borrado en rstMuevePantallaARowset)
        //-----------------------------------------------------------------------------------
        if ( ! ( getLastButtonPressed() == BTO_BAJA ) ) {
        	   // JAMConvBoolean of getSelectedObjects gives 1 here when the box is checked; then
        	   // the permission rowset and the report grid are both written.
        	   if ( JAMUtil.JAMConvBoolean(chkFuncion.getSelectedObjects()) == 1 ) {
        		   //------------------------------------------------------------
        		   // Agregamos la tabla de los permisos de usuario
        		   //------------------------------------------------------------
                   write.addAction(rstSocUsua05, new String[] { "NAME=SOCUSUA05;ID_SOCUSUA05","HEADER=SOCUSUA04;RELA_SOCUSUA04"});
                   
                   //------------------------------------------------------------
                   // Agregamos la tabla de los REPORTES Adicionales
                   //------------------------------------------------------------
                   write.addAction(grdReportes.getRowSetWrite(), new String[] { "NAME=SOCUSUA07;ID_SOCUSUA07","HEADER=SOCUSUA05;RELA_SOCUSUA05"});
            	   
        	   } else {
        		   // With the box unchecked and no permission row present, only the node row is
        		   // written, and the report grid is never sent in this branch.
        		   if (rstSocUsua05.getRowcount() == 1) {
                       //------------------------------------------------------------
                       // Agregamos la tabla de los permisos de usuario
                       //------------------------------------------------------------
                       write.addAction(rstSocUsua05, new String[] { "NAME=SOCUSUA05;ID_SOCUSUA05","HEADER=SOCUSUA04;RELA_SOCUSUA04"});
        		   }
        		   
        	   }
        }

        //------------------------------------------------------------
        // Grabamos en la base de datos
        //------------------------------------------------------------
        JAMClienteDB.setTransaction(write);
        // Marks the tree action for a refresh after the transaction has been sent.
        getTreeAction().setRefreshTransaction();

	}

	/**
	 * Positions the tree action on this sub-form first, so getTitulo, getDescriNivel, getCodigo
	 * and getMascara describe the selected node. Only flag 0 copies the editable fields and
	 * permissions; any other value stops after the labels.
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
		
		//------------------------------------------------------------
		// Posicionamos la transaccion del arbol
		//------------------------------------------------------------
		getTreeAction().setPositionTransaction(this);
        
		// These four header values are filled for every flag, including the -1 that EventoAlta
		// passes.
		lblTitulo.setText(getTreeAction().getTitulo());
		lblDescripcion.setText(getTreeAction().getDescriNivel());
		txtCodigoJerarquico.setText(getTreeAction().getCodigo());
		txtMascara.setText(getTreeAction().getMascara());
		
		//------------------------------------------------------------
		// Vemos que flag es el que procesaremos
		//------------------------------------------------------------
		switch (argFlag) {
		       // Flag 0 is the change and delete path, which shows the whole stored node.
		       case 0:
		             //------------------------------------------------------------
		             // Leemos la tabla principal del MODULO corriente o su raiz
		             // Nada mas
		 	      	 //------------------------------------------------------------
		 	      	 txtDescripcion.setText(getTreeAction().getDescri());
		 	      	 txtCodigoNivel.setText(getTreeAction().getCodigoNivel());
		 	      	 
		 	      	// A RELA_SOCSYST04 of 0 means no function is attached; chkFuncion then stays
		 	      	// unchecked, as rstLimpiaPantalla left it, and the function controls stay
		 	      	// disabled.
		 	      	if (rstTroncal.getInt("RELA_SOCSYST04") != 0) {
		 	      		  // rstLimpiaPantalla has just unchecked the box, so this fires the item
		 	      		  // listener, which calls doSetEnabledCallFuncionMenu(true) and moves
		 	      		  // cboFunciones to -1; that is why the combo is positioned only after
		 	      		  // this call.
		 	      		  chkFuncion.setSelected(true);
		 	      		  // After positioning, the reports and parameters are reloaded for that
		 	      		  // function id, so cboParametros is positioned only after its model has
		 	      		  // been replaced; doCargaSocUsua05AccesosYSeguridad runs after the box is
		 	      		  // checked, because it returns at once when the box is unchecked.
		 	      		  cboFunciones.positionById(rstTroncal.getInt("RELA_SOCSYST04"));

		 	      		  //------------------------------------------------------------
		 	      		  // Descarga los reportes del sistema vs sus parametros
		 	      		  //------------------------------------------------------------
		 	      		doEventsCboFuncionesRstRecuperaTroncalReportes(cboFunciones.getId());
		 	      	}			 	      	
		 	      	
		 	        //------------------------------------------------------------
		 	        // Llenamos las listas de Seguridad y Accesos
		 	      	// que estan dentro del GET en PROPIEDADES
		 	   	    //------------------------------------------------------------
		 	   	    doCargaSocUsua05AccesosYSeguridad();
		 	      	 
		 	   	    //------------------------------------------------------------
		 	   	    // Posicionamos el combo de parametros
		 	   	    //------------------------------------------------------------
		 	   	    cboParametros.positionAt(rstTroncal.getInt("RELA_SOCSYST14"));

		             // A node with no function still reaches the list loading and parameter
		             // positioning; doCargaSocUsua05AccesosYSeguridad returns at once in that
		             // case.
		             break;
		             
		       default:
		             break;
		}

	}
	
	/**
	 * Resets the controls for flag 0; other flags change nothing. It calls
	 * doEventsCboFuncionesRstRecuperaTroncalReportes, which reads rstSocUsua05, so
	 * rstRecuperaTroncal must run first.
	 */
	public void rstLimpiaPantalla(int argFlag) {
		
		//------------------------------------------------------------
		// Limpiamos todos los objetos visuales
		//------------------------------------------------------------
		switch (argFlag) {
		       // Only the editable text fields and the hierarchical code are cleared; the mask,
		       // title and level labels are overwritten afterwards by rstMueveRowsetAPantalla.
		       case 0:
		             txtDescripcion.setText("");
		  		     txtCodigoNivel.setText("");
		 	  		 txtCodigoJerarquico.setText("");
		 	  		 
		 	  		 //------------------------------------------------------------
		 	  		 // Funciones
		 	  		 //------------------------------------------------------------
		 	  		 if ( JAMUtil.JAMConvBoolean(chkFuncion.getSelectedObjects()) == 0 ) {
		 	  		 	  // When the box is already unchecked, setSelected(false) below changes
		 	  		 	  // nothing and fires no ItemEvent, so the reset is called directly; when
		 	  		 	  // it is checked, setSelected(false) fires the listener, which does the
		 	  		 	  // same reset.
		 	  		 	  doSetEnabledCallFuncionMenu(false);
		 	  		 }

		 	  		 //------------------------------------------------------------
		 	  		 // Propiedades del USUARIO
		 	  		 //------------------------------------------------------------
		 	  		 chkFuncion.setSelected(false);
		 	  		 
	 	  		     //------------------------------------------------------------
	 	  		     // Llenamos los COMBO y el GRID Repotes
	 	  		     //------------------------------------------------------------
	 	  		     doEventsCboFuncionesRstRecuperaTroncalReportes(-1);
		 	  		 
		             // A new node may always carry a function; an existing node may carry one only
		             // when it has no children. For example, a node with 3 child nodes gets a
		             // disabled box.
		             if (getLastButtonPressed() == BTO_ALTA) {
		            	      chkFuncion.setEnabled(true);
		             } else {
		            	      // The child count is read from the selected node of the selection
		            	      // tree, which is the node that EventoModi or EventoBaja loaded.
		            	      if ( getSelectionTree().getSelectedNode().getChildCount() == 0 ) {
		            	    	  	  chkFuncion.setEnabled(true);
		            	      } else {
		            	    	  	  chkFuncion.setEnabled(false);
		            	      }
		             }
		             
		             break;
		             
		       default:
		             break;
		}
		

	}
	
	/**
	 * Copies the controls back. The tree code and description are set first and the tree is
	 * updated; then the permission row is either removed, for an unchecked box, or inserted or
	 * updated with the function, parameter, security flags, accesses and report links.
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		
		//------------------------------------------------------------
		// Modificamos tanto el codigo y descripcion del arbol
		//------------------------------------------------------------
	    getTreeAction().setCodigo(txtCodigoNivel.getText());
	    getTreeAction().setDescri(txtDescripcion.getText());
        // The tree is updated before the permission branch, so the node's code and description
        // change even when the function part does nothing.
        getTreeAction().updateTree();
        
        //------------------------------------------------------------
        // Cuando se desactiva la funcion y se deben grabar o borrar
        // los controles visuales de los permisos de usuario 	  		 
        //------------------------------------------------------------
 		 if ( JAMUtil.JAMConvBoolean(chkFuncion.getSelectedObjects()) == 0 ) {
 			    		   // Unchecked box on a new node: only the parent menu id is set on the
 			    		   // node row; no permission row is created.
 			    		   if ( getLastButtonPressed() == BTO_ALTA ) {
 			    			      // getIdTroncalFormMain gives the id of the parent form's menu.
 			    			      rstTroncal.updateInt("RELA_SOCUSUA03", getIdTroncalFormMain());
 			    		   } else {
			    	   		      // Unchecked box on an existing node that had one permission row:
			    	   		      // that row is deleted.
			    	   		      if (rstSocUsua05.getRowcount() == 1) {
			    	   	                  // deleteRow acts on the row rstSocUsua05 is on;
			    	   	                  // doEventsCboFuncionesRstRecuperaTroncalReportes moves
			    	   	                  // it to the first row whenever any rows exist.
			    	   	                  rstSocUsua05.deleteRow();
			    	   		      }
			    		   }
			    		   // Both the function link and the parameter link of the node are cleared
			    		   // whenever the box is unchecked.
			    		   rstTroncal.updateNull("RELA_SOCSYST04");
			    		   rstTroncal.updateNull("RELA_SOCSYST14");
 		} else {

	        //-----------------------------------------------------------
	    	// Si el valor a pasar es ALTA entonces abro un nuevo registro
	    	//-----------------------------------------------------------
	        if ( ( getLastButtonPressed() == BTO_ALTA ) || rstSocUsua05.getRowcount() == 0) {
                    // A new node, or an existing node without a permission row, gets a new
                    // permission row; the node row's parent menu id is set as well.
                    rstTroncal.updateInt("RELA_SOCUSUA03", getIdTroncalFormMain());
                    rstSocUsua05.moveToInsertRow();
	    			rstSocUsua05.updateInt("RELA_SOCUSUA03", getIdTroncalFormMain());
                    // Pre-decrement: with the counter at 0 the new row's id is -1, and a second
                    // new row in the same form instance would get -2.
                    rstSocUsua05.updateInt("ID_SOCUSUA05",-- idFalsoSocUsua05);
	    	} else {
	    			// The existing permission row is kept; its loaded values are overwritten below
	    			// and written with updateRow.
	    			rstSocUsua05.moveToCurrentRow();
	        }
	        
            //------------------------------------------------------------
            // Copiamos en los dos campos la idSocSyst04 (Funciones)
            //------------------------------------------------------------
            rstTroncal.updateInt("RELA_SOCSYST04", cboFunciones.getId());
            // The function id goes to both the node and the permission row, while the parameter id
            // is written only on the permission row, through updateIntCombo.
            rstSocUsua05.updateIntCombo("RELA_SOCSYST14", cboParametros.getId());

            //------------------------------------------------------------
            // Valor minimo a colocar y grabar
            //------------------------------------------------------------
            rstSocUsua05.updateInt("RELA_SOCUSUA04", getIdTroncal());
            // These two links are the minimum values the permission row needs before it is
            // written.
            rstSocUsua05.updateInt("RELA_SOCSYST04", cboFunciones.getId());
	    	    
	    	//------------------------------------------------------------
	    	// Modificamos todos los campos, vamos a grabar en el registro
	    	// los valores especificos de la tabla
	    	//------------------------------------------------------------
	    	rstSocUsua05.updateInt   ("SOCUSUA05_BTO_ALT",     0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_BTO_DEL",     0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_BTO_MOD",     0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_BTO_CON",     0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_BTO_REP",     0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_BTO_INF",     0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_FRM_01",      0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_FRM_02",      0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_FRM_03",      0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_FRM_04",      0 );
	    	rstSocUsua05.updateInt   ("SOCUSUA05_FRM_05",      0 );
	    	rstSocUsua05.updateString("SOCUSUA05_ACCESO_01",  "" );
	    	rstSocUsua05.updateString("SOCUSUA05_ACCESO_02",  "" );
	    	rstSocUsua05.updateString("SOCUSUA05_ACCESO_03",  "" );
	    	rstSocUsua05.updateString("SOCUSUA05_ACCESO_04",  "" );
	    	rstSocUsua05.updateString("SOCUSUA05_ACCESO_05",  "" );
	    	
	    	//------------------------------------------------------------
	    	// Colocamos los valores al RST, especificos a la tabla actan
	    	// en base a los controles vistuale spropios de este componente
	    	//------------------------------------------------------------
	    	doGrabaSocUsua05AccesosYSeguridad();
	    	
	        //-----------------------------------------------------------
	    	// Si es ALTA o no hay registro los reportes toman el id falso generado
	    	//-----------------------------------------------------------
	        if ( ( getLastButtonPressed() == BTO_ALTA ) || rstSocUsua05.getRowcount() == 0 ) {
		 		   // Walks every grid row from the start; this runs only for a new permission row,
		 		   // whose id is now idFalsoSocUsua05.
		 		   grdReportes.getRowset().beforeFirst();
		 		   while(grdReportes.getRowset().next()) {
		 			   // Each row is changed in place and saved with updateRow before the cursor
		 			   // moves on.
		 			   grdReportes.getRowset().moveToCurrentRow();
		 			   // Without a saved permission row the report rows were added with the
		 			   // placeholder -9999 in doEventsBtoReportes. Here they are re-pointed to
		 			   // the negative id just given to the new permission row, which the write
		 			   // group follows through HEADER=SOCUSUA05;RELA_SOCUSUA05.
		 			   grdReportes.getRowset().updateInt("RELA_SOCUSUA05", idFalsoSocUsua05);
		 			   // Without this updateRow the changed RELA_SOCUSUA05 would not be kept in
		 			   // the grid rowset.
		 			   grdReportes.getRowset().updateRow();
		 		   }
	        }
	        
	        //-----------------------------------------------------------
	        // Si es ALTA o no hay registro se agrega, si no se graba
	        // el RST existente
	        //-----------------------------------------------------------
	        if ( ( getLastButtonPressed() == BTO_ALTA ) || rstSocUsua05.getRowcount() == 0 ) {
	        	 // The same test as above is evaluated again here; rstSocUsua05 still has no rows
	        	 // until insertRow, so a node that had none takes the insert branch both times.
	        	 rstSocUsua05.insertRow();
		 		 rstSocUsua05.moveToCurrentRow();
	        } else {
	             // The existing row is written back in place.
	             rstSocUsua05.updateRow();
	        }
	        
 		}
		
	}
	
	/**
	 * Returns true or throws an Exception whose message is meant for the user; the checks run only
	 * when the box is checked, and argFlag is not read.
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		
		if ( JAMUtil.JAMConvBoolean(chkFuncion.getSelectedObjects()) == 1 ) {

				// -1 means no function is chosen in cboFunciones.
				if ( cboFunciones.getId() == -1 ) {
					throw new Exception("Debe seleccionar una funcion si el check esta palomeado.");
				} else {
					  // Only a leaf of the function tree is accepted; choosing a branch that has
					  // children is rejected.
					  if ( ! (cboFunciones.RetornaJAMTree().getSelectedNode().getChildCount() == 0)) {
						    throw new Exception("Debe seleccionar el ultimo nivel del arbol de funciones.");
					  }
				}
				
				//------------------------------------------------------------
				// Sin parametro la funcion no puede repetirse en el menu
				//------------------------------------------------------------
				if ( cboParametros.getId() == -1 ) {
					   // Without a parameter a function may appear only once in the menu. The
					   // current node's id is saved because findExclude moves the selection-tree
					   // rowset, and both paths move it back with find. For example, saving
					   // function 7 on node 15 while node 12 already holds it throws after
					   // returning to node 15.
					   int idTree = getIdTroncal();
					   // findExclude looks for another row with the same rela_socsyst04 whose
					   // ID_SOCUSUA04 is not the current node's id.
					   if (getSelectionTree().getInternalRowSet().findExclude("rela_socsyst04", cboFunciones.getId(), "ID_SOCUSUA04", getIdTroncal())) {
						   getSelectionTree().getInternalRowSet().find("ID_SOCUSUA04", idTree);
						   throw new Exception("Esa Funcion ya esta ingresada en el MENU ACTUAL");
					   }
					   // Moves the cursor back when no duplicate is found, so later reads of the
					   // tree rowset see the edited node.
					   getSelectionTree().getInternalRowSet().find("ID_SOCUSUA04", idTree);
				}
				
		}
		
		return true;

	}

	/**
	 * Reads the menu id from whichever parent form the constructor stored, chosen by intTipoDeMenu
	 * rather than by testing the fields for null.
	 */
	private int getIdTroncalFormMain() {
		
		if (intTipoDeMenu == MENU_USUARIO) {
			return (socUsua06.getIdTroncal());
		} else {
			return (socWflo04.getIdTroncal());
		}
		
	}
	
	@SuppressWarnings("unused")
	private JAMForm getThisCall() {
		
		if (intTipoDeMenu == MENU_USUARIO) {
			return (socUsua06);
		} else {
			return (socWflo04);
		}
		
	}

	/** 
	 * This method initializes Container
	 *    
	 * @return javax.swing.JPanel  
	 */    
	private JPanel getContainer_Frm() {
	  
		// Each getter builds its control on the first call and returns the same instance
		// afterwards; building this panel creates the whole control tree, including the labels
		// that are created only inside the panel getters.
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			
			Container_Frm.setSize(655, 317);
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,1));
			// The node fields and the function row sit at the top, and the property tabs fill the
			// rest.
			Container_Frm.add(getPnlTop(), java.awt.BorderLayout.NORTH);
			Container_Frm.add(getTabPropiedades(), java.awt.BorderLayout.CENTER);
			
		}
		return Container_Frm;
		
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
			// lblTitulo is created here rather than in its own getter, so it exists only after
			// getPnlDescripcion has run.
			lblTitulo = new JAMLabel(1);
			lblTitulo.setText("lblTitulo");
			lblTitulo.setPreferredSize(new java.awt.Dimension(120,21));
			lblTitulo.setIconInput(0);
			
			lblDescripcion = new JAMLabel(1);
			lblDescripcion.setText("Descripcion :");
			lblDescripcion.setPreferredSize(new java.awt.Dimension(150,21));
			lblDescripcion.setIconInput(1);
			
			pnlDescripcion.add(lblTitulo , java.awt.BorderLayout.NORTH);
			pnlDescripcion.add(lblDescripcion , java.awt.BorderLayout.WEST);
			pnlDescripcion.add(getTxtDescripcion() , java.awt.BorderLayout.CENTER);
			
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
			lblCodigoJerarquico = new JAMLabel();
			lblCodigoJerarquico.setText("Cod. Jerarquico :");
			lblCodigoJerarquico.setPreferredSize(new java.awt.Dimension(150,21));
			lblCodigoJerarquico.setIconInput(0);
			
			pnlCodigoJerarquico.add(lblCodigoJerarquico , java.awt.BorderLayout.WEST);
			pnlCodigoJerarquico.add(getTxtCodigoJerarquico() , java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlCodigoJerarquico;
		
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
			pnlMascara.setPreferredSize(new java.awt.Dimension(170,21));
			lblMascara = new JAMLabel();
			lblMascara.setText("Mascara :");
			lblMascara.setPreferredSize(new java.awt.Dimension(100,21));
			lblMascara.setIconInput(0);
			
			pnlMascara.add(lblMascara , java.awt.BorderLayout.WEST);
			pnlMascara.add(getTxtMascara() , java.awt.BorderLayout.CENTER);
			
		}		
		
		return pnlMascara;
		
	}

	/**
	 * This method initializes pnlCodigoNivel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCodigoNivel() {
		
		if (pnlCodigoNivel == null) {
			pnlCodigoNivel = new JPanel();
			
			pnlCodigoNivel.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblCodigoMenu = new JAMLabel();
			lblCodigoMenu.setText("Codigo Nivel :");
			lblCodigoMenu.setPreferredSize(new java.awt.Dimension(150,21));
			lblCodigoMenu.setIconInput(1);
			
			pnlCodigoNivel.add( lblCodigoMenu , java.awt.BorderLayout.WEST);
			pnlCodigoNivel.add( getTxtCodigoNivel() , java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlCodigoNivel;
		
	}

	/**
	 * This method initializes pnlInputArbol	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlInputArbol() {

		if (pnlInputArbol == null) {
			pnlInputArbol = new JPanel();
			
			pnlInputArbol.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlInputArbol.add(getPnlDescripcion(), java.awt.BorderLayout.NORTH);
			pnlInputArbol.add(getPnlCodigoNivel(), java.awt.BorderLayout.SOUTH);
			pnlInputArbol.add(getPnlMascara(), java.awt.BorderLayout.EAST);
			pnlInputArbol.add(getPnlCodigoJerarquico(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlInputArbol;
		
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
			pnlFunciones.setPreferredSize(new java.awt.Dimension(100,21));
			lblFuncion = new JAMLabel();
			lblFuncion.setText("Funcion :");
			lblFuncion.setPreferredSize(new java.awt.Dimension(150,21));
			lblFuncion.setIconInput(1);

			// The checkbox is added as a child of lblFuncion, at that label's east side, not
			// directly to pnlFunciones.
			lblFuncion.add(getChkFuncion(), java.awt.BorderLayout.EAST);
			
			pnlFunciones.add(lblFuncion, java.awt.BorderLayout.WEST);
			pnlFunciones.add(getCboFunciones(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlFunciones;
		
	}

	/**
	 * This method initializes pnlTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTop() {
		if (pnlTop == null) {
			pnlTop = new JPanel();
			
			pnlTop.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTop.add(getPnlInputArbol(), java.awt.BorderLayout.NORTH);
			pnlTop.add(getPnlFunciones(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlTop;
		
	}

	/**
	 * This method initializes pnlAccesosTab	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlAccesosTab() {
		
		if (pnlAccesosTab == null) {
			pnlAccesosTab = new JPanel();
			
			pnlAccesosTab.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlAccesosTab.add( getPnlAccesosTabTop(),  java.awt.BorderLayout.NORTH);
			pnlAccesosTab.add( getLstAccesos(),  java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlAccesosTab;
		
	}

	/**
	 * This method initializes pnlReportesTab	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlReportesTab() {
		
		if (pnlReportesTab == null) {
			pnlReportesTab = new JPanel();
			
			pnlReportesTab.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlReportesTab.add(getPnlReportesTop(), java.awt.BorderLayout.NORTH);
			pnlReportesTab.add(getGrdReportes(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlReportesTab;
		
	}

	/**
	 * This method initializes pnlSeguridadTab	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlSeguridadTab() {
		
		if (pnlSeguridadTab == null) {
			pnlSeguridadTab = new JPanel();
			
			pnlSeguridadTab.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSeguridadTab.add( getPnlSeguridadTabTop(),  java.awt.BorderLayout.NORTH);
			pnlSeguridadTab.add( getLstSeguridad(),  java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlSeguridadTab;
	}

	/**
	 * This method initializes pnlSeguridadTabTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlSeguridadTabTop() {

		if (pnlSeguridadTabTop == null) {
			pnlSeguridadTabTop = new JPanel();
			
			pnlSeguridadTabTop.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSeguridadTabTop.setPreferredSize(new java.awt.Dimension(614,21));
			lblSeguridad = new JAMLabel();
			lblSeguridad.setText("Medios de Acceso :");
			lblSeguridad.setPreferredSize(new java.awt.Dimension(150,21));
			lblSeguridad.setIconInput(1);
			
			pnlSeguridadTabTop.add(lblSeguridad, java.awt.BorderLayout.WEST);
			pnlSeguridadTabTop.add(getBtoSeguridadAlta(), java.awt.BorderLayout.EAST);
			pnlSeguridadTabTop.add(getCboSeguridad(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlSeguridadTabTop;
		
	}

	/**
	 * This method initializes pnlAccesosTabTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlAccesosTabTop() {
		
		if (pnlAccesosTabTop == null) {
			pnlAccesosTabTop = new JPanel();
			
			pnlAccesosTabTop.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlAccesosTabTop.setPreferredSize(new java.awt.Dimension(100,21));
			lblAccesos = new JAMLabel();
			lblAccesos.setText("Accesos directos :");
			lblAccesos.setPreferredSize(new java.awt.Dimension(150,21));
			lblAccesos.setIconInput(1);
			
			pnlAccesosTabTop.add(lblAccesos, java.awt.BorderLayout.WEST);
			pnlAccesosTabTop.add(getBtoAccesosAlta(), java.awt.BorderLayout.EAST);
			pnlAccesosTabTop.add(getPnlAccesosTabTopFiltro(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlAccesosTabTop;
		
	}

	/**
	 * This method initializes pnlReportesTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlReportesTop() {
		
		if (pnlReportesTop == null) {
			pnlReportesTop = new JPanel();
			
			pnlReportesTop.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlReportesTop.setPreferredSize(new java.awt.Dimension(100,21));
			lblReportes = new JAMLabel();
			lblReportes.setText("Reportes Ofrecidos :");
			lblReportes.setPreferredSize(new java.awt.Dimension(150,21));
			lblReportes.setIconInput(1);
			
			pnlReportesTop.add(lblReportes, java.awt.BorderLayout.WEST);
			pnlReportesTop.add(getBtoReportesAlta(), java.awt.BorderLayout.EAST);
			pnlReportesTop.add(getCboReportes(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlReportesTop;
		
	}

	/**
	 * This method initializes pnlAccesosTabTopFiltro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlAccesosTabTopFiltro() {
		
		if (pnlAccesosTabTopFiltro == null) {
			pnlAccesosTabTopFiltro = new JPanel();
			
			pnlAccesosTabTopFiltro.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlAccesosTabTopFiltro.add(getCboOrden(), java.awt.BorderLayout.WEST);
			pnlAccesosTabTopFiltro.add(getCboAccesos(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnlAccesosTabTopFiltro;
		
	}

	/**
	 * This method initializes pnlParametrosTab	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlParametrosTab() {
		if (pnlParametrosTab == null) {
			pnlParametrosTab = new JPanel();
			
			pnlParametrosTab.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlParametrosTab.add(getPnParametrosTop(), java.awt.BorderLayout.NORTH);
			
		}
		
		return pnlParametrosTab;
		
	}

	/**
	 * This method initializes pnParametrosTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnParametrosTop() {
		
		if (pnParametrosTop == null) {
			pnParametrosTop = new JPanel();
			
			pnParametrosTop.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnParametrosTop.setSize(new java.awt.Dimension(266,25));
			pnParametrosTop.setPreferredSize(new java.awt.Dimension(150,21));
			lblParametros = new JAMLabel();
			lblParametros.setText("Parametros :");
			lblParametros.setPreferredSize(new java.awt.Dimension(150,21));
			lblParametros.setIconInput(1);
			
			pnParametrosTop.add(lblParametros, java.awt.BorderLayout.WEST);
			pnParametrosTop.add(getCboParametros(), java.awt.BorderLayout.CENTER);
			
		}
		
		return pnParametrosTop;
		
	}

	/**   
	 * This method initializes txtDescripcion	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescripcion() {
		
		if (txtDescripcion == null) {
			txtDescripcion = new JAMInputText(200);
			txtDescripcion.setPreferredSize(new java.awt.Dimension(120,21));
			
		}
		
		return txtDescripcion;
		
	}

	/**
	 * This method initializes txtCodigoJerarquico	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCodigoJerarquico() {
	
		if (txtCodigoJerarquico == null) {
			txtCodigoJerarquico = new JAMInputText(50);
			
			// Read-only: the hierarchical code is shown from the tree action and is never copied
			// back.
			txtCodigoJerarquico.setEditable(false);
			txtCodigoJerarquico.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			
		}
		
		return txtCodigoJerarquico;
		
	}

	/**
	 * This method initializes txtCodigoNivel	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCodigoNivel() {

		if (txtCodigoNivel == null) {
			txtCodigoNivel = new JAMInputText(50);
		}
		
		return txtCodigoNivel;
		
	}

	/**
	 * This method initializes txtMascara	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtMascara() {
		
		if (txtMascara == null) {
			txtMascara = new JAMInputText(50);
			
			// Read-only like the hierarchical code; rstMueveRowsetAPantalla fills it from the tree
			// action.
			txtMascara.setEditable(false);
			txtMascara.setText("");
			txtMascara.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			
		}
		
		return txtMascara;
		
	}

	/**  
	 * This method initializes cboSeguridad	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboSeguridad() {

		if (cboSeguridad == null) {
			cboSeguridad = new JAMCombo();

		    // Items are added in arrSeguridad order, so index i of the combo matches
		    // arrSeguridad[i] and the SEGU_ constants.
		    for (int i = 0; i < arrSeguridad.length; i++) {
		    	 cboSeguridad.addItem(JAMUtil.JAMAddCombos(arrSeguridad[i]));
		    }

		}
		
		return cboSeguridad;

	}

	/**  
	 * This method initializes cboReportes	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboReportes() {
		
		if (cboReportes == null) {
			
			cboReportes = new JAMCombo();

		}
		
		return cboReportes;
		
	}

	/**
	 * This method initializes cboOrden	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboOrden() {
		
		if (cboOrden == null) {
			cboOrden = new JAMCombo();
			
			cboOrden.setPreferredSize(new java.awt.Dimension(50,21));
		    // Five entries give the "(1)" to "(5)" order prefixes that
		    // doGrabaSocUsua05AccesosYSeguridad maps to SOCUSUA05_ACCESO_01 to _05.
		    for (int i = 0; i < 5; i++) {
		    	 arrOrden[i] = String.valueOf(i+1);
		    	 cboOrden.addItem(JAMUtil.JAMAddCombos(arrOrden[i]));
		    }


		}
		
		return cboOrden;
		
	}

	/**  
	 * This method initializes cboParametros	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboParametros() {

		if (cboParametros == null) {
			cboParametros = new JAMCombo();

		}
		
		return cboParametros;
		
	}

	/**
	 * This method initializes cboFunciones	
	 * 	
	 * @return JAMComboTree	
	 */
	private JAMComboTree getCboFunciones() {
		
		if (cboFunciones == null) {
			cboFunciones =  new JAMComboTree();

		    //------------------------ Agregamos el evento -----------------------------
		    JTree treFunciones = cboFunciones.RetornaArbol();
		    // A double click on a leaf of the function tree checks the box and reloads the reports
		    // and parameters for the clicked function; double clicks on branches do nothing.
		    treFunciones.addMouseListener(new MouseAdapter() {
		    	                      public void mouseClicked(MouseEvent e) {
		    	                    	  	if (e.getClickCount() == 2) {
		    	                    	  		   // The child count is read from the combo's own tree,
		    	                    	  		   // so only a function with no sub-functions is taken.
		    	                    	  		   if ( cboFunciones.RetornaJAMTree().getSelectedNode().getChildCount() == 0 ) {
		    	                    	  			    JAMSetCursorOn();
		    	                    	  		   	    chkFuncion.setSelected(true);
		    	                    	  		   	    doEventsCboFuncionesRstRecuperaTroncalReportes(cboFunciones.getId());
		    	                    	  		   	    JAMSetCursorOff();
		    	                    	  		   }
		    	                    	  	}
		    	                      }
		    	                   });

		}
		
		return cboFunciones;
	}
	
	/**
	 * This method initializes cboAccesos	
	 * 	
	 * @return JAMComboTree	
	 */
	private JAMComboTree getCboAccesos() {
		
		if (cboAccesos == null) {
			cboAccesos = new JAMComboTree();

		}
		
		return cboAccesos;
		
	}

	/**
	 * This method initializes lstSeguridad	
	 * 	
	 * @return JAMList	
	 */
	private JAMList getLstSeguridad() {
		
		if (lstSeguridad == null) {
			lstSeguridad = new JAMList();
	
		}
		
		return lstSeguridad;
		
	}
	
	/**
	 * This method initializes lstAccesos	
	 * 	
	 * @return JAMList	
	 */
	private JAMList getLstAccesos() {
		
		if (lstAccesos == null) {
			lstAccesos = new JAMList();
	
		}
		
		return lstAccesos;
		
	}
	
	/**
	 * This method initializes chkFuncion	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkFuncion() {
		
		if (chkFuncion == null) {
			chkFuncion = new JCheckBox();
			// The listener fires on every change of the checked state, whether made by the user or
			// by setSelected in code, and enables or disables the function controls to match.
			chkFuncion.addItemListener(new ItemListener() {
					                         public void itemStateChanged(ItemEvent e) {
					                        	 if ( JAMUtil.JAMConvBoolean(chkFuncion.getSelectedObjects()) == 0 ) {
					                        		 doSetEnabledCallFuncionMenu(false);
					                     		 } else {
					                     			 doSetEnabledCallFuncionMenu(true);
					                     		 }
						                    }
			                         });
		}
		
		return chkFuncion;
	
	}
	
	private JAMTab getTabPropiedades() {
		
		if (tabPropiedades == null) {
			tabPropiedades = new JAMTab();
			// The tab order fixes the indexes 0 to 3 (Seguridad, Accesos, Reportes, Parametros)
			// that doSetEnabledCallFuncionMenu switches on and off.
			tabPropiedades.addTab("Seguridad", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/jamvos/vos.png")), getPnlSeguridadTab(), null);
			tabPropiedades.addTab("Accesos", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/jamvos/jam.png")), getPnlAccesosTab(), null);
			tabPropiedades.addTab("Reportes", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/jamvos/on2.png")), getPnlReportesTab(), null);
			tabPropiedades.addTab("Parametros", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/menumain/setup.png")), getPnlParametrosTab(), null);
			
		}
		
		return tabPropiedades;
		
	}
	
	/**
	 * This method initializes grdReportes	
	 * 	
	 * @return JAMGrid	
	 */
	private JAMGrid getGrdReportes() {
		
		if (grdReportes == null) {
			grdReportes = new JAMGrid();
		}
		
		return grdReportes;
		
	}

	/**
	 * This method initializes btoSeguridadAlta	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoSeguridadAlta() {
		
		if (btoSeguridadAlta == null) {
			btoSeguridadAlta = new JAMButtonAlta();
			
			// Pressing the button adds the chosen security entry to lstSeguridad through
			// doEventsBtoSeguridad.
			btoSeguridadAlta.addActionListener(new ActionListener() { 
																	public void actionPerformed(ActionEvent e) {
																		   doEventsBtoSeguridad();
																	}
									   });
		}
		
		return btoSeguridadAlta;
	
	}

	/**
	 * This method initializes btoAccesosAlta	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoAccesosAlta() {
		
		if (btoAccesosAlta == null) {
			btoAccesosAlta = new JAMButtonAlta();
			
			btoAccesosAlta.addActionListener(new ActionListener() { 
																	public void actionPerformed(ActionEvent e) {
																		   doEventsBtoAccesos();
																	}
									   });
		}
		
		return btoAccesosAlta;
		
	}

	/**
	 * This method initializes btoReportesAlta	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoReportesAlta() {
		
		if (btoReportesAlta == null) {
			btoReportesAlta = new JAMButtonAlta();
			
			btoReportesAlta.addActionListener(new ActionListener() { 
																	public void actionPerformed(ActionEvent e) {
																		   doEventsBtoReportes();
																	}
									   });
		}
		
		return btoReportesAlta;
		
	}
  
	
	/**
	 * Sends three queries in one batch: the reports offered for the function, the reports already
	 * linked to the node's permission row, and the function's parameters. It then replaces the
	 * report and parameter combo models and the grid view. A function id of -1, as passed by
	 * rstLimpiaPantalla, loads all three with that id. Errors are shown, not thrown.
	 */
	private void doEventsCboFuncionesRstRecuperaTroncalReportes(int argIdSocSyst04) {
		
		try {

		   //-------------- Montamos el sentencia --------------------------
		    String[] arrSql = new String[3];
		    // Stays -1 when the node has no permission row, so the user-report query then asks for
		    // RELA_SOCUSUA05 = -1.
		    int               intIdSocUsua05 = -1;
		    
		    //------------------------------------------------------------
		    // Vemos cuantos reportes ofrezco al usuario
		    //------------------------------------------------------------
	        arrSql[0]  =  "SELECT ID_SOCSYST13, DESCRIPCION, SOCSYST13_DESCRI, SOCSYST13_TIPO, SOCSYST13_REPORTE FROM CBO_REPORTES_ALL WHERE RELA_SOCSYST04 = " + argIdSocSyst04;

	        //------------------------------------------------------------
	        // Vemos cuantos reportes tiene este usuario
	        //------------------------------------------------------------
	        if (rstSocUsua05.getRowcount() != 0) {
	        	   // Moves rstSocUsua05 to its first row; deleteRow and updateRow in
	        	   // rstMuevePantallaARowset later act on the row this leaves current.
	        	   rstSocUsua05.first();
	        	   intIdSocUsua05 = rstSocUsua05.getInt("ID_SOCUSUA05");
	        }
	        // Both filters apply, so only the saved reports of this permission row that belong to
	        // the chosen function appear in the grid.
	        arrSql[1]  =  "SELECT RELA_SOCUSUA05, RELA_SOCSYST13, SOCSYST13_DESCRI, SOCSYST13_TIPO, RELA_SOCSYST04, DESCRIPCION, ID_SOCUSUA07, SOCSYST13_REPORTE FROM CBO_REPORTES_USUARIO WHERE RELA_SOCUSUA05 = " + intIdSocUsua05 + " AND RELA_SOCSYST04 = " + argIdSocSyst04;
		    
	        //------------------------------------------------------------
	        // Vemos los parametros de la funcion
	        //------------------------------------------------------------
	        arrSql[2]  = "SELECT ID_SOCSYST14, SOCSYST14_DESCRI  FROM SOCSYST14_DET_PARAMETROS WHERE RELA_SOCSYST04 = " + argIdSocSyst04 + "and SOCSYST14_DESCRI is not null order by SOCSYST14_PARAMETRO, SOCSYST14_PARAM_INT, SOCSYST14_DESCRI ";
	        
	        //**************** Leemos las transacciones de REPORTES ADICIONALES  ***********************
	        JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
	        
		    //------------------------------------------------------------
		    // RST para los combos de REPORTES y PARAMETROS
		    //------------------------------------------------------------
		    cboReportes.setModel(new JAMComboView(arrRst[0], "ID_SOCSYST13", "DESCRIPCION", true));
	        // The parameter combo is rebuilt here, so any parameter chosen earlier is lost and
	        // must be positioned again by the caller.
	        cboParametros.setModel(new JAMComboView(arrRst[2], "ID_SOCSYST14", "SOCSYST14_DESCRI", true));
		    
		    //------------------------------------------------------------
		    // RST para el GRID de REPORTES
		    //------------------------------------------------------------
		    grdReportes.setSortedView(new JAMSortedView(arrRst[1]  , "SOCUSUA07_DEP_REPORTES" ));			
			// All columns are hidden first and then only type, description and file are shown with
			// their headers.
			grdReportes.setAllColumnsVisible(false);
			grdReportes.getColumn("SOCSYST13_TIPO").setVisible(true);
			grdReportes.getColumn("SOCSYST13_DESCRI").setVisible(true);
			grdReportes.getColumn("SOCSYST13_REPORTE").setVisible(true);
			grdReportes.getColumn("SOCSYST13_TIPO").setHeader("Tipo");
			grdReportes.getColumn("SOCSYST13_DESCRI").setHeader("Descripcion");
			grdReportes.getColumn("SOCSYST13_REPORTE").setHeader("Archivo");
			grdReportes.adjustcolumnWidht();
			grdReportes.setAllowDelete(true);

			// A combo with no rows to offer is disabled; for example, a function with no reports
			// leaves cboReportes disabled.
			if (arrRst[0].getRowcount() == 0) {
				cboReportes.setEnabled(false);
			} else {
			    cboReportes.setEnabled(true);
			}
			
			// Likewise, a function with no parameter rows leaves cboParametros disabled.
			if (arrRst[2].getRowcount() == 0) {
				cboParametros.setEnabled(false);
			} else {
			    cboParametros.setEnabled(true);
			}
	
		} catch (Exception ex) {
			   showDialog(ex.getMessage());
		}
		
	}
	
	/**
	 * Adds the text of the chosen security entry to lstSeguridad when it is not there yet, then
	 * moves the combo to the next entry so repeated presses add entries in order. On the last
	 * entry, index 10 of 11, the selection stays where it is.
	 */
	private void doEventsBtoSeguridad() {
		String cValor = cboSeguridad.getItemAt(cboSeguridad.getSelectedIndex()).toString();
	    int intPosi;
	    
	    // A duplicate is ignored and the selection does not advance.
	    if ( lstSeguridad.JAMFindElemento(cValor,true) == -1 ) {
	    	  lstSeguridad.JAMAddElemento(cValor);
	    	  // intPosi is compared with the model size so the index never passes the last entry.
	    	  intPosi = cboSeguridad.getSelectedIndex()+1;
	    	  if (intPosi < cboSeguridad.getModel().getSize()) {
   	    		  cboSeguridad.setSelectedIndex(cboSeguridad.getSelectedIndex()+1);
	    	  }
	     }
	}
	
	private void doEventsBtoAccesos() {

		 // Adds the chosen function of cboAccesos to lstAccesos under the order slot chosen in
		 // cboOrden, refusing branch nodes, empty choices and slots already in use.
		 try {
			    //------------------------------------------------------------
			    // Error si seleccionamos la rama completa ... antes 
			    //------------------------------------------------------------
			    if ( cboAccesos.RetornaJAMTree().getSelectedNode().getChildCount() == 0 ) {
			    } else {
			    	    // A node with children is rejected with a message and nothing is added.
			    	    JAMUtil.showDialog("Debe elegir el ultimo nivel del arbol");
			    	    return;
			    }
			    
			    //------------------------------------------------------------
			    // Si no elegimos la opcion entonces salimos
			    //------------------------------------------------------------
			    if (cboAccesos.getId() <= 0) {
			    	   // An id of 0 or less is treated as no choice.
			    	   JAMUtil.showDialog("Debe elegir el ultimo nivel del arbol");
			    	   return;
			    }
			    
		        // For example, order slot 2 gives the prefix "(2) ".
		        String cOrden = "(" + cboOrden.getItemAt(cboOrden.getSelectedIndex()).toString() + ") ";
			    // The entry looks like "(2) description >>> | classpath"; the classpath is read
			    // from the current row of cboAccesos' rowset and placed after the "|" marker that
			    // doGrabaSocUsua05AccesosYSeguridad looks for.
			    String cValor = cOrden + cboAccesos.GetDescription() + " >>> | " + cboAccesos.getRowSet().getString("classpath").trim();
			    
			    //------------------------------------------------------------
			    // Si el orden existe ya entonces escapamos de la rutina
			    //------------------------------------------------------------
			    if ( ! ( lstAccesos.JAMFindElemento(cOrden,false) == -1 ) ) {
			    	   // When the list already has an entry found for this order prefix, nothing
			    	   // is added, so each slot holds at most one access.
			    	   return;
			    }
			    
			    // The full text is checked as well, so the same entry is not added twice.
			    if ( lstAccesos.JAMFindElemento(cValor,true) == -1 ) {
				    	 lstAccesos.JAMAddElemento(cValor);
				    	 // As with security entries, the order combo moves to the next slot and
				    	 // stays on the last one.
				    	 int intPosi = cboOrden.getSelectedIndex()+1;
				    	 if (intPosi < cboOrden.getModel().getSize()) {
			      		   cboOrden.setSelectedIndex(cboOrden.getSelectedIndex()+1);
				    	 }
				 }
		 } catch (Exception ex) {
	    	showDialog(ex.getMessage());
		 }
		
	}
	
	/**
	 * Adds the report chosen in cboReportes as a new row of the report grid, unless it is already
	 * there, linking it to the current function and to the permission row. Errors are shown, not
	 * thrown.
	 */
	private void doEventsBtoReportes() {
		
		//------------------------------------------------------------
		// Vemos si hay seleccion de reportes
		//------------------------------------------------------------
	    if (cboReportes.getId() == -1) {
	    	  // -1 means no report is chosen.
	    	  showDialog("Debe elegir un Reporte");
		      return;
	    }
	    
	    
	    // New rows go into the grid's internal rowset and the grid is refreshed from it
	    // afterwards.
	    JAMRowSet grdRowset = grdReportes.getInternalRowSet();
	    
	    try {

		    //------------------------------------------------------------
		    // Si ya existe ese registro entonces nos salimos
		    //------------------------------------------------------------
		    if ( grdRowset.find("RELA_SOCSYST13", cboReportes.getId()) ) {
			     // A report already present in the grid is not added again.
			     return;
		    }


			// The row is filled on the insert row and only becomes part of the rowset at
			// insertRow.
			grdRowset.moveToInsertRow();
			// The function link comes from cboFunciones at the time of the press.
			grdRowset.updateInt("RELA_SOCSYST04", cboFunciones.getId());
			
			//------------------------------------------------------------
			// Validacion para saber si INSERTAR o ACTUALIZAR
			//------------------------------------------------------------
			if ( ( getLastButtonPressed() == BTO_ALTA ) || rstSocUsua05.getRowcount() == 0 ) {
				   // Placeholder parent id used while no saved permission row exists.
				   // rstMuevePantallaARowset later overwrites it with the negative id of the new
				   // row.
				   grdRowset.updateInt("RELA_SOCUSUA05", -9999);
			} else {
				   // With an existing permission row the report row points at its real id.
				   grdRowset.updateInt("RELA_SOCUSUA05", rstSocUsua05.getInt("ID_SOCUSUA05"));
			}
			grdRowset.updateInt("RELA_SOCSYST13", cboReportes.getId());		
			// Pre-decrement: the first report added gets ID_SOCUSUA07 -1, the second -2.
			grdRowset.updateInt("ID_SOCUSUA07",--idFalsoDetOut);
			grdRowset.updateString("SOCSYST13_DESCRI", cboReportes.getRowset().getString("SOCSYST13_DESCRI"));
			grdRowset.updateString("SOCSYST13_TIPO", cboReportes.getRowset().getString("SOCSYST13_TIPO"));
			grdRowset.updateString("SOCSYST13_REPORTE", cboReportes.getRowset().getString("SOCSYST13_REPORTE"));
	
			grdRowset.insertRow();
			grdRowset.moveToCurrentRow();
		
			// Makes the grid show the row just inserted into its internal rowset.
			grdReportes.SearchForNewRecords();	    	
	    
	    } catch (Exception ex) {
	    	  showDialog("Error al grabar Movimientos " + ex.getMessage());
	    }
	    
	}
	
	/**
	 * Rebuilds the security and access lists from the first permission row by selecting each saved
	 * entry in its combo and calling the matching add handler, as a user would. It returns at once
	 * when the box is unchecked, and it depends on the lists having been emptied beforehand.
	 */
	public void doCargaSocUsua05AccesosYSeguridad() throws Exception {
 			
 			// With the box unchecked rstSocUsua05 is not read at all, so a node without a function
 			// never reaches first().
 			if ( JAMUtil.JAMConvBoolean(chkFuncion.getSelectedObjects()) == 0 ) {
 				 return;
 			}
 			
            //------------------------------------------------------------
            // Cargamos el LISTBOX de Seguridad desde el registro        
            //------------------------------------------------------------
            rstSocUsua05.first();

            // Each flag of 1 selects the matching SEGU_ index and adds that entry; the handler
            // also advances the combo, which the next setSelectedIndex overrides.
            if ( rstSocUsua05.getInt("SOCUSUA05_BTO_ALT") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_ALTA);
     	      	 doEventsBtoSeguridad();
     	    }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_BTO_DEL") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_BAJA);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_BTO_MOD") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_MODI);
     	      	 doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_BTO_CON") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_CONS);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_BTO_REP") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_REPO);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_BTO_INF") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_INFO);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_FRM_01") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_FRM01);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_FRM_02") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_FRM02);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_FRM_03") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_FRM03);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_FRM_04") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_FRM04);
 	      	     doEventsBtoSeguridad();
 	        }
 	        if ( rstSocUsua05.getInt("SOCUSUA05_FRM_05") == 1 ) {
 	      		 cboSeguridad.setSelectedIndex(SEGU_FRM05);
 	      	     doEventsBtoSeguridad();
	        }

 	        // A saved classpath is searched for in cboAccesos' rowset; when it is found the combo
 	        // is positioned on it and slot 1 is selected, so doEventsBtoAccesos adds it under
 	        // "(1)"; a classpath that is not found is skipped.
 	        if (!JAMUtil.JAMConvNullStr(rstSocUsua05.getString("SOCUSUA05_ACCESO_01")).trim().equalsIgnoreCase("")) {
 	     		cboOrden.setSelectedIndex(0);
 	    	    // findID returns the ID_SOCSYST04 of the matching row, or -1 when no row matches.
 	    	    int intId = cboAccesos.getInternalRowSet().findID("classpath", rstSocUsua05.getString("SOCUSUA05_ACCESO_01"), "ID_SOCSYST04");
 	    	    if ( ! ( intId == -1 ) ) {
 	    	    	   cboAccesos.positionById(intId);
 	    	    	   doEventsBtoAccesos();
 	    	    }
 	        }
 	        	        
 	        // Slots 2 to 5 follow the same steps with order indexes 1 to 4.
 	        if (!JAMUtil.JAMConvNullStr(rstSocUsua05.getString("SOCUSUA05_ACCESO_02")).equalsIgnoreCase("")) {
 	     		cboOrden.setSelectedIndex(1);
 	    	    int intId = cboAccesos.getInternalRowSet().findID("classpath", rstSocUsua05.getString("SOCUSUA05_ACCESO_02"), "ID_SOCSYST04");
 	    	    cboAccesos.positionById(intId);
 	    	    if ( ! ( intId == -1 ) ) {
 	    	    	   cboAccesos.positionById(intId);
 	    	    	   doEventsBtoAccesos();
 	    	    }
 	        }
 	        
 	        if (!JAMUtil.JAMConvNullStr(rstSocUsua05.getString("SOCUSUA05_ACCESO_03")).equalsIgnoreCase("")) {
 	     		cboOrden.setSelectedIndex(2);
 	    	    int intId = cboAccesos.getInternalRowSet().findID("classpath", rstSocUsua05.getString("SOCUSUA05_ACCESO_03"), "ID_SOCSYST04");
 	    	    cboAccesos.positionById(intId);
 	    	    if ( ! ( intId == -1 ) ) {
 	    	    	   cboAccesos.positionById(intId);
 	    	    	   doEventsBtoAccesos();
 	    	    }
 	        }
 	        
 	        if (!JAMUtil.JAMConvNullStr(rstSocUsua05.getString("SOCUSUA05_ACCESO_04")).equalsIgnoreCase("")) {
 	     		cboOrden.setSelectedIndex(3);
 	    	    int intId = cboAccesos.getInternalRowSet().findID("classpath", rstSocUsua05.getString("SOCUSUA05_ACCESO_04"), "ID_SOCSYST04");
 	    	    cboAccesos.positionById(intId);
 	    	    if ( ! ( intId == -1 ) ) {
 	    	    	   cboAccesos.positionById(intId);
 	    	    	   doEventsBtoAccesos();
 	    	    }
 	        }
 	        
 	        if (!JAMUtil.JAMConvNullStr(rstSocUsua05.getString("SOCUSUA05_ACCESO_05")).equalsIgnoreCase("")) {
 	     		cboOrden.setSelectedIndex(4);
 	    	    int intId = cboAccesos.getInternalRowSet().findID("classpath", rstSocUsua05.getString("SOCUSUA05_ACCESO_05"), "ID_SOCSYST04");
 	    	    cboAccesos.positionById(intId);
 	    	    if ( ! ( intId == -1 ) ) {
 	    	    	   cboAccesos.positionById(intId);
 	    	    	   doEventsBtoAccesos();
 	    	    }
 	        }
 	        
	}

	/**
	 * Sets to 1 each security flag whose entry is in lstSeguridad, and copies the classpath of
	 * each listed access into its numbered column. It expects rstMuevePantallaARowset to have
	 * reset all these columns first and rstSocUsua05 to be on the row being written.
	 */
	public void doGrabaSocUsua05AccesosYSeguridad() throws Exception {
	
		   //------------------------------------------------------------
		   // Asignamos los valores necesarios
		   //------------------------------------------------------------
		   int i;
		   String cCadena, cClase;
		   
		   // Each entry is matched by its three-character prefix from arrSeguridad; an entry with
		   // no known prefix changes nothing.
		   for (i = 0; i < lstSeguridad.JAMCountElementos(); i++) {			   
			    cCadena = lstSeguridad.JAMGetElemento(i);
			    // Only the first matching prefix counts, so each entry sets exactly one flag.
			    if ( cCadena.startsWith("A -") ) {
			    	 rstSocUsua05.updateInt("SOCUSUA05_BTO_ALT",    1);
			    } else {
				     if ( cCadena.startsWith("B -") ) {
		 		    	  rstSocUsua05.updateInt("SOCUSUA05_BTO_DEL",    1);
		 		     } else {
				    	 if ( cCadena.startsWith("M -") ) {
				    		  rstSocUsua05.updateInt("SOCUSUA05_BTO_MOD",    1);
				   	     } else {
				  		     if ( cCadena.startsWith("C -") ) {
				  		    	  rstSocUsua05.updateInt("SOCUSUA05_BTO_CON",    1);
				  		     } else {
							     if ( cCadena.startsWith("R -") ) {
			 		 		    	  rstSocUsua05.updateInt("SOCUSUA05_BTO_REP",    1);
			 		 		     } else {
							    	 if ( cCadena.startsWith("I -") ) {
							    		  rstSocUsua05.updateInt("SOCUSUA05_BTO_INF",    1);
							    	 } else {
									   	     if ( cCadena.startsWith("1 -") ) {
									  		     rstSocUsua05.updateInt("SOCUSUA05_FRM_01",    1);
									  		 } else {
									  			 if ( cCadena.startsWith("2 -") ) {
									  				  rstSocUsua05.updateInt("SOCUSUA05_FRM_02",    1);
									  			 } else {
									  				 if ( cCadena.startsWith("3 -") ) {
									  					  rstSocUsua05.updateInt("SOCUSUA05_FRM_03",    1);
									  				 } else {
														     if ( cCadena.startsWith("4 -") ) {
														    	  rstSocUsua05.updateInt("SOCUSUA05_FRM_04",    1);
														     } else {
														    	  if ( cCadena.startsWith("5 -") ) {
														    		   rstSocUsua05.updateInt("SOCUSUA05_FRM_05",    1);
														    	  }
														     }
									  				 }
									  			 }			    	
									  		 }
							    	 }
							     }
				  		     }
				   	     }
				    }
			    }
		   }
	
		   // Access entries are matched by their "(n)" prefix; slots 1 to 5 map to
		   // SOCUSUA05_ACCESO_01 to _05.
		   for (i = 0; i < lstAccesos.JAMCountElementos(); i++) {			   
			    cCadena = lstAccesos.JAMGetElemento(i);
				   // The classpath is cut out of the entry using the "|" marker added in
				   // doEventsBtoAccesos and trimmed before it is stored.
				   cClase = JAMUtil.JAMFindeStr(cCadena, true, "|").trim();
					
			    if ( cCadena.startsWith("(1)") ) {
			    	 rstSocUsua05.updateString("SOCUSUA05_ACCESO_01",cClase);
			    } else {
				     if ( cCadena.startsWith("(2)") ) {
		 		    	  rstSocUsua05.updateString("SOCUSUA05_ACCESO_02",cClase);
		 		     } else {
				    	 if ( cCadena.startsWith("(3)") ) {
				    		  rstSocUsua05.updateString("SOCUSUA05_ACCESO_03",cClase);
				   	     } else {
				  		     if ( cCadena.startsWith("(4)") ) {
				  		    	  rstSocUsua05.updateString("SOCUSUA05_ACCESO_04",cClase);
				  		     } else {
							    	 if ( cCadena.startsWith("(5)") ) {
							    		  rstSocUsua05.updateString("SOCUSUA05_ACCESO_05",cClase);
							    	 } 
							     }
				  		     }
				   	     }
				    }
			    
		   }
		   
	}
	
	/**
	 * Resets all function controls in either direction: both tree combos go to -1, both small
	 * combos to index 0, and both lists are emptied. Only cboFunciones, the four tabs and the
	 * security tab's top panel are then enabled or disabled by argFlag.
	 */
	private void doSetEnabledCallFuncionMenu(boolean argFlag) {
		
		   // These resets run whether argFlag is true or false, so checking the box also discards
		   // any function chosen earlier.
		   cboFunciones.positionById(-1);
		   cboAccesos.positionById(-1);
		   cboOrden.setSelectedIndex(0);
		   cboSeguridad.setSelectedIndex(0);
		   // Any exception from clearing the report combo is ignored so the remaining resets still
		   // run.
		   try { cboReportes.positionAt(-1); } catch (Exception ex) { }
		   cboFunciones.setEnabled(argFlag);
		   
		   lstAccesos.JAMRemoveAll();
		   lstSeguridad.JAMRemoveAll();
		   
		   //------------------------------------------------------------
		   // Activamos o desactivamos los TABS
		   //------------------------------------------------------------
		   tabPropiedades.setSelectedIndex(0);
		   // Indexes 0 to 3 are the four tabs added in getTabPropiedades.
		   tabPropiedades.setEnabledAt(0, argFlag);
		   tabPropiedades.setEnabledAt(1, argFlag);
		   tabPropiedades.setEnabledAt(2, argFlag);
		   tabPropiedades.setEnabledAt(3, argFlag);
	
		   //------------------------------------------------------------
		   // El TOP del panel Seguridad
		   //------------------------------------------------------------
		   JAMUtil.JAMEnabledComponents(pnlSeguridadTabTop, argFlag);
		   
	}


}
