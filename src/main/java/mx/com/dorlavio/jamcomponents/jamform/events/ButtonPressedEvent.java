package mx.com.dorlavio.jamcomponents.jamform.events;

import java.util.EventObject;

public class ButtonPressedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private int nBoton;
	private boolean logCancel = false;

	public ButtonPressedEvent(Object argOrigen, int argBoton) {
		super(argOrigen);
		this.nBoton = argBoton;
	}

	public int getButton() {
		return this.nBoton;
	}

	// true mantiene el modo actual
	public void setCancel(boolean argCancel) {
		this.logCancel = argCancel;
	}

	public boolean isCancel() {
		return this.logCancel;
	}
}
