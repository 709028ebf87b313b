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
 * variável são postos pelas suas fichas. Essas linhas ficam só para leitura.
 */
public class RendTributacaoExclusiva extends RendimentosEmLinhasAb {

	public static final String FICHA = "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva";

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
		ganhosCapital.setReadOnly(true);
		rendaVariavel.setReadOnly(true);
		acompanhar(decimoTerceiro, dec.getColecaoRendPJTitular().getTotalDecimoTerceiro());
		acompanhar(decimoTerceiroDependentes, dec.getColecaoRendPJDependente().getTotalDecimoTerceiro());
		Valor titular = dec.getRendAcmTitular().getTotalTributacaoExclusiva();
		Valor dependentes = dec.getRendAcmDependente().getTotalTributacaoExclusiva();
		rendAcumulados.setReadOnly(true);
		Observador somaAcumulados = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				rendAcumulados.setConteudo(titular.getBigDecimal().add(dependentes.getBigDecimal()));
			}
		};
		titular.addObservador(somaAcumulados);
		dependentes.addObservador(somaAcumulados);
		aplicacoesFinanceirasQuadroAuxiliar = quadro(aplicacoesFinanceiras, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		jurosCapitalProprioQuadroAuxiliar = quadro(jurosCapitalProprio, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		participacaoLucrosQuadroAuxiliar = quadro(participacaoLucros, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		outrosQuadroAuxiliar = quadro(outros, new ColecaoItemQuadroOutrosRendimentos(dec, this));
	}

	@Override
	public Valor[] getLinhas() {
		return new Valor[] { decimoTerceiro, ganhosCapital, rendaVariavel, aplicacoesFinanceiras, jurosCapitalProprio, participacaoLucros,
				rendAcumulados, decimoTerceiroDependentes, outros };
	}

	/** Posto pela apuração dos ganhos de capital. */
	public Valor getGanhosCapital() {
		return ganhosCapital;
	}

	/** Posto pela apuração da renda variável. */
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
