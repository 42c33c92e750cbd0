/*
 * A Swing form for keeping menu headers and the users assigned to each of them. start loads the
 * main selection grid, the user combo and two empty templates. On Alta, Modi or Baja,
 * rstRecuperaTroncal loads the header and its user rows, or empty copies for an Alta, then fills
 * grdMovi and restarts the embedded sub-form. The add button appends user rows to grdMovi with
 * negative temporary ids. The accept handlers validate, copy the screen into rstTroncal, and
 * rstGrabaTroncal sends header, grid rows and, in an Alta, an initial menu row to
 * JAMClienteDB.setTransaction as one group, with getLastButtonPressed choosing which parts apply.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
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

/**
 * Menu de Usuarios
 */
public class SocUsua06 extends JAMForm {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Flag for rstLimpiaPantalla that resets only the user combo; it is used after a user row is
	 * added, so the description typed so far is kept.
	 */
	private static final int SCR_ORG = 1;
	
	private JPanel Container_Frm = null;
	private JPanel pnlIzquierdo = null;
	private JPanel pnlDescri = null;
	private JPanel pnlUsuarios = null;
	private JSplitPane splMain = null;
	
	private JAMLabel lblDescri = null;
	private JAMLabel lblUsuarios = null;
	private JAMInputText txtDescri = null;
	private JAMCombo cboUsuarios = null;
	private JAMGrid grdMovi = null;
	private JAMButtonAlta btoAltaUsuario = null;
	
	/**
	 * Sub-form shown on the right of splMain; rstRecuperaTroncal calls its start each time a
	 * header is loaded.
	 */
	private SocUsua06Wflo04Sub frmABMMenu = null;
	
	/**
	 * Stays null until rstRecuperaTroncal runs, so the accept handlers and
	 * EventoErrorCancelaAcepta rely on an Alta, Modi or Baja having loaded it first.
	 */
	private JAMRowSet rstTroncal;				// CABMENU
	private JAMRowSet rstTroncalVacio;			// Menu Inicial en Alta Solamente
	private JAMRowSet rstAltaMenu;				// Alta Inicial Menu Work Flow
	private JAMRowSet rstAltaMenuVacio;				// Alta Inicial Menu Work Flow Vacio

	
	/**
	 * Pre-decremented for each user row added, so rows get -1, -2, -3 and so on; it is never
	 * reset, so each new row in the form's life gets a distinct id.
	 */
	private int idFalsoDetMovi = 0;


	public SocUsua06() {
		super();
		
		initialize();
	}
	
	public SocUsua06(String title) {
		super(title);
		
		initialize();
	}
	
	
	public SocUsua06(String title, boolean resizable) {
		super(title, resizable);
		
		initialize();
	}


	public SocUsua06(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		
		initialize();
	}


	public SocUsua06(String title, boolean resizable, boolean closable, boolean maximizable) {
		super(title, resizable, closable, maximizable);
		
		initialize();
	}


	public SocUsua06(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		
		initialize();
	}


	
	/**
	 * Every constructor ends here; getContainer_Frm must build the components before start,
	 * because start sets the model of cboUsuarios and fills grids.
	 */
	private void initialize() {
		
		setClass(this, 0, getContainer_Frm());
		
		start();
	}
	
	
	/**
	 * start
	 */
	public void start() {
		
		try {
			// The result array follows this order: user rows for the main grid, users for the
			// combo, then two FIRST 0 queries that return no rows and serve only as column
			// templates for an Alta.
			String[] arrSql = {
								"SELECT * FROM GRID_MENU_USUARIOS",
								"SELECT * FROM VR_ENTIDADES_ALL",
								"SELECT FIRST 0 * FROM SOCUSUA03_CAB_PERFILES",
								"SELECT FIRST 0 * FROM SOCUSUA04_ARB_MENUS"
							};
			
			JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
			
			// The combo keys its entries by ID_SOCUSUA02 and shows ENTIDAD; the button listener
			// later reads ENTIDAD, SOCUSUA01_TIPO and SOCSYST10_FILTRO_DES from its current row.
			cboUsuarios.setModel(new JAMComboView(arrRst[1], "ID_SOCUSUA02", "ENTIDAD", true));

			rstTroncalVacio = arrRst[2];
			rstAltaMenuVacio = arrRst[3];
			
			
			rstCargaGrillaPrincipal(arrRst[0]);
			
			
		} catch (Exception ex) {
			
			// Any load failure reports the message and closes the form instead of leaving it half
			// loaded.
			showDialog("Error General "+JAMUtil.getCrlf()+ex.getMessage());
			dispose();
		}
     
		
	}
	
	
	
	/**
	 * Debe implemantar la modificacion de un registro
	 * @param e ButtonPressedEvent
	 */
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		
		JAMValidaVista("Debe elegir una fila de la grilla");
		
		// Reload the header by id, clear the screen, then flag 0 copies the header description
		// into txtDescri.
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
		rstMueveRowsetAPantalla(0);
		
	}
	
	
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
		// Flag 1 matches no case in rstMueveRowsetAPantalla, so nothing is copied and the fields
		// cleared just before stay blank for the new header.
		rstMueveRowsetAPantalla(1);
		
	}

	public void EventoBaja(ButtonPressedEvent e) throws Exception {

		// Baja shows the header exactly as Modi does, so it can be seen before the delete is
		// confirmed.
		EventoModi(e);
		
	}
	
	
	public void EventoErrorAltBajaModi() throws Exception {
		
	}

	
	public void EventoInforme(ButtonPressedEvent e) throws Exception {
		
	}

	
	public void EventoReporte(ButtonPressedEvent e) throws Exception {
		
	}

	
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {
		
	}


	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		
		
		// rstValidaGets throws on a blank description or an empty user grid, which stops the Alta
		// before any rowset is changed.
		rstValidaGets(0);
		// The header row is inserted into the empty template copy made by rstRecuperaTroncal, then
		// the cursor returns from the insert row to the current row before saving.
		rstTroncal.moveToInsertRow();
		rstMuevePantallaARowset(0);
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		
		rstGrabaTroncal(0);
		
	}

	
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		
		rstValidaGets(0);
		// The row updated is the one rstMueveRowsetAPantalla placed the cursor on with first().
		rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(0);
		rstTroncal.updateRow();
		
		rstGrabaTroncal(0);
		
	}

	
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
		
		// Baja runs no validation and deletes the current header row; rstGrabaTroncal then leaves
		// the grid rows out.
		rstTroncal.deleteRow();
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
		
		// After a failed accept, pending changes are dropped and the header is loaded again so the
		// screen matches the database; first() puts the cursor back on the header row.
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(0);
		rstTroncal.first();
		
	}
	
	
	/**
	 * Recupera el troncal
	 * @param argFlag
	 * @throws Exception
	 */
	public void rstRecuperaTroncal(int argFlag) throws Exception {
		
		JAMRowSet[] arrRsts = null;
		String[] arrSql = new String[2];
		
		// Both branches run this grid query for getIdTroncal(), and its result always ends up in
		// arrRsts[0].
		arrSql[0] = "SELECT * FROM GRID_MENU_USUARIOS WHERE RELA_SOCUSUA03 = "+getIdTroncal();
		
		
		// Any button other than Alta loads the existing header by id; Alta starts from empty copies of
		// the templates loaded in start.
		if (getLastButtonPressed()!=BTO_ALTA) {
			
			arrSql[1] = "SELECT * FROM SOCUSUA03_CAB_PERFILES WHERE ID_SOCUSUA03 = "+getIdTroncal();
			arrRsts = JAMClienteDB.getRowSets(arrSql);
			
			rstTroncal = arrRsts[1];
	     
		} else {
			
			arrRsts = JAMClienteDB.getRowSets(arrSql);
			
			// Copies are used so the templates from start stay empty for later Altas.
			rstTroncal = (JAMRowSet)rstTroncalVacio.createCopy();
			
			rstAltaMenu = (JAMRowSet)rstAltaMenuVacio.createCopy();
			
		}
		
		// The grid gets its user rows before the sub-form restarts.
		rstCargaGrilla(arrRsts[0]);
		
		frmABMMenu.start();
		
	}
	
	
	
	/**
	 * Graba datos
	 * @param argFlag
	 * @throws Exception
	 */
	public void rstGrabaTroncal(int argFlag) throws Exception {
		
		// The detail actions name CABMENU as their HEADER with RELA_SOCUSUA03 as the link column,
		// so the header action's NAME must stay CABMENU.
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		
		
					
					write.addAction(rstTroncal,
									 new String[] {"NAME=CABMENU;ID_SOCUSUA03"});
					
					// In a Baja the grid rows are not written; every other button
					// writes them with the header.
					if (getLastButtonPressed()!=BTO_BAJA) {
						
						write.addAction(grdMovi.getRowSetWrite(),
								 		new String[] {"NAME=DETMOVI;ID_SOCUSUA06","HEADER=CABMENU;RELA_SOCUSUA03"});
						
					}
					
					
					// The initial menu row is written only in an Alta, the only
					// case where rstRecuperaTroncal prepares rstAltaMenu and
					// rstMuevePantallaARowset fills it.
					if (getLastButtonPressed() == BTO_ALTA) {
						
						write.addAction(rstAltaMenu,
								 		new String[] {"NAME=DETMENU;ID_SOCUSUA04","HEADER=CABMENU;RELA_SOCUSUA03"});
						
					}
					
					
					
		JAMClienteDB.setTransaction(write);
		
		// Refresh the main selection grid so the saved, changed or deleted header shows in the
		// list.
		getSelectionGrid().refreshData();
		
	}
	

	/**
	 * Mueve los datos del rowset a la pantalla
	 * @param argFlag
	 * @throws Exception
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception{
		
		switch (argFlag) {
		case 0:
				
				// Flag 0 reads the first row of the header rowset, which in Modi and Baja is the
				// one loaded by ID_SOCUSUA03.
				rstTroncal.first();
				
				
				// Maestro
				txtDescri.setText(rstTroncal.getString("SOCUSUA03_DESCRI"));
				
				
				break;
		}
		
		
	}
	
	/**
	 * Carga la grilla de usuarios del menu
	 * @param argRst
	 */
	private void rstCargaGrilla(JAMRowSet argRst) {
		
		// Every call replaces the grid's view with the rows just loaded; then all columns are
		// hidden and only user, entity type and user type are shown with fixed widths.
		grdMovi.setSortedView(new JAMSortedView(argRst, "SOCUSUA06_MOV_MENUS"));
		
		grdMovi.setAllColumnsVisible(false);
		
		
		grdMovi.getColumn("ENTIDAD").setVisible(true);
		grdMovi.getColumn("SOCUSUA01_TIPO").setVisible(true);
		grdMovi.getColumn("SOCSYST10_FILTRO_DES").setVisible(true);

		grdMovi.getColumn("ENTIDAD").setHeader("Usuario");
		grdMovi.getColumn("SOCUSUA01_TIPO").setHeader("Entidad Tipo");
		grdMovi.getColumn("SOCSYST10_FILTRO_DES").setHeader("Tipo Usuario");

		
		grdMovi.adjustcolumnWidht("ENTIDAD", 162);
		grdMovi.adjustcolumnWidht("SOCUSUA01_TIPO", 100);
		grdMovi.adjustcolumnWidht("SOCSYST10_FILTRO_DES", 100);

		
		
		grdMovi.adjustcolumnWidht();
		
		grdMovi.setAllowDelete(true);
		
	}


	/**
	 * Mueve los datos desde la pantalla al rowset
	 * @param argFlag
	 * @throws Exception
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		
		// In an Alta the header gets its id here and one menu row is queued; its
		// ID_SOCUSUA04 of -1 keeps it below zero, like the grid's new rows.
		if (getLastButtonPressed()==BTO_ALTA) {
			
			// The header and the initial menu row both take getIdTroncal(), so the menu row's
			// RELA_SOCUSUA03 points at the new header.
			rstTroncal.updateInt("ID_SOCUSUA03", getIdTroncal()); 

			rstAltaMenu.moveToInsertRow();
			rstAltaMenu.updateInt("RELA_SOCUSUA03", getIdTroncal());
			rstAltaMenu.updateNull("RELA_SOCUSUA04");
			rstAltaMenu.updateInt("RELA_SOCSYST06", 1);
			rstAltaMenu.updateInt("ID_SOCUSUA04", (-1));
			rstAltaMenu.updateString("SOCUSUA04_DESCRI", "Menu Workflow");
			rstAltaMenu.updateString("SOCUSUA04_CODIGO", "01");
			rstAltaMenu.updateDateTime("SOCUSUA04_FAPL", JAMLibKernel.getFecha());
			rstAltaMenu.insertRow();
			rstAltaMenu.moveToCurrentRow();
			
		}
		
		// Runs for both Alta and Modi: the description comes from the screen and SOCUSUA03_FAPL is
		// stamped with JAMLibKernel.getFecha().
		rstTroncal.updateString("SOCUSUA03_DESCRI", txtDescri.getText());
		rstTroncal.updateDateTime("SOCUSUA03_FAPL", JAMLibKernel.getFecha());
		
	}
	 
	
	
	/**
	 * Limpia los datos de la pantalla
	 * @param argFlag
	 */
	public void rstLimpiaPantalla(int argFlag) {
	
		// Case 0 has no break, so it also runs SCR_ORG: flag 0 clears the description, restores the
		// divider to its initial 371 and resets the user combo, while SCR_ORG only resets the
		// combo.
		switch (argFlag) {
		  case 0:
				txtDescri.setText("");
				splMain.setDividerLocation(371);
				
		  case SCR_ORG: cboUsuarios.positionById(-1);
				
		}
		
	}
	
	
	/**
	 * Checks pairs of value and label, first text fields and then grids, and throws on the first
	 * failure with the label in the message; it returns true only when all checks pass and never
	 * returns false. Example: a description of three spaces trims to "" and throws, naming
	 * "Descripcion :".
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		
		String[][] aGetInputTexto = new String[1][2];
		
		aGetInputTexto[0][0] = txtDescri.getText().trim();
		aGetInputTexto[0][1] = lblDescri.getText().trim();
		
		
		for (int i=0; i<aGetInputTexto.length; i++) {
	     
			if (aGetInputTexto[i][0].equalsIgnoreCase("")){
	    	 
				throw new Exception("Debe ingresar el campos "+aGetInputTexto[i][1]+" solicitados");
	     
			}
	
		}
		
		
		// A grid counts as empty when its internal rowset has zero rows, whatever it held before.
		JAMRowSet[] aGetInputGrillaObj = new JAMRowSet[1];
		String[] aGetInputGrillaStr = new String[aGetInputGrillaObj.length];
		
		aGetInputGrillaObj[0] = grdMovi.getInternalRowSet();
		aGetInputGrillaStr[0] = lblUsuarios.getText().trim();
		
		
		for (int i=0; i<aGetInputGrillaObj.length; i++) {
		     
			if (aGetInputGrillaObj[i].getRowcount()==0){
		    	 
				
				throw new Exception("Debe un Ingresar un registro en la Grilla "+aGetInputGrillaStr[i]+" solicitados");
		     
			}
	
		}
		
		
		return true;
		
		
	}
	
	
	/**
	 * Exceptions here are reported but not rethrown, so start still completes when the main grid
	 * cannot be set up.
	 */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet) {
		
		try {
	     
			
			getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
			
			getSelectionGrid().setAllColumnsVisible(false);
			
			// The main list is sorted by description and shows four of its columns.
			getSelectionGrid().addSortKey("SOCUSUA03_DESCRI");
			getSelectionGrid().getColumn("SOCUSUA03_DESCRI").setHeader("Descripcion");
			getSelectionGrid().getColumn("ENTIDAD").setHeader("Usuario");
			getSelectionGrid().getColumn("SOCUSUA01_TIPO").setHeader("Tipo Entidad");
			getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Tipo Usuario");
			
			
			getSelectionGrid().getColumn("SOCUSUA03_DESCRI").setVisible(true);
			getSelectionGrid().getColumn("ENTIDAD").setVisible(true);
			getSelectionGrid().getColumn("SOCUSUA01_TIPO").setVisible(true);
			getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
			
			getSelectionGrid().adjustcolumnWidht("SOCUSUA03_DESCRI", 250);
			getSelectionGrid().adjustcolumnWidht("ENTIDAD", 322);
			getSelectionGrid().adjustcolumnWidht("SOCUSUA01_TIPO", 100);
			getSelectionGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES", 150);
			
			getSelectionGrid().adjustcolumnWidht();
			getSelectionGrid().repaint();
			
			
		} catch (Exception ex) {
			
			showDialog("Error al cargar la grilla de servicios "+ex.getMessage());
			
		}
		
	}
	
	
	
	/**
	 * This method initializes Container_Frm	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getContainer_Frm() {
		// Description row on top and the split pane filling the rest.
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			
			Container_Frm.setSize(830, 456);
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.add(getPnlDescri(), BorderLayout.NORTH);
			Container_Frm.add(getSplMain(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlIzquierdo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlIzquierdo() {
		// Left side of the split: the user picker above the grid of assigned users.
		if (pnlIzquierdo == null) {
			pnlIzquierdo = new JPanel();
			pnlIzquierdo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlIzquierdo.add(getPnlUsuarios(), BorderLayout.NORTH);
			pnlIzquierdo.add(getGrdMovi(), BorderLayout.CENTER);
		}
		return pnlIzquierdo;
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
			pnlDescri.add(lblDescri, BorderLayout.WEST);
			pnlDescri.add(getTxtDescri(), BorderLayout.CENTER);
		}
		return pnlDescri;
	}

	/**
	 * This method initializes pnlUsuarios	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlUsuarios() {
		if (pnlUsuarios == null) {
			
			pnlUsuarios = new JPanel();
			pnlUsuarios.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlUsuarios.setPreferredSize(new Dimension(100, 21));
			lblUsuarios = new JAMLabel();
			lblUsuarios.setText("Usuarios :");
			lblUsuarios.setPreferredSize(new Dimension(110, 21));
			lblUsuarios.setIconInput(1);
			pnlUsuarios.add(lblUsuarios, BorderLayout.WEST);
			pnlUsuarios.add(getBtoAltaUsuario(), BorderLayout.EAST);
			pnlUsuarios.add(getCboUsuarios(), BorderLayout.CENTER);
			
		}
		return pnlUsuarios;
	}

	/**
	 * This method initializes txtDescri	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescri() {
		if (txtDescri == null) {
			
			txtDescri = new JAMInputText(200);
			
		}
		return txtDescri;
	}

	/**
	 * This method initializes cboUsuarios	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboUsuarios() {
		if (cboUsuarios == null) {
			cboUsuarios = new JAMCombo();
		}
		return cboUsuarios;
	}

	/**
	 * This method initializes grdMovi
	 */
	private JAMGrid getGrdMovi() {
		if (grdMovi == null) {
			grdMovi = new JAMGrid();
		}
		return grdMovi;
	}

	/**
	 * This method initializes btoAltaUsuario	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoAltaUsuario() {
		if (btoAltaUsuario == null) {
			btoAltaUsuario = new JAMButtonAlta();
			btoAltaUsuario.setText("");
			btoAltaUsuario.addActionListener(new ActionListener() { 
				// Builds one grid row from the chosen combo entry; it only reaches the database
				// when an accept calls rstGrabaTroncal.
				public void actionPerformed(ActionEvent e) {    
					
					// An id of -1 means no user is chosen, the state rstLimpiaPantalla(SCR_ORG) leaves
					// the combo in.
					if (cboUsuarios.getId() == -1) {
						
						showDialog("Debe elegir un Usuario");
						return;
					
					}
					
					JAMRowSet grdRowset = grdMovi.getInternalRowSet();
					
					try {
						
						grdRowset.moveToInsertRow();
						// Header ids come from getIdTroncal() and the user id from the combo; the
						// display columns are copied from the combo's current row.
						grdRowset.updateInt("RELA_SOCUSUA03", getIdTroncal());
						grdRowset.updateInt("RELA_SOCUSUA02", cboUsuarios.getId());
						grdRowset.updateInt("ID_SOCUSUA03", getIdTroncal());
						// Example: the first add gives ID_SOCUSUA06 = -1 and the second gives -2.
						grdRowset.updateInt("ID_SOCUSUA06", --idFalsoDetMovi);
						grdRowset.updateString("ENTIDAD", cboUsuarios.getRowset().getString("ENTIDAD"));
						grdRowset.updateString("SOCUSUA01_TIPO", cboUsuarios.getRowset().getString("SOCUSUA01_TIPO"));
						grdRowset.updateString("SOCUSUA03_DESCRI", txtDescri.getText());
						grdRowset.updateString("SOCSYST10_FILTRO_DES", cboUsuarios.getRowset().getString("SOCSYST10_FILTRO_DES"));
						
						grdRowset.insertRow();
						grdRowset.moveToCurrentRow();
						
										 
						 grdMovi.SearchForNewRecords();
						 
						 // Resetting the combo to -1 means the next add needs a fresh user choice.
						 rstLimpiaPantalla(SCR_ORG);
						
				} catch (Exception ex) {
				
					// A failed insert is reported and the form stays open with the grid as it was
					// before the insert.
					showDialog("Error al grabar movimientos "+ ex.getMessage());
					
				}
					
    
			}});
		}
		return btoAltaUsuario;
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
			// 371 is also the position rstLimpiaPantalla restores with flag 0.
			splMain.setRightComponent(getFrmABMMenu());
			splMain.setLeftComponent(getPnlIzquierdo());
			splMain.setDividerLocation(371);
		}
		return splMain;
	}

	/**
	 * This method initializes frmABMMenu	
	 * 	
	 * @return SocUsua06Wflo04Sub	
	 */
	private SocUsua06Wflo04Sub getFrmABMMenu() {
		if (frmABMMenu == null) {
			
			// In developer mode the sub-form is built without a reference to this form; otherwise
			// it receives this.
			if (getInDeveloper()) {
				frmABMMenu=new SocUsua06Wflo04Sub();
	     
			} else {
				
				frmABMMenu=new SocUsua06Wflo04Sub(this);
			
			}
			
		}
		return frmABMMenu;
	}

	
	


}  //  @jve:decl-index=0:visual-constraint="10,10"
