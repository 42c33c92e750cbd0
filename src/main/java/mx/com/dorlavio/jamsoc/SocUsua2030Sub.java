/*
 * A Swing sub-form that lists, adds, edits and deletes the address rows of one parent record. That
 * parent is either a SocUsua20 (PERSONA_MORAL) or a SocUsua30 (PERSONA_FISICA), set by the
 * constructor through intTipoDeEntidad. initialize hands the lazily built panel tree to the
 * JAMFormSub base and leaves three buttons visible. start loads the address grid, filtered by the
 * parent's id, and the organigrama tree. Each action is two steps: EventoAlta or EventoModi
 * prepares the inputs, then the matching EventoAcepta method validates, copies the inputs into the
 * search rowset, inserts, updates or deletes, and asks the grid to search for new records.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import mx.com.dorlavio.jamcodpostales.JAMCodPostales;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormSub;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocUsua2030Sub extends JAMFormSub{

	private static final long serialVersionUID = 2;
	/**
	 * Entity kinds. PERSONA_MORAL selects the socUsua20 parent and the RELA_SOCUSUA20 column;
	 * PERSONA_FISICA selects socUsua30 and RELA_SOCUSUA30.
	 */
	private static final int PERSONA_MORAL = 0;
	private static final int PERSONA_FISICA = 1;
	
	private JPanel Container1_Frm = null;
	/**
	 * Only the constructor that takes a parent sets one of these two fields. Every later use
	 * branches on intTipoDeEntidad, so the flag and the non-null parent must agree.
	 */
	private SocUsua20 socUsua20 = null;
	private SocUsua30 socUsua30 = null;

	private JPanel pnlInputs = null;
	private JPanel pnlInt = null;
	private JPanel pnlTelLinea = null;
	private JPanel pnlTelFax = null;
	private JPanel pnlTelCel = null;
	private JPanel pnlCorreo = null;
	private JPanel pnlCorreoFila = null;
	private JPanel pnlCorreoClaveFila = null;
	private JPanel pnlPrincipal = null;
	private JPanel pnlSubPrincipal = null;
	private JPanel pnlNroFila = null;
	private JPanel pnlTelefonos = null;
	private JPanel pnlCalleFila = null;
	private JPanel pnlOrganigrama = null;
	
	private JAMLabel lblCP = null;
	private JAMLabel lblCalle = null;
	private JAMLabel lblNoExt = null;
	private JAMLabel lblPiso = null;
	private JAMLabel lblNoInt = null;
	private JAMLabel lblTeleL = null;
	private JAMLabel lblTeleC = null;
	private JAMLabel lblMail = null;
	private JAMLabel lblFax = null;
	private JAMLabel lblMailClave = null;
	private JAMLabel lblPrincipal = null;
	private JAMLabel lblOrganigrama = null;

	private JAMInputText txtFax = null;
	private JAMInputText txtPiso = null;
	private JAMInputText txtCalle = null;
	private JAMInputText txtNoExt = null;
	private JAMInputText txtNoInt = null;
	private JAMInputText txtTeleL = null;
	private JAMInputText txtTeleC = null;
	private JAMInputText txtMail = null;
	/**
	 * A password field rather than a JAMInputText; rstMuevePantallaARowset turns its char[] into a
	 * String before writing the column.
	 */
	private JPasswordField txtMailClave = null;

	private JAMComboTree cboOrganigrama = null;

	private JCheckBox chkPrincipal = null;
	
	/**
	 * Composite postal-code row that supplies the locality id, country, locality description,
	 * typed postal code and its own validity check to the rowset code.
	 */
	private JAMCodPostales pnlCodPostalFila = null;
	/**
	 * Read while the panels are built (labels, postal-code owner) and again when rows are written,
	 * so it must be set before initialize runs.
	 */
	private int intTipoDeEntidad = PERSONA_MORAL;
	private JPanel pnlPiso = null;
	private JPanel pnlNros = null;
	private JPanel pnlNros1 = null;

	/**
	 * No parent is recorded here and the kind stays PERSONA_MORAL. Building the panel tree in
	 * initialize reads socUsua20 through getNewJAMLabel.
	 */
	public SocUsua2030Sub(){
		super();
		initialize();
	}

	/**
	 * The flag is assigned before initialize because initialize builds the panels, whose label and
	 * postal-code getters branch on it.
	 */
	public SocUsua2030Sub(SocUsua20 argThis){
		super(argThis);
		socUsua20 = argThis;
		intTipoDeEntidad = PERSONA_MORAL;
		initialize();
	}
	
	public SocUsua2030Sub(SocUsua30 argThis){
		super(argThis);
		socUsua30 = argThis;
		intTipoDeEntidad = PERSONA_FISICA;
		initialize();
	}

	public void initialize(){
		this.setSize(new Dimension(58,55));
		// In developer mode the method returns here, so no input components are created and fields
		// such as cboOrganigrama and txtCalle stay null.
		if(getInDeveloper())return;
		
		// Alta, Modi and Baja are the only buttons left visible.
		this.setClass(this, 0, getContainer1_Frm());	
		this.setCaptionsAreVisible(false);
		this.setAllButtonsVisible(false);
		this.setButtonVisible(BTO_ALTA,true);
		this.setButtonVisible(BTO_MODI,true);
		this.setButtonVisible(BTO_BAJA,true);
	}


	public void start(){
		try {
			/**
			 * La consulta cambia RELA_SOCUSUA20 por RELA_SOCUSUA30
			 * segun el tipo de entidad
			 */
			String[] aSql = new String[2];
			// The parent id is concatenated into the SQL text, so the parent selected by
			// intTipoDeEntidad must be present when start runs.
			if(intTipoDeEntidad == PERSONA_MORAL )
				aSql[0] = "SELECT RELA_SOCUSUA42, RELA_SOCWFLO01, ID_SOCUSUA41, SOCUSUA50_DESCRI, ORGANIGRAMA, "+
				        "SOCUSUA41_CALLE, SOCUSUA41_NRO, SOCUSUA41_PISO, SOCUSUA41_DEPTO, SOCUSUA41_CP, SOCUSUA41_TELE_LINEA, "+
				        "SOCUSUA41_TELE_CELU, PRINCIPAL, SOCUSUA41_PRINCIPAL, SOCUSUA41_MAIL_PERSO, "+
				        "SOCUSUA41_TELE_FAX, RELA_SOCUSUA20, RELA_SOCUSUA50, socusua41_mail_passw "+
				        "FROM GRID_DIRECCIONES WHERE RELA_SOCUSUA20 = "+socUsua20.getIdTroncal();
			else 
				aSql[0] = "SELECT RELA_SOCUSUA42, RELA_SOCWFLO01, ID_SOCUSUA41, SOCUSUA50_DESCRI, ORGANIGRAMA, "+
                "SOCUSUA41_CALLE, SOCUSUA41_NRO, SOCUSUA41_PISO, SOCUSUA41_DEPTO, SOCUSUA41_CP, SOCUSUA41_TELE_LINEA, "+
                "SOCUSUA41_TELE_CELU, PRINCIPAL, SOCUSUA41_PRINCIPAL, SOCUSUA41_MAIL_PERSO, "+
                "SOCUSUA41_TELE_FAX, RELA_SOCUSUA30, RELA_SOCUSUA50, socusua41_mail_passw "+
                "FROM GRID_DIRECCIONES WHERE RELA_SOCUSUA30 = "+socUsua30.getIdTroncal();

			// Feeds the organigrama combo tree set at the end of this method.
			aSql[1] = "SELECT * FROM VW_SOCWFLO01_ORDER(-1)";
			
			// Both queries run in one getRowSets call; the results come back in aSql order, so
			// index 0 is the address list and index 1 the organigrama source.
			JAMRowSet[] arrRst = JAMClienteDB.getRowSets(aSql);
			this.getSelectionGrid().setSortedView(new JAMSortedView(arrRst[0],"SOCUSUA41_DET_LOCALIDADES"));

			// Every column is hidden first, then only the eight headed columns are shown. Ids and
			// foreign keys such as ID_SOCUSUA41, RELA_SOCUSUA42 and RELA_SOCWFLO01 stay in the
			// rowset for the move methods but out of view.
			this.getSelectionGrid().setAllColumnsVisible(false);
			this.getSelectionGrid().getColumn("SOCUSUA50_DESCRI").setHeader("Localidad");
			this.getSelectionGrid().getColumn("ORGANIGRAMA").setHeader("Organigrama");
			this.getSelectionGrid().getColumn("SOCUSUA41_CALLE").setHeader("Calle");
			this.getSelectionGrid().getColumn("SOCUSUA41_NRO").setHeader("No. Ext.");
			this.getSelectionGrid().getColumn("SOCUSUA41_PISO").setHeader("Piso");
			this.getSelectionGrid().getColumn("SOCUSUA41_DEPTO").setHeader("No. Int.");
			this.getSelectionGrid().getColumn("SOCUSUA41_CP").setHeader("Cod.Post.");
			this.getSelectionGrid().getColumn("PRINCIPAL").setHeader("Principal");

			this.getSelectionGrid().getColumn("SOCUSUA50_DESCRI").setVisible(true);
			this.getSelectionGrid().getColumn("ORGANIGRAMA").setVisible(true);
			this.getSelectionGrid().getColumn("SOCUSUA41_CALLE").setVisible(true);
			this.getSelectionGrid().getColumn("SOCUSUA41_NRO").setVisible(true);
			this.getSelectionGrid().getColumn("SOCUSUA41_PISO").setVisible(true);
			this.getSelectionGrid().getColumn("SOCUSUA41_DEPTO").setVisible(true);
			this.getSelectionGrid().getColumn("SOCUSUA41_CP").setVisible(true);
			this.getSelectionGrid().getColumn("PRINCIPAL").setVisible(true);

			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA50_DESCRI",100);
			this.getSelectionGrid().adjustcolumnWidht("ORGANIGRAMA",150);
			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA41_CALLE",150);
			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA41_NRO",80);
			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA41_PISO",80);
			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA41_DEPTO",80);
			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA41_CP",80);
			this.getSelectionGrid().adjustcolumnWidht("PRINCIPAL",50);

			this.getSelectionGrid().adjustcolumnWidht();
			this.getSelectionGrid().repaint();
			
			// cboOrganigrama exists only if initialize() got past the developer-mode check.
			cboOrganigrama.SetModel( new JAMHierarchicalView("Organigrama", "ID_SOCWFLO01",						
				"RELA_SOCWFLO01", "SOCWFLO01_DESCRI", 													
				arrRst[1]));
			
		} catch (Exception ex) {
			// Any failure in either query or in the grid setup is shown as a dialog instead of
			// being thrown, so steps after the failing one, such as the combo model, are skipped.
			this.showDialog("No se pude leer el menu ERROR: "+ex.getMessage());
		}
	}

// INICIA EVENTOS DE FORMA CON LINEAS COMUNES
//*********************************************
	/**
	 	Procedimiento que muestra el registro para modificar
		@exception Exception La excepcion es lanzada si no hay registros, Lanzada por JAMValidaVista
	*/
	@Override
	public void EventoModi(ButtonPressedEvent e)throws Exception{
		this.JAMValidaVista("Debe elegir una fila de la grilla");
		// rstRecuperaTroncal does nothing here, so the effect is: clear every input, then fill
		// each one from the current search row, including the check box caption and the
		// postal-code panel.
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
		rstMueveRowsetAPantalla(0);		
	}

	/**
		Lleva al FORREG a estar en listo para Alta
	*/
	@Override
	public void EventoAlta(ButtonPressedEvent e)throws Exception{
		// Starts an insert from blank inputs: organigrama at -1, text fields empty, and the
		// principal box unchecked with caption "No".
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
	}

	public void EventoBaja(ButtonPressedEvent e)throws Exception{
		// Reuses EventoModi so a grid row must be selected and is shown in the inputs before
		// EventoAceptaBaja deletes it.
		this.EventoModi(e);
	}
	public void EventoErrorAltBajaModi()throws Exception{

	}

	/**
	 * These hooks, like EventoErrorAltBajaModi above and the accept hooks for report, consulta and
	 * informe below, have empty bodies. Their buttons are hidden by initialize.
	 */
	public void EventoInforme(ButtonPressedEvent e)throws Exception{
	}

	public void EventoReporte(ButtonPressedEvent e)throws Exception{
	}

	public void EventoConsulta(ButtonPressedEvent e)throws Exception{
	}

	/*
		Lanza una excepcion si existe algun
		control que no se pueda comprobar en linea
		el message es el texto con el error
	 */
	@Override
	public void EventoAceptaAlta(ButtonPressedEvent e)throws Exception{
		// Validation runs first; its exception aborts before the rowset is touched, so a failed
		// check leaves no half-filled insert row.
		rstValidaGets(0);
		// The update calls made by rstMuevePantallaARowset fill the insert row. insertRow adds it,
		// and moveToCurrentRow returns the cursor to the row it was on before the insert.
		this.getSearchRowset().moveToInsertRow();
		rstMuevePantallaARowset(0);
		this.getSearchRowset().insertRow();
		this.getSearchRowset().moveToCurrentRow();
		// After the rowset change, the grid is asked to look for new records so the list reflects
		// the insert.
		rstGrabaTroncal(0);
	}

	@Override
	public void EventoAceptaModi(ButtonPressedEvent e)throws Exception{
		rstValidaGets(0);
		// The updates go to the row loaded by EventoModi. rstMuevePantallaARowset also rewrites
		// ID_SOCUSUA41 with getIdTroncalNew(), exactly as it does for an insert.
		this.getSearchRowset().moveToCurrentRow();
		rstMuevePantallaARowset(0);
		this.getSearchRowset().updateRow();
		rstGrabaTroncal(0);
	}

	@Override
	public void EventoAceptaBaja(ButtonPressedEvent e)throws Exception{
		// Deletes the current row without calling rstValidaGets; the inputs are not read.
		this.getSearchRowset().deleteRow();
		rstGrabaTroncal(0);
	}

	public void EventoAceptaReporte(ButtonPressedEvent e)throws Exception{		
	}

	public void EventoAceptaConsulta(ButtonPressedEvent e)throws Exception{
	}
	public void EventoAceptaInforme(ButtonPressedEvent e)throws Exception{
	}

	@Override
	public void EventoCancela(){
	}

	public void EventoErrorCancelaAcepta()throws Exception{

	}
// TERMINAN LOS EVENTOS DE FORMA CON LINEAS COMUNES Y SUS DERIVADAS
//********************************************************************
	
	public JAMLabel getNewJAMLabel(){
		// Labels are created by whichever parent form intTipoDeEntidad selects.
		if(intTipoDeEntidad == PERSONA_MORAL){			
			return socUsua20.JAMLabel();
		}else{
			return socUsua30.JAMLabel();
		}
	}
	
	
	/**
	 * Counts the rows whose SOCUSUA41_PRINCIPAL is 1 and stops once a second one is found. It
	 * returns "" for exactly one such row and a message otherwise. For example, flags 1, 0, 1
	 * raise i to 2 on the third row and give "Seleccione solo una Direccion Principal". The loop
	 * moves the rowset cursor, and the cursor stays wherever it stopped.
	 */
	public String getValidaPrincipal(){
		JAMRowSet rstTmp = getSearchRowset();
		int i = 0;
		try{
			rstTmp.beforeFirst();
			while(rstTmp.next()){
				if(rstTmp.getInt("SOCUSUA41_PRINCIPAL") == 1){
					i = i + 1;
				}
				if(i > 1){
					break;
				}
			}
		}catch(Exception e){            //Error cuando no existe RowSet Asociado
		}

        if(i == 1){return "";}
        if (i == 0){return "Debe Seleccionar una Direccion Principal";
        }else{return "Seleccione solo una Direccion Principal";
        }
	}
	/* Recupera la llave troncal de la llamada
		*/
	public void rstRecuperaTroncal(int intArgFlag)throws Exception{}

	/**
		Busca los registros nuevos en la grilla
		*/
	public void rstGrabaTroncal(int intArgFlag)throws Exception{
		// Called after each insert, update or delete so the selection grid picks up the changed
		// rows.
		this.getSelectionGrid().SearchForNewRecords();
	}

	/* Mueve los datos del row set a la pantalla
		*/
	public void rstMueveRowsetAPantalla(int intArgFlag)throws Exception{
		// Only flag 0 fills the inputs; every shown caller passes 0.
		switch(intArgFlag){
			case 0 :
				cboOrganigrama.positionById( getSearchRowset().getInt("RELA_SOCWFLO01"));
				txtCalle.setText(getSearchRowset().getString("SOCUSUA41_CALLE"));
				txtNoExt.setText(getSearchRowset().getString("SOCUSUA41_NRO"));
				txtPiso.setText(getSearchRowset().getString("SOCUSUA41_PISO"));
				txtNoInt.setText(getSearchRowset().getString("SOCUSUA41_DEPTO"));
				txtTeleL.setText(getSearchRowset().getString("SOCUSUA41_TELE_LINEA"));
				txtTeleC.setText(getSearchRowset().getString("SOCUSUA41_TELE_CELU"));
				txtMail.setText(getSearchRowset().getString("SOCUSUA41_MAIL_PERSO"));
				txtMailClave.setText(getSearchRowset().getString("socusua41_mail_passw"));
				chkPrincipal.setSelected(JAMUtil.JAMConvBoolean( getSearchRowset().getString("SOCUSUA41_PRINCIPAL")));
				txtFax.setText(getSearchRowset().getString("SOCUSUA41_TELE_FAX"));
				// The postal-code panel gets both the stored code and the locality id
				// RELA_SOCUSUA42, so it can restore the exact colonia rather than just the code.
				pnlCodPostalFila.setCodPostal(
						getSearchRowset().getString("SOCUSUA41_CP"),
						getSearchRowset().getInt("RELA_SOCUSUA42")
				);
				// A programmatic setSelected fires no ActionEvent, so the check box listener does
				// not run. The "Si"/"No" caption has to be set here by hand.
				if(JAMUtil.JAMConvBoolean(chkPrincipal.getSelectedObjects()) == 0){
					chkPrincipal.setText("No");
				}else{
					chkPrincipal.setText("Si");
				}
				break;
			default : break;
		}
	}

	public void rstMuevePantallaARowset(int intArgFlag)throws Exception{
		if(intTipoDeEntidad == PERSONA_MORAL){			
			// Links the row to its parent through the foreign key column that matches the entity
			// kind, using the parent's getIdTroncal.
			getSearchRowset().updateInt("RELA_SOCUSUA20",socUsua20.getIdTroncal());
		}else{
			getSearchRowset().updateInt("RELA_SOCUSUA30",socUsua30.getIdTroncal());
		}
		String cPassWordMail = new String(txtMailClave.getPassword());
		getSearchRowset().updateInt("RELA_SOCUSUA42",pnlCodPostalFila.getIdLocalidad());
		getSearchRowset().updateInt("RELA_SOCUSUA50",pnlCodPostalFila.getPais());
		// -1 is the combo's "no node" id, the same value rstLimpiaPantalla positions to; it is
		// stored as SQL NULL rather than as -1.
		if(cboOrganigrama.getId()== -1){
			getSearchRowset().updateNull("RELA_SOCWFLO01");
		}else{
			getSearchRowset().updateInt("RELA_SOCWFLO01",cboOrganigrama.getId());
		}

		getSearchRowset().updateInt("ID_SOCUSUA41", getIdTroncalNew());
		// The display columns ORGANIGRAMA, SOCUSUA50_DESCRI and PRINCIPAL are written alongside
		// the ids, so the grid's visible columns carry the chosen descriptions.
		getSearchRowset().updateString("ORGANIGRAMA", cboOrganigrama.GetDescription());
		getSearchRowset().updateString("SOCUSUA50_DESCRI", pnlCodPostalFila.getDescriLocalidad());
		getSearchRowset().updateString("SOCUSUA41_CALLE", txtCalle.getText());
		getSearchRowset().updateString("SOCUSUA41_NRO", txtNoExt.getText());
		getSearchRowset().updateString("SOCUSUA41_PISO", txtPiso.getText());
		getSearchRowset().updateString("SOCUSUA41_DEPTO", txtNoInt.getText());
		getSearchRowset().updateString("SOCUSUA41_TELE_LINEA", txtTeleL.getText());
		getSearchRowset().updateString("SOCUSUA41_TELE_CELU", txtTeleC.getText());
		getSearchRowset().updateString("SOCUSUA41_MAIL_PERSO", txtMail.getText());
		getSearchRowset().updateString("socusua41_mail_passw", cPassWordMail);
		getSearchRowset().updateString("SOCUSUA41_TELE_FAX", txtFax.getText());
		getSearchRowset().updateString("SOCUSUA41_CP", pnlCodPostalFila.getCodPostalInput());
		// The principal flag is stored twice: as an int from the check box state and, below, as
		// its "Si"/"No" caption in PRINCIPAL.
		getSearchRowset().updateInt("SOCUSUA41_PRINCIPAL", JAMUtil.JAMConvBoolean(chkPrincipal.getSelectedObjects()));
		getSearchRowset().updateString("PRINCIPAL", chkPrincipal.getText());
	}

	/**
		Limpia la pantalla de acuerdo al movimiento indicado
		@param intArgFlag Representa el valor del movimiento
	*/
	public void rstLimpiaPantalla(int intArgFlag){
		// Only flag 0 clears anything.
		switch(intArgFlag){
			case 0 :
				cboOrganigrama.positionById( -1);
				txtCalle.setText("");
				txtNoExt.setText("");
				txtPiso.setText("");
				txtNoInt.setText("");
				txtTeleL.setText("");
				txtTeleC.setText("");
				txtMail.setText("");
				txtFax.setText("");
				txtMailClave.setText("");
				chkPrincipal.setSelected(false);
				// setSelected(false) does not trigger the caption listener, so the caption is
				// reset explicitly.
				chkPrincipal.setText("No");
				pnlCodPostalFila.setLimpiar();
				break;
			default : break;
		}
	}
	
	/** Valida los Gets de la pantalla
		Lanza una excepcion indicando el campo obligatorio que falta
	*/
	public boolean rstValidaGets(int intArgFlag)throws Exception{
		// Only street, exterior number and phone are required. Each entry pairs the trimmed input
		// with its trimmed label, and the label names the missing field in the message. For
		// example, an empty street gives "Debe ingresar el campo Calle : solicitado".
		int i;
		//Comprobar todos los campos de entrada
		String[][] aGetInputTexto = new String[3][2];

		aGetInputTexto[0][0] = txtCalle.getText().trim();
		aGetInputTexto[0][1] = lblCalle.getText().trim();

		aGetInputTexto[1][0] = txtNoExt.getText().trim();
		aGetInputTexto[1][1] = lblNoExt.getText().trim();

		aGetInputTexto[2][0] = txtTeleL.getText().trim();
		aGetInputTexto[2][1] = lblTeleL.getText().trim();

		for(i=0 ;i < aGetInputTexto.length ; i++){
			// The input is trimmed first, so an input of only spaces counts as empty.
			if(aGetInputTexto[i][0].equalsIgnoreCase("")){
				throw new Exception("Debe ingresar el campo " + aGetInputTexto[i][1] + " solicitado");
			}
		}
		// The postal-code panel decides its own validity; an invalid code or locality stops the
		// accept with this message.
		if (!pnlCodPostalFila.getValida()){
			throw new Exception("Debe seleccionar el Codigo Postal y Colonia/Delegacion");
		}
		// On success it always returns false. Failure is signalled only by the exceptions above,
		// so callers ignore the return value.
		return false;
	}

	
	/*
		Si desea trabajar en modo TABLA
		Se debe de regresar un RowSet
		de lo contrario recuperará un null
	 */
	public JAMRowSet getRowSet(){
		// Supplies the grid's writable rowset to the base form.
		return this.getSelectionGrid().getRowSetWrite();
	}
	
	/*  Acceso a Sub-Componentes
	        Se crean sola la primera vez que utilizan
	 */
	/*------------------------------------------------*/
	/**
	 * This method initializes Container1_Frm
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContainer1_Frm() {
		// Root panel handed to setClass. Only pnlSubPrincipal is added, at NORTH, and it pulls in
		// every other row through the lazy getters.
		if (Container1_Frm == null) {
			Container1_Frm = new JPanel();
			Container1_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			Container1_Frm.setSize(648, 205);
			Container1_Frm.setPreferredSize(new Dimension(648,205));
			Container1_Frm.add(getPnlSubPrincipal(), BorderLayout.NORTH);
		}
		return Container1_Frm;
	}

	private JAMCodPostales getPnlCodPostalFila() {
		if (pnlCodPostalFila == null) {
			// The postal-code panel is owned by the parent selected by intTipoDeEntidad; its code
			// field is given a width of 240.
			if(intTipoDeEntidad == PERSONA_MORAL){			
				pnlCodPostalFila = new JAMCodPostales(socUsua20);
		}else{
			pnlCodPostalFila = new JAMCodPostales(socUsua30);
		}
			pnlCodPostalFila.setWidthCodPostal(240);
		}
		return pnlCodPostalFila;
	}
	/**
	 * Street row: label on the west, the exterior-number block on the east, and the street text in
	 * the center, where it takes the remaining width.
	 */
	private JPanel getPnlCalleFila() {
		if (pnlCalleFila == null) {
			pnlCalleFila = new JPanel();
			pnlCalleFila.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCalleFila.setPreferredSize(new Dimension(650,21));
			lblCalle = getNewJAMLabel();
			lblCalle.setText("Calle :");
			lblCalle.setPreferredSize(new Dimension(120,21));
			lblCalle.setIconInput(1);
			pnlCalleFila.add(lblCalle, BorderLayout.WEST);
			pnlCalleFila.add(getPnlNroFila(), BorderLayout.EAST);
			pnlCalleFila.add(getTxtCalle(), BorderLayout.CENTER);
		}
		return pnlCalleFila;
	}
	/**
	 * This method initializes pnlNroFila	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlNroFila() {
		if (pnlNroFila == null) {
			pnlNroFila = new JPanel();
			pnlNroFila.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlNroFila.setPreferredSize(new Dimension(160,21));
			lblNoExt = getNewJAMLabel();
			lblNoExt.setText("No. :");
			lblNoExt.setPreferredSize(new Dimension(76,21));
			lblNoExt.setIconInput(1);
			pnlNroFila.add(lblNoExt, BorderLayout.WEST);

			pnlNroFila.add(getTxtNoExt(), BorderLayout.CENTER);
		}
		return pnlNroFila;
	}
	/**
	 * This method initializes pnlTelefonos	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlTelefonos() {
		if (pnlTelefonos == null) {
			pnlTelefonos = new JPanel();
			pnlTelefonos.setLayout(JAMUtil.JAMGridLayout(3,1,5,5));
			pnlTelefonos.setPreferredSize(new Dimension(332,73));
			// Rows are added in the order line phone, fax, cellular.
			pnlTelefonos.add(getPnlTelLinea(), BorderLayout.WEST);
			pnlTelefonos.add(getPnlTelFax(), BorderLayout.EAST);
			pnlTelefonos.add(getPnlTelCel(), null);
		}
		return pnlTelefonos;
			}
	/**
	 * This method initializes pnlInputs	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlInputs() {
		if (pnlInputs == null) {
			pnlInputs = new JPanel();
			// Four rows, added in order: organigrama, street with exterior number, floor with
			// interior number, and postal code.
			pnlInputs.setLayout(JAMUtil.JAMGridLayout(4,1,5,5));
			pnlInputs.setPreferredSize(new Dimension(100,99));
			pnlInputs.add(getPnlOrganigrama(), null);
			pnlInputs.add(getPnlCalleFila(), null);
			pnlInputs.add(getPnlNros(),null);
			pnlInputs.add(getPnlCodPostalFila(), null);
		}
		return pnlInputs;
	}
	/**
	 * This method initializes pnlInt	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlInt() {
		if (pnlInt == null) {
			pnlInt = new JPanel();
			pnlInt.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlInt.setPreferredSize(new Dimension(204,21));
			lblNoInt  = getNewJAMLabel();
			lblNoInt.setText("No. Int. :");
			lblNoInt.setIconInput(0);
			lblNoInt.setPreferredSize(new Dimension(120,21));
			pnlInt.add(lblNoInt, BorderLayout.WEST);
			pnlInt.add(getTxtNoInt(), BorderLayout.CENTER);
		}
		return pnlInt;
	}
	/**
	 * This method initializes pnlTelLinea	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlTelLinea() {
		if (pnlTelLinea == null) {
			pnlTelLinea = new JPanel();
			pnlTelLinea.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblTeleL = getNewJAMLabel();
			lblTeleL.setText("Telefono :");
			lblTeleL.setPreferredSize(new Dimension(120,21));
			lblTeleL.setIconInput(1);
			pnlTelLinea.add(lblTeleL, BorderLayout.WEST);
			pnlTelLinea.add(getTxtTeleL(), BorderLayout.CENTER);
		}
		return pnlTelLinea;
	}
	/**
	 * This method initializes pnlTelFax	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlTelFax() {
		if (pnlTelFax == null) {
			pnlTelFax = new JPanel();
			pnlTelFax.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblFax = getNewJAMLabel();
			lblFax.setText("Fax :");
			lblFax.setPreferredSize(new Dimension(120,21));
			lblFax.setIconInput(0);
			pnlTelFax.add(lblFax, BorderLayout.WEST);
			pnlTelFax.add(getTxtFax(), BorderLayout.CENTER);
		}
		return pnlTelFax;
	}
	/**
	 * This method initializes pnlTelCel	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlTelCel() {
		if (pnlTelCel == null) {
			pnlTelCel = new JPanel();
			pnlTelCel.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblTeleC = getNewJAMLabel();
			lblTeleC.setText("Celular :");
			lblTeleC.setPreferredSize(new Dimension(120,21));
			lblTeleC.setIconInput(0);
			pnlTelCel.add(lblTeleC, BorderLayout.WEST);
			pnlTelCel.add(getTxtTeleC(), BorderLayout.CENTER);
		}
		return pnlTelCel;
	}
	/**
	 * This method initializes pnlCorreo	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlCorreo() {
		if (pnlCorreo == null) {
			pnlCorreo = new JPanel();
			pnlCorreo.setLayout(JAMUtil.JAMGridLayout(3,1,5,5));
			pnlCorreo.setPreferredSize(new Dimension(303,73));
			pnlCorreo.add(getPnlCorreoFila(), null);
			pnlCorreo.add(getPnlCorreoClaveFila(),null);
			pnlCorreo.add(getPnlPrincipal(),null);
		}
		return pnlCorreo;
	}
	/**
	 * This method initializes pnlCorreoFila	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlCorreoFila() {
		if (pnlCorreoFila == null) {
			pnlCorreoFila = new JPanel();
			pnlCorreoFila.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblMail = getNewJAMLabel();
			lblMail.setText("eMail :");
			lblMail.setPreferredSize(new Dimension(120,21));
			lblMail.setIconInput(0);
			pnlCorreoFila.add(lblMail, BorderLayout.WEST);
			pnlCorreoFila.add(getTxtMail(), BorderLayout.CENTER);
		}
		return pnlCorreoFila;
	}
	/**
	 * This method initializes pnlCorreoClaveFila	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlCorreoClaveFila() {
		if (pnlCorreoClaveFila == null) {
			pnlCorreoClaveFila = new JPanel();
			pnlCorreoClaveFila.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblMailClave = getNewJAMLabel();
			lblMailClave.setText("eClave :");
			lblMailClave.setPreferredSize(new Dimension(120,21));
			lblMailClave.setIconInput(0);
			pnlCorreoClaveFila.add(lblMailClave, BorderLayout.WEST);
			pnlCorreoClaveFila.add(getTxtMailClave(), BorderLayout.CENTER);
		}
		return pnlCorreoClaveFila;
	}
	/**
	 * This method initializes pnlPrincipal	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlPrincipal() {
		if (pnlPrincipal == null) {
			pnlPrincipal = new JPanel();
			pnlPrincipal.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblPrincipal = getNewJAMLabel();
			lblPrincipal.setText("Principal :");
			lblPrincipal.setPreferredSize(new Dimension(120,21));
			lblPrincipal.setIconInput(1);
			pnlPrincipal.add(lblPrincipal, BorderLayout.WEST);
			pnlPrincipal.add(getChkPrincipal(), BorderLayout.CENTER);
		}
		return pnlPrincipal;
	}
	/**
	 * This method initializes pnlSubPrincipal	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlSubPrincipal() {
		if (pnlSubPrincipal == null) {
			pnlSubPrincipal = new JPanel();
			// Address inputs across the top, phones on the left and mail, password and principal
			// on the right.
			pnlSubPrincipal.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSubPrincipal.add(getPnlInputs(), BorderLayout.NORTH);
			pnlSubPrincipal.add(getPnlTelefonos(), BorderLayout.WEST);
			pnlSubPrincipal.add(getPnlCorreo(), BorderLayout.EAST);
		}
		return pnlSubPrincipal;
	}
	/**
	 * This method initializes pnlOrganigrama	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlOrganigrama() {
		if (pnlOrganigrama == null) {
			pnlOrganigrama = new JPanel();
			pnlOrganigrama.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlOrganigrama.setPreferredSize(new Dimension(650,21));
			lblOrganigrama = getNewJAMLabel();
			lblOrganigrama.setPreferredSize(new Dimension(120,21));
			lblOrganigrama.setIconInput(2);
			lblOrganigrama.setText("Organigrama :");
			pnlOrganigrama.add(lblOrganigrama, BorderLayout.WEST);
			pnlOrganigrama.add(getCboOrganigrama(), BorderLayout.CENTER);
		}
		return pnlOrganigrama;
	}
	/**
	 * This method initializes txtCalle	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtCalle() {
		if (txtCalle == null) {
			txtCalle = new JAMInputText(50);
			txtCalle.setPreferredSize(new Dimension(580,21));
		}
		return txtCalle;
	}
	/**
	 * This method initializes txtNoExt	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtNoExt() {
		if (txtNoExt == null) {
			txtNoExt = new JAMInputText(50);
			txtNoExt.setPreferredSize(new Dimension(50,21));
		}
		return txtNoExt;
	}
	/**
	 * This method initializes txtPiso	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtPiso() {
		if (txtPiso == null) {
			txtPiso = new JAMInputText(50);
		}
		return txtPiso;
	}
	/**
	 * This method initializes txtNoInt	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtNoInt() {
		if (txtNoInt == null) {
			txtNoInt = new JAMInputText(50);
		}
		return txtNoInt;
	}
	/**
	 * This method initializes txtTeleL	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtTeleL() {
		if (txtTeleL == null) {
			txtTeleL = new JAMInputText(100);
		}
		return txtTeleL;
	}
	/**
	 * This method initializes txtTeleC	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtTeleC() {
		if (txtTeleC == null) {
			txtTeleC = new JAMInputText(100);
		}
		return txtTeleC;
	}
	/**
	 * This method initializes txtMail	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtMail() {
		if (txtMail == null) {
			txtMail = new JAMInputText(100);
		}
		return txtMail;
	}
	/**
	 * This method initializes txtFax	
	 * 	
	 * @return JAMInputText	
	 */    
	private JAMInputText getTxtFax() {
		if (txtFax == null) {
			txtFax = new JAMInputText(100);
		}
		return txtFax;
	}
	/**
	 * This method initializes txtMailClave	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */    
	private JPasswordField getTxtMailClave() {
		if (txtMailClave == null) {
			// Created with 15 columns.
			txtMailClave = new JPasswordField(15);
		}
		return txtMailClave;
	}
	/**
	 * This method initializes cboOrganigrama	
	 * 	
	 * @return JAMComboTree
	 */    
	private JAMComboTree getCboOrganigrama() {
		if (cboOrganigrama == null) {
			cboOrganigrama = new JAMComboTree();
		}
		return cboOrganigrama;
	}
	/**
	 * This method initializes chkPrincipal	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getChkPrincipal() {
		if (chkPrincipal == null) {
			chkPrincipal = new JCheckBox();
			chkPrincipal.setText("No");
			// Keeps the caption at "Si" or "No" when the user clicks. The caption is copied into
			// the PRINCIPAL column, and the same rule is repeated wherever the state is set in
			// code.
			chkPrincipal.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					if ( JAMUtil.JAMConvBoolean(chkPrincipal.getSelectedObjects()) == 0){
						chkPrincipal.setText("No");
					}else{
						chkPrincipal.setText("Si");
					}
				}
			});
		}
		return chkPrincipal;
	}
	/**
	 * This method initializes pnlPiso	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlPiso() {
		if (pnlPiso == null) {
			pnlPiso = new JPanel();
			pnlPiso.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlPiso.setPreferredSize(new Dimension(204,21));
			lblPiso = getNewJAMLabel();
			lblPiso.setText("Piso :");
			lblPiso.setIconInput(0);
			lblPiso.setPreferredSize(new Dimension(120,21));
			pnlPiso.add(lblPiso, BorderLayout.WEST);
			pnlPiso.add(getTxtPiso(), BorderLayout.CENTER);
		}
		return pnlPiso;
	}
	/**
	 * This method initializes pnlNros	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlNros() {
		if (pnlNros == null) {
			pnlNros = new JPanel();
			pnlNros.setLayout(JAMUtil.JAMBorderLayout(5,5));
			// Floor on the west; the interior-number block sits at the west of pnlNros1, so it
			// keeps its preferred width of 204 instead of stretching across the center.
			pnlNros.add(getPnlPiso(), BorderLayout.WEST);
			pnlNros.add(getPnlNros1(), BorderLayout.CENTER);
		}
		return pnlNros;
	}
	/**
	 * This method initializes pnlNros1	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getPnlNros1() {
		if (pnlNros1 == null) {
			pnlNros1 = new JPanel();
			pnlNros1.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlNros1.add(getPnlInt(), BorderLayout.WEST);
		}
		return pnlNros1;
	}
}
