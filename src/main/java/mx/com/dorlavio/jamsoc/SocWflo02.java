/*
 * A Swing form on JAMForm for keeping the rows of SOCWFLO02_TBL_CARGOS, each with a description, a
 * code and a timestamp. start loads every row into the selection grid and keeps an empty result as
 * a template for new rows. Each change takes two steps. EventoAlta, EventoModi or EventoBaja sets
 * rstTroncal and fills or clears the two text fields. The matching EventoAcepta handler then
 * validates the fields, copies them into rstTroncal, inserts, updates or deletes, and calls
 * rstGrabaTroncal to commit and refresh the grid. An Acepta handler therefore relies on the
 * earlier handler having set rstTroncal, and the fields it reads come from the lazy getters
 * reached through getContainer_Frm.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamdrivers.JAMLeeXLS;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocWflo02 extends JAMForm {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Set at the start of start() so that its catch block can dispose the form.
	 */
	private JAMForm objThis = null;
	private JPanel Container_Frm = null;
	private JPanel pnlCargo = null;
	private JPanel pnlCodigo = null;
	private JPanel pnlCodigoOnly = null;
	private JPanel pnlCabecera = null;
	private JAMLabel lblDescripcion = null;
	private JAMLabel lblCodigo = null;
	private JAMInputText txtCodigo = null;
	private JAMInputText txtDescripcion = null;
	/**
	 * The working rowset for the current operation: a copy of the template for an Alta, or the row
	 * reloaded by id otherwise. Every Acepta handler and rstGrabaTroncal act on it.
	 */
	private JAMRowSet rstTroncal; 
	/**
	 * A result with columns but no rows, read once in start and copied for each Alta.
	 */
	private JAMRowSet rstTroncalVacio; 
	private JAMLeeXLS xlsArchivo = null; 
	private JPanel jPanel = null;
	private JAMRowSet rstProductos = null; 
	private JButton jButton = null;

	public SocWflo02() {
		initialize();
	}
	
	private void initialize() {
		// getContainer_Frm is evaluated here, before start, so the text fields and labels exist
		// before any event handler can read them.
		setClass(this, 0, getContainer_Frm());
		start();
	}

	public void start() {
		try { 
			objThis = this;
			// Index 0 returns every row for the grid. In index 1, FIRST 0 asks for no rows, so
			// that result carries only the column layout.
			String[] arrSqls = new String[3];
			arrSqls[0] = "SELECT * FROM SOCWFLO02_TBL_CARGOS";
			arrSqls[1] = "SELECT FIRST 0 * FROM SOCWFLO02_TBL_CARGOS";
			
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);  
			rstTroncalVacio = rstRecibe[1]; //SUB.RST
			rstCargaGrillaPrincipal(rstRecibe[0]);//TABLA
		} catch (Exception ex) { 
			// Any failure while loading shows the message and closes the form, so it never stays
			// open without a grid.
			showDialog("Error General "+JAMUtil.getCrlf()+ex.getMessage());
			objThis.dispose();
		}
		
	}
 	  
	public void EventoModi(ButtonPressedEvent jFormEvent) throws Exception { 
		JAMValidaVista("Debe elegir una fila de la grilla");
 
		// The rowset must be loaded before rstMueveRowsetAPantalla reads it. Clearing first leaves
		// the fields empty if nothing is moved into them.
		rstRecuperaTroncal(0);
		rstLimpiaPantalla(0);
		rstMueveRowsetAPantalla(0);
	} 
	
	public void EventoAlta(ButtonPressedEvent jFormEvent) throws Exception { 
		rstRecuperaTroncal(0);	
		rstLimpiaPantalla(0);
	} 

	public void EventoBaja(ButtonPressedEvent jFormEvent) throws Exception { 
		// A Baja shows the chosen row exactly as a Modi does, so the user sees the values before
		// confirming the delete.
		EventoModi(jFormEvent);		
	}

	public void EventoInforme(ButtonPressedEvent jFormEvent) throws Exception { 
	}
	
	public void EventoReporte(ButtonPressedEvent jFormEvent) throws Exception {	
	}

	public void EventoConsulta(ButtonPressedEvent jFormEvent) throws Exception {	
	}

	public void EventoErrorAltBajaModi() throws Exception {   
	}

	public void EventoAceptaAlta(ButtonPressedEvent jFormEvent) throws Exception { 
		// rstValidaGets throws on an empty field, so an invalid entry leaves rstTroncal and the
		// database untouched.
		rstValidaGets(0);
		// The field values go into the insert buffer between moveToInsertRow and insertRow.
		// moveToCurrentRow then leaves that buffer before the commit.
		rstTroncal.moveToInsertRow();
		rstMuevePantallaARowset(0);
		rstTroncal.insertRow();
		rstTroncal.moveToCurrentRow();
		rstGrabaTroncal(0);	
	}

	
	public void EventoAceptaModi(ButtonPressedEvent jFormEvent) throws Exception {
		rstValidaGets(0);
		// rstTroncal holds the row reloaded by id in EventoModi, so the update applies to that
		// row.
		rstTroncal.moveToCurrentRow();
		rstMuevePantallaARowset(0);
		rstTroncal.updateRow();
		rstGrabaTroncal(0);	
	}

	public void EventoAceptaBaja(ButtonPressedEvent jFormEvent) throws Exception {	
		// No field validation here: the row deleted is the one reloaded when EventoBaja ran.
		rstTroncal.deleteRow();		
		rstGrabaTroncal(0); 
	}

	public void EventoAceptaReporte(ButtonPressedEvent jFormEvent) throws Exception {   
	}

	public void EventoAceptaConsulta(ButtonPressedEvent jFormEvent) throws Exception {   
	}

	public void EventoAceptaInforme(ButtonPressedEvent jFormEvent) throws Exception { 
	}
	
	public void EventoCancela() {
	}
	
	public void EventoErrorCancelaAcepta() throws Exception {  
	
	}
	  
	/******** RST******************************/
	
 	public void rstRecuperaTroncal(int argIntFlag) throws Exception {
 		
 		// An Alta takes a fresh copy of the empty template, so an insert never
 		// touches the rowset loaded into the grid. Any other button reloads the single row for
 		// getIdTroncal().
 		if (getLastButtonPressed() != BTO_ALTA) {
 			
         	String[] arrSqls=new String[1];
        	// The id is placed straight into the SQL text. rstMueveRowsetAPantalla reads only the
        	// first row of the result.
        	arrSqls[0]="SELECT * FROM SOCWFLO02_TBL_CARGOS WHERE ID_SOCWFLO02 = " + getIdTroncal();
			
        	JAMRowSet[] rstTmp=JAMClienteDB.getRowSets(arrSqls);
        	rstTroncal=rstTmp[0]; 
    	
    	} else {
    		// The cast is needed because createCopy's result is used as a JAMRowSet. The template
    		// itself is never changed, so later Altas start from the same empty layout.
    		rstTroncal =(JAMRowSet) rstTroncalVacio.createCopy();  
    	}
	 
	}

	public void rstGrabaTroncal(int argIntFlag) throws Exception {
		 
		  JAMDataActionsGroup write = new JAMDataActionsGroup(); 
		  // The descriptor pairs the name SOCWFLO02 with the column ID_SOCWFLO02, the same key
		  // that rstRecuperaTroncal filters on.
		  write.addAction(rstTroncal, new String[]{"NAME=SOCWFLO02;ID_SOCWFLO02"});   	
		  JAMClienteDB.setTransaction(write); 
		  
          // Runs only if setTransaction returns without throwing, so the grid shows a change only
          // after the commit succeeds.
          getSelectionGrid().refreshData();    
	
	 }

	 
	
	 /****************** MUEVE A PANTALLA **********************/
	 public void rstMueveRowsetAPantalla(int argIntFlag) throws Exception {
			// Positions on the first row. Without this call the getString calls would not read the
			// reloaded row.
			rstTroncal.first();
			txtDescripcion.setText(rstTroncal.getString("SOCWFLO02_DESCRI"));
			txtCodigo.setText(rstTroncal.getString("SOCWFLO02_CODIGO"));
	 }  
	  
	 /****************** MUEVE A ROWSET ************************/
 
	 public void rstMuevePantallaARowset(int argIntFlag) throws Exception { 
		
		// The key is written only in an Alta. A reloaded row already carries
		// its ID.
		if (getLastButtonPressed() == BTO_ALTA) {
			// A new row takes its key from getIdTroncal, the same source rstRecuperaTroncal uses
			// to reload a row.
			rstTroncal.updateInt("ID_SOCWFLO02", getIdTroncal());
		}
		
		rstTroncal.updateString("SOCWFLO02_DESCRI",txtDescripcion.getText());
		rstTroncal.updateString("SOCWFLO02_CODIGO",txtCodigo.getText());
		// Stamped on every insert and update with the current date from JAMLibKernel.getFecha,
		// never taken from the screen.
		rstTroncal.updateDateTime("SOCWFLO02_FAPL",JAMLibKernel.getFecha());
	 }
	 
	/****************** LIMPIA LA PANTALLA **********************/

	 public void rstLimpiaPantalla(int argIntFlag) {
		 // Only flag 0 clears anything. Other flags leave the fields unchanged.
		 switch (argIntFlag ){
		 case 0:
			txtDescripcion.setText("");
			txtCodigo.setText("");
			break;
		 }
	} 
	 
	 /****************** VALIDA GETS ************************/
	 
	 public boolean rstValidaGets(int argIntFlag) throws Exception {
	        
		 	// Each entry pairs a trimmed field value with its trimmed label, so the error can name
		 	// the field. For example, an empty code gives "Debe ingresar el campos Codigo :
		 	// solicitados".
		 	String[][] aGetInputTexto = new String[2][2];
			aGetInputTexto[0][0] = txtDescripcion.getText().trim();
			aGetInputTexto[0][1] = lblDescripcion.getText().trim();
			aGetInputTexto[1][0] = txtCodigo.getText().trim();
			aGetInputTexto[1][1] = lblCodigo.getText().trim();

			// Description is checked before code, so when both are empty the message names "Cargo
			// :". Because values are trimmed, whitespace-only input counts as empty. Failure is
			// signalled only by the exception; the method otherwise returns true.
			for (int i=0;i<aGetInputTexto.length;i++) {
				if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
					throw new Exception("Debe ingresar el campos " + aGetInputTexto[i][1] + " solicitados");
				}
			}
        return true;
	 }
   
	 
	private void rstCargaGrillaPrincipal(JAMRowSet arg) {

		try {		
			// All columns are hidden first, and then only description and code are shown. The grid
			// is sorted by description, with widths of 500 and 103.
			getSelectionGrid().setSortedView(new JAMSortedView(arg));
			getSelectionGrid().setAllColumnsVisible(false);

			getSelectionGrid().addSortKey("SOCWFLO02_DESCRI");
			getSelectionGrid().getColumn("SOCWFLO02_DESCRI").setHeader("Cargo");
			getSelectionGrid().getColumn("SOCWFLO02_CODIGO").setHeader("Codigo");
			 
			getSelectionGrid().getColumn("SOCWFLO02_DESCRI").setVisible(true);
			getSelectionGrid().getColumn("SOCWFLO02_CODIGO").setVisible(true);

			getSelectionGrid().adjustcolumnWidht("SOCWFLO02_DESCRI",500);
			getSelectionGrid().adjustcolumnWidht("SOCWFLO02_CODIGO",103);

			getSelectionGrid().adjustcolumnWidht();
			getSelectionGrid().repaint();
		} catch (Exception ex) {
			// The error is shown but not rethrown, so start continues and the form stays open with
			// whatever grid state was reached.
			showDialog("Error al cargar la grilla de servicios " + ex.getMessage());
		}
	}
	  
	  /********* JAM COMPONENTES *****************/
		private JPanel getContainer_Frm() {
			
			// Each getter builds its component once and returns the same instance afterwards. This
			// container places the two-row header at the top and an empty panel in the centre.
			if (Container_Frm == null) {
				Container_Frm = new JPanel();
				Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
				Container_Frm.setSize(626, 366);
				Container_Frm.setBackground(new Color(238,238,238));
				Container_Frm.add(getPnlCabecera(), BorderLayout.NORTH);
				Container_Frm.add(getJPanel(), BorderLayout.CENTER);
			}
			return Container_Frm;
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
				pnlCargo.setPreferredSize(new Dimension(500, 21));
				lblDescripcion = new JAMLabel();
				lblDescripcion.setText("Cargo :");
				lblDescripcion.setIconInput(1);
				lblDescripcion.setPreferredSize(new Dimension(100, 21));	
				pnlCargo.add(lblDescripcion, BorderLayout.WEST);
				pnlCargo.add(getTxtDescripcion(), BorderLayout.CENTER);
			}
			return pnlCargo;
		}

		/**
		 * This method initializes pnlCodigo	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getPnlCodigo() {
			if (pnlCodigo == null) {
				pnlCodigo = new JPanel();
				pnlCodigo.setLayout(JAMUtil.JAMBorderLayout(5,5));
				pnlCodigo.setPreferredSize(new Dimension(500, 21));				
				pnlCodigo.add(getPnlCodigoOnly(), BorderLayout.WEST);
				pnlCodigo.add(getJButton(), BorderLayout.EAST);
			}
			return pnlCodigo;
		}
		
		/**
		 * This method initializes pnlCodigoOnly	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getPnlCodigoOnly() {
			if (pnlCodigoOnly == null) {
				pnlCodigoOnly = new JPanel();
				pnlCodigoOnly.setLayout(JAMUtil.JAMBorderLayout(5,5));
				pnlCodigoOnly.setPreferredSize(new Dimension(220, 21));				
				lblCodigo = new JAMLabel();
				lblCodigo.setText("Codigo :");
				lblCodigo.setIconInput(1);
				lblCodigo.setPreferredSize(new Dimension(100, 21));	
				pnlCodigoOnly.add(lblCodigo, BorderLayout.WEST);
				// Building this panel also creates lblCodigo, whose text rstValidaGets uses in its
				// error message.
				pnlCodigoOnly.add(getTxtCodigo(), BorderLayout.CENTER);
			}
			return pnlCodigoOnly;
		}
		/**
		 * This method initializes pnlCabecera	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getPnlCabecera() {
			if (pnlCabecera == null) {
				pnlCabecera = new JPanel();
				// The cargo row is added first, so it sits above the code row.
				pnlCabecera.setLayout(JAMUtil.JAMGridLayout(2,1,5,5));
				pnlCabecera.setPreferredSize(new Dimension(500, 47));	
				// Building pnlCargo also creates lblDescripcion, whose text rstValidaGets uses in
				// its error message.
				pnlCabecera.add(getPnlCargo(), null);
				pnlCabecera.add(getPnlCodigo(), null);
			}
			return pnlCabecera;
		}

		/**
		 * This method initializes txtDescripcion	
		 * 	
		 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
		 */
		private JAMInputText getTxtDescripcion() {
			if (txtDescripcion == null) {
				txtDescripcion = new JAMInputText(50);
 
			}
			return txtDescripcion;
		}
	  
		/**
		 * This method initializes txtCodigo	
		 * 	
		 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
		 */
		private JAMInputText getTxtCodigo() {
			if (txtCodigo == null) {
				txtCodigo = new JAMInputText(50);
			}
			return txtCodigo;
		}
	 
		/**
		 * This method initializes jPanel	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getJPanel() {
			if (jPanel == null) {
				jPanel = new JPanel();
				jPanel.setLayout(JAMUtil.JAMBorderLayout(5,5));
			} 
			return jPanel;
		}

		/**
		 * This method initializes jButton	
		 * 	
		 * @return javax.swing.JButton	
		 */
		private JButton getJButton() {
			if (jButton == null) {
				jButton = new JButton();
				jButton.addActionListener(new ActionListener() {
					
					public void actionPerformed(ActionEvent evt) {
				
						
					}

				});
			}
			return jButton;
		}

  	  
}
