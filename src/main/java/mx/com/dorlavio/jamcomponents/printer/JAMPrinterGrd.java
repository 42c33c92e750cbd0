/*
 * Modal report picker. The constructor loads, in two queries, the reports tied to a menu element
 * and the parameters of all those reports, then lists the report descriptions. Accepting, by
 * button or double click, moves rstReportes to the chosen report and fills mapParametros; that
 * current row is state that getReporte and JAMParameters rely on, so they are meant for use after
 * an accept. Callers check getButtonAceptar, then read getReporte and getParametros, and may add
 * typed values with JAMParameters.
 */
package mx.com.dorlavio.jamcomponents.printer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Dialogo modal con los reportes del elemento de menu (SOCUSUA07_DEP_REPORTES de su SOCUSUA05)
 * y los parametros (SOCSYST15) del reporte elegido.
 * argTipo es el indice de la lista de tipos de parametro de SocSyst13 (3 = "i - int"): los
 * parametros de ese tipo del reporte elegido toman argId, hasta JAMParametersReset().
 */
public class JAMPrinterGrd extends JDialog {

	private static final long serialVersionUID = 1L;

	// Letras de SOCSYST15_PARAM_TIPO en el orden de la lista de SocSyst13
	private static final String TIPOS = "defimstw";

	private JAMRowSet rstReportes;

	private JAMRowSet rstParametros;

	private JList<String> lstReportes;

	private JButton btoAceptar;

	private JButton btoCancelar;

	private boolean logAceptar = false;

	private int nTipo;

	private int nId;

	private Map<String, Object> mapParametros = new HashMap<String, Object>();

	public JAMPrinterGrd(int argIdFuncUsuario, int argTipo, int argId) throws Exception {
		super(JAMLibKernel.getVentana(), "Reportes", ModalityType.APPLICATION_MODAL);
		this.nTipo = argTipo;
		this.nId = argId;
		// The rows are ordered by description, the same order as the list, so list index i matches
		// rowset row i + 1.
		rstReportes = JAMClienteDB.getRowSet("SELECT R.ID_SOCSYST13, R.SOCSYST13_DESCRI, R.SOCSYST13_REPORTE "
				+ "FROM SOCUSUA07_DEP_REPORTES D JOIN SOCSYST13_ARB_REPORTES R ON R.ID_SOCSYST13 = D.RELA_SOCSYST13 "
				+ "WHERE D.RELA_SOCUSUA05 = ? ORDER BY R.SOCSYST13_DESCRI", argIdFuncUsuario);
		// Parameters of every report of the element are loaded at once and filtered in memory by
		// RELA_SOCSYST13.
		rstParametros = JAMClienteDB.getRowSet("SELECT P.RELA_SOCSYST13, P.SOCSYST15_PARAM_TIPO, P.SOCSYST15_PARAM_NOMBRE "
				+ "FROM SOCSYST15_DET_PARAM_REPORT P JOIN SOCUSUA07_DEP_REPORTES D ON D.RELA_SOCSYST13 = P.RELA_SOCSYST13 "
				+ "WHERE D.RELA_SOCUSUA05 = ?", argIdFuncUsuario);

		DefaultListModel<String> mdlReportes = new DefaultListModel<String>();
		rstReportes.beforeFirst();
		while (rstReportes.next())
			mdlReportes.addElement(rstReportes.getString("SOCSYST13_DESCRI").trim());
		lstReportes = new JList<String>(mdlReportes);
		lstReportes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The first report is preselected so Aceptar works without a click.
		if (mdlReportes.size() > 0)
			lstReportes.setSelectedIndex(0);
		// doble clic acepta
		lstReportes.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					doAcepta();
			}
		});

		btoAceptar = new JButton("Aceptar");
		btoAceptar.addActionListener(e -> doAcepta());
		btoCancelar = new JButton("Cancelar");
		// Cancel and the window's close button dispose without setting logAceptar, so
		// getButtonAceptar stays false.
		btoCancelar.addActionListener(e -> dispose());
		JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotones.add(btoAceptar);
		pnlBotones.add(btoCancelar);

		JScrollPane scrReportes = new JScrollPane(lstReportes);
		scrReportes.setPreferredSize(new Dimension(360, 180));
		getContentPane().setLayout(JAMUtil.JAMBorderLayout(5, 5));
		getContentPane().add(scrReportes, BorderLayout.CENTER);
		getContentPane().add(pnlBotones, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(getOwner());
	}

	// El reporte elegido toma el id en sus parametros del tipo dado
	private void doAcepta() {
		if (lstReportes.getSelectedIndex() < 0) {
			JAMUtil.showDialog("Debe elegir un reporte");
			return;
		}
		// The list index is 0-based while absolute is 1-based.
		rstReportes.absolute(lstReportes.getSelectedIndex() + 1);
		// Clears values from an earlier accept before filling the map for the report chosen now.
		JAMParametersReset();
		rstParametros.beforeFirst();
		// Each parameter of the chosen report whose type letter matches nTipo gets nId under its
		// trimmed name; with nTipo 3, every "i" parameter receives the id.
		while (rstParametros.next())
			if (rstParametros.getInt("RELA_SOCSYST13") == rstReportes.getInt("ID_SOCSYST13")
					&& rstParametros.getString("SOCSYST15_PARAM_TIPO").equals(TIPOS.substring(nTipo, nTipo + 1)))
				mapParametros.put(rstParametros.getString("SOCSYST15_PARAM_NOMBRE").trim(), nId);
		logAceptar = true;
		dispose();
	}

	public boolean getButtonAceptar() {
		return logAceptar;
	}

	public void JAMParametersReset() {
		mapParametros.clear();
	}

	// El operador lo fija la consulta del reporte; false si el reporte no tiene ese parametro
	public boolean JAMParameters(String argNombre, String argOperador, String argValor) {
		rstParametros.beforeFirst();
		while (rstParametros.next()) {
			String cNombre = rstParametros.getString("SOCSYST15_PARAM_NOMBRE").trim();
			// Names match ignoring case but the value is stored under the stored name, replacing
			// any value put there by doAcepta.
			if (rstParametros.getInt("RELA_SOCSYST13") == rstReportes.getInt("ID_SOCSYST13") && cNombre.equalsIgnoreCase(argNombre)) {
				mapParametros.put(cNombre, doConvierte(rstParametros.getString("SOCSYST15_PARAM_TIPO"), argValor.trim()));
				return true;
			}
		}
		return false;
	}

	// Valor del parametro segun su tipo
	private static Object doConvierte(String argTipo, String argValor) {
		switch (argTipo) {
		case "d": return Double.valueOf(argValor);
		case "e": return java.sql.Date.valueOf(argValor);
		case "f": return Float.valueOf(argValor);
		case "i": return Integer.valueOf(argValor);
		case "m": return java.sql.Timestamp.valueOf(argValor);
		case "t": return java.sql.Time.valueOf(argValor);
		default: return argValor;
		}
	}

	// Archivo (.jasper) del reporte elegido
	String getReporte() {
		// Reads the current row, which is the one doAcepta set.
		return rstReportes.getString("SOCSYST13_REPORTE").trim();
	}

	Map<String, Object> getParametros() {
		return mapParametros;
	}
}
