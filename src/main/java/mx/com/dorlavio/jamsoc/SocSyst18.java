package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocSyst18
     extends JAMForm 
     implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * These flags are passed to every rst* method, but only rstLimpiaPantalla treats them
	 * differently.
	 */
	public static final int SCR_ALL   = 0;
	public static final int SCR_ALTA  = 1;
	
	//Declaracion paneles
	private JPanel Container_Frm = null;
	private JPanel pnlRegistroDesc = null;
	private JPanel pnlRegistro = null;
	private JPanel pnlDescripcion = null;
	private JPanel pnlTipo = null;
	private JPanel pnlLista = null;

	//Declaracion Label
	private JAMLabel lblDatos = null;
	private JAMLabel lblLista = null;
	private JAMLabel lblTipo = null;
	private JAMLabel lblDescripcion = null;

	//Declaracion Edit
	private JAMInputText txtDescripcion = null;
	private JAMInputText txtLista = null;

	//Declaracion Combo
	private JAMCombo cboTipo = null;
	
	//Declaracion Listas
	private JAMList listNotas = null;
	
	//Declaracion de botones
	private JAMButtonAlta btoAgrega = null;
	
	// Datos recibidos desde el Servidor
	private JAMRowSet rstTroncal = null;
	/**
	 * This is loaded once in start and is never written to directly; new records work on copies of
	 * it.
	 */
	private JAMRowSet rstTroncalVacio = null;
	
	/**
	 * This is the default constructor
	 */
	public SocSyst18() {
		// Every constructor runs initialize, so building the form already queries the server.
		super();
		initialize();
	}

	/**
	 * This is the xxx constructor
	 */
	public SocSyst18(String title) {
		super(title);
		initialize();
	}

	/**
	 * This is the xxx constructor
	 */
	public SocSyst18(String title, boolean resizable) {
		super(title, resizable);
		initialize();
	}

	/**
	 * This is the xxx constructor
	 */
	public SocSyst18(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		initialize();
	}

	/**
	 * This is the xxx constructor
	 */
	public SocSyst18(String title, boolean resizable, boolean closable, boolean maximizable) {
		super(title, resizable, closable, maximizable);
		initialize();
	}

	/**
	 * This is the xxx constructor
	 */
	public SocSyst18(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}
	/**
	 * This is the main method for testing
	 * @param args String[]
	 */
	public static void main(String[] args) {
	}
	/**
	 * This method initializes this class
	 *
	 */
	private void initialize() {
		// setClass builds every control through getContainer_Frm before start runs; start then
		// fills cboTipo, which only exists after the panels are built.
		this.setClass(this, 0, this.getContainer_Frm());
		this.start();
	}
	
	/**
	 * Metodo para cargar datos a la pantalla por primera vez
	 */
	public void start() 
	{
		try
		{
			String[] arrSqls = new String[3];
			arrSqls[0] = "SELECT * FROM GRID_SOCSYST18";
			arrSqls[1] = "SELECT * FROM CBO_LISTA";
			// FIRST 0 returns no rows but keeps the table's columns, so this rowset serves as an
			// empty template that every new record is copied from.
			arrSqls[2] = "SELECT FIRST 0 * FROM SOCSYST18_TBL_CAMPOS";
			// The returned rowsets come back in the same order as arrSqls, so index 0 is the grid,
			// 1 the combo and 2 the empty template.
			JAMRowSet[] rstItems = JAMClienteDB.getRowSets(arrSqls);
			this.rstCargaGrillaPrincipal(rstItems[0]);
			this.cboTipo.setModel(new JAMComboView(rstItems[1],"ID_SOCSYST10",
				        "DESCRIPCION",true));
			this.rstTroncalVacio = rstItems[2];
		}
		catch(Exception ex)
		{
			this.showDialog("Error General " + JAMUtil.getCrlf() + ex.getMessage());
			// The form cannot work without these rowsets, so a load failure closes it.
			this.dispose();
		}
	}
	/**
	 * Este metodo captura el evento de presionado el boton de Modificaion
	 */
	@Override
	public void EventoModi(ButtonPressedEvent e) throws Exception
	{
		// This must come first so that a missing grid selection stops the flow before the record
		// is read.
		this.JAMValidaVista("Debe elegir un registro de la grilla");
		JAMRowSet SearchRowSet = this.getSearchRowset();
		this.lblDatos.setText(SearchRowSet.getString("SOCSYST18_DESCRIPCION"));

		/* Limpia pantalla */
		this.rstLimpiaPantalla(SCR_ALL);

		/* Recupera formas en base al Rowset Troncal */
		this.rstRecuperaTroncal(SCR_ALL);

		/* Muest a la pantalla los valores recuperados */
		this.rstMueveRowsetAPantalla(SCR_ALL);
	}
	
	/**
	 * Este metodo es disparado cuando se presiona el boton de Alta
	 */
	@Override
	public void EventoAlta(ButtonPressedEvent e) throws Exception
	{
		/* Sino hay seleccion, se trata se puede tratar de un alta. Limpia pantalla */
		this.lblDatos.setText("Nuevo Registro");

		/* Recupera formas en base al Rowset Troncal */
		this.rstRecuperaTroncal(SCR_ALL);

		/* Limpia pantalla */
		this.rstLimpiaPantalla(SCR_ALL);
	}
	
	/**
	 * Este metodo es disparado cuando se presiona el boton de Baja
	 */
	@Override
	public void EventoBaja(ButtonPressedEvent e) throws Exception
	{
		// A delete loads and shows the selected record the same way an edit does; EventoAceptaBaja
		// then deletes from the rstTroncal loaded here.
		this.EventoModi(e);
	}
	
	@Override
	public void EventoConsulta(ButtonPressedEvent e) throws Exception 
	{
		
	}
	
	@Override
	public void EventoReporte(ButtonPressedEvent e) throws Exception 
	{
		
	}
	
	@Override
	public void EventoInforme(ButtonPressedEvent e) throws Exception 
	{
		
	}
	
	/**
	 * Este metodo es disparado cuando se produzca un error en el alta ,baja 
	 * o modificacion
	 */
	@Override
	public void EventoErrorAltBajaModi() throws Exception 
	{
		
	}
	
	/**
	 * Metodo disparado cuando se presiona el boton de aceptar en la operacion
	 * de alta 
	 */
	@Override
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception 
	{
		// Validation throws on the first bad field, so the rowset is never touched when input is
		// invalid.
		this.rstValidaGets(SCR_ALL); //Valida datos en pantalla.

		/* Insercion de Troncal */
		rstTroncal.moveToInsertRow();

		/* Muevo campos de Pantalla a Rowset */
		this.rstMuevePantallaARowset(SCR_ALL);

		// The values set by rstMuevePantallaARowset must be written between moveToInsertRow and
		// insertRow. moveToCurrentRow then leaves the insert row before the rowset is saved.
		rstTroncal.insertRow(); /* Inserto el Row en el Rowset */
		rstTroncal.moveToCurrentRow(); /* Me Vuelvo al Row actual */

		/* Almaceno datos. */
		rstGrabaTroncal(SCR_ALL);
	}
	/**
	 * Metodo disparado en el momento que se acepta una modificacion
	 */
	@Override
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception 
	{
		this.rstValidaGets(SCR_ALL); //Valida datos en pantalla.
		
		/* Modificacion Troncal */
		rstTroncal.moveToCurrentRow();
		
		/* Muevo campos de Pantalla a Rowset */
		this.rstMuevePantallaARowset(SCR_ALL);

		// This updates the row rstMueveRowsetAPantalla positioned with first(), which is the
		// single record loaded for the selected id.
		rstTroncal.updateRow();
		/* Almaceno datos. */
		this.rstGrabaTroncal(SCR_ALL);
	}
	
	/**
	 * Metodo disparado cuando se acepara una baja
	 */
	@Override
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception 
	{
		/* Baja Troncal */
		rstTroncal.deleteRow();
		
		/* Almaceno las Operaciones */
		this.rstGrabaTroncal(SCR_ALL);		
	}
	
	/**
	 * Metodo disparado cuando se acepta reporte
	 */
	@Override
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception 
	{
		
	}
	
	/**
	 * Metodo disparado cuando se acepta informe
	 */
	@Override
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception 
	{
		
	}
	/**
	 * Metodo disparado cuando se acepta consulta
	 */
	@Override
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception 
	{
		
	}
	
	/**
	 * Metodo disparado cuando se presiona el boton de cancelar 
	 */
	@Override
	public void EventoCancela() 
	{
		
	}
	
	/**
	 * Metodo llamado cuando se produzca un error en el momento que se acepta la alta,
	 * baja o modificacion
	 */
	@Override
	public void EventoErrorCancelaAcepta() throws Exception 
	{
		// Pending changes are dropped and the rowset is then reloaded, so the screen and the
		// rowset agree again after a failed accept.
		rstTroncal.cancelIDModifications();

		/* Recupero Troncal */
		this.rstRecuperaTroncal(SCR_ALL);

		/* Devuelvo el Rowset al primer registro */
		rstTroncal.first();
	}
	
	
	////////////////////////////////////
	/////////////////////////////////
	// ProgramaciOn de las rutinas
	////////////////////////////////
	///////////////////////////////
	/**
	 * Este metodo recupera formas del servidor
	 * @param argIntFlag
	 * @throws Exception
	 */
	public void rstRecuperaTroncal(int argIntFlag) 
        throws Exception
    {
		/* Recupero el registro del servidor si no es un alta; en un alta uso una copia vacia */
		if(this.getLastButtonPressed() != BTO_ALTA)
			{
			/* Preparo SQL de Troncal */
			String[] arrSqls = new String[1];
			// This loads only the row of the current id; it is used for edits and deletes.
			arrSqls[0] =  "SELECT * FROM SOCSYST18_TBL_CAMPOS WHERE ID_SOCSYST18 = " 
				      + this.getIdTroncal();
			
			/* Recupero de Servidor */
			JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(arrSqls);
			rstTroncal = rstTmp[0];
			}
		else
		    {
			// Each new record gets a copy so the template stays empty and can be reused for the
			// next one.
			rstTroncal = (JAMRowSet)rstTroncalVacio.createCopy();
			}
    }
	/**
	 * Metodo empleado para grabar el dato en el servidor
	 * @param argIntFlag
	 * @throws Exception
	 */
	public void rstGrabaTroncal(int argIntFlag) 
		throws Exception
	{
		
		// The grid is refreshed only after setTransaction returns, so if it throws, the grid keeps
		// showing the old data.
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		
		/* Agrego rowset oTroncal a Writer Methods */
		write.addAction(rstTroncal,new String[]{"NAME=FUNCION" + ";" +
				                                "ID_SOCSYST18"});

		/* Almaceno las Operaciones */
		JAMClienteDB.setTransaction(write);
		/* Refresco Grilla */
		this.getSelectionGrid().refreshData();
	}
	
	/**
	 * Muestra datos del Rowset a pantalla.
	 * @param argFlag
	 * @throws Exception
	 */
	public void rstMueveRowsetAPantalla(int argFlag) 
         throws Exception
	{
		/* Muevo datos Troncal a Pantalla */
		rstTroncal.first();
		
		this.txtDescripcion.setText(rstTroncal.getString("SOCSYST18_DESCRIPCION"));

		this.cboTipo.positionById(rstTroncal.getInt("RELA_SOCSYST10"));

		this.listNotas.JAMSetFullContainer(rstTroncal.getString("SOCSYST18_LISTA"));
		
		// This only enables the list controls for type L. Disabling them for other types is left
		// to the combo's action listener.
		if (this.cboTipo.getRowset().getString("SOCSYST10_CODIGO").trim().equalsIgnoreCase("L"))
		{
			this.lblLista.setJamEnabled(true);
			this.btoAgrega.setEnabled(true);
			this.listNotas.setJAMEnabled(true);
			this.txtLista.setEnabled(true);
		}
	}

	/**
	 * Este metodo mueve los datos desde la pantalla hacia el Rowset
	 * @param argFlag
	 * @throws Exception
	 */
	public void rstMuevePantallaARowset(int argFlag)
	       throws Exception 
	{
		// Each item is followed by the JAMUtil.getCrlf() separator. For example, items "a" and "b"
		// give "a"+crlf+"b"+crlf, with a trailing separator, and an empty list gives "".
		String Salto = "";
		/* Includo la clave primaria si es un alta */
		if(this.getLastButtonPressed() == BTO_ALTA)
			{rstTroncal.updateInt("ID_SOCSYST18",  this.getIdTroncal());}
		
		/* Muevo datos de pantalla al rowset */
		rstTroncal.updateString("SOCSYST18_DESCRIPCION", this.txtDescripcion.getText().trim());
		// The code is read from the combo's current rowset row, so it must match the id stored on
		// the next line.
		rstTroncal.updateString("SOCSYST18_TIPO", this.cboTipo.getRowset().getString("SOCSYST10_CODIGO"));
		rstTroncal.updateInt("RELA_SOCSYST10", this.cboTipo.getId());
			
		
		/* Obtengo los items de la Lista para almacenar como un string */
		for (int i = 0;i < this.listNotas.JAMCountElementos();i++)
		{
			Salto += this.listNotas.JAMGetElemento(i)+ JAMUtil.getCrlf();
		}
		
		/* Campo salto */
		rstTroncal.updateString("SOCSYST18_LISTA",Salto);

		/* Actualizo campos de Auditoria */
		rstTroncal.updateDateTime("SOCSYST18_FAPL",JAMLibKernel.getFecha());
	}

	/**
	 * Este metodo limpia los elementos visuales en pantalla
	 * @param argFlag
	 */
	public void rstLimpiaPantalla(int argFlag) 
	{
		// SCR_ALL also empties the list and sets the combo to -1, which rstValidaGets treats as no
		// selection. SCR_ALTA keeps the list and the combo. Any other flag clears nothing.
		switch(argFlag)
		{
			case SCR_ALL:
				this.txtDescripcion.setText("");
				this.listNotas.JAMSetSelectedIndex(-1);
				this.listNotas.JAMRemoveAll();
				this.cboTipo.positionById(-1);
					
				break;
			case SCR_ALTA:
				this.listNotas.JAMSetSelectedIndex(-1);
				this.txtDescripcion.setText("");
				break;
		} // fin switch
	}
	
	
	/**
	 * Este metodo valida todos parametros de entrada que se encuentren 
	 * pantalla
	 * @param argIntFlag
	 * @return true si los datos son validos
	 * @throws Exception
	 */
	public boolean rstValidaGets(int argIntFlag)
		throws Exception
	{	    
		
		/* Valida Edit */
		String[][] aGetInputTexto = new String[1][2];
		// Each row pairs a trimmed value with its label's text, and the label is used in the error
		// message. An all-blank description counts as empty.
		aGetInputTexto[0][0] = this.txtDescripcion.getText().trim();
		aGetInputTexto[0][1] = this.lblDescripcion.getText().trim();
		           
		 for (int i=0;i < aGetInputTexto.length;i++)
	       {
	         if ((aGetInputTexto[i][0]).equalsIgnoreCase(""))
	          {
	            throw new Exception("Debe ingresar el campos " + aGetInputTexto[i][1] + " solicitados");
	          }
	       }
		 
		/* Valida Combos */
		int[] aGetInputComboInt = new int[1];
		String[] aGetInputComboStr = new String[aGetInputComboInt.length];
		aGetInputComboInt[0] = this.cboTipo.getId();
		aGetInputComboStr[0] = this.lblTipo.getText().trim();
		
		for (int i=0;i < aGetInputComboInt.length;i++)
		{
			// A combo id of -1 means nothing is selected; that is the value rstLimpiaPantalla
			// sets.
			if (aGetInputComboInt[i] == -1)
		    {
		        throw new Exception("Debe seleccionar el combo " + aGetInputComboStr[i] + " solicitados");
		    }
		}
			
		/* valida listas */
		if (this.cboTipo.getRowset().getString("SOCSYST10_CODIGO").trim().equalsIgnoreCase("L"))
		{
			// The list is required only when the selected type's code is L.
			if (this.listNotas.JAMCountElementos()<=0)
			{
				throw new Exception("La lista esta vacia es necesario insertar datos");
			}
		}
			
		// Invalid input throws, so this method never returns false.
		return true;
	}
	
        /**
         * Este metodo carga todos los registros a al principio 
         * @param argRowSet
         */
	private void rstCargaGrillaPrincipal(JAMRowSet argRowSet)
	{
	  // Errors here are shown but not rethrown, so the form stays open even if the grid setup is
	  // incomplete.
	  try
	  {
	    //Rowset por defecto JAMCOmbo para ser datos Ordenado Y llenado
	    this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));

	 	//Activa el marcador de la grilla
	    this.getSelectionGrid().setMarcador(true);
		    
	    //no se muestra todas los campos del row
		this.getSelectionGrid().setAllColumnsVisible(false);
		    
		// Ordernar la colundas
		this.getSelectionGrid().addSortKey("ID_SOCSYST18");
		    
		//Nombre del dialogo de la columnas dek grid
		this.getSelectionGrid().getColumn("SOCSYST18_DESCRIPCION").setHeader("Descripcion");
		this.getSelectionGrid().getColumn("TIPO").setHeader("Tipo");
		    
	    //se muestra las columnas
	    this.getSelectionGrid().getColumn("SOCSYST18_DESCRIPCION").setVisible(true);
	    this.getSelectionGrid().getColumn("TIPO").setVisible(true);

	    // Ancho de las columnas Especiales
	    this.getSelectionGrid().adjustcolumnWidht("SOCSYST18_DESCRIPCION",532);
	    // 532 plus 60 gives 592 pixels, which fits within the 600-pixel width used by the panels.
	    this.getSelectionGrid().adjustcolumnWidht("TIPO",60);
	    
	    //Nuevo Tamaño de columnas en el grid
		this.getSelectionGrid().adjustcolumnWidht();
		this.getSelectionGrid().repaint();
	  }
	  catch (Exception ex)
	  {
		  this.showDialog("Error al cargar la grilla de servicios " + ex.getMessage());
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
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			Container_Frm.setSize(600, 200);
			Container_Frm.add(getPnlRegistroDesc(), BorderLayout.NORTH);
			// The list sits in CENTER, so it takes all the space left below the four input rows.
			Container_Frm.add(getListNotas(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}

	/**
	 * This method initializes pnlRegistroDesc	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlRegistroDesc() {
		if (pnlRegistroDesc == null) {
			pnlRegistroDesc = new JPanel();
			// Four rows of 21 pixels plus three 5-pixel gaps make 99, which matches the preferred
			// height below.
			pnlRegistroDesc.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
			pnlRegistroDesc.setPreferredSize(new Dimension(600, 99));
			pnlRegistroDesc.add(getPnlRegistro(), null);
			pnlRegistroDesc.add(getPnlDescripcion(), null);
			pnlRegistroDesc.add(getPnlTipo(), null);
			pnlRegistroDesc.add(getPnlLista(), null);
		}
		return pnlRegistroDesc;
	}

	/**
	 * This method initializes pnlRegistro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlRegistro() {
		if (pnlRegistro == null) {
			pnlRegistro = new JPanel();
			pnlRegistro.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlRegistro.setPreferredSize(new Dimension(600, 21));
			lblDatos = new JAMLabel(1);
			lblDatos.setHorizontalAlignment(SwingConstants.CENTER);
			lblDatos.setText("Nuevo Registro ");
			lblDatos.setIconInput(2);
			lblDatos.setPreferredSize(new Dimension(600, 21));
			pnlRegistro.add(lblDatos, BorderLayout.CENTER);
		}
		return pnlRegistro;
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
			lblDescripcion = new JAMLabel();
			lblDescripcion.setIconInput(1);
			lblDescripcion.setText("Descripcion :");
			lblDescripcion.setPreferredSize(new Dimension(110, 21));
			pnlDescripcion.add(lblDescripcion, BorderLayout.WEST);
			pnlDescripcion.setPreferredSize(new Dimension(600, 21));
			pnlDescripcion.add(getTxtDescripcion(), BorderLayout.CENTER);
		}
		return pnlDescripcion;
	}

	/**
	 * This method initializes pnlTipo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTipo() {
		if (pnlTipo == null) {
			pnlTipo = new JPanel();
			pnlTipo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTipo.setPreferredSize(new Dimension(600, 21));
			lblTipo = new JAMLabel();
			lblTipo.setText("Tipo :");
			lblTipo.setIconInput(1);
			lblTipo.setPreferredSize(new Dimension(110, 21));
			pnlTipo.add(lblTipo, BorderLayout.WEST);
			pnlTipo.add(getCboTipo(), BorderLayout.CENTER);
		}
		return pnlTipo;
	}

	/**
	 * This method initializes pnlLista	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlLista() {
		if (pnlLista == null) {
			pnlLista = new JPanel();
			pnlLista.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlLista.setPreferredSize(new Dimension(600, 21));
			lblLista = new JAMLabel();
			lblLista.setText("Lista :");
			lblLista.setIconInput(1);
			lblLista.setPreferredSize(new Dimension(110, 21));
			pnlLista.add(lblLista, BorderLayout.WEST);
			pnlLista.add(getBtoAgrega(), BorderLayout.EAST);
			pnlLista.add(getTxtLista(), BorderLayout.CENTER);
		}
		return pnlLista;
	}

	/**
	 * This method initializes txtDescripcion	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtDescripcion() {
		if (txtDescripcion == null) {
			txtDescripcion = new JAMInputText(200);
		}
		return txtDescripcion;
	}

	/**
	 * This method initializes txtLista	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtLista() {
		if (txtLista == null) {
			txtLista = new JAMInputText();
		}
		return txtLista;
	}

	/**
	 * This method initializes cboTipo	
	 * 	
	 * @return JAMCombo	
	 */
	private JAMCombo getCboTipo() {
		if (cboTipo == null) {
			cboTipo = new JAMCombo();
			
			cboTipo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						// Switching to any type other than L clears the list, so items entered
						// earlier are lost.
						if (!cboTipo.getRowset().getString("SOCSYST10_CODIGO").trim().equalsIgnoreCase("L"))
						{
							lblLista.setJamEnabled(false);
							btoAgrega.setEnabled(false);
							listNotas.setJAMEnabled(false);
							txtLista.setEnabled(false);
							listNotas.JAMRemoveAll();
							
						}
						else
						{
							lblLista.setJamEnabled(true);
							btoAgrega.setEnabled(true);
							listNotas.setJAMEnabled(true);
							txtLista.setEnabled(true);
						}
					}
					catch(Exception ex)
					{
						showDialog("Error al cargar " + ex.getMessage());
					}					
				}
			});
		}
		return cboTipo;
	}

	/**
	 * This method initializes listNotas	
	 * 	
	 * @return JAMList	
	 */
	private JAMList getListNotas() {
		if (listNotas == null) {
			listNotas = new JAMList();
		}
		return listNotas;
	}

	/**
	 * This method initializes btoAgrega	
	 * 	
	 * @return JAMButtonAlta	
	 */
	private JAMButtonAlta getBtoAgrega() {
		if (btoAgrega == null) {
			btoAgrega = new JAMButtonAlta();
			btoAgrega.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						if (cboTipo.getRowset().getString("SOCSYST10_CODIGO").trim().equalsIgnoreCase("L"))
						{
							// The text is added as typed, without trimming. The field is then
							// cleared for the next item.
							listNotas.JAMAddElemento(txtLista.getText());
							txtLista.setText("");
						} 
						else 
						{
							// Items can only be added under type L; for other types the list is
							// emptied and the user is told why.
							listNotas.JAMRemoveAll();
							showDialog("Solo puede cargar datos a la lista si el tipo que selecciona es L = LISTA");
						}    
					}
					catch(Exception ex)
					{
						showDialog("Error al cargar la lista " + ex.getMessage());
					}
				}
			});
		}
		return btoAgrega;
	}
}
