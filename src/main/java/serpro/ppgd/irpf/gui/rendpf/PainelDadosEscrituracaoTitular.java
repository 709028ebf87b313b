/*
 * Groups a RendPF record's escrituração into two tabs, the monthly cash book made by criarMensal
 * and the grid of each month's values, and opens on the grid. Dependants reuse it by overriding
 * criarMensal and getNomeAba; the record is read back through getDataSource, never kept in a field
 * here.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.RendPF;

/** A escrituração do titular: o livro caixa mês a mês e, em "Outras Informações", os valores de cada mês e do ano. */
public class PainelDadosEscrituracaoTitular extends PainelComAbasAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf pai;

	public PainelDadosEscrituracaoTitular(PainelDemonstrativoIf pai, RendPF rendPF) {
		super(rendPF);
		this.pai = pai;
		// Tabs are built after pai is assigned, since the child panels are created with this as
		// their parent.
		montarAbas();
		// Index 1 is the values grid, added second in montarAbas; with fewer than two tabs this
		// call would throw.
		getTabbedPane().setSelectedIndex(1);
	}

	protected PainelDadosEscrituracaoMensalTitular criarMensal() {
		return new PainelDadosEscrituracaoMensalTitular(this, (RendPF) getDataSource());
	}

	@Override
	protected void montarAbas() {
		// Added first, so the cash book is index 0, matching the order in definirNomeAbas.
		PainelDadosEscrituracaoMensalTitular mensal = criarMensal();
		getTabbedPane().addTab(mensal.getNomeAba(), mensal);
		PainelAbaOutrasInformacoesEscrituracao outras = new PainelAbaOutrasInformacoesEscrituracao(this, (RendPF) getDataSource());
		getTabbedPane().addTab(outras.getNomeAba(), outras);
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { "Livro Caixa", "Outras Informações" };
	}

	@Override
	protected void tratarMudancaTabbedPane() {
	}

	@Override
	protected void configObservadores() {
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return NavegacaoIf.ABA_TITULAR;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return pai;
	}
}
