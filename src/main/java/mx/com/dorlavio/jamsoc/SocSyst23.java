/*
 * Shows the rows of GRID_SOCSYST23 in the base form's selection grid and lets the user add, modify
 * or delete one row of SOCSYST23_TBL_EVENTOS. Each constructor calls initialize, which registers
 * the container panel with the base form and then runs start to load the grid. A button event
 * first loads the working row set into rstTroncal through rstRecuperaTroncal. The matching accept
 * event then inserts, updates or deletes through that same row set, and rstGrabaTroncal sends it
 * in a transaction and refreshes the grid. Because rstTroncal is shared, an accept event relies on
 * its button event having run first.
 */
package mx.com.dorlavio.jamsoc;

import java.io.Serializable;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocSyst23 extends JAMForm implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Flag passed to every rst* helper; rstLimpiaPantalla is the only helper shown that switches
	 * on it.
	 */
	public static final int SCR_ALL	= 0;

	private JPanel Container_Frm	= null;  //  @jve:decl-index=0:visual-constraint="10,10"

	/**
	 * Either the chosen row or an empty template for an add; it stays null until
	 * rstRecuperaTroncal runs.
	 */
	private JAMRowSet rstTroncal;

	public static void main(String[] args) {	}

	public SocSyst23() {
		super();
		initialize();
	}

	public SocSyst23(String argRpsConfig) {
		super(argRpsConfig);
		initialize();
	}

	public SocSyst23(String argRpsConfig, boolean booResizable) {
		super(argRpsConfig, booResizable);
		initialize();
	}

	public SocSyst23(String argRpsConfig, boolean booResizable,boolean closable) {
		super(argRpsConfig, booResizable, closable);
		initialize();
	}

	public SocSyst23(String argRpsConfig, boolean booResizable,boolean closable, boolean maximizable) {
		super(argRpsConfig, booResizable, closable, maximizable);
		initialize();
	}

	public SocSyst23(String argRpsConfig, boolean booResizable,	boolean closable, boolean maximizable, boolean iconifiable) {
		super(argRpsConfig, booResizable, closable, maximizable, iconifiable);
		initialize();
	}

	/**
	 * The base form receives this form, index 0 and the lazily built panel before start loads data
	 * into its grid.
	 */
	private void initialize() {
		super.setClass(this,0,getContainer_Frm());
		start();
	}

	/**
	 * If the query or the grid load fails, the error is shown and the form is disposed, so the
	 * screen closes instead of opening empty.
	 */
	public void start(){
		try{
			String[] arrSqls = new String[1];
			arrSqls[0]="SELECT * FROM GRID_SOCSYST23";
			// getRowSets returns one row set per SQL string, so index 0 is the result of the only
			// query.
			JAMRowSet[] rstItems= JAMClienteDB.getRowSets(arrSqls);
			rstCargaGrillaPrincipal(rstItems[0]);//CARGA GRILLA PRINCIPAL.-
		}catch (Exception ex) {
			showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			dispose();
		}
	}

	/**
	 * The grid must have a chosen row first. The screen is cleared before the row set is copied
	 * onto it, so no values are left over from an earlier edit.
	 */
	public void EventoModi(ButtonPressedEvent buttonpressedevent) throws Exception {
		super.JAMValidaVista("Debe elegir un registro de la grilla");
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_ALL);
	}

	public void EventoAlta(ButtonPressedEvent buttonpressedevent) throws Exception {
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
	}

	/**
	 * A delete loads and shows the chosen row just like a modify, so rstTroncal points at that row
	 * when EventoAceptaBaja deletes it.
	 */
	public void EventoBaja(ButtonPressedEvent buttonpressedevent) throws Exception {
		EventoModi(buttonpressedevent);
	}

	public void EventoConsulta(ButtonPressedEvent buttonpressedevent) throws Exception {
	}

	public void EventoReporte(ButtonPressedEvent buttonpressedevent) throws Exception {
	}

	public void EventoInforme(ButtonPressedEvent buttonpressedevent) throws Exception {
	}

	public void EventoErrorAltBajaModi() throws Exception {
	}

	public void EventoAceptaAlta(ButtonPressedEvent buttonpressedevent) throws Exception{
		rstValidaGets(SCR_ALL); //VALIDA SI LOS GET NO ESTAN EN $ NULL
		// The screen values go onto the insert row, and the row set returns to its current row
		// after the insert and before the save.
		rstTroncal.moveToInsertRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaModi(ButtonPressedEvent buttonpressedevent) throws Exception {
		rstValidaGets(SCR_ALL);
		rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.updateRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaBaja(ButtonPressedEvent buttonpressedevent) throws Exception {
		rstTroncal.deleteRow();
		rstGrabaTroncal(SCR_ALL);
	}

	public void EventoAceptaReporte(ButtonPressedEvent buttonpressedevent) throws Exception {
	}

	public void EventoAceptaInforme(ButtonPressedEvent buttonpressedevent) throws Exception {
	}

	public void EventoAceptaConsulta(ButtonPressedEvent buttonpressedevent) throws Exception {
	}

	public void EventoCancela() {
	}

	/**
	 * After a failed accept, pending changes are discarded and a fresh copy is loaded and set on
	 * its first row.
	 */
	public void EventoErrorCancelaAcepta() throws Exception {
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(SCR_ALL);
		rstTroncal.first();
	}

	/**
	 * Any button other than BTO_ALTA fetches the row whose id getIdTroncal returns. An add uses a
	 * query that returns no rows, which gives the column layout for the insert.
	 */
	public void rstRecuperaTroncal(int argIntFlag) throws Exception {
		// El registro elegido, o una plantilla vacia para el alta
		rstTroncal = getLastButtonPressed() != BTO_ALTA
				? JAMClienteDB.getRowSet("SELECT * FROM SOCSYST23_TBL_EVENTOS WHERE ID_SOCSYST23 = ?", getIdTroncal())
				: JAMClienteDB.getRowSets(new String[] { "SELECT FIRST 0 * FROM SOCSYST23_TBL_EVENTOS" })[0];
		rstTroncal.first();
	}

	/**
	 * The row set and its descriptor string go as one action group in a single transaction. The
	 * grid is then refreshed so it shows the saved change.
	 */
	public void rstGrabaTroncal(int argIntFlag) throws Exception {
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(this.rstTroncal,new String[]{"NAME=FUNCION;ID_SOCSYST23"});
		JAMClienteDB.setTransaction(write);
		getSelectionGrid().refreshData(); //RECUPERA DATOS DE LA GRILLA
	}

	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
	}

	public void rstMuevePantallaARowset(int argIntFlag) throws Exception {
	}

	public void rstLimpiaPantalla(int argFlag) {
		switch (argFlag) {
			case SCR_ALL:
				break;
		}
	}

	/**
	 * Every column is hidden first, then only the four listed are shown, with headers, a sort on
	 * the description and set widths. Errors are shown here and not rethrown, so start goes on.
	 */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet){
		try {
			getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
			getSelectionGrid().setAllColumnsVisible(false); //HACE TODAS LAS COLUMNAS INVISIBLES
			getSelectionGrid().addSortKey("SOCSYST23_DESCRI");
			getSelectionGrid().getColumn("SOCSYST23_DESCRI").setHeader("Descripcion");
			getSelectionGrid().getColumn("SOCSYST23_FINI").setHeader("Fecha Inicio");
			getSelectionGrid().getColumn("SOCSYST23_HINI").setHeader("Hora Inicio");
			getSelectionGrid().getColumn("SOCSYST23_COMENTARIO").setHeader("Comentario");
			getSelectionGrid().getColumn("SOCSYST23_DESCRI").setVisible(true);  //ACTIVANDOLAS UNA POR UNA
			getSelectionGrid().getColumn("SOCSYST23_FINI").setVisible(true);
			getSelectionGrid().getColumn("SOCSYST23_HINI").setVisible(true);
			getSelectionGrid().getColumn("SOCSYST23_COMENTARIO").setVisible(true);
			getSelectionGrid().adjustcolumnWidht("SOCSYST23_DESCRI", 272);
			getSelectionGrid().adjustcolumnWidht("SOCSYST23_FINI", 60);
			getSelectionGrid().adjustcolumnWidht("SOCSYST23_HINI", 60);
			getSelectionGrid().adjustcolumnWidht("SOCSYST23_COMENTARIO", 300);
			getSelectionGrid().adjustcolumnWidht();
			getSelectionGrid().repaint();
		}catch(Exception ex){
			JAMUtil.showDialog(ex.getMessage());
		}
	}

	/**
	 * Always returns true, so both accept events go on to save.
	 */
	public boolean rstValidaGets(int argIntFlag) throws Exception {
		return true;
	}

	/**
	 * Built once on first call, with no layout manager and a 700 by 200 size.
	 */
	private JPanel getContainer_Frm() {
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(null);
			Container_Frm.setSize(700, 200);
		}
		return Container_Frm;
	}

}
