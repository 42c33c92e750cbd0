/*
 * A Swing form for maintaining rows of SOCSYST14_DET_PARAMETROS. Each row links a function picked
 * from CBO_SOCSYST04 to a description, a text code and an integer parameter, which for most
 * functions is the id of a user picked in a second combo. start loads both combo models, an empty
 * template rowset and the grid data in a single query batch. The Alta, Modi and Baja handlers load
 * rstTroncal, the shared row being edited, and fill the screen. The matching Acepta handlers
 * validate, copy the screen back into rstTroncal and write it in one transaction, so each Acepta
 * method depends on its loading handler having run first.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocSyst14 extends JAMForm implements Serializable {
    private static final long serialVersionUID = 1L;
    private JAMForm objThis = null;
    private JPanel Container_Frm = null;
    public static final int SCR_ALTA = 1;
    private JPanel pnlCabecera = null;
    private JPanel pnlFuncion = null;
    private JPanel pnlDescripcion = null;
    private JPanel pnlParametros = null;
    private JPanel pnlParametro = null;
    private JPanel pnlUsuario = null;
    private JAMLabel lblDescripcion = null;
    private JAMLabel lblCodigo = null;
    private JAMLabel lblFuncion = null;
    private JAMLabel lblParametro = null;
    private JAMLabel lblUsuario = null;
    private JAMInputText txtDescripcion = null;
    private JAMInputText txtCodigo = null;
    private JAMInputNumber txtParametro = null;
    private JAMCombo cboFuncion = null;
    private JAMCombo cboUsuario = null;
    /**
     * rstTroncal is replaced on every load and is what every Acepta handler writes;
     * rstTroncalVacio is the zero-row template from start, kept only to be copied for each Alta.
     */
    private JAMRowSet rstTroncal, rstTroncalVacio;

    public SocSyst14(){
        super();
        initialize();
    }

    public SocSyst14(String title){
        super(title);
        initialize();
    }

    public SocSyst14(String title, boolean resizable){
        super(title, resizable);
        initialize();
    }

    public SocSyst14(String title, boolean resizable, boolean closable){
        super(title, resizable, closable);
        initialize();
    }

    public SocSyst14(String title, boolean resizable, boolean closable, boolean maximizable){
        super(title, resizable, closable, maximizable);
        initialize();
    }

    public SocSyst14(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable){
        super(title, resizable, closable, maximizable, iconifiable);
        initialize();
    }

    private void initialize(){
        // getContainer_Frm builds the whole panel tree, creating every combo and input, before
        // start runs, so start can set combo models without null checks.
        setClass(this, 0, getContainer_Frm());
        start();
    }

    public void start(){
        try{
            objThis = this;
            objThis.setSize(new Dimension(67, 59));
            // All four queries go to the database in one getRowSets call and come back in array
            // order: function combo, user combo, empty template ("FIRST 0" keeps the column layout
            // with no rows), grid.
            String vcSql[] = new String[4];
            vcSql[0] = "SELECT * FROM CBO_SOCSYST04";
            vcSql[1] = "SELECT * FROM CBO_CLIENTES_EMPRESAS_PYMES";
            vcSql[2] = "SELECT FIRST 0 * FROM SOCSYST14_DET_PARAMETROS";
            vcSql[3] = "SELECT * FROM GRID_SOCSYST14";
            JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(vcSql);
            cboFuncion.setModel(new JAMComboView(rstRecibe[0], "ID_SOCSYST04", "SOCSYST04_DESCRI", true));
            cboUsuario.setModel(new JAMComboView(rstRecibe[1], "RELA_SOCUSUA02", "SOCSYST01_DESCRI", true));
            rstTroncalVacio = rstRecibe[2];
            rstCargaGrillaPrincipal(rstRecibe[3]);
        }catch(Exception e){
            // Any loading failure shows the message and disposes the form, so it is not left open
            // with unset combo models.
            showDialog("Error General " + JAMUtil.getCrlf() + e.getMessage());
            dispose();
        }
    }

    public void EventoModi(ButtonPressedEvent e) throws Exception{
        JAMValidaVista("Debe eeleccionar un fila de la grilla");
        // Reload, clear, then fill: clearing resets both combos to -1 before
        // rstMueveRowsetAPantalla positions them from the loaded row.
        rstRecuperaTroncal(0); //Recuperamos el troncal - las tablas - desde la DB.
        rstLimpiaPantalla(0);
        rstMueveRowsetAPantalla(0);
    }

    public void EventoAlta(ButtonPressedEvent e) throws Exception{
        rstRecuperaTroncal(0); //Recuperamos el troncal - las tablas - desde la DB.
        rstLimpiaPantalla(0);
    }

    public void EventoBaja(ButtonPressedEvent e) throws Exception{
        // Baja loads and shows the row exactly like Modi, so the user sees the row that
        // EventoAceptaBaja will delete.
        EventoModi(e);
    }

    public void EventoInforme(ButtonPressedEvent e) throws Exception{
    }

    public void EventoReporte(ButtonPressedEvent e) throws Exception{
    }

    public void EventoConsulta(ButtonPressedEvent e) throws Exception{
    }

    public void EventoErrorAltBajaModi() throws Exception{
    }

    public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception{
        // rstValidaGets throws on the first failed check, so on bad input nothing reaches the
        // rowset or the database.
        rstValidaGets(0);
        // The values written by rstMuevePantallaARowset go to the insert row opened here;
        // insertRow adds it and moveToCurrentRow returns the cursor before the write.
        rstTroncal.moveToInsertRow();
        rstMuevePantallaARowset(0);

        rstTroncal.insertRow();
        rstTroncal.moveToCurrentRow();

        rstGrabaTroncal(0);
    }

    public void EventoAceptaModi(ButtonPressedEvent e) throws Exception{
        rstValidaGets(0);
        // For Modi the row was loaded by getIdTroncal and rstMueveRowsetAPantalla placed the
        // cursor on it with first(), so updateRow changes that row.
        rstTroncal.moveToCurrentRow();
        rstMuevePantallaARowset(0);

        rstTroncal.updateRow();

        rstGrabaTroncal(0);
    }

    public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception{
        // Deletes the row loaded and positioned during EventoBaja, then sends the change through
        // the same transaction path as insert and update.
        rstTroncal.deleteRow();
        rstGrabaTroncal(0);
    }

    public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception{
    }

    public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception{
    }

    public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception{
    }

    public void EventoCancela(){
    }

    public void EventoErrorCancelaAcepta() throws Exception{
        // After a failed accept, the pending changes are dropped and rstTroncal is reloaded.
        // rstRecuperaTroncal checks the last button pressed, so after a failed Alta this yields a
        // fresh empty copy rather than a database row.
        rstTroncal.cancelIDModifications();
        rstRecuperaTroncal(0);
        rstTroncal.first();
    }

    private void rstCargaGrillaPrincipal(JAMRowSet argRowSet){
        // Hides every grid column, then shows only the four edited fields, sorted by function
        // description. Errors are only shown, not rethrown, so start carries on even if the grid
        // setup fails.
        try{
            getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
            getSelectionGrid().setAllColumnsVisible(false);
            getSelectionGrid().addSortKey("SOCSYST04_DESCRI");
            // Modificamos los encabezados de las columnas
            getSelectionGrid().getColumn("SOCSYST04_DESCRI").setHeader("Funcion");
            getSelectionGrid().getColumn("SOCSYST14_DESCRI").setHeader("Descripcion");
            getSelectionGrid().getColumn("SOCSYST14_PARAMETRO").setHeader("Codigo");
            getSelectionGrid().getColumn("SOCSYST14_PARAM_INT").setHeader("Parametro");

            getSelectionGrid().getColumn("SOCSYST04_DESCRI").setVisible(true);
            getSelectionGrid().getColumn("SOCSYST14_DESCRI").setVisible(true);
            getSelectionGrid().getColumn("SOCSYST14_PARAMETRO").setVisible(true);
            getSelectionGrid().getColumn("SOCSYST14_PARAM_INT").setVisible(true);

            getSelectionGrid().adjustcolumnWidht("SOCSYST04_DESCRI", 200);
            getSelectionGrid().adjustcolumnWidht("SOCSYST14_DESCRI", 200);
            getSelectionGrid().adjustcolumnWidht("SOCSYST14_PARAMETRO", 60);
            getSelectionGrid().adjustcolumnWidht("SOCSYST14_PARAM_INT", 65);
            getSelectionGrid().adjustcolumnWidht();
            getSelectionGrid().repaint();

        }catch(Exception ex){
            JAMUtil.showDialog(ex.getMessage());
        }
    }

    public void rstRecuperaTroncal(int argFlag) throws Exception{
        // Alta starts from the empty template, matching rstMuevePantallaARowset. Every other button
        // reloads the selected row by getIdTroncal().
        if(getLastButtonPressed() != BTO_ALTA){
            String vcSql[] = new String[1];
            // The result replaces rstTroncal entirely; any rowset loaded earlier is dropped.
            vcSql[0] = "SELECT * FROM SOCSYST14_DET_PARAMETROS WHERE ID_SOCSYST14 = " + getIdTroncal();
            JAMRowSet[] rstTmp = JAMClienteDB.getRowSets(vcSql);
            rstTroncal = rstTmp[0];
        }else{
            // A copy is taken so the template stays empty for every later Alta.
            rstTroncal = (JAMRowSet)rstTroncalVacio.createCopy();
        }
    }

    public void rstGrabaTroncal(int argFlag) throws Exception{
        JAMDataActionsGroup write = new JAMDataActionsGroup();
        // The rowset is sent through setTransaction with the descriptor string exactly as given.
        // The grid refresh runs only if that call returns without throwing, so a failed write
        // leaves the grid as it was.
        write.addAction(rstTroncal, new String[] {"NAME=FUNCION;ID_SOCSYST14"});
        JAMClienteDB.setTransaction(write);
        getSelectionGrid().refreshData();
    }

    public void rstMueveRowsetAPantalla(int argFlag) throws Exception{
        rstTroncal.first();
        txtDescripcion.setText(rstTroncal.getString("SOCSYST14_DESCRI"));
        // The function goes first: its listener clears the user combo.
        cboFuncion.positionById(rstTroncal.getInt("RELA_SOCSYST04"));
        // The user combo is positioned by SOCSYST14_PARAM_INT, because for user-based functions
        // the integer parameter holds the user id. The same value is also put straight into
        // txtParametro.
        cboUsuario.positionById(rstTroncal.getInt("SOCSYST14_PARAM_INT"));
        txtCodigo.setText(rstTroncal.getString("SOCSYST14_PARAMETRO"));
        txtParametro.setNumber(rstTroncal.getInt("SOCSYST14_PARAM_INT"));
        
        // The combo's rowset is read at the selected function. For functions whose DESCRIPCION
        // contains "SocSyst10", the user combo is disabled and the parameter is forced to 0, the
        // same rule the function combo's listener applies.
        if (cboFuncion.getRowset().getString("DESCRIPCION").contains("SocSyst10"))
        {
            cboUsuario.setEnabled(false);
            txtParametro.setNumber(0);
        }
    }

    public void rstMuevePantallaARowset(int argFlag) throws Exception{
        // ID_SOCSYST14 is written only on Alta, taken from getIdTroncal. On Modi the loaded key is
        // left untouched.
        if(getLastButtonPressed() == BTO_ALTA){
            rstTroncal.updateInt("ID_SOCSYST14",  getIdTroncal());
        }
        rstTroncal.updateInt("RELA_SOCSYST04", cboFuncion.getId());
        rstTroncal.updateString("SOCSYST14_DESCRI", txtDescripcion.getText());
        rstTroncal.updateString("SOCSYST14_PARAMETRO", txtCodigo.getText());
        // The parameter comes from txtParametro, which the user combo's listener fills. For
        // example, choosing a user with id 42 stores 42, while a SocSyst10 function stores 0.
        rstTroncal.updateInt("SOCSYST14_PARAM_INT",txtParametro.getNumber().intValue());
        // SOCSYST14_FAPL is stamped with JAMLibKernel.getFecha on every insert and update written
        // through this method.
        rstTroncal.updateDateTime("SOCSYST14_FAPL", JAMLibKernel.getFecha());
    }

    public void rstLimpiaPantalla(int argFlag){
        // Only flag 0 is handled; any other value leaves the screen unchanged. Position -1 means
        // no selection, which rstValidaGets treats as a missing field.
        switch(argFlag){
            case 0:
                cboFuncion.positionById(-1);
                cboUsuario.positionById(-1);
                txtDescripcion.setText("");
                txtCodigo.setText("");
                txtParametro.setNumber(0);
                break;
        }
    }

    public boolean rstValidaGets(int argFlag) throws Exception{
        // The checks run in order and the first failure throws with its message, so the method
        // returns true or throws and never returns false. SocSyst10 functions are refused when
        // getIdTroncal() <= -1. Otherwise they need a code instead of a user. Example: a SocSyst10
        // function, getIdTroncal() of 5 and a filled description with an empty code throws "Debe
        // agregar un codigo al parametro".
        if (cboFuncion.getRowset().getString("DESCRIPCION").contains("SocSyst10") && getIdTroncal() <= -1)
            throw new Exception("No puede agregar parametros para la funcion de Archivos Maestros. "
                    + "Debe dar de alta primero la lista y sus elementos");
        if(txtDescripcion.getText().equalsIgnoreCase(""))
            throw new Exception("Debe agregar una descripcion al paremetro");
        if(cboFuncion.getId() == -1)
            throw new Exception("Debe seleccionar una funcion");
        if (cboFuncion.getRowset().getString("DESCRIPCION").contains("SocSyst10")) {
            if (txtCodigo.getText().equalsIgnoreCase(""))
                throw new Exception("Debe agregar un codigo al parametro");
        } else
            if(cboUsuario.getId() == -1)
                throw new Exception("Debe seleccionar un usuario");
        
        return true;
    }

    private JPanel getContainer_Frm(){
        // Each getter in this group builds its component once and returns the cached instance
        // afterwards. The container holds only the header panel, in the North slot.
        if(Container_Frm == null){
            Container_Frm = new JPanel();
            Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            Container_Frm.setSize(550, 205);
            Container_Frm.setBackground(new Color(238, 238, 238));
            Container_Frm.add(getPnlCabecera(), "North");
        }
        return Container_Frm;
    }

    private JPanel getPnlCabecera(){
        if(pnlCabecera == null){
            pnlCabecera = new JPanel();
            // Four rows of one column: function, user, description, then the code field with the
            // parameter panel on its right.
            pnlCabecera.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
            pnlCabecera.setPreferredSize(new Dimension(700, 99));
            pnlCabecera.add(getPnlFuncion(), null);
            pnlCabecera.add(getPnlUsuario(), null);
            pnlCabecera.add(getPnlDescripcion(), null);
            pnlCabecera.add(getPnlParametros(), null);
        }
        return pnlCabecera;
    }

    private JPanel getPnlFuncion(){
        if(pnlFuncion == null){
            pnlFuncion = new JPanel();
            pnlFuncion.setLayout(JAMUtil.JAMBorderLayout(5, 0));
            pnlFuncion.setPreferredSize(new Dimension(550,21));
            lblFuncion = new JAMLabel(1);
            lblFuncion.setText("Funcion :");
            lblFuncion.setIconInput(1);
            lblFuncion.setPreferredSize(new Dimension(110, 21));
            pnlFuncion.add(lblFuncion, "West");
            pnlFuncion.add(getCboFuncion(), "Center");
        }
        return pnlFuncion;
    }

    private JPanel getPnlDescripcion(){
        if(pnlDescripcion == null){
            pnlDescripcion = new JPanel();
            pnlDescripcion.setLayout(JAMUtil.JAMBorderLayout(5,5));
            pnlDescripcion.setPreferredSize(new Dimension(700, 21));
            lblDescripcion = new JAMLabel(1);
            lblDescripcion.setText("Descripcion :");
            lblDescripcion.setIconInput(1);
            lblDescripcion.setPreferredSize(new Dimension(110, 21));
            pnlDescripcion.add(lblDescripcion, "West");
            pnlDescripcion.add(getTxtDescripcion(), "Center");
        }
        return pnlDescripcion;
    }

    private JPanel getPnlParametros(){
        if(pnlParametros == null){
            pnlParametros = new JPanel();
            pnlParametros.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlParametros.setPreferredSize(new Dimension(700, 21));
            lblCodigo = new JAMLabel(1);
            lblCodigo.setText("Codigo :");
            lblCodigo.setIconInput(1);
            lblCodigo.setPreferredSize(new Dimension(110, 21));
            pnlParametros.add(lblCodigo, "West");
            // The parameter panel sits East at 275 wide, and the code field takes the remaining
            // Center width.
            pnlParametros.add(getPnlParametro(), "East");
            pnlParametros.add(getTxtCodigo(), "Center");
        }
        return pnlParametros;
    }

    private JPanel getPnlParametro(){
        if(pnlParametro == null){
            pnlParametro = new JPanel();
            pnlParametro.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlParametro.setPreferredSize(new Dimension(275, 21));
            pnlParametro.setSize(new Dimension(275, 21));
            lblParametro = new JAMLabel(1);
            lblParametro.setPreferredSize(new Dimension(110, 21));
            lblParametro.setIconInput(1);
            lblParametro.setText("Parametro :");
            pnlParametro.add(lblParametro, "West");
            pnlParametro.add(getTxtParametro(), "Center");
        }
        return pnlParametro;
    }

    private JPanel getPnlUsuario(){
        if(pnlUsuario == null){
            pnlUsuario = new JPanel();
            pnlUsuario.setLayout(JAMUtil.JAMBorderLayout(5,0));
            pnlUsuario.setPreferredSize(new Dimension(550,21));
            lblUsuario = new JAMLabel(1);
            lblUsuario.setPreferredSize(new Dimension(110, 21));
            lblUsuario.setIconInput(0);
            lblUsuario.setText("Usuario :");
            pnlUsuario.add(lblUsuario, "West");
            pnlUsuario.add(getCboUsuario(), "Center");
        }
        return pnlUsuario;
    }

    private JAMInputText getTxtDescripcion(){
        if(txtDescripcion == null){
            txtDescripcion = new JAMInputText(50);
        }
        return txtDescripcion;
    }

    private JAMInputText getTxtCodigo(){
        if(txtCodigo == null){
            txtCodigo = new JAMInputText(50);
            txtCodigo.setPreferredSize(new Dimension(158, 21));
            // Created read-only. In this form the code field is filled only from the rowset, and
            // cleared by rstLimpiaPantalla.
            txtCodigo.setEditable(false);
        }
        return txtCodigo;
    }

    private JAMInputNumber getTxtParametro(){
        if(txtParametro == null){
            // A 12-wide integer input. It is also read-only; its value comes from the rowset or
            // from the user combo's listener.
            txtParametro = new JAMInputNumber(12, JAMInputNumber.JAMINT);
            txtParametro.setEditable(false);
            txtParametro.setPreferredSize(new Dimension(158,20));
            txtParametro.setEditable(false);
        }
        return txtParametro;
    }

    private JAMCombo getCboFuncion(){
        if(cboFuncion == null){
            cboFuncion = new JAMCombo();
            cboFuncion.addActionListener(new ActionListener(){

                // On every function change the user combo is re-enabled and cleared. Then, for
                // SocSyst10 functions, it is disabled again and the parameter is zeroed. Errors
                // show a dialog instead of propagating out of the Swing event.
                public void actionPerformed(ActionEvent e){
                    try{
                        cboUsuario.setEnabled(true);
                        cboUsuario.positionById(-1);
                        
                        if (cboFuncion.getRowset().getString("DESCRIPCION").contains("SocSyst10"))
                        {
                            cboUsuario.setEnabled(false);
                            txtParametro.setNumber(0);
                        }
                    }catch(Exception ex){
                        showDialog(ex.getMessage());
                    }
                }
            });
        }
        return cboFuncion;
    }

    private JAMCombo getCboUsuario(){
        if(cboUsuario == null){
            cboUsuario = new JAMCombo();
            cboUsuario.addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent e){
                    try{
                        // Copies the selected user's id into the parameter field. That field is
                        // the value rstMuevePantallaARowset stores as SOCSYST14_PARAM_INT.
                        txtParametro.setNumber(cboUsuario.getId());
                    }catch(Exception ex){
                        showDialog(ex.getMessage());
                    }
                }
            });
        }
        return cboUsuario;
    }

}
