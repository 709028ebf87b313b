/*
 * Holds a RendPF record's cash book as twelve tabs, one lançamentos panel per month, each titled
 * from ContasMes. Subclasses swap the tab type through criarAbaMes, which montarAbas calls during
 * construction.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.RendPF;

/** O livro caixa do ano, numa aba por mês ("JAN" a "DEZ"). */
public class PainelDadosEscrituracaoMensalTitular extends PainelComAbasAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf pai;

	public PainelDadosEscrituracaoMensalTitular(PainelDemonstrativoIf pai, RendPF rendPF) {
		super(rendPF);
		this.pai = pai;
		// Tabs are built after pai is set, so month tabs created with this as parent find it
		// ready; an override of criarAbaMes must not rely on subclass fields, which are still
		// unset at this point.
		montarAbas();
	}

	protected PainelAbaLancamentosEscrituracaoTitular criarAbaMes(int mes) {
		return new PainelAbaLancamentosEscrituracaoTitular(this, (RendPF) getDataSource(), mes);
	}

	@Override
	protected void montarAbas() {
		for (int mes = 1; mes <= 12; mes++) {
			PainelAbaLancamentosEscrituracaoTitular aba = criarAbaMes(mes);
			getTabbedPane().addTab(aba.getNomeAba(), aba);
		}
	}

	@Override
	protected String[] definirNomeAbas() {
		// Index mes - 1: month 1 fills nomes[0] and month 12 fills nomes[11].
		String[] nomes = new String[12];
		for (int mes = 1; mes <= 12; mes++) {
			nomes[mes - 1] = ContasMes.obterSiglaMes(mes);
		}
		return nomes;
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
		return "Livro Caixa";
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return pai;
	}
}
