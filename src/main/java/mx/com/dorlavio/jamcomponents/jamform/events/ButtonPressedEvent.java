/*
 * Event for a form button press; a listener sets cancel to true to keep the form in its current
 * mode, and the flag starts false.
 */
package mx.com.dorlavio.jamcomponents.jamform.events;

import java.util.EventObject;

public class ButtonPressedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private boolean logCancel = false;

	public ButtonPressedEvent(Object argOrigen) {
		super(argOrigen);
	}

	// true mantiene el modo actual
	public void setCancel(boolean argCancel) {
		this.logCancel = argCancel;
	}

	public boolean isCancel() {
		return this.logCancel;
	}
}
