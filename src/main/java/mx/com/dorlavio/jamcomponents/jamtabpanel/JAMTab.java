/*
 * Tabbed pane subclass that adds nothing beyond JTabbedPane itself.
 */
package mx.com.dorlavio.jamcomponents.jamtabpanel;

import javax.swing.JTabbedPane;

public class JAMTab extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	public JAMTab() {
		super();
	}
}
