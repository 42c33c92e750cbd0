/*
 * Base class for desktop forms. setClass builds a toolbar of eight buttons and places a selection
 * component (grid or tree) above the subclass panel in a split. nModo drives the toolbar: in
 * navigation (-1), buttons 0 to 5 follow menu rights and enabling flags. Pressing one calls its
 * EventoX hook and, unless the hook cancels the event, enters edit mode, where only Aceptar and
 * Cancelar work and the selection is locked. Aceptar calls the EventoAceptaX hook of the current
 * mode and Cancelar calls EventoCancela; both return to navigation on success. Rights are taken
 * from the JAMSeguridad current at construction.
 */
package mx.com.dorlavio.jamcomponents.jamform;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMNode;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMTree;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Forma base: seleccion (grilla o arbol), barra de botones y el panel de la forma.
 * Botones: Alta 0, Modi 1, Baja 2, Consulta 3, Reporte 4, Informe 5, Aceptar 6, Cancelar 7.
 */
public abstract class JAMForm extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	public static final int BTO_ALTA = 0, BTO_MODI = 1, BTO_BAJA = 2, BTO_CONSULTA = 3, BTO_REPORTE = 4, BTO_INFORME = 5,
			BTO_ACEPTAR = 6, BTO_CANCELAR = 7;
	private static final String[] ARR_BOTONES = { "Alta", "Modi", "Baja", "Consulta", "Reporte", "Informe", "Aceptar", "Cancelar" };
	private static final String[] ARR_CORTOS = { "+", "M", "-", "C", "R", "I", "OK", "X" };
	/**
	 * Shared by all forms. Each new temporary id is one lower than the last (-1, -2, …), so these
	 * ids are negative and strictly decreasing.
	 */
	private static int nIdTemporal = 0;

	/**
	 * Captured while the form is constructed, so it holds what JAMFormCall set just before
	 * building it. A form built directly takes whatever was last set, or null, which grants every
	 * right.
	 */
	private JAMLibKernel.JAMSeguridad segForma = JAMLibKernel.JAMSegu();
	private JToolBar tbrBotones;
	private JButton[] arrBotones = new JButton[ARR_BOTONES.length];
	private JPanel pnlCabeceras;
	private JAMGrid grdSeleccion;
	private JAMTree treSeleccion;
	private JAMTreeAction tacArbol;
	private Component cmpSeleccion;
	/**
	 * nModo is -1 in navigation or holds the pressed button during editing. nIdAlta holds the
	 * temporary id of the current Alta.
	 */
	private int nLastButton = -1, nModo = -1, nIdAlta = 0;
	/**
	 * Only the six action buttons get visibility from rights; Aceptar and Cancelar are not
	 * covered.
	 */
	private boolean[] arrVisibles = new boolean[BTO_ACEPTAR];
	private boolean[] arrHabilitados = { true, true, true, true, true, true };

	public JAMForm() {
		this("");
	}

	public JAMForm(String argTitle) {
		this(argTitle, true, true, true, true);
	}

	public JAMForm(String argTitle, boolean argResizable) {
		this(argTitle, argResizable, true, true, true);
	}

	public JAMForm(String argTitle, boolean argResizable, boolean argClosable) {
		this(argTitle, argResizable, argClosable, true, true);
	}

	public JAMForm(String argTitle, boolean argResizable, boolean argClosable, boolean argMaximizable) {
		this(argTitle, argResizable, argClosable, argMaximizable, true);
	}

	public JAMForm(String argTitle, boolean argResizable, boolean argClosable, boolean argMaximizable, boolean argIconifiable) {
		super(argTitle, argResizable, argClosable, argMaximizable, argIconifiable);
	}

	// 0 grilla de seleccion, 1 arbol
	public void setClass(JAMForm argForma, int argModo, JPanel argPanel) {
		// Button i checks right i+1, which JAMSeguridad reads as ARR_DERECHOS[i]. For example,
		// Baja (2) reads SOCUSUA05_BTO_DEL.
		for (int i = 0; i < BTO_ACEPTAR; i++)
			this.arrVisibles[i] = this.JAMSeguForm(i + 1);
		this.tbrBotones = new JToolBar();
		this.tbrBotones.setFloatable(false);
		for (int i = 0; i < ARR_BOTONES.length; i++) {
			final int nBoton = i;
			this.arrBotones[i] = new JButton(ARR_BOTONES[i]);
			this.arrBotones[i].setName(ARR_BOTONES[i]);
			this.arrBotones[i].setToolTipText(ARR_BOTONES[i]);
			this.arrBotones[i].addActionListener(e -> this.doBoton(nBoton));
			this.tbrBotones.add(this.arrBotones[i]);
		}
		this.pnlCabeceras = new JPanel();
		this.pnlCabeceras.setLayout(new BoxLayout(this.pnlCabeceras, BoxLayout.Y_AXIS));
		this.pnlCabeceras.add(this.tbrBotones);
		if (argModo == 0)
			this.cmpSeleccion = this.grdSeleccion = new JAMGrid();
		else
			this.cmpSeleccion = this.treSeleccion = new JAMTree();
		JSplitPane splForma = new JSplitPane(JSplitPane.VERTICAL_SPLIT, this.cmpSeleccion, argPanel);
		// Extra height is divided equally between the selection and the panel.
		splForma.setResizeWeight(0.5);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(this.pnlCabeceras, BorderLayout.NORTH);
		this.getContentPane().add(splForma, BorderLayout.CENTER);
		this.setButtonSetupDefault();
	}

	public void addCabPanel(JPanel argPanel) {
		this.pnlCabeceras.add(argPanel);
	}

	public void setButtonVisible(int argBoton, boolean argVisible) {
		// Requesting visibility cannot override a right the menu denies.
		this.arrVisibles[argBoton] = argVisible && this.JAMSeguForm(argBoton + 1);
		this.arrBotones[argBoton].setVisible(this.arrVisibles[argBoton]);
	}

	public void setButtonEnabled(int argBoton, boolean argHabilitado) {
		this.arrHabilitados[argBoton] = argHabilitado;
		// Applied at once only in navigation; during editing the flag is stored and applied later
		// by setButtonSetupDefault.
		this.arrBotones[argBoton].setEnabled(argHabilitado && this.nModo == -1);
	}

	public void JAMSetCursorOn() {
		mx.com.dorlavio.jamcomponents.JAMCursor.setCursorOn(this);
	}

	public void JAMSetCursorOff() {
		mx.com.dorlavio.jamcomponents.JAMCursor.setCursorOff(this);
	}

	public void setAllButtonsVisible(boolean argVisible) {
		for (int i = 0; i < BTO_ACEPTAR; i++)
			this.setButtonVisible(i, argVisible);
	}

	// Sin leyendas los botones muestran solo su ayuda
	public void setCaptionsAreVisible(boolean argVisible) {
		for (int i = 0; i < ARR_BOTONES.length; i++)
			this.arrBotones[i].setText(argVisible ? ARR_BOTONES[i] : ARR_CORTOS[i]);
	}

	// Verdadero solo dentro de un editor visual
	public boolean getInDeveloper() {
		return java.beans.Beans.isDesignTime();
	}

	public JAMLabel JAMLabel() {
		return new JAMLabel();
	}

	public java.util.Date JAMFecha() {
		return JAMLibKernel.getFecha();
	}

	public JButton getButton(int argBoton) {
		return this.arrBotones[argBoton];
	}

	// Modo de navegacion: los botones que da el menu, sin Aceptar ni Cancelar
	public void setButtonSetupDefault() {
		this.nModo = -1;
		for (int i = 0; i < BTO_ACEPTAR; i++) {
			this.arrBotones[i].setVisible(this.arrVisibles[i]);
			this.arrBotones[i].setEnabled(this.arrHabilitados[i]);
		}
		// Aceptar and Cancelar stay visible but disabled outside editing.
		this.arrBotones[BTO_ACEPTAR].setEnabled(false);
		this.arrBotones[BTO_CANCELAR].setEnabled(false);
		this.cmpSeleccion.setEnabled(true);
	}

	private void setModoEdicion(int argBoton) {
		this.nModo = argBoton;
		for (int i = 0; i < BTO_ACEPTAR; i++)
			this.arrBotones[i].setEnabled(false);
		this.arrBotones[BTO_ACEPTAR].setEnabled(true);
		this.arrBotones[BTO_CANCELAR].setEnabled(true);
		this.cmpSeleccion.setEnabled(false);
	}

	// Solo corre el boton que el menu concede
	public void EmulaEventoBotones(int argBoton) {
		// Aceptar and Cancelar (6 and 7) skip the rights check.
		if (argBoton < BTO_ACEPTAR && !this.JAMSeguForm(argBoton + 1))
			return;
		this.doBoton(argBoton);
	}

	private void doBoton(int argBoton) {
		// A new event on each press; a hook marks it cancelled to refuse the action.
		ButtonPressedEvent evtBoton = new ButtonPressedEvent(this);
		try {
			if (argBoton == BTO_ACEPTAR) {
				this.doAcepta(evtBoton);
				return;
			}
			if (argBoton == BTO_CANCELAR) {
				// EventoCancela runs before the reset, so it still sees nModo of the edit being
				// cancelled.
				this.EventoCancela();
				this.setButtonSetupDefault();
				return;
			}
			this.nLastButton = argBoton;
			// The temporary id and nModo are set before the hook, so getIdTroncal inside
			// EventoAlta returns the new negative id.
			if (argBoton == BTO_ALTA)
				this.nIdAlta = --nIdTemporal;
			this.nModo = argBoton;
			switch (argBoton) {
			case BTO_ALTA: this.EventoAlta(evtBoton); break;
			case BTO_MODI: this.EventoModi(evtBoton); break;
			case BTO_BAJA: this.EventoBaja(evtBoton); break;
			case BTO_CONSULTA: this.EventoConsulta(evtBoton); break;
			case BTO_REPORTE: this.EventoReporte(evtBoton); break;
			default: this.EventoInforme(evtBoton); break;
			}
			// A cancelled event returns to navigation and never enters edit mode.
			if (!evtBoton.isCancel())
				this.setModoEdicion(argBoton);
			else
				this.setButtonSetupDefault();
		} catch (Exception excError) {
			// An exception from a hook also returns to navigation, and its message is shown.
			this.setButtonSetupDefault();
			this.showDialog(excError.getMessage());
		}
	}

	private void doAcepta(ButtonPressedEvent argEvento) {
		try {
			// Reached in navigation (nModo -1) through EmulaEventoBotones, this falls to the
			// default branch and calls EventoAceptaInforme.
			switch (this.nModo) {
			case BTO_ALTA: this.EventoAceptaAlta(argEvento); break;
			case BTO_MODI: this.EventoAceptaModi(argEvento); break;
			case BTO_BAJA: this.EventoAceptaBaja(argEvento); break;
			case BTO_CONSULTA: this.EventoAceptaConsulta(argEvento); break;
			case BTO_REPORTE: this.EventoAceptaReporte(argEvento); break;
			default: this.EventoAceptaInforme(argEvento); break;
			}
		} catch (Exception excError) {
			this.showDialog(excError.getMessage());
			try {
				this.EventoErrorCancelaAcepta();
			} catch (Exception excCancela) {
				this.showDialog(excCancela.getMessage());
			}
			return;
		}
		// A cancelled accept also keeps edit mode.
		if (!argEvento.isCancel())
			this.setButtonSetupDefault();
	}

	public int getLastButtonPressed() {
		return this.nLastButton;
	}

	public JAMGrid getSelectionGrid() {
		return this.grdSeleccion;
	}

	public JAMTree getSelectionTree() {
		return this.treSeleccion;
	}

	public JAMTreeAction getTreeAction() {
		// Created on first use; in grid mode it receives a null tree.
		if (this.tacArbol == null)
			this.tacArbol = new JAMTreeAction(this.treSeleccion);
		return this.tacArbol;
	}

	// ID_SOCSYST05 del clasificador con ese codigo de grupo
	public int rstRetornaIdClasificador(String argGrupo) throws Exception {
		// No row for the group makes this throw with the group in the message.
		JAMRowSet rstTmp = JAMClienteDB.getRowSet("SELECT ID_SOCSYST05 FROM SOCSYST05_CAB_ARBCABECERAS WHERE SOCSYST05_GRUPO = ?", argGrupo);
		if (!rstTmp.first())
			throw new Exception("No existe el clasificador " + argGrupo);
		return rstTmp.getInt("ID_SOCSYST05");
	}

	// Un id temporal nuevo en el alta; si no, el de la fila elegida
	public int getIdTroncalNew() {
		// During an Alta each call gives a new, lower id, separate from nIdAlta. Outside an Alta
		// it equals getIdTroncal.
		return this.nModo == BTO_ALTA ? --nIdTemporal : this.getIdTroncal();
	}

	// Id de la fila o del nodo elegido (0 la raiz), o durante un alta un id temporal negativo
	public int getIdTroncal() {
		if (this.nModo == BTO_ALTA)
			return this.nIdAlta;
		if (this.treSeleccion != null) {
			JAMNode nodTmp = this.treSeleccion.getSelectedNode();
			return nodTmp == null ? -1 : nodTmp.getId();
		}
		// The chosen row is 1-based; 0 means none.
		if (this.grdSeleccion.getFilaElegida() == 0)
			return -1;
		JAMRowSet rstTmp = this.getSearchRowset();
		// The first column whose name starts with ID_ gives the id. With columns NOMBRE, ID_X,
		// ID_Y the result is ID_X.
		for (String cColumna : rstTmp.getColumnas())
			if (cColumna.startsWith("ID_"))
				return rstTmp.getInt(cColumna);
		return -1;
	}

	// Copia con solo la fila elegida, o null; en un arbol, su rowset en el nodo elegido
	public JAMRowSet getSearchRowset() {
		if (this.treSeleccion != null)
			return this.treSeleccion.getRowset();
		int nFila = this.grdSeleccion.getFilaElegida();
		if (nFila == 0)
			return null;
		// The chosen 1-based row N sits at list index N-1. For example, row 3 is index 2 and
		// becomes the only row of the copy.
		JAMRowSet rstCopia = (JAMRowSet) this.grdSeleccion.getRowset().createCopy();
		JAMRowSet.Fila filElegida = rstCopia.getFilas().get(nFila - 1);
		rstCopia.getFilas().clear();
		rstCopia.getFilas().add(filElegida);
		rstCopia.first();
		return rstCopia;
	}

	// En un arbol, cualquier nodo elegido pasa, tambien la raiz
	public void JAMValidaVista(String argMensaje) throws Exception {
		if (this.treSeleccion != null ? this.treSeleccion.getSelectedNode() == null : this.grdSeleccion.getFilaElegida() == 0)
			throw new Exception(argMensaje);
	}

	public void showDialog(String argMensaje) {
		JAMUtil.showDialog(argMensaje);
	}

	// Derecho 1 a 11 del menu que abrio la forma: A, M, B, C, R, I y los grupos de pantalla 1 a 5
	public boolean JAMSeguForm(int argDerecho) {
		// argDerecho runs from 1 to 11 and maps to index 0 to 10. With no JAMSeguridad every right
		// is granted.
		return this.segForma == null || this.segForma.getBoton(argDerecho - 1);
	}

	// El derecho y el acceso directo argAcceso (SOCUSUA05_ACCESO_0n) del menu
	public boolean JAMSeguForm(int argDerecho, int argAcceso) {
		return this.JAMSeguForm(argDerecho) && !this.getAcceso(argAcceso).isEmpty();
	}

	public String getAcceso(int argAcceso) {
		return this.segForma == null ? "" : this.segForma.getAcceso(argAcceso);
	}

	// Id de SOCUSUA05 del menu que abrio la forma
	public int ParamJAMIdFuncUsuario() {
		// -1 when the form has no JAMSeguridad.
		return this.segForma == null ? -1 : this.segForma.getIdFuncUsuario();
	}

	// ************ Eventos de la forma ************
	public void EventoAlta(ButtonPressedEvent argButton) throws Exception {
	}

	/**
	 * The base hooks do nothing, so pressing a button that a subclass leaves alone still enters
	 * edit mode.
	 */
	public void EventoModi(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoBaja(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoConsulta(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoReporte(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoInforme(ButtonPressedEvent argButton) throws Exception {
	}

	/**
	 * Called by doAcepta for the mode that was entered; cancelling the event keeps the form in
	 * edit mode.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaModi(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaBaja(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaConsulta(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaReporte(ButtonPressedEvent argButton) throws Exception {
	}

	public void EventoAceptaInforme(ButtonPressedEvent argButton) throws Exception {
	}

	/**
	 * Called on Cancelar before the buttons return to navigation.
	 */
	public void EventoCancela() {
	}

	public void EventoErrorAltBajaModi() throws Exception {
	}

	/**
	 * Called after an Aceptar hook throws; its own exception is only shown.
	 */
	public void EventoErrorCancelaAcepta() throws Exception {
	}

	// Pestaña auxiliar que incrusta otro panel (SocUsua02Wizard la cierra con false); la forma que la tiene lo redefine
	public void setTabEnabledAux(boolean argHabilitado) {
	}
}
