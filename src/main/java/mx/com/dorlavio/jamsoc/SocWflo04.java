/*
 * Swing form for editing a header record in SOCUSUA03_CAB_PERFILES together with its detail rows,
 * where each detail row pairs an entry from the SOCWFLO01 tree with an entry from SOCWFLO02. start
 * fills both pickers and the selection grid. EventoAlta, EventoModi and EventoBaja prepare the
 * shared rstTroncal, the detail grid grdMovi and, for EventoAlta only, rstAltaMenu through
 * rstRecuperaTroncal. The matching EventoAcepta handlers validate the screen, copy it into those
 * rowsets and pass them to rstGrabaTroncal as one transaction. Because rstTroncal and rstAltaMenu
 * are replaced on each preparation, an EventoAcepta handler works on whatever the last EventoAlta,
 * EventoModi or EventoBaja loaded.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocWflo04 extends JAMForm {

	private static final long serialVersionUID = 2L;
	/**
	 * Passed to rstLimpiaPantalla, it clears only the cargo combo. The description field, divider
	 * and tree keep their values.
	 */
	private static final int SCR_ORG = 1;
	
	/**
	 * Sub-form on the right side of the split pane. rstRecuperaTroncal restarts it each time a
	 * record is prepared.
	 */
	private SocUsua06Wflo04Sub frmABMMenu = null;
	
	private JPanel Container_Frm = null;
	private JPanel pnlIzquierdo = null;
	private JPanel pnlDescri = null;
	private JPanel pnlCargos = null;
	private JPanel pnlOrga = null;
	private JPanel pnlIzquierdoTop = null;
	private JAMLabel lblDescri = null;
	private JAMLabel lblCargos = null;
	private JAMLabel lblOrga = null;
	private JAMInputText txtDescri = null;
	private JAMCombo cboCargos = null;
	private JAMComboTree cboTreeOrgani = null;
	private JAMGrid grdMovi = null;
	private JAMButtonAlta btoAltaOrga = null;
	private JSplitPane splMain = null;
	/**
	 * rstTroncal holds the header row being edited and rstAltaMenu holds the menu rows added by
	 * EventoAlta. The two Vacio rowsets are empty templates that are copied for a new record.
	 */
	private JAMRowSet rstTroncal, rstTroncalVacio,rstAltaMenu,rstAltaMenuVacio;
	// temporary negative ids for detail rows not yet saved
	private int idFalsoDetMovi=0; 
	
	public SocWflo04() {
		super();
		initialize();
	}
	
	
	public SocWflo04(String title) {
		super(title);
		initialize();
	}
	
	

	public SocWflo04(String title, boolean resizable) {
		super(title, resizable);
		initialize();
	}


	public SocWflo04(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		initialize();
	}


	public SocWflo04(String title, boolean resizable, boolean closable,
			boolean maximizable) {
		super(title, resizable, closable, maximizable);
		initialize();
	}


	public SocWflo04(String title, boolean resizable, boolean closable,
			boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}


	private void initialize() {
		
		// The getContainer_Frm() argument builds every child component before start runs. start
		// needs cboCargos and cboTreeOrgani to exist, so this order must be kept.
		this.setClass(this, 0, getContainer_Frm());
		this.start();
		
	}
	
	public void start(){

		try {
			
			// Fetches all five result sets in one call, and arrRst keeps the same index order as
			// arrSql.
			String[] arrSql = new String[5];
			arrSql[0] = "SELECT * FROM GRID_MENU_WORKFLOW";
			arrSql[1] = "SELECT * FROM SOCWFLO02_TBL_CARGOS";
			arrSql[2] = "SELECT * FROM VW_SOCWFLO01_ORDER('-1')";
			// FIRST 0 returns no rows, so these two rowsets carry only the column layout used as
			// insert templates.
			arrSql[3] = "SELECT FIRST 0 * FROM SOCUSUA03_CAB_PERFILES";
			arrSql[4] = "SELECT FIRST 0 * FROM SOCUSUA04_ARB_MENUS";
			JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
			cboCargos.setModel(new JAMComboView(arrRst[1],"ID_SOCWFLO02","SOCWFLO02_DESCRI",true));
			// The tree is built from ID_SOCWFLO01 as node id and RELA_SOCWFLO01 as parent id,
			// labelled by SOCWFLO01_DESCRI.
			cboTreeOrgani.SetModel(new JAMHierarchicalView("Oranizacion", "ID_SOCWFLO01", "RELA_SOCWFLO01", "SOCWFLO01_DESCRI", arrRst[2]));
			rstTroncalVacio 	= arrRst[3];	
			rstAltaMenuVacio 	= arrRst[4];
			this.rstCargaGrillaPrincipal(arrRst[0]);

		} 
        catch (Exception ex) 
        {
        	// Any load failure leaves the pickers unusable, so the form reports the error and
        	// closes itself.
        	this.showDialog("Error General "+JAMUtil.getCrlf()+ex.getMessage());
        	this.dispose();
        }
		
	}
	public void EventoModi(ButtonPressedEvent e) throws Exception
	{
		// Runs first so a missing grid selection stops the handler before any query runs.
		this.JAMValidaVista("Debe elegir una fila de la grilla");
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
		rstMueveRowsetAPantalla(0);
	}

	public void EventoAlta(ButtonPressedEvent e) throws Exception
	{
		
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
		// Flag 1 matches no case in rstMueveRowsetAPantalla, so the cleared description stays
		// empty for a new record.
		rstMueveRowsetAPantalla(1);
	}
	public void EventoBaja(ButtonPressedEvent e) throws Exception
	{
		// A delete prepares the screen exactly like an edit so the user sees the record before
		// confirming.
		this.EventoModi(e);
	}
	public void EventoErrorAltBajaModi() throws Exception
	{
		
	}
	public void EventoInforme(ButtonPressedEvent e) throws Exception
	{
		
	}
	public void EventoReporte(ButtonPressedEvent e) throws Exception
	{
		
	}
	public void EventoConsulta(ButtonPressedEvent e) throws Exception
	{
		
	}
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception
	{
		// Validation throws before rstTroncal is touched, so a rejected accept leaves the rowset
		// unchanged.
		this.rstValidaGets(0);
		// The insert row must be current while rstMuevePantallaARowset writes the fields.
		// insertRow then commits them locally and moveToCurrentRow returns to normal navigation
		// before saving.
		rstTroncal.moveToInsertRow();
		this.rstMuevePantallaARowset(0);
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		this.rstGrabaTroncal(0);
	}
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception
	{
		this.rstValidaGets(0);
		// The header rowset holds the single row loaded by rstRecuperaTroncal, so the updates land
		// on that row.
		rstTroncal.moveToCurrentRow();
		this.rstMuevePantallaARowset(0);
		rstTroncal.updateRow();
		this.rstGrabaTroncal(0);
	}
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception
	{
		// Removes the loaded header row. rstGrabaTroncal then skips the detail grid when the last
		// button was BTO_BAJA.
		rstTroncal.deleteRow();
		rstGrabaTroncal(0);
	}
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception
	{
		
	}
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception
	{
		
	}
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception
	{
		
	}
	public void EventoCancela()
	{
		
	}
	public void EventoErrorCancelaAcepta() throws Exception
	{
		// Drops the local changes and reloads from the database, then positions on the first row
		// so later reads see a valid current row.
		rstTroncal.cancelIDModifications();
		this.rstRecuperaTroncal(0);
		rstTroncal.first();
	}
	public void rstRecuperaTroncal(int argFlag) throws Exception
	{
		JAMRowSet[] arrRsts = null;
		String[] arrSql = new String[2];
		// The detail query runs in both branches and feeds grdMovi through rstCargaGrilla.
		arrSql[0] =	"SELECT * FROM GRID_MENU_WORKFLOW WHERE RELA_SOCUSUA03 = "+this.getIdTroncal();
		if(this.getLastButtonPressed() != BTO_ALTA)
		{
			// Editing or deleting loads the stored header row, found at index 1 of the result.
			arrSql[1] =	"SELECT * FROM SOCUSUA03_CAB_PERFILES WHERE ID_SOCUSUA03 = "+this.getIdTroncal();
			arrRsts = JAMClienteDB.getRowSets(arrSql);
			rstTroncal =  arrRsts[1];
		}
		else
		{
			arrRsts = JAMClienteDB.getRowSets(arrSql);
			// A new record starts from copies of the empty templates, so those templates are never
			// modified. This is the only place rstAltaMenu is assigned, and rstGrabaTroncal uses
			// it only after BTO_ALTA.
			rstTroncal		= (JAMRowSet) rstTroncalVacio.createCopy();
			rstAltaMenu 	= (JAMRowSet) rstAltaMenuVacio.createCopy();
		}
		rstCargaGrilla(arrRsts[0]);
		frmABMMenu.start();
		
	}
	public void rstGrabaTroncal(int argFlag) throws Exception
	{
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		// The strings name each action. Each detail action below also names the CABMENU action and
		// the RELA_SOCUSUA03 column in its HEADER entry.
		write.addAction(rstTroncal,new String[]{"NAME=CABMENU;ID_SOCUSUA03"});
		
		if (this.getLastButtonPressed() != BTO_BAJA)
			write.addAction(grdMovi.getRowSetWrite(),new String[]{"NAME=DETMOVI;ID_SOCWFLO04", "HEADER=CABMENU;RELA_SOCUSUA03"});

		if (this.getLastButtonPressed() == BTO_ALTA)
			write.addAction(rstAltaMenu, new String[]{"NAME=DETMENU;ID_SOCUSUA04","HEADER=CABMENU;RELA_SOCUSUA03"});

		// All actions added above are sent together. Afterwards the selection grid is refreshed so
		// it shows the saved header.
		JAMClienteDB.setTransaction(write);
		this.getSelectionGrid().refreshData();
	}
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception
	{
		switch (argFlag)
		{
			case 0:
			// Only case 0 copies data, reading the description from the first row of rstTroncal.
			rstTroncal.first();
			txtDescri.setText( rstTroncal.getString("SOCUSUA03_DESCRI"));
			break;
		}

	}
	private void rstCargaGrilla(JAMRowSet argRst)
	{
		// The grid's sorted view is named SOCWFLO04_MOV_PEFILES. All columns are then hidden
		// except the two descriptions, with fixed widths of 220 and 142 before the general
		// adjustment.
		grdMovi.setSortedView(new JAMSortedView(argRst,"SOCWFLO04_MOV_PEFILES"));
		grdMovi.setAllColumnsVisible(false);
		grdMovi.getColumn("SOCWFLO01_DESCRI").setVisible(true);
		grdMovi.getColumn("SOCWFLO02_DESCRI").setVisible(true);
		grdMovi.getColumn("SOCWFLO01_DESCRI").setHeader("Unidades Organicas");
		grdMovi.getColumn("SOCWFLO02_DESCRI").setHeader("Cargos");
		grdMovi.adjustcolumnWidht("SOCWFLO01_DESCRI", 220);
		grdMovi.adjustcolumnWidht("SOCWFLO02_DESCRI", 142);
		grdMovi.adjustcolumnWidht();
		// Lets the user remove detail rows. The rows go back to the database through
		// grdMovi.getRowSetWrite() in rstGrabaTroncal.
		grdMovi.setAllowDelete(true);
	}

	public void rstMuevePantallaARowset(int argFlag) throws Exception
	{
		// Only a new record gets its header id set and one default menu row added. That row has a
		// null RELA_SOCUSUA04, RELA_SOCSYST06 set to 1, id -1, code "01" and today's date.
		if (this.getLastButtonPressed() == BTO_ALTA)
		{
			rstTroncal.updateInt("ID_SOCUSUA03", getIdTroncal());		
			// rstAltaMenu must already hold the template copy from rstRecuperaTroncal, otherwise
			// this call fails.
			rstAltaMenu.moveToInsertRow();
			rstAltaMenu.updateInt("RELA_SOCUSUA03", this.getIdTroncal());
			rstAltaMenu.updateNull("RELA_SOCUSUA04");
			rstAltaMenu.updateInt("RELA_SOCSYST06", 1);
			rstAltaMenu.updateInt("ID_SOCUSUA04", -1);
			rstAltaMenu.updateString("SOCUSUA04_DESCRI", "Menu Workflow");
			rstAltaMenu.updateString("SOCUSUA04_CODIGO", "01");
			rstAltaMenu.updateDateTime("SOCUSUA04_FAPL",JAMLibKernel.getFecha());
			rstAltaMenu.insertRow();
			rstAltaMenu.moveToCurrentRow();
			
		}		
		// Description and date are written for both insert and update, onto whichever row the
		// caller made current.
		rstTroncal.updateString("SOCUSUA03_DESCRI", txtDescri.getText());
		rstTroncal.updateDateTime("SOCUSUA03_FAPL",JAMLibKernel.getFecha());

	}
	public void rstLimpiaPantalla(int argFlag)
	{
		switch (argFlag)
		{
			// Case 0 has no break, so after clearing the description and resetting the divider to
			// its initial 371 it also runs the SCR_ORG step. For example, flag 0 clears the text
			// and the cargo combo, while flag 1 clears only the combo.
			case 0:
			txtDescri.setText("");
			
			splMain.setDividerLocation(371);
			case SCR_ORG:
				cboCargos.positionById(-1);
				break;
		}


	}
	public boolean rstValidaGets(int argFlag)throws Exception
	{
		
			/*------------------------------GET TEXT------------------------------------  */
		  String[][]aGetInputTexto= new String[1][2];

		  // Each entry pairs a field value with its label text, and the label names the field in
		  // the error message. An empty or blank description throws.
		  aGetInputTexto[0][0]=txtDescri.getText().trim();
		  aGetInputTexto[0][1]=lblDescri.getText().trim();

			  for(int i=0;i<aGetInputTexto.length;i++)
			  {
				if(aGetInputTexto[i][0].equalsIgnoreCase(""))
				throw new Exception("Debe ingresar el campos "+aGetInputTexto[i][1]+" solicitados");
			  }

		/*------------------------------GET GRILLA------------------------------------  */
		JAMRowSet[] aGetInputGrillaObj=new JAMRowSet [1];
		String [] aGetInputGrillaStr=new String[aGetInputGrillaObj.length];
		
		
		// Each grid rowset is paired with a label for its message. With zero detail rows the
		// accept is rejected.
		aGetInputGrillaObj[0]=grdMovi.getInternalRowSet();
		
		aGetInputGrillaStr[0]=lblCargos.getText().trim();
		
		

		for(int i=0;i<aGetInputGrillaObj.length;i++)
		{
			if(aGetInputGrillaObj[i].getRowcount()==0)
			throw new Exception("Debe un ingresar un registro en la grilla "+aGetInputGrillaStr[i]+" solicitados");
		}
		
	// The method returns only true and signals failure by throwing.
	return true;
		
	}



	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet)
	{
		try
		{

			// The selection grid shows only the description, SOCWFLO01 and SOCWFLO02 columns,
			// sorted by description.
			this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
			this.getSelectionGrid().setAllColumnsVisible(false);
			this.getSelectionGrid().addSortKey("SOCUSUA03_DESCRI");
			this.getSelectionGrid().getColumn("SOCUSUA03_DESCRI").setHeader("Descripcion");
			this.getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setHeader("Organigrama");
			this.getSelectionGrid().getColumn("SOCWFLO02_DESCRI").setHeader("Cargo");

			this.getSelectionGrid().getColumn("SOCUSUA03_DESCRI").setVisible(true);
			this.getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setVisible(true);
			this.getSelectionGrid().getColumn("SOCWFLO02_DESCRI").setVisible(true);
			

			this.getSelectionGrid().adjustcolumnWidht("SOCUSUA03_DESCRI", 350);
			this.getSelectionGrid().adjustcolumnWidht("SOCWFLO01_DESCRI", 250);
			this.getSelectionGrid().adjustcolumnWidht("SOCWFLO02_DESCRI", 223);

			this.getSelectionGrid().adjustcolumnWidht();
			this.getSelectionGrid().repaint();
			
		}
		catch (Exception ex)
		{
			// A failure here is only reported and does not close the form, unlike a failure in
			// start.
			this.showDialog("Error al cargar la grilla de servicios "+ex.getMessage());

			
		}
	}


	/**
	 * This method initializes Container_Frm	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getContainer_Frm() {
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			// The 830x456 panel has the description row on top and the split pane filling the
			// rest.
			Container_Frm.setSize(830, 456);
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.add(getPnlDescri(), "North");
			Container_Frm.add(getSplMain(), "Center");
		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlIzquierdo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlIzquierdo() {
		if (pnlIzquierdo == null) {
			pnlIzquierdo = new JPanel();
			pnlIzquierdo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlIzquierdo.add(getPnlIzquierdoTop(), "North");
			pnlIzquierdo.add(getGrdMovi(), "Center");
		}
		return pnlIzquierdo;
	}

	/**
	 * This method initializes pnlIzquierdoTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlIzquierdoTop() {
		if (pnlIzquierdoTop == null) {
			pnlIzquierdoTop = new JPanel();
			// The cargo row sits above the organization row, and the detail grid fills the space
			// below both in pnlIzquierdo.
			pnlIzquierdoTop.setLayout(JAMUtil.JAMBorderLayout(5, 2));
			pnlIzquierdoTop.add(getPnlCargos(), "North");
			pnlIzquierdoTop.add(getPnlOrga(), "South");
		}
		return pnlIzquierdoTop;
	}

	/**
	 * This method initializes pnlOrga	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlOrga() {
		if (pnlOrga == null) {
			pnlOrga = new JPanel();
			pnlOrga.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlOrga.setPreferredSize(new Dimension(100, 21));
			lblOrga = new JAMLabel();
			lblOrga.setText("Organigrama :");
			lblOrga.setPreferredSize(new Dimension(110, 21));
			lblOrga.setIconInput(1);
			pnlOrga.add(lblOrga, "West");
			// The add button sits at the east end of the tree row and adds the current cargo and
			// tree selection to the detail grid.
			pnlOrga.add(getBtoAltaOrga(), "East");
			pnlOrga.add(getCboTreeOrgani(), "Center");
		}
		return pnlOrga;
	}

	/**
	 * This method initializes pnlDescri	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDescri() {
		if (pnlDescri == null) {
			pnlDescri = new JPanel();
			pnlDescri.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			lblDescri = new JAMLabel();
			lblDescri.setText("Descripcion :");
			lblDescri.setPreferredSize(new Dimension(110, 21));
			lblDescri.setIconInput(1);
			pnlDescri.add(lblDescri, "West");
			pnlDescri.add(getTxtDescri(), "Center");
		}
		return pnlDescri;
	}

	/**
	 * This method initializes pnlCargos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCargos() {
		if (pnlCargos == null) {
			pnlCargos = new JPanel();
			pnlCargos.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlCargos.setPreferredSize(new Dimension(100, 21));
			lblCargos = new JAMLabel();
			lblCargos.setText("Cargo :");
			lblCargos.setPreferredSize(new Dimension(110, 21));
			lblCargos.setIconInput(1);
			pnlCargos.add(lblCargos, "West");
			pnlCargos.add(getCboCargos(), "Center");
		}
		return pnlCargos;
	}

	/**
	 * This method initializes txtDescri	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescri() {
		if (txtDescri == null) {
			// The input is created with the value 50 passed to JAMInputText.
			txtDescri = new JAMInputText(50);
		}
		return txtDescri;
	}

	/**
	 * This method initializes grdMovi	
	 * 	
	 * @return JAMGrid	
	 */
	private JAMGrid getGrdMovi() {
		if (grdMovi == null) {
			grdMovi = new JAMGrid();
		}
		return grdMovi;
	}



	/**
	 * This method initializes cboCargos	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboCargos() {
		if (cboCargos == null) {
			cboCargos = new JAMCombo();
		}
		return cboCargos;
	}

	/**
	 * This method initializes cboTreeOrgani	
	 * 	
	 * @return JAMComboTree	
	 */
	private JAMComboTree getCboTreeOrgani() {
		if (cboTreeOrgani == null) {
			cboTreeOrgani = new JAMComboTree();
		}
		return cboTreeOrgani;
	}

	/**
	 * This method initializes splMain	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getSplMain() {
		if (splMain == null) {
			splMain = new JSplitPane();
			splMain.setOneTouchExpandable(true);
			splMain.setRightComponent(getFrmABMMenu());
			splMain.setLeftComponent(getPnlIzquierdo());
			// This divider position matches the one restored by rstLimpiaPantalla(0).
			splMain.setDividerLocation(371);
		}
		return splMain;
	}

	/**
	 * This method initializes btoAltaOrga	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoAltaOrga() {
		if (btoAltaOrga == null) {
			btoAltaOrga = new JAMButtonAlta();
			btoAltaOrga.setText("");
			btoAltaOrga.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// An id of -1 means nothing is selected in that picker. Each check stops the
					// add with a message before the grid is touched.
					if ( cboCargos.getId() == -1) {
						showDialog("Debe elegir un cargo");
						return;
					}
					if ( cboTreeOrgani.getId() == -1) {
						showDialog("Debe elegir una unidad organica");
						return;
					}
					JAMRowSet grdRowset = grdMovi.getInternalRowSet();
					try {
						grdRowset.moveToInsertRow();
						// The header id fills both RELA_SOCUSUA03 and ID_SOCUSUA03. The
						// description columns are copied in so the new row shows in the grid
						// without a reload.
						grdRowset.updateInt("RELA_SOCUSUA03",getIdTroncal());
						grdRowset.updateInt("RELA_SOCWFLO02", cboCargos.getId());
						grdRowset.updateInt("RELA_SOCWFLO01", cboTreeOrgani.getId());
						grdRowset.updateInt("ID_SOCUSUA03",getIdTroncal());
						// The counter is decremented before use and never reset in the shown code.
						// The first row added on this form gets -1 and the second gets -2, even
						// across different records.
						grdRowset.updateInt("ID_SOCWFLO04",--idFalsoDetMovi);
						grdRowset.updateString("SOCWFLO01_DESCRI",cboTreeOrgani.GetDescription().trim());
						grdRowset.updateString("SOCUSUA03_DESCRI", txtDescri.getText());
						grdRowset.updateString("SOCWFLO02_DESCRI", cboCargos.getDescription());
						grdRowset.insertRow();
						grdRowset.moveToCurrentRow();
						// After the row is added only the cargo combo is cleared, so several
						// cargos can be added under the same tree node in a row.
						grdMovi.SearchForNewRecords();
						rstLimpiaPantalla(SCR_ORG);
					}
					catch (Exception ex) {
						showDialog("Error al grabar Movimientos "+ex.getMessage());
					}

				}
			});
		}
		return btoAltaOrga;
	}

	/**
	 * This method initializes frmABMMenu	
	 * 	
	 * @return SocUsua06Wflo04Sub
	 */
	private SocUsua06Wflo04Sub getFrmABMMenu() {
		if (frmABMMenu == null) {
			// In developer mode the sub-form is built without a parent. Otherwise it receives this
			// form.
			if(this.getInDeveloper()) {
				frmABMMenu = new SocUsua06Wflo04Sub();
			
			} else {
				frmABMMenu = new SocUsua06Wflo04Sub(this);
			}
		}
		return frmABMMenu;
	}
 

}
