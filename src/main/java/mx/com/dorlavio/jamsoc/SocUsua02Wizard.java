/*
 * Builds and runs a Swing wizard that registers one new user. The new user is either a natural
 * person (first tab) or a legal entity (second tab), with optional address, RFC and CURP documents
 * and optional system access. The modality passed to the constructor picks the user type,
 * org-chart node and job list loaded from the database, and which tabs and the access checkbox are
 * enabled. Pressing Acepta runs three steps in order: validate the inputs, add rows to empty local
 * rowsets, then write those rowsets in one JAMDataActionsGroup transaction. For some modalities it
 * then also creates a database login and records a purchase on the getDbOn2() connection.
 * Listeners are told whether the wizard ended by accepting or cancelling.
 */
package mx.com.dorlavio.jamsoc;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import mx.com.dorlavio.jamcodpostales.JAMCodPostales;
import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAcceso;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAceptar;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonCancelar;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormSub;
import mx.com.dorlavio.jamcomponents.jammail.JAMMail;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsoc.events.SocUsua02WizardPressedEvent;
import mx.com.dorlavio.jamsoc.events.SocUsua02WizardPressedListener;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocUsua02Wizard extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	//Modalidades del Wizard
	public static final int PROVEEDOR = 0;
	/**
	 * Modality codes passed as argModalidad. They decide the job query, the user-type and
	 * org-chart lookups in FiltroUsuarios, which entity tab is usable, and whether the access
	 * checkbox is enabled. The no-argument constructors leave intModalidad at 0, which equals
	 * PROVEEDOR.
	 */
	public static final int CLIENTE = 1;
	public static final int EMPRESA = 2;
	public static final int EMPLEADO = 3;
	public static final int PACIENTE = 4;
	public static final int DOCTOR = 5;
	public static final int LABORATORIO = 6;
	public static final int CTRO_DIAGNOSTICO = 7;
	public static final int CTRO_ATENCION = 8;
	public static final int ESTUDIO_INSTITUCION = 9;
	public static final int SEGURO_MEDICO = 10;
	/**
	 * Id used for the blank entry of every combo. getId() returning this value means nothing was
	 * chosen, and rstValidaGets rejects it for each required combo.
	 */
	public static final int CBO_BLANK = -1;
	
	//Eventos en el grid de Filtro
	private Vector listeners = new Vector();
	/**
	 * Holds this panel so the anonymous listeners can refer to it, as the Acepta handler does when
	 * it turns the busy cursor off after a failure.
	 */
	private SocUsua02Wizard objThis = null;
	private JPanel pnlBotones = null;
	private JPanel pnlCancelaAcepta = null;
	private JPanel pnlTop = null;
	private JPanel pnlEntidadesMorales = null;
	private JPanel pnlEntidadesFiscas = null;
	private JPanel pnlDireccion = null;
	private JPanel pnlApellidos = null;
	private JPanel pnlNacionalidad = null;
	private JPanel pnlFechaNacimiento = null;
	private JPanel pnlNombres = null;
	private JPanel pnlApellidoPaterno = null;
	private JPanel pnlApellidoMaterno = null;
	private JPanel pnlDenominacion = null;
	private JPanel pnlCategoria = null;
	private JPanel pnlGiroSocial = null;
	private JPanel pnlFechaPais = null;
	private JPanel pnlFConsti = null;
	private JPanel pnlPais = null;
	private JPanel pnlDireccCalleNro = null;
	private JPanel pnlTelefonos = null;
	private JPanel pnlCorreos = null;
	private JPanel pnlDireccionNros = null;
	private JPanel pnlNroInterior = null;
	private JPanel pnlDireccionActiva = null;
	private JPanel pnlCargo = null;
	private JPanel pnlUsuario = null;
	/**
	 * RFC entry panel. It supplies the RFC number and branch for the document row, the six
	 * characters shown at the start of the CURP, and a validation check. It is switched between
	 * natural and legal person whenever the entity tab changes.
	 */
	private SocUsua02Rfc pnlRFC = null;
	private JPanel pnlCurp = null;
	private JPanel pnlCURPMain = null;
	private JPanel pnlUsurioDocumentos = null;
	private JPanel pnlCurp1 = null;
	private JPanel pnlTabUsuarios = null;
	private JPanel pnlTabDomicilios = null;
	private JPanel pnlCorreo = null;
	private JPanel pnlCombos = null;
	private JPanel pnlCboEstadoCivil = null;
	private JPanel pblCboSexo = null;
	private JPanel pnlTabPFisicas = null;
	private JPanel pnlTabPMorales = null;
	private JPanel pnlCodExtCurp = null;
	
	//Labels Varios
	private JAMLabel lblApellidoPadre = null;
	private JAMLabel lblApellidoMadre = null;
	private JAMLabel lblNombres = null;
	private JAMLabel lblFechaNac = null;
	private JAMLabel lblSociedad = null;
	private JAMLabel lblTipoSociedad = null;
	private JAMLabel lblGiroSocial = null;
	private JAMLabel lblFechaConstitucion = null;
	private JAMLabel lblCalle = null;
	private JAMLabel lblInterior = null;
	private JAMLabel lblPiso = null;
	private JAMLabel lblTelefonos = null;
	private JAMLabel lblCorreos = null;
	private JAMLabel lblIngreso = null;
	private JAMLabel lblUsuario = null;
	private JAMLabel lblActDireccion = null;
	private JAMLabel lblCurp = null;
	private JAMLabel lblCargo = null;	
	private JAMLabel lblNacionalidad = null;
	private JAMLabel lblNacionalidadMoral = null;
	private JAMLabel lblCorreo = null;
	private JAMLabel lblEstadoCivil = null;
	private JAMLabel lblSexo = null;
	private JAMLabel lblCodExtCurp = null;
	
	//Varios Inputs Text
	private JAMInputText txtCurpRfc = null;
	private JAMInputText txtCurp = null;
	private JAMInputText txtSociedad = null;
	private JAMInputText txtCalle = null;
	private JAMInputText txtNro = null;
	private JAMInputText txtNroInterior = null;
	private JAMInputText txtPiso = null;
	private JAMInputText txtTelefonos = null;
	private JAMInputText txtCorreos = null;
	private JAMInputText txtNombres = null;
	private JAMInputText txtApellidoPadre = null;
	private JAMInputText txtApellidoMadre = null;
	private JAMInputText txtUsuario = null;
	private JAMInputText txtCorreo = null;
	private JAMInputText txtCodExtCurp = null;
	/**
	 * Two-digit numeric postfix that getCurp appends to the CURP. Gaining focus runs the RFC
	 * panel's check.
	 */
	private JAMInputNumber txtCurpPosFijo = null;
	
	//Varios COmbos
	private JAMCombo objComboCall = null;
	private JAMCombo cboGiro = null;
	private JAMCombo cboTipo = null;
	private JAMCombo cboCargo = null;
	private JAMCombo cboNacionalidad = null;
	private JAMCombo cboNacionalidadMoral = null;
	private JAMCombo cboEstadoCivil = null;
	private JAMCombo cboSexo = null;
	
	//Varios Date
	private JDateChooser datFechaNac = null;
	private JDateChooser datFechaConstitucion = null;
	
	//Relacionados al Ingreso
	private JCheckBox chlAcceso = null;
	private JCheckBox chkDireccion = null;
	
	// Divisor
	private JSplitPane splMain = null;
	
	//Tab
	private JAMTab tabEntidades = null;
	
	//Botones
	private JAMButtonAceptar btoAcepta = null;
	private JAMButtonCancelar btoCancela = null;
	/**
	 * Host form. It is passed on to the RFC and postal-code panels, and setTabEnabledAux calls it
	 * when there is no sub-form. It is null under the constructors that take no form.
	 */
	private JAMForm objThisCall = null;
	/**
	 * Optional sub-form. When it is set, setTabEnabledAux notifies it instead of objThisCall.
	 */
	private JAMFormSub objThisCallSub = null;
	private JAMTab tabDatos = null;
	private JAMButtonAcceso btoADCategoria = null;
	private JAMButtonAcceso btoADGiroSocial = null;
	/**
	 * Seven rowsets loaded empty by RstRecuperaTroncal and used only as insert buffers.
	 * RstMueveEntidadRowset adds rows to them and doWriteUsuario sends them. They are reloaded
	 * after each accept, cancel or failed write so rows left over from an earlier attempt are not
	 * sent again.
	 */
	private JAMRowSet rstDocumento = null;
	private JAMRowSet rstLocalidad = null;
	private JAMRowSet rstUsuario = null;
	private JAMRowSet rstDetUsua = null;
	private JAMRowSet rstSocUsua30 = null;
	private JAMRowSet rstSocUsua20 = null;
	private JAMRowSet rstSocUsua01 = null;
	//Variables
	private int idFalsoSocUsua = -1;
	/**
	 * Negative placeholder ids. idFalsoSocUsua drops by one on each save attempt and links all the
	 * rows of that attempt to each other. idFalsoOn2 is pre-decremented for each purchase row, so
	 * the first one written is -2.
	 */
	private int idFalsoOn2 = -1;	
	/**
	 * Lookup results filled by FiltroUsuarios from the catalog queries and written into the new
	 * user rows. Any lookup that FiltroUsuarios has no branch for keeps its int default of 0.
	 */
	private int idTipoUsuario;
	private int idEstado;
	private int idTipoDocRFC;
	private int idTipoDocCURP;
	/**
	 * Org-chart node id. The SocWFlo03 row and the database-login call both use it, and both
	 * happen only for EMPRESA and EMPLEADO with access checked.
	 */
	private int idOrganigrama;
	/**
	 * Fixed for the life of the wizard. Nothing in this class changes it after construction.
	 */
	private int intModalidad;
	/**
	 * Client id read by doVerificarON2. doNotificarON2 uses it as the parent of the purchase row,
	 * so the verify step must run first.
	 */
	private int intIDOn2;
	private String DesOrga;
	private String DesTipo;
	/**
	 * Client mail address read by doVerificarON2. doNotificarON2 sends the notice to it.
	 */
	private String strMailCliente;
	private JAMCodPostales pnlCodPostalFila = null;
	private JPanel pnlRfc = null;
	private JPanel pnlEmpresa = null;
	private JAMLabel lblEmpresa = null;
	private JAMCombo cboEmpresa = null;
	//Constructores
	public SocUsua02Wizard(JAMForm argForm, int argModalidad)
	{
		// Each form-taking constructor stores its arguments before initialize(). initialize builds
		// child panels that read objThisCall, and loads catalogs whose queries depend on
		// intModalidad.
		super();
		// Stored before initialize() so listeners created during layout can use it.
		objThis = this;
		objThisCall = argForm;
		objComboCall = null;		
		intModalidad = argModalidad;
		// Builds the layout, loads the catalogs and clears the screen; see initialize.
		initialize();
	}
	/**
	 * Same as the form-only constructor, but objComboCall is refreshed through JAMRefresh after
	 * each successful save so it can show the new entry.
	 */
	public SocUsua02Wizard(JAMForm argForm, JAMCombo argCombo, int argModalidad)
	{
		super();
		objThis = this;
		objThisCall = argForm;
		objComboCall = argCombo;		
		intModalidad = argModalidad;
		initialize();
	}
	/**
	 * Passes a sub-form that receives the setTabEnabledAux calls in place of the main form.
	 */
	public SocUsua02Wizard(JAMForm argForm, JAMFormSub argFormSub, int argModalidad)
	{
		super();
		objThis = this;
		objThisCall = argForm;
		objThisCallSub = argFormSub;
		objComboCall = null;		
		intModalidad = argModalidad;
		initialize();
	}
	/**
	 * Combines the sub-form routing with the refresh of a calling combo after a save.
	 */
	public SocUsua02Wizard(JAMForm argForm, JAMFormSub argFormSub, JAMCombo argCombo, int argModalidad)
	{
		super();
		objThis = this;
		objThisCall = argForm;
		objThisCallSub = argFormSub;
		objComboCall = argCombo;		
		intModalidad = argModalidad;
		initialize();
	}
	/**
	 * Leaves objThisCall, the sub-form and the combo null and intModalidad at 0, which is
	 * PROVEEDOR. The RFC panel is then built with its no-argument constructor.
	 */
	public SocUsua02Wizard()
	{
		super();
		initialize();
	}
	/**
	 * Passes the layout to JPanel, but initialize() replaces it with JAMUtil.JAMBorderLayout(5,5)
	 * straight away.
	 */
	public SocUsua02Wizard(LayoutManager layout)
	{
		super(layout);
		initialize();
	}
	public SocUsua02Wizard(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		initialize();
	}
	public SocUsua02Wizard(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		initialize();
	}

	/**
	 * Wraps the RFC panel in its own row so it sits at its preferred width on the WEST side
	 * instead of stretching across the grid cell.
	 */
	private JPanel getPnlRfc() 
	{
		if (pnlRfc == null)
		{
			pnlRfc = new JPanel();
			pnlRfc.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlRfc.add(getPnlRFC(),java.awt.BorderLayout.WEST);
			
		}
		return pnlRfc;
	}
	/**
	 * Row with the company combo. RstLimpiaPantalla positions it on the session's current company,
	 * and its id goes into RELA_SOCSYST01 of the new user.
	 */
	private JPanel getPnlEmpresa() 
	{
		if (pnlEmpresa == null) 
		{
			pnlEmpresa = new JPanel();
			pnlEmpresa.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlEmpresa.add(getLblEmpresa(),java.awt.BorderLayout.WEST);
			pnlEmpresa.add(getCboEmpresa(), java.awt.BorderLayout.CENTER);
		}
		return pnlEmpresa;
	}	
	private JAMLabel getLblEmpresa() 
	{
		if (lblEmpresa == null) 
		{
			lblEmpresa = new JAMLabel(1);			
			lblEmpresa.setPreferredSize(new java.awt.Dimension(155,21));
			lblEmpresa.setIconInput(0);
			lblEmpresa.setText("Empresa :");
		}
		return lblEmpresa;
	}
	/**
	 * Filled with CBO_CLIENTES_EMPRESAS rows by rstRecuperaDetalleDatos, using ID_SOCSYST01 as id
	 * and ENTIDAD as text.
	 */
	private JAMCombo getCboEmpresa() 
	{
		if (cboEmpresa == null)
		{			
			cboEmpresa = new JAMCombo();
		}
		return cboEmpresa;
	}	
	public static void main(String[] args)
	{
	
	}
	/**
	 * The order matters. Building the layout first runs the lazy getters that create every combo,
	 * text field and checkbox. rstRecuperaDetalleDatos and RstLimpiaPantalla then use those fields
	 * directly and would fail on null if they ran before the layout. Any load error is shown in a
	 * dialog, and the panel is still returned.
	 */
	private void initialize()
	{
		this.setSize(620, 395);
		this.setLayout(JAMUtil.JAMBorderLayout(5,5));
		// pnlTop is an empty BorderLayout panel. The entity and data tabs share the centre through
		// the split pane, and the buttons take the bottom row.
		this.add(getPnlTop(), java.awt.BorderLayout.NORTH);
		this.add(getSplMain(), java.awt.BorderLayout.CENTER);
		this.add(getPnlBotones(), java.awt.BorderLayout.SOUTH);
		this.addFocusListener(new java.awt.event.FocusAdapter() 
		{
			public void focusGained(java.awt.event.FocusEvent e) 
			{
			}
		});
		// RstRecuperaTroncal shows its own errors. Only errors from the catalog load or the clear
		// reach this catch, and the rest of that sequence is then skipped.
		try
		{
			RstRecuperaTroncal();
			rstRecuperaDetalleDatos();
			RstLimpiaPantalla();
		}
		catch(Exception eg)
		{
			JAMUtil.showDialog("Error Al abrir la clase Wizard : " + eg.getMessage());
		}
	}
	//Metodos Principales de Operacion
	private void EventoAceptaAltaUsuarios() throws Exception
	{
		// The busy cursor is switched off further down only on success. When a step throws, the
		// Acepta handler turns it off instead.
		JAMCursor.setCursorOn(this);
		// Validation runs before anything is added, so input that fails a check leaves the local
		// rowsets untouched and the screen as typed.
		rstValidaGets();//Valida Campos sean Correctos
		RstMueveEntidadRowset();//Mueve Rowset Locales
		doWriteUsuario();//Mueve los rst locales a Base Datos
		JAMCursor.setCursorOff(this);
		// Lets a calling combo pick up the user just written.
		if(objComboCall != null)
			objComboCall.JAMRefresh();
		// Tells the owning form that the wizard finished, through the sub-form when one was given.
		setTabEnabledAux(false);
	}
	//Metodos Auxiliares de Operacion Recuperar,Limpiar,Grabar
	private void RstRecuperaTroncal() //Recupera Datos Necesarios para Operacion
	{
		try
		{
			// Each query uses FIRST 0, so it returns only the column layout and no rows. Each
			// resulting rowset is an empty buffer ready for moveToInsertRow. The array index
			// decides which field each rowset is stored in, in the order shown below.
			String[] arrStrSql = new String[7];
			arrStrSql[0] = "SELECT FIRST 0 RELA_SOCUSUA30, RELA_SOCUSUA20, RELA_SOCSYST10, ID_SOCUSUA40, " +
				"SOCUSUA40_NUMERO, SOCUSUA40_CODEXT " +
				"FROM SOCUSUA40_DET_DOCUMENTOS ";

			arrStrSql[1] = "SELECT  FIRST 0 SOCUSUA41_CP, SOCUSUA41_CALLE, SOCUSUA41_NRO, SOCUSUA41_PISO, " +
				"RELA_SOCUSUA42, SOCUSUA41_DEPTO, ID_SOCUSUA41, " +
				"RELA_SOCUSUA30, RELA_SOCUSUA20, " +
				"SOCUSUA41_TELE_LINEA, SOCUSUA41_TELE_CELU," +
				"SOCUSUA41_TELE_FAX, SOCUSUA41_MAIL_PERSO, RELA_SOCUSUA50, " +
				"SOCUSUA41_PRINCIPAL " +
				"FROM SOCUSUA41_DET_LOCALIDADES";

			arrStrSql[2] = "SELECT FIRST 0 RELA_SOCUSUA01,RELA_SOCSYST10_ACTIVO,RELA_SOCSYST10_TIPO,RELA_SOCSYST01," +
				"SOCUSUA02_CODEXT, ID_SOCUSUA02," +
				"SOCUSUA02_USUARIO,SOCUSUA02_PASSWORD, " +
				"SOCUSUA02_NIVELSEG,SOCUSUA02_USUADB " +				
				"FROM SOCUSUA02_MAE_USUARIOS";

			arrStrSql[3] = "SELECT FIRST 0 INVL(RELA_SOCWFLO01,0) RELA_SOCWFLO01, INVL(RELA_SOCWFLO02,0) RELA_SOCWFLO02," +
				" RELA_SOCUSUA02, ID_SOCWFLO03 " +
				"FROM SOCWFLO03_MOV_USUARIOS";

			arrStrSql[4] = "SELECT FIRST 0 RELA_SOCUSUA50, ID_SOCUSUA30, SOCUSUA30_APE_PADRE, SOCUSUA30_APE_MADRE, " +
				"SOCUSUA30_NOMBRES, SOCUSUA30_FNAC, RELA_SOCSYST10_ECIVIL, " +
				"RELA_SOCSYST10_SEXO, SOCUSUA30_CORREO " +
				"FROM SOCUSUA30_MAE_ENTFISICAS ";

			arrStrSql[5] = "SELECT FIRST 0 RELA_SOCUSUA50, REFE_SOCSYST10_SOCIEDAD, ID_SOCUSUA20, " +
				"REFE_SOCSYST10_GIROSOC, SOCUSUA20_DENOMINACION, SOCUSUA20_FCONST " +
				"FROM SOCUSUA20_MAE_ENTMORALES ";

			arrStrSql[6] = "SELECT  FIRST 0 ID_SOCUSUA01,RELA_SOCUSUA30, RELA_SOCUSUA20, " +
				"SOCUSUA01_TIPO " +
				"FROM SOCUSUA01_MAE_ENTIDADES";

			// All seven statements are sent in one getRowSets call, and the results come back in
			// the same order as the array.
			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrStrSql);

			rstDocumento = rstTmp[0];
			rstLocalidad = rstTmp[1];
			rstUsuario = rstTmp[2];
			rstDetUsua = rstTmp[3];
			rstSocUsua30 = rstTmp[4];
			rstSocUsua20 = rstTmp[5];
			rstSocUsua01 = rstTmp[6];
		}
		catch(Exception e)
		{
			JAMUtil.showDialog("Error al Recuperar Datos : " + e.getMessage());
		}
	}
	private void rstRecuperaDetalleDatos() throws Exception
	{
		// Twelve catalog queries are fetched in one round trip. Indexes 1, 2 and 7 to 11 feed
		// combos, and indexes 3 to 6 go to FiltroUsuarios.
		String[] arrSqls = new String[12];
		arrSqls[0] = "SELECT * FROM VW_SOCUSUA50(NULL)";
		arrSqls[1] = "SELECT * FROM CBO_TIPOSOCIEDADES";
		arrSqls[2] = "SELECT * FROM CBO_GIROSOCIEDADES";
		arrSqls[3] = "SELECT ID_SOCSYST10, SOCSYST10_CODIGO FROM CBO_DOCUMENTOS " +
			"WHERE SOCSYST10_CODIGO = 'RFC' OR SOCSYST10_CODIGO = 'CURP'";
		arrSqls[4] = "SELECT ID_SOCSYST10 FROM CBO_ESTADOS WHERE SOCSYST10_CODIGO = 'SI'";
		arrSqls[5] = "SELECT * FROM CBO_TIPOSUSUARIOS";
		arrSqls[6] = "SELECT * FROM VW_SOCWFLO01_ORDER(-1)";

		//Sentencias para los Cargos, de Acuerdo a la Modalidad
		if(intModalidad == EMPRESA)
		{
			// The job list is limited by a code prefix chosen per modality. For example, EMPLEADO
			// keeps only SOCWFLO02_CODIGO values starting with 'EMP'.
			arrSqls[7] = "SELECT ID_SOCWFLO02, SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
				"FROM SOCWFLO02_TBL_CARGOS " +
				"WHERE SOCWFLO02_CODIGO LIKE 'CEDC%'";
		}
		else if(intModalidad == EMPLEADO)//Si es Empleado
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
				"FROM SOCWFLO02_TBL_CARGOS " +
				"WHERE SOCWFLO02_CODIGO LIKE 'EMP%'";
		}
		else if(intModalidad == DOCTOR)//Si es Medico Externino
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
				"FROM SOCWFLO02_TBL_CARGOS " +
				"WHERE SOCWFLO02_CODIGO LIKE 'MED%'";
		}
		else if(intModalidad == PACIENTE)//Si es Pacientes
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
				"FROM SOCWFLO02_TBL_CARGOS " +
				"WHERE SOCWFLO02_CODIGO LIKE 'PAC%'";
		}
		else if(intModalidad == LABORATORIO)//Si es Laboratorio
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
			"FROM SOCWFLO02_TBL_CARGOS " +
			"WHERE SOCWFLO02_CODIGO LIKE 'LAB%'";
		}
		else if(intModalidad == CTRO_ATENCION)//Si es Centro de Atencion
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
			"FROM SOCWFLO02_TBL_CARGOS " +
			"WHERE SOCWFLO02_CODIGO LIKE 'CDA%'";			
		}
		else if(intModalidad == CTRO_DIAGNOSTICO)//Si es Centro Diagsotico
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
			"FROM SOCWFLO02_TBL_CARGOS " +
			"WHERE SOCWFLO02_CODIGO LIKE 'CDD%'";
		}
		else if(intModalidad == ESTUDIO_INSTITUCION)//Si es INSTITUCION
		{
			arrSqls[7] = "SELECT ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
			"FROM SOCWFLO02_TBL_CARGOS " +
			"WHERE SOCWFLO02_CODIGO LIKE 'INS%'";
		}						
		else
		{
			// PROVEEDOR, CLIENTE and SEGURO_MEDICO have no job prefix. FIRST 0 gives them an empty
			// job combo, which fits with the access checkbox being disabled for them.
			arrSqls[7] = "SELECT FIRST 0 ID_SOCWFLO02,SOCWFLO02_CODIGO, SOCWFLO02_DESCRI " +
				"FROM SOCWFLO02_TBL_CARGOS";
		}		
		// Only top-level localities, those with no parent, sorted by name. The same rowset feeds
		// both the natural-person nationality combo and the legal-entity country combo.
		arrSqls[8] = "SELECT ID_SOCUSUA50, SOCUSUA50_DESCRI FROM SOCUSUA50_ARB_LOCALIDADES " +
			"WHERE RELA_SOCUSUA50 IS NULL ORDER BY SOCUSUA50_DESCRI";
		arrSqls[9] = "SELECT * FROM CBO_SEXOS";
		arrSqls[10] = "SELECT * FROM CBO_ESTADOCIVILES";
		arrSqls[11] = "SELECT * FROM CBO_CLIENTES_EMPRESAS";
		JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);

		// Each combo model maps an id column to a display column of its catalog. The ids later go
		// straight into the entity and user rows.
		cboTipo.setModel(new JAMComboView(rstRecibe[1], "ID_SOCSYST10", "SOCSYST10_FILTRO_DES",true));
		cboGiro.setModel(new JAMComboView(rstRecibe[2], "ID_SOCSYST10", "SOCSYST10_FILTRO_DES",true));
		cboCargo.setModel(new JAMComboView(rstRecibe[7], "ID_SOCWFLO02", "SOCWFLO02_DESCRI",true));
		cboCargo.setModel(new JAMComboView(rstRecibe[7], "ID_SOCWFLO02", "SOCWFLO02_DESCRI",true));
		cboNacionalidad.setModel(new JAMComboView(rstRecibe[8], "ID_SOCUSUA50", "SOCUSUA50_DESCRI",true));
		cboNacionalidadMoral.setModel(new JAMComboView(rstRecibe[8], "ID_SOCUSUA50", "SOCUSUA50_DESCRI",true));
		cboSexo.setModel(new JAMComboView(rstRecibe[9], "ID_SOCSYST10", "SOCSYST10_FILTRO_DES",true));
		cboEstadoCivil.setModel(new JAMComboView(rstRecibe[10], "ID_SOCSYST10", "SOCSYST10_FILTRO_DES",true));
		// Company combo, keyed by ID_SOCSYST01 so its id can be written into RELA_SOCSYST01 of the
		// user row.
		cboEmpresa.setModel(new JAMComboView(rstRecibe[11], "ID_SOCSYST01", "ENTIDAD",true));
		// Resolves the document types, the active state, the user type and the org-chart node from
		// the remaining four result sets.
		FiltroUsuarios(rstRecibe[3], rstRecibe[4], rstRecibe[5], rstRecibe[6]);
	}
	private void RstLimpiaPantalla() //Limpia el contenido de los campos
	{
		//Limpiamos Todos los campos
		txtApellidoPadre.setText("");
		txtApellidoMadre.setText("");
		txtCodExtCurp.setText("");
		txtNombres.setText("");
		txtCurp.setText("");
		txtCurpRfc.setText("");
		// Resets the CURP postfix to 0. getCurp would then add it as a padded two-character
		// suffix.
		txtCurpPosFijo.setNumber(0);		
		txtCalle.setText("");
		txtNro.setText("");
		txtNroInterior.setText("");
		txtPiso.setText("");
		txtCorreo.setText("");
		txtTelefonos.setText("");
		txtCorreos.setText("");
		txtUsuario.setText("");
		txtSociedad.setText("");
		// Clears the RFC panel too, so its RFC part is not copied back into txtCurpRfc the next
		// time the CURP field gains focus.
		pnlRFC.setClear();		
		try
		{
			//Limpiar Combos
			cboEmpresa.positionAt(JAMLibKernel.getIdSocSyst01());
			cboTipo.positionById(CBO_BLANK);
			cboGiro.positionById(CBO_BLANK);
			cboNacionalidad.positionById(CBO_BLANK);
			cboNacionalidadMoral.positionById(CBO_BLANK);
			cboEstadoCivil.positionById(CBO_BLANK);
			cboSexo.positionById(CBO_BLANK);
			cboCargo.positionById(CBO_BLANK);
			pnlCodPostalFila.setLimpiar();			
		}
		catch(Exception e)
		{
		}
		//Limpiar Pantalla y Estados Checkbox Direccion
		chkDireccion.setSelected(false);
		// setSelected does not fire the checkbox's ActionListener, so the label is set here and
		// doEventChlDireccion is called by hand. That call disables the address tab and its
		// fields.
		chkDireccion.setText("No");
		doEventChlDireccion();
		// EMPLEADO, PACIENTE and DOCTOR can only be natural persons, so the legal-entity tab is
		// disabled and the first tab selected.
		if(intModalidad == EMPLEADO || intModalidad == PACIENTE || intModalidad == DOCTOR)
		{
			tabEntidades.setEnabledAt(1, false);
			tabEntidades.setSelectedIndex(0);
		}
		else if(intModalidad == ESTUDIO_INSTITUCION)
		{
			// ESTUDIO_INSTITUCION can only be a legal entity. Selecting tab 1 also fires the tab
			// change listener, which switches the RFC panel to legal person and disables the CURP
			// inputs.
			tabEntidades.setEnabledAt(0, false);
			tabEntidades.setSelectedIndex(1);
		}		
		else
		{
			// Every other modality can choose either tab, and starts on natural persons.
			tabEntidades.setEnabledAt(1, true);
			tabEntidades.setSelectedIndex(0);
		}
		//Limpiar Pantalla y Estados Checkbox Ingreso
		chlAcceso.setText("No");
		chlAcceso.setSelected(false);
		// As with the address box, the access checkbox is reset and its handler called by hand,
		// which disables the job combo and returns it to blank.
		doEventChlIngreso();
		// Access is offered only for the eight modalities listed. PROVEEDOR, CLIENTE,
		// SEGURO_MEDICO and any other value get a disabled checkbox, so no database login is
		// created for them.
		if(intModalidad != EMPLEADO && intModalidad != EMPRESA && intModalidad != DOCTOR && intModalidad != PACIENTE && intModalidad != LABORATORIO && intModalidad != CTRO_ATENCION && intModalidad != ESTUDIO_INSTITUCION && intModalidad != CTRO_DIAGNOSTICO)
		{
			chlAcceso.setEnabled(false);
			lblIngreso.setJamEnabled(false);
		}
		else
		{
			chlAcceso.setEnabled(true);
			lblIngreso.setJamEnabled(true);
		}
		// Leaves the address panel disabled at the end, matching the unchecked address box.
		JAMUtil.JAMEnabledComponents(pnlDireccion, false);
	}
	/**
	 * Throws an Exception with a user-facing message at the first rule broken, and returns
	 * normally only when every check passes. The checks run in this order: fields of the selected
	 * entity tab, then the address when checked, then the RFC panel's check (its return value is
	 * ignored, so only an exception from it stops the save), then the user name, CURP, access and
	 * job rules. For EMPRESA it finishes with the purchase confirmation.
	 */
	private void rstValidaGets() throws Exception //Valida Todos los Campos
	{
		// Only the selected tab is checked, so data left on the other tab is ignored.
		// RstMueveEntidadRowset likewise writes only the selected entity.
		if(tabEntidades.getSelectedIndex() == 0) //Si es Tab Persona Fisica
		{
			//Valida que los campos de Texto Especificados esten llenos
			String[][] aGetInputTextoF= new String[3][2];
			aGetInputTextoF[0][0] = txtApellidoPadre.getText().trim();
			aGetInputTextoF[0][1] = lblApellidoPadre.getText().trim();
			aGetInputTextoF[1][0] = txtApellidoMadre.getText().trim();
			aGetInputTextoF[1][1] = lblApellidoMadre.getText().trim();
			aGetInputTextoF[2][0] = txtNombres.getText().trim();
			aGetInputTextoF[2][1] = lblNombres.getText().trim();

			// Each pair holds the trimmed value and its label. The first empty value reports its
			// label text, so a blank paternal surname stops here before the names are even looked
			// at.
			for(int i=0;i < aGetInputTextoF.length ; i++)
			{
				if(aGetInputTextoF[i][0].equalsIgnoreCase(""))
				{
					throw new Exception("Debe ingresar el campos " + aGetInputTextoF[i][1] + " solicitados");
				}
			}
			//Validamos Que los Combos Seleccionados tengan una opcion seleccionada
			if(cboNacionalidad.getId() == CBO_BLANK)
				throw new Exception("Debe ingresar la nacionalidad");

			// Nationality, sex and civil state must each be a real catalog entry, not CBO_BLANK.
			if(cboSexo.getId() == CBO_BLANK)
				throw new Exception("Debe ingresar el sexo");

			if(cboEstadoCivil.getId() == CBO_BLANK)
				throw new Exception("Debe ingresar el estado civil");
		}
		else if(tabEntidades.getSelectedIndex() == 1)
		{
			//PERSONA MORAL
			//Validamos los Input Text Requeridos			
			String[][] aGetInputTextoM= new String[1][2];
			aGetInputTextoM[0][0] = txtSociedad.getText().trim();
			aGetInputTextoM[0][1] = lblSociedad.getText().trim();
			for(int i=0;i < aGetInputTextoM.length; i++)
			{
				if(aGetInputTextoM[i][0].equalsIgnoreCase(""))
				{
					throw new Exception("Debe ingresar el campo " + aGetInputTextoM[i][1] + " solicitado");
				}
			}

			/*Validamos Seleccionen Una Opcion de los Combos*/
			int[] aGetInputComboIntM = new int[2];			
			// Category and line-of-business combos are checked in that order. The error uses the
			// combo's label text, so relabelling the screen changes the message.
			String[] aGetInputComboStrM = new String[aGetInputComboIntM.length];
			aGetInputComboIntM[0] = cboTipo.getId();
			aGetInputComboStrM[0] = lblTipoSociedad.getText().trim(); 
			aGetInputComboIntM[1] = cboGiro.getId();
			aGetInputComboStrM[1] = lblGiroSocial.getText().trim(); 

			for(int i=0 ; i<aGetInputComboIntM.length ; i++)
			{
				if(aGetInputComboIntM[i] == CBO_BLANK)
					throw new Exception("Debe seleccionar el combo " + aGetInputComboStrM[i] + " solicitado");
			}
			// Country is required for legal entities as well.
			if(cboNacionalidadMoral.getId() == CBO_BLANK) throw new Exception("Debe ingresar pais");
			/*Validamos Seleccionen Una Opcion de los Combos*/
		}
		/*Validacion de Pestaña General del Wizard*/
		//Validamos checkbox de domicilio seleccionado para validar JAMCODPOSTAL
		if(JAMUtil.JAMConvBoolean(chkDireccion.getSelectedObjects()) == 1)
		{
			//validamos los inputText requeridos
			String[][] aGetInputTextoD= new String[2][2];
			// Street and number are required only when the address box is checked. Both messages
			// use the street label, which reads as street and number.
			aGetInputTextoD[0][0] = txtCalle.getText().trim();
			aGetInputTextoD[0][1] = lblCalle.getText().trim();
			aGetInputTextoD[1][0] = txtNro.getText().trim();
			aGetInputTextoD[1][1] = lblCalle.getText().trim();
			for(int i=0 ; i < aGetInputTextoD.length ; i++)
			{
				if(aGetInputTextoD[i][0].equalsIgnoreCase(""))
				{
					throw new Exception("Debe ingresar el campo " + aGetInputTextoD[i][1] + " solicitado");
				}
			}

			// The postal-code panel decides validity itself. A false result stops the save.
			if(!pnlCodPostalFila.getValida())
				throw new Exception("Debe ingresar el codigo postal");
		}
		/*Validacion de Pestaña General del Wizard*/
		/*Validacion de Pestaña USUARIO del Wizard*/
		pnlRFC.getValida(); //Valida RFC
		// The user name must not be blank after trimming.
		String[][] aGetInputTexto= new String[1][2];
		aGetInputTexto[0][0] = txtUsuario.getText().trim();
		aGetInputTexto[0][1] = lblUsuario.getText().trim();
		for(int i=0 ; i < aGetInputTexto.length ; i++)
		{
			if(aGetInputTexto[i][0].equalsIgnoreCase(""))
			{
				throw new Exception("Debe ingresar el campo " + aGetInputTexto[i][1] + " solicitado");
			}
		}
		// Length is measured on the untrimmed text and must be 6 to 10 inclusive. For example,
		// "abcde" (5) fails and "abcdef" (6) passes. Every check below runs only inside this
		// window.
		if(txtUsuario.getText().length() >= 6 && txtUsuario.getText().length() <= 10) //Verificamos Longitud Usuario Valido
		{
			//Validacion del CURP
			if(tabEntidades.getSelectedIndex() == 0) //Es Persona Fisica
			{
				// Only natural persons need a CURP. getCurp must produce exactly 18 characters:
				// six from the RFC part, six typed, and the two-digit postfix.
				if(getCurp().length() != 18) //Comprobamos Longitud del Campo CURP
					throw new Exception("El C.U.R.P ingresado no es valido. Es obligatorio.");
			}
			//Caracteres Validos
			if(txtUsuario.getText().indexOf(" ") != -1)
				throw new Exception("No puede tener espacios vacios el Usuario");
			//El Usuario con acceso se da de alta en la base de datos, debe ser un identificador valido
			if(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && (intModalidad == EMPRESA || intModalidad == EMPLEADO) && !isNombreUsuarioDb(txtUsuario.getText().trim()))
				throw new Exception("El Usuario solo puede contener letras, numeros, '_' o '$'");
			//Valida si Existe el Usuario
			if(JAMUtil.JAMValidaUsuarioSecurity(txtUsuario.getText()))
				throw new Exception("Ese usuario ya Existe, Intente con otro nombre.");
			//Validacion del Cargo Cuando Este Seleccionado el CheckBox
			if(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) != 0 && (intModalidad == EMPRESA || intModalidad == EMPLEADO))
			{
				// A job is required only when access is checked and the modality is EMPRESA or
				// EMPLEADO, the same cases that later write the SocWFlo03 row.
				if(cboCargo.getId() == CBO_BLANK)
					throw new Exception("Debe seleccionar el cargo Correspondiente");
			}
			// Runs last, so the purchase confirmation dialog appears only after all field checks
			// have passed.
			if(intModalidad == EMPRESA) doVerificarON2();
		}
		else
		{
			throw new Exception("El usuario debe ser minimo de 6 y maximo de 10");
		}
	}
	/**
	 * Adds one group of rows, all sharing the freshly decremented negative id. For a natural
	 * person with address and access as EMPLEADO, the first attempt uses -2 for the SocUsua30,
	 * SocUsua01, RFC document, address, user and job rows, and -3 for the CURP document. Any
	 * failure is re-thrown with "Error al Grabar los datos" in front of the message.
	 */
	private void RstMueveEntidadRowset() throws Exception //Mueve los datos capturados a los Rowset locales
	{
		try
		{
			/*Movemos a la Tabla SocUsua30_mae_entfisicas*//*BLOQUE COMUN*/
			idFalsoSocUsua = idFalsoSocUsua - 1;			
			// The entity row goes to SocUsua30 for tab 0 or SocUsua20 for tab 1. Only one of the
			// two gets a row per attempt.
			if(tabEntidades.getSelectedIndex() == 0) //Si Tab es Persona Fisica
			{
				// Standard insert-row sequence: move to the insert row, set the columns,
				// insertRow, then moveToCurrentRow to leave the insert row.
				rstSocUsua30.moveToInsertRow();	    	
				rstSocUsua30.updateInt("RELA_SOCUSUA50",cboNacionalidad.getId());
				rstSocUsua30.updateInt("ID_SOCUSUA30",idFalsoSocUsua);
				rstSocUsua30.updateString("SOCUSUA30_NOMBRES",txtNombres.getText());
				rstSocUsua30.updateString("SOCUSUA30_APE_PADRE",txtApellidoPadre.getText());
				rstSocUsua30.updateString("SOCUSUA30_APE_MADRE",txtApellidoMadre.getText());
				rstSocUsua30.updateDateTime("SOCUSUA30_FNAC",datFechaNac.getDate());
				rstSocUsua30.updateInt("RELA_SOCSYST10_ECIVIL",cboEstadoCivil.getId());
				rstSocUsua30.updateInt("RELA_SOCSYST10_SEXO",cboSexo.getId());
				rstSocUsua30.updateString("SOCUSUA30_CORREO",txtCorreo.getText());
				// The birth date is written as returned by the date chooser. No validation checks
				// it.
				rstSocUsua30.insertRow();
				rstSocUsua30.moveToCurrentRow();	    		
			}//Fin Mueve Persona Fisica
			/*Fin de Grabado para Entidad*//*BLOQUE COMUN*/

			/*Movemos a la Tabla SocUsua20_mae_entMorales*/
			else if(tabEntidades.getSelectedIndex() == 1 ) //Si Tab es Persona Moral
			{
				rstSocUsua20.moveToInsertRow();
				rstSocUsua20.updateInt("RELA_SOCUSUA50", cboNacionalidadMoral.getId());
				rstSocUsua20.updateInt("ID_SOCUSUA20", idFalsoSocUsua);
				rstSocUsua20.updateString("SOCUSUA20_DENOMINACION", txtSociedad.getText());
				rstSocUsua20.updateInt("REFE_SOCSYST10_GIROSOC", cboGiro.getId());
				rstSocUsua20.updateInt("REFE_SOCSYST10_SOCIEDAD", cboTipo.getId());
				rstSocUsua20.updateDateTime("SOCUSUA20_FCONST", datFechaConstitucion.getDate());
				rstSocUsua20.insertRow();
				rstSocUsua20.moveToCurrentRow();
			}
			/*Fin de Grabado a Tabla SocUsua20_mae_entMorales*/			

			/*Bloque Comun de Acuerdo a la Entidad*/
			/*Movemos a la Tabla SocUsua01_mae_entidades*/
			rstSocUsua01.moveToInsertRow();
			// The SocUsua01 row points to whichever entity row was just added and stores "F" or
			// "M" as its type. The other reference column is set to null.
			rstSocUsua01.updateInt("ID_SOCUSUA01", idFalsoSocUsua);
			if(tabEntidades.getSelectedIndex() == 0) //Si tab es Persona Fisica
			{
				rstSocUsua01.updateInt("RELA_SOCUSUA30", idFalsoSocUsua);
				rstSocUsua01.updateString("SOCUSUA01_TIPO", "F");
				rstSocUsua01.updateNull("RELA_SOCUSUA20");
			}
			else if(tabEntidades.getSelectedIndex() == 1 ) //Si Tab es Persona Moral
			{
				rstSocUsua01.updateInt("RELA_SOCUSUA20", idFalsoSocUsua);
				rstSocUsua01.updateString("SOCUSUA01_TIPO", "M");
				rstSocUsua01.updateNull("RELA_SOCUSUA30");
			}
			rstSocUsua01.insertRow();
			rstSocUsua01.moveToCurrentRow();
			/*Fin grabado de la Tabla SocUsua01_mae_entidades*/

			/*Movemos a la tabla SocUsua40_det_documentos*/
			rstDocumento.moveToInsertRow();
			if(tabEntidades.getSelectedIndex() == 0) //Si es Persona Fisica
			{
				rstDocumento.updateInt("RELA_SOCUSUA30",idFalsoSocUsua);
			}
			else if(tabEntidades.getSelectedIndex() == 1) //Si es Persona Moral
			{
				rstDocumento.updateInt("RELA_SOCUSUA20",idFalsoSocUsua);
			}
			// The RFC document row is written for both entity kinds. It reuses the attempt's id
			// and takes the RFC type id resolved in FiltroUsuarios.
			rstDocumento.updateInt("ID_SOCUSUA40",idFalsoSocUsua);
			rstDocumento.updateInt("RELA_SOCSYST10",idTipoDocRFC);//Tipo documento
			rstDocumento.updateString("SOCUSUA40_NUMERO",pnlRFC.getRfc(true));
			rstDocumento.updateString("SOCUSUA40_CODEXT",pnlRFC.getSucursal());
			rstDocumento.insertRow();
			rstDocumento.moveToCurrentRow();
			/*Movemos a la tabla SocUsua40_det_dodumentos*/

			if(tabEntidades.getSelectedIndex() == 0) //Si es Persona Fisica
			{
				/*Movemos a la tabla SocUsua40_det_documentosM este documento solo aplica para persona Fisica*/
				rstDocumento.moveToInsertRow();
				rstDocumento.updateInt("RELA_SOCUSUA30",idFalsoSocUsua);
				// The CURP row needs an id different from the RFC row it shares the rowset with,
				// so it takes the next lower value: -3 when the RFC row is -2.
				rstDocumento.updateInt("ID_SOCUSUA40",idFalsoSocUsua - 1);
				rstDocumento.updateInt("RELA_SOCSYST10",idTipoDocCURP); //Tipos de documento
				rstDocumento.updateString("SOCUSUA40_NUMERO",getCurp());
				rstDocumento.updateString("SOCUSUA40_CODEXT",txtCodExtCurp.getText());
				rstDocumento.insertRow();
				rstDocumento.moveToCurrentRow();
				/*Fin de Movimiento a rstDOcuemtos.. Documento CURP Person Fisica*/		
			}
			/*Fin de Grabado de Documento*/

			/*Fin de bloque comun Entidades*/

			/*Movemos a la tabla Socusua41_det_localidades*/
			//Si Check Direccion Activada
			if(JAMUtil.JAMConvBoolean(chkDireccion.getSelectedObjects()) == 1)
			{
				rstLocalidad.moveToInsertRow();
				// The address row is added only when the address box is checked, and is always
				// marked principal (1). Country and locality come from the postal-code panel.
				rstLocalidad.updateInt("ID_SOCUSUA41",idFalsoSocUsua);
				//Pais
				rstLocalidad.updateInt("RELA_SOCUSUA50",pnlCodPostalFila.getPais()); //Localidad Padre
				//Localidad
				rstLocalidad.updateInt("RELA_SOCUSUA42",pnlCodPostalFila.getIdLocalidad()); //Codigo Postal Hijo
				//Principal
				rstLocalidad.updateInt("SOCUSUA41_PRINCIPAL",1); //Por Defauolt El primer Direccion lo Designo a 1 - Principal
				//Calle
				rstLocalidad.updateString("SOCUSUA41_CALLE",txtCalle.getText());
				//Nro
				rstLocalidad.updateString("SOCUSUA41_NRO",txtNro.getText());
				//Piso
				rstLocalidad.updateString("SOCUSUA41_PISO",txtPiso.getText());
				//Depto
				rstLocalidad.updateString("SOCUSUA41_DEPTO",txtNroInterior.getText());
				//CodPostal
				rstLocalidad.updateString("SOCUSUA41_CP",pnlCodPostalFila.getCodPostalInput());
				//Correos
				rstLocalidad.updateString("SOCUSUA41_MAIL_PERSO",txtCorreos.getText());

				if(tabEntidades.getSelectedIndex() == 0) //Si es Persona Fisica
				{
					rstLocalidad.updateInt("RELA_SOCUSUA30",idFalsoSocUsua);
				}
				else if(tabEntidades.getSelectedIndex() == 1) //Si es Persona Moral
				{
					rstLocalidad.updateInt("RELA_SOCUSUA20",idFalsoSocUsua);
				}
				rstLocalidad.insertRow();
				rstLocalidad.moveToCurrentRow();
			}
			/*Fin de Grabado de Localidad*/

			/*Movemos a la tabla SocUsua02_mae_usuario*/
			rstUsuario.moveToInsertRow();
			// The user row links to the SocUsua01 row through the same negative id. The login name
			// also fills the external code column.
			rstUsuario.updateInt("ID_SOCUSUA02",idFalsoSocUsua);
			rstUsuario.updateInt("RELA_SOCUSUA01",idFalsoSocUsua);
			rstUsuario.updateString("SOCUSUA02_USUARIO",txtUsuario.getText());
			rstUsuario.updateString("SOCUSUA02_PASSWORD",txtUsuario.getText());
			rstUsuario.updateString("SOCUSUA02_CODEXT",txtUsuario.getText());
			rstUsuario.updateInt("RELA_SOCSYST10_TIPO",idTipoUsuario);
			// The company id is written through updateIntCombo, unlike the plain updateInt used
			// for the other ids.
			rstUsuario.updateIntCombo("RELA_SOCSYST01",cboEmpresa.getId());
			rstUsuario.updateInt("RELA_SOCSYST10_ACTIVO",idEstado);
			rstUsuario.updateInt("SOCUSUA02_NIVELSEG",1);
			// Stores the access checkbox as the integer from JAMConvBoolean, which the code
			// elsewhere compares with 1 for checked.
			rstUsuario.updateInt("SOCUSUA02_USUADB",JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()));			
			rstUsuario.insertRow();
			rstUsuario.moveToCurrentRow();
			/*Fin de Grabado a Tabla SocUsua02_mae_usuario*/

			/*Movemos a la tabla SocWFlo03_mov_usuarios*/
			/*Solo se graba en los Registros de Usuario de Colaboracion y empleado si Tiene Acceso*/
			if((JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPRESA)||(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPLEADO))			
			{
				// The job assignment row is written only for EMPRESA or EMPLEADO with access. It
				// ties the user to the org-chart node and the chosen job.
				rstDetUsua.moveToInsertRow();
				rstDetUsua.updateInt("ID_SOCWFLO03",idFalsoSocUsua);
				rstDetUsua.updateInt("RELA_SOCUSUA02",idFalsoSocUsua);
				rstDetUsua.updateInt("RELA_SOCWFLO01",idOrganigrama);
				rstDetUsua.updateInt("RELA_SOCWFLO02",cboCargo.getId());
				rstDetUsua.insertRow();
				rstDetUsua.moveToCurrentRow();
			}
			/*Fin De Grabado del Cargo del Usuario*/
		}
		catch(Exception e)
		{
			throw new Exception("Error al Grabar los datos " + e.getMessage());	
		}
	}
	//Permite Filtrar el RowSet de Usuarios, para obtener los Datos necesarios
	private void FiltroUsuarios(JAMRowSet argRstDocumentos, JAMRowSet argRstEstados, JAMRowSet argRstTiposUsuario, JAMRowSet argRstOrganigrama)
	{
		// Fills the id and description fields used when saving. Any error is shown in a dialog and
		// the remaining lookups are skipped, so the fields not yet filled keep their previous
		// values.
		try
		{
			argRstDocumentos.first();
			// Both document ids come from the same two-row result, each found by its
			// SOCSYST10_CODIGO.
			idTipoDocRFC = argRstDocumentos.findID("SOCSYST10_CODIGO","RFC","ID_SOCSYST10");
			idTipoDocCURP= argRstDocumentos.findID("SOCSYST10_CODIGO","CURP","ID_SOCSYST10");
			argRstEstados.first();
			// Takes the first row of the 'SI' state query as the active state for new users.
			idEstado= argRstEstados.getInt("ID_SOCSYST10");
			argRstTiposUsuario.first();
			// Each modality looks up its own user-type code. DesTipo is then read from whatever
			// row the rowset is on after findID, and is later passed to the database-login call.
			if(intModalidad == PROVEEDOR)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UP","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == CLIENTE)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UC","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == EMPLEADO)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UE","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == EMPRESA)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UCT","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == DOCTOR)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UME","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == PACIENTE)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UPA","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == LABORATORIO)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","ULA","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == CTRO_ATENCION)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UCA","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == CTRO_DIAGNOSTICO)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","UCD","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			if(intModalidad == ESTUDIO_INSTITUCION)
			{
				idTipoUsuario = argRstTiposUsuario.findID("CODIGO","INS","ID_SOCSYST10");
				DesTipo = argRstTiposUsuario.getString("DESCRIPCION");
			}
			
			// The org-chart node is picked by level for EMPRESA (3) and EMPLEADO (2), and by
			// internal code for the other modalities. PROVEEDOR, CLIENTE and SEGURO_MEDICO have no
			// branch, so idOrganigrama keeps its earlier value.
			if(intModalidad == EMPRESA)
			{
				idOrganigrama = argRstOrganigrama.findID("SOCSYST06_NIVEL", 3, "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == EMPLEADO)
			{
				idOrganigrama = argRstOrganigrama.findID("SOCSYST06_NIVEL", 2, "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == DOCTOR)
			{
				idOrganigrama = argRstOrganigrama.findID("socwflo01_codint", "MED", "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == PACIENTE)
			{
				idOrganigrama = argRstOrganigrama.findID("socwflo01_codint", "PAC", "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == LABORATORIO)
			{
				idOrganigrama = argRstOrganigrama.findID("socwflo01_codint", "LAB", "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == CTRO_ATENCION)
			{
				idOrganigrama = argRstOrganigrama.findID("socwflo01_codint", "CDA", "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == CTRO_DIAGNOSTICO)
			{
				idOrganigrama = argRstOrganigrama.findID("socwflo01_codint", "CDD", "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
			else if(intModalidad == ESTUDIO_INSTITUCION)
			{
				idOrganigrama = argRstOrganigrama.findID("socwflo01_codint", "INS", "ID_SOCWFLO01");
				DesOrga = argRstOrganigrama.getString("SOCWFLO01_DESCRI");
			}
		}
		catch(Exception Ex)
		{
			JAMUtil.showDialog("ERROR INESPERADO : " + Ex.getMessage());
		}
	}
	//Ejecuta los Datos Visibles en la TransacCion a la base de Datos
	private boolean doWriteUsuario() throws Exception
	{
		// Returns true on success and otherwise throws. The caller ignores the return value and
		// relies only on exceptions.
		JAMDataActionsGroup write = new  JAMDataActionsGroup();
		try
		{
			// Each addAction pairs a rowset with a NAME entry (action name and key column) and
			// optionally a HEADER entry naming the parent action and the column that refers to it.
			// Parents are added before children: entity, then SocUsua01, then documents and
			// address.
			if(tabEntidades.getSelectedIndex() == 0) //Entidad es Persona Fisica
			{			
				write.addAction(rstSocUsua30,new String[]{"NAME=SOCUSUA;ID_SOCUSUA30"});
				write.addAction(rstSocUsua01,new String[]{"NAME=SOCUSUA01;ID_SOCUSUA01","HEADER=SOCUSUA;RELA_SOCUSUA30"});
				write.addAction(rstDocumento,new String[]{"NAME=SOCUSUA40;ID_SOCUSUA40","HEADER=SOCUSUA;RELA_SOCUSUA30"});									
				if(JAMUtil.JAMConvBoolean(chkDireccion.getSelectedObjects()) == 1)/*Escribo cuando Direccion Seleccionada*/
				{				
					write.addAction(rstLocalidad,new String[]{"NAME=SOCUSUA41;ID_SOCUSUA41","HEADER=SOCUSUA;RELA_SOCUSUA30"});
				}
			}
			else if(tabEntidades.getSelectedIndex() == 1 ) //Entidad es Persona Moral
			{
				write.addAction(rstSocUsua20,new String[]{"NAME=SOCUSUA20;ID_SOCUSUA20"});
				write.addAction(rstSocUsua01,new String[]{"NAME=SOCUSUA01;ID_SOCUSUA01","HEADER=SOCUSUA20;RELA_SOCUSUA20"});
				write.addAction(rstDocumento,new String[]{"NAME=SOCUSUA40M;ID_SOCUSUA40","HEADER=SOCUSUA20;RELA_SOCUSUA20"});									
				if(JAMUtil.JAMConvBoolean(chkDireccion.getSelectedObjects()) == 1)/*Escribo cuando Direccion Seleccionada*/
				{
					write.addAction(rstLocalidad,new String[]{"NAME=SOCUSUA41M;ID_SOCUSUA41","HEADER=SOCUSUA20;RELA_SOCUSUA20"});
				}
			}
			//SocUsua02_mae_usuarios
			write.addAction(rstUsuario,new String[]{"NAME=SOCUSUA02M;ID_SOCUSUA02","HEADER=SOCUSUA01;RELA_SOCUSUA01"});			
			// The user row hangs off SOCUSUA01, and the job row hangs off the user action
			// SOCUSUA02M. This is the same access-and-modality condition used when the rows were
			// added.
			if((JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPRESA)||(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPLEADO))
			{
				write.addAction(rstDetUsua,new String[]{"NAME=SOCWFLO03;ID_SOCWFLO03","HEADER=SOCUSUA02M;RELA_SOCUSUA02"});
			}
			// Sends every queued action in a single call.
			JAMClienteDB.setTransaction(write);		

			/*Paso 2 crear el usuario en la base de datos*/
			JAMRowSet[] arrRowSets = null;
			// Only EMPRESA and EMPLEADO with access get a database login. Single quotes in the
			// name are doubled before being placed inside the SQL string literal, and the type and
			// org-chart descriptions from FiltroUsuarios are passed along.
			if((JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPRESA)||(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPLEADO))
			{
				String cPass = new String(txtUsuario.getText());
				String[] arrSql = new String[2];				
				arrSql[0] ="SELECT * FROM JAM$_USER_ADD('" + txtUsuario.getText().trim().replace("'", "''") + 
				"','" + cPass.trim().replace("'", "''") + "','ID_SOCUSUA02=','" + DesTipo + "','" + DesOrga + "')"; 
				arrSql[1] ="GRANT JAM_SOC TO JAM$_" + txtUsuario.getText().trim();
				arrRowSets = JAMClienteDB.getRowSets(arrSql);				
			}
			if((JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPRESA)||(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 1 && intModalidad == EMPLEADO))
			{
				// The same condition as the block above, so arrRowSets is filled here. The routine
				// reports failure with any non-zero OK value.
				arrRowSets[0].first();
				if(arrRowSets[0].getInt("OK") != 0)
					throw new Exception("No se ha podido Actualizar el Usuario Systema/Db");
				
				// When the new user name matches the session's system user, the kernel's stored
				// password parameter is updated as well.
				if(txtUsuario.getText().trim().equalsIgnoreCase(JAMLibKernel.ParamJAMUsersyst))
					JAMLibKernel.ParamJAMUserpass = txtUsuario.getText().trim();
				
			}
			/*Paso 2 crear el usuario en la base de datos*/
			
			//Notificar a ON2 sobre la Compra de la Licencia Cliente Empresa
			if(intModalidad == EMPRESA) doNotificarON2();
			
			// Reached only when every step, including the optional notice, finished without
			// throwing.
			return true;
		}
		catch(Exception e)
		{			
			// Turns the busy cursor off and reloads the empty buffers so the rows added for this
			// attempt are dropped. The original message is then re-thrown for the Acepta handler
			// to show.
			JAMCursor.setCursorOff(this);
			RstRecuperaTroncal();
			throw new Exception(e.getMessage());
		}
	}
	private void doVerificarON2() throws Exception
	{
		// The cursor is switched off while the confirmation dialog waits for the user. Cancelling
		// throws "Compra Cancelada", which ends validation and the save.
		JAMCursor.setCursorOff(this);
    	if(!JAMUtil.showDialogOkCancel("Esta Seguro que desea comprar un Recurso de Empresa ?"))
    		throw new Exception("Compra Cancelada");
		JAMCursor.setCursorOn(this);
		String[] arrSql = new String[1];
		JAMRowSet[] arrRst = null;
		// Finds the client record for the current instance name on the getDbOn2() connection.
		arrSql[0] = "SELECT ID_ON2REGI10, ON2REGI10_MAIL1 FROM ON2REGI10_CAB_CLIENTES " +
    		"WHERE ON2REGI10_INSTANCIA = '" + JAMLibKernel.ParamJAMInstname + "'";
        try
        {
    		// Any failure of this query is replaced with a configuration message, so the original
    		// cause is not shown.
    		arrRst = JAMClienteDB.getRowSets(arrSql,JAMClienteDB.getDbOn2());
        }
        catch(Exception ex)
        {
    		throw new Exception("No tiene configurado en su INSTANCIA, las instancias de seguridad" + JAMUtil.getCrlf() +
    				"y de registro. Por favor verifique o contactese con el personal autorizado.");    		    		
        }
        // No matching row means the instance may not create companies, and the save stops before
        // anything is written.
        if(arrRst[0].getRowcount() == 0)
    		throw new Exception("La Instancia Registrada no tiene autorizacion para crear Empresas." + JAMUtil.getCrlf() +
    				"Por favor comuniquese con el Personal de ON2 para verificar su Registro.");
        JAMRowSet rstTmp = arrRst[0];
        rstTmp.first();
        // Keeps the client id and mail address for doNotificarON2, which runs after the main
        // transaction.
        intIDOn2 = rstTmp.getInt("ID_ON2REGI10");
        strMailCliente = rstTmp.getString("ON2REGI10_MAIL1");        
    }
    private void doNotificarON2() throws Exception
    {
    	// Runs after the main transaction. It reads back the ids just created for the user name,
    	// records them as a purchase on the getDbOn2() connection, then mails a billing reference.
    	// A missing user row throws, which reaches the caller's error path.
    	String[] arrSql = new String[1];
    	arrSql[0] = "SELECT RELA_SOCUSUA01, ID_SOCUSUA02, ID_SOCWFLO03 " +
    		"FROM GRID_USUARIOS " +
    		"WHERE SOCUSUA02_USUARIO = '" + txtUsuario.getText().trim().replace("'", "''") + "'";
    	JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
    	// Zero rows means the user written moments ago cannot be found by name, so the code stops
    	// before recording a purchase.
    	if(arrRst[0].getRowcount() == 0)
    		throw new Exception("Inconsistencia de Datos. Se Ingreso Nuevo Usuario, pero no se localiza" + JAMUtil.getCrlf() +
    				"en la base propietaria de la Instancias. Consulto con el personal de ON2.");    		    	
    	JAMRowSet rstLee = arrRst[0];
    	rstLee.first();
    	JAMCursor.setCursorOn(this);
    	arrSql[0] = "SELECT FIRST 0 RELA_ON2REGI10, ID_ON2REGI30, ON2REGI30_SOCUSUA01, ON2REGI30_SOCUSUA02, ON2REGI30_SOCWFLO03 " +
    		"FROM ON2REGI30_DET_COMPRA";
    	// The FIRST 0 query returns an empty buffer with the purchase table's columns.
    	arrRst = JAMClienteDB.getRowSets(arrSql, JAMClienteDB.getDbOn2());
    	JAMRowSet rstGraba = arrRst[0];
    	rstGraba.moveToInsertRow();
    	rstGraba.updateInt("RELA_ON2REGI10", intIDOn2);
    	// Pre-decrement, so the first purchase row in a wizard's life gets -2.
    	rstGraba.updateInt("ID_ON2REGI30", --idFalsoOn2);
    	rstGraba.updateInt("ON2REGI30_SOCUSUA01", rstLee.getInt("RELA_SOCUSUA01"));
    	rstGraba.updateInt("ON2REGI30_SOCUSUA02", rstLee.getInt("ID_SOCUSUA02"));
    	rstGraba.updateInt("ON2REGI30_SOCWFLO03", rstLee.getInt("ID_SOCWFLO03"));
    	rstGraba.insertRow();
    	rstGraba.moveToCurrentRow();
    	JAMDataActionsGroup write = new  JAMDataActionsGroup();
		write.addAction(rstGraba, new String[]{"NAME=ON2REGI30;ID_ON2REGI30"});
		// Written through its own action group on the getDbOn2() connection, separate from the
		// main transaction.
		JAMClienteDB.setTransaction(write, JAMClienteDB.getDbOn2());		
    	//Notificar por Correo Electronico
    	StringBuffer strPing = new StringBuffer();
    	// Reference layout: instance name, a dash, the entity, user and job ids each filled by
    	// JAMRefill with '0' to six characters, a dash, then the access flag filled to two.
    	// Everything after the instance name is 1 + 18 + 1 + 2 = 22 characters.
    	strPing.append(JAMLibKernel.ParamJAMInstname + "-");
    	strPing.append(JAMUtil.JAMRefill(new Integer(rstLee.getInt("RELA_SOCUSUA01")).toString().trim(), "0", 6));
    	strPing.append(JAMUtil.JAMRefill(new Integer(rstLee.getInt("ID_SOCUSUA02")).toString().trim(), "0", 6));
    	strPing.append(JAMUtil.JAMRefill(new Integer(rstLee.getInt("ID_SOCWFLO03")).toString().trim(), "0", 6));
    	strPing.append("-" + JAMUtil.JAMRefill(new Integer(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects())).toString().trim(), "0", 2));    	
        // Sends to strMailCliente with a fixed blind-copy list and an HTML body taken from a
        // template under JAMURL_ROOT_WEB.
        JAMMail objMail = new JAMMail();
    	objMail.doConfigMailOfficeNet2(null, null, "Sigue Conta - Robot DataInfo - OnLine");        
        String[] strDireccionesTO = {strMailCliente};
        String[] strDireccionesCCO = {"contacto1@mail.example", "contacto2@mail.example", 
        		"contacto3@mail.example", "contacto4@mail.example", "contacto5@mail.example"};
        objMail.doDirecciones(strDireccionesTO);
        objMail.doDireccionesBCC(strDireccionesCCO);
        objMail.doAsunto("Compra de Recurso para Cliente Empresa del Despacho");
        String cArchiveHtml = JAMUtil.JAMLeeArchivoHTML(JAMLibKernel.JAMURL_ROOT_WEB + "CompraRecursoEmpresa.html");
        String cNomUsuario = "";
        // For a natural person the display name is "Paterno Materno, Nombres". The inner trim
        // drops the space when the maternal surname is empty, giving "P, N" rather than "P , N". A
        // legal entity uses its denomination.
        if(tabEntidades.getSelectedIndex() == 0)
        	cNomUsuario = (txtApellidoPadre.getText().trim() + " " + txtApellidoMadre.getText().trim()).trim() + ", " + txtNombres.getText().trim();
        else
        	cNomUsuario = txtSociedad.getText();
    	// Fills the template's two placeholders with the display name and the reference built
    	// above.
    	cArchiveHtml = cArchiveHtml.replace("[NOMCLIENTE]",cNomUsuario);
    	cArchiveHtml = cArchiveHtml.replace("[NOMREFERENCIA]",strPing.toString().trim());
        objMail.doMensajeHTML(cArchiveHtml);
        // A failed send is reported as a warning and the method returns normally, so the save
        // still counts as successful.
        if(!objMail.doEnviarCorreo())
        {
        	JAMCursor.setCursorOff(this);
        	JAMUtil.showDialog("La Instancia se Creo con Exito, pero no se puedo enviar el Correo de AViso" + JAMUtil.getCrlf() +
        			"Envie el correo usted mismo a soporte@mail.example, mientras se resuelve el problema");
        	return;
        }        
        JAMCursor.setCursorOff(this);
    	JAMUtil.showDialog("El Registro se ha notificado con exito. Su REFERENCIA de Facturacion es : " + JAMUtil.getCrlf() +
    			strPing + JAMUtil.getCrlf() + "Esta Informacion podra verificarla en la Factura. Gracias por su Compra." +
    			JAMUtil.getCrlf() + "Se ha enviado a su correo la REFERENCIA mensionada.");
    }
	//Metodo Generado para JChecked Direccion, Define si Habilita Panel de Direccion
	private void doEventChlDireccion()
	{
		// When unchecked, the address tab and its fields are disabled and the user tab is shown.
		// When checked, the address tab is enabled and selected. The label text tracks the state
		// as "No" or "Si".
		if(JAMUtil.JAMConvBoolean(chkDireccion.getSelectedObjects()) == 0)
		{			
			chkDireccion.setText("No");			
			tabDatos.setEnabledAt(1,false);
			JAMUtil.JAMEnabledComponents(pnlDireccion, false);
			tabDatos.setSelectedIndex(0);
		}
		else
		{
			chkDireccion.setText("Si");			
			JAMUtil.JAMEnabledComponents(pnlDireccion, true);
			tabDatos.setEnabledAt(1,true);
			tabDatos.setSelectedIndex(1);
		}
	}
	//Method Generado para JChecked Ingreso, Define Si Seleccionxara JCombo del Cargo
	private void doEventChlIngreso()
	{
		// Enables the job combo and its label only while access is checked. The combo is reset to
		// blank either way, so a job chosen before unchecking is not kept.
		if(JAMUtil.JAMConvBoolean(chlAcceso.getSelectedObjects()) == 0)
		{
			chlAcceso.setText("No");
			cboCargo.setEnabled(false);
			lblCargo.setJamEnabled(false);
		}
		else
		{
			chlAcceso.setText("Si");
			cboCargo.setEnabled(true);
			lblCargo.setJamEnabled(true);
		}

		cboCargo.positionAt(CBO_BLANK);
	}	
	private void setTabEnabledAux(boolean logFlag)
	{		
		// Routes the call to the sub-form when one was given, otherwise to the main form. Under
		// the no-form constructors both are null.
		if(objThisCallSub == null)
		{
			objThisCall.setTabEnabledAux(logFlag);
		}
		else
		{
			objThisCallSub.setTabEnabledAux(logFlag);
		}		
	}
	//Verifica que el nombre de Usuario sea un identificador de base de datos sin comillas
	private static boolean isNombreUsuarioDb(String argUsuario)
	{
		// Accepts only ASCII letters, digits, '_' and '$'. "ana_01" passes and "ana-01" fails on
		// the hyphen. An empty string passes because the loop never runs, but rstValidaGets
		// rejects empty names before this.
		for(int i = 0; i < argUsuario.length(); i++)
		{
			char c = argUsuario.charAt(i);
			if(!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '$'))
				return false;
		}
		return true;
	}
	//El CURP se arma con la parte del RFC, la captura y el posfijo de dos digitos
	private String getCurp()
	{
		// Builds the CURP from three parts: the read-only RFC part, the typed middle, and the
		// numeric postfix filled by JAMRefill with '0' to two characters.
		String cPosFijo = new Integer(txtCurpPosFijo.getNumber().intValue()).toString().trim();
		cPosFijo = JAMUtil.JAMRefill(cPosFijo, "0", 2);
		// Both text parts are trimmed, so a shorter entry shortens the result. The 18-character
		// rule in rstValidaGets then rejects it.
		return txtCurpRfc.getText().trim() + txtCurp.getText().trim() + cPosFijo;
	}
	public int getIdSocUsua02()
	{
		// Delegates to JAMUtil.JAMLastId with the session user name and the SOCUSUA02 table name.
		return JAMUtil.JAMLastId(JAMLibKernel.ParamJAMUsername, "SOCUSUA02");
	}
	//Generado para Eventos Filtrados
	protected void notifySocUsua02WizardEvents(boolean argLogico)
	{
		SocUsua02WizardPressedEvent e = new SocUsua02WizardPressedEvent(this);
		Vector l;
		// The listener list is copied under the lock. Listeners can then add or remove themselves
		// during dispatch without changing the Vector being walked.
		synchronized (this)
		{			
			l = (Vector) listeners.clone();
		}
		for (int i = 0; i < l.size(); i++)
		{
			// One event object is shared by all listeners, and its acepta flag is set again before
			// each call. true comes from Acepta and false from Cancela.
			e.setAcepta(argLogico);
			((SocUsua02WizardPressedListener) l.elementAt(i)).eventBtoAceptaCancela(e);
		}
	}
	public synchronized void addSocUsua02WizardListener(SocUsua02WizardPressedListener argListener)
	{
		// Both methods lock on this, the same monitor used for the copy in
		// notifySocUsua02WizardEvents.
		listeners.addElement(argListener);
	}
	public synchronized void removeSocUsua02WizardListener(SocUsua02WizardPressedListener argListener)
	{
		listeners.removeElement(argListener);
	}
	/**
	 * This method initializes pnlBotones	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlBotones() 
	{
		if (pnlBotones == null) 
		{
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlBotones.setPreferredSize(new java.awt.Dimension(100,31));
			// The button pair sits on the EAST side, keeping it right-aligned in a 31-pixel-high
			// strip.
			pnlBotones.add(getPnlCancelaAcepta(), java.awt.BorderLayout.EAST);
		}
		return pnlBotones;
	}
	/**
	 * This method initializes pnlCancelaAcepta	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCancelaAcepta() 
	{
		if (pnlCancelaAcepta == null)
		{
			pnlCancelaAcepta = new JPanel();
			pnlCancelaAcepta.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCancelaAcepta.add(getBtoAcepta(), java.awt.BorderLayout.EAST);
			pnlCancelaAcepta.add(getBtoCancela(), java.awt.BorderLayout.CENTER);
		}
		return pnlCancelaAcepta;
	}	
	/**
	 * This method initializes pnlEntidadesFiscas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlEntidadesFisicas()
	{
		if (pnlEntidadesFiscas == null)
		{
			pnlEntidadesFiscas = new JPanel();
			// Six stacked rows: surnames, names, birth date, nationality, mail, then civil state
			// and sex side by side.
			pnlEntidadesFiscas.setLayout(JAMUtil.JAMGridLayout(6, 1, 5, 5));
			pnlEntidadesFiscas.add(getPnlApellidos());
			pnlEntidadesFiscas.add(getPnlNombres());
			pnlEntidadesFiscas.add(getPnlFechaNacimiento(), null);
			pnlEntidadesFiscas.add(getPnlNacionalidad(), null);
			pnlEntidadesFiscas.add(getPnlCorreo(), null);
			pnlEntidadesFiscas.add(getPnlCombos(), null);
			pnlEntidadesFiscas.setPreferredSize(new java.awt.Dimension(150,151));
		}
		return pnlEntidadesFiscas;
	}	
	/**
	 * This method initializes pnlEntidadesMorales	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlEntidadesMorales()
	{
		if (pnlEntidadesMorales == null)
		{
			pnlEntidadesMorales = new JPanel();
			// Four rows for a legal entity: denomination, category, line of business, then
			// constitution date and country side by side.
			pnlEntidadesMorales.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
			pnlEntidadesMorales.add(getPnlDenominacion());
			pnlEntidadesMorales.add(getPnlCategoria());
			pnlEntidadesMorales.add(getPnlGiroSocial());
			pnlEntidadesMorales.add(getPnlFechaPais());
			pnlEntidadesMorales.setPreferredSize(new java.awt.Dimension(620,99));
		}
		return pnlEntidadesMorales;
	}
	/**
	 * This method initializes pnlTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTop() 
	{
		if (pnlTop == null) 
		{
			pnlTop = new JPanel();
			pnlTop.setLayout(new BorderLayout());
			pnlTop.setSize(new java.awt.Dimension(219,116));
		}
		return pnlTop;
	}
	/**
	 * This method initializes pnlDireccion	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDireccion()
	{
		if (pnlDireccion == null)
		{
			pnlDireccion = new JPanel();
			// Five rows. The postal-code panel takes the third row and supplies the country,
			// locality and code for the address row.
			pnlDireccion.setLayout(JAMUtil.JAMGridLayout(5, 1, 5, 5));
			pnlDireccion.setPreferredSize(new java.awt.Dimension(100,127));
			pnlDireccion.add(getPnlDireccCalleNro(), null);
			pnlDireccion.add(getPnlNroInterior(), null);
			pnlDireccion.add(getPnlCodPostalFila(), null);
			pnlDireccion.add(getPnlTelefonos(), null);
			pnlDireccion.add(getPnlCorreos(), null);
		}
		return pnlDireccion;
	}	
	/**
	 * This method initializes pnlApellidos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlApellidos() 
	{
		if (pnlApellidos == null) 
		{
			pnlApellidos = new JPanel();
			pnlApellidos.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlApellidos.add(getPnlApellidoPaterno());
			pnlApellidos.add(getPnlApellidoMaterno());
		}
		return pnlApellidos;
	}
	/**
	 * This method initializes pnlNacionalidad	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNacionalidad() 
	{
		if (pnlNacionalidad == null) 
		{
			pnlNacionalidad = new JPanel();
			pnlNacionalidad.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblNacionalidad = new JAMLabel(1);
			lblNacionalidad.setIconInput(1);
			lblNacionalidad.setText("Nacionalidad :");
			lblNacionalidad.setPreferredSize(new java.awt.Dimension(155,21));
			pnlNacionalidad.add(lblNacionalidad,java.awt.BorderLayout.WEST);
			pnlNacionalidad.add(getCboNacionalidad(), java.awt.BorderLayout.CENTER);
		}
		return pnlNacionalidad;
	}
	/**
	 * This method initializes pnlFechaNacimiento	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFechaNacimiento() {
		if (pnlFechaNacimiento == null) {
			pnlFechaNacimiento = new JPanel();
			pnlFechaNacimiento.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblFechaNac = new JAMLabel(1);
			lblFechaNac.setIconInput(1);
			lblFechaNac.setText("F. de Nacimiento :");
			lblFechaNac.setPreferredSize(new java.awt.Dimension(155,21));
			pnlFechaNacimiento.add(lblFechaNac,java.awt.BorderLayout.WEST);
			pnlFechaNacimiento.add(getDatFechaNac(), java.awt.BorderLayout.CENTER);
		}
		return pnlFechaNacimiento;
	}
	/**
	 * This method initializes pnlNombres	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNombres() 
	{
		if (pnlNombres == null)
		{
			pnlNombres = new JPanel();
			pnlNombres.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlNombres.setSize(new java.awt.Dimension(431,32));
			lblNombres = new JAMLabel(1);
			lblNombres.setIconInput(1);
			lblNombres.setText("Nombres :");
			lblNombres.setPreferredSize(new java.awt.Dimension(155,21));
			pnlNombres.add(lblNombres,java.awt.BorderLayout.WEST);
			pnlNombres.add(getTxtNombres(), java.awt.BorderLayout.CENTER);
		}
		return pnlNombres;
	}
	/**
	 * This method initializes pnlApellidoPaterno	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlApellidoPaterno() 
	{
		if (pnlApellidoPaterno == null)
		{
			pnlApellidoPaterno = new JPanel();
			pnlApellidoPaterno.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblApellidoPadre = new JAMLabel(1);
			lblApellidoPadre.setIconInput(1);
			lblApellidoPadre.setText("Apellido Paterno :");
			lblApellidoPadre.setPreferredSize(new java.awt.Dimension(155,21));
			pnlApellidoPaterno.add(lblApellidoPadre,java.awt.BorderLayout.WEST);
			pnlApellidoPaterno.add(getTxtApellidoPadre(), java.awt.BorderLayout.CENTER);
		}
		return pnlApellidoPaterno;
	}
	/**
	 * This method initializes pnlApellidoMaterno	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlApellidoMaterno() 
	{
		if (pnlApellidoMaterno == null)
		{
			pnlApellidoMaterno = new JPanel();
			pnlApellidoMaterno.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlApellidoMaterno.setSize(new java.awt.Dimension(227,24));
			lblApellidoMadre = new JAMLabel(1);
			lblApellidoMadre.setIconInput(1);
			lblApellidoMadre.setText("Materno :");
			lblApellidoMadre.setPreferredSize(new java.awt.Dimension(110,21));
			pnlApellidoMaterno.add(lblApellidoMadre,java.awt.BorderLayout.WEST);
			pnlApellidoMaterno.add(getTxtApellidoMadre(), java.awt.BorderLayout.CENTER);
		}
		return pnlApellidoMaterno;
	}
	/**
	 * This method initializes pnlDenominacion	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDenominacion() 
	{
		if (pnlDenominacion == null)
		{
			pnlDenominacion = new JPanel();
			pnlDenominacion.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDenominacion.setSize(new java.awt.Dimension(379,28));
			lblSociedad = new JAMLabel(1);
			lblSociedad.setIconInput(1);
			lblSociedad.setText("Denominacion :");
			lblSociedad.setPreferredSize(new java.awt.Dimension(155,21));
			pnlDenominacion.add(lblSociedad,java.awt.BorderLayout.WEST);
			pnlDenominacion.add(getTxtSociedad(), java.awt.BorderLayout.CENTER);			
		}
		return pnlDenominacion;
	}
	/**
	 * This method initializes pnlCategoria	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCategoria()
	{
		if (pnlCategoria == null)
		{
			pnlCategoria = new JPanel();
			pnlCategoria.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCategoria.setSize(new java.awt.Dimension(372,44));
			lblTipoSociedad = new JAMLabel(1);
			lblTipoSociedad.setIconInput(1);
			lblTipoSociedad.setText("Categoria :");
			lblTipoSociedad.setPreferredSize(new java.awt.Dimension(155,21));
			pnlCategoria.add(lblTipoSociedad,java.awt.BorderLayout.WEST);
			pnlCategoria.add(getCboTipo(), java.awt.BorderLayout.CENTER);
			pnlCategoria.add(getBtoADCategoria(), java.awt.BorderLayout.EAST);
		}
		return pnlCategoria;
	}
	/**
	 * This method initializes pnlGiroSocial	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlGiroSocial()
	{
		if (pnlGiroSocial == null)
		{
			pnlGiroSocial = new JPanel();
			pnlGiroSocial.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlGiroSocial.setSize(new java.awt.Dimension(391,32));
			lblGiroSocial = new JAMLabel(1);
			lblGiroSocial.setIconInput(1);
			lblGiroSocial.setText("Giro Social :");
			lblGiroSocial.setPreferredSize(new java.awt.Dimension(155,21));
			pnlGiroSocial.add(lblGiroSocial,java.awt.BorderLayout.WEST);
			pnlGiroSocial.add(getCboGiro(), java.awt.BorderLayout.CENTER);
			pnlGiroSocial.add(getBtoADGiroSocial(), java.awt.BorderLayout.EAST);
		}
		return pnlGiroSocial;
	}
	/**
	 * This method initializes pnlFechaPais	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFechaPais()
	{
		if (pnlFechaPais == null)
		{
			pnlFechaPais = new JPanel();
			pnlFechaPais.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlFechaPais.setSize(new java.awt.Dimension(620,21));
			pnlFechaPais.add(getPnlFConsti());
			pnlFechaPais.add(getPnlPais());
		}
		return pnlFechaPais;
	}
	/**
	 * This method initializes pnlFConsti	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFConsti() {
		if (pnlFConsti == null) {
			pnlFConsti = new JPanel();
			pnlFConsti.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFConsti.setSize(new java.awt.Dimension(350,21));
			lblFechaConstitucion = new JAMLabel(1);
			lblFechaConstitucion.setIconInput(1);
			lblFechaConstitucion.setText("F. Constitucion :");
			lblFechaConstitucion.setPreferredSize(new java.awt.Dimension(155,21));
			pnlFConsti.add(lblFechaConstitucion,java.awt.BorderLayout.WEST);
			pnlFConsti.add(getDatFechaConstitucion(), java.awt.BorderLayout.CENTER);
		}
		return pnlFConsti;
	}
	/**
	 * This method initializes pnlPais	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlPais() {
		if (pnlPais == null) {
			pnlPais = new JPanel();
			pnlPais.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlPais.setSize(new java.awt.Dimension(250,39));
			lblNacionalidadMoral = new JAMLabel(1);
			lblNacionalidadMoral.setText("Pais :");
			lblNacionalidadMoral.setIconInput(1);
			lblNacionalidadMoral.setPreferredSize(new java.awt.Dimension(100,21));
			pnlPais.add(lblNacionalidadMoral,java.awt.BorderLayout.WEST);
			pnlPais.add(getCboNacionalidadMoral(), java.awt.BorderLayout.CENTER);
		}
		return pnlPais;
	}
	/**
	 * This method initializes pnlDireccCalleNro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDireccCalleNro() {
		if (pnlDireccCalleNro == null) {
			pnlDireccCalleNro = new JPanel();
			pnlDireccCalleNro.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDireccCalleNro.setSize(new java.awt.Dimension(560,21));
			lblCalle = new JAMLabel(1);
			lblCalle.setIconInput(1);
			lblCalle.setText("Calle y Nro. :");
			lblCalle.setPreferredSize(new java.awt.Dimension(155,21));
			pnlDireccCalleNro.add(lblCalle,java.awt.BorderLayout.WEST);
			pnlDireccCalleNro.add(getTxtNro(), java.awt.BorderLayout.EAST);
			pnlDireccCalleNro.add(getTxtCalle(), java.awt.BorderLayout.CENTER);
		}
		return pnlDireccCalleNro;
	}
	/**
	 * This method initializes pnlCodPostalFila	
	 * 	
	 * @return JAMCodPostales	
	 */
	private JAMCodPostales getPnlCodPostalFila() {
		if (pnlCodPostalFila == null) {
			// Given the host form, which is null under the no-form constructors. The widths set
			// here size the code field and align its label with the 155-pixel labels elsewhere.
			pnlCodPostalFila = new JAMCodPostales(objThisCall);
			pnlCodPostalFila.setWidthCodPostal(270);
			pnlCodPostalFila.setWdthLabel(155);
		}
		return pnlCodPostalFila;
	}
	/**
	 * This method initializes pnlTelefonos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTelefonos() {
		if (pnlTelefonos == null) {
			pnlTelefonos = new JPanel();
			pnlTelefonos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblTelefonos = new JAMLabel(1);
			lblTelefonos.setIconInput(1);
			lblTelefonos.setText("Telefonos :");
			lblTelefonos.setPreferredSize(new java.awt.Dimension(155,21));
			pnlTelefonos.add(lblTelefonos,java.awt.BorderLayout.WEST);
			pnlTelefonos.add(getTxtTelefonos(), java.awt.BorderLayout.CENTER);
		}
		return pnlTelefonos;
	}
	/**
	 * This method initializes pnlCorreos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCorreos() {
		if (pnlCorreos == null) {
			pnlCorreos = new JPanel();
			pnlCorreos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblCorreos = new JAMLabel(1);
			lblCorreos.setIconInput(1);
			lblCorreos.setText("Correos :");
			lblCorreos.setPreferredSize(new java.awt.Dimension(155,21));
			pnlCorreos.add(lblCorreos,java.awt.BorderLayout.WEST);
			pnlCorreos.add(getTxtCorreos(), java.awt.BorderLayout.CENTER);
		}
		return pnlCorreos;
	}
	/**
	 * This method initializes pnlDireccionNros	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDireccionNros() {
		if (pnlDireccionNros == null) {
			pnlDireccionNros = new JPanel();
			// The grid holds three components: the interior number, the floor label and the floor
			// field.
			pnlDireccionNros.setLayout(JAMUtil.JAMGridLayout(1, 5, 5, 5));			
			lblPiso = new JAMLabel(1);
			lblPiso.setBounds(new java.awt.Rectangle(310,30,76,21));
			lblPiso.setIconInput(1);
			lblPiso.setText("Piso :");
			pnlDireccionNros.add(getTxtNroInterior(), null);
			pnlDireccionNros.add(lblPiso, null);
			pnlDireccionNros.add(getTxtPiso(), null);
		}
		return pnlDireccionNros;
	}
	/**
	 * This method initializes pnlNroInterior	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNroInterior() {
		if (pnlNroInterior == null) {
			pnlNroInterior = new JPanel();
			pnlNroInterior.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlNroInterior.setSize(new java.awt.Dimension(635,25));
			lblInterior = new JAMLabel(1);
			lblInterior.setIconInput(1);
			lblInterior.setText("Interior :");
			lblInterior.setPreferredSize(new java.awt.Dimension(155,21));
			pnlNroInterior.add(lblInterior,java.awt.BorderLayout.WEST);
			pnlNroInterior.add(getPnlDireccionNros(), java.awt.BorderLayout.CENTER);
		}
		return pnlNroInterior;
	}
	/**
	 * This method initializes pnlDireccionActiva	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDireccionActiva() {
		if (pnlDireccionActiva == null) {
			pnlDireccionActiva = new JPanel();
			pnlDireccionActiva.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblActDireccion = new JAMLabel(1);
			lblActDireccion.setIconInput(1);
			lblActDireccion.setText("Domicilio ? :");
			lblActDireccion.setPreferredSize(new java.awt.Dimension(155,21));
			// The address checkbox is added inside the label rather than the panel, so it shows on
			// the label's right edge. The job combo shares this row through pnlCargo.
			lblActDireccion.add(getChkDireccion(), java.awt.BorderLayout.EAST);
			pnlDireccionActiva.add(lblActDireccion,java.awt.BorderLayout.WEST);
			pnlDireccionActiva.add(getPnlCargo(), java.awt.BorderLayout.CENTER);
		}
		return pnlDireccionActiva;
	}
	/**
	 * This method initializes pnlCargo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCargo() {
		if (pnlCargo == null) {
			pnlCargo = new JPanel();
			pnlCargo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblCargo = new JAMLabel(1);
			lblCargo.setIconInput(1);
			lblCargo.setText("Cargo :");
			lblCargo.setPreferredSize(new java.awt.Dimension(100,21));
			pnlCargo.add(lblCargo, java.awt.BorderLayout.WEST);
			pnlCargo.add(getCboCargo(), java.awt.BorderLayout.CENTER);
		}
		return pnlCargo;
	}
	/**
	 * This method initializes pnlUsuario	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlUsuario() {
		if (pnlUsuario == null) {
			pnlUsuario = new JPanel();
			pnlUsuario.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblUsuario = new JAMLabel(1);
			lblUsuario.setIconInput(1);
			lblUsuario.setText("Usuario :");
			lblUsuario.setPreferredSize(new java.awt.Dimension(155,21));
			lblIngreso = new JAMLabel(1);
			lblIngreso.setBounds(new java.awt.Rectangle(305,30,181,21));
			lblIngreso.setIconInput(1);
			lblIngreso.setText("Accesa al Sistema :");
			// The access checkbox is placed inside its label, the same way as the address
			// checkbox, on the right of the user name field.
			lblIngreso.add(getChlAcceso(), java.awt.BorderLayout.EAST);
			pnlUsuario.add(lblUsuario,java.awt.BorderLayout.WEST);
			pnlUsuario.add(getTxtUsuario(), java.awt.BorderLayout.CENTER);
			pnlUsuario.add(lblIngreso, java.awt.BorderLayout.EAST);
		}
		return pnlUsuario;
	}
	/**
	 * This method initializes pnlRFC	
	 * 	
	 * @return SocUsua02Rfc	
	 */
	private SocUsua02Rfc getPnlRFC() {
		if (pnlRFC == null) {
			// Uses the form-taking constructor only when a host form exists.
			if(objThisCall == null)  pnlRFC = new SocUsua02Rfc();
			else                     pnlRFC = new SocUsua02Rfc(objThisCall);
		}
		return pnlRFC;
	}
	/**
	 * This method initializes pnlCurp	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCurp() 
	{
		if (pnlCurp == null)
		{
			pnlCurp = new JPanel();
			pnlCurp.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCurp.setPreferredSize(new java.awt.Dimension(245,21));
			pnlCurp.add(getTxtCurpRfc(), java.awt.BorderLayout.WEST);
			pnlCurp.add(getTxtCurp(), java.awt.BorderLayout.CENTER);
			pnlCurp.add(getTxtCurpPosFijo(), java.awt.BorderLayout.EAST);
		}
		return pnlCurp;
	}
	/**
	 * This method initializes pnlCURPMain	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCURPMain() 
	{
		if (pnlCURPMain == null)
		{
			pnlCURPMain = new JPanel();
			pnlCURPMain.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblCurp = new JAMLabel(1);
			lblCurp.setIconInput(1);
			lblCurp.setText("C.U.R.P. :");
			lblCurp.setPreferredSize(new java.awt.Dimension(155,21));
			pnlCURPMain.add(lblCurp,java.awt.BorderLayout.WEST);
			pnlCURPMain.add(getPnlCurp1(), java.awt.BorderLayout.CENTER);
		}
		return pnlCURPMain;
	}
	/**
	 * This method initializes pnlUsurioDocumentos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlUsurioDocumentos() 
	{
		if (pnlUsurioDocumentos == null)
		{
			pnlUsurioDocumentos = new JPanel();
			// Five rows on the user tab: user name with access, RFC, CURP, address switch with
			// job, and company.
			pnlUsurioDocumentos.setLayout(JAMUtil.JAMGridLayout(5, 1, 5, 5));
			pnlUsurioDocumentos.setPreferredSize(new java.awt.Dimension(100,126));
			pnlUsurioDocumentos.add(getPnlUsuario(), null);
			pnlUsurioDocumentos.add(getPnlRfc(), null);
			pnlUsurioDocumentos.add(getPnlCURPMain(), null);
			pnlUsurioDocumentos.add(getPnlDireccionActiva(), null);
			pnlUsurioDocumentos.add(getPnlEmpresa(), null);
		}
		return pnlUsurioDocumentos;
	}
	/**
	 * This method initializes pnlCurp1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCurp1() {
		if (pnlCurp1 == null) {
			pnlCurp1 = new JPanel();
			pnlCurp1.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCurp1.add(getPnlCurp(), java.awt.BorderLayout.WEST);
			pnlCurp1.add(getPnlCodExtCurp(), java.awt.BorderLayout.CENTER);
		}
		return pnlCurp1;
	}
	/**
	 * This method initializes pnlTabUsuarios	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTabUsuarios()
	{
		if (pnlTabUsuarios == null) 
		{
			pnlTabUsuarios = new JPanel();
			pnlTabUsuarios.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabUsuarios.add(getPnlUsurioDocumentos(), java.awt.BorderLayout.NORTH);
		}
		return pnlTabUsuarios;
	}
	/**
	 * This method initializes pnlTabDomicilios	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTabDomicilios()
	{
		if (pnlTabDomicilios == null)
		{
			pnlTabDomicilios = new JPanel();
			pnlTabDomicilios.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabDomicilios.add(getPnlDireccion(), java.awt.BorderLayout.NORTH);
		}
		return pnlTabDomicilios;
	}
	/**
	 * This method initializes pnlCorreo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCorreo() {
		if (pnlCorreo == null) {
			pnlCorreo = new JPanel();
			pnlCorreo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblCorreo = new JAMLabel(1);
			lblCorreo.setIconInput(1);
			lblCorreo.setText("Correo :");
			lblCorreo.setPreferredSize(new java.awt.Dimension(155,21));
			pnlCorreo.add(lblCorreo,java.awt.BorderLayout.WEST);
			pnlCorreo.add(getTxtCorreo(), java.awt.BorderLayout.CENTER);
		}
		return pnlCorreo;
	}
	/**
	 * This method initializes pnlCombos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCombos() 
	{
		if (pnlCombos == null) 
		{
			pnlCombos = new JPanel();
			pnlCombos.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlCombos.setSize(new java.awt.Dimension(486,28));
			pnlCombos.add(getPnlCboEstadoCivil(), null);
			pnlCombos.add(getPblCboSexo(), null);
		}
		return pnlCombos;
	}
	/**
	 * This method initializes pnlCboEstadoCivil	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCboEstadoCivil() 
	{
		if (pnlCboEstadoCivil == null)
		{
			pnlCboEstadoCivil = new JPanel();
			pnlCboEstadoCivil.setLayout(JAMUtil.JAMBorderLayout(5,5));
			lblEstadoCivil = new JAMLabel(1);
			lblEstadoCivil.setIconInput(1);
			lblEstadoCivil.setText("Estado Civil :");
			lblEstadoCivil.setPreferredSize(new java.awt.Dimension(155,21));
			pnlCboEstadoCivil.add(lblEstadoCivil, java.awt.BorderLayout.WEST);
			pnlCboEstadoCivil.add(getCboEstadoCivil(), java.awt.BorderLayout.CENTER);
		}
		return pnlCboEstadoCivil;
	}
	/**
	 * This method initializes pblCboSexo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPblCboSexo() 
	{
		if (pblCboSexo == null) 
		{
			pblCboSexo = new JPanel();
			pblCboSexo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pblCboSexo.setSize(new java.awt.Dimension(533,35));
			lblSexo = new JAMLabel(1);
			lblSexo.setIconInput(1);
			lblSexo.setText("Sexo :");
			lblSexo.setPreferredSize(new java.awt.Dimension(110,21));
			pblCboSexo.add(lblSexo, java.awt.BorderLayout.WEST);
			pblCboSexo.add(getCboSexo(), java.awt.BorderLayout.CENTER);
		}
		return pblCboSexo;
	}
	/**
	 * This method initializes pnlTabPFisicas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTabPFisicas()
	{
		if (pnlTabPFisicas == null)
		{
			pnlTabPFisicas = new JPanel();
			pnlTabPFisicas.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabPFisicas.add(getPnlEntidadesFisicas(), java.awt.BorderLayout.NORTH);
			pnlTabPFisicas.setSize(new java.awt.Dimension(620,151));
		}
		return pnlTabPFisicas;
	}
	/**
	 * This method initializes pnlTabPMorales	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTabPMorales() 
	{
		if (pnlTabPMorales == null)
		{
			pnlTabPMorales = new JPanel();
			pnlTabPMorales.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabPMorales.add(getPnlEntidadesMorales(), java.awt.BorderLayout.NORTH);
			pnlTabPMorales.setSize(new java.awt.Dimension(620,151));
		}
		return pnlTabPMorales;
	}
	/**
	 * This method initializes pnlCodExtCurp	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCodExtCurp()
	{
		if (pnlCodExtCurp == null)
		{
			pnlCodExtCurp = new JPanel();
			pnlCodExtCurp.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCodExtCurp.setPreferredSize(new java.awt.Dimension(200,21));
			lblCodExtCurp = new JAMLabel(1);
			lblCodExtCurp.setPreferredSize(new java.awt.Dimension(85,21));
			lblCodExtCurp.setIconInput(0);
			lblCodExtCurp.setText("Cod. Ext. :");
			pnlCodExtCurp.add(lblCodExtCurp, java.awt.BorderLayout.WEST);
			pnlCodExtCurp.add(getTxtCodExtCurp(), java.awt.BorderLayout.CENTER);
		}
		return pnlCodExtCurp;
	}
	/**
	 * This method initializes txtApellidoPadre	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtApellidoPadre() 
	{
		if (txtApellidoPadre == null)
		{
			txtApellidoPadre = new JAMInputText(50);
		}
		return txtApellidoPadre;
	}
	/**
	 * This method initializes txtApellidoMadre	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtApellidoMadre()
	{
		if (txtApellidoMadre == null)
		{
			txtApellidoMadre = new JAMInputText(50);
		}
		return txtApellidoMadre;
	}
	/**
	 * This method initializes txtNombres	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtNombres() {
		if (txtNombres == null)
		{
			txtNombres = new JAMInputText(50);
		}
		return txtNombres;
	}
	/**
	 * This method initializes txtSociedad	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtSociedad()
	{
		if (txtSociedad == null)
		{
			txtSociedad = new JAMInputText(100);//Define Size Solicitado
		}
		return txtSociedad;
	}
	/**
	 * This method initializes txtCalle	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCalle() 
	{
		if (txtCalle == null)
		{
			txtCalle = new JAMInputText(50);
			txtCalle.setPreferredSize(new java.awt.Dimension(250,21));
		}
		return txtCalle;
	}
	/**
	 * This method initializes txtNro	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtNro() 
	{
		if (txtNro == null)
		{
			txtNro = new JAMInputText(6);
			txtNro.setPreferredSize(new java.awt.Dimension(46,20));
		}
		return txtNro;
	}
	/**
	 * This method initializes txtNroInterior	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtNroInterior() 
	{
		if (txtNroInterior == null) 
		{
			txtNroInterior = new JAMInputText(50);
			txtNroInterior.setBounds(new java.awt.Rectangle(220,33,41,21));
		}
		return txtNroInterior;
	}
	/**
	 * This method initializes txtPiso	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtPiso() 
	{
		if (txtPiso == null) 
		{
			txtPiso = new JAMInputText(50);
			txtPiso.setBounds(new java.awt.Rectangle(390,30,41,21));
		}
		return txtPiso;
	}
	/**
	 * This method initializes txtTelefonos	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtTelefonos() 
	{
		if (txtTelefonos == null)
		{
			txtTelefonos = new JAMInputText(100);
		}
		return txtTelefonos;
	}
	/**
	 * This method initializes txtCorreos	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCorreos() 
	{
		if (txtCorreos == null) 
		{
			txtCorreos = new JAMInputText(100);
		}
		return txtCorreos;
	}
	/**
	 * This method initializes txtUsuario	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtUsuario() 
	{
		if (txtUsuario == null)
		{
			txtUsuario = new JAMInputText(10);
		}
		return txtUsuario;
	}
	/**
	 * This method initializes txtCurpRfc	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCurpRfc() 
	{
		if (txtCurpRfc == null) 
		{
			txtCurpRfc = new JAMInputText(6);
			txtCurpRfc.setEditable(false);
			// The RFC part of the CURP is read-only until double-clicked. Editing it is allowed
			// only while the natural-person tab is selected.
			txtCurpRfc.addMouseListener(new java.awt.event.MouseAdapter()
			{
				public void mouseClicked(java.awt.event.MouseEvent e) 
				{
					if(e.getClickCount() == 2)
					{
						if(tabEntidades.getSelectedIndex() == 0)
							txtCurpRfc.setEditable(true);
					}
				}
			});
			txtCurpRfc.addFocusListener(new java.awt.event.FocusAdapter() 
			{
				// Losing focus, Escape or Enter each return the field to read-only, so the manual
				// edit lasts for one focused visit.
				public void focusLost(java.awt.event.FocusEvent e) 
				{
					txtCurpRfc.setEditable(false);
				}
			});
			txtCurpRfc.addKeyListener(new java.awt.event.KeyAdapter() 
			{
				public void keyPressed(java.awt.event.KeyEvent e) 
				{
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE || e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
						txtCurpRfc.setEditable(false);
				}
			});
		}
		return txtCurpRfc;
	}
	/**
	 * This method initializes txtCurp	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCurp() 
	{
		if (txtCurp == null)
		{
			txtCurp = new JAMInputText(6);
			txtCurp.setPreferredSize(new java.awt.Dimension(60,21));
			// Each time the CURP middle part gains focus, txtCurpRfc is overwritten with the RFC
			// panel's current CURP prefix. That replaces any manual edit made through the
			// double-click.
			txtCurp.addFocusListener(new java.awt.event.FocusAdapter() 
			{
				public void focusGained(java.awt.event.FocusEvent e) 
				{
					txtCurpRfc.setText(pnlRFC.getCurpRfc());
				}
			});
		}
		return txtCurp;
	}	
	/**
	 * This method initializes txtCorreo	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCorreo() {
		if (txtCorreo == null) {
			txtCorreo = new JAMInputText(100);
		}
		return txtCorreo;
	}
	/**
	 * This method initializes txtCodExtCurp	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCodExtCurp() {
		if (txtCodExtCurp == null) {
			txtCodExtCurp = new JAMInputText(8);
			txtCodExtCurp.setPreferredSize(new java.awt.Dimension(100,21));
		}
		return txtCodExtCurp;
	}	
	/**
	 * This method initializes txtCurpPosFijo	
	 * 	
	 * @return JAMInputNumber	
	 */
	private JAMInputNumber getTxtCurpPosFijo()
	{
		if (txtCurpPosFijo == null)
		{
			txtCurpPosFijo = new JAMInputNumber(2, JAMInputNumber.JAMINT);
			txtCurpPosFijo.setPreferredSize(new java.awt.Dimension(50,21));			
			// The listener goes on the inner text component returned by retornaText(), because
			// focus lands there rather than on the wrapper.
			txtCurpPosFijo.retornaText().addFocusListener(new java.awt.event.FocusAdapter() 
			{
				public void focusGained(java.awt.event.FocusEvent e) 
				{
					try
					{
						pnlRFC.getValida();
					}
					catch (Exception e1)
					{
						// An RFC check failure here is only printed. rstValidaGets runs the same
						// check again on Acepta.
						e1.printStackTrace();
					}
				}
			});
		}
		return txtCurpPosFijo;
	}	
	/**
	 * This method initializes cboTipo	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboTipo() 
	{
		if (cboTipo == null)
		{
			cboTipo = new JAMCombo();
		}
		return cboTipo;
	}
	/**
	 * This method initializes cboGiro	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboGiro() 
	{
		if (cboGiro == null)
		{
			cboGiro = new JAMCombo();
		}
		return cboGiro;
	}
	/**
	 * This method initializes cboCargo	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboCargo()
	{
		if (cboCargo == null) 
		{
			cboCargo = new JAMCombo();
		}
		return cboCargo;
	}
	/**
	 * This method initializes cboNacionalidad	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboNacionalidad() 
	{
		if (cboNacionalidad == null) 
		{
			cboNacionalidad = new JAMCombo();
		}
		return cboNacionalidad;
	}
	/**
	 * This method initializes cboNacionalidadMoral	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboNacionalidadMoral() 
	{
		if (cboNacionalidadMoral == null)
		{
			cboNacionalidadMoral = new JAMCombo();
			cboNacionalidadMoral.setPreferredSize(new java.awt.Dimension(150,21));
		}
		return cboNacionalidadMoral;
	}
	/**
	 * This method initializes cboEstadoCivil	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboEstadoCivil() 
	{
		if (cboEstadoCivil == null)
		{
			cboEstadoCivil = new JAMCombo();
		}
		return cboEstadoCivil;
	}
	/**
	 * This method initializes cboSexo	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboSexo() 
	{
		if (cboSexo == null) 
		{
			cboSexo = new JAMCombo();
		}
		return cboSexo;
	}
	/**
	 * This method initializes datFechaNac	
	 * 	
	 * @return com.toedter.calendar.JDateChooser	
	 */
	private JDateChooser getDatFechaNac() 
	{
		if (datFechaNac == null) 
		{
			datFechaNac = new JDateChooser();
		}
		return datFechaNac;
	}
	/**
	 * This method initializes datFechaConstitucion	
	 * 	
	 * @return com.toedter.calendar.JDateChooser	
	 */
	private JDateChooser getDatFechaConstitucion()
	{
		if (datFechaConstitucion == null) 
		{
			datFechaConstitucion = new JDateChooser();
		}
		return datFechaConstitucion;
	}
	/**
	 * This method initializes chlAcceso	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChlAcceso()
	{
		if (chlAcceso == null) 
		{
			chlAcceso = new JCheckBox();
			chlAcceso.setForeground(java.awt.Color.red);
			chlAcceso.setText("No");
			chlAcceso.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Reacts to clicks. Programmatic setSelected calls do not reach this listener,
					// which is why RstLimpiaPantalla calls the handler itself.
					doEventChlIngreso();//Habilita o deshabilita el Cargo
				}
			});
		}
		return chlAcceso;
	}
	/**
	 * This method initializes chkDireccion	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkDireccion() 
	{
		if (chkDireccion == null) 
		{
			chkDireccion = new JCheckBox();
			chkDireccion.setText("No");
			chkDireccion.setForeground(java.awt.Color.red);
			chkDireccion.setPreferredSize(new java.awt.Dimension(55,21));
			chkDireccion.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					doEventChlDireccion();//Habilita o deshabilita el Domicilio
				}
			});
		}
		return chkDireccion;
	}
	/**
	 * This method initializes btoADCategoria	
	 * 	
	 * @return JAMButtonAcceso	
	 */
	private JAMButtonAcceso getBtoADCategoria()
	{
		if (btoADCategoria == null)
		{
			btoADCategoria = new JAMButtonAcceso();
			btoADCategoria.setPreferredSize(new java.awt.Dimension(42,21));
			// Opens the catalog form named by the string through JAMFormCall, with a busy cursor
			// on the button during the call.
			btoADCategoria.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					JAMCursor.setCursorOn(btoADCategoria);
					// Opens the SocSyst10 form for the category catalog. The combos here are not
					// reloaded afterwards.
					JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst10 [SO10]");
					JAMCursor.setCursorOff(btoADCategoria);
				}
			});
		}
		return btoADCategoria;
	}
	/**
	 * This method initializes btoADGiroSocial	
	 * 	
	 * @return JAMButtonAcceso	
	 */
	private JAMButtonAcceso getBtoADGiroSocial() 
	{
		if (btoADGiroSocial == null) 
		{
			btoADGiroSocial = new JAMButtonAcceso();
			btoADGiroSocial.setPreferredSize(new java.awt.Dimension(42,21));
			btoADGiroSocial.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					JAMCursor.setCursorOn(btoADGiroSocial);
					JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc.SocSyst10 [SG10]");
					JAMCursor.setCursorOff(btoADGiroSocial);
				}
			});
		}
		return btoADGiroSocial;
	}	
	/**
	 * This method initializes splMain	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getSplMain() 
	{
		if (splMain == null) 
		{
			splMain = new JSplitPane();
			splMain.setTopComponent(getTabEntidades());
			splMain.setBottomComponent(getTabDatos());
			// Vertical split: entity tabs on top, user and address tabs below. The one-touch
			// arrows let either half be collapsed.
			splMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
			splMain.setOneTouchExpandable(true);
			// The divider starts 188 pixels from the top, which gives the entity tabs that height.
			splMain.setDividerLocation(188);
		}
		return splMain;
	}
	/**
	 * This method initializes btoAcepta	
	 * 	
	 * @return JAMButtonAceptar	
	 */
	private JAMButtonAceptar getBtoAcepta() 
	{
		if (btoAcepta == null) 
		{
			btoAcepta = new JAMButtonAceptar();
			btoAcepta.setPreferredSize(new java.awt.Dimension(130,21));
			btoAcepta.setText("Acepta");
			btoAcepta.addActionListener(new java.awt.event.ActionListener()
			{				
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Save, clear the screen, reload the empty buffers, then notify listeners with
					// true. Any exception skips the remaining steps, so the screen keeps the typed
					// values for correction.
					try {
						EventoAceptaAltaUsuarios();
						RstLimpiaPantalla();
						RstRecuperaTroncal();
						notifySocUsua02WizardEvents(true);
					}
					catch(Exception Ex)
					{
						// Restores the cursor that EventoAceptaAltaUsuarios left busy on failure,
						// then shows the message. For validation errors that message is the
						// user-facing text built in rstValidaGets.
						JAMCursor.setCursorOff(objThis);
						JAMUtil.showDialog(Ex.getMessage());
					}
				}
			});
		}
		return btoAcepta;
	}
	/**
	 * This method initializes btoCancela	
	 * 	
	 * @return JAMButtonCancelar	
	 */
	private JAMButtonCancelar getBtoCancela() 
	{
		if (btoCancela == null)
		{
			btoCancela = new JAMButtonCancelar();
			btoCancela.setPreferredSize(new java.awt.Dimension(130,21));
			btoCancela.setText("Cancela");
			btoCancela.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Cancel writes nothing. It signals the host, clears the screen, drops any
					// buffered rows and notifies listeners with false.
					setTabEnabledAux(false);
					RstLimpiaPantalla();
					RstRecuperaTroncal();					
					notifySocUsua02WizardEvents(false);
				}
			});
		}
		return btoCancela;
	}	
	/**
	 * This method initializes tabEntidades	
	 * 	
	 * @return JAMTab	
	 */
	private JAMTab getTabEntidades() {
		if (tabEntidades == null) {
			tabEntidades = new JAMTab();
			tabEntidades.setPreferredSize(new java.awt.Dimension(620,230));
			tabEntidades.addTab("Personas Fisicas", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/PersonaFisica.png")), getPnlTabPFisicas());
			tabEntidades.addTab("Personas Morales", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/EntidadMoral.png")), getPnlTabPMorales());
			// Any tab switch clears the RFC and CURP inputs, because a document number typed for
			// one entity kind does not carry over to the other.
			tabEntidades.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					txtCodExtCurp.setText("");
					pnlRFC.setClear();
					txtCurp.setText("");
					txtCurpRfc.setText("");
					txtCurpPosFijo.setNumber(0);
					// Tab 0 puts the RFC panel in natural-person mode and enables the CURP inputs.
					// Tab 1 switches it to legal person and disables them, matching the CURP rule
					// in rstValidaGets that applies only to tab 0.
					if(tabEntidades.getSelectedIndex() == 0)
					{
						pnlRFC.setPersona(SocUsua02Rfc.PERSONA_FISICA);
						txtCurp.setEnabled(true);
						txtCurpPosFijo.setEnabled(true);
						lblCurp.setJamEnabled(true);
					}
					else
					{
						pnlRFC.setPersona(SocUsua02Rfc.PERSONA_MORAL);
						txtCurp.setEnabled(false);
						txtCurpPosFijo.setEnabled(false);
						lblCurp.setJamEnabled(false);
					}
				}
			});
		}
		return tabEntidades;
	}
	/**
	 * This method initializes tabDatos	
	 * 	
	 * @return JAMTab	
	 */
	private JAMTab getTabDatos()
	{
		if (tabDatos == null)
		{
			tabDatos = new JAMTab();
			// Tab index 0 is the user tab and index 1 the address tab. doEventChlDireccion enables
			// and selects tab 1 by that index.
			tabDatos.addTab("Usuario", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/icono_usuario.png")), getPnlTabUsuarios(), null);
			tabDatos.addTab("Domicilio", new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/domicilio.png")), getPnlTabDomicilios(), null);
		}
		return tabDatos;
	}	
}
