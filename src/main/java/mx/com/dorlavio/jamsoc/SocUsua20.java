package mx.com.dorlavio.jamsoc;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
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
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Maintenance form for SOCUSUA20 records. It has a selection grid and a main-data tab with a
 * document sub-grid. It also has an address tab held by frmABMDir. The JAMForm events below load,
 * show, validate and write one record and its children in a single transaction.
 */
public class SocUsua20 extends JAMForm {

	
	private static final long serialVersionUID = 1L;
	
	
	//Numero de Ventanas Internas
	private static final int SCR_ALL  =  0; //  Todas
	/**
	 * View flags for the rstXxx switches. SCR_ALL covers the whole screen, and SCR_DOCU covers
	 * only the document inputs.
	 */
	private static final int SCR_DOCU =  1; //  Documentos
	
	private SocUsua2030Sub frmABMDir = null;
	
	private JPanel Container_Frm = null;
	private JPanel pnlDatos = null;
	private JPanel pnlDatosPrincipales = null;
	private JPanel pnlDenominacion = null;
	private JPanel pnlSociedadFecha = null;
	private JPanel pnlFecha = null;
	private JPanel pnlGiroPais = null;
	private JPanel pnlPais = null;
	private JPanel pnlDetalleDoc = null;
	private JPanel pnlDocumentos = null;
	private JPanel pnlCodigoExt = null;
	private JPanel pnlDescri = null;
	private JPanel pnlBotones = null;
	private JPanel pnlAgregaModifica = null;
	private JPanel pnlBusqueda = null;
	
	private JAMLabel lblDenomina = null;
	private JAMLabel lblTipoGiroSoc = null;
	private JAMLabel lblTipoSociedad = null;
	private JAMLabel lblFconst = null;
	private JAMLabel lblDocumentos = null;
	private JAMLabel lblNacionalidad = null;
	private JAMLabel lblCodigoExt = null;
	private JAMLabel lblBusqueda = null;
	
	private JAMInputText txtDenomina = null;
	private JAMInputText txtNroDocu = null;
	private JAMInputText txtCodigoExt = null;
	private JAMInputText txtBusqueda = null;
	
	private JAMCombo cboTipoDocumento = null;
	private JAMCombo cboTipoSociedad = null;
	private JAMCombo cboTipoGiroSoc = null;
	private JAMCombo cboNacionalidad = null;
	private JDateChooser datFconst = null;
	private JAMGrid grdDocumento = null;
	private JAMButtonAlta btoDocu = null;
	private JAMButtonModifica BtoModifica = null;
	private JTabbedPane tabMain = null;
	private JAMButtonVe btoFiltrar = null;
	
	private JAMRowSet rstTroncal;
	private JAMRowSet rstTroncalVacio;
	private JAMRowSet rstTroncalDep;
	private JAMRowSet rstTroncalDepVacio;
	private JAMRowSet rstGrdDetVacio;
	private JAMRowSet rstGrillaAll;
	private JAMRowSet rstGrillaVacio;
	
	/**
	 * Source of temporary ids for document rows added in this form. It is pre-decremented, so the
	 * first added row gets -1, the next -2, and so on. It is never reset, so ids stay distinct for
	 * the life of the form.
	 */
	private int idFalsoDetDocu = 0;
	
	
	 /*
	  * Default constructor
	  */
	 public SocUsua20() {
	  super();
	  initialize();
	 }
	 
		
		/*
	  * @param title the title for the frame
	 */
	 public SocUsua20(String title) {
	  super(title);
	  initialize();
	 }
	 
		/*
	  * @param title the title for the frame
	  * @param resizable indicates whether this internal frame can be resized
	 */
	 public SocUsua20(String title, boolean resizable) {
	  super(title, resizable);
	  initialize();
	 }

		/*
	  * @param title the title for the frame
	  * @param resizable indicates whether this internal frame can be resized
	  * @param closable indicates whether this internal frame can be closed
	 */
	 public SocUsua20(String title, boolean resizable, boolean closable) {
	  super(title, resizable, closable);
	  initialize();
	 }

		/*
	  * @param title the title for the frame
	  * @param resizable indicates whether this internal frame can be resized
	  * @param closable indicates whether this internal frame can be closed
	  * @param maximizable indicates whether this internal frame can be maximized
	 */
	 public SocUsua20(String title, boolean resizable, boolean closable,
	   boolean maximizable) {
	  super(title, resizable, closable, maximizable);
	  initialize();
	 }

		/*
	  * @param title the title for the frame
	  * @param resizable indicates whether this internal frame can be resized
	  * @param closable indicates whether this internal frame can be closed
	  * @param maximizable indicates whether this internal frame can be maximized
	  * @param iconifiable indicates whether this internal frame can be iconifiable
	 */
	 public SocUsua20(String title, boolean resizable, boolean closable,
	   boolean maximizable, boolean iconifiable) {
	  super(title, resizable, closable, maximizable, iconifiable);
	  initialize();
	 }

	 
	 public static void main(String[] args) {	 }
	 
	 
	/**
	 * This method initializes this form - sets the class, the view and Container_Frm
	 * 
	 * @return void
	 */
	private void initialize() {
		
		// setClass builds the whole component tree through getContainer_Frm before start() runs.
		// start() sets models on the combos, which stay null until that tree exists.
		this.setClass(this, 0, getContainer_Frm());

		start();
			
	}
	

	
	/*
	* Eventos Virtuales 
	*/
	
	
	
	/**
	 * This method initialize all data Task
	 * @return void
	 **/
	public void start() {

		try {
				
			// Results come back in query order, and the indexes below depend on it, so inserting a
			// query shifts every later index. The "FIRST 0" queries give the column layout with no
			// rows and serve as templates for a new record.
			JAMRowSet[] arrrst = JAMClienteDB.getRowSets(new String[]{
					"SELECT * FROM VW_SOCUSUA20_ORDER",										// 0
					"SELECT * FROM CBO_DOCUMENTOS",									      	// 1
					"SELECT * FROM CBO_TIPOSOCIEDADES",							        		// 2
					"SELECT * FROM CBO_GIROSOCIEDADES",					              		// 3
					"SELECT ID_SOCUSUA50, SOCUSUA50_DESCRI FROM SOCUSUA50_ARB_LOCALIDADES WHERE RELA_SOCUSUA50 IS NULL", 	// 4
					"SELECT * FROM VW_SOCUSUA50(NULL)", 															// 5
					"SELECT FIRST 0 * FROM SOCUSUA20_MAE_ENTMORALES", 									// 6
					"SELECT * FROM GRID_DOCUMENTOS WHERE RELA_SOCUSUA20 = -1", 					// 7
					"SELECT FIRST 0 * FROM SOCUSUA01_MAE_ENTIDADES", 										// 8
					"SELECT * FROM VW_SOCUSUA20_ORDER WHERE ID_SOCUSUA20 = -1"									// 9
			});
			
			cboTipoDocumento.setModel(new JAMComboView(arrrst[1],"ID_SOCSYST10","DOCUMENTOS",true));
			cboTipoSociedad.setModel(new JAMComboView(arrrst[2],"ID_SOCSYST10","SOCSYST10_FILTRO_DES",true));
			cboTipoGiroSoc.setModel(new JAMComboView(arrrst[3],"ID_SOCSYST10","SOCSYST10_FILTRO_DES",true));
			cboNacionalidad.setModel(new JAMComboView(arrrst[4],"ID_SOCUSUA50","SOCUSUA50_DESCRI",true));
			
			// Kept as templates. rstRecuperaTroncal copies them for each new record, so the
			// templates themselves are never filled.
			rstTroncalVacio = arrrst[6];
			rstGrdDetVacio = arrrst[7];
			rstTroncalDepVacio = arrrst[8];
			
			// rstGrillaAll keeps the full list for the search box. Searches rebuild the grid from
			// copies of it.
			rstCargaGrillaPrincipal(rstGrillaAll = arrrst[0]);
			rstGrillaVacio = arrrst[9];
				
			addCabPanel(getPnlBusqueda());
			
		} catch (Exception ex) {
			// Any failure while loading the lists closes the form after the message. The form is
			// never left open with unset combo models.
			showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			dispose();
		}
		
	} // Fin start()
		
	/**
	 * 
	 * @throws Exception
	 * @returns void
	 */
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		
		// Modify and delete both need a selected grid row; without one nothing is loaded.
		JAMRowSet SearchRowSet = getSearchRowset();
		
		if (SearchRowSet == null) throw new Exception("Debe elegir una fila de la grilla");
		
		// Load first, then clear, then fill. Clearing also resets the document inputs, and filling
		// sets only the main fields.
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_ALL);
		
	} // Fin EventoModi()
	
	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
				
		// This is an Alta, so rstRecuperaTroncal uses empty copies. SCR_DOCU matches no
		// case in rstMueveRowsetAPantalla, so the cleared screen stays as it is, with the date set
		// by rstLimpiaPantalla.
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_DOCU);
			
	}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		
		// Reuses the modify load so the record to be removed is shown first, with the same
		// selected-row check.
		EventoModi(e);
		
	}

	/**
	 * Llamada cuando genera un error en Alta Baja y Modificacion
	 *
	 * @return Void
	 * @throws Exception
	 */
	public void EventoErrorAltBajaModi() throws Exception {}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoInforme(ButtonPressedEvent e) throws Exception {}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoReporte(ButtonPressedEvent e) throws Exception {
		
		/** Valida primer fila de grilla */
		JAMValidaVista("Debe seleccionar un registro de la grilla");
		
		// ID_SOCUSUA20 is read from the current selection row checked just above.
		JAMPrinterGrd PrinterGrd = new JAMPrinterGrd(ParamJAMIdFuncUsuario(), 3, getSearchRowset().getInt("ID_SOCUSUA20"));
		PrinterGrd.setVisible(true);
		
		JAMPrinterOut PrinterOut = null;
		// The output window opens only when the preview dialog was accepted.
		if (PrinterGrd.getButtonAceptar()) {
		
			PrinterOut = new JAMPrinterOut(PrinterGrd);
			PrinterOut.setVisible(true);
		}
		
		// The event is cancelled whether or not anything was printed.
		e.setCancel(true);
		
	}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		
		// A validation failure shows its message and cancels the event. Nothing is moved to the
		// rowsets or written.
		try { rstValidaGets(SCR_ALL); }
		catch (Exception ex) { JAMUtil.showDialog(ex.getMessage()); e.setCancel(true); return; }
		
		// Mueve la pantalla a rowset
		rstTroncal.moveToInsertRow();
		// Both rowsets must sit on their insert rows before the copy, because in alta mode
		// rstMuevePantallaARowset writes into both.
		rstTroncalDep.moveToInsertRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.insertRow();
		// Back to the current row after each insert, so the write that follows sees the inserted
		// row.
		rstTroncal.moveToCurrentRow();
		rstTroncalDep.insertRow();
		rstTroncalDep.moveToCurrentRow();
		
		// Graba troncal
		rstGrabaTroncal(SCR_ALL);
		
	} // Fin EventoAceptaAlta()
	
	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		
		try { rstValidaGets(SCR_ALL); }
		catch (Exception ex) { JAMUtil.showDialog(ex.getMessage()); e.setCancel(true); return; }
		
		// Mueve la pantalla a rowset
		rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.updateRow();
		
		// Graba troncal
		rstGrabaTroncal(SCR_ALL);

	} // Fin EventoAceptaModi()
	
	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
		
		// Deletes the current row and writes it through the same transaction path as alta and
		// modify.
		rstTroncal.deleteRow();
		rstGrabaTroncal(SCR_ALL);
		
	} // Fin EventoAceptaBaja()

	/**
	 * 
	 * @return void
	 */
	public void EventoCancela() {}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {}

	/**
	 * 
	 * @throws Exception
	 * @return void
	 */
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {}
	
/**
	 * 
	 * @return void
	 * @throws Exception
	 */
	public void EventoErrorCancelaAcepta() throws Exception {
		
		// Recupera los Id's Falsos que tenia y renueva la consulta
		rstTroncal.cancelIDModifications();
		
		// Recuperar datos
		rstRecuperaTroncal(SCR_ALL);
		
		rstTroncal.first();
		
	} // Fin EventoErrorCancelaAcepta()
	
	
	
	/*
	* Funciones VIRTUALES De uso Interno
	*/
	
	/**
	* rstRecuperaTroncal(int argFlag) throws Exception
	* Recupera los datos del troncal y de la grilla de documentos
	*
	*@return Void
	*@throws Exception
	*/
	public void rstRecuperaTroncal(int argFlag) throws Exception {
		
		JAMRowSet rstGrdTmp = null;
		
		// Alta: se usan rowsets vacios
		if (getLastButtonPressed() != BTO_ALTA) {
			// Both queries are built from getIdTroncal(), an int, so the id goes in as a plain
			// number. In this branch rstTroncalDep keeps its earlier value; it is written only
			// in an Alta.
			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(new String[]{
					"SELECT * FROM SOCUSUA20_MAE_ENTMORALES WHERE ID_SOCUSUA20 = " + getIdTroncal(), 
					"SELECT * FROM GRID_DOCUMENTOS WHERE RELA_SOCUSUA20 = " + getIdTroncal()});
			rstTroncal = rstTmp[0];
			rstGrdTmp = rstTmp[1];
		}
		else  {			
			// Copies, not the templates, so each new record starts from an empty rowset.
			rstTroncal = (JAMRowSet) rstTroncalVacio.createCopy();
			rstGrdTmp = (JAMRowSet) rstGrdDetVacio.createCopy();
			rstTroncalDep = (JAMRowSet) rstTroncalDepVacio.createCopy();
		}
		
		rstCargaGrilla(rstGrdTmp);
		// The address tab is reloaded on every load so it matches the record shown.
		frmABMDir.start();
		
	} // Fin rstRecuperaTroncal()
	

	/**
	 * rstGrabaTroncal()
	 * Graba cambios de Troncal
	 *
	 * @return Void
	 * @throws Exception
	 */
	public void rstGrabaTroncal(int argFlag) throws Exception {
		
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		
		// The main row must be added first, because the later actions name ENTMORAL as HEADER to
		// take their RELA_SOCUSUA20 from it.
		write.addAction(rstTroncal,new String[]{"NAME=ENTMORAL;ID_SOCUSUA20"});
		
		// In a Baja, only the main row is written. The document, dependent and
		// address rows are skipped.
		if (getLastButtonPressed() != BTO_BAJA) {
		
			write.addAction(grdDocumento.getRowSetWrite(),new String[]{"NAME=ENTDOCUME;ID_SOCUSUA40","HEADER=ENTMORAL;RELA_SOCUSUA20"});
			// The dependent ENTIDAD row is filled only for a new record, so it is written only
			// in an Alta.
			if (getLastButtonPressed() == BTO_ALTA) {
				write.addAction(rstTroncalDep,new String[]{"NAME=ENTIDAD;ID_SOCUSUA01","HEADER=ENTMORAL;RELA_SOCUSUA20"});
			}
			write.addAction(frmABMDir.getRowSet(),new String[]{"NAME=SOCUSUA41;ID_SOCUSUA41","HEADER=ENTMORAL;RELA_SOCUSUA20"});
		
		}
		// All actions added above go in one transaction. The selection grid is then refreshed to
		// show the result.
		JAMClienteDB.setTransaction(write);
		
		getSelectionGrid().refreshData();
		
	} // Fin rstGrabaTroncal()
	

	/**
	 * rstMueveRowsetAPantalla(int argFlag)
	 * Mueve los datos del Rowset a pantalla
	 *
	 * @param argFlag vista
	 * @return void
	 * @throws Exception
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
	
		// Only SCR_ALL copies values; any other flag leaves the inputs as they are.
		switch (argFlag) {
		
			case SCR_ALL :
				// Fields are read from the first row, and the query filters on a single
				// ID_SOCUSUA20.
				rstTroncal.first();
				txtDenomina.setText(rstTroncal.getString("SOCUSUA20_DENOMINACION"));
				datFconst.setDate(rstTroncal.getDate("SOCUSUA20_FCONST"));
				cboTipoSociedad.positionById(rstTroncal.getInt("REFE_SOCSYST10_SOCIEDAD"));
				cboTipoGiroSoc.positionById(rstTroncal.getInt("REFE_SOCSYST10_GIROSOC"));
				cboNacionalidad.positionById(rstTroncal.getInt("RELA_SOCUSUA50"));
		}
		
	} // Fin rstMueveRowsetAPantalla()
	

	/**
	 * rstMuevePantallaARowset()
	 * Mueve los datos de pantalla a Rowset
	 *
	 * @param argFlag vista
	 * @return void
	 * @throws Exception
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		
		// For a new record the main row and the dependent row get the same id from getIdTroncal().
		// The dependent row also points back to the main row through RELA_SOCUSUA20.
		if (getLastButtonPressed() == BTO_ALTA) {
			rstTroncal.updateInt("ID_SOCUSUA20",getIdTroncal());
			
			rstTroncalDep.updateInt("ID_SOCUSUA01",getIdTroncal());
			rstTroncalDep.updateInt("RELA_SOCUSUA20",getIdTroncal());
			rstTroncalDep.updateString("SOCUSUA01_TIPO","M");
			rstTroncalDep.updateDateTime("SOCUSUA01_FAPL",JAMLibKernel.getFecha());
		}
		
		rstTroncal.updateString("SOCUSUA20_DENOMINACION",txtDenomina.getText());
		rstTroncal.updateDateTime("SOCUSUA20_FCONST",datFconst.getDate());
		rstTroncal.updateInt("REFE_SOCSYST10_SOCIEDAD",cboTipoSociedad.getId());
		rstTroncal.updateInt("REFE_SOCSYST10_GIROSOC",cboTipoGiroSoc.getId());
		// Every save, new or modified, sets SOCUSUA20_CERTIFICADA to 0.
		rstTroncal.updateInt("SOCUSUA20_CERTIFICADA",0);
		rstTroncal.updateInt("RELA_SOCUSUA50",cboNacionalidad.getId());
		
		// Every save stamps SOCUSUA20_FAPL with the current date from JAMLibKernel.
		rstTroncal.updateDateTime("SOCUSUA20_FAPL",JAMLibKernel.getFecha());

	} // Fin rstMuevePantallaARowset()
	

	/**
	 * rstLimpiaPantalla()
	 * Limpia los gets y combos de la pantalla
	 *
	 * @param argFlag vista a limpiar
	 * @return Void
	 */
	public void rstLimpiaPantalla(int argFlag) {
		
		switch (argFlag) {
		
			// No break here: SCR_ALL falls through and also clears the document inputs.
			case SCR_ALL:
				txtDenomina.setText("");
				// The date chooser is reset to JAMFecha() rather than emptied.
				datFconst.setDate(JAMFecha());
				// -1 leaves a combo with no selection. rstValidaGets and the Agregar button treat
				// -1 as not chosen.
				cboTipoSociedad.positionById(-1);
				cboTipoGiroSoc.positionById(-1);
				cboNacionalidad.positionById(-1);
			
			case SCR_DOCU:
				txtNroDocu.setText("");
				txtCodigoExt.setText("");
				cboTipoDocumento.positionById(-1);
				
		} // Fin Switch Options
		
	}  // Fin rstLimpiaPantalla()

	
	/**
	 * rstValidaGets()
	 * Valida los gets de pantalla
	 *
	 * @return Boolean 
	 * @throws Exception 
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		
		// Each row holds the trimmed input and its label text for the message, so a text made only
		// of spaces counts as empty.
		String[][] aGetInputTexto = new String[1][2];
		
		aGetInputTexto[0][0] = txtDenomina.getText().trim();  aGetInputTexto[0][1] = lblDenomina.getText().trim();
		
		for (int i=0; i < aGetInputTexto.length; i++) {
			if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
				throw new Exception("Debe ingresar el campo " + aGetInputTexto[i][1] + " solicitado");
			} // Fin if
		} // Fin for i
		
		int[] aGetInputComboInt = new int[3]; String[] aGetInputComboStr = new String[aGetInputComboInt.length];
		
		aGetInputComboInt[0] = cboTipoSociedad.getId();  aGetInputComboStr[0] = lblTipoSociedad.getText().trim();
		aGetInputComboInt[1] = cboTipoGiroSoc.getId();  aGetInputComboStr[1] = lblTipoGiroSoc.getText().trim();
		aGetInputComboInt[2] = cboNacionalidad.getId();  aGetInputComboStr[2] = lblNacionalidad.getText().trim();
		
		// Combos are checked in the order sociedad, giro, pais, and the first one with id -1 stops
		// validation.
		for (int i=0; i < aGetInputComboInt.length; i++) {
			if (aGetInputComboInt[i] == -1) {
				throw new Exception("Debe seleccionar el combo " + aGetInputComboStr[i] +" solicitado");
			} // Fin if
		} // Fin for i
		
		// An empty string from the address subform means its data passed; anything else is the
		// message shown.
		String strValida = frmABMDir.getValidaPrincipal();
		if (!strValida.equalsIgnoreCase("")) {
			throw new Exception (strValida);
		} // Fin if
		// Failure is signalled only by exception; the return value is always false.
		return false;

	}  // Fin rstValidaGets()
	

	/**
	 * rstCargaGrillaPrincipal(JAMRowSet)
	 * Carga la grilla de seleccion con el rowset recibido
	 *
	 * @param argRowSet datos de la grilla
	 * @return Void
	 */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet) {
		
		// Errors show a dialog and are not rethrown, so callers go on with whatever the grid
		// holds.
		try {
			getSelectionGrid().setSortedView(
					new JAMSortedView(argRowSet));
			
			// All columns are hidden first, so only the three columns set visible below are shown.
			getSelectionGrid().setAllColumnsVisible(false);
			getSelectionGrid().addSortKey("SOCUSUA20_DENOMINACION");
			
			getSelectionGrid().getColumn("SOCUSUA20_DENOMINACION").setHeader("Denominacion Social");
			getSelectionGrid().getColumn("TIPO_SOC").setHeader("Tipo de Sociedad");
			getSelectionGrid().getColumn("GIRO_SOC").setHeader("Giro Social");
			
			getSelectionGrid().getColumn("SOCUSUA20_DENOMINACION").setVisible(true);
			getSelectionGrid().getColumn("TIPO_SOC").setVisible(true);
			getSelectionGrid().getColumn("GIRO_SOC").setVisible(true);
			
			getSelectionGrid().adjustcolumnWidht("SOCUSUA20_DENOMINACION", 350);
			getSelectionGrid().adjustcolumnWidht("TIPO_SOC", 170);
			getSelectionGrid().adjustcolumnWidht("GIRO_SOC", 170);
			
			getSelectionGrid().adjustcolumnWidht();
			getSelectionGrid().repaint();
			
		} catch(Exception ex) {
			
			JAMUtil.showDialog(ex.getMessage());
			
		}
	} // Fin rstCargaGrillaPrincipal()
	

	/**
	 * rstCargaGrilla(JAMRowSet argRowSet)
	 * Carga la grilla de documentos con el rowset recibido
	 *
	 * @param argRowSet datos de la grilla
	 * @return Void
	 */
	private void rstCargaGrilla(JAMRowSet argRowSet) {
		
		// Delete is turned off while the view is replaced and turned back on only at the end.
		grdDocumento.setAllowDelete(false);
		
		grdDocumento.setSortedView(
				new JAMSortedView(argRowSet, "SOCUSUA40_DET_DOCUMENTOS"));
		
		grdDocumento.setAllColumnsVisible(false);
		grdDocumento.addSortKey("DOCUMENTOS");
		
		grdDocumento.getColumn("DOCUMENTOS").setHeader("Tipo Documento");
		grdDocumento.getColumn("SOCUSUA40_NUMERO").setHeader("Documento");
		grdDocumento.getColumn("SOCUSUA40_CODEXT").setHeader("Codigo Externo");
		
		grdDocumento.getColumn("DOCUMENTOS").setVisible(true);
		grdDocumento.getColumn("SOCUSUA40_NUMERO").setVisible(true);
		grdDocumento.getColumn("SOCUSUA40_CODEXT").setVisible(true);
		
		grdDocumento.adjustcolumnWidht("DOCUMENTOS", 250);
		grdDocumento.adjustcolumnWidht("SOCUSUA40_NUMERO", 238);
		grdDocumento.adjustcolumnWidht("SOCUSUA40_CODEXT", 150);
		
		grdDocumento.adjustcolumnWidht();
		grdDocumento.setAllowDelete(true);
			
	} // Fin rstCargaGrilla()
	
	
	/**
	 * rstGrabaGrillaDetalles(boolean logFlagAlta)
	 * Graba el documento de pantalla en la grilla de documentos
	 *
	 * @param logFlagAlta Flag de Alta
	 * @return Void
	 */
	private void rstGrabaGrillaDetalles(boolean logFlagAlta) {
		
		JAMRowSet grdRowset = grdDocumento.getRowset();
		
		try {
			
			// Mueve los datos de los gets a la grilla
			if (logFlagAlta) {
				// A new row gets no RELA_SOCUSUA30, the current parent id and a negative temporary
				// id from idFalsoDetDocu.
				grdRowset.moveToInsertRow();
				grdRowset.updateNull("RELA_SOCUSUA30");
				grdRowset.updateInt("RELA_SOCUSUA20",getIdTroncal());
				grdRowset.updateInt("ID_SOCUSUA40",--idFalsoDetDocu);
			} // Fin if
			else {
				// Modify acts on the grid rowset's current row, which a click on the grid loads
				// into the inputs.
				grdRowset.moveToCurrentRow();
			} // Fin else
			grdRowset.updateInt("RELA_SOCSYST10",cboTipoDocumento.getId());
			// The document name is copied from the combo's current row so the grid shows it
			// without a new query.
			grdRowset.updateString("DOCUMENTOS",cboTipoDocumento.getRowset().getString("DOCUMENTOS"));
			grdRowset.updateString("SOCUSUA40_NUMERO",txtNroDocu.getText());
			grdRowset.updateString("SOCUSUA40_CODEXT",txtCodigoExt.getText());
			
			if (logFlagAlta) {
				grdRowset.insertRow();
				grdRowset.moveToCurrentRow();
			} // Fin if
			else {
				grdRowset.updateRow();
			} // Fin else
			
			// After the row is stored, the grid picks it up and the document inputs are cleared
			// for the next entry. Errors here only show a dialog.
			grdDocumento.SearchForNewRecords();
			rstLimpiaPantalla(SCR_DOCU);
			
		} catch (Exception ex) {
			
			showDialog(ex.getMessage());
			
		} // Fin Try
		
	}  // Fin rstGrabaGrillaDetalles()
	
	/*
	*  Iniciar con Inicializacion
	*/


	/**
	 * 
	 * This method initializes Container_Frm
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getContainer_Frm() {
		
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setSize(650, 325);
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.add(getTabMain(), BorderLayout.CENTER);
		} // Fin if
		
		return Container_Frm;
		
	} // Fin getContainer_Frm()


	/**
	 * This method initializes pnlDatos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDatos() {
		
		if (pnlDatos == null) {
			pnlDatos = new JPanel();
			pnlDatos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDatos.add(getPnlDatosPrincipales(), BorderLayout.NORTH);
			pnlDatos.add(getPnlDetalleDoc(), BorderLayout.SOUTH);
			pnlDatos.add(getGrdDocumento(), BorderLayout.CENTER);
		}
		return pnlDatos;
		
	}  // Fin getPnlDatos()
	

	/**
	 * This method initializes pnlDatosPrincipales
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDatosPrincipales() {
		
		if (pnlDatosPrincipales == null) {
			pnlDatosPrincipales = new JPanel();
			pnlDatosPrincipales.setLayout(JAMUtil.JAMGridLayout(3, 1, 5, 5));
			pnlDatosPrincipales.setPreferredSize(new Dimension(650, 73));
			pnlDatosPrincipales.add(getPnlDenominacion(), null);
			pnlDatosPrincipales.add(getPnlSociedadFecha(), null);
			pnlDatosPrincipales.add(getPnlGiroPais(), null);
		}
		return pnlDatosPrincipales;
		
	} // Fin getPnlDatosPrincipales()


	/**
	 * This method initializes pnlDenominacion
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDenominacion() {
		
		if (pnlDenominacion == null) {
			pnlDenominacion = new JPanel();
			pnlDenominacion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDenominacion.setPreferredSize(new Dimension(650, 21));
			lblDenomina = new JAMLabel();
			lblDenomina.setText("Denominacion:");
			lblDenomina.setIconInput(1);
			lblDenomina.setPreferredSize(new Dimension(133, 21));
			pnlDenominacion.add(lblDenomina, BorderLayout.WEST);
			pnlDenominacion.add(getTxtDenomina(), BorderLayout.CENTER);
		}
		return pnlDenominacion;
		
	}  // Fin getpnlDenominacion()


	/**
	 * This method initializes pnlSociedadFecha
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlSociedadFecha() {
		
		if (pnlSociedadFecha == null) {
			pnlSociedadFecha = new JPanel();
			pnlSociedadFecha.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlSociedadFecha.setPreferredSize(new Dimension(650, 21));
			lblTipoSociedad = new JAMLabel();
			lblTipoSociedad.setText("Sociedad Tipo:");
			lblTipoSociedad.setIconInput(1);
			lblTipoSociedad.setPreferredSize(new Dimension(133, 21));
			pnlSociedadFecha.add(lblTipoSociedad, BorderLayout.WEST);
			pnlSociedadFecha.add(getPnlFecha(), BorderLayout.EAST);
			pnlSociedadFecha.add(getCboTipoSociedad(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlSociedadFecha;
		
	} // Fin getPnlSociedadFecha()


	/**
	 * This method initializes pnlFecha
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlFecha() {
		
		if (pnlFecha == null) {
			pnlFecha = new JPanel();
			pnlFecha.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFecha.setPreferredSize(new Dimension(310, 21));
			lblFconst = new JAMLabel();
			lblFconst.setText("F. Const.:");
			lblFconst.setIconInput(1);
			lblFconst.setPreferredSize(new Dimension(115, 21));
			pnlFecha.add(lblFconst, BorderLayout.WEST);
			pnlFecha.add(getDatFconst(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlFecha;
		
	} // Fin getPnlFecha()


	/**
	 * This method initializes pnlGiroPais
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlGiroPais() {
		
		if (pnlGiroPais == null) {
			pnlGiroPais = new JPanel();
			pnlGiroPais.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlGiroPais.setPreferredSize(new Dimension(650, 21));
			lblTipoGiroSoc = new JAMLabel();
			lblTipoGiroSoc.setText("Sociedad Giro:");
			lblTipoGiroSoc.setIconInput(1);
			lblTipoGiroSoc.setPreferredSize(new Dimension(133, 21));
			pnlGiroPais.add(lblTipoGiroSoc, BorderLayout.WEST);
			pnlGiroPais.add(getPnlPais(), BorderLayout.EAST);
			pnlGiroPais.add(getCboTipoGiroSoc(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlGiroPais;
		
	} // Fin getPnlGiroPais()
	

	/**
	 * This method initializes pnlPais
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlPais() {
		
		if (pnlPais == null) {
			pnlPais = new JPanel();
			pnlPais.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlPais.setPreferredSize(new Dimension(310, 21));
			lblNacionalidad = new JAMLabel();
			lblNacionalidad.setText("Pais :");
			lblNacionalidad.setIconInput(1);
			lblNacionalidad.setPreferredSize(new Dimension(115, 21));
			pnlPais.add(lblNacionalidad, BorderLayout.WEST);
			pnlPais.add(getCboNacionalidad(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlPais;
		
	} // Fin getpnlPais()


	/**
	 * This method initializes pnlDetalleDoc
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDetalleDoc() {
		if (pnlDetalleDoc == null) {
			pnlDetalleDoc = new JPanel();
			pnlDetalleDoc.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
			pnlDetalleDoc.setPreferredSize(new Dimension(650, 47));
			pnlDetalleDoc.add(getPnlDocumentos(), null);
			pnlDetalleDoc.add(getPnlCodigoExt(), null);
		} // Fin if
		
		return pnlDetalleDoc;
		
	} // Fin getPnlDetalleDoc()


	/**
	 * This method initializes pnlDocumentos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDocumentos() {
		
		if (pnlDocumentos == null) {
			pnlDocumentos = new JPanel();
			pnlDocumentos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDocumentos.setPreferredSize(new Dimension(650, 21));
			pnlDocumentos.setSize(new Dimension(650, 21));
			lblDocumentos = new JAMLabel();
			lblDocumentos.setText("Documentos:");
			lblDocumentos.setIconInput(0);
			lblDocumentos.setPreferredSize(new Dimension(133, 21));
			lblDocumentos.setSize(new Dimension(133, 21));
			pnlDocumentos.add(lblDocumentos, BorderLayout.WEST);
			pnlDocumentos.add(getPnlDescri(), BorderLayout.EAST);
			pnlDocumentos.add(getCboTipoDocumento(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlDocumentos;
		
	} // Fin getPnlDocumentos()


	/**
	 * This method initializes pnlCodigoExt
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCodigoExt() {
		
		if (pnlCodigoExt == null) {
			pnlCodigoExt = new JPanel();
			pnlCodigoExt.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodigoExt.setPreferredSize(new Dimension(650, 21));
			lblCodigoExt = new JAMLabel();
			lblCodigoExt.setPreferredSize(new Dimension(133, 21));
			lblCodigoExt.setIconInput(0);
			lblCodigoExt.setText("Codigo Ext. :");
			pnlCodigoExt.add(lblCodigoExt, BorderLayout.WEST);
			pnlCodigoExt.add(getPnlBotones(), BorderLayout.EAST);
			pnlCodigoExt.add(getTxtCodigoExt(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlCodigoExt;
		
	}  // Fin getPnlCodigoExt()
	
	/**
	 * This method initializes pnlDescri
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDescri() {
		
		if (pnlDescri == null) {
			pnlDescri = new JPanel();
			pnlDescri.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDescri.setPreferredSize(new Dimension(189, 21));
			pnlDescri.add(getTxtNroDocu(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlDescri;
		
	} // Fin getPnlDescri()
	

	/**
	 * This method initializes pnlBotones
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlBotones() {
		
		if (pnlBotones == null) {
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlBotones.setPreferredSize(new Dimension(429, 21));
			pnlBotones.add(getPnlAgregaModifica(), BorderLayout.WEST);
		} // Fin if
		
		return pnlBotones;

	} // Fin getPnlBotones()
	

	/**
	 * This method initializes pnlAgregaModifica
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlAgregaModifica() {
		
		if (pnlAgregaModifica == null) {
			pnlAgregaModifica = new JPanel();
			pnlAgregaModifica.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlAgregaModifica.setPreferredSize(new Dimension(235, 21));
			pnlAgregaModifica.add(getBtoDocu(), BorderLayout.WEST);
			pnlAgregaModifica.add(getBtoModifica(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlAgregaModifica;
		
	} // Fin getPnlAgregaModifica()
	

	/**
	 * This method initializes pnlBusqueda
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlBusqueda() {
		
		if (pnlBusqueda == null) {
			pnlBusqueda = new JPanel();
			pnlBusqueda.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlBusqueda.setPreferredSize(new Dimension(650, 21));
			lblBusqueda = new JAMLabel();
			lblBusqueda.setPreferredSize(new Dimension(100, 21));
			lblBusqueda.setIconInput(0);
			lblBusqueda.setText("Busqueda : ");
			pnlBusqueda.add(lblBusqueda, BorderLayout.WEST);
			pnlBusqueda.add(getBtoFiltrar(), BorderLayout.EAST);
			pnlBusqueda.add(getTxtBusqueda(), BorderLayout.CENTER);
		} // Fin if
		
		return pnlBusqueda;
		
	}  // Fin getPnlBusqueda()
	
	/**
	 * This method initializes txtDenomina
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtDenomina() {
		
		if (txtDenomina == null) {
			txtDenomina = new JAMInputText(100);
		}
		
		return txtDenomina;
		
	} // Fin getTxtDenomina()
	

	/**
	 * This method initializes txtNroDocu
	 *
	 * @return JAMInputText
	 */
	private JAMInputText getTxtNroDocu() {
		
		if (txtNroDocu == null) {
			txtNroDocu = new JAMInputText(20);
			txtNroDocu.setPreferredSize(new Dimension(189, 21));
		}
		return txtNroDocu;
		
	}  // Fin getTxtNroDocu()
	
	/**
	 * This method initializes txtBusqueda()
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtBusqueda() {
		
		if (txtBusqueda == null) {
			
			txtBusqueda = new JAMInputText(100);
			txtBusqueda.addKeyListener(new KeyAdapter()  {
			
				public void keyPressed(KeyEvent e) {
				
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						
						try {
							
							// Empty search text reloads a copy of the full list. Otherwise the
							// filter gets copies of the full and the empty rowsets, and
							// rstGrillaAll itself is never handed over. The same logic runs in
							// btoFiltrar, so keep both in step.
							if (txtBusqueda.getText().equalsIgnoreCase(""))	{
								rstCargaGrillaPrincipal((JAMRowSet)rstGrillaAll.createCopy());
							} else {
								rstCargaGrillaPrincipal(SocUsua30
										.doFiltraRowSet(new String[]{"BUSQUEDA"}, txtBusqueda.getText(), (JAMRowSet)rstGrillaAll.createCopy(), (JAMRowSet)rstGrillaVacio.createCopy()));
							} //  Fin if
							
						} catch (Exception ex) {
							
							JAMUtil.showDialog(ex.getMessage());
							
						} // Fin Try
						
					} // Fin if
					
				} // Fin keyPressed()
				
			});
			
		} // Fin if
		return txtBusqueda;
		
	} // Fin getTxtBusqueda()
	
	

	/**
	 * This method initializes txtCodigoExt
	 *
	 * @return JAMInputText
	 */
	private JAMInputText getTxtCodigoExt() {
		
		if (txtCodigoExt == null) {
			txtCodigoExt = new JAMInputText(50);
		}
		
		return txtCodigoExt;
		
	} // Fin getTxtCodigoExt()


	/**
	 * This method initializes cboTipoSociedad
	 * 
	 * @return JAMCombo
	 */
	private JAMCombo getCboTipoSociedad() {
		
		if (cboTipoSociedad == null) {
			cboTipoSociedad = new JAMCombo();
		} // Fin if
		
		return cboTipoSociedad;
		
	} // Fin getCboTipoSociedad()
	

	/**
	 * This method initializes cboTipoGiroSoc
	 * 
	 * @return JAMCombo
	 */
	private JAMCombo getCboTipoGiroSoc() {
		
		if (cboTipoGiroSoc == null) {
			cboTipoGiroSoc = new JAMCombo();
		}
		
		return cboTipoGiroSoc;
		
	} // Fin getCboTipoGiroSoc()


	/**
	 * This method initializes tipo documentos
	 * 
	 * @return JAMCombo
	 */
	private JAMCombo getCboTipoDocumento() {
		
		if (cboTipoDocumento == null) {
			cboTipoDocumento = new JAMCombo();
			cboTipoDocumento.setPreferredSize(new Dimension(315, 21));
		}
		
		return cboTipoDocumento;
		
	} // Fin getCboTipoDocumnto()
	

	/**
	 * This method initializes cboNacionalidad
	 * 
	 * @return JAMCombo
	 */
	private JAMCombo getCboNacionalidad() {
		
		if (cboNacionalidad == null) {
			cboNacionalidad = new JAMCombo();
		}
		
		return cboNacionalidad;
		
	} // Fin getCboNacionalidad()


	/**
	 * This method initializes datFconst
	 * 
	 * @return JDateChooser
	 */
	private JDateChooser getDatFconst() {
		
		if (datFconst == null) {
			datFconst = new JDateChooser();
		}
		
		return datFconst;
		
	} // Fin getDatFconst()


	/**
	 * This method initializes grdDocumento
	 * 
	 * @return JAMGrid
	 */
	private JAMGrid getGrdDocumento() {
		
		if (grdDocumento == null) {
			grdDocumento = new JAMGrid();
			
			JTable tblGrilla = grdDocumento.retornaGrilla();
			
			tblGrilla.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					try {
						
						// Loads the clicked row into the document inputs; Modificar later writes
						// these back to the same row.
						cboTipoDocumento.positionById(grdDocumento.getRowset().getInt("RELA_SOCSYST10"));
						txtNroDocu.setText(grdDocumento.getRowset().getString("SOCUSUA40_NUMERO"));
						txtCodigoExt.setText(grdDocumento.getRowset().getString("SOCUSUA40_CODEXT"));
						
					} catch(Exception ex) {
						showDialog("Error al leer la grilla");
					} // Fin catch
				} // Fin mouseClicked()
			});
			
			tblGrilla.addKeyListener(new KeyAdapter()  {
				
				/**
				 * @see java.awt.event.KeyAdapter#keyPressed(KeyEvent)
				 */
				public void keyPressed(KeyEvent e) {
					super.keyPressed(e);
					
					// The delete key clears the document inputs, which may still hold the row
					// picked by a click.
					if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						rstLimpiaPantalla(SCR_DOCU);
					}
				}
			});
			
		} // Fin if
		
		return grdDocumento;
		
	} // Fin getGrdDocumento()


	/**
	 * This method initializes btoDocu
	 * 
	 * @return JAMButtonAlta
	 */
	private JAMButtonAlta getBtoDocu() {
		
		if (btoDocu == null) {
			btoDocu = new JAMButtonAlta();
			btoDocu.setText("Agregar");
			btoDocu.setPreferredSize(new Dimension(115, 21));
			btoDocu.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					
					try {
						
						// Checks run in order: type chosen, number not empty, type not already in
						// the grid. The first failure stops with a message.
						if (cboTipoDocumento.getId() == -1)	{
							JAMUtil.showDialog("Debe elegir un tipo de documento");
							return;
						} // Fin if
						
						if (txtNroDocu.getText().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe ingresar un documento");
							return;
						} // Fin if
						
						// Only one document per type is allowed; a type already present in the
						// grid rowset is refused.
						if (grdDocumento.getRowset().find("RELA_SOCSYST10",cboTipoDocumento.getId())) {
							JAMUtil.showDialog("El tipo de documento ya existe");
							return;
						} // Fin if
						
						rstGrabaGrillaDetalles(true);
						
					} catch (Exception ex) {
						
						showDialog(ex.getMessage());
						
					} // Fin Try
					
				} // Fin actionPerformed()
				
			} );
			
		} // Fin if
		
		return btoDocu;
		
	} // Fin getBtoDocu()


	/**
	 * This method initializes BtoModifica
	 * 
	 * @return JAMButtonModifica
	 */
	private JAMButtonModifica getBtoModifica() {
		
		if (BtoModifica == null) {
			BtoModifica = new JAMButtonModifica();
			BtoModifica.setPreferredSize(new Dimension(115, 21));
			BtoModifica.setText("Modificar");
			BtoModifica.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					
					try {
						// Exactly one selected row is required; none or several are refused.
						if (grdDocumento.getSelectedRows() == null)	{
							JAMUtil.showDialog("Debe seleccionar una fila");
							return;
						} // Fin if
						
						if (grdDocumento.getSelectedRows().length != 1)	{
							showDialog("Debe Seleccionar solo una fila");
							return;
						} // Fin if
						
						// Same checks as Agregar; the type may repeat only in the row being modified.
						if (cboTipoDocumento.getId() == -1)	{
							JAMUtil.showDialog("Debe elegir un tipo de documento");
							return;
						} // Fin if
						
						if (txtNroDocu.getText().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe ingresar un documento");
							return;
						} // Fin if
						
						if (grdDocumento.getRowset().findExclude("RELA_SOCSYST10",cboTipoDocumento.getId(),"ID_SOCUSUA40",grdDocumento.getRowset().getInt("ID_SOCUSUA40"))) {
							JAMUtil.showDialog("El tipo de documento ya existe");
							return;
						} // Fin if
						
						rstGrabaGrillaDetalles(false);
						
					} catch (Exception ex) {
						
						showDialog(ex.getMessage());
						
					}
				} // Fin actionPerformed()
				
			});
			
		} // Fin if
		
		return BtoModifica;
		
	} // Fin getBtoModifica()
	
	/**
	 * This method initializes btoFiltrar
	 * 
	 * @return JAMButtonVe
	 */
	private JAMButtonVe getBtoFiltrar() {
		
		if (btoFiltrar == null) {
			btoFiltrar = new JAMButtonVe();
			btoFiltrar.setPreferredSize(new Dimension(35, 21));
			btoFiltrar.setText("");
			btoFiltrar.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					
					try {
						
						// Same search logic as the Enter key in txtBusqueda.
						if (txtBusqueda.getText().equalsIgnoreCase("")) {
							rstCargaGrillaPrincipal((JAMRowSet)rstGrillaAll.createCopy());
						} else {
							rstCargaGrillaPrincipal(SocUsua30
								.doFiltraRowSet(new String[]{"BUSQUEDA"}, txtBusqueda.getText(), (JAMRowSet)rstGrillaAll.createCopy(), (JAMRowSet)rstGrillaVacio.createCopy()));
						} //  Fin if
						
					} catch (Exception ex) {
						JAMUtil.showDialog(ex.getMessage());
					} // Fin Try
					
				} // Fin actionPerformed()
				
			} );
			
		} // Fin if
		
		return btoFiltrar;
		
	} // Fin getBtoFiltrar()
	
	/**
	 * Inicializa el tabPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTabMain() {
		
		if (tabMain == null) {
			tabMain = new JTabbedPane();
			tabMain.addTab("Datos Principales", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/PersonaFisica.png")), getPnlDatos(), null);
			tabMain.addTab("Domicilio", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/domicilio.png")), getFrmABMDir(), null);
		}
		
		return tabMain;
		
	} // Fin getTabMain()
	

	/**
	 * This method initializes frmABMDir
	 * 
	 * @return SocUsua2030Sub
	 */
	private SocUsua2030Sub getFrmABMDir() {
		
		if (frmABMDir == null) {
			
			// In developer mode the subform is built without a reference to this form.
			if ( this.getInDeveloper() ) {
				frmABMDir = new SocUsua2030Sub();
			}
			else {
				frmABMDir = new SocUsua2030Sub(this);
			}
			frmABMDir.setBounds(new Rectangle(5, 195, 636, 202));
			
		} // Fin if
		
		return frmABMDir;
		
	}  // Fin getFrmABMDir()

	

} // Fin Class
