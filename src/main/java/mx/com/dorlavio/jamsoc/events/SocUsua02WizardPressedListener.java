/*
 * Listener contract with a single callback that receives the event holding the accept flag.
 */
package mx.com.dorlavio.jamsoc.events;

public interface SocUsua02WizardPressedListener extends java.util.EventListener{
  public void eventBtoAceptaCancela(SocUsua02WizardPressedEvent event);

}
