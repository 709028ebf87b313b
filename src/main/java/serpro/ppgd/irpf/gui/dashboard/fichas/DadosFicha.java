/*
 * Holds the title, panel identifier and icon of one dashboard card. All three fields are mutable,
 * and FichasSelecionadasDataSource calls setTitulo to shorten some titles after building a card.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import javax.swing.Icon;

/**
 * Representa as definições de uma ficha do Dashboard.
 */
public class DadosFicha {

	private String titulo;
	/**
	 * FichasSelecionadasDataSource uses this as the de-duplication key and compares it with
	 * NavegacaoIf.PAINEL_RESUMO_CALCULO_IMPOSTO.
	 */
	private String painelFicha;
	private Icon icone;

	public DadosFicha(String titulo, String painelFicha, Icon icone) {
		this.titulo = titulo;
		this.painelFicha = painelFicha;
		this.icone = icone;
	}
	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getPainelFicha() {
		return painelFicha;
	}
	public void setPainelFicha(String painelFicha) {
		this.painelFicha = painelFicha;
	}
	public Icon getIcone() {
		return icone;
	}
	public void setIcone(Icon icone) {
		this.icone = icone;
	}
}
