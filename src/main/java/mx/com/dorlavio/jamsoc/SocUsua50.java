/*
 * A Swing form that maintains a tree of locality records. At startup it loads the tree from a
 * database view, plus a zero-row template of the record table. The add, modify and delete buttons
 * each load the record for the selected tree node into rstTroncal and show its fields. The
 * matching accept handler copies the fields back into that rowset and writes it in one
 * transaction. The tree then refreshes. Every accept handler needs rstTroncal from the preceding
 * button event, and Alta relies on the template that start keeps in rstTroncalVacio.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocUsua50 extends JAMForm implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Screen flags passed to the rst* helpers; SCR_ALL is the only flag that the loading and
	 * clearing helpers act on, while SCR_ALTA only changes the display branch.
	 */
	public static final int SCR_ALL = 0;
	public static final int SCR_ALTA = 1;

	private JPanel Container_Frm = null;
	private JPanel pnlCabecera = null;
	private JPanel pnlTitulo = null;
	private JPanel pnlDescripcion = null;
	private JPanel pnlCodJerarquico = null;
	private JPanel pnlCodigoMascara = null;
	private JPanel pnlMascara = null;
	private JPanel pnlCodigoExt = null;
	private JPanel pnlInput = null;
	private JPanel pnlInput2 = null;
	private JAMLabel lblTitulo = null;
	private JAMLabel lblDescripcion = null;
	private JAMLabel lblCodigoJerarquico = null;
	private JAMLabel lblCodigoNivel = null;
	private JAMLabel lblMascara = null;
	private JAMLabel lblCodAduana = null;
	private JAMInputText txtCodAduana = null;
	private JAMInputText txtCodigoJerarquico = null;
	private JAMInputText txtDescripcion = null;
	private JAMInputText txtCodigoNivel = null;
	private JAMInputText txtMascara = null;
	/**
	 * Rowset being edited; replaced on every rstRecuperaTroncal call, and every accept handler and
	 * the error handler dereference it, so it must be loaded first.
	 */
	private JAMRowSet rstTroncal;
	/**
	 * Zero-row result of the second query in start, kept only as a column template that
	 * rstRecuperaTroncal copies for each Alta.
	 */
	private JAMRowSet rstTroncalVacio;
	/**
	 * Level id of the selected node, cached by rstMueveRowsetAPantalla and later written to
	 * RELA_SOCSYST06, so it reflects the last display, not the current selection.
	 */
	private int idNivel;

	/**
	 * Each constructor calls initialize after super, so building the form also runs start and its
	 * database queries.
	 */
	public SocUsua50()
	{
		super();
		initialize();
	}

	public SocUsua50(String title)
	{
		super(title);
		initialize();
	}

	public SocUsua50(String title, boolean resizable)
	{
		super(title, resizable);
		initialize();
	}

	public SocUsua50(String title, boolean resizable, boolean closable)
	{
		super(title, resizable, closable);
		initialize();
	}

	public SocUsua50(String title, boolean resizable, boolean closable, boolean maximizable)
	{
		super(title, resizable, closable, maximizable);
		initialize();
	}

	public SocUsua50(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable)
	{
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setSize(85, 72);
		// getContainer_Frm builds the whole panel tree on this first call, so every label and text
		// field exists before start or any event handler touches them.
		setClass(this, 1, getContainer_Frm());
		setButtonSetupDefault();
		// Runs last so the tree component configured by setClass and the button setup exist when
		// the view is attached.
		start();
	}

	public void start()
	{
		try
		{
			// The first query feeds the selection tree; the second returns no rows, only the
			// table's columns, for use as the insert template.
			String arrSql[] =
			{ "SELECT * FROM VW_SOCUSUA50(-1)", "SELECT FIRST 0 * FROM SOCUSUA50_ARB_LOCALIDADES" };
			JAMRowSet[] arrRst = JAMClienteDB.getRowSets(arrSql);
			// The view is told which columns hold the node id, the parent reference and the text
			// shown for each node.
			getSelectionTree().setHierarchicalView(new JAMHierarchicalView("Localidades", "ID_SOCUSUA50", "RELA_SOCUSUA50", "SOCUSUA50_DESCRI", arrRst[0]));
			getTreeAction().rstSetupActionTree("LOC", "SOCUSUA50_ARB_LOCALIDADES");
			// Only the template result is kept; the tree rowset is owned by the hierarchical view
			// from here on.
			rstTroncalVacio = arrRst[1];
		}catch(Exception ex)
		{
			// On any failure the message is shown and the form closes instead of staying open
			// without a tree.
			showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			dispose();
		}
	}

	@Override
	public void EventoModi(ButtonPressedEvent e) throws Exception
	{
		// The order matters: load the selected record, clear the fields, then fill them, so no
		// value from a previous node survives.
		JAMValidaVista("Debe elegir una fila del arbol");
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_ALL);
	}

	@Override
	public void EventoAlta(ButtonPressedEvent e) throws Exception
	{
		// Same sequence as EventoModi, but rstRecuperaTroncal takes the template branch when
		// getLastButtonPressed is BTO_ALTA, and SCR_ALTA leaves the record fields blank for entry.
		JAMValidaVista("Debe elegir una fila del arbol");
		rstRecuperaTroncal(SCR_ALL);
		rstLimpiaPantalla(SCR_ALL);
		rstMueveRowsetAPantalla(SCR_ALTA);
	}

	@Override
	public void EventoBaja(ButtonPressedEvent e) throws Exception
	{
		// Baja shows the record exactly as Modi does, so the user sees what EventoAceptaBaja will
		// delete.
		EventoModi(e);
	}

	@Override
	public void EventoConsulta(ButtonPressedEvent e) throws Exception
	{
	}

	@Override
	public void EventoInforme(ButtonPressedEvent e) throws Exception
	{
	}

	@Override
	public void EventoReporte(ButtonPressedEvent e) throws Exception
	{
	}

	@Override
	public void EventoErrorAltBajaModi() throws Exception
	{
	}

	@Override
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception
	{
		// Throws before the rowset is touched when a required field is empty, so no partial row is
		// inserted.
		rstValidaGets(SCR_ALL);
		// Standard rowset insert sequence: move to the insert row, set its columns, insert it,
		// then return to the current row before the rowset is written.
		rstTroncal.moveToInsertRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		rstGrabaTroncal(SCR_ALL);
	}

	@Override
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception
	{
		rstValidaGets(SCR_ALL);
		// Returns to the row that rstMueveRowsetAPantalla positioned with first(), which is the
		// one updated.
		rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(SCR_ALL);
		rstTroncal.updateRow();
		rstGrabaTroncal(SCR_ALL);
	}

	@Override
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception
	{
		// Deletes the row positioned by first() in rstMueveRowsetAPantalla, then writes that
		// deletion in a transaction.
		rstTroncal.deleteRow();
		rstGrabaTroncal(SCR_ALL);
	}

	@Override
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception
	{
	}

	@Override
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception
	{
	}

	@Override
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception
	{
	}

	@Override
	public void EventoCancela()
	{
	}

	@Override
	public void EventoErrorCancelaAcepta() throws Exception
	{
		// Drops pending changes and reloads; after a failed Alta the reload yields a fresh
		// template copy, otherwise the stored row again.
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(SCR_ALL);
		rstTroncal.first();
	}

	/**
	 * Outside an Alta, this loads the row of the selected tree id. In an Alta
	 * it works on createCopy of the zero-row template from start, so the template itself is not
	 * the rowset being edited.
	 */
	public void rstRecuperaTroncal(int argIntFlag) throws Exception
	{
		if(getLastButtonPressed() != BTO_ALTA)
		{
			// Builds one query for the selected id by concatenation; the result at index 0
			// replaces rstTroncal.
			String arrSqls[] =
			{ "SELECT * FROM SOCUSUA50_ARB_LOCALIDADES WHERE ID_SOCUSUA50 = "
					+ getIdTroncal(),
			  null
			};

			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);
			rstTroncal = rstTmp[0];
		}else
		{
			rstTroncal = (JAMRowSet) rstTroncalVacio.createCopy();
		}
	}

	public void rstGrabaTroncal(int argIntFlag) throws Exception
	{
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		// The edited rowset is the single action in the group, so an insert, update or delete made
		// on it goes out as one transaction.
		write.addAction(rstTroncal, new String[]{"NAME=CABLOCAL;ID_SOCUSUA50"});
		JAMClienteDB.setTransaction(write);
		// The tree refresh runs only if setTransaction returned without throwing.
		getTreeAction().setRefreshTransaction();
	}

	public void rstMueveRowsetAPantalla(int argIntFlag) throws Exception
	{
		// The tree action is positioned before any of its getters below are read, because every
		// value displayed here comes from it.
		getTreeAction().setPositionTransaction(this);
		idNivel = getTreeAction().getIdNivel();
		lblTitulo.setText(getTreeAction().getTitulo());
		lblDescripcion.setText(getTreeAction().getDescriNivel());
		txtCodigoJerarquico.setText(getTreeAction().getCodigo());
		txtMascara.setText(getTreeAction().getMascara());
		switch(argIntFlag)
		{
			case SCR_ALL:
			{
				// Positions the loaded record so the reads below, and the later updateRow or
				// deleteRow, act on its first row.
				rstTroncal.first();
				txtDescripcion.setText(getTreeAction().getDescri());
				txtCodigoNivel.setText(getTreeAction().getCodigoNivel());
				// The level code is editable only on a leaf; for example, a node with 3 children
				// gets a read-only code field.
				if(getTreeAction().getChildCount() == 0)
					txtCodigoNivel.setEditable(true);
				else
					txtCodigoNivel.setEditable(false);
				// Unlike the description and code, the extended code comes from the record itself,
				// trimmed of padding.
				txtCodAduana.setText(rstTroncal.getString("SOCUSUA50_CODADUANA").trim());
				break;
			}
			case SCR_ALTA:
			{
				// A new node has no children yet, so its level code is always editable.
				txtCodigoNivel.setEditable(true);
				break;
			}
			default:
			{
				break;
			}
		}
	}

	public void rstMuevePantallaARowset(int argIntFlag) throws Exception
	{
		// Key and parent fields are set only in an Alta, matching the empty
		// template path in rstRecuperaTroncal. Otherwise the loaded row keeps its own ID_SOCUSUA50
		// and RELA_SOCUSUA50.
		if(getLastButtonPressed() == BTO_ALTA)
		{
			//Son campos referentes al padre :
			rstTroncal.updateInt("ID_SOCUSUA50", getIdTroncal());
			// Selected node id 0 makes the new record top-level with a null parent; otherwise, for
			// example, selected id 12 gives RELA_SOCUSUA50 = 12.
			if(getSelectionTree().getSelectedNode().getId() == 0)
				rstTroncal.updateNull("RELA_SOCUSUA50");
			else
				rstTroncal.updateInt("RELA_SOCUSUA50", getSelectionTree().getSelectedNode().getId());
		}
		//Los siguientes campos pertenecen al registro actual :
		rstTroncal.updateInt("RELA_SOCSYST06", idNivel);
		rstTroncal.updateString("SOCUSUA50_DESCRI", txtDescripcion.getText());
		rstTroncal.updateString("SOCUSUA50_CODIGO", txtCodigoNivel.getText());
		rstTroncal.updateString("SOCUSUA50_CODADUANA", txtCodAduana.getText());
		// Every write stamps SOCUSUA50_FAPL with the value from JAMLibKernel.getFecha, whether it
		// is an insert or an update.
		rstTroncal.updateDateTime("SOCUSUA50_FAPL", JAMLibKernel.getFecha());
	}

	/**
	 * Any flag other than SCR_ALL leaves the fields unchanged; the mask and labels are not cleared
	 * because rstMueveRowsetAPantalla overwrites them.
	 */
	public void rstLimpiaPantalla(int argIntFlag)
	{
		switch(argIntFlag)
		{
			case SCR_ALL:
			{
				txtDescripcion.setText("");
				txtCodAduana.setText("");
				txtCodigoNivel.setText("");
				txtCodigoJerarquico.setText("");
				break;
			}
		}
	}

	public boolean rstValidaGets(int argIntFlag) throws Exception
	{
		// Each row pairs a trimmed field value with its label text, which is used in the error
		// message.
		String aGetInputTexto[][] = new String[3][2];

		aGetInputTexto[0][0] = txtDescripcion.getText().trim();
		aGetInputTexto[0][1] = lblDescripcion.getText().trim();

		aGetInputTexto[1][0] = txtCodigoNivel.getText().trim();
		aGetInputTexto[1][1] = lblCodigoNivel.getText().trim();

		aGetInputTexto[2][0] = txtCodAduana.getText().trim();
		aGetInputTexto[2][1] = lblCodAduana.getText().trim();

		// Checks the description, the level code and the extended code in that order and stops at
		// the first empty one.
		for(int i = 0; i < aGetInputTexto.length; i++)
		{
			// A value that is blank after trimming counts as empty; at level 3 an empty extended
			// code ends the loop without error, while at level 5 it throws.
			if(aGetInputTexto[i][0].equalsIgnoreCase(""))
			{
				// El codigo extendido solo es obligatorio desde el nivel 5
				if(!(getTreeAction().getNivelActual() < 5 && i == 2))
					throw new Exception("Debe ingresar el campos " + aGetInputTexto[i][1] + " solicitados");
				else
					break;
			}
		}
		// Either returns true or throws; callers ignore the result and rely on the exception to
		// abort.
		return true;
	}

	/**
	 * This method initializes Container_Frm
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContainer_Frm()
	{
		// Each getter builds its component once and then returns the same instance, so repeated
		// calls add nothing twice.
		if(Container_Frm == null)
		{
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setSize(600, 150);
			Container_Frm.add(getPnlCabecera(), BorderLayout.NORTH);
		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlCabecera
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCabecera()
	{
		if(pnlCabecera == null)
		{
			pnlCabecera = new JPanel();
			// Five grid rows, one for each panel added below, in that top-to-bottom order.
			pnlCabecera.setLayout(JAMUtil.JAMGridLayout(5, 1, 5, 5));
			pnlCabecera.setPreferredSize(new Dimension(600, 120));
			pnlCabecera.add(getPnlTitulo(), null);
			pnlCabecera.add(getPnlDescripcion(), null);
			pnlCabecera.add(getPnlCodJerarquico(), null);
			pnlCabecera.add(getPnlCodigoMascara(), null);
			pnlCabecera.add(getPnlCodigoExt(), null);
		}
		return pnlCabecera;
	}

	/**
	 * This method initializes pnlTitulo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTitulo()
	{
		if(pnlTitulo == null)
		{
			pnlTitulo = new JPanel();
			pnlTitulo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTitulo.setPreferredSize(new Dimension(600, 21));
			lblTitulo = new JAMLabel();
			lblTitulo.setText("JLabel");
			lblTitulo.setIconInput(2);
			lblTitulo.setPreferredSize(new Dimension(140, 21));
			pnlTitulo.add(lblTitulo, BorderLayout.CENTER);
		}
		return pnlTitulo;
	}

	/**
	 * This method initializes pnlDescripcion
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDescripcion()
	{
		if(pnlDescripcion == null)
		{
			pnlDescripcion = new JPanel();
			pnlDescripcion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDescripcion.setPreferredSize(new Dimension(600, 21));
			lblDescripcion = new JAMLabel(1);
			lblDescripcion.setText("Descripcion :");
			lblDescripcion.setIconInput(1);
			lblDescripcion.setPreferredSize(new Dimension(140, 21));
			pnlDescripcion.add(lblDescripcion, BorderLayout.WEST);
			pnlDescripcion.add(getTxtDescripcion(), BorderLayout.CENTER);
		}
		return pnlDescripcion;
	}

	/**
	 * This method initializes pnlCodJerarquico
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCodJerarquico()
	{
		if(pnlCodJerarquico == null)
		{
			pnlCodJerarquico = new JPanel();
			pnlCodJerarquico.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodJerarquico.setPreferredSize(new Dimension(600, 21));
			lblCodigoJerarquico = new JAMLabel();
			lblCodigoJerarquico.setText("Cod. Jerarquico :");
			lblCodigoJerarquico.setIconInput(1);
			lblCodigoJerarquico.setPreferredSize(new Dimension(140, 21));
			pnlCodJerarquico.add(lblCodigoJerarquico, BorderLayout.WEST);
			// An empty fixed-width panel on the east side keeps this row's text field aligned with
			// the mask row.
			pnlCodJerarquico.add(getPnlInput(), BorderLayout.EAST);
			pnlCodJerarquico.add(getTxtCodigoJerarquico(), BorderLayout.CENTER);
		}
		return pnlCodJerarquico;
	}

	/**
	 * This method initializes pnlCodigoMascara
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCodigoMascara()
	{
		if(pnlCodigoMascara == null)
		{
			pnlCodigoMascara = new JPanel();
			pnlCodigoMascara.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodigoMascara.setPreferredSize(new Dimension(600, 21));
			lblCodigoNivel = new JAMLabel();
			lblCodigoNivel.setText("Codigo Nivel :");
			lblCodigoNivel.setIconInput(1);
			lblCodigoNivel.setPreferredSize(new Dimension(140, 21));
			pnlCodigoMascara.add(lblCodigoNivel, BorderLayout.WEST);
			pnlCodigoMascara.add(getPnlMascara(), BorderLayout.EAST);
			pnlCodigoMascara.add(getTxtCodigoNivel(), BorderLayout.CENTER);
		}
		return pnlCodigoMascara;
	}

	/**
	 * This method initializes pnlMascara
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlMascara()
	{
		if(pnlMascara == null)
		{
			pnlMascara = new JPanel();
			pnlMascara.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlMascara.setPreferredSize(new Dimension(250, 21));
			lblMascara = new JAMLabel();
			lblMascara.setText("Mascara:");
			lblMascara.setPreferredSize(new Dimension(110, 21));
			lblMascara.setIconInput(1);
			pnlMascara.add(lblMascara, BorderLayout.WEST);
			pnlMascara.add(getTxtMascara(), BorderLayout.CENTER);
		}
		return pnlMascara;
	}

	/**
	 * This method initializes pnlCodigoExt
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCodigoExt()
	{
		if(pnlCodigoExt == null)
		{
			pnlCodigoExt = new JPanel();
			pnlCodigoExt.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCodigoExt.setPreferredSize(new Dimension(600, 21));
			lblCodAduana = new JAMLabel();
			lblCodAduana.setText("Codigo Extendido :");
			lblCodAduana.setIconInput(1);
			lblCodAduana.setPreferredSize(new Dimension(140, 21));
			pnlCodigoExt.add(lblCodAduana, BorderLayout.WEST);
			pnlCodigoExt.add(getTxtCodAduana(), BorderLayout.CENTER);
			pnlCodigoExt.add(getPnlInput2(), BorderLayout.EAST);
		}
		return pnlCodigoExt;
	}

	/**
	 * This method initializes pnlInput
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlInput()
	{
		if(pnlInput == null)
		{
			pnlInput = new JPanel();
			pnlInput.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlInput.setPreferredSize(new Dimension(250, 21));
		}
		return pnlInput;
	}

	/**
	 * This method initializes pnlInput2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlInput2()
	{
		if(pnlInput2 == null)
		{
			pnlInput2 = new JPanel();
			pnlInput2.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlInput2.setPreferredSize(new Dimension(250, 21));
		}
		return pnlInput2;
	}

	/**
	 * This method initializes txtDescripcion
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtDescripcion()
	{
		if(txtDescripcion == null)
		{
			txtDescripcion = new JAMInputText(50);
		}
		return txtDescripcion;
	}

	/**
	 * This method initializes txtCodigoJerarquico
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtCodigoJerarquico()
	{
		if(txtCodigoJerarquico == null)
		{
			txtCodigoJerarquico = new JAMInputText(50);
			txtCodigoJerarquico.setHorizontalAlignment(SwingConstants.CENTER);
			// Read-only because the hierarchical code is shown from the tree action and never
			// written back to the rowset.
			txtCodigoJerarquico.setEditable(false);
		}
		return txtCodigoJerarquico;
	}

	/**
	 * This method initializes txtCodigoNivel
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtCodigoNivel()
	{
		if(txtCodigoNivel == null)
		{
			txtCodigoNivel = new JAMInputText(50);
		}
		return txtCodigoNivel;
	}

	/**
	 * This method initializes txtMascara
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtMascara()
	{
		if(txtMascara == null)
		{
			txtMascara = new JAMInputText(50);
			// Read-only; the mask is only displayed from the tree action and is not saved.
			txtMascara.setEditable(false);
			txtMascara.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return txtMascara;
	}

	/**
	 * This method initializes txtCodAduana
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtCodAduana()
	{
		if(txtCodAduana == null)
		{
			txtCodAduana = new JAMInputText(50);
		}
		return txtCodAduana;
	}

	public static void main(String[] args)
	{
	}

}
