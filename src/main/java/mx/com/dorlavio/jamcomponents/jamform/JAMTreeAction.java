package mx.com.dorlavio.jamcomponents.jamform;

import mx.com.dorlavio.jamcomponents.jamcombo.JAMNode;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMTree;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Ayuda de las formas de arbol: nivel, codigo y padre del nodo que se da de alta o se edita,
 * tomados de los niveles del clasificador (SOCSYST06_DET_ARBNIVELES).
 */
public class JAMTreeAction {

	private JAMTree treArbol;
	private String cTabla, cPrefijo, cColumnaCodigo;
	private boolean logAlta;
	private int nIdNuevo, nIdPadre;
	private JAMRowSet rstNiveles;
	private int nIdNivel, nNivel, nHijos, nIdPosicion;
	private String cTitulo, cDescriNivel, cCodigo, cMascara, cDescri, cCodigoNivel;

	JAMTreeAction(JAMTree argArbol) {
		this.treArbol = argArbol;
	}

	// Clasificador (SOCSYST05_GRUPO) y tabla del arbol; la tabla da el prefijo de sus columnas
	public void rstSetupActionTree(String argGrupo, String argTabla) throws Exception {
		this.cTabla = argTabla;
		this.cPrefijo = argTabla.substring(0, argTabla.indexOf('_'));
		this.cColumnaCodigo = this.cPrefijo + "_CODIGO";
		this.rstNiveles = JAMClienteDB.getRowSet("SELECT N.ID_SOCSYST06, N.SOCSYST06_DESCRI, N.SOCSYST06_MASCARA "
				+ "FROM SOCSYST06_DET_ARBNIVELES N JOIN SOCSYST05_CAB_ARBCABECERAS C ON C.ID_SOCSYST05 = N.RELA_SOCSYST05 "
				+ "WHERE C.SOCSYST05_GRUPO = ? ORDER BY N.SOCSYST06_NIVEL", argGrupo);
	}

	private String getCodigo(JAMNode argNodo) {
		if (argNodo.getFila() == 0)
			return "";
		this.treArbol.getInternalRowSet().absolute(argNodo.getFila());
		String cTmp = this.treArbol.getInternalRowSet().getString(this.cColumnaCodigo);
		return cTmp == null ? "" : cTmp.trim();
	}

	// En un alta, el nuevo hijo del nodo elegido; si no, el nodo elegido
	public void setPositionTransaction(JAMForm argForma) throws Exception {
		JAMNode nodElegido = this.treArbol.getSelectedNode();
		this.logAlta = argForma.getLastButtonPressed() == JAMForm.BTO_ALTA;
		this.nIdNuevo = argForma.getIdTroncal();
		this.nIdPadre = nodElegido.getId();
		JAMNode nodPadre = logAlta ? nodElegido : (JAMNode) nodElegido.getParent();
		if (nodPadre == null)
			throw new Exception("Debe elegir un nodo del arbol, no la raiz");
		this.nNivel = nodPadre.getLevel() + 1;
		if (this.nNivel > this.rstNiveles.getRowcount())
			throw new Exception("Error Funcional : No se permiten mas Niveles");
		this.rstNiveles.absolute(this.nNivel);
		this.nIdNivel = this.rstNiveles.getInt("ID_SOCSYST06");
		this.cDescriNivel = this.rstNiveles.getString("SOCSYST06_DESCRI").trim() + " :";
		this.cMascara = this.rstNiveles.getString("SOCSYST06_MASCARA").trim();
		String cCodigoPadre = this.getCodigo(nodPadre);
		this.cTitulo = "Padre : " + (nodPadre.getFila() == 0 ? "00" : cCodigoPadre) + " - " + nodPadre.getDescription();
		this.cCodigo = logAlta ? cCodigoPadre : this.getCodigo(nodElegido);
		this.cDescri = logAlta ? "" : nodElegido.getDescription();
		this.cCodigoNivel = logAlta ? "" : JAMUtil.JAMFindeStr(this.cCodigo, true, ".");
		if (!logAlta && this.cCodigoNivel.isEmpty())
			this.cCodigoNivel = this.cCodigo;
		this.nHijos = logAlta ? 0 : nodElegido.getChildCount();
		this.nIdPosicion = argForma.getLastButtonPressed() == JAMForm.BTO_BAJA ? nodPadre.getId() : nodElegido.getId();
	}

	// Codigo de nivel y descripcion en la fila actual, o en la de alta, del rowset del arbol
	public void setCodigo(String argCodigo) {
		this.treArbol.getInternalRowSet().updateString(this.cColumnaCodigo, argCodigo);
	}

	public void setDescri(String argDescri) {
		this.treArbol.getInternalRowSet().updateString(this.cPrefijo + "_DESCRI", argDescri);
	}

	// En un alta pone la clave, el padre (NULL bajo la raiz) y el nivel del nuevo nodo
	public void updateTree() {
		if (!this.logAlta)
			return;
		JAMRowSet rstArbol = this.treArbol.getInternalRowSet();
		rstArbol.updateInt("ID_" + this.cPrefijo, this.nIdNuevo);
		if (this.nIdPadre == 0)
			rstArbol.updateNull("RELA_" + this.cPrefijo);
		else
			rstArbol.updateInt("RELA_" + this.cPrefijo, this.nIdPadre);
		rstArbol.updateInt("RELA_SOCSYST06", this.nIdNivel);
	}

	// El rowset del arbol, que se graba en la tabla del arbol
	public JAMRowSet getRowSetWrite() {
		this.treArbol.getInternalRowSet().setTabla(this.cTabla);
		return this.treArbol.getInternalRowSet();
	}

	// Recarga el arbol despues de grabar y lo deja en el nodo de la transaccion
	public void setRefreshTransaction() throws Exception {
		this.treArbol.refreshData();
		this.treArbol.positionAtId(this.nIdPosicion);
	}

	public int getIdNivel() {
		return this.nIdNivel;
	}

	public int getNivelActual() {
		return this.nNivel;
	}

	public String getTitulo() {
		return this.cTitulo;
	}

	public String getDescriNivel() {
		return this.cDescriNivel;
	}

	public String getCodigo() {
		return this.cCodigo;
	}

	public String getMascara() {
		return this.cMascara;
	}

	public String getDescri() {
		return this.cDescri;
	}

	public String getCodigoNivel() {
		return this.cCodigoNivel;
	}

	public int getChildCount() {
		return this.nHijos;
	}
}
