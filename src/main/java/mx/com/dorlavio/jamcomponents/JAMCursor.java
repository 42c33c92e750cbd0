/*
 * Sets a component's pointer to the wait cursor or back to the default one; JAMForm reaches both
 * through JAMSetCursorOn and JAMSetCursorOff.
 */
package mx.com.dorlavio.jamcomponents;

import java.awt.Component;
import java.awt.Cursor;

// Cursor de espera mientras dura un proceso
public class JAMCursor {

	public static void setCursorOn(Component argComponente) {
		argComponente.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setCursorOff(Component argComponente) {
		argComponente.setCursor(Cursor.getDefaultCursor());
	}
}
