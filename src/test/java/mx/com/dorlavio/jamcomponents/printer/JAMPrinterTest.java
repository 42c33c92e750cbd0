/*
 * Tests report printing. elige builds a JAMPrinterGrd for the admin menu entry of a function and
 * clicks its Accept without showing it; a JAMPrinterOut built from it fills the report, and texto
 * joins all text elements of the filled pages. reporte instead goes through the real modal chooser
 * of an open form: a helper thread finds the chooser and answers it, because the Reporte click
 * does not return until the modal closes. The tests check that the chosen record's data is printed
 * and that it is absent for id 99.
 */
package mx.com.dorlavio.jamcomponents.printer;

import static org.junit.jupiter.api.Assertions.*;
import static mx.com.dorlavio.jamcomponents.jamform.JAMForm.*;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import mx.com.dorlavio.JAMPrueba;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

// Los reportes de empresa (SocUsua20) y persona (SocUsua30), y las ayudas de las pruebas de impresion
public class JAMPrinterTest extends JAMPrueba {

	// Texto de las paginas del reporte llenado
	public static String texto(JAMPrinterOut argVisor) throws Exception {
		// Reads the private prnReporte; a filled report with no pages fails the test.
		JasperPrint prnTmp = campo(argVisor, "prnReporte");
		assertFalse(prnTmp.getPages().isEmpty());
		StringBuilder sbTexto = new StringBuilder();
		// Keeps only text elements, page by page, one per line; images and lines are skipped.
		for (JRPrintPage pagTmp : prnTmp.getPages())
			for (JRPrintElement eleTmp : pagTmp.getElements())
				if (eleTmp instanceof JRPrintText)
					sbTexto.append(((JRPrintText) eleTmp).getFullText()).append('\n');
		return sbTexto.toString();
	}

	// Oprime Reporte; un hilo elige argReporte en el JAMPrinterGrd modal (null: Cancelar). Regresa el visor abierto
	public static JAMPrinterOut reporte(JAMForm argForma, String argReporte) throws Exception {
		// Up to 200 polls 50 ms apart, about 10 s; acts on the first showing chooser and ends.
		// With none, reporte still looks for a viewer.
		Thread thrElige = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window winTmp : Window.getWindows())
					if (winTmp instanceof JAMPrinterGrd && winTmp.isShowing()) {
						// The modal's own event loop keeps running on the event thread, so this
						// queued task runs while the Reporte click is still blocked.
						SwingUtilities.invokeLater(() -> {
							try {
								((JList<?>) campo(winTmp, "lstReportes")).setSelectedValue(argReporte, false);
								((JButton) campo(winTmp, argReporte == null ? "btoCancelar" : "btoAceptar")).doClick();
							} catch (Exception excError) {
								// If a field is missing or the click throws, disposing the chooser
								// lets the blocked click return instead of hanging.
								winTmp.dispose();
							}
						});
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException excError) {
					return;
				}
			}
		});
		thrElige.setDaemon(true);
		thrElige.start();
		// Blocks until the modal chooser closes.
		enEdt(() -> argForma.getButton(BTO_REPORTE).doClick());
		// Waits at most 15 s for the helper.
		thrElige.join(15000);
		// The first showing viewer, or null, as after Cancelar.
		for (Window winTmp : Window.getWindows())
			if (winTmp instanceof JAMPrinterOut && winTmp.isShowing())
				return (JAMPrinterOut) winTmp;
		return null;
	}

	private static int menu(int argFuncion) throws Exception {
		// Menu 1 is the administrator's (RELA_SOCUSUA03 = 1); the first linking row for the
		// function is used.
		JAMRowSet rstMenu = JAMClienteDB.getRowSet("SELECT ID_SOCUSUA05 FROM SOCUSUA05_DEP_FUNCIONES WHERE RELA_SOCUSUA03 = 1 AND RELA_SOCSYST04 = ?", argFuncion);
		rstMenu.first();
		return rstMenu.getInt("ID_SOCUSUA05");
	}

	// Acepta el reporte del menu de la funcion con el id del registro (tipo 3), sin mostrar el dialogo
	private static JAMPrinterGrd elige(int argFuncion, int argId) throws Exception {
		JAMPrinterGrd grdTmp = new JAMPrinterGrd(menu(argFuncion), 3, argId);
		((JButton) campo(grdTmp, "btoAceptar")).doClick();
		// Accepting leaves getButtonAceptar true.
		assertTrue(grdTmp.getButtonAceptar());
		return grdTmp;
	}

	// Llena el reporte sin mostrar el visor
	private static String imprime(int argFuncion, int argId) throws Exception {
		String[] arrTexto = new String[1];
		enEdt(() -> {
			// Building the viewer fills the report; it is disposed without being shown.
			JAMPrinterOut outTmp = new JAMPrinterOut(elige(argFuncion, argId));
			arrTexto[0] = texto(outTmp);
			outTmp.dispose();
		});
		return arrTexto[0];
	}

	@Test
	public void imprimeLaEmpresaElegida() throws Exception {
		// Function 13 is the company report: id 1 must print the sample company, id 99 must not.
		String cTexto = imprime(13, 1);
		assertTrue(cTexto.contains("Comercializadora de Ejemplo") && cTexto.contains("S.A. de C.V."), cTexto);
		assertFalse(imprime(13, 99).contains("Comercializadora de Ejemplo"));
	}

	@Test
	public void imprimeLaPersonaElegida() throws Exception {
		String cTexto = imprime(12, 1);
		assertTrue(cTexto.contains("Perez") && cTexto.contains("Juan") && cTexto.contains("15/05/1980"), cTexto);
		assertFalse(imprime(12, 99).contains("Perez"));
	}

	// Desde la forma abierta por su menu: se elige la fila y se oprime Reporte
	@Test
	public void imprimeDesdeSocUsua20YSocUsua30() throws Exception {
		// Each case: form class, function id, report name in the chooser, and text expected both
		// in grid column 0 and in the report.
		String[][] arrCasos = { { "SocUsua20", "13", "Ficha de la empresa", "Comercializadora de Ejemplo" },
				{ "SocUsua30", "12", "Ficha de la persona", "Perez" } };
		for (String[] arrCaso : arrCasos) {
			JAMForm[] arrForma = new JAMForm[1];
			enEdt(() -> {
				arrForma[0] = (JAMForm) JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsoc." + arrCaso[0], menu(Integer.parseInt(arrCaso[1])));
				JTable tblTmp = arrForma[0].getSelectionGrid().getTabla();
				// Selects the row whose column 0 equals the expected text; the last match wins.
				for (int i = 0; i < tblTmp.getRowCount(); i++)
					if (String.valueOf(tblTmp.getValueAt(i, 0)).trim().equals(arrCaso[3]))
						tblTmp.setRowSelectionInterval(i, i);
			});
			JAMPrinterOut outTmp = reporte(arrForma[0], arrCaso[2]);
			assertTrue(texto(outTmp).contains(arrCaso[3]), arrCaso[0]);
			enEdt(() -> outTmp.dispose());
		}
	}

	@Test
	public void rechazaUnParametroQueElReporteNoTiene() throws Exception {
		enEdt(() -> {
			JAMPrinterGrd grdTmp = elige(12, 1);
			// Rejects FUNCION, which the report lacks, and accepts PERSONA.
			assertFalse(grdTmp.JAMParameters("FUNCION", "=", "1"));
			assertTrue(grdTmp.JAMParameters("PERSONA", "=", "1"));
		});
	}
}
