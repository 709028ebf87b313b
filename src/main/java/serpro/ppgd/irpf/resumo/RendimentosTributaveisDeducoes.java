/*
 * Shows taxable income by source and the legal deductions, each group with its own total, all
 * read-only. The class only stores values. Nothing here adds the sources into totalRendimentos or
 * the deductions into totalDeducoes, so code that fills the parts must also fill the totals.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Resumo - rendimentos tributáveis e deduções legais, calculados das fichas da declaração. */
public class RendimentosTributaveisDeducoes extends ObjetoNegocio {

	public static final String FICHA = "Rendimentos Tributáveis e Deduções";

	/**
	 * Income from legal entities and from individuals or abroad is kept separately for the holder
	 * and for the dependents, so each source needs two fields filled.
	 */
	private Valor rendPJTitular = new Valor(this, "Recebidos de pessoa jurídica pelo titular");
	private Valor rendPJDependentes = new Valor(this, "Recebidos de pessoa jurídica pelos dependentes");
	private Valor rendPFExteriorTitular = new Valor(this, "Recebidos de pessoa física/exterior pelo titular");
	private Valor rendPFExteriorDependentes = new Valor(this, "Recebidos de pessoa física/exterior pelos dependentes");
	private Valor rendAcumuladosAjuste = new Valor(this, "Recebidos acumuladamente (ajuste anual)");
	private Valor resultadoAtividadeRural = new Valor(this, "Resultado tributável da atividade rural");
	private Valor totalRendimentos = new Valor(this, "Total dos rendimentos tributáveis");
	private Valor previdenciaOficial = new Valor(this, "Contribuição à previdência oficial");
	/**
	 * The 12% cap appears only in the label; no validator or limit is attached to this field here.
	 */
	private Valor previdenciaComplementar = new Valor(this, "Contribuição à previdência complementar (até 12% dos rendimentos)");
	private Valor dependentes = new Valor(this, "Dependentes");
	private Valor despesasInstrucao = new Valor(this, "Despesas com instrução");
	private Valor despesasMedicas = new Valor(this, "Despesas médicas");
	private Valor pensaoAlimenticia = new Valor(this, "Pensão alimentícia judicial");
	private Valor livroCaixa = new Valor(this, "Livro caixa");
	private Valor totalDeducoes = new Valor(this, "Total das deduções");

	public RendimentosTributaveisDeducoes() {
		setFicha(FICHA);
		// Every field gathered by recuperarCamposInformacao is locked, so the user cannot edit any
		// value in this section.
		recuperarCamposInformacao().forEach(campo -> campo.setReadOnly(true));
	}

	public Valor getRendPJTitular() {
		return rendPJTitular;
	}

	public Valor getRendPJDependentes() {
		return rendPJDependentes;
	}

	public Valor getRendPFExteriorTitular() {
		return rendPFExteriorTitular;
	}

	public Valor getRendPFExteriorDependentes() {
		return rendPFExteriorDependentes;
	}

	public Valor getRendAcumuladosAjuste() {
		return rendAcumuladosAjuste;
	}

	public Valor getResultadoAtividadeRural() {
		return resultadoAtividadeRural;
	}

	public Valor getTotalRendimentos() {
		return totalRendimentos;
	}

	public Valor getPrevidenciaOficial() {
		return previdenciaOficial;
	}

	public Valor getPrevidenciaComplementar() {
		return previdenciaComplementar;
	}

	public Valor getDependentes() {
		return dependentes;
	}

	public Valor getDespesasInstrucao() {
		return despesasInstrucao;
	}

	public Valor getDespesasMedicas() {
		return despesasMedicas;
	}

	public Valor getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public Valor getLivroCaixa() {
		return livroCaixa;
	}

	public Valor getTotalDeducoes() {
		return totalDeducoes;
	}
}
