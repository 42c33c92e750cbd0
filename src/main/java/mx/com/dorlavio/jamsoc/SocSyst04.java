/*
 * A Swing maintenance form, built on JAMForm, edits rows of SOCSYST04_DET_FUNCIONES. A selection
 * grid lists MEL_FUNCION_VW by description and command, and a header panel edits project,
 * description, command, state and type. start loads four row sets at once: the grid source, the
 * state and project combo sources, and an empty template kept for adds. Each operation runs in two
 * steps that share rstTroncal. The button event loads it with rstRecuperaTroncal and fills or
 * clears the screen. The matching Acepta event validates, copies the screen into it, inserts,
 * updates or deletes, and writes it with rstGrabaTroncal.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.Color;
import java.awt.Dimension;
import java.io.Serializable;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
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

public class SocSyst04 extends JAMForm implements Serializable {

	private static final long serialVersionUID = 1L;

	private JAMForm objThis = null;

	private JPanel
		Container_Frm = null,
		pnlCabecera = null,
		pnlProyecto = null,
		pnlDescripcion = null,
		pnlComando = null,
		pnlEstado = null,
		pnlTipo = null;

	private JAMLabel
		lblDescripcion = null,
		lblComando = null,
		lblEstado = null,
		lblProyecto = null,
		lblTipo = null;

	private JAMInputText
		txtDescripcion = null,
		txtComando = null;

	private JAMCombo
		cboEstado = null,
		cboProyecto = null,
		cboTipo = null;

	/**
	 * rstTroncal holds the detail rows of the current operation and stays null until
	 * rstRecuperaTroncal runs, so an Acepta event needs its button event first. rstTroncalVacio is
	 * the column-only template used for adds.
	 */
	private JAMRowSet
		rstTroncal,
		rstTroncalVacio;

	//Variable para los Combo de Tipo
	private String[] arrLista = { "L - Local", "P - Proceso", "R - Remoto", "S - Servlet" };

	/**
	 * Every constructor forwards its arguments to the matching JAMForm constructor and then runs
	 * initialize, so the panels are built and the data is loaded during construction.
	 */
	public SocSyst04() {
		super();
		this.initialize();
	}

	public SocSyst04(String argTitle) {
		super(argTitle);
		this.initialize();
	}

	public SocSyst04(String argTitle, boolean argResizable) {
		super(argTitle, argResizable);
		this.initialize();
	}

	public SocSyst04(String argTitle, boolean argResizable, boolean argClosable) {
		super(argTitle, argResizable, argClosable);
		this.initialize();
	}

	public SocSyst04(String argTitle, boolean argResizable, boolean argClosable, boolean argMaximizable) {
		super(argTitle, argResizable, argClosable, argMaximizable);
		this.initialize();
	}

	public SocSyst04(String argTitle, boolean argResizable, boolean argClosable, boolean argMaximizable, boolean argIconifiable) {
		super(argTitle, argResizable, argClosable, argMaximizable, argIconifiable);
		this.initialize();
	}

	/**
	 * getContainer_Frm builds the whole header, including cboEstado and cboProyecto, before start
	 * runs. This order matters because start sets their models and would fail on null combos
	 * otherwise.
	 */
	private void initialize() {
		this.setClass(this, 0, this.getContainer_Frm());
		this.start();
	}

	public void start() {
		try {
			this.objThis = this;
			this.objThis.setSize(new Dimension(67,59));
			// The position of each query fixes the index read below: 0 feeds the grid, 1 the state
			// combo, 2 the project combo, and 3 the template. The FIRST 0 query returns the
			// table's columns with no rows.
			String[] arrSqls = new String[] { "SELECT * FROM MEL_FUNCION_VW",
												"SELECT * FROM CBO_ESTADO",
												"SELECT * FROM CBO_SISTEMAS",
												"SELECT FIRST 0 * FROM SOCSYST04_DET_FUNCIONES" };
			JAMRowSet[] arrTablas = JAMClienteDB.getRowSets(arrSqls);
			this.cboEstado.setModel(new JAMComboView(arrTablas[1], "ID_SOCSYST10", "SOCSYST10_FILTRO_DES"));
			this.cboProyecto.setModel(new JAMComboView(arrTablas[2], "ID_SOCSYST03", "DESCRIPCION"));
			this.rstTroncalVacio = arrTablas[3];
			this.rstCargaGrillaPrincipal(arrTablas[0]);

		} catch (Exception excError) {
			// A failed load shows the message and disposes the form, so the form never stays open
			// without its grid or combo data.
			this.showDialog("Error General " + JAMUtil.getCrlf() + excError.getMessage());
			this.dispose();
		}
	}

	//	******************************************
	//			EVENTOS DE BOTONES
	//	******************************************
	public void EventoModi(ButtonPressedEvent argButton) throws Exception {
		//Se valida la seleccion de un Elemento en la Grilla
		this.JAMValidaVista("Debe eeleccionar un fila de la grilla");
		// Because the last button is not Alta, this queries the rows for getIdTroncal(). Clearing
		// before copying resets cboTipo to index 0, so a stored type letter that matches none of
		// L, P, R or S shows as "L - Local".
		this.rstRecuperaTroncal(0);//Se cargan todos los valores de la grilla de detalle
		this.rstLimpiaPantalla(0);
		this.rstMueveRowsetAPantalla(0);
	}

	public void EventoAlta(ButtonPressedEvent argButton) throws Exception {
		// With Alta as the last button, rstRecuperaTroncal gives the empty template, and the
		// screen is only cleared, with no row copied in.
		this.rstRecuperaTroncal(0);// Se prepara un rowset vacio para el alta
		this.rstLimpiaPantalla(0);
	}

	public void EventoBaja(ButtonPressedEvent argButton) throws Exception {
		// Baja loads and shows the row exactly as Modi does, so the user sees what
		// EventoAceptaBaja will delete.
		this.EventoModi(argButton);
	}

	public void EventoInforme(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoReporte(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoConsulta(ButtonPressedEvent argButton) throws Exception {
	}

	//	 ******************************************
	//				EVENTOS DE GRABACION
	//	 ******************************************
	public void EventoErrorAltBajaModi() throws Exception {
	}

	/**
	 * rstValidaGets throws before rstTroncal is touched, so an invalid screen leaves the row set
	 * unchanged. The values copied while on the insert row only become a row at insertRow, and
	 * moveToCurrentRow returns the cursor before the write.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent argButton) throws Exception {
		this.rstValidaGets(0);
		this.rstTroncal.moveToInsertRow();
		this.rstMuevePantallaARowset(0);
		this.rstTroncal.insertRow();
		this.rstTroncal.moveToCurrentRow();
		this.rstGrabaTroncal(0);
	}

	/**
	 * This updates whichever row is current, which is the first row as positioned by
	 * rstMueveRowsetAPantalla during EventoModi.
	 */
	public void EventoAceptaModi(ButtonPressedEvent argButton) throws Exception {
		this.rstValidaGets(0);
		this.rstTroncal.moveToCurrentRow();
		this.rstMuevePantallaARowset(0);
		this.rstTroncal.updateRow();
		this.rstGrabaTroncal(0);
	}

	/**
	 * The current row is deleted without running rstValidaGets, then the row set is written.
	 */
	public void EventoAceptaBaja(ButtonPressedEvent argButton) throws Exception {
		this.rstTroncal.deleteRow();
		this.rstGrabaTroncal(0);
	}

	public void EventoAceptaReporte(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaConsulta(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaInforme(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoCancela() {
	}

	public void EventoErrorCancelaAcepta() throws Exception {
		// Pending changes are discarded and rstTroncal is reloaded. The reload follows the last
		// button: a fresh template for Alta, the database rows otherwise. The cursor then goes to
		// the first row.
		this.rstTroncal.cancelIDModifications();
		this.rstRecuperaTroncal(0);
		this.rstTroncal.first();
	}

	//	***************************************
	//		CARGA INICIAL PANTALLA
	//	***************************************
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet) {
		try {
			// The grid wraps the view rows in a sorted view keyed on DESCRIPCION. Every column is
			// hidden, then only DESCRIPCION and COMANDO get headers and are made visible.
			this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
			this.getSelectionGrid().setAllColumnsVisible(false);
			this.getSelectionGrid().addSortKey("DESCRIPCION");

			this.getSelectionGrid().getColumn("DESCRIPCION").setHeader("Descripcion");
            this.getSelectionGrid().getColumn("COMANDO").setHeader("Comando");
            this.getSelectionGrid().getColumn("DESCRIPCION").setVisible(true);
            this.getSelectionGrid().getColumn("COMANDO").setVisible(true);
            // Asignamos los tamaños en pixeles por columna
            this.getSelectionGrid().adjustcolumnWidht("DESCRIPCION", 300);
            this.getSelectionGrid().adjustcolumnWidht("COMANDO", 378);
            this.getSelectionGrid().adjustcolumnWidht();
            this.getSelectionGrid().repaint();
		} catch (Exception excError) {
			// Unlike start, a failure here only shows a dialog, so the form still opens with the
			// grid as far as it got.
			JAMUtil.showDialog(excError.getMessage());
		}
	}

	public void rstRecuperaTroncal(int argFlag) throws Exception {
        // An Alta takes the empty template instead of querying by getIdTroncal().
        if (this.getLastButtonPressed() != BTO_ALTA)
        {
            // The id is concatenated into the SQL text; for example, an id of 12 gives WHERE
            // ID_SOCSYST04 = 12. Each call replaces rstTroncal with a new row set.
            String[] arrSqls = new String[] { "SELECT * FROM SOCSYST04_DET_FUNCIONES WHERE ID_SOCSYST04 = " + this.getIdTroncal() };
            JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);
            this.rstTroncal = rstTmp[0];
        } else {
            this.rstTroncal = (JAMRowSet)this.rstTroncalVacio.createCopy();
        }
    }

    public void rstGrabaTroncal(int argFlag) throws Exception {
    	// rstTroncal is wrapped in a single action with its descriptor string and sent as one
    	// transaction. If setTransaction throws, the grid is not refreshed. Otherwise refreshData
    	// shows the saved change in the list.
    	JAMDataActionsGroup write = new JAMDataActionsGroup();
        write.addAction(this.rstTroncal, new String[]{"NAME=FUNCION;ID_SOCSYST04"});
        JAMClienteDB.setTransaction(write);
        this.getSelectionGrid().refreshData();
    }

	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
			// Only the first row is shown. The two combos are positioned by the foreign-key ids
			// stored in the row.
			this.rstTroncal.first();
			this.txtDescripcion.setText(this.rstTroncal.getString("SOCSYST04_DESCRI"));
            this.txtComando.setText(this.rstTroncal.getString("SOCSYST04_FUNCION"));
            this.cboEstado.positionById(rstTroncal.getInt("RELA_SOCSYST10"));
            this.cboProyecto.positionById(rstTroncal.getInt("RELA_SOCSYST03"));
            // *** Asignamos los Valores para el combo de Tipos.
            String cTipo = this.rstTroncal.getString("SOCSYST04_TIPO");
            // Letters are matched case-insensitively to arrLista order; for example, "r" selects
            // index 2, "R - Remoto". An unmatched letter leaves the current selection unchanged.
            if (cTipo.equalsIgnoreCase("L"))
            	this.cboTipo.setSelectedIndex(0);
            else if(cTipo.equalsIgnoreCase("P"))
            	this.cboTipo.setSelectedIndex(1);
            else if(cTipo.equalsIgnoreCase("R"))
            	this.cboTipo.setSelectedIndex(2);
            else if(cTipo.equalsIgnoreCase("S"))
            	this.cboTipo.setSelectedIndex(3);
    }

    public void rstMuevePantallaARowset(int argFlag) throws Exception {
    	// ID_SOCSYST04 is written only in an Alta. In every other case the
    	// key read from the database is kept.
    	if (this.getLastButtonPressed() == BTO_ALTA) {
    		this.rstTroncal.updateInt("ID_SOCSYST04", this.getIdTroncal());
        }

    	// The combo ids go straight into the foreign keys. rstValidaGets has already rejected -1,
    	// so an unselected combo never reaches these columns.
    	this.rstTroncal.updateInt("RELA_SOCSYST03", this.cboProyecto.getId());
        this.rstTroncal.updateInt("RELA_SOCSYST10", this.cboEstado.getId());
        this.rstTroncal.updateString("SOCSYST04_DESCRI", this.txtDescripcion.getText());
        this.rstTroncal.updateString("SOCSYST04_FUNCION", this.txtComando.getText());
        // Only the type's first character is stored; for example, index 3 gives "S -
        // Servlet".substring(0, 1) = "S". This is the reverse of the letter chain in
        // rstMueveRowsetAPantalla, so arrLista, getCboTipo's items and that chain must keep the
        // same order.
        this.rstTroncal.updateString("SOCSYST04_TIPO", this.arrLista[this.cboTipo.getSelectedIndex()].substring(0, 1));
        // SOCSYST04_FAPL is stamped with JAMLibKernel.getFecha() on every add and every change.
        this.rstTroncal.updateDateTime("SOCSYST04_FAPL", JAMLibKernel.getFecha());
    }

    //	******************************************
	//	LIMPIAR PANTALLA
	//	******************************************
    public void rstLimpiaPantalla(int argFlag) {
    	// Only flag 0 clears the screen; any other value does nothing. Positioning a combo at -1
    	// is the same no-selection state that rstValidaGets rejects.
    	switch(argFlag) {
    		case 0:
    			this.cboProyecto.positionById(-1);
    			this.cboEstado.positionById(-1);
    			this.txtDescripcion.setText("");
            	this.txtComando.setText("");
            	this.cboTipo.setSelectedIndex(0);
                break;
    		default:
    			break;
    	}
    }

	// ******************************************
	// GETS Y MENSAJES DE VALIDACION
	// ******************************************
    public boolean rstValidaGets(int argFlag) throws Exception {
         /*Arreglo que contiene los campos para validar no esten en blanco (valido para todos los
         componentes text), 1ra columna el valor, 2da columna el nombre de la variable*/

        String aGetInputTexto[][] = new String[2][2];
        //Se ingresan los valores a verificar
        aGetInputTexto[0][0] = this.txtDescripcion.getText().trim();
        // Values are trimmed, so text made only of spaces counts as empty. The label text names
        // the field in the message; for example, an empty command gives "Debe ingresar el campos
        // Comando : solicitados".
        aGetInputTexto[0][1] = this.lblDescripcion.getText().trim();
        aGetInputTexto[1][0] = this.txtComando.getText().trim();
        aGetInputTexto[1][1] = this.lblComando.getText().trim();

        for (int indgetstxt = 0; indgetstxt < aGetInputTexto.length; indgetstxt++) {
            if (aGetInputTexto[indgetstxt][0].equalsIgnoreCase("")) {
                throw new Exception("Debe ingresar el campos " + aGetInputTexto[indgetstxt][1] + " solicitados");
            }
        }

         /*Arreglo que contiene los campos para validar no esten en blanco (valido para todos los
         combobox), 1ra columna el valor, 2da columna el nombre de la variable*/
        int aGetInputComboInt[] = new int[2];
        // The label array is sized from the id array, so each id at index i is reported with the
        // label at the same index.
        String aGetInputComboStr[] = new String[aGetInputComboInt.length];

        //Se ingresan los valores a verificar
        aGetInputComboInt[0] = this.cboEstado.getId();
        aGetInputComboStr[0] = this.lblEstado.getText().trim();
        aGetInputComboInt[1] = this.cboProyecto.getId();
        aGetInputComboStr[1] = this.lblProyecto.getText().trim();

        for (int indgetstxt = 0; indgetstxt < aGetInputComboInt.length; indgetstxt++) {
            // An id of -1 means no selection. The first unselected combo, checked in the order
            // state then project, ends the validation.
            if (aGetInputComboInt[indgetstxt] == -1) {
                throw new Exception("Debe Seleccionar el Combo " + aGetInputComboStr[indgetstxt] + " solicitados");
            }
        }
        // Failure is signalled only by the exception, which aborts the calling Acepta event before
        // rstTroncal changes. A normal return is always true.
        return true;
    }

    //******************************************
	//		DISEÑO VISUAL
	//******************************************
    private JPanel getContainer_Frm() {
		// Each get method builds its component once and caches it in its field, so later calls
		// return the same instance. Only the header panel is placed, in the North region.
		if (this.Container_Frm == null) {
			this.Container_Frm = new JPanel();
			this.Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.Container_Frm.setSize(700, 300);
			this.Container_Frm.setBackground(new Color(238, 238, 238));
			this.Container_Frm.add(this.getPnlCabecera(), "North");
		}
		return this.Container_Frm;
	}

    private JPanel getPnlCabecera() {
    	if (this.pnlCabecera == null) {
    		this.pnlCabecera = new JPanel();
    		// One grid row holds each of the four 21-pixel row panels. The preferred height of 99
    		// equals 4 × 21 plus three 5-pixel gaps (84 + 15).
    		this.pnlCabecera.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
    		this.pnlCabecera.setPreferredSize(new Dimension(700, 99));
            this.pnlCabecera.add(this.getPnlProyecto(), null);
            this.pnlCabecera.add(this.getPnlDescripcion(), null);
            this.pnlCabecera.add(this.getPnlComando(), null);
            this.pnlCabecera.add(this.getPnlEstado(), null);
    	}
    	return this.pnlCabecera;
    }

    private JPanel getPnlProyecto() {
    	if (this.pnlProyecto == null) {
    		this.pnlProyecto = new JPanel();
    		this.pnlProyecto.setLayout(JAMUtil.JAMBorderLayout(5, 0));
    		this.pnlProyecto.setPreferredSize(new Dimension(700, 21));
    		this.lblProyecto = new JAMLabel();
    		this.lblProyecto.setText("Proyecto :");
            this.lblProyecto.setIconInput(1);
            this.lblProyecto.setPreferredSize(new Dimension(110, 21));
            this.pnlProyecto.add(this.lblProyecto, "West");
            this.pnlProyecto.add(this.getCboProyecto(), "Center");
    	}
    	return this.pnlProyecto;
    }

    private JPanel getPnlDescripcion() {
    	if (this.pnlDescripcion == null) {
    		this.pnlDescripcion = new JPanel();
            this.pnlDescripcion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            this.pnlDescripcion.setPreferredSize(new Dimension(700, 21));

            this.lblDescripcion = new JAMLabel();
            this.lblDescripcion.setText("Descripcion :");
            this.lblDescripcion.setIconInput(1);
            this.lblDescripcion.setPreferredSize(new Dimension(110, 21));

            this.pnlDescripcion.add(this.lblDescripcion, "West");
            this.pnlDescripcion.add(this.getTxtDescripcion(), "Center");
    	}
    	return this.pnlDescripcion;
    }

    private JPanel getPnlComando() {
    	if (this.pnlComando == null) {
    		this.pnlComando = new JPanel();
            this.pnlComando.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            this.pnlComando.setPreferredSize(new Dimension(700, 21));
            lblComando = new JAMLabel();
            lblComando.setText("Comando :");
            lblComando.setIconInput(1);
            lblComando.setPreferredSize(new Dimension(110, 21));
            this.pnlComando.add(this.lblComando, "West");
            this.pnlComando.add(this.getTxtComando(), "Center");
    	}
    	return this.pnlComando;
    }

    private JPanel getPnlEstado() {
    	if (this.pnlEstado == null) {
    		this.pnlEstado = new JPanel();
            this.pnlEstado.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            this.pnlEstado.setPreferredSize(new Dimension(700, 21));
            this.lblEstado = new JAMLabel();
            this.lblEstado.setText("Estado :");
            this.lblEstado.setIconInput(1);
            this.lblEstado.setPreferredSize(new Dimension(110, 21));
            this.pnlEstado.add(this.lblEstado, "West");
            this.pnlEstado.add(this.getCboEstado(), "Center");
            // The Estado row also holds the Tipo panel in its East region, so the four grid rows
            // carry five inputs.
            this.pnlEstado.add(this.getPnlTipo(), "East");
    	}
    	return this.pnlEstado;
    }
    private JAMInputText getTxtDescripcion() {
		if (this.txtDescripcion == null) {
			this.txtDescripcion = new JAMInputText(50);
		}
		return this.txtDescripcion;
	}

	private JAMInputText getTxtComando() {
		if (this.txtComando == null) {
			this.txtComando = new JAMInputText(100);
		}
		return this.txtComando;
	}

	/**
	 * The Estado and Proyecto combos are created empty; start gives them their row-set models.
	 */
	private JAMCombo getCboEstado() {
		if (this.cboEstado == null) {
			this.cboEstado = new JAMCombo();
		}
		return this.cboEstado;
	}

	private JAMCombo getCboProyecto() {
		if (this.cboProyecto == null) {
			this.cboProyecto = new JAMCombo();
		}
		return this.cboProyecto;
	}

	private JPanel getPnlTipo() {
		if (this.pnlTipo == null) {
			this.pnlTipo = new JPanel();
			this.pnlTipo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			this.pnlTipo.setPreferredSize(new Dimension(348,21));
			this.pnlTipo.setSize(new Dimension(348,21));
			this.lblTipo = new JAMLabel();
			this.lblTipo.setPreferredSize(new Dimension(110, 21));
			this.lblTipo.setIconInput(1);
			this.lblTipo.setText("Tipo :");
			this.pnlTipo.add(this.lblTipo, "West");
			this.pnlTipo.add(this.getCboTipo(), "Center");
		}
		return this.pnlTipo;
	}

	private JAMCombo getCboTipo() {
		if (this.cboTipo == null) {
			this.cboTipo = new JAMCombo();
			// Items are added in arrLista order. Indexes 0 to 3 are the ones
			// rstMueveRowsetAPantalla selects and rstMuevePantallaARowset reads back.
			this.cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[0]));
			this.cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[1]));
			this.cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[2]));
			this.cboTipo.addItem(JAMUtil.JAMAddCombos(arrLista[3]));
		}
		return this.cboTipo;
	}

}
