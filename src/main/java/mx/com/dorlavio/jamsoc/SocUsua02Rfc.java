/*
 * Provides a one-row Swing panel for a Mexican RFC: a label, a three-box code (prefix, six-digit
 * number, suffix) and a branch box. setRfc splits an incoming value into the boxes, using dashes
 * or fixed positions by length, and getRfc joins them back with the number zero-filled to six.
 * intPersonaFisicaMoral sets the prefix length, 4 or 3, and the total length getValida expects, 13
 * or 12. Both constructors call initialize, so every child field exists before any public method
 * is used.
 */
package mx.com.dorlavio.jamsoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SocUsua02Rfc extends JPanel  {

	public static final int PERSONA_FISICA=0;
	public static final int PERSONA_MORAL=1;
	private JAMLabel lblClaveDoc = null;
	private JPanel pnlRFC = null;
	private JPanel objThis = null;
	private JAMInputText txtPreFijo = null;
	private JAMInputText txtPosFijo = null;
	private JAMInputText txtCodigo = null;
	private JAMForm objThisCall = null;
	/**
	 * Starts as PERSONA_FISICA, which matches the four-character prefix box created in
	 * getTxtPreFijo.
	 */
	private int intPersonaFisicaMoral = SocUsua02Rfc.PERSONA_FISICA;
	private JAMLabel lblSucursal = null;
	private JPanel pnlSuc = null;
	private JAMInputText txtSucursal = null;

	public SocUsua02Rfc(){
		super();
		initialize();
	}

	public SocUsua02Rfc(JAMForm argForm){
		objThisCall = argForm;
		initialize();
	}

	private void initialize() {
		this.objThis = this;
		this.setSize(new Dimension(550, 21));
		// Layout from west to east: label, RFC boxes, branch.
		this.setLayout(JAMUtil.JAMBorderLayout(5,5));
		this.add(getLblClaveDoc(), BorderLayout.WEST);
		this.add(getPnlRFC(), BorderLayout.CENTER);
		this.add(getPnlSuc(), BorderLayout.EAST);
	}

	private JAMLabel getLblClaveDoc() {
		if(lblClaveDoc == null){
			lblClaveDoc = new JAMLabel(1);
			lblClaveDoc.setPreferredSize(new Dimension(155,21));
			lblClaveDoc.setIconInput(1);
			lblClaveDoc.setText("R.F.C. :");
		}
		return lblClaveDoc;
	}

	private JPanel getPnlRFC() {
		if (pnlRFC == null){
			pnlRFC = new JPanel();
			pnlRFC.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlRFC.setPreferredSize(new Dimension(245,21));
			// Prefix on the left, suffix on the right, and the number takes the space between
			// them.
			pnlRFC.add(getTxtPreFijo(), BorderLayout.WEST);
			pnlRFC.add(getTxtPosFijo(), BorderLayout.EAST);
			pnlRFC.add(getTxtCodigo(), BorderLayout.CENTER);
		}
		return pnlRFC;
	}

	private JAMInputText getTxtPreFijo() {
		if(txtPreFijo == null){
			txtPreFijo = new JAMInputText(4,JAMInputText.MODE_TEXT);
			txtPreFijo.setPreferredSize(new Dimension(75,21));
		}
		return txtPreFijo;
	}

	private JAMInputText getTxtPosFijo() {
		if(txtPosFijo == null){
			txtPosFijo = new JAMInputText(3);
			txtPosFijo.setSize(new Dimension(65,21));
			txtPosFijo.setPreferredSize(new Dimension(65,21));
		}
		return txtPosFijo;
	}

	private JAMInputText getTxtCodigo() {
		if(txtCodigo == null){
			txtCodigo = new JAMInputText(6,JAMInputText.MODE_NUMBER);
			txtCodigo.setPreferredSize(new Dimension(100,21));
		}
		return txtCodigo;
	}

	public String getLabel(){
		return lblClaveDoc.getText();
	}

	/**
	 * Any other value is stored, but the prefix length stays as it was and getValida checks no
	 * length.
	 */
	public void setPersona(int argPersona){
		intPersonaFisicaMoral = argPersona;
		if(intPersonaFisicaMoral == SocUsua02Rfc.PERSONA_FISICA)
			txtPreFijo.setLongitud(4);
		else if(intPersonaFisicaMoral == SocUsua02Rfc.PERSONA_MORAL)
			txtPreFijo.setLongitud(3);
	}

	/**
	 * A value with exactly two dashes, such as "ABC-123456-XY9", fills prefix, number and suffix
	 * in that order without changing the persona. A null value throws NullPointerException here,
	 * before the try.
	 */
	public void setRfc(String argValor){
		StringTokenizer strRfcGet = new StringTokenizer(argValor, "-");
		if(strRfcGet.countTokens() == 3){
			txtPreFijo.setText((String)strRfcGet.nextElement());
			txtCodigo.setText((String)strRfcGet.nextElement());
			txtPosFijo.setText((String)strRfcGet.nextElement());
		}else{
			try{
				String strPreFijo = "";
				String strCodigo = "";
				String strPosFijo = "";
				// A 12-character value is read as moral, split 3/6/3; a 13-character value such as
				// "ABCD123456XY9" is read as fisica, giving "ABCD", "123456", "XY9". Any other
				// length sets all three boxes to "".
				if(argValor.length() == 12){
					setPersona(SocUsua02Rfc.PERSONA_MORAL);
					strPreFijo = argValor.substring(0,3);
					strCodigo = argValor.substring(3,9);
					strPosFijo = argValor.substring(9);
				}else if(argValor.length() == 13){
					setPersona(SocUsua02Rfc.PERSONA_FISICA);
					strPreFijo = argValor.substring(0,4);
					strCodigo = argValor.substring(4,10);
					strPosFijo = argValor.substring(10);
				}
				txtPreFijo.setText(strPreFijo);
				txtCodigo.setText(strCodigo);
				txtPosFijo.setText(strPosFijo);
			}catch(Exception ex){	}
		}
	}

	public void setEditable(boolean logValor){
		JAMUtil.JAMEnabledComponents(this, logValor);
	}
	/**
	 * Focus goes to the suffix box, then the call waits through doWait(2.0).
	 */
	public void setFocus(){
		txtPosFijo.grabFocus();
		JAMUtil.doWait(2.0);
	}
	/**
	 * Prefix and suffix are trimmed and the number is filled with "0" to six characters. For
	 * example "ABC", "123456", "XY9" gives "ABC-123456-XY9" formatted, or "ABC123456XY9" (12
	 * characters) when not.
	 */
	public String getRfc(boolean logFormateado){
		String cCodigo = "";
		cCodigo =  JAMUtil.JAMRefill(txtCodigo.getText(),"0",6);
		if(logFormateado)
			return txtPreFijo.getText().trim()+"-"+cCodigo+"-"+txtPosFijo.getText().trim();
		return txtPreFijo.getText().trim()+cCodigo+txtPosFijo.getText().trim();
	}

	public void setClear(){
		// Empties all four boxes but leaves the persona kind as it is.
		txtSucursal.setText(new String(""));
		txtPreFijo.setText(new String(""));
		txtCodigo.setText(new String(""));
		txtPosFijo.setText(new String(""));
	}

	/**
	 * Lengths are checked on the unformatted RFC, with dashes excluded. The caught error is
	 * rethrown as a new Exception carrying the same message.
	 */
	public void getValida()throws Exception{
		try{
			if((intPersonaFisicaMoral==SocUsua02Rfc.PERSONA_FISICA) && getRfc(false).length()!=13)
				throw new Exception ("El R.F.C. ingresado no es valido para Persona Fisica");
			if((intPersonaFisicaMoral==SocUsua02Rfc.PERSONA_MORAL) && getRfc(false).length()!=12)
				throw new Exception ("El R.F.C. ingresado no es valido para Persona Moral.");
		}catch(Exception ex){throw new Exception (ex.getMessage());	}
	}

	public String getSucursal(){
		return txtSucursal.getText();
	}

	public void setSucursal(String argValor){
		txtSucursal.setText(argValor);
	}

	/**
	 * Drops the last three characters of the unformatted RFC, for example "ABC123456XY9" becomes
	 * "ABC123456".
	 */
	public String getCurpRfc(){
		return getRfc(false).substring(0,getRfc(false).length()-3);
	}

	/**
	 * Only the width changes; the label height stays 21.
	 */
	public void setWidthLabel(int argWidth){
		lblClaveDoc.setPreferredSize(new Dimension(argWidth,21));
	}

	private JAMLabel getLblSucursal() {
		if(lblSucursal == null){
			lblSucursal = new JAMLabel(1);
			lblSucursal.setPreferredSize(new Dimension(70,21));
			lblSucursal.setIconInput(1);
			lblSucursal.setText("Suc. :");
		}
		return lblSucursal;
	}

	private JPanel getPnlSuc() {
		if (pnlSuc == null){
			pnlSuc = new JPanel();
			pnlSuc.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSuc.setPreferredSize(new Dimension(140,23));
			pnlSuc.add(getLblSucursal(), BorderLayout.WEST);
			pnlSuc.add(getTxtSucursal(), BorderLayout.CENTER);
		}
		return pnlSuc;
	}

	private JAMInputText getTxtSucursal() {
		if(txtSucursal == null){
			txtSucursal = new JAMInputText(10);
			txtSucursal.setPreferredSize(new Dimension(100,21));
		}
		return txtSucursal;
	}
}
