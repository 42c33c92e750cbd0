/*
 * Maintains system users in a Swing form. A grid lists users, and the Alta, Modi and Baja events
 * load one user's master row and cargo detail rows into input controls. On acceptance,
 * rstValidaGets checks the inputs, rstMuevePantallaARowset writes the controls back into the
 * rowsets, and rstGrabaTroncal saves both in one transaction. rstGrabaTroncal then adds, deletes
 * or modifies the matching account through JAMUtil, according to the "Accesa al Sistema" checkbox
 * and the stored SOCUSUA02_USUADB value. The ids idTroncal, idDetUsua and idDetCarg, the entity
 * mode cTipoEntidad and the two password snapshots are the state these steps pass between them.
 * Controls are built lazily by getter methods, and start fills every combo and the grid from one
 * batch of queries.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import mx.com.dorlavio.jambiometrix.EnrollmentDialogManos;
import mx.com.dorlavio.jambiometrix.VerificationDialog;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAcceso;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAccion;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Definicion de la clase SocUsua02 - Usuarios a Sistemas
 * 
 */
public class SocUsua02 extends JAMForm implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * Screen selectors for the rst* helpers. rstMueveRowsetAPantalla and rstLimpiaPantalla switch
	 * on this value and have a case only for SCR_ALL, so passing SCR_OTHER makes them do nothing.
	 */
	public static final int SCR_ALL=0;
	public static final int SCR_OTHER=1;
	
	/**
	 * Negative "no record" ids set by EventoAlta for a new user. NOTFOUND_TRONCAL (-1) also serves
	 * as the "nothing selected" id when combos are positioned, which is the same -1 that
	 * rstValidaGets tests as a literal.
	 */
	public static final int NOTFOUND_TRONCAL=-1;
	public static final int NOTFOUND_USUARIO=-2;
	public static final int NOTFOUND_CARGOS=-3;
	
	/**
	 * Kinds of access button. Each kind is given to a JAMButtonAcceso constructor, and ENF, ENM
	 * and CAR are also passed to JAMSeguForm(8, kind) to decide whether that button is shown.
	 */
	public static final int BTO_ACCESO_ENF=1;
	public static final int BTO_ACCESO_ENM=2;
	public static final int BTO_ACCESO_ORG=3;
	public static final int BTO_ACCESO_CAR=4;
	
	/**
	 * Values of cTipoEntidad. M selects the juridical-entity combo and F the physical one; the
	 * grid column SOCUSUA01_TIPO is compared with "M" in the same way when a row is loaded.
	 */
	public static final String CBO_JURIDICO = "M";
	public static final String CBO_FISICO = "F";
	
	private JPanel Container_Frm = null;
	private JPanel pnlEntidades = null;
	private JPanel pnlGridLayout1 = null;
	private JPanel pnlUsuarioClave = null;
	private JPanel pnlClave = null;
	private JPanel pnlCodigoClave = null;
	private JPanel pnlRepite = null;
	private JPanel pnlEstado = null;
	private JPanel pnlSeguridad = null;
	private JPanel pnlTipoUsuario = null;
	private JPanel pnlOrganigrama = null;
	private JPanel pnlGridLayout3 = null;
	private JPanel pnlCargoAdmin = null;
	private JPanel pnlAccesos = null;
	private JPanel pnlAccesoChat = null;
	
	
	
	private JPanel pnlBusqueda = null;
	private JAMLabel lblUsuario = null;
	private JAMLabel lblClave = null;
	private JAMLabel lblPassRep = null;
	private JAMLabel lblEstado = null;
	private JAMLabel lblCargo = null;
	private JAMLabel lblTipoUsuarios = null;
	private JAMLabel lblOrgani = null;
	private JAMLabel lblSeguridad = null;
	private JAMLabel lblUserDB = null;
	private JAMLabel lblCodExt = null;
	private JAMLabel lblModalidadChat = null;
	private JAMLabel lblBusqueda = null;
	
	private JAMInputText txtCodExt = null;
	private JAMInputText txtUsuario = null;
	private JAMInputText txtBusqueda = null;
	
	private JPasswordField txtPassword = null;
	private JPasswordField txtPasswordRep = null;
	
	private JAMCombo cboEstados = null;
	private JAMCombo cboSeguridad = null;
	private JAMCombo cboEntidadesFisicas = null;
	private JAMCombo cboEntidadesJuridicas = null;
	private JAMCombo cboCargos = null;
	private JAMCombo cboTipoUsuarios = null;
	private JAMCombo cboModalidadChat = null;
	private JAMComboTree cboTreeOrgani = null;
	
	/**
	 * Its text is kept at "Si" or "No" by its item listener, and rstGrabaTroncal tests that text
	 * rather than isSelected when it syncs the account, so the two labels must stay as they are.
	 */
	private JCheckBox chkActiva = null;
	
	
	
	private JAMButtonAcceso btoADEntFisica = null;
	private JAMButtonAcceso btoADEntMoral = null;
	private JAMButtonAcceso btoADCargos = null;
	private JAMButtonAcceso btoADOrga = null;
	
	private JToggleButton btoEntidades = null;
	private JAMButtonVe btoFiltrar = null;
	
	/**
	 * rstDetUsua holds the user's master row and rstDetCarg the cargo detail rows, of which only
	 * the first is used. rstUsuaDb holds SOCUSUA02_USUADB as loaded and is not touched by edits,
	 * so it keeps the pre-edit value. rstGrillaAll is the full grid result and rstGrillaVacio the
	 * grid columns filtered on id -1.
	 */
	private JAMRowSet rstDetUsua,rstDetCarg,rstUsuaDb,rstGrillaAll,rstGrillaVacio;
	
	/**
	 * idTroncal is the RELA_SOCUSUA01 entity id of the selected grid row, or NOTFOUND_TRONCAL
	 * while adding. idDetUsua and idDetCarg feed the load queries and become the ids written into
	 * new rows.
	 */
	private int idTroncal;
	private int idDetUsua;
	private int idDetCarg;
	
	/**
	 * Set to M or F by doEventBtoEntidades whenever the entity toggle changes.
	 */
	private String cTipoEntidad="F";
	/**
	 * cPassWord is filled only by rstValidaGets and written by rstMuevePantallaARowset, so
	 * validation must run before the screen is moved into the rowset. cPassWordAnt is the stored
	 * password captured at load time, used by rstGrabaTroncal to detect a change.
	 */
	private String cPassWord=null;
	private String cPassWordAnt="";
	/**
	 * logFlagHuboDetCargos is true when the loaded user had a cargo, and tells
	 * rstMuevePantallaARowset to delete that row if both combos are cleared. logFlagBaja is true
	 * only while EventoAceptaBaja saves, and selects the account-delete branch.
	 */
	private boolean logFlagHuboDetCargos=false;
	private boolean logFlagBaja=false;
	private JPanel pnlEmpresas = null;
	private JAMLabel lblEmpresas = null;
	private JAMCombo cboEmpresas = null;
	private JAMTab tabMain = null;
	private JPanel pnlDatos = null;
	private JPanel pnlCentro = null;
	private JAMButtonAccion btoHuellaDigitalTomar = null;
	private JPanel pnlSeguridadHuella = null;
	private JCheckBox chkAccesaConHuella = null;
	private JAMButtonVe btoHuellaDigitalPrueba = null;
	
	/**
	 * Every constructor passes its window options to JAMForm and then runs initialize, so all the
	 * forms get the same layout and data loading.
	 */
	public SocUsua02(){
		initialize();
	}
	
	public SocUsua02(String title) {
		super(title);
		initialize();
	}

	public SocUsua02(String title, boolean resizable) {
		super(title, resizable);
		initialize();
	}

	public SocUsua02(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		initialize();
	}

	public SocUsua02(String title, boolean resizable, boolean closable,
			boolean maximizable) {
		super(title, resizable, closable, maximizable);
		initialize();
	}

	public SocUsua02(String title, boolean resizable, boolean closable,
			boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}

	/**
	 * setClass receives getContainer_Frm(), whose getters create every control placed in the
	 * layout. The two entity combos and their access buttons are not placed until
	 * doEventBtoEntidades adds them, so they are created here; start would otherwise call setModel
	 * on null combos.
	 */
	private void initialize(){
		
		setSize(97, 96);
	    setClass(this, 0, getContainer_Frm());    
		setButtonSetupDefault();
		getCboEntidadesFisicas();
		getCboEntidadesJuridicas();
		getBtoADEntFisica();
		getBtoADEntMoral();
		start();
	}

	/**
	 * Loads all lookup data once: combo models, the entity combos and the user grid. It then
	 * applies the access-panel permission and adds the search bar to the form header.
	 */
	public void start(){
		JAMRowSet[] arrRst;
		
		try {
			// A single getRowSets call runs all nine queries, and arrRst[i] answers arrSql[i].
			// Inserting or reordering a query means updating every index used below.
			String[] arrSql=new String[9];
			arrSql[0]="SELECT * FROM GRID_USUARIOS";
	        arrSql[1]="SELECT ID_SOCSYST10, SOCSYST10_FILTRO_DES FROM SOCSYST10_TBL_LISTAESTADOS WHERE SOCSYST10_FILTRO_COD = 'ES10'";
	        arrSql[2]="SELECT ID_SOCWFLO02, SOCWFLO02_DESCRI FROM SOCWFLO02_TBL_CARGOS";
			arrSql[3]="SELECT * FROM CBO_TIPOSUSUARIOS";
			arrSql[4]="SELECT SOCSYST06_NIVEL, SOCSYST06_DESCRI FROM CBO_SEGURIDAD";
			arrSql[5]="SELECT * FROM VW_SOCWFLO01_ORDER(-1)";
			arrSql[6]="SELECT * FROM CBO_CHATACCESOS";
            // Same columns as the grid query, restricted to ID_SOCUSUA02 = -1. It is kept as
            // rstGrillaVacio and handed to the search filter along with the full rowset.
            arrSql[7]="SELECT * FROM GRID_USUARIOS WHERE ID_SOCUSUA02 = -1";
            arrSql[8]="SELECT * FROM CBO_CLIENTES_EMPRESAS";
           
            
			arrRst=JAMClienteDB.getRowSets(arrSql);
			
			// Each JAMComboView takes the source rowset, the id column that positionById and getId
			// work with, and the column shown to the user.
			cboEstados.setModel(new JAMComboView(arrRst[1],"ID_SOCSYST10","SOCSYST10_FILTRO_DES",true));
        	cboCargos.setModel(new JAMComboView(arrRst[2],"ID_SOCWFLO02","SOCWFLO02_DESCRI",true));
			cboTipoUsuarios.setModel(new JAMComboView(arrRst[3],"ID_SOCSYST10","DESCRIPCION",true));
			cboSeguridad.setModel(new JAMComboView(arrRst[4],"SOCSYST06_NIVEL","SOCSYST06_DESCRI",true));
        	// The organigram tree is built from the row id ID_SOCWFLO01 and the parent link
        	// RELA_SOCWFLO01, with SOCWFLO01_DESCRI as the node text.
        	cboTreeOrgani.SetModel(new JAMHierarchicalView("Organigrama","ID_SOCWFLO01","RELA_SOCWFLO01","SOCWFLO01_DESCRI",arrRst[5]));
        	cboModalidadChat.setModel(new JAMComboView(arrRst[6],"ID_SOCSYST10","SOCSYST10_FILTRO_DES",true));
        	cboEmpresas.setModel(new JAMComboView(arrRst[8],"ID_SOCSYST01","ENTIDAD",true));
        	
        	// The entity combos are filled by their own queries, ordered by the displayed name.
        	rstCboEntidadFisicas();
			rstCboEntidadJuridicas();
			
			rstGrillaVacio=arrRst[7];
			
			// The full grid rowset is kept in rstGrillaAll, because an empty search reloads the
			// grid from it.
			rstCargaGrillaPrincipal((rstGrillaAll=arrRst[0]));
         	
			// The result of JAMSeguForm(11) decides whether the controls in pnlAccesos (the
			// system-access checkbox and chat mode) are enabled.
			JAMUtil.JAMEnabledComponents(pnlAccesos,JAMSeguForm(11));
			
			this.addCabPanel(getPnlBusqueda());
			
		} catch (Exception ex) {	
			// Any failure while loading shows the message and closes the form, so the form is
			// never left open with unfilled combos.
			showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			dispose();
		}
	}
	
	/**
	 * Loads the selected grid row for editing. The three ids come from the search rowset, and the
	 * user data is then read fresh from the database by those ids.
	 */
	@Override
	public void EventoModi(ButtonPressedEvent e) throws Exception {
			// Recuperadatos
			// Fila de Grilla para usar en troncal
			JAMValidaVista("Debe elegir una fila de la grilla");
			// RELA_SOCUSUA01 is the entity id. Because it is not NOTFOUND_TRONCAL,
			// rstMueveRowsetAPantalla restores the entity combo, and rstGrabaTroncal treats the
			// save as an edit.
			idTroncal=getSearchRowset().getInt("RELA_SOCUSUA01");
			idDetUsua=getSearchRowset().getInt("ID_SOCUSUA02");
			idDetCarg=getSearchRowset().getInt("ID_SOCWFLO03");
			rstRecuperaTroncal(SCR_ALL);
			// Muevo Informacion de Rowset a Pantalla
			rstLimpiaPantalla(SCR_ALL);
			rstMueveRowsetAPantalla(SCR_ALL);
			// The user name is locked while editing, because the duplicate-name check runs only in
			// EventoAceptaAlta.
			txtUsuario.setEditable(false);
	}

	
	@Override
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		// The three sentinels make rstRecuperaTroncal query id -2. The rowsets it returns still
		// carry the table columns for the moveToInsertRow that follows on acceptance.
		idTroncal=NOTFOUND_TRONCAL;
		idDetUsua=NOTFOUND_USUARIO;
		idDetCarg=NOTFOUND_CARGOS;
		logFlagHuboDetCargos=false;
		// Recupero datos
		rstRecuperaTroncal(SCR_ALL);
		// Limpio Pantalla
		rstLimpiaPantalla(SCR_ALL);
		// SCR_OTHER matches no case in rstMueveRowsetAPantalla, so nothing is copied and the
		// cleared form stays empty for the new user.
		rstMueveRowsetAPantalla(SCR_OTHER);
		// The name can be typed only in this mode; EventoAceptaAlta rejects it if
		// JAMValidaUsuarioSecurity reports that it already exists.
		txtUsuario.setEditable(true);
	}

	@Override
	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		// Deletion first loads and shows the user exactly as an edit would. This sets the ids and
		// rowsets that EventoAceptaBaja deletes from.
		EventoModi(e);
	}

	@Override
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {
		
	}

	@Override
	public void EventoInforme(ButtonPressedEvent e) throws Exception {
		
	}

	@Override
	public void EventoReporte(ButtonPressedEvent e) throws Exception {
		
	}

	@Override
	public void EventoErrorAltBajaModi() throws Exception {
	
	}

	@Override
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		// Rejects a name that already exists before anything is validated or written. setCancel
		// keeps the form in add mode so the name can be changed.
		if (JAMUtil.JAMValidaUsuarioSecurity(txtUsuario.getText())){
			JAMUtil.showDialog("Ese usuario ya existe, intente con otro nombre.");
			e.setCancel(true);
			return;
		}
		// Valido Modificaciones
		rstValidaGets(SCR_ALL);
		// Agrego Fila
		rstDetUsua.moveToInsertRow();
		// Grabo Rowset 
		rstMuevePantallaARowset(SCR_ALL);
		// Inserto Fila
		rstDetUsua.insertRow();
		// Returns the cursor from the insert row to the current row before saving. Any exception
		// from rstValidaGets, above, stops the method before the row is inserted.
		rstDetUsua.moveToCurrentRow();
		// Grabo en DB
		rstGrabaTroncal(SCR_ALL);
	}

	/**
	 * Edit acceptance, in the order validate, copy the controls into the current rowset rows,
	 * updateRow, save. Validation must come first because it sets cPassWord.
	 */
	@Override
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		// Valido Modificaciones
		rstValidaGets(SCR_ALL);
		// Posiciono en la fila actual
		rstDetUsua.moveToCurrentRow();
		// Grabo Rowset 
		rstMuevePantallaARowset(SCR_ALL);
		// Actualizo Fila
		rstDetUsua.updateRow();
		// Grabo en DB
		rstGrabaTroncal(SCR_ALL);
	}

	@Override
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
		// The row is only marked deleted in the rowset; the transaction in rstGrabaTroncal applies
		// it.
		rstDetUsua.deleteRow();
		logFlagBaja=true;
		// logFlagBaja makes rstGrabaTroncal delete the account when SOCUSUA02_USUADB was 1. The
		// finally block clears it even if the save throws, so a later save does not take the
		// delete branch.
		try {
			rstGrabaTroncal(SCR_ALL);
		} finally {
			logFlagBaja=false;
		}
	}

	@Override
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {
		
		
	}

	@Override
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
		
	}

	@Override
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {
		
	}


	@Override
	public void EventoCancela() {
	
		
	}

	@Override
	public void EventoErrorCancelaAcepta() throws Exception {
		// Discards pending changes on all three rowsets and reloads them from the database for the
		// current idDetUsua. The form then works on stored data again.
		rstDetCarg.cancelIDModifications();
		rstDetUsua.cancelIDModifications();
		rstUsuaDb.cancelIDModifications();
		
		rstRecuperaTroncal(SCR_ALL);
		
		rstDetUsua.first();
		rstUsuaDb.first();
		
		// A user with no cargo has an empty detail rowset, so first() is called only when rows
		// exist.
		if (rstDetCarg.getRowcount()!=0){
			rstDetCarg.first();
		}
	}
	
	/**
	 * Runs three queries keyed on idDetUsua and replaces the three working rowsets with the
	 * results. With a sentinel id such as -2, the results give the column layout for inserts.
	 */
	public void rstRecuperaTroncal(int argIntFlag) throws Exception{
		String[] arrSqls=new String[3];
		JAMRowSet rst[];
		
		arrSqls[0]= "SELECT " + 
							"RELA_SOCSYST01, " + 
							"RELA_SOCUSUA01," + 
							"RELA_SOCSYST10_ACTIVO," + 
							"RELA_SOCSYST10_TIPO, " +
							"SOCUSUA02_CODEXT, "+ 
							"ID_SOCUSUA02," + 
							"SOCUSUA02_USUARIO," +
							"SOCUSUA02_PASSWORD, " + 
							"SOCUSUA02_NIVELSEG, "+ 
							"RELA_SOCSYST10_CHAT, " +
							"SOCUSUA02_ACCESAHD, "+
							"SOCUSUA02_USUADB " +
					"FROM SOCUSUA02_MAE_USUARIOS " +
					"WHERE ID_SOCUSUA02 = " + idDetUsua;
		
		// The INVL calls give 0 when a reference is missing. rstMueveRowsetAPantalla treats
		// RELA_SOCWFLO02 = 0 as "no cargo".
		arrSqls[1]= "SELECT " + 
							"INVL(RELA_SOCWFLO01,0) RELA_SOCWFLO01, " + 
							"INVL(RELA_SOCWFLO02,0) RELA_SOCWFLO02, " + 
							"RELA_SOCUSUA02, " +
							"ID_SOCWFLO03 " +
				"FROM SOCWFLO03_MOV_USUARIOS " +
				"WHERE RELA_SOCUSUA02 = " + idDetUsua;
		
		// The access flag is read into its own rowset, so the value as loaded survives after
		// rstMuevePantallaARowset overwrites the same column in rstDetUsua.
		arrSqls[2]= "SELECT SOCUSUA02_USUADB " +
					"FROM SOCUSUA02_MAE_USUARIOS " +
					"WHERE ID_SOCUSUA02 = " + idDetUsua;
		
		rst=JAMClienteDB.getRowSets(arrSqls);
		rstDetUsua=rst[0];
		rstDetCarg=rst[1];
		rstUsuaDb=rst[2];
	}
	/**
	 * Saves the user and cargo rowsets in one transaction, then makes the account match the access
	 * checkbox, and finally refreshes the selection grid. It expects rstMuevePantallaARowset to
	 * have run, since it reads the updated password from rstDetUsua.
	 */
	public void rstGrabaTroncal(int argIntFlag) throws Exception{
		JAMDataActionsGroup write;
		
		// Actualiza basada en Rowset y luego el usuario del sistema JAM
		write= new JAMDataActionsGroup();
		// Each descriptor names the action and the rowset's key column. The detail's second entry
		// names the ITEMS header and its RELA_SOCUSUA02 column, which links the cargo rows to the
		// user row.
		write.addAction(rstDetUsua,new String[]{"NAME=ITEMS;ID_SOCUSUA02"});
		write.addAction(rstDetCarg,new String[]{"NAME=ITEMS2;ID_SOCWFLO03","HEADER=ITEMS;RELA_SOCUSUA02"});
		
		// The database write comes before any account call. If the transaction throws, none of the
		// doUsers methods run.
		JAMClienteDB.setTransaction(write);
		boolean flag = false;
		String[] arrSql = new String[1];
		String cDescri01;
		String cDescri02;
		
		// The account calls take the typed password trimmed of surrounding spaces.
		String cPass = new String(txtPassword.getPassword()).trim();
		
	        // Account descriptions come from the cargo and organigram texts when a cargo is
	        // chosen; otherwise they come from the user-type text with an empty second
	        // description.
	        if (cboCargos.getDescription() != null) {
	            cDescri01 = cboCargos.getDescription().trim();
	            cDescri02 = cboTreeOrgani.GetDescription().trim();
	        } else {
	            cDescri01 = cboTipoUsuarios.getDescription().trim();
	            cDescri02 = "";
	        }
	      
	        // Deleting removes the account only when the stored flag was 1. For example, a user
	        // saved with the checkbox "No" has flag 0, so only the database row is deleted.
	        if (logFlagBaja) {
	            if (rstUsuaDb.getInt("SOCUSUA02_USUADB") == 1)
	                JAMUtil.doUsersDel(txtUsuario.getText().trim());
	        } else {
	            // A new user, marked by idTroncal = -1, gets an account only when the checkbox
	            // reads "Si".
	            if (idTroncal == NOTFOUND_TRONCAL && chkActiva.getText().trim().equalsIgnoreCase("Si")) {
	                JAMUtil.doUsersAdd(txtUsuario.getText().trim(), cPass.trim(), cDescri01, cDescri02);
	            } else {
	                if (getLastButtonPressed() == BTO_ALTA) {
	                    if (chkActiva.getText().trim().equalsIgnoreCase("Si")) {
	                        JAMUtil.doUsersAdd(txtUsuario.getText().trim(), cPass, cDescri01, cDescri02);
	                    }
	                } else {
	                    // When editing, the pre-edit flag from rstUsuaDb is compared with the
	                    // checkbox. A flag of 0 with "Si" adds the account, and a flag of 1 with
	                    // "No" deletes it.
	                    if (rstUsuaDb.getInt("SOCUSUA02_USUADB") == 0 && chkActiva.getText().trim().equalsIgnoreCase("Si")) {
	                        JAMUtil.doUsersAdd(txtUsuario.getText().trim(), cPass, cDescri01, cDescri02);
	                    } else {
	                        if (rstUsuaDb.getInt("SOCUSUA02_USUADB") == 1 && chkActiva.getText().trim().equalsIgnoreCase("No")) {
	                            JAMUtil.doUsersDel(txtUsuario.getText().trim());
	                        } else {
	                            // With a flag of 1 and the checkbox still "Si", the account is
	                            // modified only when the saved password differs from cPassWordAnt.
	                            // For example, a change from "abc" to "xyz" calls doUsersMod,
	                            // while an unchanged password makes no account call.
	                            if (rstUsuaDb.getInt("SOCUSUA02_USUADB") == 1 && !rstDetUsua.getString("SOCUSUA02_PASSWORD").trim().equals(cPassWordAnt)) {
	                                JAMUtil.doUsersMod(txtUsuario.getText().trim(), cPass.trim(), cDescri01, cDescri02);
	                            }
	                        }
	                    }
	                }
	            }
	        }
		
		if (flag) {
			
			JAMRowSet[] arrRowSet = JAMClienteDB.getRowSets(arrSql);
			JAMRowSet rstTemp = arrRowSet[0];
			rstTemp.first();
			
			if(rstTemp.getInt("OK") != 0){
				showDialog("No se ha podido actualizar el usuario Systema/Db");
			} else{
				if (txtUsuario.getText().trim().equalsIgnoreCase(JAMLibKernel.ParamJAMUsersyst)){
					JAMLibKernel.ParamJAMUserpass = cPass.trim();
				}
			}
		}
		
		// The grid is refreshed after every save so it shows the added, changed or removed user.
		getSelectionGrid().refreshData();
	}
	
	/**
	 * Copies the loaded rowsets into the controls for SCR_ALL and does nothing for any other flag.
	 * It expects rstRecuperaTroncal to have just loaded rstDetUsua, rstUsuaDb and rstDetCarg.
	 */
	public void rstMueveRowsetAPantalla(int argIntFlag) throws Exception {
	    switch (argIntFlag) {
	        case SCR_ALL:
	            rstDetUsua.first();
	            rstUsuaDb.first();
	            //Cargo Combo de entidades segun corresponda
	            if (idTroncal != NOTFOUND_TRONCAL){
	                // The entity type and id come from the selected grid row, not from rstDetUsua.
	                // This is why the block runs only when editing an existing row.
	                if(getSearchRowset().getString("SOCUSUA01_TIPO").equalsIgnoreCase("M")){
	                    btoEntidades.setSelected(true);
	                    // setSelected fires the item listener only when the state actually
	                    // changes, so doEventBtoEntidades is called directly to guarantee the
	                    // matching combo is in the panel.
	                    doEventBtoEntidades();
	                    cboEntidadesJuridicas.positionById(getSearchRowset().getInt("RELA_SOCUSUA01"));
	                } else {
	                    btoEntidades.setSelected(false);
	                    doEventBtoEntidades();
	                    cboEntidadesFisicas.positionById(getSearchRowset().getInt("RELA_SOCUSUA01"));
	                }
	            }
	            // Mueve el rowset hacia pantalla
	            cPassWordAnt=rstDetUsua.getString("SOCUSUA02_PASSWORD");
	            // Both password fields receive the stored value, so rstValidaGets' equality check
	            // passes unless one of them is edited.
	            txtUsuario.setText(rstDetUsua.getString("SOCUSUA02_USUARIO"));
	            txtPassword.setText(rstDetUsua.getString("SOCUSUA02_PASSWORD"));
	            txtPasswordRep.setText(rstDetUsua.getString("SOCUSUA02_PASSWORD"));
	            txtCodExt.setText(rstDetUsua.getString("SOCUSUA02_CODEXT"));
	            cboEstados.positionById(rstDetUsua.getInt("RELA_SOCSYST10_ACTIVO"));
	            cboTipoUsuarios.positionById(rstDetUsua.getInt("RELA_SOCSYST10_TIPO"));
	            cboSeguridad.positionById(rstDetUsua.getInt("SOCUSUA02_NIVELSEG"));
	            // The checkbox is set from the pre-edit flag. Its listener then updates the Si/No
	            // text that rstGrabaTroncal reads.
	            chkActiva.setSelected(JAMUtil.JAMConvBoolean(rstUsuaDb.getInt("SOCUSUA02_USUADB")));
	            chkAccesaConHuella.setSelected(JAMUtil.JAMConvBoolean(rstDetUsua.getInt("SOCUSUA02_ACCESAHD")));
	            cboModalidadChat.positionById(rstDetUsua.getInt("RELA_SOCSYST10_CHAT"));
	            cboEmpresas.positionById(rstDetUsua.getInt("RELA_SOCSYST01"));
	            
	            // Cargo state is reset before the detail is read, so a user without a cargo shows
	            // both combos empty and logFlagHuboDetCargos false.
	            logFlagHuboDetCargos = false;
	            cboCargos.positionById(NOTFOUND_TRONCAL);
	            cboTreeOrgani.positionById(NOTFOUND_TRONCAL);
	            
	            if(rstDetCarg.getRowcount() != 0){
	                rstDetCarg.first();
	                // RELA_SOCWFLO02 = 0 (a missing reference, mapped by INVL) counts as no cargo,
	                // so a detail row with that value is left unflagged.
	                if(rstDetCarg.getInt("RELA_SOCWFLO02") != 0){
	                    logFlagHuboDetCargos = true;
	                    cboCargos.positionById(rstDetCarg.getInt("RELA_SOCWFLO02"));
	                    cboTreeOrgani.positionById(rstDetCarg.getInt("RELA_SOCWFLO01"));                 
	                }
	            } else {
	                // With no detail row, a cargo chosen later is inserted with ID_SOCWFLO03 =
	                // NOTFOUND_CARGOS (-3).
	                idDetCarg = NOTFOUND_CARGOS;
	            }
	            
	            break;
	    }
	}

	/**
	 * Writes the controls into the current or insert row of rstDetUsua, and inserts, updates or
	 * deletes the single cargo detail row. The caller must already have positioned rstDetUsua and
	 * run rstValidaGets.
	 */
	public void rstMuevePantallaARowset(int argIntFlag) throws Exception{
		//Datos Usuarios
		if(idTroncal == NOTFOUND_TRONCAL){
			// A new user's row gets idDetUsua, which EventoAlta set to NOTFOUND_USUARIO (-2), as
			// ID_SOCUSUA02.
			rstDetUsua.updateInt("ID_SOCUSUA02",idDetUsua);
		}
		
		// The entity id is taken from whichever combo the toggle currently shows, as recorded in
		// cTipoEntidad.
		if (cTipoEntidad.equalsIgnoreCase(CBO_FISICO)){
			rstDetUsua.updateInt("RELA_SOCUSUA01",cboEntidadesFisicas.getId());
		} else {
			rstDetUsua.updateInt("RELA_SOCUSUA01",cboEntidadesJuridicas.getId());
		}
		
		rstDetUsua.updateInt("RELA_SOCSYST10_TIPO",cboTipoUsuarios.getId());
		rstDetUsua.updateInt("RELA_SOCSYST10_ACTIVO",cboEstados.getId());
		rstDetUsua.updateInt("SOCUSUA02_NIVELSEG",cboSeguridad.getId());
		rstDetUsua.updateIntCombo("RELA_SOCSYST10_CHAT",cboModalidadChat.getId());
		rstDetUsua.updateIntCombo("RELA_SOCSYST01",cboEmpresas.getId());
		
		// The name is stored in upper case, so "admin" is saved as "ADMIN".
		rstDetUsua.updateString("SOCUSUA02_USUARIO",txtUsuario.getText().toUpperCase());
		// cPassWord holds the value read by rstValidaGets, not a fresh read of the field.
		rstDetUsua.updateString("SOCUSUA02_PASSWORD",cPassWord);
		rstDetUsua.updateString("SOCUSUA02_CODEXT",txtCodExt.getText());
		rstDetUsua.updateInt("SOCUSUA02_USUADB",JAMUtil.JAMConvBoolean(chkActiva.isSelected()));
		rstDetUsua.updateInt("SOCUSUA02_ACCESAHD",JAMUtil.JAMConvBoolean(chkAccesaConHuella.isSelected()));
		
		// DetalleCargo
		if(cboCargos.getId()!=NOTFOUND_TRONCAL && cboTreeOrgani.getId()!=NOTFOUND_TRONCAL){
			// With both combos chosen, a user without a detail row gets a new one keyed by
			// idDetCarg, and an existing first row is updated. With neither chosen and a detail
			// previously loaded, that row is deleted. A single chosen combo never gets here,
			// because rstValidaGets rejects it.
			if (rstDetCarg.getRowcount()==0){
				 rstDetCarg.moveToInsertRow();
				 rstDetCarg.updateInt("ID_SOCWFLO03",idDetCarg);
				 rstDetCarg.updateInt("RELA_SOCUSUA02",idDetUsua);
				 rstDetCarg.updateInt("RELA_SOCWFLO01",cboTreeOrgani.getId());
				 rstDetCarg.updateInt("RELA_SOCWFLO02",cboCargos.getId());
				 rstDetCarg.insertRow();
				 rstDetCarg.moveToCurrentRow();
			} else {
				rstDetCarg.first();			
				rstDetCarg.moveToCurrentRow();
				rstDetCarg.updateInt("RELA_SOCUSUA02",idDetUsua);
				rstDetCarg.updateInt("RELA_SOCWFLO01",cboTreeOrgani.getId());
				rstDetCarg.updateInt("RELA_SOCWFLO02",cboCargos.getId());
				rstDetCarg.updateRow();
			}
		} else {
			if(logFlagHuboDetCargos){
				rstDetCarg.first();	
				rstDetCarg.deleteRow();
			}
		}
		// Asocio el Formulario a la empresa del usuario (0 si no tiene).
	    JAMLibKernel.setIdSocSyst01(cboEmpresas.getId()<=0? 0 : cboEmpresas.getId());
	}
	
	/**
	 * Resets the input controls for SCR_ALL. EventoModi and EventoAlta call it before filling or
	 * leaving the form.
	 */
	public void rstLimpiaPantalla(int argIntFlag) {
		switch(argIntFlag){
			case SCR_ALL:
			txtUsuario.setText("");
			txtCodExt.setText("");
			txtPassword.setText("");
			txtPasswordRep.setText("");
			cboEstados.positionById(NOTFOUND_TRONCAL);
			// Resetting the toggle and calling doEventBtoEntidades puts the physical-entity combo
			// back and sets cTipoEntidad to F.
			btoEntidades.setSelected(false);
			doEventBtoEntidades();
			cboEntidadesFisicas.positionById(NOTFOUND_TRONCAL);
			cboEntidadesJuridicas.positionById(-1);
			cboCargos.positionById(NOTFOUND_TRONCAL);
			cboTipoUsuarios.positionById(NOTFOUND_TRONCAL);  
			cboTreeOrgani.positionById(NOTFOUND_TRONCAL);
			cboSeguridad.positionById(NOTFOUND_TRONCAL);
			// Unchecking triggers the listener, which sets the text to "No" if the box had been
			// checked.
			chkActiva.setSelected(false);
			// This can only show the cargo access button, never hide it.
			VisibleBotonesdeAcceso(btoADCargos, BTO_ACCESO_CAR);
			break;
		}
	}
	
	/**
	 * Checks the form and throws an Exception with a user-facing message at the first failure; it
	 * returns true only when every rule passes. As a side effect it stores the typed password in
	 * cPassWord for rstMuevePantallaARowset.
	 */
	public boolean rstValidaGets(int argIntFlag) throws Exception{
		cPassWord=new String(txtPassword.getPassword());
		String cPassWordRep=new String(txtPasswordRep.getPassword());
		
		// The comparison is exact: "abc" against "abc " fails even though the blank check below
		// trims.
		if (!cPassWord.equals(cPassWordRep)){
			throw new Exception("Debe coincidir el clave con su repeticion");
		}
		
		// Vector con todos los controles a validar no numericos
		String[][] aGetInputTexto = {
				{ txtUsuario.getText().trim(), lblUsuario.getText().trim()},
				{ cPassWord.trim(), lblClave.getText().trim()} 
		};
		// Reviso Textos
		for (int i = 0; i < aGetInputTexto.length; i++) {
			// Values are trimmed first, so a name of only spaces counts as missing.
			if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
				throw new Exception("Debe ingresar el campo " + aGetInputTexto[i][1] + " solicitado");
			}
		}
		
		// Vector con todos los combos a validar
		int[] aGetInputComboInt = new int[2];
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];
		
		aGetInputComboInt[0]=cboTipoUsuarios.getId();
		aGetInputComboStr[0]=lblTipoUsuarios.getText().trim();
		
		// The entity combo checked is the one matching the current toggle mode, and the message
		// uses the toggle's label.
		if (cTipoEntidad.equalsIgnoreCase(CBO_FISICO)){
			aGetInputComboInt[1]=cboEntidadesFisicas.getId();
			aGetInputComboStr[1]=btoEntidades.getText().trim();
		} else {
			aGetInputComboInt[1]=cboEntidadesJuridicas.getId();
			aGetInputComboStr[1]=btoEntidades.getText().trim();
		};
		
		// Reviso Combos - Todos deben ser distintos a -1
		for (int i = 0; i < aGetInputComboInt.length; i++) {
			// -1 is the "nothing selected" id that rstLimpiaPantalla positions the combos to.
			if (aGetInputComboInt[i] == -1) {
				throw new Exception("Debe seleccionar el combo " + aGetInputComboStr[i] + " solicitado");
			}
		}
		
		// Organigram unit and cargo must both be chosen or both be empty. For example, cargo 7
		// with unit -1 throws, while -1 with -1 passes and means the user has no cargo.
		if(((cboTreeOrgani.getId()==-1 && cboCargos.getId()==-1)) || (cboTreeOrgani.getId()!=-1 && cboCargos.getId()!=-1)){	
			return true;
		} else{	
			throw new Exception("Debe seleccionar el cargo y unidad organica. Los dos deben ingresarse");
		}
	}
	/**
	 * Loads the physical-entity list and shows NOMBRE_COMPLETO keyed by ID_SOCUSUA01.
	 */
	private void rstCboEntidadFisicas() throws Exception{
		JAMRowSet RwEntFisicas = JAMClienteDB.getRowSets(new String[]{"SELECT NOMBRE_COMPLETO, ID_SOCUSUA01 FROM VR_SOCUSUA30 ORDER BY 1"})[0];
		cboEntidadesFisicas.setModel(new JAMComboView(RwEntFisicas,"ID_SOCUSUA01","nombre_completo"));
	}
	/**
	 * Loads the juridical-entity list, shown by DESCRIPCION and keyed by ID_SOCUSUA01.
	 */
	private void rstCboEntidadJuridicas() throws Exception{
		JAMRowSet RwEntJuridicas = JAMClienteDB.getRowSets(new String[]{"SELECT DESCRIPCION, ID_SOCUSUA01 FROM VR_SOCUSUA20 ORDER BY 1"})[0];
		cboEntidadesJuridicas.setModel(new JAMComboView(RwEntJuridicas,"ID_SOCUSUA01","DESCRIPCION"));
	}
	/**
	 * Swaps the entity panel between the physical and juridical combo, with its access button, to
	 * match the toggle, and records the mode in cTipoEntidad.
	 */
	private void doEventBtoEntidades(){
		// paso is 1 when the toggle is selected, which means juridical entities.
		int paso = JAMUtil.JAMConvBoolean(btoEntidades.getSelectedObjects());
		
		// All four components are removed before one pair is added back, so repeated calls never
		// leave both combos in the panel.
		pnlEntidades.remove(cboEntidadesFisicas);
		pnlEntidades.remove(cboEntidadesJuridicas);
		pnlEntidades.remove(btoADEntFisica);
		pnlEntidades.remove(btoADEntMoral);
		
		// When the toggle is selected, the juridical combo and its button fill the panel's centre
		// and east; otherwise the physical pair does.
		if(paso==1){
			cTipoEntidad=CBO_JURIDICO;
			btoEntidades.setText("Entidades Morales");
			pnlEntidades.add(getCboEntidadesJuridicas(), BorderLayout.CENTER );
			pnlEntidades.add(getBtoADEntMoral(), BorderLayout.EAST);
		} else {
			cTipoEntidad=CBO_FISICO;
			btoEntidades.setText("Entidades Fisica");
			pnlEntidades.add(getCboEntidadesFisicas(), BorderLayout.CENTER);
			pnlEntidades.add(getBtoADEntFisica(), BorderLayout.EAST);
		}
		
		// Fuerza el repintado del formulario
		this.setLocation(getX()+1,getY()+1);
		this.setLocation(getX()-1,getY()-1);
	}
	
	/**
	 * Shows the given button when JAMSeguForm(8, kind) allows it, and leaves its visibility
	 * unchanged otherwise.
	 */
	private void VisibleBotonesdeAcceso(JButton argBoton,int TipoBoton){	
		if(JAMSeguForm(8, TipoBoton)){
			argBoton.setVisible(true);
		}
	}

	/**
	 * Installs the given rowset as the grid's sorted view, sorted by user name, with only five
	 * columns visible and renamed.
	 */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet){
        try {
            getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));

            // Every column is hidden first, so any extra columns in the rowset stay hidden unless
            // they are listed below.
            getSelectionGrid().setAllColumnsVisible(false);

            getSelectionGrid().addSortKey("SOCUSUA02_USUARIO");

            getSelectionGrid().getColumn("TIPOUSUARIO").setHeader("Tipo Usuarios");
            getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setHeader("Usuarios");
            getSelectionGrid().getColumn("SOCUSUA01_TIPO").setHeader("Tipo Entidades");
            getSelectionGrid().getColumn("ENTIDAD").setHeader("Entidades");
            getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES1").setHeader("Estado");

            getSelectionGrid().getColumn("TIPOUSUARIO").setVisible(true);
            getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setVisible(true);
            getSelectionGrid().getColumn("SOCUSUA01_TIPO").setVisible(true);
            getSelectionGrid().getColumn("ENTIDAD").setVisible(true);
            getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES1").setVisible(true);

            getSelectionGrid().adjustcolumnWidht();
            getSelectionGrid().repaint();
        } catch (Exception ex) {
            // Errors are shown and not rethrown, so start and the search handlers carry on with
            // whatever the grid last displayed.
            JAMUtil.showDialog(ex.getMessage());
        }
	}
	
	/**
	 * Each getter builds its component on the first call and returns the same instance afterwards.
	 * Calling them in any order therefore never duplicates a control.
	 */
	private JPanel getContainer_Frm() {
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			Container_Frm.setSize(600, 325);
			Container_Frm.setName("");
			Container_Frm.add(getTabMain(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}

	/**
	 * Three equal rows: user name with password, extended code with the password repeat, and the
	 * entity selector.
	 */
	private JPanel getPnlGridLayout1() {
		if (pnlGridLayout1 == null) {
			pnlGridLayout1 = new JPanel();
			pnlGridLayout1.setLayout(JAMUtil.JAMGridLayout(3,1,5,5));
			pnlGridLayout1.setPreferredSize(new Dimension(600, 68));
			pnlGridLayout1.add(getPnlUsuarioClave(), null);
			pnlGridLayout1.add(getPnlCodigoClave(), null);
			pnlGridLayout1.add(getPnlEntidades(), null);
		}
		return pnlGridLayout1;
	}

	private JPanel getPnlUsuarioClave() {
		if (pnlUsuarioClave == null) {
			pnlUsuarioClave = new JPanel();
			pnlUsuarioClave.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlUsuarioClave.setPreferredSize(new Dimension(600, 21));
			lblUsuario = new JAMLabel();
			lblUsuario.setText("Usuario :");
			lblUsuario.setIconInput(1);
			lblUsuario.setPreferredSize(new Dimension(140, 21));
			pnlUsuarioClave.add(lblUsuario, BorderLayout.WEST);
			pnlUsuarioClave.add(getPnlClave(), BorderLayout.EAST);
			pnlUsuarioClave.add(getTxtUsuario(), BorderLayout.CENTER);
		}
		return pnlUsuarioClave;
	}

	private JPanel getPnlClave() {
		if (pnlClave == null) {
			pnlClave = new JPanel();
			pnlClave.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlClave.setPreferredSize(new Dimension(297, 21));
			lblClave = new JAMLabel();
			lblClave.setText("Clave : ");
			lblClave.setPreferredSize(new Dimension(140, 21));
			lblClave.setIconInput(1);
			pnlClave.add(lblClave, BorderLayout.WEST);
			pnlClave.add(getTxtPassword(), BorderLayout.CENTER);
		}
		return pnlClave;
	}

	private JPanel getPnlCodigoClave() {
		if (pnlCodigoClave == null) {
			pnlCodigoClave = new JPanel();
			pnlCodigoClave.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCodigoClave.setPreferredSize(new Dimension(600, 21));
			lblCodExt = new JAMLabel();
			lblCodExt.setPreferredSize(new Dimension(140, 21));
			lblCodExt.setText("Cod. Extendido :");
			lblCodExt.setIconInput(0);
			pnlCodigoClave.add(getPnlRepite(), BorderLayout.EAST);
			pnlCodigoClave.add(lblCodExt, BorderLayout.WEST);
			pnlCodigoClave.add(getTxtCodExt(), BorderLayout.CENTER);
		}
		return pnlCodigoClave;
	}

	private JPanel getPnlRepite() {
		if (pnlRepite == null) {
			pnlRepite = new JPanel();
			pnlRepite.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlRepite.setPreferredSize(new Dimension(297, 21));
			lblPassRep = new JAMLabel();
			lblPassRep.setText("Repita : ");
			lblPassRep.setPreferredSize(new Dimension(140, 21));
			lblPassRep.setIconInput(1);
			pnlRepite.add(lblPassRep, BorderLayout.WEST);
			pnlRepite.add(getTxtPasswordRep(), BorderLayout.CENTER);
		}
		return pnlRepite;
	}

	private JPanel getPnlEstado() {
		if (pnlEstado == null) {
			pnlEstado = new JPanel();
			pnlEstado.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlEstado.setPreferredSize(new Dimension(600, 21));
			lblEstado = new JAMLabel();
			lblEstado.setText("Estado : ");
			lblEstado.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 1));
			lblEstado.setIconInput(1);
			lblEstado.setPreferredSize(new Dimension(140, 21));
			pnlEstado.add(lblEstado, BorderLayout.WEST);
			pnlEstado.add(getCboEstados(), BorderLayout.CENTER);
		}
		return pnlEstado;
	}

	private JPanel getPnlSeguridad() {
		if (pnlSeguridad == null) {
			pnlSeguridad = new JPanel();
			pnlSeguridad.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSeguridad.setPreferredSize(new Dimension(600, 21));
			lblSeguridad = new JAMLabel();
			lblSeguridad.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 1));
			lblSeguridad.setText("Nivel de Seguridad : ");
			lblSeguridad.setIconInput(1);
			lblSeguridad.setPreferredSize(new Dimension(140, 21));
			pnlSeguridad.add(lblSeguridad, BorderLayout.WEST);
			pnlSeguridad.add(getCboSeguridad(), BorderLayout.CENTER);
		}
		return pnlSeguridad;
	}

	private JPanel getPnlTipoUsuario() {
		if (pnlTipoUsuario == null) {
			pnlTipoUsuario = new JPanel();
			pnlTipoUsuario.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTipoUsuario.setPreferredSize(new Dimension(600, 21));
			lblTipoUsuarios = new JAMLabel();
			lblTipoUsuarios.setText("Tipo Usuario : ");
			lblTipoUsuarios.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 1));
			lblTipoUsuarios.setIconInput(1);
			lblTipoUsuarios.setPreferredSize(new Dimension(140, 21));
			pnlTipoUsuario.add(lblTipoUsuarios, BorderLayout.WEST);
			pnlTipoUsuario.add(getCboTipoUsuarios(), BorderLayout.CENTER);
		}
		return pnlTipoUsuario;
	}

	private JPanel getPnlOrganigrama() {
		if (pnlOrganigrama == null) {
			pnlOrganigrama = new JPanel();
			pnlOrganigrama.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlOrganigrama.setPreferredSize(new Dimension(600, 21));
			lblOrgani = new JAMLabel();
			lblOrgani.setText("Organigrama : ");
			lblOrgani.setIconInput(1);
			lblOrgani.setPreferredSize(new Dimension(140, 21));
			pnlOrganigrama.add(lblOrgani, BorderLayout.WEST);
			pnlOrganigrama.add(getCboTreeOrgani(), BorderLayout.CENTER);
			pnlOrganigrama.add(getBtoADOrga(), BorderLayout.EAST);
		}
		return pnlOrganigrama;
	}
	
	/**
	 * Eight equal rows, in this order: company, organigram, cargo, system access with chat,
	 * status, security level, user type and fingerprint options.
	 */
	private JPanel getPnlGridLayout3() {
		if (pnlGridLayout3 == null) {
			pnlGridLayout3 = new JPanel();
			pnlGridLayout3.setLayout(JAMUtil.JAMGridLayout(8,1, 5, 5));
			pnlGridLayout3.setPreferredSize(new Dimension(600, 193));
			pnlGridLayout3.add(getPnlEmpresas(), null);
			pnlGridLayout3.add(getPnlOrganigrama(), null);
			pnlGridLayout3.add(getPnlCargoAdmin(), null);
			pnlGridLayout3.add(getPnlAccesos(), null);
			pnlGridLayout3.add(getPnlEstado(), null);
			pnlGridLayout3.add(getPnlSeguridad(), null);
			pnlGridLayout3.add(getPnlTipoUsuario(), null);
			pnlGridLayout3.add(getPnlSeguridadHuella(), null);
		}
		return pnlGridLayout3;
	}
	
	private JPanel getPnlCargoAdmin() {
		if (pnlCargoAdmin == null) {
			pnlCargoAdmin = new JPanel();
			pnlCargoAdmin.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCargoAdmin.setPreferredSize(new Dimension(600, 21));
			lblCargo = new JAMLabel();
			lblCargo.setText("Cargo Admin. : ");
			lblCargo.setIconInput(1);
			lblCargo.setPreferredSize(new Dimension(140, 21));
			pnlCargoAdmin.add(lblCargo, BorderLayout.WEST);
			pnlCargoAdmin.add(getCboCargos(), BorderLayout.CENTER);
			pnlCargoAdmin.add(getBtoADCargos(), BorderLayout.EAST);
		}
		return pnlCargoAdmin;
	}

	/**
	 * Holds the access checkbox and the chat panel; start enables or disables both together.
	 */
	private JPanel getPnlAccesos() {
		if (pnlAccesos == null) {
			pnlAccesos = new JPanel();
			pnlAccesos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlAccesos.setPreferredSize(new Dimension(600, 21));
			lblUserDB = new JAMLabel();
			lblUserDB.setForeground(Color.red);
			lblUserDB.setText("Accesa al Sistema :");
			lblUserDB.setIconInput(1);
			lblUserDB.setPreferredSize(new Dimension(140, 21));
			pnlAccesos.add(lblUserDB, BorderLayout.WEST);
			pnlAccesos.add(getPnlAccesoChat(), BorderLayout.EAST);
			pnlAccesos.add(getChkActiva(), BorderLayout.CENTER);
		}
		return pnlAccesos;
	}
	
	private JPanel getPnlAccesoChat() {
		if (pnlAccesoChat == null) {
			pnlAccesoChat = new JPanel();
			pnlAccesoChat.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlAccesoChat.setPreferredSize(new Dimension(410, 21));
			lblModalidadChat = new JAMLabel();
			lblModalidadChat.setText("Acceso Chat :");
			lblModalidadChat.setIconInput(0);
			lblModalidadChat.setPreferredSize(new Dimension(105, 21));
			pnlAccesoChat.add(lblModalidadChat, BorderLayout.WEST);
			pnlAccesoChat.add(getCboModalidadChat(), BorderLayout.CENTER);
		}
		return pnlAccesoChat;
	}
	
	/**
	 * At first the panel holds only the toggle. doEventBtoEntidades adds an entity combo to its
	 * centre on its first run, from rstLimpiaPantalla.
	 */
	private JPanel getPnlEntidades() {
		if (pnlEntidades == null) {
			pnlEntidades = new JPanel();
			pnlEntidades.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlEntidades.add(getBtoEntidades(), BorderLayout.WEST);
		}
		return pnlEntidades;
	}  
	
	private JPanel getPnlBusqueda() {
		if (pnlBusqueda == null) {
			pnlBusqueda = new JPanel();
			pnlBusqueda.setLayout(JAMUtil.JAMBorderLayout(5,0));
			pnlBusqueda.setPreferredSize(new Dimension(600, 21));
			lblBusqueda = new JAMLabel();
			lblBusqueda.setPreferredSize(new Dimension(100, 21));
			lblBusqueda.setIconInput(0);
			lblBusqueda.setText("Busqueda : ");
			pnlBusqueda.add(lblBusqueda, BorderLayout.WEST);
			pnlBusqueda.add(getBtoFiltrar(), BorderLayout.EAST);
			pnlBusqueda.add(getTxtBusqueda(), BorderLayout.CENTER);
		}
		return pnlBusqueda;
	}
	
	private JAMInputText getTxtUsuario() {
		if (txtUsuario == null) {
			txtUsuario = new JAMInputText(20);
		}
		return txtUsuario;
	}

	private JAMInputText getTxtCodExt() {
		if (txtCodExt == null) {
			txtCodExt = new JAMInputText(50);
		}
		return txtCodExt;
	}
	
	private JAMInputText getTxtBusqueda() {
		if (txtBusqueda == null) {
			txtBusqueda = new JAMInputText(100);
			// Pressing Enter runs the same search as the filter button.
			txtBusqueda.addKeyListener(new java.awt.event.KeyAdapter() {
				@Override
                public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
						try {
							// Empty search text shows every user, from a createCopy of
							// rstGrillaAll.
							if (txtBusqueda.getText().equalsIgnoreCase("")){
								rstCargaGrillaPrincipal((JAMRowSet) rstGrillaAll.createCopy());
								return;
							}
							// Otherwise SocUsua30.doFiltraRowSet receives the BUSQUEDA column, the
							// text, and createCopy results of the full and the -1 rowsets; its
							// result becomes the grid.
							rstCargaGrillaPrincipal(
									SocUsua30.doFiltraRowSet(
										new String[]{"BUSQUEDA"},
										txtBusqueda.getText(),
										(JAMRowSet) rstGrillaAll.createCopy(),
										(JAMRowSet) rstGrillaVacio.createCopy()
									)
								);
						} catch (Exception ex) {
							JAMUtil.showDialog(ex.getMessage());
						}
					}
				}
			});
		}
		return txtBusqueda;
	}
	
	private JPasswordField getTxtPassword() {
		if (txtPassword == null) {
			txtPassword = new JPasswordField(10);
		}
		return txtPassword;
	}

	private JPasswordField getTxtPasswordRep() {
		if (txtPasswordRep == null) {
			txtPasswordRep = new JPasswordField(10);
		}
		return txtPasswordRep;
	}

	private JAMCombo getCboEstados() {
		if (cboEstados == null) {
			cboEstados = new JAMCombo();
		}
		return cboEstados;
	}

	private JAMCombo getCboSeguridad() {
		if (cboSeguridad == null) {
			cboSeguridad = new JAMCombo();
		}
		return cboSeguridad;
	}

	private JAMCombo getCboEntidadesFisicas() {
		if (cboEntidadesFisicas == null) {
			cboEntidadesFisicas = new JAMCombo();
			cboEntidadesFisicas.setSize(new Dimension(191, 25));
		}
		return cboEntidadesFisicas;
	}

	private JAMCombo getCboEntidadesJuridicas() {
		if (cboEntidadesJuridicas == null) {
			cboEntidadesJuridicas = new JAMCombo();
			cboEntidadesJuridicas.setSize(new Dimension(217, 25));
		}
		return cboEntidadesJuridicas;
	}

	private JAMCombo getCboCargos() {
		if (cboCargos == null) {
			cboCargos = new JAMCombo();
		}
		return cboCargos;
	}

	private JAMCombo getCboTipoUsuarios() {
		if (cboTipoUsuarios == null) {
			cboTipoUsuarios = new JAMCombo();
		}
		return cboTipoUsuarios;
	}

	
	private JAMCombo getCboModalidadChat() {
		if (cboModalidadChat == null) {
			cboModalidadChat = new JAMCombo();
		}
		return cboModalidadChat;
	}
	
	private JAMComboTree getCboTreeOrgani() {
		if (cboTreeOrgani == null) {
			cboTreeOrgani = new JAMComboTree();
			cboTreeOrgani.setVisible(true);
		}
		return cboTreeOrgani;
	}

	private JCheckBox getChkActiva(){
		if (chkActiva == null ){
			chkActiva = new JCheckBox();
			chkActiva.setForeground(Color.red);
			chkActiva.setText("No");
			// The listener keeps the text "Si" when checked and "No" when unchecked.
			// rstGrabaTroncal reads this text.
			chkActiva.addItemListener(new java.awt.event.ItemListener() {
				
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (JAMUtil.JAMConvBoolean(chkActiva.getSelectedObjects())==0){
						chkActiva.setText("No");
					} else {
						chkActiva.setText("Si");
					}
				}
			});
		}
		return chkActiva;
	}
	
	private JAMButtonAcceso getBtoADEntFisica() {
		if (btoADEntFisica == null) {
			// Shown only when JAMSeguForm(8, BTO_ACCESO_ENF) allows it; the moral-entity button
			// below is gated the same way with its own kind.
			btoADEntFisica = new JAMButtonAcceso(this,BTO_ACCESO_ENF);
			btoADEntFisica.setVisible(JAMSeguForm(8, BTO_ACCESO_ENF));
			btoADEntFisica.setPreferredSize(new Dimension(49, 21));
		}
		return btoADEntFisica;
	}
	
	private JAMButtonAcceso getBtoADEntMoral() {
		if (btoADEntMoral == null) {
			btoADEntMoral = new JAMButtonAcceso(this,BTO_ACCESO_ENM);
			btoADEntMoral.setVisible(JAMSeguForm(8, BTO_ACCESO_ENM));
			btoADEntMoral.setPreferredSize(new Dimension(49, 21));
		}
		return btoADEntMoral;
	}
	
	private JAMButtonAcceso getBtoADOrga() {
		if (btoADOrga == null) {
			btoADOrga = new JAMButtonAcceso(this,BTO_ACCESO_ORG);
			btoADOrga.setBounds(new Rectangle(570, 5, 22, 21));
			btoADOrga.setPreferredSize(new Dimension(45, 21));
		}
		return btoADOrga;
	}
	
	private JAMButtonAcceso getBtoADCargos() {
		if (btoADCargos == null) {
			// This button's visibility is not set here; rstLimpiaPantalla calls
			// VisibleBotonesdeAcceso, which can show it.
			btoADCargos = new JAMButtonAcceso(this, BTO_ACCESO_CAR);
			btoADCargos.setBounds(new Rectangle(570, 30, 22, 21));
			btoADCargos.setPreferredSize(new Dimension(45, 21));
		}
		return btoADCargos;
	}
	
	/**
	 * Toggle between physical and juridical entities. It starts unselected with the text
	 * "Entidades Morales" until doEventBtoEntidades first sets the matching label.
	 */
	private JToggleButton getBtoEntidades(){
		if (btoEntidades == null){
			btoEntidades = new JToggleButton();
			btoEntidades.setText("Entidades Morales");
			btoEntidades.setSelected(false);
			btoEntidades.setHorizontalAlignment(SwingConstants.LEFT);
			btoEntidades.setPreferredSize(new Dimension(140, 21));
			
			btoEntidades.addItemListener(new java.awt.event.ItemListener() {
				
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Every state change swaps the entity combo, including changes made by
					// setSelected in rstLimpiaPantalla and rstMueveRowsetAPantalla.
					doEventBtoEntidades();
				}
			});
		}
		return btoEntidades;
	}
	
	private JAMButtonVe getBtoFiltrar() {
		if (btoFiltrar == null) {
			btoFiltrar = new JAMButtonVe();
			btoFiltrar.setPreferredSize(new Dimension(35, 21));
			btoFiltrar.setText("");
			
			// Same logic as the Enter key on txtBusqueda: empty text restores all users, anything
			// else is filtered through SocUsua30.doFiltraRowSet.
			btoFiltrar.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						if (txtBusqueda.getText().equalsIgnoreCase("")){
							rstCargaGrillaPrincipal((JAMRowSet) rstGrillaAll.createCopy());
							return;
						}
						rstCargaGrillaPrincipal(
								SocUsua30.doFiltraRowSet(
									new String[]{"BUSQUEDA"},
									txtBusqueda.getText(),
									(JAMRowSet) rstGrillaAll.createCopy(),
									(JAMRowSet) rstGrillaVacio.createCopy()
								)
							);
					} catch (Exception ex) {
						JAMUtil.showDialog(ex.getMessage());
					}
				}
			});
		}
		return btoFiltrar;
	}

	/**
	 * This method initializes pnlEmpresas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlEmpresas() {
		if (pnlEmpresas == null) {
			pnlEmpresas = new JPanel();
			pnlEmpresas.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlEmpresas.setPreferredSize(new Dimension(600, 21));
			pnlEmpresas.add(getLblEmpresas(), BorderLayout.WEST);
			pnlEmpresas.add(getCboEmpresas(), BorderLayout.CENTER);
		}
		return pnlEmpresas;
	}

	/**
	 * This method initializes lblEmpresas	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblEmpresas() {
		if (lblEmpresas == null) {
			lblEmpresas = new JAMLabel();
			lblEmpresas.setPreferredSize(new Dimension(140, 21));
			lblEmpresas.setIconInput(1);
			lblEmpresas.setText("Empresa : ");
		}
		return lblEmpresas;
	}

	/**
	 * This method initializes cboEmpresas	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboEmpresas() {
		if (cboEmpresas == null) {
			cboEmpresas = new JAMCombo();
		}
		return cboEmpresas;
	}

	/**
	 * This method initializes tabMain	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab	
	 */
	private JAMTab getTabMain() {
		if (tabMain == null) {
			tabMain = new JAMTab();
			// The only tab, "Datos", takes its icon from a classpath image in the components
			// library.
			tabMain.addTab(
					"Datos",
					new ImageIcon(getClass().getResource("/mx/com/dorlavio/jamcomponents/jamimages/datosc.png")),
					getPnlDatos(),
					null
			);
		}
		return tabMain;
	}

	/**
	 * This method initializes pnlDatos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDatos() {
		if (pnlDatos == null) {
			pnlDatos = new JPanel();
			pnlDatos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDatos.add(getPnlGridLayout1(), BorderLayout.NORTH);
			pnlDatos.add(getPnlCentro(), BorderLayout.CENTER);
		}
		return pnlDatos;
	}

	/**
	 * This method initializes pnlCentro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCentro() {
		if (pnlCentro == null) {
			pnlCentro = new JPanel();
			pnlCentro.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCentro.add(getPnlGridLayout3(), BorderLayout.NORTH);
		}
		return pnlCentro;
	}

	/**
	 * This method initializes btoHuellaDigitalTomar	
	 * 	
	 * @return JAMButtonAccion	
	 */
	private JAMButtonAccion getBtoHuellaDigitalTomar() {
		if (btoHuellaDigitalTomar == null) {
			btoHuellaDigitalTomar = new JAMButtonAccion();
			btoHuellaDigitalTomar.setText("Captura");
			btoHuellaDigitalTomar.setPreferredSize(new Dimension(100, 21));
			btoHuellaDigitalTomar.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Opens the fingerprint enrolment dialog for the id returned by
					// getIdTroncal().
					JAMLibKernel.JAMFormCall(new EnrollmentDialogManos(getIdTroncal()),false);
				}
			});
		}
		return btoHuellaDigitalTomar;
	}

	/**
	 * This method initializes pnlSeguridadHuella	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlSeguridadHuella() {
		if (pnlSeguridadHuella == null) {
			pnlSeguridadHuella = new JPanel();
			pnlSeguridadHuella.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSeguridadHuella.add(getChkAccesaConHuella(), BorderLayout.WEST);
			pnlSeguridadHuella.add(getBtoHuellaDigitalPrueba(), BorderLayout.EAST);
			pnlSeguridadHuella.add(getBtoHuellaDigitalTomar(), BorderLayout.CENTER);
		}
		return pnlSeguridadHuella;
	}

	/**
	 * This method initializes chkAccesaConHuella	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkAccesaConHuella() {
		if (chkAccesaConHuella == null) {
			chkAccesaConHuella = new JCheckBox();
			// Its state is saved as SOCUSUA02_ACCESAHD through JAMConvBoolean and restored from
			// that column.
			chkAccesaConHuella.setText("Accede solo con Huella Digital");
		}
		return chkAccesaConHuella;
	}

	/**
	 * This method initializes btoHuellaDigitalPrueba	
	 * 	
	 * @return JAMButtonVe	
	 */
	private JAMButtonVe getBtoHuellaDigitalPrueba() {
		if (btoHuellaDigitalPrueba == null) {
			btoHuellaDigitalPrueba = new JAMButtonVe();
			btoHuellaDigitalPrueba.setText("Prueba");
			btoHuellaDigitalPrueba.setPreferredSize(new Dimension(150, 21));
			btoHuellaDigitalPrueba.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Opens the fingerprint verification dialog for the id returned by
					// getIdTroncal(), so enrolment can be tried without saving.
					VerificationDialog valida=new VerificationDialog(getIdTroncal());
					valida.setVisible(true);
				}
			});
		}
		return btoHuellaDigitalPrueba;
	}



}
