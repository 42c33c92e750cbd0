/*
 * A Swing form that maintains the rows of the SOCWFLO01_ARB_ORGANIGRAMA tree for one company at a
 * time. It follows the JAMForm add, edit and delete cycle. start loads empty rowsets and the combo
 * models. The view button fills the selection tree for the chosen company. An add, edit or delete
 * event records the selected node and the tree rowset, loads rstTroncal through rstRecuperaTroncal
 * and fills the screen with rstMueveRowsetAPantalla. The matching accept event validates the
 * fields, copies the screen into rstTroncal through rstMuevePantallaARowset and saves it with
 * rstGrabaTroncal. The level fields set while the screen is filled are later written back, so the
 * fill must always come before the accept.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAcceso;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMNode;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Depends on inherited JAMForm members (getSelectionTree, getLastButtonPressed, getIdTroncal,
 * BTO_ALTA, BTO_BAJA) for the tree and the button state that the event methods read.
 */
public class SocWflo01 extends JAMForm implements Serializable {

	private static final long 	serialVersionUID 	= 1L;
	
	
	/**
	 * Mode flags for the rst* methods. Only rstMueveRowsetAPantalla and rstLimpiaPantalla branch
	 * on them; the other rst* methods decide by the last button pressed.
	 */
	public static final int	SCR_ALL				= 0;
	public static final int SCR_ALTA			= 1;
	public static final int	SCR_BANCOS			= 2;
	

	/**
	 * Caption of the selection tree's root node, used each time the tree view is rebuilt.
	 */
	public static final String ROOT_ARB		= "Organigrama";

	private	javax.swing.JPanel 				Container_Frm 			= null;
	private JPanel 							pnlCabecera 			= null;
	private JPanel 							pnlTitulo 				= null;
	private JPanel 							pnlCodigoMascara 		= null;
	private JPanel 							pnlMascara 				= null;
	private JPanel 							pnlDescripcion 			= null;
	private JPanel 							pnlLocalidad 			= null;
	private JPanel 							pnlCodigoInterno 		= null;
	private JPanel 							pnlFunciones 			= null;
	private JPanel 							pnlCodInterno 			= null;

	private	JPanel							pnl_CabForm				= null;
	private JPanel 							pnlEmpresa 				= null;

	private JAMLabel 						lblLocal				= null;
	private JAMLabel 						lblTitulo 				= null;
	private JAMLabel 						lblDescripcion 			= null;
	private JAMLabel 						lblCodigoJerarquico 	= null;
	private JAMLabel 						lblCodigoNivel			= null;
	private JAMLabel 						lblMascara	 			= null;
	private JAMLabel 						lblFunciones 			= null;
	private JAMLabel 						lblCodInterno 			= null;
	private JAMLabel 						lblEmpresa 				= null;

	private JAMInputText 					txtCodigoJerarquico 	= null;
	private JAMInputText 					txtDescripcion 			= null;
	private JAMInputText 					txtCodigoNivel 			= null;
	private JAMInputText 					txtMascara 				= null;
	private JAMInputText 					txtCodInterno 			= null;
	private JAMAreaTexto 					txtFunciones 			= null;

	private JAMCombo						cboEmpresa 				= null;
	private JAMComboTree					cboTreeLocal			= null;

	private	JAMButtonAcceso					btoADLocal				= null;
	private JAMButtonVe 					btoVe 					= null;

	/**
	 * Node selected in the tree when an add, edit or delete began. For an add it is the parent of
	 * the new row, and its id 0 stands for the root.
	 */
	private JAMNode 						LocalNode				= null;

	/**
	 * The single table row being added, edited or deleted. rstRecuperaTroncal replaces it at the
	 * start of each event.
	 */
	private JAMRowSet 						rstTroncal;
	/**
	 * Zero-row rowset with the table's columns; each add works on a fresh copy of it.
	 */
	private JAMRowSet 						rstTroncalVacio;
	/**
	 * Zero-row tree rowset, used to blank the tree whenever the company combo changes.
	 */
	private JAMRowSet 						rstGrillaVacio;
	/**
	 * Tree rowset captured at event time; levels, masks and parent codes are looked up in it.
	 */
	private JAMRowSet 						rstArbol;

	/**
	 * Id of the level definition row, written to RELA_SOCSYST06 on save.
	 */
	private int 							idActNivel;
	/**
	 * Deepest configured level for the classifier. An add whose level would exceed it is refused.
	 */
	private int 							intMaxnivel;
	private int								intActnivel;
	/**
	 * Classifier id looked up for "ORG". It is concatenated into the level queries.
	 */
	private int								intIDClasificador;
	
	/**
	 * Parent code and description shown in the title label.
	 */
	private String							strCodigopadre;
	private	String							strDescripadre;
	private String							strActDescri;
	private String							strActMascar;
	private String							strActCodigo;

	/**
	 * Each constructor passes its window options to JAMForm and then builds and loads the form
	 * through initialize.
	 */
	public SocWflo01() {
		super();
		initialize();
	}

	public SocWflo01(String argTituloVentana) {
		super(argTituloVentana);
		initialize();
	}

	public SocWflo01(String argTituloVentana, boolean argExpand) {
		super(argTituloVentana, argExpand);
		initialize();
	}

	public SocWflo01(String argTituloVentana, boolean argExpand, boolean argCerrar) {
		super(argTituloVentana, argExpand, argCerrar);
		initialize();
	}

	public SocWflo01(String argTituloVentana, boolean argExpand, boolean argCerrar, boolean argHaciaAdentro) {
		super(argTituloVentana, argExpand, argCerrar, argHaciaAdentro);
		initialize();
	}

	public SocWflo01(String argTituloVentana, boolean argExpand, boolean argCerrar, boolean argHaciaAdentro, boolean argToFond) {
		super(argTituloVentana, argExpand, argCerrar, argHaciaAdentro, argToFond);
		initialize();
	}

	public static void main(String[] args) {
	}

	private void initialize() {
		this.setSize(38, 31);
		// getContainer_Frm builds the form body lazily, including cboTreeLocal. start reads that
		// field directly, so this must run before start.
		this.setClass(this, 1, this.getContainer_Frm());
		this.start();
	}

	public void start() {
		try {
			// Building the header panel also creates cboEmpresa, which the model setup below uses
			// through the field.
			this.addCabPanel(this.getPnl_CabForm());
			intIDClasificador = this.rstRetornaIdClasificador("ORG");

			// All five queries go in one getRowSets call, and the results come back indexed in the
			// same order. The FIRST 0 queries return no rows, only the column layout.
			String[] arrSql = new String[5];
			arrSql[0] = "SELECT FIRST 0 * FROM GRID_TREE_SOCWFLO01"; 
			arrSql[1] = "SELECT * FROM CBO_CLIENTES_EMPRESAS";
			arrSql[2] = "SELECT * FROM VW_SOCUSUA50(-1)";
			arrSql[3] = "SELECT FIRST 0 * FROM SOCWFLO01_ARB_ORGANIGRAMA";
			arrSql[4] = "SELECT MAX(SOCSYST06_NIVEL) MAXNIVEL FROM SOCSYST06_DET_ARBNIVELES WHERE " +
					"RELA_SOCSYST05 = " + intIDClasificador;

			JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
			// The tree starts empty. The same empty rowset is kept so the company combo can blank
			// the tree again later.
			this.getSelectionTree().setHierarchicalView(new JAMHierarchicalView(ROOT_ARB, "ID_SOCWFLO01", "RELA_SOCWFLO01", "SOCWFLO01_DESCRI", this.rstGrillaVacio = arrRst[0]));
			cboEmpresa.setModel(new JAMComboView(arrRst[1], "ID_SOCSYST01", "ENTIDAD", true));
			this.cboTreeLocal.SetModel(new JAMHierarchicalView("Localidad", "ID_SOCUSUA50", "RELA_SOCUSUA50", "SOCUSUA50_DESCRI", arrRst[2]));
			// Kept as a template that rstRecuperaTroncal copies for each add.
			this.rstTroncalVacio = arrRst[3];

			// The MAX query yields a single row. Its value caps how deep an add may go.
			arrRst[4].first();
			this.intMaxnivel = arrRst[4].getInt("MAXNIVEL");
		} catch (Exception ex) {
			this.showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			this.dispose();
		}
	}

	/**
	 * A company must be chosen, where -1 means no selection, and a tree row must be selected. The
	 * node and tree rowset are captured before rstRecuperaTroncal because the screen fill reads
	 * both. The row is loaded, the fields are cleared and then refilled from it.
	 */
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		if (this.cboEmpresa.getId() == -1) {
			throw new Exception("Debe de seleccionar el combo Empresa requirido");
		}
		this.JAMValidaVista("Debe elegir una fila del arbol");
		this.LocalNode 	 = this.getSelectionTree().getSelectedNode();
		this.rstArbol = this.getSelectionTree().getRowset();
		this.rstRecuperaTroncal(SCR_ALL);
		this.rstLimpiaPantalla(SCR_ALL);
		this.rstMueveRowsetAPantalla(SCR_ALL);
	}

	/**
	 * Same as the edit sequence, but rstRecuperaTroncal yields an empty copy when the last button
	 * pressed is the add button. The fill uses SCR_ALTA to compute the new level, mask and
	 * proposed code, and it throws if the maximum level would be exceeded.
	 */
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		if (this.cboEmpresa.getId() == -1) {
			throw new Exception("Debe de seleccionar el combo Empresa requirido");
		}
		this.JAMValidaVista("Debe elegir una fila del arbol");
		this.LocalNode 	 = this.getSelectionTree().getSelectedNode();
		this.rstArbol = this.getSelectionTree().getRowset();
		this.rstRecuperaTroncal(SCR_ALL);
		this.rstLimpiaPantalla(SCR_ALL);
		this.rstMueveRowsetAPantalla(SCR_ALTA);
	}

	/**
	 * Delete shows the row exactly as edit does, so rstTroncal holds that row when the delete is
	 * accepted.
	 */
	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		this.EventoModi(e);
	}

	public void EventoReporte(ButtonPressedEvent e) throws Exception {
	}

	public void EventoConsulta(ButtonPressedEvent e) throws Exception {
	}

	public void EventoInforme(ButtonPressedEvent e) throws Exception {
	}

	public void EventoErrorAltBajaModi() throws Exception {
	}

	/**
	 * On a validation error the message is shown, the event is marked cancelled and nothing is
	 * written.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		
		try {
			this.rstValidaGets(SCR_ALL);
		} catch (Exception ex) {
			JAMUtil.showDialog(ex.getMessage());
			e.setCancel(true);
			return;
		}
		// The update calls in rstMuevePantallaARowset reach the insert row only because
		// moveToInsertRow comes first. moveToCurrentRow leaves it after insertRow.
		this.rstTroncal.moveToInsertRow();
		this.rstMuevePantallaARowset(SCR_ALL);
		this.rstTroncal.insertRow();
		this.rstTroncal.moveToCurrentRow();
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
		// The fill positioned rstTroncal on its single loaded row. The screen values are written
		// into that row and then committed to the rowset with updateRow.
		this.rstTroncal.moveToCurrentRow();
		this.rstMuevePantallaARowset(SCR_ALL);
		this.rstTroncal.updateRow();
		this.rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
		// Deletes the row loaded when delete was pressed; no field validation applies.
		this.rstTroncal.deleteRow();
		this.rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {
	}

	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {
	}

	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
	}

	public void EventoCancela() {
	}

	/**
	 * After a failed accept, the screen is rebuilt for the same mode: add mode (level, mask and
	 * proposed code) on a new empty copy after an add, the loaded row after an edit or delete.
	 */
	public void EventoErrorCancelaAcepta() throws Exception {
		if (this.getLastButtonPressed() == BTO_ALTA)
			this.rstRecuperaTroncal(SCR_ALL);
		this.rstMueveRowsetAPantalla(this.getLastButtonPressed() == BTO_ALTA ? SCR_ALTA : SCR_ALL);
	}

	/**
	 * argIntFlag is not read; the source depends only on the last button pressed. For edit or
	 * delete, the row is reread from the table by the inherited getIdTroncal. For an add, the
	 * template is copied, so the template itself never receives rows.
	 */
	public void rstRecuperaTroncal(int argIntFlag) throws Exception {
		// Alta: se parte de un rowset vacio
		if (this.getLastButtonPressed() != BTO_ALTA) {
			
			String[] arrSqls = new String[1];
			arrSqls[0] = "SELECT * FROM SOCWFLO01_ARB_ORGANIGRAMA WHERE " +
						 "ID_SOCWFLO01 = " + this.getIdTroncal() ;

			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);
			this.rstTroncal = rstTmp[0];
			
		} else {
			this.rstTroncal = (JAMRowSet)this.rstTroncalVacio.createCopy();
		}
	}

	/**
	 * setTransaction writes the pending insert, update or delete of rstTroncal as one transaction.
	 * The tree is refreshed afterwards, so a failed write throws before the tree changes.
	 */
	public void rstGrabaTroncal(int argIntFlag) throws Exception {
		JAMDataActionsGroup write = new JAMDataActionsGroup();

		write.addAction(this.rstTroncal, new String[]{"NAME=CABORGA;ID_SOCWFLO01"});
		JAMClienteDB.setTransaction(write);

		this.getSelectionTree().refreshData();
		if(this.getLastButtonPressed() == BTO_ALTA){
			// After an add, the node that was selected is the parent of the new row.
			this.getSelectionTree().positionAtId(this.LocalNode.getId());
		} else if (this.getLastButtonPressed() == BTO_BAJA) {
			// The deleted node is gone after the refresh, so its father is selected.
			this.getSelectionTree().positionAtId(this.LocalNode.fatherId());
		} else {
			// After an edit, the tree is positioned back on the edited row.
			this.getSelectionTree().positionAtId(this.getIdTroncal());
		}
	}

	/**
	 * SCR_ALL fills the screen from an existing row (edit/delete). SCR_ALTA prepares the screen for a
	 * new child of the selected node.
	 */
	public void rstMueveRowsetAPantalla(int argIntFlag) throws Exception {
		
		switch (argIntFlag) {
			case SCR_ALL:
				
				// first is called before each find, so every lookup starts at the top of the tree
				// rowset.
				this.rstArbol.first();
				this.rstArbol.find("ID_SOCWFLO01", this.LocalNode.getId());
				
				// Level number, level row id, level description, mask and hierarchical code all
				// come from the selected node's tree row.
				this.intActnivel = this.rstArbol.getInt("SOCSYST06_NIVEL");
				this.idActNivel  = this.rstArbol.getInt("RELA_SOCSYST06");
				this.strActDescri= this.rstArbol.getString("SOCSYST06_DESCRI");
				this.strActMascar= this.rstArbol.getString("SOCSYST06_MASCARA");
				this.strActCodigo= this.rstArbol.getString("SOCWFLO01_CODIGO");

				// A father id of 0 means the node hangs from the root, so "00" and "Organigrama"
				// are shown as its parent.
				if (this.LocalNode.fatherId() != 0) {
					this.rstArbol.first();
					this.rstArbol.find("ID_SOCWFLO01", this.LocalNode.fatherId());
					this.strCodigopadre = this.rstArbol.getString("SOCWFLO01_CODIGO").trim();
					this.strDescripadre = this.rstArbol.getString("SOCWFLO01_DESCRI").trim();
				} else {
					this.strCodigopadre = "00";
					this.strDescripadre = "Organigrama";
				}

				// Field values come from rstTroncal, which must already be loaded by
				// rstRecuperaTroncal. Nullable columns pass through JAMConvNullStr.
				this.rstTroncal.first();
				this.lblTitulo.setText(" Padre :   " + strCodigopadre + " - " + strDescripadre);
				this.txtDescripcion.setText(this.rstTroncal.getString("SOCWFLO01_DESCRI").trim());
				this.cboTreeLocal.positionById(this.rstTroncal.getInt("RELA_SOCUSUA50"));
				this.txtFunciones.setText(JAMUtil.JAMConvNullStr(this.rstTroncal.getString("SOCWFLO01_FUNCIONES")));
				this.txtCodInterno.setText(JAMUtil.JAMConvNullStr(this.rstTroncal.getString("SOCWFLO01_CODINT")));
				this.txtCodigoJerarquico.setText(strActCodigo.trim());
				// The level code is derived from the hierarchical code with JAMFindeStr and ".".
				// If that yields an empty string, the whole hierarchical code is used instead.
				this.txtCodigoNivel.setText( JAMUtil.JAMFindeStr(txtCodigoJerarquico.getText().trim(), true, ".") );
				if (this.txtCodigoNivel.getText().equalsIgnoreCase("") ) {
					this.txtCodigoNivel.setText( this.txtCodigoJerarquico.getText() );
				}
				this.txtMascara.setText(strActMascar);
				// This label text is also the field name shown by rstValidaGets when the
				// description is empty.
				this.lblDescripcion.setText(" " + strActDescri + " : ");

				// The level code can be edited only when the node has no children.
				if (this.LocalNode.getChildCount() == 0) {
					this.txtCodigoNivel.setEditable(true);
				} else {
					this.txtCodigoNivel.setEditable(false);
				}

				break;

			case SCR_ALTA:
				
				// rstArbol is null only before any add or edit has captured it. In that case
				// the new row starts at level 1.
				if (this.rstArbol != null) {
					this.rstArbol.first();
					this.rstArbol.find("ID_SOCWFLO01", this.LocalNode.getId());
					this.intActnivel =  this.rstArbol.getInt("SOCSYST06_NIVEL");
					this.intActnivel++;
				} else {
					this.intActnivel = 1;
				}

				// Example: with a maximum of 3 and a parent at level 3, the new level 4 is refused
				// here, before any query runs. The exception leaves EventoAlta.
				if (this.intActnivel > this.intMaxnivel) {
					throw new Exception("Error Funcional : No se permiten mas Niveles");
				}

				// The first query fetches the level definition for the new level. The second runs
				// only when the parent already has children.
				String[] arrSqls = new String[2];
				arrSqls[0] = 
					"SELECT ID_SOCSYST06, SOCSYST06_DESCRI, SOCSYST06_MASCARA FROM SOCSYST06_DET_ARBNIVELES WHERE RELA_SOCSYST05=" + intIDClasificador + " AND " +
					"SOCSYST06_NIVEL = " + this.intActnivel;

				// Default proposed code when the parent has no children: "0", or "00" at level 3.
				strActCodigo = "0";
				if (this.intActnivel == 3) {
					strActCodigo = "00";
				}
				// When the parent already has children, the highest existing sibling code is
				// proposed instead. Level-1 siblings are the company's rows whose parent is NULL.
				if (this.LocalNode.getChildCount() != 0) {
					if (this.intActnivel != 1) {
						arrSqls[1] = "SELECT MAX(SOCWFLO01_CODIGO) AS MAXCODIGO FROM SOCWFLO01_ARB_ORGANIGRAMA WHERE RELA_SOCWFLO01 = " + this.LocalNode.getId();
					} else {
						arrSqls[1] = "SELECT MAX(SOCWFLO01_CODIGO) AS MAXCODIGO FROM SOCWFLO01_ARB_ORGANIGRAMA WHERE RELA_SOCWFLO01 IS NULL AND RELA_SOCSYST01 = " + cboEmpresa.getId();
					}
				}

				// rstRecibe[1] is read only under the same child-count test that filled the second
				// query.
				JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);					

				rstRecibe[0].first();
				this.idActNivel   = rstRecibe[0].getInt("ID_SOCSYST06");
				this.strActDescri = rstRecibe[0].getString("SOCSYST06_DESCRI");
				this.strActMascar = rstRecibe[0].getString("SOCSYST06_MASCARA");
				rstRecibe[0].close();

				if (this.LocalNode.getChildCount() != 0) {
					rstRecibe[1].first();
					// The highest existing sibling code is shown unchanged as the proposal.
					// Example: with siblings "01" and "02", "02" is proposed.
					this.strActCodigo = rstRecibe[1].getString("MAXCODIGO");
					rstRecibe[1].close();
				}

				this.lblDescripcion.setText(" " + strActDescri + " : ");
				// txtCodigoNivel is not filled here. EventoAlta clears it beforehand, so the user
				// types the new level code.
				this.txtCodigoNivel.setEditable(true);
				this.txtCodigoJerarquico.setText(strActCodigo);
				this.txtMascara.setText(strActMascar);

				break;
		}
	}

	/**
	 * argIntFlag is not read. For an add, the new id comes from the inherited getIdTroncal. The
	 * parent is NULL when the selected node is the root (id 0), which matches the IS NULL sibling
	 * query for level 1.
	 */
	public void rstMuevePantallaARowset(int argIntFlag) throws Exception {
		// Alta: se asignan id y padre
		if (this.getLastButtonPressed() == BTO_ALTA) {
			
			this.rstTroncal.updateInt("ID_SOCWFLO01", this.getIdTroncal());
			if (this.LocalNode.getId() == 0) {
				this.rstTroncal.updateNull("RELA_SOCWFLO01");
			} else {
				this.rstTroncal.updateInt("RELA_SOCWFLO01", this.LocalNode.getId());				
			}

		}

		// These fields are written in every mode. idActNivel must have been set by a preceding
		// rstMueveRowsetAPantalla. SOCWFLO01_CODIGO stores the level code field, not the read-only
		// hierarchical code.
		this.rstTroncal.updateInt("RELA_SOCSYST01", cboEmpresa.getId());
		this.rstTroncal.updateInt("RELA_SOCUSUA50", cboTreeLocal.getId());
		this.rstTroncal.updateInt("RELA_SOCSYST06", idActNivel);
		this.rstTroncal.updateString("SOCWFLO01_DESCRI", this.txtDescripcion.getText());
		this.rstTroncal.updateString("SOCWFLO01_CODIGO", this.txtCodigoNivel.getText());
		this.rstTroncal.updateString("SOCWFLO01_FUNCIONES", this.txtFunciones.getText());
		this.rstTroncal.updateString("SOCWFLO01_CODINT", this.txtCodInterno.getText());
		this.rstTroncal.updateDateTime("SOCWFLO01_FAPL", JAMLibKernel.getFecha());
		
	}

	/**
	 * Only SCR_ALL clears anything; any other flag leaves the screen as it is. The mask field and
	 * the labels are not cleared here.
	 */
	public void rstLimpiaPantalla(int argIntFlag) {
		switch (argIntFlag) {
			case SCR_ALL:
				this.txtDescripcion.setText("");
				this.txtCodigoNivel.setText("");
				this.txtCodigoJerarquico.setText("");
				this.txtFunciones.setText("");
				this.txtCodInterno.setText("");
				this.cboTreeLocal.positionById(0);
			break;
		}
	}

	/**
	 * Never returns false. It either returns true or throws at the first empty text field or
	 * unselected combo, whichever comes first. The field name in the message is the trimmed label
	 * text, so for the description it is the level description set by rstMueveRowsetAPantalla.
	 */
	public boolean rstValidaGets(int argIntFlag) throws Exception {

		String[][] aGetInputTexto = new String[2][2];
		aGetInputTexto[0][0] = this.txtDescripcion.getText().trim();
		aGetInputTexto[0][1] = this.lblDescripcion.getText().trim();
		aGetInputTexto[1][0] = this.txtCodigoNivel.getText().trim();
		aGetInputTexto[1][1] = this.lblCodigoNivel.getText().trim();

		for (int i = 0; i < aGetInputTexto.length; i++) {
			if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
				throw new Exception("Debe ingresar el campos " + aGetInputTexto[i][1] + " solicitados");
			}
		}

		// The combo check uses -1 as "nothing selected", matching the check on cboEmpresa.
		int[] aGetInputComboInt = new int[1];
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];
		aGetInputComboInt[0] = this.cboTreeLocal.getId();
		aGetInputComboStr[0] = this.lblLocal.getText().trim();

		for (int i = 0; i < aGetInputComboInt.length; i++) {
			if (aGetInputComboInt[i] == -1) {
				throw new Exception("Debe Seleccionar el Combo " + aGetInputComboStr[i] + " solicitados");
			}
		}
		
		return true;
	}
	
	
	/**
	 * Loads the tree rows of the selected company ordered by code and replaces the tree view, so
	 * any earlier selection in the tree is lost.
	 */
	private void rstLlamaGrillaPrincipal() throws Exception {

		String[] arrSql = new String[1];
		arrSql[0] = "SELECT * FROM GRID_TREE_SOCWFLO01 WHERE " +
				"RELA_SOCSYST01 = " +cboEmpresa.getId() + " ORDER BY SOCWFLO01_CODIGO";

		JAMRowSet[] rsttmp = JAMClienteDB.getRowSets(arrSql);
		this.getSelectionTree().setHierarchicalView(new JAMHierarchicalView(ROOT_ARB, "ID_SOCWFLO01", "RELA_SOCWFLO01", "SOCWFLO01_DESCRI", rsttmp[0]));
	}


	/**
	 * Built once and cached. The six-row header sits on top, and the functions text area takes the
	 * remaining centre space.
	 */
	private javax.swing.JPanel getContainer_Frm() {
		if(Container_Frm == null) {
	
			Container_Frm 			= new javax.swing.JPanel();

			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setSize(600, 236);

			Container_Frm.add(this.getPnlCabecera(), java.awt.BorderLayout.NORTH);
			Container_Frm.add(this.getTxtFunciones(), java.awt.BorderLayout.CENTER);

		}
		return Container_Frm;
	}

	/**
	 * A six-row grid, one row per field group, in display order.
	 */
	private JPanel getPnlCabecera() {
		if (pnlCabecera == null) {
			pnlCabecera = new JPanel();
			pnlCabecera.setLayout(JAMUtil.JAMGridLayout(6, 1, 5, 5));
			pnlCabecera.setPreferredSize(new Dimension(600, 151));
			pnlCabecera.add(getPnlTitulo(), null);
			pnlCabecera.add(getPnlCodigoMascara(), null);
			pnlCabecera.add(getPnlDescripcion(), null);
			pnlCabecera.add(getPnlLocalidad(), null);
			pnlCabecera.add(getPnlCodigoInterno(), null);
			pnlCabecera.add(getPnlFunciones(), null);
		}
		return pnlCabecera;
	}

	/**
	 * The initial label text is replaced with the parent code and description when a row is shown.
	 */
	private JPanel getPnlTitulo() {
		if (pnlTitulo == null) {
			pnlTitulo = new JPanel();
			pnlTitulo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTitulo.setPreferredSize(new Dimension(500, 21));
			lblTitulo = new JAMLabel();
			lblTitulo.setText("JLabel");
			lblTitulo.setBorder(BorderFactory.createLineBorder(new Color(153, 204, 255), 2));
			lblTitulo.setPreferredSize(new Dimension(600, 21));
			pnlTitulo.add(lblTitulo, java.awt.BorderLayout.CENTER);
		}
		return pnlTitulo;
	}

	/**
	 * Hierarchical code in the centre and mask at the east; both fields are read-only.
	 */
	private JPanel  getPnlCodigoMascara() {
		if (pnlCodigoMascara == null) {
			pnlCodigoMascara = new JPanel();
			pnlCodigoMascara.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodigoMascara.setPreferredSize(new Dimension(500, 21));
			pnlCodigoMascara.add(getPnlMascara(), java.awt.BorderLayout.EAST);
			lblCodigoJerarquico  = new JAMLabel();
			lblCodigoJerarquico.setText("Cod. Jerarquico :");
			lblCodigoJerarquico.setIconInput(1);
			lblCodigoJerarquico.setPreferredSize(new Dimension(130, 21));
			pnlCodigoMascara.add(lblCodigoJerarquico, java.awt.BorderLayout.WEST);
			pnlCodigoMascara.add(getTxtCodigoJerarquico(), java.awt.BorderLayout.CENTER);
		}
		return pnlCodigoMascara;
	}

	private JPanel  getPnlMascara() {
		if (pnlMascara == null) {
			pnlMascara = new JPanel();
			pnlMascara.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlMascara.setPreferredSize(new Dimension(220, 21));
			lblMascara = new JAMLabel();
			lblMascara.setText("Mascara :");
			lblMascara.setIconInput(1);
			lblMascara.setPreferredSize(new Dimension(100, 21));
			pnlMascara.add(lblMascara, java.awt.BorderLayout.WEST);
			pnlMascara.add(getTxtMascara(), java.awt.BorderLayout.CENTER);
		}
		return pnlMascara;
	}

	private JPanel  getPnlDescripcion() {
		if (pnlDescripcion == null) {
			pnlDescripcion = new JPanel();
			pnlDescripcion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDescripcion.setPreferredSize(new Dimension(500, 21));
			lblDescripcion  = new JAMLabel();
			lblDescripcion.setText("Descripcion :");
			lblDescripcion.setIconInput(1);
			lblDescripcion.setPreferredSize(new Dimension(130, 21));
			pnlDescripcion.add(lblDescripcion, java.awt.BorderLayout.WEST);
			pnlDescripcion.add(getTxtDescripcion(), java.awt.BorderLayout.CENTER);
		}
		return pnlDescripcion;
	}

	private JPanel  getPnlLocalidad() {
		if (pnlLocalidad == null) {
			pnlLocalidad = new JPanel();
			pnlLocalidad.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlLocalidad.setPreferredSize(new Dimension(500, 21));
			lblLocal = new JAMLabel();
			lblLocal.setText("Localidad :");
			lblLocal.setIconInput(1);
			lblLocal.setPreferredSize(new Dimension(130, 21));
			pnlLocalidad.add(lblLocal, java.awt.BorderLayout.WEST);
			pnlLocalidad.add(getBtoADLocal(), java.awt.BorderLayout.EAST);
			pnlLocalidad.add(getCboTreeLocal(), java.awt.BorderLayout.CENTER);
		}
		return pnlLocalidad;
	}

	/**
	 * Level code in the centre with the internal code group at the east.
	 */
	private JPanel getPnlCodigoInterno() {
		if (pnlCodigoInterno == null) {
			pnlCodigoInterno = new JPanel();
			pnlCodigoInterno.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodigoInterno.setPreferredSize(new Dimension(500, 21));
			lblCodigoNivel  = new JAMLabel();
			lblCodigoNivel.setText("Codigo Nivel :");
			lblCodigoNivel.setIconInput(1);
			lblCodigoNivel.setPreferredSize(new Dimension(130, 21));
			pnlCodigoInterno.add(lblCodigoNivel, java.awt.BorderLayout.WEST);
			pnlCodigoInterno.add(getPnlCodInterno(), java.awt.BorderLayout.EAST);
			pnlCodigoInterno.add(getTxtCodigoNivel(), java.awt.BorderLayout.CENTER);
		}
		return pnlCodigoInterno;
	}

	/**
	 * Holds only the caption; the text area itself sits in the centre of the form body.
	 */
	private JPanel getPnlFunciones() {
		if (pnlFunciones == null) {
			pnlFunciones = new JPanel();
			pnlFunciones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFunciones.setPreferredSize(new Dimension(500, 21));
			lblFunciones = new JAMLabel();
			lblFunciones.setText("Funciones :");
			lblFunciones.setHorizontalAlignment(SwingConstants.CENTER);
			lblFunciones.setIconInput(0);
			pnlFunciones.add(lblFunciones, java.awt.BorderLayout.CENTER);
		}
		return pnlFunciones;
	}

	private JPanel getPnlCodInterno() {
		if (pnlCodInterno == null) {
			pnlCodInterno = new JPanel();
			pnlCodInterno.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodInterno.setPreferredSize(new Dimension(220, 21));
			lblCodInterno  = new JAMLabel();
			lblCodInterno.setText("Cod. Interno :");
			lblCodInterno.setIconInput(1);
			lblCodInterno.setPreferredSize(new Dimension(100, 21));
			pnlCodInterno.add(lblCodInterno, java.awt.BorderLayout.WEST);
			pnlCodInterno.add(getTxtCodInterno(), java.awt.BorderLayout.CENTER);
		}
		return pnlCodInterno;
	}

	/**
	 * Header row passed to addCabPanel in start. It holds the company combo and the view button.
	 */
	private JPanel getPnl_CabForm() {
		if (this.pnl_CabForm == null) {
			this.pnl_CabForm = new javax.swing.JPanel();
			this.pnl_CabForm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnl_CabForm.setPreferredSize(new java.awt.Dimension(600, 21));
			this.pnl_CabForm.add(getPnlEmpresa(), java.awt.BorderLayout.CENTER);
		}
		return pnl_CabForm;
	}

	private JPanel getPnlEmpresa() {
		if (this.pnlEmpresa == null) {
			this.pnlEmpresa = new javax.swing.JPanel();
			this.pnlEmpresa.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			lblEmpresa = new JAMLabel();
			this.lblEmpresa.setPreferredSize(new java.awt.Dimension(100, 21));
			this.lblEmpresa.setIconInput(1);
			this.lblEmpresa.setText("Empresa :");
			this.pnlEmpresa.add(this.lblEmpresa, java.awt.BorderLayout.WEST);
			this.pnlEmpresa.add(getCboEmpresa(), java.awt.BorderLayout.CENTER);
			this.pnlEmpresa.add(this.getBtoVe(), java.awt.BorderLayout.EAST);
		}
		return pnlEmpresa;
	}

	private JAMInputText getTxtDescripcion() {
		if (txtDescripcion == null) {
			txtDescripcion = new JAMInputText(100);
			txtDescripcion.setPreferredSize(new Dimension(5, 20));
		}
		return txtDescripcion;
	}

	/**
	 * Read-only; it is filled only by rstMueveRowsetAPantalla.
	 */
	private JAMInputText getTxtCodigoJerarquico() {
		if (txtCodigoJerarquico == null) {
			txtCodigoJerarquico = new JAMInputText(50);
			txtCodigoJerarquico.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodigoJerarquico.setEditable(false);
		}
		return txtCodigoJerarquico;
	}

	private JAMInputText getTxtCodigoNivel() {
		if (txtCodigoNivel == null) {
			txtCodigoNivel = new JAMInputText(50);
		}
		return txtCodigoNivel;
	}

	private JAMAreaTexto getTxtFunciones() {
		if (txtFunciones == null) {
			txtFunciones = new JAMAreaTexto(5, 10);
		}
		return txtFunciones;
	}

	private JAMInputText getTxtMascara() {
		if (txtMascara == null) {
			txtMascara = new JAMInputText(5);
			txtMascara.setEditable(false);
			txtMascara.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return txtMascara;
	}

	private JAMInputText getTxtCodInterno() {
		if (txtCodInterno == null) {
			txtCodInterno = new JAMInputText(50);
		}
		return txtCodInterno;
	}

	private JAMCombo getCboEmpresa() {
		if (cboEmpresa == null) {
			cboEmpresa = new JAMCombo();
			// Any change of company blanks the tree, so rows of another company never stay
			// visible. The view button must be pressed to load the new company's tree.
			cboEmpresa.addActionListener(new ActionListener() {
								
				public void actionPerformed(ActionEvent e) {
					try {
						getSelectionTree().setHierarchicalView(new JAMHierarchicalView(ROOT_ARB, "ID_SOCWFLO01", "RELA_SOCWFLO01", 
								"SOCWFLO01_DESCRI", rstGrillaVacio));

					} catch (Exception ex) {
						JAMUtil.showDialog("Error al leer Seguimiento " + ex.getMessage()); 
					}
				}
			});	
        }
		return cboEmpresa;
	}

	private JAMComboTree getCboTreeLocal() {
		if (cboTreeLocal == null) {
			cboTreeLocal = new JAMComboTree();
			cboTreeLocal.setVisible(true);
		}
		return cboTreeLocal;
	}

	private JAMButtonAcceso getBtoADLocal() {
		if (btoADLocal == null) {
			btoADLocal = new JAMButtonAcceso();
		}
		return btoADLocal;
	}

	private JAMButtonVe getBtoVe() {
		if (this.btoVe == null) {
			this.btoVe = new JAMButtonVe();
			this.btoVe.setSize(new Dimension(40, 21));
			this.btoVe.setText("");
			this.btoVe.setPreferredSize(new Dimension(40, 21));
			// Loads the tree for the chosen company. Without a selection, the message is shown
			// instead and the tree is left as it is.
			this.btoVe.addActionListener(new ActionListener() {
								
				public void actionPerformed(ActionEvent e) {
					try {
						
						if (cboEmpresa.getId() == -1) {
							throw new Exception("Debe seleccionar el combo Empresa requerido");
						}
						rstLlamaGrillaPrincipal();
						
					} catch (Exception ex) {
						JAMUtil.showDialog(ex.getMessage()); 
					}
				}
			});	
		}
		return btoVe;
	}
}
