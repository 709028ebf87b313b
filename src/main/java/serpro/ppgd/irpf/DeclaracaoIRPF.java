/*
 * Holds one annual income tax return as a tree of business objects, one field per form section,
 * each created empty when the declaration is built. The constructor ties it to its index record:
 * the taxpayer form's amendment flag is kept equal to the record's, a type observer is registered
 * on the record, and the estate and departure sections are enabled only for those return kinds.
 * The getters return the live section objects themselves, so callers and RepositorioXml fill and
 * read them in place. The calculation object is created last, when every section already exists.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.dividas.Dividas;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoIdoso;
import serpro.ppgd.irpf.doacoes.Doacoes;
import serpro.ppgd.irpf.eleicoes.DoacoesEleitorais;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.pagamentos.Pagamentos;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcm;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJDependente;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;
import serpro.ppgd.irpf.rendpj.RendPJ;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.resumo.CalculoDeclaracao;
import serpro.ppgd.irpf.resumo.Comparativo;
import serpro.ppgd.irpf.resumo.ModeloCompleta;
import serpro.ppgd.irpf.resumo.ModeloSimplificada;
import serpro.ppgd.irpf.resumo.Resumo;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.DataHora;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/** Declaração de ajuste anual do IRPF: raiz da árvore de fichas. */
public class DeclaracaoIRPF extends ObjetoNegocio {

	/**
	 * IRPFFacade derives the data file path from this record's CPF and receipt number whenever the
	 * declaration is saved.
	 */
	private IdentificadorDeclaracao identificadorDeclaracao;
	/**
	 * Set by IRPFFacade.salvarDeclaracao just before each write, so the saved file carries the
	 * moment it was written.
	 */
	private DataHora dataHoraSalvamento = new DataHora(this, "Data e hora do salvamento");
	private Contribuinte contribuinte = new Contribuinte();
	private Dependentes dependentes = new Dependentes();
	private Alimentandos alimentandos = new Alimentandos();
	private RendPJ rendPJ = new RendPJ();
	private RendPF rendPFTitular = new RendPF();
	private ColecaoRendPFDependente rendPFDependente = new ColecaoRendPFDependente();
	private ImpostoPago impostoPago = new ImpostoPago();
	private Pagamentos pagamentos = new Pagamentos();
	private ColecaoEstatutoCriancaAdolescente colecaoEstatutoCriancaAdolescente = new ColecaoEstatutoCriancaAdolescente();
	private ColecaoEstatutoIdoso colecaoEstatutoIdoso = new ColecaoEstatutoIdoso();
	private Bens bens = new Bens();
	private Espolio espolio = new Espolio();
	private Saida saida = new Saida();
	private RendaVariavel rendaVariavel = new RendaVariavel();
	private ColecaoRendaVariavelDependente rendaVariavelDependente = new ColecaoRendaVariavelDependente();
	private AtividadeRural atividadeRural = new AtividadeRural();
	private GCAP gcap = new GCAP();
	private Resumo resumo = new Resumo();
	private Comparativo comparativo = new Comparativo();
	private ModeloCompleta modeloCompleta = new ModeloCompleta();
	private ModeloSimplificada modeloSimplificada = new ModeloSimplificada();
	private Doacoes doacoes = new Doacoes();
	private DoacoesEleitorais doacoesEleitorais = new DoacoesEleitorais();
	private Dividas dividas = new Dividas();
	/**
	 * Receives this while field initializers are still running in declaration order, so every
	 * field declared below it is still null at that moment; moving the line changes what its
	 * constructor can see.
	 */
	private RendIsentos rendIsentos = new RendIsentos(this);
	private Colecao<RendPJComExigibilidadeTitular> rendPJComExigibilidadeTitular = new Colecao<>();
	private Colecao<RendPJComExigibilidadeDependente> rendPJComExigibilidadeDependente = new Colecao<>();
	private ColecaoRendAcm<RendAcm> rendAcmTitular = new ColecaoRendAcm<>();
	private ColecaoRendAcm<RendAcmDependente> rendAcmDependente = new ColecaoRendAcm<>();
	/** Depois dos rendimentos de PJ e dos acumulados, que alimentam algumas das suas linhas. */
	private RendTributacaoExclusiva rendTributacaoExclusiva = new RendTributacaoExclusiva(this);

	public DeclaracaoIRPF(IdentificadorDeclaracao identificadorDeclaracao) {
		this.identificadorDeclaracao = identificadorDeclaracao;
		// The taxpayer form's amendment flag first takes the record's value, then the two stay
		// linked in both directions.
		sincronizar(contribuinte.getDeclaracaoRetificadora(), identificadorDeclaracao.getDeclaracaoRetificadora());
		// ObservadorTipoDeclaracao keeps only a weak reference to this declaration; when the
		// record's type becomes simplified, it removes the donations made directly in the return.
		identificadorDeclaracao.getTipoDeclaracao().addObservador(new ObservadorTipoDeclaracao(this));
		// Each section is enabled only for its own return kind; a record of neither kind leaves
		// both disabled.
		espolio.habilitar(identificadorDeclaracao.isEspolio());
		saida.habilitar(identificadorDeclaracao.isSaida());
		// The instance is not kept in a field; it receives the declaration after all field
		// initializers and the steps above have run.
		new CalculoDeclaracao(this);
	}

	/** O campo da ficha recebe o conteúdo do índice e, daí em diante, cada um acompanha as alterações do outro. */
	private static void sincronizar(Informacao ficha, Informacao indice) {
		// The first copy goes from index to form, so whatever the form held is overwritten by the
		// record's value.
		ficha.setConteudo(indice);
		// From here on, each change to the form's field is copied back to the index record.
		ficha.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				indice.setConteudo(ficha);
			}
		});
		// Each change to the record's field is copied into the form, so the pair stays equal
		// whichever side is edited.
		indice.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				ficha.setConteudo(indice);
			}
		});
	}

	public IdentificadorDeclaracao getIdentificadorDeclaracao() {
		return identificadorDeclaracao;
	}

	public DataHora getDataHoraSalvamento() {
		return dataHoraSalvamento;
	}

	public Contribuinte getContribuinte() {
		return contribuinte;
	}

	public Dependentes getDependentes() {
		return dependentes;
	}

	public Alimentandos getAlimentandos() {
		return alimentandos;
	}

	public RendPJ getRendPJ() {
		return rendPJ;
	}

	/**
	 * Shortcut into the PJ income section: it returns the collection owned by rendPJ, not a
	 * separate field.
	 */
	public ColecaoRendPJTitular getColecaoRendPJTitular() {
		return rendPJ.getColecaoRendPJTitular();
	}

	public ColecaoRendPJDependente getColecaoRendPJDependente() {
		return rendPJ.getColecaoRendPJDependente();
	}

	public RendPF getRendPFTitular() {
		return rendPFTitular;
	}

	public ColecaoRendPFDependente getRendPFDependente() {
		return rendPFDependente;
	}

	public ImpostoPago getImpostoPago() {
		return impostoPago;
	}

	public Pagamentos getPagamentos() {
		return pagamentos;
	}

	public ColecaoEstatutoCriancaAdolescente getColecaoEstatutoCriancaAdolescente() {
		return colecaoEstatutoCriancaAdolescente;
	}

	public ColecaoEstatutoIdoso getColecaoEstatutoIdoso() {
		return colecaoEstatutoIdoso;
	}

	public Bens getBens() {
		return bens;
	}

	public Espolio getEspolio() {
		return espolio;
	}

	public Saida getSaida() {
		return saida;
	}

	public RendaVariavel getRendaVariavel() {
		return rendaVariavel;
	}

	public ColecaoRendaVariavelDependente getRendaVariavelDependente() {
		return rendaVariavelDependente;
	}

	public AtividadeRural getAtividadeRural() {
		return atividadeRural;
	}

	public GCAP getGCAP() {
		return gcap;
	}

	public Resumo getResumo() {
		return resumo;
	}

	public Comparativo getComparativo() {
		return comparativo;
	}

	public ModeloCompleta getModeloCompleta() {
		return modeloCompleta;
	}

	public ModeloSimplificada getModeloSimplificada() {
		return modeloSimplificada;
	}

	public Doacoes getDoacoes() {
		return doacoes;
	}

	public DoacoesEleitorais getDoacoesEleitorais() {
		return doacoesEleitorais;
	}

	public Dividas getDividas() {
		return dividas;
	}

	/**
	 * True only for a strictly positive refund: 0.00 gives signum 0 and so false, as does any
	 * negative value.
	 */
	public boolean temImpostoARestituir() {
		return resumo.getCalculoImposto().getImpostoRestituir().getBigDecimal().signum() > 0;
	}

	/** Há doação ao ECA ou à pessoa idosa feita diretamente na declaração (só cabe no modelo completo). */
	public boolean temDoacoesDiretamenteDeclaracao() {
		// An item in either collection is enough; false only when both are empty.
		return !colecaoEstatutoCriancaAdolescente.isVazio() || !colecaoEstatutoIdoso.isVazio();
	}

	/**
	 * Clears both item lists in place; ObservadorTipoDeclaracao calls this when the type becomes
	 * simplified.
	 */
	public void lmparDoacoesDiretamenteDeclaracao() {
		colecaoEstatutoCriancaAdolescente.itens().clear();
		colecaoEstatutoIdoso.itens().clear();
	}

	public RendIsentos getRendIsentos() {
		return rendIsentos;
	}

	public Colecao<RendPJComExigibilidadeTitular> getRendPJComExigibilidadeTitular() {
		return rendPJComExigibilidadeTitular;
	}

	public Colecao<RendPJComExigibilidadeDependente> getRendPJComExigibilidadeDependente() {
		return rendPJComExigibilidadeDependente;
	}

	public ColecaoRendAcm<RendAcm> getRendAcmTitular() {
		return rendAcmTitular;
	}

	public ColecaoRendAcm<RendAcmDependente> getRendAcmDependente() {
		return rendAcmDependente;
	}

	public RendTributacaoExclusiva getRendTributacaoExclusiva() {
		return rendTributacaoExclusiva;
	}
}
