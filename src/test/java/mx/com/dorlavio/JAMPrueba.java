/*
 * Base class for the UI tests. It logs in once as ADMIN and starts one daemon thread that watches
 * for showing dialogs holding a JOptionPane, records each message in lstMensajes and answers it
 * with OK, so modal messages never block a test. lstMensajes is cleared before each test, so index
 * 0 is the first message of the current test. Tests run their Swing steps through enEdt, read
 * private fields with campo, and find or drive components with buscaComponente, elige and clic.
 */
package mx.com.dorlavio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

// Base de las pruebas: entra como ADMIN y cierra cada dialogo, guardando su mensaje
public abstract class JAMPrueba {

	/**
	 * Copy-on-write because the closer thread appends while the test thread reads and clears.
	 */
	protected static final List<String> lstMensajes = new CopyOnWriteArrayList<String>();
	/**
	 * Static, so the closer thread is started once and shared by every subclass; null until the
	 * first doEntra.
	 */
	private static Thread thrCierra = null;

	@BeforeAll
	public static void doEntra() throws Exception {
		// Logs in only when the session user is not JAM$_ADMIN, so each test class's @BeforeAll
		// can reuse one session.
		if (!"JAM$_ADMIN".equals(JAMLibKernel.ParamJAMUsername))
			JAMLibKernel.doLogin("ADMIN", "admin");
		if (thrCierra == null) {
			thrCierra = new Thread(() -> {
				while (true) {
					for (Window winTmp : Window.getWindows())
						if (winTmp instanceof JDialog && winTmp.isShowing()) {
							JOptionPane optTmp = buscaComponente((JDialog) winTmp, JOptionPane.class);
							// A pane keeps UNINITIALIZED_VALUE until it is answered, so panes that
							// already got a value are skipped.
							if (optTmp != null && optTmp.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
								lstMensajes.add(String.valueOf(optTmp.getMessage()));
								// Runs on the event thread; setting the value closes the dialog
								// built by JOptionPane, and a confirm call returns OK_OPTION.
								SwingUtilities.invokeLater(() -> optTmp.setValue(JOptionPane.OK_OPTION));
							}
						}
					try {
						// Polls every 50 ms; an interrupt ends the thread.
						Thread.sleep(50);
					} catch (InterruptedException excError) {
						return;
					}
				}
			});
			// Daemon, so the endless loop does not keep the JVM alive.
			thrCierra.setDaemon(true);
			thrCierra.start();
		}
	}

	@BeforeEach
	public void doLimpiaMensajes() {
		lstMensajes.clear();
	}

	/**
	 * invokeAndWait blocks until the action has run; an Exception is caught inside and rethrown
	 * here, since a Runnable cannot throw a checked one. The one-slot array carries it out of the
	 * lambda. An AssertionError is not an Exception and reaches the caller wrapped by
	 * invokeAndWait.
	 */
	protected static void enEdt(Accion argAccion) throws Exception {
		Exception[] arrError = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				argAccion.run();
			} catch (Exception excError) {
				arrError[0] = excError;
			}
		});
		if (arrError[0] != null)
			throw arrError[0];
	}

	public interface Accion {
		void run() throws Exception;
	}

	// Elige la fila que muestra argTexto en alguna columna
	protected static void elige(javax.swing.JTable argTabla, String argTexto) {
		// Every matching row reselects, so with duplicates the last match wins; with no match the
		// selection is unchanged.
		for (int i = 0; i < argTabla.getRowCount(); i++)
			for (int j = 0; j < argTabla.getColumnCount(); j++)
				if (argTexto.equals(String.valueOf(argTabla.getValueAt(i, j)).trim()))
					argTabla.setRowSelectionInterval(i, i);
	}

	// Elige la fila y avisa el clic a los oyentes de la tabla
	protected static void clic(javax.swing.JTable argTabla, int argFila) {
		// Selects first so listeners reading the selected row see it; the synthetic click goes
		// straight to each listener, not through the event queue.
		argTabla.setRowSelectionInterval(argFila, argFila);
		java.awt.event.MouseEvent evtClic = new java.awt.event.MouseEvent(argTabla, java.awt.event.MouseEvent.MOUSE_CLICKED,
				0, 0, 1, 1, 1, false);
		for (java.awt.event.MouseListener molTmp : argTabla.getMouseListeners())
			molTmp.mouseClicked(evtClic);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T campo(Object argObjeto, String argNombre) throws Exception {
		// Walks from the runtime class up to Object, so inherited private fields are found; the
		// nearest declaring class wins. A wrong type fails at the caller's assignment.
		for (Class<?> clsTmp = argObjeto.getClass(); clsTmp != null; clsTmp = clsTmp.getSuperclass())
			try {
				Field fldTmp = clsTmp.getDeclaredField(argNombre);
				fldTmp.setAccessible(true);
				return (T) fldTmp.get(argObjeto);
			} catch (NoSuchFieldException excError) {
			}
		throw new NoSuchFieldException(argNombre);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T buscaComponente(Container argPadre, Class<T> argClase) {
		// Depth-first in component order: returns the first match at any depth, or null.
		for (Component cmpTmp : argPadre.getComponents()) {
			if (argClase.isInstance(cmpTmp))
				return (T) cmpTmp;
			if (cmpTmp instanceof Container) {
				T objTmp = buscaComponente((Container) cmpTmp, argClase);
				if (objTmp != null)
					return objTmp;
			}
		}
		return null;
	}
}
