package mx.com.dorlavio.jamsoc;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.image.JAMImageVisor;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * This is the maintenance form for SOCSYST10_TBL_LISTAESTADOS records. Each record is linked
 * through RELA_SOCSYST09 to a table picked in the combo.
 */
public class SocSyst10 extends JAMForm {
	private static final long serialVersionUID = 1L;
	/**
	 * SCR_ALL covers every field plus the banner. SCR_DOCU covers only the combo position and the
	 * banner.
	 */
	public static final int SCR_ALL=0;
	public static final int SCR_DOCU=1;
	private JPanel Container_Frm = null;
	private JPanel pnlCabecera = null;
	private JPanel pnlCodigos = null;
	private JPanel pnlDescripcion = null;
	private JPanel pnlTablaVirtual = null;
	private JPanel pnlCodigoExt = null;
	private JAMLabel lblDescri = null;
	private JAMLabel lblTablaVirtual = null;
	private JAMLabel lblCodigo = null;
	private JAMLabel lblCodigoExtendido = null;
	private JAMInputText txtDescri = null;
	private JAMInputText txtCodigo = null;
	private JAMInputText txtCodigoExtendido = null;
	private JAMCombo cboTablas = null;
	private JAMImageVisor pnlVacio = null;
	private JAMRowSet rstTroncal;
	private JAMRowSet rstTroncalVacio;
	
	/**
	 * This is the default constructor
	 */
	public SocSyst10() { 
		super();
		initialize();
	}
	public SocSyst10(String Title){
		super(Title);
		initialize();
	}


	public SocSyst10(String Title,boolean resizable){
		super(Title,resizable);
		initialize();
	}

	public SocSyst10(String Title,boolean resizable,boolean closable){
		super(Title,resizable,closable);
		initialize();
	}

	public SocSyst10(String Title,boolean resizable,boolean closable,boolean maximizable){
		super(Title,resizable,closable,maximizable);
		initialize();
	}

	public SocSyst10(String Title,boolean resizable,boolean closable,boolean maximizable,boolean iconifiable){
		super(Title,resizable,closable,maximizable,iconifiable);
		initialize();
	}
	
	
	public static void main(String[] args){
	
	}
	
	private void initialize() {
		// Building the container first creates every field through the lazy getters, so cboTablas
		// and the other components already exist when start() uses them.
		this.setClass(this, 0, getContainer_Frm());
		this.start();
	}
	
	
	
	public void start(){
		try {
			/**
			 * Iniciando Variables Generales
			 */

			String[] arrSqls=new String[3];

				// An empty parameter or "%" means no filter. Any other value restricts the grid
				// with LIKE on the filter code and restricts the combo to the exact matching code.
				if(!JAMLibKernel.JAMSegu().getParametroStr().equalsIgnoreCase("") && !JAMLibKernel.JAMSegu()
                    .getParametroStr().equalsIgnoreCase("%")) {
					// Single quotes are doubled so a quote in the parameter cannot end the SQL
					// literal early.
					arrSqls[0]="SELECT * FROM SOCSYST10_TBL_LISTAESTADOS WHERE SOCSYST10_FILTRO_COD LIKE '"+JAMLibKernel.JAMSegu().getParametroStr().replace("'", "''")+"'";
				 	arrSqls[1]="SELECT * FROM CBO_TBLMAESTROS WHERE SOCSYST09_COD = '"+JAMLibKernel.JAMSegu().getParametroStr().replace("'", "''")+"'";
				 	// The combo's name is used as a flag: "1" means filtered and "0" means
				 	// unfiltered. It is read back below.
				 	this.cboTablas.setName("1");
			}else{
				arrSqls[0]="SELECT * FROM SOCSYST10_TBL_LISTAESTADOS";
				arrSqls[1]="SELECT * FROM CBO_TBLMAESTROS";
				this.cboTablas.setName("0");
			}	
			// FIRST 0 returns no rows but keeps the column structure. rstRecuperaTroncal copies it
			// as the empty template for new records.
			arrSqls[2]="SELECT FIRST 0 * FROM SOCSYST10_TBL_LISTAESTADOS";

			// The returned rowsets come back in the same order as arrSqls: 0 is the grid, 1 is the
			// combo, 2 is the empty template.
			JAMRowSet[] rstRecibe =JAMClienteDB.getRowSets(arrSqls);

			cboTablas.setModel(new JAMComboView(rstRecibe[1],"ID_SOCSYST09","DESCRIPCION"));
			rstTroncalVacio=rstRecibe[2];
			rstCargaGrilla(rstRecibe[0]);

			// When filtered, the form shows the banner and immediately emulates the Alta button.
			if(this.cboTablas.getName().equalsIgnoreCase("1")){
			
				rstMueveRowsetAPantalla(SocSyst10.SCR_DOCU);
				this.EmulaEventoBotones(BTO_ALTA);
				
			}
			 
	    } catch (Exception ex){
	    	// Any failure while loading closes the form after showing the message.
	    	showDialog("Error General "+JAMUtil.getCrlf()+ex.getMessage());
	    	this.dispose();
	    }
	}

	/**
	 * Baja, Consulta, Reporte and Informe all reuse this path. Code and table stay locked because
	 * they identify an existing record.
	 */
	public void EventoModi(ButtonPressedEvent e) throws Exception{
		/* Desactivas la opcion de los text box */
		this.txtCodigo.setEnabled(false);
		this.cboTablas.setEnabled(false);
		/* Valida que la grilla Tenga un registro para poder trabajar Nunca quitar */
		this.JAMValidaVista("Debe elegir una fila de la grilla");
		/* Siempre Debera realizarse antes de realizar una copia de la tabla
		 * a la cual se le va aplicar un insert, update o delete en transaccion */
		this.rstRecuperaTroncal(SocSyst10.SCR_ALL);
		// Fields are cleared first so that values from a previous record are not left in place.
		this.rstLimpiaPantalla(SocSyst10.SCR_ALL);
		this.rstMueveRowsetAPantalla(SocSyst10.SCR_ALL);
	}

	
	
	
	
	public void EventoAlta(ButtonPressedEvent e) throws Exception{
		/* Activas la opcion de los text box */
		this.txtCodigo.setEnabled(true);
		this.cboTablas.setEnabled(true);
		/* Siempre Debera realizarse antes de realizar una copia de la tabla
		 * a la cual se le va aplicar un insert, update o delete en transaccion */
		this.rstRecuperaTroncal(SocSyst10.SCR_ALL);
		this.rstLimpiaPantalla(SocSyst10.SCR_ALL);
		// A new record only reloads the banner and combo position. The text fields stay blank
		// after clearing.
		this.rstMueveRowsetAPantalla(SocSyst10.SCR_DOCU);
	}

	public void EventoBaja(ButtonPressedEvent e) throws Exception{
		this.EventoModi(e);
	}

	public void EventoConsulta(ButtonPressedEvent e) throws Exception{
		this.EventoModi(e);
	}

	public void EventoReporte(ButtonPressedEvent e) throws Exception{
		this.EventoModi(e);
	}

	public void EventoInforme(ButtonPressedEvent e) throws Exception{
		this.EventoModi(e);
	}

	public void EventoErrorAltBajaModi()throws Exception {
	}

	/**
	 * Validation runs before moveToInsertRow, so a rejected entry throws before the rowset is
	 * touched. insertRow and then moveToCurrentRow must finish before the transaction is written.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception{	
		
		/* Validamos los datos ingresados en pantalla */
		this.rstValidaGets(SocSyst10.SCR_ALL);
		/* Insertamos la nueva posicion */		
		this.rstTroncal.moveToInsertRow();
		 /* Ubicamos la nueva posicion y Agregrmos los Resto de los Datos */
		this.rstMuevePantallaARowset(SocSyst10.SCR_ALL);

		this.rstTroncal.insertRow();
		this.rstTroncal.moveToCurrentRow();

		this.rstGrabaTroncal(SocSyst10.SCR_ALL);
	}

	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception{
		/* Validamos los datos ingresados en pantalla */
		this.rstValidaGets(SocSyst10.SCR_ALL);
		/* Ubicamos la posicion */
		this.rstTroncal.moveToCurrentRow();
		/* Ubicamos la nueva posicion y Agregrmos los Resto de los Datos */
		this.rstMuevePantallaARowset(SocSyst10.SCR_ALL);
		// The screen values replace the single loaded row before it is written.
		this.rstTroncal.updateRow();
		this.rstGrabaTroncal(SocSyst10.SCR_ALL);
	}


	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception{
		// This deletes the row loaded by rstRecuperaTroncal, which is the one matching
		// getIdTroncal.
		this.rstTroncal.deleteRow();
		this.rstGrabaTroncal(SocSyst10.SCR_ALL);
	}



	public void EventoAceptaConsulta(ButtonPressedEvent e)throws Exception {
	}

	public void EventoAceptaReporte(ButtonPressedEvent e)throws Exception {
	}

	public void EventoAceptaInforme(ButtonPressedEvent e)throws Exception {
	}

	public void EventoCancela(){

	}


	public void EventoErrorCancelaAcepta() throws Exception{
		// After a failed accept, pending changes are discarded and the record is reloaded from the
		// database, so the form does not keep half-applied values.
		this.rstTroncal.cancelIDModifications();
		/* Recupera proceso */
		this.rstRecuperaTroncal(SocSyst10.SCR_ALL);
		this.rstTroncal.first();
	}	




	
   /*************************************************
	* Eventos Particulares de laVista
	**************************************************/
   	/* Este metodo debe Consultar la tabla troncal
   	 * y pasarla a un objeto RowSet de la Clase Troncal */
	public void rstRecuperaTroncal(int argFlag) throws Exception{		

		// For Alta the record starts from an empty copy of the template. Every other button
		// reloads the row whose id comes from getIdTroncal.
		if(this.getLastButtonPressed()!=BTO_ALTA) {
			String[] arrSqls=new String[1];
			arrSqls[0]="SELECT * FROM SOCSYST10_TBL_LISTAESTADOS WHERE ID_SOCSYST10 = "+getIdTroncal();
			JAMRowSet[] rstRecibe =JAMClienteDB.getRowSets(arrSqls);
			this.rstTroncal=rstRecibe[0];
		}
		else 
			 this.rstTroncal=(JAMRowSet) rstTroncalVacio.createCopy();
		 
	}	


	/* Graba la Transaccion. */
	public void rstGrabaTroncal(int argFlag) throws Exception{

		JAMDataActionsGroup write = new JAMDataActionsGroup();
		// The descriptor gives the target name and ID_SOCSYST10 as the key column for the write.
		write.addAction(this.rstTroncal,new String[]{"NAME=TBLESTADOS;ID_SOCSYST10"});
		JAMClienteDB.setTransaction(write);
		// The grid is refreshed only after the transaction, so it shows the committed data.
		this.getSelectionGrid().refreshData();

	}

	public void rstMueveRowsetAPantalla(int argFlag)throws Exception {
		switch(argFlag){
			// SCR_ALL has no break and falls through into SCR_DOCU, so loading a record also
			// reloads the banner. SCR_DOCU alone only positions the combo and shows the banner.
			case SCR_ALL:
				this.rstTroncal.first();
				this.txtDescri.setText(this.rstTroncal.getString("SOCSYST10_FILTRO_DES"));
				this.txtCodigo.setText(this.rstTroncal.getString("SOCSYST10_CODIGO"));
				this.txtCodigoExtendido.setText(this.rstTroncal.getString("SOCSYST10_CODIGO_EXT1"));
				this.cboTablas.positionById(this.rstTroncal.getInt("RELA_SOCSYST09"));
				/* Continua con la carga del banner */
			case SCR_DOCU:
				// This positions the combo on the row its own rowset currently points to.
				this.cboTablas.positionById(this.cboTablas.getRowset().getInt("ID_SOCSYST09"));
				this.pnlVacio.setErrorActive(false);
				this.pnlVacio.setPath(JAMLibKernel.JAMURL_ROOT_BANNERS+"socsyst10.jpg",false);
				this.pnlVacio.startview();
				
				// If the banner under JAMURL_ROOT_BANNERS fails to load, the bundled placeholder
				// image is shown instead, so the central panel is never left empty.
				if(this.pnlVacio.getError()!=null){
					this.pnlVacio.setErrorActive(false);
					this.pnlVacio.setPath("/mx/com/dorlavio/jamcomponents/jamimages/sin_imagen.jpg",true);
					this.pnlVacio.startview();
				}
				
				break;


		}
		
	}


	public void rstMuevePantallaARowset(int argFlag) throws Exception {

		// Alta writes a new id and leaves the filter code and table columns null. Other
		// buttons take the filter code from the first row of the search rowset and the table name
		// from the combo's description.
		if(this.getLastButtonPressed()==BTO_ALTA){
			this.rstTroncal.updateInt("ID_SOCSYST10",getIdTroncal());
			this.rstTroncal.updateNull("SOCSYST10_FILTRO_COD");
			this.rstTroncal.updateNull("SOCSYST10_TABLA");

		//La Busqueda es viva por lo el registro seleccionado en la busqueda (ABAJO) 
		} else{
			getSearchRowset().first();
			this.rstTroncal.updateString("SOCSYST10_FILTRO_COD",this.getSearchRowset().getString("SOCSYST10_FILTRO_COD"));
			this.rstTroncal.updateString("SOCSYST10_TABLA",this.cboTablas.getDescription());
		}	

		
		this.rstTroncal.updateString("SOCSYST10_FILTRO_DES",this.txtDescri.getText());
		this.rstTroncal.updateString("SOCSYST10_CODIGO",this.txtCodigo.getText());
		this.rstTroncal.updateString("SOCSYST10_CODIGO_EXT1",this.txtCodigoExtendido.getText());
		this.rstTroncal.updateInt("RELA_SOCSYST09",this.cboTablas.getId());
		// The application date is stamped on every insert and update.
		this.rstTroncal.updateDateTime("SOCSYST10_FAPL",JAMLibKernel.getFecha());

	}



	public void rstLimpiaPantalla(int argFlag){
		switch(argFlag){
			case SCR_ALL:
				this.txtDescri.setText("");
				this.txtCodigo.setText("");
				this.txtCodigoExtendido.setText("");
				// -1 leaves the combo with no selection, and rstValidaGets rejects that.
				this.cboTablas.positionById(-1);
		}
	}

	
	/**
	 * This either returns true or throws with a message naming the field. It never returns false.
	 * Description, code and table are required, matching the labels marked with setIconInput(1).
	 * The extended code is optional.
	 */
	public boolean rstValidaGets(int argFlag) throws Exception{
		
		String[][] aGetInputTexto = new String[2][2];
		aGetInputTexto[0][0] = txtDescri.getText().trim();
		aGetInputTexto[0][1] = lblDescri.getText().trim();
		aGetInputTexto[1][0] = txtCodigo.getText().trim();
		aGetInputTexto[1][1] = lblCodigo.getText().trim();
		
		for (int i=0;i < aGetInputTexto.length;i++){
			// Input is trimmed, so a field holding only spaces counts as empty.
			if(aGetInputTexto[i][0].equalsIgnoreCase(""))
				throw new Exception("Debe ingresar el campos "+ aGetInputTexto[i][1]+" solicitados");
		}

		
		int[] aGetInputComboInt = new int[1];
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];

		aGetInputComboInt[0] = this.cboTablas.getId();
		aGetInputComboStr[0] = this.lblTablaVirtual.getText().trim();
		
			
		for (int i=0;i < aGetInputComboInt.length;i++){
			if(aGetInputComboInt[i]==-1)
				throw new Exception("Debe Seleccionar el Combo "+ aGetInputComboStr[i]+" solicitados");
		}


		return true;
				
	}

	private void rstCargaGrilla(JAMRowSet argRowSet){

		this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
		// All columns are hidden first, then only the four labelled ones are shown.
		this.getSelectionGrid().setAllColumnsVisible(false);
		this.getSelectionGrid().addSortKey("SOCSYST10_FILTRO_COD");
		this.getSelectionGrid().getColumn("SOCSYST10_FILTRO_COD").setHeader("Cod. Tabla");
		this.getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Descripcion");
		this.getSelectionGrid().getColumn("SOCSYST10_CODIGO").setHeader("Cod. Referencia");
		this.getSelectionGrid().getColumn("SOCSYST10_TABLA").setHeader("Tabla Virtual");


		this.getSelectionGrid().getColumn("SOCSYST10_FILTRO_COD").setVisible(true);
		this.getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		this.getSelectionGrid().getColumn("SOCSYST10_CODIGO").setVisible(true);
		this.getSelectionGrid().getColumn("SOCSYST10_TABLA").setVisible(true);

		this.getSelectionGrid().adjustcolumnWidht("SOCSYST10_FILTRO_COD",70);
		this.getSelectionGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES",190);
		this.getSelectionGrid().adjustcolumnWidht("SOCSYST10_CODIGO",100);
		this.getSelectionGrid().adjustcolumnWidht("SOCSYST10_TABLA",200);

		// The call without arguments runs after the fixed widths are set.
		this.getSelectionGrid().adjustcolumnWidht();
		this.getSelectionGrid().repaint();

	}

	
	/******************************************************************
	 * M E T O D O S - G E T  ( I n i c i a l i c e   V a r i a b l e s    P o r   D e f a u l t   )
	 ******************************************************************/

	/**
	 * This method initializes Container_Frm	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getContainer_Frm() {
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setSize(600, 200);
			Container_Frm.add(this.getPnlCabecera(), java.awt.BorderLayout.NORTH);
			Container_Frm.add(this.getPnlVacio(), java.awt.BorderLayout.CENTER);
		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlCabecera	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCabecera() {
		if (pnlCabecera == null) {
			pnlCabecera = new JPanel();
			pnlCabecera.setLayout(JAMUtil.JAMGridLayout(3, 1, 5, 5));
			// A height of 73 fits three rows of 21 plus two gaps of 5 (3*21 + 2*5 = 73).
			pnlCabecera.setPreferredSize(new Dimension(600, 73));
			pnlCabecera.add(getPnlDescripcion(), null);
			pnlCabecera.add(getPnlCodigos(), null);
			pnlCabecera.add(getPnlTablaVirtual(), null);
		}
		return pnlCabecera;
	}

	/**
	 * This method initializes pnlCodigos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCodigos() {
		if (pnlCodigos == null) {
			pnlCodigos = new JPanel();
			pnlCodigos.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlCodigos.setPreferredSize(new Dimension(600, 21));
			lblCodigo = new JAMLabel();
			lblCodigo.setText("Codigo:");
			lblCodigo.setIconInput(1);
			lblCodigo.setPreferredSize(new Dimension(120, 21));
			pnlCodigos.add(lblCodigo, java.awt.BorderLayout.WEST);
			pnlCodigos.add(getPnlCodigoExt(), java.awt.BorderLayout.EAST);
			pnlCodigos.add(getTxtCodigo(), java.awt.BorderLayout.CENTER);
		}
		return pnlCodigos;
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
			lblDescri.setText("Descripcion:");
			lblDescri.setIconInput(1);
			lblDescri.setPreferredSize(new Dimension(120, 21));
			pnlDescripcion.add(lblDescri, java.awt.BorderLayout.WEST);
			pnlDescripcion.add(getTxtDescri(), java.awt.BorderLayout.CENTER);
		}
		return pnlDescripcion;
	}

	/**
	 * This method initializes pnlTablaVirtual	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTablaVirtual() {
		if (pnlTablaVirtual == null) {
			pnlTablaVirtual = new JPanel();
			pnlTablaVirtual.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTablaVirtual.setPreferredSize(new Dimension(700, 21));
			lblTablaVirtual = new JAMLabel();
			lblTablaVirtual.setText("Tabla Virtual:");
			lblTablaVirtual.setIconInput(1);
			lblTablaVirtual.setPreferredSize(new Dimension(120, 21));
			pnlTablaVirtual.add(lblTablaVirtual, java.awt.BorderLayout.WEST);
			pnlTablaVirtual.add(getCboTablas(), java.awt.BorderLayout.CENTER);
		}
		return pnlTablaVirtual;
	}

	/**
	 * This method initializes pnlCodigoExt	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCodigoExt() {
		if (pnlCodigoExt == null) {
			pnlCodigoExt = new JPanel();
			pnlCodigoExt.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodigoExt.setPreferredSize(new Dimension(298, 21));
			lblCodigoExtendido = new JAMLabel();
			lblCodigoExtendido.setText("Cod. Extendido :");
			lblCodigoExtendido.setIconInput(0);
			lblCodigoExtendido.setPreferredSize(new Dimension(120, 21));
			pnlCodigoExt.add(lblCodigoExtendido, java.awt.BorderLayout.WEST);
			pnlCodigoExt.add(getTxtCodigoExtendido(), java.awt.BorderLayout.CENTER);
		}
		return pnlCodigoExt;
	}

	/**
	 * This method initializes txtDescri	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescri() {
		if (txtDescri == null) {
			txtDescri = new JAMInputText(50);
		}
		return txtDescri;
	}

	/**
	 * This method initializes txtCodigo	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCodigo() {
		if (txtCodigo == null) {
			txtCodigo = new JAMInputText(50);
		}
		return txtCodigo;
	}

	/**
	 * This method initializes txtCodigoExtendido	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCodigoExtendido() {
		if (txtCodigoExtendido == null) {
			txtCodigoExtendido = new JAMInputText(50);
		}
		return txtCodigoExtendido;
	}

	/**
	 * This method initializes cboTablas	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboTablas() {
		if (cboTablas == null) {
			cboTablas = new JAMCombo();
		}
		return cboTablas;
	}

	/**
	 * This method initializes pnlVacio	
	 * 	
	 * @return JAMImageVisor	
	 */
	private JAMImageVisor getPnlVacio() {
		if (pnlVacio == null) {
			pnlVacio = new JAMImageVisor();
			pnlVacio.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 1));
		}
		return pnlVacio;
	}

	


}
