package serpro.ppgd.irpf.rendTributacaoExclusiva;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroOutrosRendimentos;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.rendIsentos.RendimentosEmLinhasAb;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos sujeitos à tributação exclusiva/definitiva, linha a linha. O 13º salário vem dos rendimentos de PJ e
 * os rendimentos recebidos acumuladamente, dos que optaram pela tributação exclusiva; ganhos de capital e renda
 * variável (do titular e dos dependentes) vêm das suas apurações. Essas linhas ficam só para leitura.
 */
public class RendTributacaoExclusiva extends RendimentosEmLinhasAb {

	public static final String FICHA = "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva";

	/**
	 * Every row of this ficha is derived, either from another ficha or from a table. None is typed
	 * in directly.
	 */
	private Valor decimoTerceiro = new Valor(this, "13º salário");
	private Valor ganhosCapital = new Valor(this, "Ganhos de capital na alienação de bens e/ou direitos");
	private Valor rendaVariavel = new Valor(this, "Ganhos líquidos em renda variável (bolsa de valores, de mercadorias, de futuros e assemelhados e fundos de investimento imobiliário)");
	private Valor aplicacoesFinanceiras = new Valor(this, "Rendimentos de aplicações financeiras");
	private Valor jurosCapitalProprio = new Valor(this, "Juros sobre capital próprio");
	private Valor participacaoLucros = new Valor(this, "Participação nos lucros ou resultados");
	private Valor rendAcumulados = new Valor(this, "Rendimentos recebidos acumuladamente tributados exclusivamente na fonte");
	private Valor decimoTerceiroDependentes = new Valor(this, "13º salário recebido pelos dependentes");
	private Valor outros = new Valor(this, "Outros");

	private ColecaoItemQuadroTransporteDetalhado aplicacoesFinanceirasQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado jurosCapitalProprioQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado participacaoLucrosQuadroAuxiliar;
	private ColecaoItemQuadroOutrosRendimentos outrosQuadroAuxiliar;

	public RendTributacaoExclusiva(DeclaracaoIRPF dec) {
		setFicha(FICHA);
		// These rows read totals kept by other fichas of dec. Those collections and apurações must
		// already exist when this constructor runs.
		acompanhar(decimoTerceiro, dec.getColecaoRendPJTitular().getTotalDecimoTerceiro());
		acompanhar(decimoTerceiroDependentes, dec.getColecaoRendPJDependente().getTotalDecimoTerceiro());
		acompanhar(ganhosCapital, dec.getGCAP().getTotalGanhoCapital());
		// Titular and dependants are added. For example, gains of 1.200,00 and 300,00 give
		// 1.500,00.
		somar(rendaVariavel, dec.getRendaVariavel().getTotalGanhosLiquidos(), dec.getRendaVariavelDependente().getTotalGanhosLiquidos());
		somar(rendAcumulados, dec.getRendAcmTitular().getTotalTributacaoExclusiva(), dec.getRendAcmDependente().getTotalTributacaoExclusiva());
		aplicacoesFinanceirasQuadroAuxiliar = quadro(aplicacoesFinanceiras, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		jurosCapitalProprioQuadroAuxiliar = quadro(jurosCapitalProprio, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		participacaoLucrosQuadroAuxiliar = quadro(participacaoLucros, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		outrosQuadroAuxiliar = quadro(outros, new ColecaoItemQuadroOutrosRendimentos(dec, this));
	}

	/** A linha, só para leitura, acompanha a soma do titular e dos dependentes. */
	private static void somar(Valor linha, Valor titular, Valor dependentes) {
		linha.setReadOnly(true);
		Observador soma = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				linha.setConteudo(titular.getBigDecimal().add(dependentes.getBigDecimal()));
			}
		};
		titular.addObservador(soma);
		dependentes.addObservador(soma);
		// The observer is run once by hand so the row holds the sum before either side changes.
		// The arguments are null because the observer ignores them.
		soma.notifica(null, null, null, null);
	}

	@Override
	public Valor[] getLinhas() {
		// The order gives the codes: decimoTerceiroDependentes is 08, after rendAcumulados.
		// Reordering renumbers the rows.
		return new Valor[] { decimoTerceiro, ganhosCapital, rendaVariavel, aplicacoesFinanceiras, jurosCapitalProprio, participacaoLucros,
				rendAcumulados, decimoTerceiroDependentes, outros };
	}

	/** O total dos ganhos de capital do GCAP. */
	public Valor getGanhosCapital() {
		return ganhosCapital;
	}

	/** Os ganhos líquidos em renda variável do titular e dos dependentes. */
	public Valor getRendaVariavel() {
		return rendaVariavel;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
