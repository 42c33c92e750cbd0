/*
 * Maintains person records: one row of SOCUSUA30_MAE_ENTFISICAS, its identity-document rows shown
 * in a grid, and an address tab held by a SocUsua2030Sub subform. start loads the combos, the
 * empty templates and the selection list. EventoAlta, EventoModi and EventoBaja prepare the screen
 * through rstRecuperaTroncal, rstLimpiaPantalla and rstMueveRowsetAPantalla. The EventoAcepta
 * handlers validate the screen, copy it into rstTroncal (and rstTroncalDep in an Alta) with
 * rstMuevePantallaARowset, and commit everything with rstGrabaTroncal in one transaction. The
 * Acepta handlers use the rowsets that rstRecuperaTroncal last set, so the matching Evento handler
 * must have run first. Document rows are edited only in the grid rowset through the Agregar and
 * Modificar buttons, and are sent when the person is accepted.
 */
package mx.com.dorlavio.jamsoc;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonModifica;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Extends JAMForm and relies on its getLastButtonPressed, getIdTroncal, getSelectionGrid,
 * getSearchRowset and showDialog, and on its BTO_ALTA and BTO_BAJA constants, to tell which
 * operation is in progress.
 */
public class SocUsua30 extends JAMForm {

	private static final long serialVersionUID = 1L;
	/**
	 * Screen-section flags passed to the rst routines. SCR_ALL covers the person fields, and in
	 * rstLimpiaPantalla the document fields as well. SCR_DOCU covers only the document entry
	 * fields.
	 */
	private static final int	SCR_ALL = 0;
	private static final int	SCR_DOCU = 1;
	

	
	/**
	 * Address tab subform. rstRecuperaTroncal starts it, rstValidaGets asks it for validation
	 * text, and rstGrabaTroncal writes its rowset.
	 */
	private SocUsua2030Sub frmABMDir = null;
	private JPanel		Container_Frm		= null;
	private JPanel		pnlDatos			= null;
	private JPanel		pnlDatosPrincipales	= null;
	private JPanel		pnlApellidos		= null;
	private JPanel		pnlApellidoM		= null;
	private JPanel		pnlNombreFecha		= null;
	private JPanel		pnlFecha			= null;
	
	private JPanel		pnlNacionalidad		= null;
	private JPanel		pnlEstadoSexo		= null;
	private JPanel		pnlSexo				= null;
	private JPanel		pnlCorreo			= null;
	private JPanel		pnlDocumentos		= null;
	private JPanel		pnlCodigoExt			= null;
	private JPanel		pnlDetalleDoc		= null;
	private JPanel		pnlAgregaModifica	= null;
	private JPanel		pnlBotones			= null;
	private JPanel		pnlDocumento		= null;
	private JPanel		pnlBusqueda			= null;
	
	private JAMLabel		lblApePadre		= null;
	private JAMLabel		lblNombre		= null;
	private JAMLabel		lblApeMadre		= null;
	private JAMLabel		lblFnac			= null;
	private JAMLabel		lblDocumentos	= null;
	private JAMLabel		lblNacionalidad	= null;
	private JAMLabel		lblSexo			= null;
	private JAMLabel		lblCorreo		= null;
	private JAMLabel		lblEstadoCivil		= null;
	private JAMLabel		lblCodigoExt			= null;
	private JAMLabel		lblBusqueda			= null;
	
	private JAMInputText  txtApePadre    = null;
	private JAMInputText  txtNombre      = null;
	private JAMInputText  txtApeMadre    = null;
	private JAMInputText	 txtNroDocu	 = null;
	private JAMInputText	 txtCorreo	 = null;
	private JAMInputText	 txtCodigoExt	 = null;
	private JAMInputText  txtBusqueda    = null;
	
	private JAMCombo	     cboTipoDocumento = null;
	private JAMCombo       cboNacionalidad  = null;
	private JAMCombo       cboEstadoCivil = null;
	private JAMCombo       cboSexo = null;
	
	private JDateChooser   datFnac          = null;
	
	private JAMGrid	 	grdDocumento	 = null;
	
	private JAMTab		tabMain			 = null;

	
	private JAMButtonAlta       btoDocu         = null;
	private JAMButtonModifica	  BtoModifica     = null;
	private JAMButtonVe       btoFiltrar = null;

	/**
	 * Person row being edited. rstRecuperaTroncal replaces it on every Alta, Modi or Baja, either
	 * with the stored row or with a copy of rstTroncalVacio.
	 */
	private JAMRowSet rstTroncal;    
	/**
	 * Template loaded once in start. Only copies are handed out, so the template itself stays
	 * empty for the next Alta.
	 */
	private JAMRowSet rstTroncalVacio;
	/**
	 * Entity row created together with the person in an Alta. Only the Alta branch of
	 * rstMuevePantallaARowset fills it.
	 */
	private JAMRowSet rstTroncalDep;    
	private JAMRowSet rstTroncalDepVacio; 
	
	/**
	 * Empty document-grid template, copied for each Alta.
	 */
	private JAMRowSet rstGrdDetVacio;
	/**
	 * Full selection list read in start. The search code passes only createCopy results of it, so
	 * it keeps every row between searches.
	 */
	private JAMRowSet rstGrillaAll;
	private JAMRowSet rstGrillaVacio;               //Filtrar
	
	/**
	 * Counter for temporary document keys. rstGrabaGrillaDetalles pre-decrements it, so the first
	 * added row gets -1 and the next -2, for the life of the form. This gives each unsaved row a
	 * distinct ID_SOCUSUA40 for findExclude.
	 */
	private int idFalsoDetDocu = 0;

	
	
	/**
	 * Every constructor runs the matching JAMForm constructor and then initialize, so the layout
	 * is built and the data loaded before the form is returned.
	 */
	public SocUsua30()                          { super();  initialize();   }
	public SocUsua30(String title)              { super(title);             initialize(); }
	public SocUsua30(String title,boolean r)    { super(title, r);          initialize(); }
	public SocUsua30(String title,boolean r,boolean c)  { super(title, r, c);    initialize(); }
	public SocUsua30(String title,boolean r,boolean c,boolean m) { super(title, r, c,m);             initialize(); }
	public SocUsua30(String title,boolean r,boolean c,boolean m,boolean i) { super(title, r, c,m,i); initialize(); }
	public static void main(String[] args) {  }
		
	/**
	 * getContainer_Frm creates every component that start touches, including the combos and the
	 * search panel. For that reason it must be called here before start.
	 */
	private void initialize() {
		this.setClass(this,0,getContainer_Frm());		
		this.start();
	}
	
	
	/**
	 * All ten queries are read in one getRowSets call and used by array position. The arrSql
	 * indexes and the arrrst indexes below must therefore change together.
	 */
	public void start() {
		try { 
			String[] arrSql = new String[10];
			
			arrSql[0] = "SELECT * FROM VW_SOCUSUA30_ORDER";
			arrSql[1] = "SELECT * FROM CBO_DOCUMENTOS";
			arrSql[2] = "SELECT * FROM VW_SOCUSUA50(NULL)";
			arrSql[3] = "SELECT ID_SOCUSUA50, SOCUSUA50_DESCRI FROM SOCUSUA50_ARB_LOCALIDADES WHERE RELA_SOCUSUA50 IS NULL";
			arrSql[4] = "SELECT * FROM CBO_SEXOS";
			arrSql[5] = "SELECT * FROM CBO_ESTADOCIVILES";
			// FIRST 0 returns no rows, giving only the column layout of the person and entity
			// tables for the Alta templates. Indexes 7 and 9 filter on key -1 and serve as the
			// empty bases for the document grid and the search results.
			arrSql[6] = "SELECT FIRST 0 * FROM SOCUSUA30_MAE_ENTFISICAS";
			arrSql[7] = "SELECT * FROM GRID_DOCUMENTOS WHERE RELA_SOCUSUA30 = -1";
			arrSql[8] = "SELECT FIRST 0 * FROM SOCUSUA01_MAE_ENTIDADES";
			arrSql[9] = "SELECT * FROM VW_SOCUSUA30_ORDER WHERE ID_SOCUSUA30 = -1";
			
			JAMRowSet[] arrrst = JAMClienteDB.getRowSets(arrSql);
						
			// Each combo model maps an id column to a display column. Elsewhere, positionById(-1)
			// clears a combo and getId() == -1 is read as no choice.
			this.cboNacionalidad.setModel (new JAMComboView(arrrst[3],"ID_SOCUSUA50"   , "SOCUSUA50_DESCRI"    , true));
			this.cboTipoDocumento.setModel(new JAMComboView(arrrst[1],"ID_SOCSYST10","DOCUMENTOS"     , true));
			this.cboSexo.setModel(new JAMComboView(arrrst[4],"ID_SOCSYST10","SOCSYST10_FILTRO_DES"     , true));
			this.cboEstadoCivil.setModel(new JAMComboView(arrrst[5],"ID_SOCSYST10","SOCSYST10_FILTRO_DES"     , true));
			
			this.rstTroncalVacio	  = arrrst[6];
        	this.rstGrdDetVacio  = arrrst[7];
			this.rstTroncalDepVacio = arrrst[8];
        	
			// The full list is kept in rstGrillaAll and shown at once. The search panel is added
			// to the form header only after the grid is loaded.
			this.rstCargaGrillaPrincipal((this.rstGrillaAll = arrrst[0]));
			this.rstGrillaVacio = arrrst[9];  
			this.addCabPanel(getPnlBusqueda());
			   
		} catch (Exception ex) {
			// Any failure while loading shows the message and closes the form rather than leaving
			// it with unset templates and combos.
			this.showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			this.dispose();
		}
	}

	/* EVENTOS GENERALES DEL FORMULARIO */

	public void EventoModi(ButtonPressedEvent e) throws Exception { // Con Vista
		// JAMValidaVista runs first, with the message for a missing grid choice, before any rowset
		// is replaced. The record is then reloaded, the screen cleared and filled from rstTroncal
		// in that order, so no value from a previous record stays visible.
		this.JAMValidaVista("Debe elegir una fila de la grilla"); 		
        this.rstRecuperaTroncal(SCR_ALL);
        this.rstLimpiaPantalla(SCR_ALL);
        this.rstMueveRowsetAPantalla(SCR_ALL);
	}
	
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		// Loads the empty templates and clears every field. It then passes SCR_DOCU, which matches
		// no case in rstMueveRowsetAPantalla, so the screen stays blank for a new record.
		this.rstRecuperaTroncal(SCR_ALL);
		this.rstLimpiaPantalla(SCR_ALL);		
		this.rstMueveRowsetAPantalla(SCR_DOCU);		
	}
	
	public void EventoBaja(ButtonPressedEvent e) throws Exception {  // Con Vista
		// A Baja shows the record exactly as a Modi does. What differs is EventoAceptaBaja and the
		// write set that rstGrabaTroncal chooses.
		this.EventoModi(e);
	}

	public void EventoErrorAltBajaModi() throws Exception {  }
	
	public void EventoInforme(ButtonPressedEvent e) throws Exception { /* NO SE USA */ }

	/** @throws Exception */
	public void EventoReporte(ButtonPressedEvent e) throws Exception {
		// Prints the selected person. The printer grid receives the user function id, the constant
		// 3 and the ID_SOCUSUA30 of the selected row. The output window opens only when the
		// printer grid reports that it was accepted.
		this.JAMValidaVista("Debe selecionar un registro de la grilla"); 		
        JAMPrinterGrd PrinterGrd = new JAMPrinterGrd(this.ParamJAMIdFuncUsuario(),3,this.getSearchRowset().getInt("ID_SOCUSUA30"));
        PrinterGrd.setVisible(true);
        JAMPrinterOut PrinterOut = null;
        if (PrinterGrd.getButtonAceptar()) {
	        PrinterOut = new JAMPrinterOut(PrinterGrd);
	        PrinterOut.setVisible(true);
        }
        // The event is marked cancelled whether or not anything was printed.
        e.setCancel(true);
	}
	
	public void EventoConsulta(ButtonPressedEvent e) throws Exception { /* NO SE USA */ }

	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
        // A validation failure shows its message, cancels the event and returns before any rowset
        // is touched.
        try {
        	this.rstValidaGets(SCR_ALL);
        } catch (Exception ex) {
       		 JAMUtil.showDialog(ex.getMessage());
       		 e.setCancel(true);
       		 return; 
        }  	
        // Both rows enter insert mode before rstMuevePantallaARowset, so its updates land in the
        // new rows. Each insertRow is followed by moveToCurrentRow to leave insert mode before the
        // transaction is built.
        this.rstTroncal.moveToInsertRow();
    		this.rstTroncalDep.moveToInsertRow();
        	this.rstMuevePantallaARowset(SCR_ALL);
        this.rstTroncal.insertRow();
        this.rstTroncal.moveToCurrentRow();
    		this.rstTroncalDep.insertRow();
        this.rstTroncalDep.moveToCurrentRow();
        this.rstGrabaTroncal(SCR_ALL);
        
	}
	
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
        try {
        	this.rstValidaGets(SCR_ALL);
        } catch (Exception ex) {
       		 JAMUtil.showDialog(ex.getMessage());
       		 e.setCancel(true);
       		 return; 
        }
        // Returns the cursor to the loaded row so the screen values overwrite it and updateRow
        // keeps the change in the rowset. rstGrabaTroncal then sends it.
        this.rstTroncal.moveToCurrentRow();
        this.rstMuevePantallaARowset(SCR_ALL);
        this.rstTroncal.updateRow();
        this.rstGrabaTroncal(SCR_ALL);
	}
	
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
        // Marks the loaded row deleted. Because the last button is Baja, rstGrabaTroncal writes
        // only this rowset.
        this.rstTroncal.deleteRow();
        this.rstGrabaTroncal(SCR_ALL);
	}

	/** @throws Exception */
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception { /* NO SE USA */ }
	
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception { /* NO SE USA */ }
	
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception { /* NO SE USA */ }
	
	public void EventoCancela() {  }

	public void EventoErrorCancelaAcepta() throws Exception { 
  		// After a failed accept, pending key changes are dropped and rstRecuperaTroncal rebuilds
  		// the rowsets: from stored data, or from fresh templates after an Alta. first() puts the
  		// cursor on the rebuilt row.
  		this.rstTroncal.cancelIDModifications();
  		this.rstRecuperaTroncal(SCR_ALL);
        this.rstTroncal.first();
	}
	
	/* RUTINAS ROWSET A PANTALLA / PANTALLA A ROWSET PARA LA SOLAPA PRINCIPAL */
	public void rstRecuperaTroncal(int argFlag) throws Exception { 
		
		// Holds the document rowset for the grid; either branch below sets it.
		JAMRowSet rstGrdTmp = null;
		// Outside an Alta, the record and its documents are read again for the
		// current key, so edits start from stored data.
		if (this.getLastButtonPressed() != BTO_ALTA) {
			String[] arrSqls = new String[2];
			// Both queries use the same getIdTroncal key, so the person row and its documents stay
			// matched.
			arrSqls[0] = "SELECT * FROM SOCUSUA30_MAE_ENTFISICAS WHERE ID_SOCUSUA30 = " + this.getIdTroncal();
			arrSqls[1] = "SELECT * FROM GRID_DOCUMENTOS WHERE RELA_SOCUSUA30 = " + this.getIdTroncal();

			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);
			
			this.rstTroncal = rstTmp[0];
			rstGrdTmp = rstTmp[1];
		} else {
			// In an Alta the form starts from empty copies of the templates loaded in
			// start. rstTroncalDep is only refreshed here, which matches rstGrabaTroncal writing
			// it only on this path.
			this.rstTroncal    = (JAMRowSet) this.rstTroncalVacio.createCopy();
            rstGrdTmp = (JAMRowSet) this.rstGrdDetVacio.createCopy();
            this.rstTroncalDep			= (JAMRowSet) this.rstTroncalDepVacio.createCopy();

		}
        // The document grid and the address subform are reloaded last, after rstTroncal is set, in
        // every mode.
        this.rstCargaGrilla(rstGrdTmp        );
        frmABMDir.start(); 
	}
	
	
	public void rstGrabaTroncal(int argFlag)  throws Exception {
       // All actions go into one JAMDataActionsGroup, which a single setTransaction call sends.
       // The person row is added first. Each later action carries HEADER=ENTFISICA;RELA_SOCUSUA30,
       // naming that first action and the column that links to it.
       JAMDataActionsGroup write = new JAMDataActionsGroup();
       write.addAction(this.rstTroncal    , new String[] { "NAME=ENTFISICA;ID_SOCUSUA30" });
       // In a Baja only the main row is written. The document grid and address rows are
       // left out.
       if (this.getLastButtonPressed() != BTO_BAJA) {
    	   // The document grid's write rowset goes in second, keyed on ID_SOCUSUA40.
    	   write.addAction(this.grdDocumento.getRowSetWrite(), new String[] { "NAME=ENTDOCUME;ID_SOCUSUA40", 
		                                                                          "HEADER=ENTFISICA;RELA_SOCUSUA30" });
           // Only an Alta builds the entity row in rstMuevePantallaARowset, so only an Alta adds
           // it here.
           if (this.getLastButtonPressed() == BTO_ALTA) {
    			write.addAction(this.rstTroncalDep, new String[] { "NAME=ENTIDAD;ID_SOCUSUA01",
    					                                                "HEADER=ENTFISICA;RELA_SOCUSUA30" });
           }
           write.addAction(this.frmABMDir.getRowSet(), new String[] { "NAME=SOCUSUA41;ID_SOCUSUA41", 
                                                                      "HEADER=ENTFISICA;RELA_SOCUSUA30" });
               
       }
       JAMClienteDB.setTransaction(write);
       // After the commit, the selection grid is refreshed from its data.
       this.getSelectionGrid().refreshData();
	}
	
	
	/**
	 * Only SCR_ALL fills fields. first() moves to the row read by key in rstRecuperaTroncal.
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {  
	   switch (argFlag) {
	     case SCR_ALL:
           this.rstTroncal.first();
           this.txtApePadre.setText(this.rstTroncal.getString("SOCUSUA30_APE_PADRE"));
           this.txtApeMadre.setText(this.rstTroncal.getString("SOCUSUA30_APE_MADRE"));
           this.txtNombre.setText(this.rstTroncal.getString("SOCUSUA30_NOMBRES"));
           this.datFnac.setDate(this.rstTroncal.getDate("SOCUSUA30_FNAC"));
           // The combos are positioned by the stored foreign keys. rstLimpiaPantalla ran just
           // before and had set each of them to -1.
           this.cboNacionalidad.positionById(this.rstTroncal.getInt("RELA_SOCUSUA50"));
           this.cboEstadoCivil.positionById(this.rstTroncal.getInt("RELA_SOCSYST10_ECIVIL"));
           this.cboSexo.positionById(this.rstTroncal.getInt("RELA_SOCSYST10_SEXO"));
           this.txtCorreo.setText(this.rstTroncal.getString("SOCUSUA30_CORREO"));
           break;			 
	   }
	}
	
	
	/**
	 * Does not move any cursor itself. rstTroncal, and in an Alta rstTroncalDep, must already be
	 * on an insert row or on the row to change.
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		// In an Alta, the person's ID_SOCUSUA30 and the entity row's ID_SOCUSUA01 and
		// RELA_SOCUSUA30 all receive the same getIdTroncal value. The entity type is set to F and
		// RELA_SOCUSUA20 to null.
		if (this.getLastButtonPressed() == BTO_ALTA) {
        	this.rstTroncal.updateInt("ID_SOCUSUA30"    , this.getIdTroncal());            
        	this.rstTroncalDep.updateInt("ID_SOCUSUA01"    	 , this.getIdTroncal());
        	this.rstTroncalDep.updateInt("RELA_SOCUSUA30"   	 , this.getIdTroncal());
        	this.rstTroncalDep.updateNull("RELA_SOCUSUA20");
        	this.rstTroncalDep.updateString("SOCUSUA01_TIPO", "F");
        	this.rstTroncalDep.updateDateTime("SOCUSUA01_FAPL", JAMLibKernel.getFecha());
		}

		// These columns are written in every mode, so a Modi overwrites all of them from the
		// screen. SOCUSUA30_FAPL always takes JAMLibKernel.getFecha().
		this.rstTroncal.updateString("SOCUSUA30_APE_PADRE" 	   , this.txtApePadre.getText());
		this.rstTroncal.updateString("SOCUSUA30_APE_MADRE" 	   , this.txtApeMadre.getText());
		this.rstTroncal.updateString("SOCUSUA30_NOMBRES" 	   , this.txtNombre.getText());
		this.rstTroncal.updateDateTime("SOCUSUA30_FNAC" , this.datFnac.getDate());
		this.rstTroncal.updateInt("RELA_SOCUSUA50"			, this.cboNacionalidad.getId());
		this.rstTroncal.updateInt("RELA_SOCSYST10_ECIVIL"			, this.cboEstadoCivil.getId());
		this.rstTroncal.updateInt("RELA_SOCSYST10_SEXO"			, this.cboSexo.getId());
		this.rstTroncal.updateString("SOCUSUA30_CORREO"			, this.txtCorreo.getText());
		this.rstTroncal.updateDateTime("SOCUSUA30_FAPL", JAMLibKernel.getFecha());
	}
	
	/**
	 * SCR_ALL has no break and so runs the SCR_DOCU statements too; any other flag reaches default
	 * and clears nothing. Combos go to -1, the value the validations treat as no choice. The birth
	 * date is reset to JAMFecha() instead of being left empty.
	 */
	public void rstLimpiaPantalla(int argFlag) { // SCR_ALL limpia tambien los campos de documento
	   switch (argFlag) {
       	case SCR_ALL:
       		this.txtApePadre.setText("");
       		this.txtApeMadre.setText("");
       		this.txtNombre.setText("");
       		this.datFnac.setDate(JAMFecha());
       		this.txtCorreo.setText("");
       		this.cboEstadoCivil.positionById(-1);
       		this.cboNacionalidad.positionById(-1);
       		this.cboSexo.positionById(-1);
       	case SCR_DOCU:
       		this.txtNroDocu.setText("");
       		this.cboTipoDocumento.positionById(-1);
       		this.txtCodigoExt.setText("");
       	default:
       		break;
	   }
	}

	/**
	 * Checks run in a fixed order, and the first failure throws an Exception whose message the
	 * accept handlers show; the method never returns false. Example: an Apellido del Padre of
	 * three spaces trims to empty and throws with the label text Apellido del Padre :.
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		
		// Nacionalidad no debe estar vacio
		// Lo mismo estado Civil y Sexo
		
		String[][] aGetInputTexto = new String[2][2];
		// Each row pairs a trimmed field value with its trimmed label text, which the message
		// uses.
		aGetInputTexto[0][0] = this.txtApePadre.getText().trim(); aGetInputTexto[0][1] = this.lblApePadre.getText().trim();
		aGetInputTexto[1][0] = this.txtNombre.getText().trim();   aGetInputTexto[1][1] = this.lblNombre.getText().trim();
		
		for (int i = 0; i < aGetInputTexto.length; i++) {
			if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
				throw new Exception("Debe ingresar el campos " + aGetInputTexto[i][1]  + " solicitados");	
			}}
		
		// The combo table holds one entry. The loop reads the array length, so another combo needs
		// only a larger array and one more assignment.
		int[] aGetInputComboInt = new int[1];
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];
		
		aGetInputComboInt[0] = this.cboNacionalidad.getId();  	 aGetInputComboStr[0] = this.lblNacionalidad.getText().trim();
		
		for (int i = 0; i < aGetInputComboInt.length; i++) {
			if (aGetInputComboInt[i] == -1) {
				throw new Exception("Debe seleccionar el combo " + aGetInputComboStr[i]  + " solicitado");
			}}
		
		// Sexo and estado civil use their own fixed messages instead of the label table.
		if(this.cboSexo.getId() == -1){
			throw new Exception("Debe ingresar el sexo");
		}
		
		if(this.cboEstadoCivil.getId() == -1){
			throw new Exception("Debe ingresar el estado civil");
		}
		
		// The address subform reports its problems as text, and any non-empty text becomes the
		// exception message.
		String strValida = this.frmABMDir.getValidaPrincipal();
		if (!strValida.equalsIgnoreCase("")) {
			throw new Exception(strValida);
		}
		
		return true;
	}
	
	/* RUTINAS PARA LA GRILLA */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet) { 
        try {
        	this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
    		this.getSelectionGrid().setAllColumnsVisible(false);
    		// Sorting uses SOCUSUA30_APE_PADRE, the first of the visible columns.
    		this.getSelectionGrid().addSortKey("SOCUSUA30_APE_PADRE");

    		this.getSelectionGrid().getColumn("SOCUSUA30_APE_PADRE" ).setHeader("Apellido Paterno");
        	this.getSelectionGrid().getColumn("SOCUSUA30_APE_MADRE" ).setHeader("Apellido Materno");
        	this.getSelectionGrid().getColumn("SOCUSUA30_NOMBRES"   ).setHeader("Nombre");
        	this.getSelectionGrid().getColumn("SOCUSUA30_FNAC"      ).setHeader("Fecha Nacimiento");
        	

    		this.getSelectionGrid().getColumn("SOCUSUA30_APE_PADRE"  ).setVisible(true); 
        	this.getSelectionGrid().getColumn("SOCUSUA30_APE_MADRE"  ).setVisible(true); 
        	this.getSelectionGrid().getColumn("SOCUSUA30_NOMBRES"    ).setVisible(true); 
        	this.getSelectionGrid().getColumn("SOCUSUA30_FNAC"  	  ).setVisible( true ); 
        	
    		this.getSelectionGrid().adjustcolumnWidht("SOCUSUA30_APE_PADRE" ,172); 
    		this.getSelectionGrid().adjustcolumnWidht("SOCUSUA30_APE_MADRE" ,170); 
    		this.getSelectionGrid().adjustcolumnWidht("SOCUSUA30_NOMBRES"   ,170);
    		this.getSelectionGrid().adjustcolumnWidht("SOCUSUA30_FNAC"      ,115);
    			    		    		    		
    		this.getSelectionGrid().adjustcolumnWidht();

        	this.getSelectionGrid().repaint();
		} catch (Exception ex) {
			JAMUtil.showDialog(ex.getMessage());
		}		
	} 	


	
	/**
	 * Delete is turned off while the grid is rebuilt and turned back on only at the end, after the
	 * view, columns and widths are set.
	 */
	private void rstCargaGrilla(JAMRowSet argRowSet) { 
    	
		this.grdDocumento.setAllowDelete(false); 
    	this.grdDocumento.setSortedView(new JAMSortedView(argRowSet, "SOCUSUA40_DET_DOCUMENTOS"));
    	this.grdDocumento.setAllColumnsVisible(false);
    	
    	this.grdDocumento.addSortKey( "DOCUMENTOS" );

    	this.grdDocumento.getColumn("DOCUMENTOS"          ).setHeader("Tipo Documento");
    	this.grdDocumento.getColumn("SOCUSUA40_NUMERO"    ).setHeader("Documento");
    	this.grdDocumento.getColumn("SOCUSUA40_CODEXT"    ).setHeader("Codigo Externo");
	
    	
    	this.grdDocumento.getColumn("DOCUMENTOS").setVisible(true); 
    	this.grdDocumento.getColumn("SOCUSUA40_NUMERO").setVisible(true); 
    	this.grdDocumento.getColumn("SOCUSUA40_CODEXT").setVisible(true); 

    	this.grdDocumento.adjustcolumnWidht("DOCUMENTOS"          ,250);
    	this.grdDocumento.adjustcolumnWidht("SOCUSUA40_NUMERO"    ,238);
    	this.grdDocumento.adjustcolumnWidht("SOCUSUA40_CODEXT"    ,150);

    	 
    	this.grdDocumento.adjustcolumnWidht();
    	this.grdDocumento.setAllowDelete(true); 
	}
	
	
	/**
	 * Writes the document entry fields into the grid rowset only; rstGrabaTroncal sends the grid
	 * rows later. With logFlagAlta, a new row is inserted, linked to getIdTroncal and given a
	 * temporary negative key. Otherwise the current row is changed in place.
	 */
	private void rstGrabaGrillaDetalles(boolean logFlagAlta) {
		JAMRowSet grdRowset = this.grdDocumento.getRowset();
	
		try {
			if (logFlagAlta) {
				grdRowset.moveToInsertRow();
				grdRowset.updateNull("RELA_SOCUSUA20");
				grdRowset.updateInt("RELA_SOCUSUA30", this.getIdTroncal());
				grdRowset.updateInt("ID_SOCUSUA40", --this.idFalsoDetDocu);
			} else {
				grdRowset.moveToCurrentRow();
			}
			
			
			grdRowset.updateInt("RELA_SOCSYST10"	   	, this.cboTipoDocumento.getId());
			// The type name is copied from the combo's current rowset row, so the DOCUMENTOS grid
			// column shows it without another query.
			grdRowset.updateString("DOCUMENTOS"     	, this.cboTipoDocumento.getRowset().getString("DOCUMENTOS"));
			grdRowset.updateString("SOCUSUA40_NUMERO" 	, this.txtNroDocu.getText());
			grdRowset.updateString("SOCUSUA40_CODEXT"    , this.txtCodigoExt.getText());
	        	
	        if (logFlagAlta) {
	        	grdRowset.insertRow();
	        	grdRowset.moveToCurrentRow();
	        } else {
	        	// In a change, updateRow keeps the edits on the grid rowset's current row, the row
	        	// the last grid click loaded.
	        	grdRowset.updateRow();
	        }
	        // The grid then looks for new records and the entry fields are cleared for the next
	        // document. A failure shows its message and skips the clearing, so the typed values
	        // remain.
	        this.grdDocumento.SearchForNewRecords();
	        this.rstLimpiaPantalla(SCR_DOCU);
		} catch (Exception ex) {
			this.showDialog(ex.getMessage());
		}
	}
	
	/**
	 * Scans argRowSet from the start and merges each row whose first listed column contains the
	 * search text into argVacio. The comparison is in upper case, after the text is trimmed.
	 * Example: text " ana " becomes ANA and matches a BUSQUEDA of Santana Juan. Only strCampos[0]
	 * is read. A text that trims to empty matches every row, because indexOf of an empty string is
	 * 0.
	 */
	public static JAMRowSet doFiltraRowSet(String[] strCampos, String argCadena, JAMRowSet argRowSet, JAMRowSet argVacio) throws Exception {
		JAMRowSet rstTmp   = argRowSet;
		JAMRowSet rstWrite = argVacio;
		String strCade     = argCadena.toUpperCase().trim();
		rstTmp.beforeFirst();
		while (rstTmp.next()) {
			if (JAMUtil.JAMConvNullStr(rstTmp.getString(strCampos[0])).toUpperCase().indexOf(strCade) != -1) {
				// JAMMergeRowSets returns the result set, which is kept in rstWrite for the next
				// match. With no match, argVacio is returned without any merge.
				rstWrite = JAMUtil.JAMMergeRowSets(null, rstTmp, rstWrite);
			}
		}
		return rstWrite;
	}
	
	/* COMPONENTES GRAFICOS */
	private JPanel getContainer_Frm() {
		// The lazy getters below create each component once and return the same instance
		// afterward. This root builds the whole component tree through getTabMain.
		if (this.Container_Frm == null) {
			this.Container_Frm = new JPanel();
			this.Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5)); 
			this.Container_Frm.setSize(650, 325);
			this.Container_Frm.add(this.getTabMain(), BorderLayout.CENTER);
		}
		return this.Container_Frm;
	}	
	
	/**
	 * Five equal rows, top to bottom: apellidos, nombre and birth date, nacionalidad, estado civil
	 * and sexo, and correo.
	 */
	private JPanel getPnlDatosPrincipales() {
		if (this.pnlDatosPrincipales == null) {
			this.pnlDatosPrincipales   = new JPanel();
			this.pnlDatosPrincipales.setLayout(JAMUtil.JAMGridLayout(5, 1, 5, 5));
			this.pnlDatosPrincipales.setPreferredSize(new Dimension(650,125));
			this.pnlDatosPrincipales.add(getPnlApellidos(), null);
			this.pnlDatosPrincipales.add(getPnlNombreFecha(), null);
			this.pnlDatosPrincipales.add(getPnlNacionalidad(), null);
			this.pnlDatosPrincipales.add(getPnlEstadoSexo(), null);
			this.pnlDatosPrincipales.add(getPnlCorreo(), null);			
		}
		return this.pnlDatosPrincipales;
	}
	
	/**
	 * The father's surname fills the center, with the mother's surname panel at the east edge.
	 */
	private JPanel getPnlApellidos() {
		if (this.pnlApellidos == null) {
			this.pnlApellidos   = new JPanel();
			this.pnlApellidos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlApellidos.setPreferredSize(new Dimension(650, 21));
			this.lblApePadre = new JAMLabel();
			this.lblApePadre.setText("Apellido del Padre :");
			// setIconInput(1) is used on the labels of the fields that rstValidaGets requires,
			// plus the birth date. The remaining labels use 0.
			this.lblApePadre.setIconInput(1);
			this.pnlApellidos.add(this.lblApePadre ,BorderLayout.WEST);
			this.pnlApellidos.add(getPnlApellidoM(),BorderLayout.EAST);
			this.pnlApellidos.add(getTxtApePadre(),BorderLayout.CENTER);		
		}
		return this.pnlApellidos;
	}
		
	/**
	 * Labels inside the east-side panels are 115 wide, while the row labels are 133 wide, so the
	 * east-side label widths match each other.
	 */
	private JPanel getPnlApellidoM() {
		if (this.pnlApellidoM == null) {
			this.pnlApellidoM   = new JPanel();
			this.pnlApellidoM.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlApellidoM.setPreferredSize(new Dimension(310, 21));
			this.pnlApellidoM.setSize(new Dimension(310, 21));
			this.lblApeMadre = new JAMLabel();
			this.lblApeMadre.setText("de la Madre :");
			this.lblApeMadre.setIconInput(0);
			this.lblApeMadre.setPreferredSize(new Dimension(115, 21));
			this.pnlApellidoM.add(this.lblApeMadre, BorderLayout.WEST);
			this.pnlApellidoM.add(getTxtApeMadre(), BorderLayout.CENTER);		
		}
		return this.pnlApellidoM;
	}
	
	private JPanel getPnlNombreFecha() {
		if (this.pnlNombreFecha == null) {
			this.pnlNombreFecha   = new JPanel();
			this.pnlNombreFecha.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlNombreFecha.setPreferredSize(new Dimension(650, 21));
			this.lblNombre = new JAMLabel();
			this.lblNombre.setText("Nombres :");
			this.lblNombre.setIconInput(1);
			this.lblNombre.setPreferredSize(new Dimension(133, 21));
			this.pnlNombreFecha.add(this.lblNombre, BorderLayout.WEST);
			this.pnlNombreFecha.add(getPnlFecha(), BorderLayout.EAST);
			this.pnlNombreFecha.add(getTxtNombre(), BorderLayout.CENTER);
		}
		return this.pnlNombreFecha;
	}
		
	private JPanel getPnlFecha() {
		if (this.pnlFecha == null) {
			this.pnlFecha  = new JPanel();
			this.pnlFecha.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlFecha.setPreferredSize(new Dimension(310, 21));
			this.lblFnac	= new JAMLabel();	
			this.lblFnac.setText("Fecha. Nac. :");				
			this.lblFnac.setIconInput(1);
			this.lblFnac.setPreferredSize(new Dimension(115, 21));
			this.pnlFecha.add(this.lblFnac	     , BorderLayout.WEST);
			this.pnlFecha.add(this.getDatFnac()       , BorderLayout.CENTER);			
		}
		return this.pnlFecha;
	}
	
	private JPanel getPnlNacionalidad() {
		if (this.pnlNacionalidad == null) {
			this.pnlNacionalidad = new JPanel();
			this.pnlNacionalidad.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlNacionalidad.setPreferredSize(new Dimension(650, 21));
			this.lblNacionalidad = new JAMLabel();
			this.lblNacionalidad.setText("Nacionalidad :");
			this.lblNacionalidad.setIconInput(1);
			this.lblNacionalidad.setPreferredSize(new Dimension(133, 21));
			this.pnlNacionalidad.add(this.lblNacionalidad, BorderLayout.WEST);
			this.pnlNacionalidad.add(this.getCboNacionalidad(), java.awt.BorderLayout.CENTER);
		}
		return this.pnlNacionalidad;
	}	
	
	/**
	 * Estado civil sits in the center and the sexo panel at the east, following the layout of the
	 * rows above.
	 */
	private JPanel getPnlEstadoSexo() {
		if (this.pnlEstadoSexo == null) {
			this.pnlEstadoSexo = new JPanel();
			this.pnlEstadoSexo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlEstadoSexo.setPreferredSize(new Dimension(650, 21));
			this.lblEstadoCivil = new JAMLabel();
			this.lblEstadoCivil.setText("Estado Civil :");
			this.lblEstadoCivil.setIconInput(1);
			this.lblEstadoCivil.setPreferredSize(new Dimension(133, 21));
			this.pnlEstadoSexo.add(this.lblEstadoCivil, BorderLayout.WEST);
			this.pnlEstadoSexo.add(this.getPnlSexo(), BorderLayout.EAST);
			this.pnlEstadoSexo.add(this.getCboEstadoCivil(), java.awt.BorderLayout.CENTER);
		}
		return this.pnlEstadoSexo;
	}
	
	private JPanel getPnlSexo() {
		if (this.pnlSexo == null) {
			this.pnlSexo = new JPanel();
			this.pnlSexo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlSexo.setPreferredSize(new Dimension(310, 21));
			this.lblSexo = new JAMLabel();
			this.lblSexo.setIconInput(1);
			this.lblSexo.setText("Sexo :");
			this.lblSexo.setPreferredSize(new Dimension(115, 21));
			this.pnlSexo.add(this.lblSexo, BorderLayout.WEST);
			this.pnlSexo.add(this.getCboSexo(), java.awt.BorderLayout.CENTER);
		}
		return this.pnlSexo;
	}
	
	private JPanel getPnlCorreo() {
		if (this.pnlCorreo == null) {
			this.pnlCorreo  = new JPanel();
			this.pnlCorreo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlCorreo.setPreferredSize(new Dimension(650, 21));
			this.lblCorreo	 = new JAMLabel();	
			this.lblCorreo.setIconInput(0);	
			this.lblCorreo.setText("Correo :");
			this.lblCorreo.setPreferredSize(new Dimension(133, 21));
			this.pnlCorreo.add(this.lblCorreo, BorderLayout.WEST);
			this.pnlCorreo.add(this.getTxtCorreo(), BorderLayout.CENTER);
		}
		return this.pnlCorreo;
	}
	
	/**
	 * The document type combo sits in the center with the number field to the east. Together with
	 * getPnlCodigoExt, it forms the entry area for one grid row.
	 */
	private JPanel getPnlDocumentos() {
		if (this.pnlDocumentos == null) {
			this.pnlDocumentos   = new JPanel();
			this.pnlDocumentos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlDocumentos.setPreferredSize(new Dimension(650, 21));
			this.lblDocumentos = new JAMLabel();
			this.lblDocumentos.setText("Documentos :");
			this.lblDocumentos.setIconInput(0);
			this.lblDocumentos.setPreferredSize(new Dimension(133, 21));
			this.pnlDocumentos.add(this.lblDocumentos, BorderLayout.WEST);
			this.pnlDocumentos.add(this.getCboTipoDocumento(), BorderLayout.CENTER);
			this.pnlDocumentos.add(this.getPnlDocumento(), BorderLayout.EAST);
		}
		return this.pnlDocumentos;
	}
	
	private JPanel getPnlCodigoExt() {
		if (this.pnlCodigoExt == null) {
			this.pnlCodigoExt = new JPanel();
			this.pnlCodigoExt.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlCodigoExt.setPreferredSize(new Dimension(650, 21));
			this.lblCodigoExt     = new JAMLabel();
			this.lblCodigoExt.setPreferredSize(new Dimension(133, 21));
			this.lblCodigoExt.setIconInput(0);
			this.lblCodigoExt.setText("Codigo Externo :");
			this.pnlCodigoExt.add(this.lblCodigoExt, BorderLayout.WEST);
			this.pnlCodigoExt.add(this.getTxtCodigoExt(), BorderLayout.CENTER);
			this.pnlCodigoExt.add(this.getPnlBotones(), BorderLayout.EAST);
		}
		return this.pnlCodigoExt;
	}
	
	/**
	 * Two equal rows, placed under the document grid by getPnlDatos.
	 */
	private JPanel getPnlDetalleDoc() {
		if (this.pnlDetalleDoc == null) {
			this.pnlDetalleDoc   = new JPanel();
			this.pnlDetalleDoc.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
			this.pnlDetalleDoc.setPreferredSize(new Dimension(650, 47));
			this.pnlDetalleDoc.add(getPnlDocumentos(), null);
			this.pnlDetalleDoc.add(getPnlCodigoExt(), null);
		}
		return this.pnlDetalleDoc;
	}
	
	
	/**
	 * This method initializes pnlAgregaModifica	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	
	private JPanel getPnlAgregaModifica() {
		// Agregar goes to the west and Modificar to the center.
		if (this.pnlAgregaModifica == null) {
			this.pnlAgregaModifica = new JPanel();
			this.pnlAgregaModifica.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlAgregaModifica.setPreferredSize(new Dimension(235, 21));
			this.pnlAgregaModifica.add(this.getBtoDocu(), BorderLayout.WEST);
			this.pnlAgregaModifica.add(this.getBtoModifica(), BorderLayout.CENTER);
		}
		return this.pnlAgregaModifica;
	}

	/**
	 * This method initializes pnlBotones	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	
	private JPanel getPnlBotones() {
		if (this.pnlBotones == null) {
			this.pnlBotones = new JPanel();
			this.pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlBotones.setPreferredSize(new Dimension(429, 21));
			this.pnlBotones.setSize(new Dimension(429, 21));
			this.pnlBotones.add(this.getPnlAgregaModifica(), BorderLayout.WEST);
		}
		return this.pnlBotones;
	}	
	
	/**
	 * Person fields go at the top and document entry fields at the bottom, with the document grid
	 * taking the remaining center space.
	 */
	private JPanel getPnlDatos() {
		if (this.pnlDatos == null) {
			this.pnlDatos   = new JPanel();
			this.pnlDatos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			
			this.pnlDatos.add(this.getPnlDatosPrincipales(), java.awt.BorderLayout.NORTH);
			this.pnlDatos.add(this.getPnlDetalleDoc(), java.awt.BorderLayout.SOUTH);
			this.pnlDatos.add(this.getGrdDocumento(), java.awt.BorderLayout.CENTER);
		}
		return this.pnlDatos;
	}
	
	/**
	 * This method initializes pnlDocumento	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	
	private JPanel getPnlDocumento() {
		if (this.pnlDocumento == null) {
			this.pnlDocumento = new JPanel();
			this.pnlDocumento.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlDocumento.setPreferredSize(new Dimension(189, 21));
			this.pnlDocumento.add(this.getTxtNroDocu(), java.awt.BorderLayout.CENTER);
		}
		return this.pnlDocumento;
	}
	
	
	/**
	 * Search row for the form header, added by start: a label, the text field and the filter
	 * button at the east.
	 */
	private JPanel getPnlBusqueda() {
		if (this.pnlBusqueda == null) {
			this.pnlBusqueda = new JPanel();
			this.pnlBusqueda.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			this.pnlBusqueda.setPreferredSize(new Dimension(650, 21));
			this.lblBusqueda = new JAMLabel();
			this.lblBusqueda.setPreferredSize(new Dimension(100, 21));
			this.lblBusqueda.setIconInput(0);
			this.lblBusqueda.setText("Busqueda : ");
			this.pnlBusqueda.add(this.lblBusqueda, BorderLayout.WEST);
			this.pnlBusqueda.add(getBtoFiltrar(), BorderLayout.EAST);
			this.pnlBusqueda.add(this.getTxtBusqueda(), BorderLayout.CENTER);
		}

		return this.pnlBusqueda;
	}
	
	private JAMInputText getTxtApePadre() {
		if (this.txtApePadre == null) {
			this.txtApePadre   = new JAMInputText(50);
		}
    	return this.txtApePadre;
	}	
	private JAMInputText getTxtApeMadre() {
		if (this.txtApeMadre == null) {
			this.txtApeMadre   = new JAMInputText(50);
		}
  	return this.txtApeMadre;
	}
	private JAMInputText getTxtNombre() {
		if (this.txtNombre == null) {
			this.txtNombre   = new JAMInputText(50);
		}
  	return this.txtNombre;
	}	

	private JAMInputText getTxtNroDocu() {
		if (this.txtNroDocu == null) {
			this.txtNroDocu   = new JAMInputText(20);
			this.txtNroDocu.setPreferredSize(new Dimension(189, 21));
		}
    	return this.txtNroDocu;
	}	

	private JAMInputText getTxtCorreo() {
		if (this.txtCorreo == null) {
			this.txtCorreo   = new JAMInputText(100);
			
		}
    	return this.txtCorreo;
	}
	
	private JAMInputText getTxtCodigoExt() {
		if (this.txtCodigoExt == null) {
			this.txtCodigoExt   = new JAMInputText(50);
		}
    	return this.txtCodigoExt;
	}

	private JAMInputText getTxtBusqueda() {
		if (this.txtBusqueda == null) {
			this.txtBusqueda = new JAMInputText(100);
			txtBusqueda.addKeyListener(new KeyAdapter() {
		          public void keyPressed( KeyEvent e )  {
		              // On Enter, empty text reloads a copy of the full list;
		              // otherwise the list is filtered on the BUSQUEDA column. Copies are passed
		              // so rstGrillaAll and rstGrillaVacio stay unchanged between searches.
		              if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        	  try {
		        			  if (txtBusqueda.getText().equalsIgnoreCase("")) {
		        				  rstCargaGrillaPrincipal((JAMRowSet) rstGrillaAll.createCopy());
		        			  } else {
		        				  // Same filter path as the btoFiltrar button. A text of only
		        				  // spaces passes the empty check here, is trimmed to empty inside
		        				  // doFiltraRowSet, and then keeps every row.
		        				  rstCargaGrillaPrincipal(doFiltraRowSet(new String[] {"BUSQUEDA"}, txtBusqueda.getText(), (JAMRowSet) rstGrillaAll.createCopy(), (JAMRowSet) rstGrillaVacio.createCopy()));
		        			  }
			        	  } catch (Exception ex) {
			        		  JAMUtil.showDialog(ex.getMessage());
			        	  }
		              }
		          }
		      });
		}
    	return this.txtBusqueda;
	}
	
	/**
	 * Combos are created empty; start gives them their models.
	 */
	private JAMCombo getCboEstadoCivil() {
		if (this.cboEstadoCivil == null) {
			this.cboEstadoCivil = new JAMCombo();
		}
    	return this.cboEstadoCivil;
	}
	
	private JAMCombo getCboSexo() {
		if (this.cboSexo == null) {
			this.cboSexo = new JAMCombo();
		}
    	return this.cboSexo;
	}
	
	private JAMCombo getCboNacionalidad() {
		if (this.cboNacionalidad == null) {
			this.cboNacionalidad = new JAMCombo();
		}
    	return this.cboNacionalidad;
	}
	
	private JAMCombo getCboTipoDocumento() {
		if (cboTipoDocumento == null) {
			cboTipoDocumento = new JAMCombo();
			cboTipoDocumento.setPreferredSize(new Dimension(300, 21));
		}
		return cboTipoDocumento;
	}
	
	private JDateChooser getDatFnac() {
		if (this.datFnac == null) {
			this.datFnac   = new JDateChooser();
		}
  	return this.datFnac;
	}
	
	/**
	 * Clicking a row copies its type, number and external code into the entry fields, so Modificar
	 * can change that row. The values come from the grid rowset's current row.
	 */
	private JAMGrid getGrdDocumento() {
		if (this.grdDocumento == null) {
			this.grdDocumento = new JAMGrid();
			this.grdDocumento.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153,204,255),2));
			JTable tblGrilla = this.grdDocumento.retornaGrilla();
			
			tblGrilla.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					try {
						cboTipoDocumento.positionById(grdDocumento.getRowset().getInt("RELA_SOCSYST10"));
						txtNroDocu.setText(grdDocumento.getRowset().getString("SOCUSUA40_NUMERO"));
						txtCodigoExt.setText(grdDocumento.getRowset().getString("SOCUSUA40_CODEXT"));
						
					} catch (Exception ex) {
						// Any read error shows a fixed message instead of the exception text.
						showDialog("Error al leer la grilla");
					}
				}
			});	
			
			tblGrilla.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
	                super.keyPressed(e);
	                // On Delete, the entry fields are cleared after the default key handling runs.
	                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
	                        rstLimpiaPantalla(SCR_DOCU);
	                }
				}
			});
			
		}
		return this.grdDocumento;
	}
	
	/**
	 * This method initializes tabMain	
	 * 	
	 * @return Panel de tabuladores para los datos principales y el domicilio
	 */
	private JAMTab getTabMain() {
		// The first tab holds the person and document panels, and the second holds the address
		// subform from getFrmABMDir. Both icons are read from the classpath with getResource.
		if (this.tabMain == null) {
			this.tabMain = new JAMTab();
			this.tabMain.addTab("Datos Principales", new javax.swing.ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/PersonaFisica.png")), this.getPnlDatos(), null);
			this.tabMain.addTab("Domicilio", new javax.swing.ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/domicilio.png")), this.getFrmABMDir(), null);
		}
		return this.tabMain;
	}


	/**
	 * This method initializes btoDocu	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoDocu() {
		// Agregar checks run in order: a type must be chosen, the number must not be empty, and
		// the type must not already appear in the grid. Only then is a new grid row added.
		// Example: with a row of type 5 already listed, choosing type 5 again shows El tipo de
		// documento ya existe.
		if (btoDocu == null) {
			this.btoDocu   = new JAMButtonAlta();
			this.btoDocu.setText("Agregar");
			this.btoDocu.setPreferredSize(new Dimension(115, 21));
			this.btoDocu.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						if (cboTipoDocumento.getId() == -1) {
			        		JAMUtil.showDialog("Debe elegir un tipo de documento");
			        		return;
			        	}
			        	
			        	// The number is compared without trimming, so a value made only of spaces
			        	// passes this check.
			        	if (txtNroDocu.getText().equalsIgnoreCase("")) {
			        		JAMUtil.showDialog("Debe ingresar un documento");
			        		return;
			        	} 
			        	
			        	if (grdDocumento.getRowset().find("RELA_SOCSYST10", cboTipoDocumento.getId())) {
			        		JAMUtil.showDialog("El tipo de documento ya existe");
			        		return;
			        	}
			        	
			        	rstGrabaGrillaDetalles(true);
		        	} catch (Exception ex) {
		        		showDialog(ex.getMessage());
		        	}
				}
			});
		}
		return this.btoDocu;
	}
	
	/**
	 * This method initializes BtoModifica	
	 * 	
	 * @return JAMButtonModifica	
	 */
	private JAMButtonModifica getBtoModifica() {
		if (this.BtoModifica == null) {
			this.BtoModifica   = new JAMButtonModifica();
			this.BtoModifica.setText("Modificar");
			this.BtoModifica.setPreferredSize(new Dimension(115, 21));
			this.BtoModifica.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// A null or multi-row selection is refused before any field is read,
						// because the change goes to the grid rowset's current row.
						if (grdDocumento.getSelectedRows() == null) {
							JAMUtil.showDialog("Debe seleccionar una fila");
							return;
						}
						
						if (grdDocumento.getSelectedRows().length != 1) {
				        		showDialog("Debe Seleccionar solo una fila");
				        		return;
				        }
						
						// Same checks as Agregar; the type may repeat only in the row being modified.
						if (cboTipoDocumento.getId() == -1) {
			        		JAMUtil.showDialog("Debe elegir un tipo de documento");
			        		return;
			        	}
			        	
			        	if (txtNroDocu.getText().equalsIgnoreCase("")) {
			        		JAMUtil.showDialog("Debe ingresar un documento");
			        		return;
			        	} 
			        	
			        	// findExclude skips the row whose ID_SOCUSUA40 equals the current row's
			        	// key. Unsaved rows carry distinct negative keys from idFalsoDetDocu, so
			        	// this also separates rows added in this session.
			        	if (grdDocumento.getRowset().findExclude("RELA_SOCSYST10", cboTipoDocumento.getId(), "ID_SOCUSUA40", grdDocumento.getRowset().getInt("ID_SOCUSUA40"))) {
			        		JAMUtil.showDialog("El tipo de documento ya existe");
			        		return;
			        	}
						
						rstGrabaGrillaDetalles(false);
					} catch (Exception ex) {
						showDialog(ex.getMessage());
					}
				}
			});
		}
		return this.BtoModifica;
	}
	
	
	
	/**
	 * Filter button: same logic as pressing Enter in the search field, always on fresh copies of
	 * the loaded list.
	 */
	private JAMButtonVe getBtoFiltrar() {
		if (btoFiltrar == null) {
			btoFiltrar = new JAMButtonVe();
			btoFiltrar.setPreferredSize(new Dimension(35, 21));
			btoFiltrar.setText("");
			btoFiltrar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                		  if (txtBusqueda.getText().equalsIgnoreCase("")) {
                			  rstCargaGrillaPrincipal((JAMRowSet) rstGrillaAll.createCopy());
                		  } else {
                			  rstCargaGrillaPrincipal(doFiltraRowSet(new String[] {"BUSQUEDA"}, txtBusqueda.getText(), (JAMRowSet) rstGrillaAll.createCopy(), (JAMRowSet) rstGrillaVacio.createCopy()));
                		  }
                    } catch (Exception ex) {
                    	  JAMUtil.showDialog(ex.getMessage());
                    }
				}
			});
		}

		return btoFiltrar;
	}
	
	/**
	 * In developer mode, the subform is built without this form as parent; otherwise it receives
	 * this form.
	 */
	private SocUsua2030Sub getFrmABMDir() {
		if (this.frmABMDir == null) {
			if (this.getInDeveloper()) {
				this.frmABMDir   = new SocUsua2030Sub();
			} else {
				this.frmABMDir   = new SocUsua2030Sub(this);
	        }	
		}
    	return this.frmABMDir;
	}

	
	
}
