/*
 * Builds one row with a label and a postal-code field on the left and a colonia combo filling the
 * rest. Every insert or removal in the code field reruns the VW_SOCUSUA42 query with the trimmed
 * text and replaces the combo model, so the list follows the code as it is typed. The getters read
 * the chosen combo entry, and the combo's rowset positioned on it. A combo id of -1 means nothing
 * is chosen and gives -1 or an empty result.
 */
package mx.com.dorlavio.jamcodpostales;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMUtil;

// Fila de codigo postal: la etiqueta, el codigo y la colonia de ese codigo (SOCUSUA42)
public class JAMCodPostales extends JPanel {

	private static final long serialVersionUID = 1L;

	private JAMLabel lblCodPostal = new JAMLabel();
	private JAMInputText txtCodPostal = new JAMInputText(10);
	private JAMCombo cboColonia = new JAMCombo();
	/**
	 * Keeps the label and the text field together, so setWidthCodPostal sizes both as one block in
	 * the WEST slot.
	 */
	private JPanel pnlCodPostal = new JPanel(JAMUtil.JAMBorderLayout(5, 0));

	public JAMCodPostales(JAMForm argForma) {
		super(JAMUtil.JAMBorderLayout(5, 0));
		this.lblCodPostal.setText("Cod. Postal :");
		this.lblCodPostal.setIconInput(1);
		this.lblCodPostal.setPreferredSize(new Dimension(110, 21));
		this.pnlCodPostal.add(this.lblCodPostal, BorderLayout.WEST);
		this.pnlCodPostal.add(this.txtCodPostal, BorderLayout.CENTER);
		this.add(this.pnlCodPostal, BorderLayout.WEST);
		this.add(this.cboColonia, BorderLayout.CENTER);
		// For a plain-text document, changedUpdate reports only attribute changes, so only inserts
		// and removals reload the list.
		this.txtCodPostal.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent argEvento) {
				doCargaColonias();
			}

			public void removeUpdate(DocumentEvent argEvento) {
				doCargaColonias();
			}

			public void changedUpdate(DocumentEvent argEvento) {
			}
		});
	}

	// Las colonias del codigo escrito
	private void doCargaColonias() {
		// If the query fails, setModel is never reached: the previous model stays and the message
		// goes to a dialog.
		try {
			// JAMComboView starts its model with no selection, so getValida stays false until a
			// colonia is picked.
			this.cboColonia.setModel(new JAMComboView(JAMClienteDB.getRowSet(
					"SELECT * FROM VW_SOCUSUA42 WHERE SOCUSUA42_CP = ? ORDER BY SOCUSUA42_COLONIA", this.getCodPostalInput()),
					"ID_SOCUSUA42", "SOCUSUA42_COLONIA"));
		} catch (Exception excError) {
			JAMUtil.showDialog("Error al leer los codigos postales " + excError.getMessage());
		}
	}

	public void setWidthCodPostal(int argAncho) {
		this.pnlCodPostal.setPreferredSize(new Dimension(argAncho, 21));
	}

	public void setWdthLabel(int argAncho) {
		this.lblCodPostal.setPreferredSize(new Dimension(argAncho, 21));
	}

	/**
	 * setText fires the document listener synchronously, so the colonias of the new code are
	 * loaded before positionById searches them. Swapping these two lines would search the old
	 * list. An id that is not in the list clears the selection.
	 */
	public void setCodPostal(String argCodPostal, int argIdLocalidad) {
		this.txtCodPostal.setText(JAMUtil.JAMConvNullStr(argCodPostal).trim());
		this.cboColonia.positionById(argIdLocalidad);
	}

	/**
	 * When the field had text, clearing it fires removeUpdate and reloads the combo for the empty
	 * code, which drops the chosen colonia.
	 */
	public void setLimpiar() {
		this.txtCodPostal.setText("");
	}

	// Verdadero con un codigo escrito y una colonia elegida
	public boolean getValida() {
		return !this.getCodPostalInput().isEmpty() && this.cboColonia.getId() != -1;
	}

	public int getIdLocalidad() {
		return this.cboColonia.getId();
	}

	/**
	 * getRowset moves the shared rowset to the chosen entry's row before RELA_PAIS is read, so the
	 * country belongs to the visible colonia.
	 */
	public int getPais() {
		return this.cboColonia.getId() == -1 ? -1 : this.cboColonia.getRowset().getInt("RELA_PAIS");
	}

	/**
	 * The text is trimmed, so a field holding only blanks counts as empty in getValida.
	 */
	public String getCodPostalInput() {
		return this.txtCodPostal.getText().trim();
	}

	public String getDescriLocalidad() {
		return this.cboColonia.getId() == -1 ? "" : this.cboColonia.getRowset().getString("SOCUSUA50_DESCRI");
	}
}
