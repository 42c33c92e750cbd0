package mx.com.dorlavio.jamcomponents.printer;

import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import mx.com.dorlavio.jamdb.JAMClienteDB;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Visor del reporte elegido en JAMPrinterGrd, llenado sobre la conexion del programa con sus
 * parametros. Cerrarlo no cierra el programa.
 */
public class JAMPrinterOut extends JasperViewer {

	private static final long serialVersionUID = 1L;

	// Los reportes viajan como .jrxml y se compilan la primera vez al nombre .jasper del renglon
	private static final String RUTA_REPORTES = "/mx/com/dorlavio/jamreports/";

	private static final Map<String, JasperReport> mapReportes = new HashMap<String, JasperReport>();

	private JasperPrint prnReporte;

	public JAMPrinterOut(JAMPrinterGrd argPrinterGrd) throws Exception {
		this(doLlena(argPrinterGrd));
	}

	private JAMPrinterOut(JasperPrint argReporte) {
		super(argReporte, false);
		this.prnReporte = argReporte;
		setTitle(argReporte.getName());
	}

	private static JasperPrint doLlena(JAMPrinterGrd argPrinterGrd) throws Exception {
		JasperReport jrpTmp = getReporte(argPrinterGrd.getReporte());
		// la consulta del reporte corre en su propia transaccion
		synchronized (JAMClienteDB.class) {
			Connection conTmp = JAMClienteDB.getConexion(JAMClienteDB.getDbMain());
			try {
				JasperPrint prnTmp = JasperFillManager.fillReport(jrpTmp, new HashMap<String, Object>(argPrinterGrd.getParametros()), conTmp);
				conTmp.commit();
				return prnTmp;
			} catch (Exception excError) {
				conTmp.rollback();
				throw excError;
			}
		}
	}

	private static synchronized JasperReport getReporte(String argReporte) throws Exception {
		JasperReport jrpTmp = mapReportes.get(argReporte);
		if (jrpTmp == null) {
			String cFuente = RUTA_REPORTES + argReporte.replaceFirst("\\.jasper$", "") + ".jrxml";
			try (InputStream isFuente = JAMPrinterOut.class.getResourceAsStream(cFuente)) {
				if (isFuente == null)
					throw new Exception("No existe el reporte " + argReporte);
				jrpTmp = JasperCompileManager.compileReport(isFuente);
			}
			mapReportes.put(argReporte, jrpTmp);
		}
		return jrpTmp;
	}
}
