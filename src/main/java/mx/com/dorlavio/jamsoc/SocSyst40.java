/*
 * Keeps records that link a user and a function (header rowset) to one event (dependent rowset)
 * and to detail rows, each holding a recipient, a mail address and notes. start loads the combo
 * sources and empty column templates in one getRowSets call. EventoAlta, EventoModi and EventoBaja
 * fill rstTroncal, rstEvento and the detail grid, either from queries or from copies of the
 * templates. The Agrega and Modifica buttons change detail rows only in the grid's rowset. The
 * matching EventoAcepta method copies the combo choices into the header and dependent rows, and
 * rstGrabaTroncal writes all levels in one transaction. The selection grid lists existing rows for
 * the chosen user and function, and it goes back to an empty template whenever a header combo
 * changes.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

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
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocSyst40 extends JAMForm implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Flags passed to the rst* methods; rstLimpiaPantalla clears the same three detail inputs for
	 * both values.
	 */
	public static final int SCR_ALL  	= 0;
	public static final int SCR_ALTA 	= 1;
	
	private JPanel Container_Frm   = null;
	
	private JPanel pnl_CabForm = null;
	private JPanel pnlEmpleado = null;
	private JPanel pnlFuncion = null;
	private JPanel pnlEvento = null;
	private JPanel pnlFunEven = null;
	private JPanel pnlRegistroDestino = null;
	private JPanel pnlRegistro = null;
	private JPanel pnlDestino = null;
	private JPanel pnlCorreo = null;
	private JPanel pnlCabecera = null;
	private JPanel pnlBotones = null;
	private JPanel pnlBotonAltaMod = null;
	
	private JAMLabel lblDatos = null;
	private JAMLabel lblFuncion = null;
	private JAMLabel lblCorreo = null;
	private JAMLabel lblEvento = null;
	private JAMLabel lblEmpleado = null;
	private JAMLabel lblReceptor = null;
	
	private JAMInputText txtCorreo = null;	
	private JAMAreaTexto listNotas = null;
	private JAMCombo cboFuncion = null;
	private JAMCombo cboEvento = null;
	private JAMCombo cboReceptor = null;
	private JAMCombo cboEmpleado = null;
	
	private JAMGrid grdRegistro = null;
	
	private JAMButtonAlta btoAgrega = null;
	private JAMButtonModifica btoModifica = null;
	private JAMButtonVe btoVe = null;
	
	/**
	 * Header rowset in use, replaced on every rstRecuperaTroncal by a query result or a template
	 * copy; it stays null until Alta, Modi or Baja has run.
	 */
	private JAMRowSet rstTroncal;
	/**
	 * The *Vacio rowsets come from the FIRST 0 queries in start, so they carry columns and no
	 * rows; rstRecuperaTroncal copies them with createCopy so each Alta starts from an empty set.
	 */
	private JAMRowSet rstTroncalVacio;
	private JAMRowSet rstEvento;
	private JAMRowSet rstEventoVacio;
	private JAMRowSet rstGrillaVacio;
	private JAMRowSet rstGrillaDetVacio;
	
	/**
	 * Source of temporary detail ids; the pre-decrement gives new rows -1, -2, -3 and so on, and
	 * the counter is never reset, so a second Alta in the same form continues the sequence.
	 */
	private int idFalsoDep 	= 0;
	/**
	 * Dependent-row id that details point to: -1 during Alta, or RELA_SOCSYST41 of the chosen
	 * selection-grid row during Modi and Baja.
	 */
	private int idDetalle;
	
	/**
	 * This is the default constructor
	 */
	public SocSyst40() {
		
		super();
		initialize();
	}

	 public SocSyst40(String title){
		super(title); 
		initialize();
	}

	 public SocSyst40(String title, boolean resizable) { 
		 super(title, resizable); 
		 initialize();
	 }

	 public SocSyst40(String title, boolean resizable, boolean closable) { 
		 super(title, resizable, closable); 
		 initialize();
	 }

	 public SocSyst40(String title, boolean resizable,
			 boolean closable, boolean maximizable) { 
		 super(title, resizable, closable, maximizable); 
		 initialize();
	 }

	 public SocSyst40(String title, boolean resizable,
			 boolean closable, boolean maximizable, boolean iconifiable) { 
		 super(title, resizable,
				 closable, maximizable, iconifiable); 
		 initialize();
	 }	 
	 
	public static void main(String[] args) {
		
	}

	/**
	 * Shared by every constructor; after the layout is registered, start loads data into the
	 * components that the panel getters have created.
	 */
	private void initialize() {
		
        this.setSize(122, 55);
        // getContainer_Frm builds the body panels, and with them cboReceptor, txtCorreo, listNotas
        // and grdRegistro, before start and any handler use them.
        this.setClass(this, 0, this.getContainer_Frm());
		
		setButtonSetupDefault();
        start();
   }
	
	public void start(){
 
		try {
			// The code below depends on this index order: 0 is the empty selection-grid template,
			// 1 to 3 feed the combos, and 4 to 6 are empty templates for header, dependent and
			// detail rows.
			String[] arrSqls = new String[]{
					"SELECT FIRST 0 * FROM GRID_SOCSYST40",
					"SELECT * FROM MEL_FUNCION_VW",
					"SELECT * FROM CBO_SOCUSUA02",
					"SELECT * FROM CBO_EVENTOS",
					"SELECT FIRST 0 * FROM SOCSYST40_CAB_CORREOS",
					"SELECT FIRST 0 * FROM SOCSYST41_DEP_CORREOS",
					"SELECT FIRST 0 * FROM GRID_SOCSYST42"
			};
			
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			
	        // Must come before the setModel calls, because building this panel is what creates
	        // cboFuncion, cboEvento and cboEmpleado.
	        addCabPanel(this.getPnl_CabForm());
	        
	        cboFuncion.setModel(new JAMComboView(rstRecibe[1],"ID_FUNCION","DESCRIPCION",true)); 	        
	        // User and recipient combos draw from the same rowset, rstRecibe[2], each through its
	        // own JAMComboView.
	        cboEmpleado.setModel(new JAMComboView(rstRecibe[2],"ID_SOCUSUA02","ENTIDAD",true));	        
	        cboReceptor.setModel(new JAMComboView(rstRecibe[2],"ID_SOCUSUA02","ENTIDAD",true));	        
	        cboEvento.setModel(new JAMComboView(rstRecibe[3],"ID_SOCSYST10","SOCSYST10_FILTRO_DES",true));	     	        
	        
	        rstTroncalVacio 	= rstRecibe[4];
	        rstEventoVacio 		= rstRecibe[5];
	        rstGrillaDetVacio	= rstRecibe[6];
	        rstGrillaVacio 		= rstRecibe[0];
	        
	        // The selection grid starts empty; only btoVe and rstValidaGets fill it with rows.
	        rstCargaGrillaPrincipal(rstGrillaVacio);
			
		} catch (Exception ex) {
			 // Any load failure closes the form once the message is shown.
			 showDialog("Error General "+JAMUtil.getCrlf()+ex.getMessage());
			 dispose();
		}		
	}
	
    /**
     * Loads the record behind the chosen selection-grid row: the row gives idDetalle and the
     * caption, rstRecuperaTroncal then queries header, dependent and detail rows by getIdTroncal
     * and idDetalle, and the combos are positioned from them.
     */
    public void  EventoModi(ButtonPressedEvent e) throws Exception{
    	
    	JAMRowSet SearchRowSet = getSearchRowset();
    	JAMValidaVista("Debe elegir un registro de la grilla");
    	
    	idDetalle = SearchRowSet.getInt("RELA_SOCSYST41");
    	lblDatos.setText(SearchRowSet.getString("USUARIO")+"   Modulo: "+SearchRowSet.getString("SOCSYST04_DESCRI")+"  ("+SearchRowSet.getString("SOCSYST41_EVENTO")+")");
    	
		rstLimpiaPantalla(SCR_ALL);
    	rstRecuperaTroncal(SCR_ALL);
		// Needs the rowsets that rstRecuperaTroncal has just loaded, and reads only the first row
		// of each.
		rstMueveRowsetAPantalla(SCR_ALL);
		
    }

    /**
     * idDetalle becomes -1 first because the new dependent row and every new detail row use it as
     * their shared link. rstValidaGets throws when a header combo is empty or the combination
     * already exists, and that ends the Alta before any rowset is replaced.
     */
    public void  EventoAlta (ButtonPressedEvent e) throws Exception{
    	
    	idDetalle = -1;
    	lblDatos.setText(cboEmpleado.getDescription()+"   Modulo: "+cboFuncion.getDescription()+"  ("+cboEvento.getDescription()+")");
    	
    	rstValidaGets(SCR_ALL); 
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		
    }

    /**
     * Loads the record just as Modi does; the delete happens in EventoAceptaBaja.
     */
    public void  EventoBaja (ButtonPressedEvent e) throws Exception{
    	
    	EventoModi(e);
		
    }

	public void  EventoInforme(ButtonPressedEvent e) throws Exception{
		
		
	}
	
	public void  EventoReporte(ButtonPressedEvent e) throws Exception{		
			
	}
	
	public void  EventoConsulta(ButtonPressedEvent e) throws Exception{
		
	}

    public void  EventoErrorAltBajaModi() throws Exception{


	}  

    public void  EventoAceptaAlta(ButtonPressedEvent e) throws Exception{
    
    	// A header with no detail rows is never saved; the user is only told.
    	if(grdRegistro.getRowCountReal()==0){
    		JAMUtil.showDialog("No ha capturado ningun registro");
    	}else{
    		
    		rstTroncal.moveToInsertRow();
			rstEvento.moveToInsertRow();
			
			// Must sit between moveToInsertRow and insertRow so that the update calls fill the
			// insert rows and not the current rows.
			rstMuevePantallaARowset(SCR_ALL);
	        
			rstTroncal.insertRow();
			rstEvento.insertRow();
			
			// Takes both cursors off the insert row before the write.
			rstTroncal.moveToCurrentRow();
			rstEvento.moveToCurrentRow();
			
		    rstGrabaTroncal(SCR_ALL);
			
    	}
    }
  
    /**
     * Changes the loaded header and dependent rows in place. When the last pressed button is not
     * Alta, rstMuevePantallaARowset leaves the key columns alone, so only the combo ids and dates
     * change.
     */
    public void  EventoAceptaModi(ButtonPressedEvent e) throws Exception{

	    // Puts each cursor back on its current row, away from any insert row, before the update
	    // calls.
	    rstTroncal.moveToCurrentRow();
	    rstEvento.moveToCurrentRow();
	    
        rstMuevePantallaARowset(SCR_ALL);
        // marca la cabecera y el evento para que su cambio se grabe
        rstTroncal.updateRow();
        rstEvento.updateRow();
    	
    	rstGrabaTroncal(SCR_ALL);
    	
    }

    public void  EventoAceptaBaja(ButtonPressedEvent e) throws Exception{
    	
 		// Only the header row is deleted. With Baja as the last pressed button, rstGrabaTroncal
 		// sends only this rowset, so this form writes nothing for the dependent and detail rows.
 		rstTroncal.deleteRow();		
    	rstGrabaTroncal(SCR_ALL);
    	
    }

	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {

		
	}

	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {
		

	}

	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
		

	}

    public void  EventoCancela(){

    	
    }
    
    /**
     * Drops the pending id changes of the header rowset and reloads the rowsets for the last
     * pressed button. It then puts the header cursor on its first row so later reads have a
     * position.
     */
    public void EventoErrorCancelaAcepta() throws Exception{
		
    	rstTroncal.cancelIDModifications();

		//reviso si cancelo una baja o modificacion
		rstRecuperaTroncal(SCR_ALL);

		rstTroncal.first();
    	
	}  

	public void rstRecuperaTroncal(int argIntFlag) throws Exception{
		
		JAMRowSet rstGrdTmp = null;
		
		// Alta starts from empty copies of the templates. Any other button reloads the header, its
		// dependent row and the details of idDetalle.
		if (getLastButtonPressed() != BTO_ALTA){
		
	      	// Header and dependent rows are found by getIdTroncal and details by idDetalle, which
	      	// EventoModi sets first; for example, ids 7 and 12 give WHERE ID_SOCSYST40 = 7 and
	      	// WHERE RELA_SOCSYST41 = 12.
	      	String[] arrSqls = new String[]{
						"SELECT * FROM SOCSYST40_CAB_CORREOS WHERE ID_SOCSYST40 = "+ getIdTroncal(),
						"SELECT * FROM SOCSYST41_DEP_CORREOS WHERE RELA_SOCSYST40 = "+ getIdTroncal(),
						"SELECT * FROM GRID_SOCSYST42 WHERE RELA_SOCSYST41 = "+ idDetalle
				  };
	        
			
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
	
			rstTroncal 	= rstRecibe[0];
			rstEvento	= rstRecibe[1];
			rstGrdTmp	= rstRecibe[2];
					
		}else{
			
			// Copying keeps the templates empty, so every later Alta can copy them again.
			rstTroncal 	= (JAMRowSet) rstTroncalVacio.createCopy();
			rstEvento	= (JAMRowSet) rstEventoVacio.createCopy();
			rstGrdTmp 	= (JAMRowSet) rstGrillaDetVacio.createCopy();
						
		}
        
        // The detail grid is rebuilt in both branches.
        rstCargaGrilla(rstGrdTmp);
			
		}	
	
	/**
	 * Writes header, dependent and detail rowsets as one JAMClienteDB transaction. Each action
	 * names its rowset and key column, and each child action names its parent action
	 * (HEADER=FUNCION, HEADER=DEP) and the child column that refers to it.
	 */
	public void rstGrabaTroncal(int argIntFlag) throws Exception {

		JAMDataActionsGroup write = new JAMDataActionsGroup();
			
		write.addAction(rstTroncal, new String []{
				"NAME=FUNCION;ID_SOCSYST40"
			});

		// In a Baja, only the header rowset goes into the transaction.
		if(getLastButtonPressed() != BTO_BAJA){
			
			write.addAction(rstEvento, new String []{
					"NAME=DEP;ID_SOCSYST41",
					"HEADER=FUNCION;RELA_SOCSYST40"			
				});

		
			// Details come from the grid's write rowset; in this form, rows added or changed with
			// Agrega and Modifica reach the database only through this call.
			write.addAction(grdRegistro.getRowSetWrite(), new String []{
					"NAME=DET;ID_SOCSYST42",
					"HEADER=DEP;RELA_SOCSYST41"
			});
	
				
		}
		
		JAMClienteDB.setTransaction(write);

		// Reloads the selection grid after the save.
		getSelectionGrid().refreshData();
		
	}
		
	 /**
	  * Sets the function and user combos from the first header row and the event combo from the
	  * first dependent row. The detail inputs are filled only by clicking a detail grid row.
	  */
	 public void rstMueveRowsetAPantalla(int argIntFlag) throws Exception{
		 		 
		 rstTroncal.first();
	     cboFuncion.positionById(rstTroncal.getInt("RELA_SOCSYST04"));
         cboEmpleado.positionById(rstTroncal.getInt("RELA_SOCUSUA02"));

         rstEvento.first();
         cboEvento.positionById(rstEvento.getInt("RELA_SOCSYST10"));         
	 }
	 
    /**
     * Writes combo ids and the current date into whatever row each cursor is on, so callers first
     * choose the insert row (Alta) or the current row (Modi).
     */
    public void rstMuevePantallaARowset(int argIntFlag) throws Exception{
        
    	
    	// Only Alta writes key columns. The other paths keep the ids already loaded.
    	if(getLastButtonPressed() == BTO_ALTA)
    		rstTroncal.updateInt("ID_SOCSYST40", getIdTroncal());
    	
    	rstTroncal.updateInt("RELA_SOCUSUA02", cboEmpleado.getId());
    	rstTroncal.updateInt("RELA_SOCSYST04", cboFuncion.getId());
    	rstTroncal.updateDateTime("SOCSYST40_FAPL", JAMLibKernel.getFecha());

    	if(getLastButtonPressed() == BTO_ALTA){
    		// With idDetalle -1 from EventoAlta, the new dependent row gets ID_SOCSYST41 -1, the
    		// same value each detail added during this Alta carries in RELA_SOCSYST41.
    		rstEvento.updateInt("ID_SOCSYST41", idDetalle);
    		rstEvento.updateInt("RELA_SOCSYST40", getIdTroncal());
    	}
    		
    	rstEvento.updateInt("RELA_SOCSYST10", cboEvento.getId());
    	rstEvento.updateDateTime("SOCSYST41_FAPL", JAMLibKernel.getFecha() );

    
    }
    
	public void rstLimpiaPantalla(int argIntFlag){

		// Both cases clear the same detail inputs and leave the header combos as chosen; any other
		// flag clears nothing.
		switch(argIntFlag){
			case SCR_ALL:
	
				txtCorreo.setText("");
				listNotas.setText("");
				// Id -1 is the value the validations treat as no selection, so each new detail
				// needs a recipient picked again.
				cboReceptor.positionById(-1);

			break;
			
			case SCR_ALTA:
				
				listNotas.setText("");
				txtCorreo.setText("");
				cboReceptor.positionById(-1);
				
		}
		
	}
	
	/**
	 * Either throws or returns true, so callers rely on the exception to stop. The arrays pair
	 * each combo id with its label text, so an empty event combo gives a message that quotes
	 * "Evento :".
	 */
	public boolean rstValidaGets(int argIntFlag) throws Exception {

		// Getsdos numerico
		int[] aGetInputComboInt = new int[3];
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];

		aGetInputComboInt[0] = cboFuncion.getId();
		aGetInputComboStr[0] = lblFuncion.getText().trim();

		aGetInputComboInt[1] = cboEmpleado.getId();
		aGetInputComboStr[1] = lblEmpleado.getText().trim();

		aGetInputComboInt[2] = cboEvento.getId();
		aGetInputComboStr[2] = lblEvento.getText().trim();

		
		// -1 marks an unselected combo; the first one found ends the check.
		for (int i = 0; i < aGetInputComboInt.length; i++) {
			if (aGetInputComboInt[i] == -1)
				throw new Exception("Debe seleccionar el combo " + aGetInputComboStr[i]+ " solicitados");
		
		}
		
		// relee los avisos del usuario y la funcion: la grilla queda vacia al cambiar un combo
		rstLlamaGrillaPrincipal();
		
		// After the reload the grid holds the rows for this user and function; a row that also
		// matches the event is a duplicate. For example, user 5, function 3 and event 8 fail if
		// any listed row has RELA_SOCSYST10 8.
		if(getSelectionGrid().getRowCountReal()>0){
			for(int x=0;x <= getSelectionGrid().getRowCountReal()-1;x++){			
				if(cboFuncion.getId()==getSelectionGrid().getRowset(x).getInt("RELA_SOCSYST04") && cboEmpleado.getId()==getSelectionGrid().getRowset(x).getInt("RELA_SOCUSUA02") && cboEvento.getId()==getSelectionGrid().getRowset(x).getInt("RELA_SOCSYST10")){						
					throw new Exception("La funciòn y evento ya han sido asignados a este usuario");		
				}
			}
			
			return true;
			
		}else{
			
			return true;
			
		}

	}
	
	/**
	 * Shows the detail rowset with only recipient, mail and notes visible. Errors go to a dialog
	 * and are not rethrown, so rstRecuperaTroncal carries on after a failure.
	 */
	private void rstCargaGrilla(JAMRowSet argRst){
		
	    try {
	        
	    	grdRegistro.setSortedView(new JAMSortedView(argRst));
	    	// This second view, built with SOCSYST42_DET_FUNCIONES, replaces the one set on the
	    	// line before.
	    	grdRegistro.setSortedView(new JAMSortedView(argRst,"SOCSYST42_DET_FUNCIONES" ));	        
	    	// Hiding every column first keeps any other column of the view out of sight.
	    	grdRegistro.setAllColumnsVisible(false);

	    	grdRegistro.getColumn("ENTIDAD").setVisible(true);
	    	grdRegistro.getColumn("SOCSYST42_CORREO").setVisible(true);
	    	grdRegistro.getColumn("SOCSYST42_NOTAS").setVisible(true);
	         
			grdRegistro.getColumn("ENTIDAD").setHeader("Entidad");
			grdRegistro.getColumn("SOCSYST42_CORREO").setHeader("Correo");
			grdRegistro.getColumn("SOCSYST42_NOTAS").setHeader("Notas");

			grdRegistro.adjustcolumnWidht("ENTIDAD", 300);
			grdRegistro.adjustcolumnWidht("SOCSYST42_CORREO", 200);
			grdRegistro.adjustcolumnWidht("SOCSYST42_NOTAS", 172);
	  		
			grdRegistro.adjustcolumnWidht();
			grdRegistro.setAllowDelete(true);

	    } catch (Exception ex) {
	    	JAMUtil.showDialog("No se pude leer el menu error: "+ex.getMessage());
	    }
		
	}
	
	/**
	 * Binds a rowset to the selection grid inherited from JAMForm, sorted by ID_SOCSYST40.
	 * EventoModi later reads USUARIO, SOCSYST04_DESCRI, SOCSYST41_EVENTO and RELA_SOCSYST41 from
	 * the chosen row, so any rowset bound here needs those columns.
	 */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet){

		try{
				
			getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
			getSelectionGrid().setAllColumnsVisible(false);
			getSelectionGrid().addSortKey("ID_SOCSYST40");
					
			getSelectionGrid().getColumn("USUARIO").setHeader("Usuario");
			getSelectionGrid().getColumn("SOCSYST04_DESCRI").setHeader("Funcion");
			getSelectionGrid().getColumn("SOCSYST41_EVENTO").setHeader("Evento");

			getSelectionGrid().getColumn("USUARIO").setVisible(true);
			getSelectionGrid().getColumn("SOCSYST04_DESCRI").setVisible(true);
			getSelectionGrid().getColumn("SOCSYST41_EVENTO").setVisible(true);

			
			getSelectionGrid().adjustcolumnWidht("USUARIO", 300);
			getSelectionGrid().adjustcolumnWidht("SOCSYST04_DESCRI", 272);
			getSelectionGrid().adjustcolumnWidht("SOCSYST41_EVENTO", 100);
			
			getSelectionGrid().repaint();
			
		}catch(Exception ex){
			
			showDialog("Error al cargar la grilla de servicios "+ex.getMessage());
			
		}
		
	}
	
	/**
	 * Adds (true) or changes (false) one detail row in the grid's rowset from the inputs; nothing
	 * reaches the database until rstGrabaTroncal.
	 */
	private void rstGrabaGrillaDetSeguimiento(boolean logFlagAlta){

        try {
            JAMRowSet grdRowset = grdRegistro.getRowset();                 

            if (logFlagAlta) {
                grdRowset.moveToInsertRow();
                // Temporary ids run -1, -2 and so on; RELA_SOCSYST41 takes idDetalle, which is -1
                // in Alta or the loaded dependent id in Modi.
                grdRowset.updateInt("ID_SOCSYST42", --idFalsoDep);
                grdRowset.updateInt("RELA_SOCSYST41", idDetalle);
                
            }else{            	
                // Changes the row under the grid rowset's cursor, the same row the mouse listener
                // copied into the inputs.
                grdRowset.moveToCurrentRow();            	
            }

            grdRowset.updateString("SOCSYST42_CORREO", txtCorreo.getText().trim());
            grdRowset.updateString("SOCSYST42_NOTAS", listNotas.getText().trim());
            grdRowset.updateString("ENTIDAD", cboReceptor.getDescription());
            grdRowset.updateInt("RELA_SOCUSUA02", cboReceptor.getId());

            if (logFlagAlta) {
                grdRowset.insertRow();  
                grdRowset.moveToCurrentRow();
                
            }else{            	
                grdRowset.updateRow();             	
            }
                        
           grdRegistro.SearchForNewRecords();
            
           // Clears the detail inputs for the next entry and keeps the header combos.
           rstLimpiaPantalla(SCR_ALTA);

        }catch(Exception ex){
    		JAMUtil.showDialog(ex.getMessage());
    	}
	}
	
	/**
	 * Shows a dialog for the first rule that fails and returns false, so the button handler stops
	 * before writing.
	 */
	private boolean rstValidaGrillaDetSeguimiento(boolean FlagAlta){
		
		// A change needs exactly one selected detail row; no selection and several selections get
		// separate messages.
		if(FlagAlta == false){
			if(grdRegistro.getSelectedRows() == null){
				JAMUtil.showDialog("Debe seleccionar una fila");
				return false;
			}

			if(grdRegistro.getSelectedRows().length != 1){
				JAMUtil.showDialog("Debe seleccionar solo una fila");
				return false;
			}
		}
  
		if(cboReceptor.getId() == -1){
			JAMUtil.showDialog("Debe seleccionar un destino");
			return false;
		}
		
		// Pairs each required text input with its label for the message; only the mail field is
		// listed.
		String[][] aGetInputTexto 	= new String[1][2];
		aGetInputTexto[0][0] = txtCorreo.getText().trim();
		aGetInputTexto[0][1] = lblCorreo.getText().trim();
		
		for(int i=0;i<aGetInputTexto.length;i++){
			if(aGetInputTexto[i][0].equalsIgnoreCase("")){
				JAMUtil.showDialog("Debe ingresar el campo "+aGetInputTexto[i][1]+"solicitado");
				return false;
			}
		}

		if(txtCorreo.getText().indexOf("@")!=-1){
			txtCorreo.getText().equalsIgnoreCase("");
		}
		
		// A non-null result is the message to show and rejects the row; the check is given the
		// trimmed address and the recipient's description.
		String cMensaje = JAMUtil.doValidaDBMailExiste(txtCorreo.getText().trim(), cboReceptor.getDescription());
		if(cMensaje!=null) {
			JAMUtil.showDialog(cMensaje);
			return false;
		}
		
		return true;

	}
	
	/**
	 * Fills the selection grid with GRID_SOCSYST40 rows for the chosen user and function. The
	 * event is not part of the filter, so rows for every event appear; for example, user 5 and
	 * function 3 give WHERE RELA_SOCUSUA02 = 5 AND RELA_SOCSYST04 = 3.
	 */
	private void rstLlamaGrillaPrincipal() throws Exception{
		
		String[] arrSql = new String[]{
				"SELECT * FROM GRID_SOCSYST40 WHERE RELA_SOCUSUA02 = "+ cboEmpleado.getId() + " AND RELA_SOCSYST04 = "+cboFuncion.getId()		
				};
		
		JAMRowSet[] rsttmp = JAMClienteDB.getRowSets(arrSql);
	
		rstCargaGrillaPrincipal(rsttmp[0]);
		
	}
	
	/**
	 * Builds the body once and returns the same panel on later calls: detail inputs at the top,
	 * the Agrega and Modifica buttons at the bottom, and the detail grid in the centre.
	 */
	private JPanel getContainer_Frm() {

		if(Container_Frm == null){
			
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			Container_Frm.setSize(680, 272);
			
			Container_Frm.add(getPnlCabecera(), BorderLayout.NORTH);	        
			Container_Frm.add(getPnlBotones(), BorderLayout.SOUTH);	        
			Container_Frm.add(getGrdRegistro(), BorderLayout.CENTER);
						
		}
		return Container_Frm;
	}

	/**
	 * Header area that start passes to addCabPanel: the function and event row sits above the user
	 * row.
	 */
	private JPanel getPnl_CabForm() {

		if(pnl_CabForm == null){
			
			pnl_CabForm = new JPanel();
			pnl_CabForm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnl_CabForm.setSize(new Dimension(680, 47));
			pnl_CabForm.setPreferredSize(new Dimension(680, 47));
			
			pnl_CabForm.add(getPnlFunEven(),BorderLayout.NORTH);
			pnl_CabForm.add(getPnlEmpleado(),BorderLayout.CENTER);
		}
		return pnl_CabForm;


	}

	private JPanel getPnlFunEven() {

		if(pnlFunEven == null){
			
			pnlFunEven = new JPanel();
			pnlFunEven.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFunEven.add(getPnlFuncion(), BorderLayout.WEST);
			pnlFunEven.setPreferredSize(new Dimension(670, 21));
			pnlFunEven.add(getPnlEvento(), BorderLayout.CENTER);
		}
		
		return pnlFunEven;
	}

	private JPanel getPnlFuncion() {

		if(pnlFuncion == null){
			pnlFuncion = new JPanel();
			pnlFuncion.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFuncion.setPreferredSize(new Dimension(450, 21));
			
			lblFuncion 		= new JAMLabel();
			lblFuncion.setText("Funciòn :");
			lblFuncion.setIconInput(1);     
			lblFuncion.setPreferredSize(new Dimension(100, 21));
	
			pnlFuncion.add(lblFuncion, BorderLayout.WEST);	        		
			pnlFuncion.add(getCboFuncion(), BorderLayout.CENTER);
			
		}
		
		return pnlFuncion;
	}
 
	private JPanel getPnlEvento() {

		if(pnlEvento == null){
			pnlEvento = new JPanel();
			pnlEvento.setLayout(JAMUtil.JAMBorderLayout(5,5));
			
			lblEvento 		= new JAMLabel();
			lblEvento.setIconInput(1);
			lblEvento.setText("Evento :");
			lblEvento.setPreferredSize(new Dimension(100, 21));
			
			pnlEvento.add(lblEvento, BorderLayout.WEST);	        		
			pnlEvento.add(getCboEvento(), BorderLayout.CENTER);	        
		}

		return pnlEvento;
	}
	
	/**
	 * The user row also holds btoVe, which loads the selection grid.
	 */
	private JPanel getPnlEmpleado() {

		if(pnlEmpleado == null){
			pnlEmpleado = new JPanel();
			pnlEmpleado.setLayout(JAMUtil.JAMBorderLayout(5,5));
			
			lblEmpleado 	= new JAMLabel();
			lblEmpleado.setIconInput(1);
			lblEmpleado.setText("Usuario :");
			lblEmpleado.setPreferredSize(new Dimension(100, 21));
			
			pnlEmpleado.add(lblEmpleado, BorderLayout.WEST);	        		
			pnlEmpleado.add(getCboEmpleado(), BorderLayout.CENTER);
			pnlEmpleado.add(getBtoVe(), BorderLayout.EAST);
		}

		return pnlEmpleado;
	}

	private JPanel getPnlRegistroDestino() {

		if(pnlRegistroDestino == null){
			pnlRegistroDestino = new JPanel();
			// Three equal rows: the record caption, the recipient and the mail address.
			pnlRegistroDestino.setLayout(JAMUtil.JAMGridLayout(3, 1,5,5));
			pnlRegistroDestino.setPreferredSize(new Dimension(680, 73));
			
			pnlRegistroDestino.add(getPnlRegistro(),null);
			pnlRegistroDestino.add(getPnlDestino(),null);
			pnlRegistroDestino.add(getPnlCorreo(),null);
		}
		
		return pnlRegistroDestino;
	}

	private JPanel getPnlRegistro() {

		if(pnlRegistro == null){
			pnlRegistro = new JPanel();
			pnlRegistro.setLayout(JAMUtil.JAMBorderLayout(5,0));
			pnlRegistro.setPreferredSize(new Dimension(600, 21));

			// Caption that EventoAlta and EventoModi replace with the record's user, function and
			// event.
			lblDatos = new JAMLabel(1);
			lblDatos.setHorizontalAlignment(SwingConstants.CENTER);
			lblDatos.setText("Nuevo Registro");
			lblDatos.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 2));
			
			pnlRegistro.add(lblDatos, BorderLayout.CENTER);

			
		}
		
		return pnlRegistro;
	}

	private JPanel getPnlDestino() {

		if(pnlDestino == null){
			pnlDestino = new JPanel();
			pnlDestino.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDestino.setPreferredSize(new Dimension(680, 21));
			
			lblReceptor 	= new JAMLabel();
			lblReceptor.setText("Destino :");	
			lblReceptor.setIconInput(1);
			lblReceptor.setPreferredSize(new Dimension(140, 21));
						
			pnlDestino.add(lblReceptor, BorderLayout.WEST);	        		
			pnlDestino.add(getCboReceptor(), BorderLayout.CENTER);	        		
		}
		return pnlDestino;
	}

	private JPanel getPnlCorreo() {

		if(pnlCorreo == null){
			pnlCorreo = new JPanel();
			pnlCorreo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCorreo.setPreferredSize(new Dimension(680, 21));
						
			lblCorreo 	= new JAMLabel();
			lblCorreo.setIconInput(1);
			lblCorreo.setText("Correo Electronico :");
			lblCorreo.setPreferredSize(new Dimension(140, 21));
			
			pnlCorreo.add(lblCorreo, BorderLayout.WEST);	        		
			pnlCorreo.add(getTxtCorreo(), BorderLayout.CENTER);	        		
		}
		return pnlCorreo;
	}

	/**
	 * Detail inputs: the three-row panel at the top and the notes area filling the rest.
	 */
	private JPanel getPnlCabecera() {

		if(pnlCabecera == null){
			pnlCabecera = new JPanel();
			pnlCabecera.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCabecera.setPreferredSize(new Dimension(680, 135));
						
			pnlCabecera.add(getPnlRegistroDestino(), BorderLayout.NORTH);	        		
			pnlCabecera.add(getListNotas(), BorderLayout.CENTER);	        		
		}
		return pnlCabecera;
	}
	
	private JPanel getPnlBotones() {

		if(pnlBotones == null){
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5,5));		
			pnlBotones.add(getPnlBotonAltaMod(), BorderLayout.EAST);		
			pnlBotones.setPreferredSize(new Dimension(680, 21));
		}
		return pnlBotones;
	}

	private JPanel getPnlBotonAltaMod() {

		if(pnlBotonAltaMod == null){
			pnlBotonAltaMod = new JPanel();
			pnlBotonAltaMod.setLayout(JAMUtil.JAMBorderLayout(5,5));		
			pnlBotonAltaMod.add(getBtoAgrega(), BorderLayout.WEST);		
			pnlBotonAltaMod.add(getBtoModifica(), BorderLayout.CENTER);		
		}
		return pnlBotonAltaMod;
	}

	private JAMInputText getTxtCorreo() {

		if(txtCorreo == null){
			txtCorreo = new JAMInputText(50);
		}
		
		return txtCorreo;
	}
			
	private JAMAreaTexto getListNotas() {

		if(listNotas == null){
			listNotas = new JAMAreaTexto();
		}
		
		return listNotas;
	}

	private JAMCombo getCboFuncion() {

		if(cboFuncion == null){
			cboFuncion = new JAMCombo();
			cboFuncion.setPreferredSize(new Dimension(242, 21));
			
			// Any change of a header combo resets the selection grid to the empty template, so
			// rows listed for the old choice are never shown against the new one.
			cboFuncion.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					try{							
						rstCargaGrillaPrincipal(rstGrillaVacio);					
					}catch(Exception ex){					
						JAMUtil.showDialog("Error al leer Seguimiento "+ex.getMessage());						
					}
				}
			});
			
		}
		
		return cboFuncion;
	}
	
	private JAMCombo getCboEvento() {

		if(cboEvento == null){
			cboEvento = new JAMCombo();
			// Same reset as cboFuncion.
			cboEvento.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					try{							
						rstCargaGrillaPrincipal(rstGrillaVacio);					
					}catch(Exception ex){					
						JAMUtil.showDialog("Error al leer Seguimiento "+ex.getMessage());						
					}
				}
			});			
		}
		
		return cboEvento;
	}
	
	private JAMCombo getCboEmpleado() {

		if(cboEmpleado == null){
			cboEmpleado = new JAMCombo();
			// Same reset as cboFuncion.
			cboEmpleado.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					try{							
						rstCargaGrillaPrincipal(rstGrillaVacio);					
					}catch(Exception ex){					
						JAMUtil.showDialog("Error al leer Seguimiento "+ex.getMessage());						
					}
				}
			});			
		}
		
		return cboEmpleado;
	}
	
	private JAMCombo getCboReceptor() {

		if(cboReceptor == null){
			cboReceptor = new JAMCombo();			
		}
		
		return cboReceptor;
	}

	private JAMButtonVe getBtoVe() {

		if(btoVe == null){
			btoVe = new JAMButtonVe();
			btoVe.setPreferredSize(new Dimension(32, 21));
			btoVe.setSize(new Dimension(40, 21));
			btoVe.setText("");			
			
			// Checks function, event and user in that order and reports the first one missing. The
			// event is required here even though rstLlamaGrillaPrincipal does not filter by it.
			btoVe.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					try{
						
						if(cboFuncion.getId()==-1){
							throw new Exception("Debe seleccionar el combo Funcion requerido");							
						}else if(cboEvento.getId()==-1){							
							throw new Exception("Debe seleccionar el combo Evento requerido");							
						}else if(cboEmpleado.getId()==-1){							
							throw new Exception("Debe seleccionar el combo Usuario requerido");							
						}						

						rstLlamaGrillaPrincipal();
					
					}catch(Exception ex){					
						JAMUtil.showDialog(ex.getMessage());						
					}
				}
			});

		}
		
		return btoVe;
		
	}

	 private JAMGrid getGrdRegistro() {

		if(grdRegistro == null){
			grdRegistro = new JAMGrid();
			grdRegistro.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 2));
			
			JTable tblGrilla = grdRegistro.retornaGrilla();
		
			// A click copies the detail row under the grid rowset's cursor into the inputs;
			// Modifica later writes the edited values back to that row.
			tblGrilla.addMouseListener(new MouseAdapter(){
				public void mouseClicked(final MouseEvent e){
					
					try{							
					
							listNotas.setText(grdRegistro.getRowset().getString("SOCSYST42_NOTAS"));
							txtCorreo.setText(grdRegistro.getRowset().getString("SOCSYST42_CORREO"));
							cboReceptor.positionById(grdRegistro.getRowset().getInt("RELA_SOCUSUA02"));
							
					}catch(Exception ex){
						
						JAMUtil.showDialog("Error al leer Seguimiento "+ex.getMessage());
						
					}					
					
				}
			});			
		}
		
		return grdRegistro;
	}

	private JAMButtonAlta getBtoAgrega() {

		if(btoAgrega == null){
			btoAgrega = new JAMButtonAlta();
			btoAgrega.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					 try {
						 
						// The validation shows its own dialog, so a false result simply ends the
						// handler.
						if(!rstValidaGrillaDetSeguimiento(true)) return;
						
						rstGrabaGrillaDetSeguimiento(true);
						 
					}catch(Exception ex){						
						JAMUtil.showDialog(ex.getMessage());						
					}
				}
			});			
		}
		return btoAgrega;
	}

	private JAMButtonModifica getBtoModifica() {

		if(btoModifica == null){
			btoModifica = new JAMButtonModifica();
			btoModifica.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					try {
						
				        // Passing false also requires exactly one selected detail row before the
				        // change is applied.
				        if(!rstValidaGrillaDetSeguimiento(false)) return;

				        rstGrabaGrillaDetSeguimiento(false);
					
					}catch(Exception ex){						
						JAMUtil.showDialog(ex.getMessage());						
					}					
				}
			});
		}
		
		return btoModifica;
	}
	

}
