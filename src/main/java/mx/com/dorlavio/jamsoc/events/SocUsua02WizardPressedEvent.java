/*
 * Event carrying one boolean accept flag, which stays false until setAcepta is called, tied to the
 * source object given at construction.
 */
package mx.com.dorlavio.jamsoc.events;

public class SocUsua02WizardPressedEvent extends java.util.EventObject {
  private boolean logAcepta = false;

  public SocUsua02WizardPressedEvent(Object source) {
    super(source);
  }

  public void setAcepta(boolean argLogico) {
    logAcepta = argLogico;
  }


  public boolean getAcepta() {
    return logAcepta;
  }


}
