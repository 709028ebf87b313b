/*
 * Defines the shared string keys used for navigation: one key per panel of the declaration
 * program, plus a set of tab names. Each panel key is the fully qualified name of the panel class,
 * taken from its class literal. The key therefore follows the class if it is renamed or moved, and
 * since every panel key below names a different class, no two panel keys are equal. Tab keys are
 * fixed literal texts, kept apart from the panel keys.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista;
import serpro.ppgd.irpf.gui.atividaderural.PainelApuracaoResultado;
import serpro.ppgd.irpf.gui.atividaderural.PainelBensARLista;
import serpro.ppgd.irpf.gui.atividaderural.PainelDadosImovel;
import serpro.ppgd.irpf.gui.atividaderural.PainelDividasAR;
import serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho;
import serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.contribuinte.PainelEscolheContribuinte;
import serpro.ppgd.irpf.gui.dependentes.PainelDependentesLista;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.gui.dividas.PainelDividasLista;
import serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao.PainelDadosDDD;
import serpro.ppgd.irpf.gui.doacoes.PainelDoacoesLista;
import serpro.ppgd.irpf.gui.eleicoes.PainelDoacoesCampanhasLista;
import serpro.ppgd.irpf.gui.espolio.PainelEscolheEspolio;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelListaBemMovel;
import serpro.ppgd.irpf.gui.gcap.especie.PainelAbaListaMoedasEspecie;
import serpro.ppgd.irpf.gui.gcap.psocietarias.PainelListaPSocietarias;
import serpro.ppgd.irpf.gui.herdeiros.PainelHerdeirosLista;
import serpro.ppgd.irpf.gui.impostopago.PainelImpostoPago;
import serpro.ppgd.irpf.gui.pagamentos.PainelPagamentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendacm.PainelDadosRendAcm;
import serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelFundosInvest;
import serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ;
import serpro.ppgd.irpf.gui.rendpjexigsuspensa.PainelDadosRendPJComExigibilidade;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.PainelRendimentosTributaveisDeducoes;
import serpro.ppgd.irpf.gui.resumo.PainelResumoOutrasInformacoes;
import serpro.ppgd.irpf.gui.saida.PainelSaida;

/**
 * Fields of an interface are public static final, so any class can read these keys, and
 * implementing classes can use them without qualification. The panel keys come from a method call,
 * so they are not compile-time constants and are read at run time. The first access initializes
 * this interface, which loads every panel class named below (loading only, without running their
 * static initializers), so a panel class missing from the classpath makes that first access fail.
 */
public interface NavegacaoIf {

	// painéis
	public static final String PAINEL_NOVA_DECLARACAO = PainelCriarNovaDeclaracao.class.getName();
	/**
	 * IRPFBemVindos and PainelImportarProgramasIRPF have no import, so they resolve to classes in
	 * this same package; this key's value is, for example, serpro.ppgd.irpf.gui.IRPFBemVindos.
	 */
	public static final String PAINEL_BEM_VINDOS = IRPFBemVindos.class.getName();
	public static final String PAINEL_IMPORTAR_PROGRAMAS_IRPF = PainelImportarProgramasIRPF.class.getName();
	public static final String PAINEL_IDENTIFICACAO_CONTRIBUINTE = PainelEscolheContribuinte.class.getName();
	public static final String PAINEL_DEPENDENTES = PainelDependentesLista.class.getName();
	public static final String PAINEL_ALIMENTANDOS = PainelAlimentandosLista.class.getName();
	public static final String PAINEL_HERDEIROS = PainelHerdeirosLista.class.getName();
	public static final String PAINEL_REND_TRIB_RECEB_PJ = PainelDadosRendPJ.class.getName();
	public static final String PAINEL_REND_TRIB_RECEB_PF_EXT = PainelDadosEscrituracao.class.getName();
	public static final String PAINEL_REND_ISENTOS = PainelDadosRendIsentos.class.getName();
	public static final String PAINEL_REND_SUJ_TRIB_EXCLUSIVA = PainelDadosRendTributExclusiva.class.getName();
	public static final String PAINEL_REND_TRIB_RECEB_PJ_EXIG_SUSPENSA = PainelDadosRendPJComExigibilidade.class.getName();
	public static final String PAINEL_REND_RECEB_ACUMULADAMENTE = PainelDadosRendAcm.class.getName();
	public static final String PAINEL_IMPOSTO_PAGO = PainelImpostoPago.class.getName();
	public static final String PAINEL_PAGAMENTOS = PainelPagamentosLista.class.getName();
	public static final String PAINEL_DOACOES = PainelDoacoesLista.class.getName();
	public static final String PAINEL_BENS_DIREITOS = PainelBensLista.class.getName();
	public static final String PAINEL_DIVIDAS_ONUS_REAIS = PainelDividasLista.class.getName();
	public static final String PAINEL_ESPOLIO = PainelEscolheEspolio.class.getName();
	public static final String PAINEL_DOACOES_FINS_ELEITORAIS = PainelDoacoesCampanhasLista.class.getName();
	public static final String PAINEL_SAIDA = PainelSaida.class.getName();
	public static final String PAINEL_RESUMO_REND_TRIB_DEDUCOES = PainelRendimentosTributaveisDeducoes.class.getName();
	
	/**
	 * As with the other panel keys, the value is the class name, here
	 * serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao.PainelDadosDDD.
	 */
	public static final String PAINEL_DOACOES_DIRET_DEC = PainelDadosDDD.class.getName();
	
	// Painel de Cálculo do imposto
	public static final String PAINEL_RESUMO_CALCULO_IMPOSTO = PainelCalculoImposto.class.getName();
	
	public static final String PAINEL_RESUMO_OUTRAS_INFORMACOES = PainelResumoOutrasInformacoes.class.getName();
	
	/**
	 * The GCME key names a class in the gcap.especie package; the key text follows that class, not
	 * the constant's name.
	 */
	public static final String PAINEL_GCME_ESPECIE = PainelAbaListaMoedasEspecie.class.getName();
	
	public static final String PAINEL_GCAP_BENS_IMOVEIS = PainelListaBemImovel.class.getName();
	public static final String PAINEL_GCAP_BENS_MOVEIS = PainelListaBemMovel.class.getName();
	public static final String PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS = PainelListaPSocietarias.class.getName();
	
	/**
	 * The six AR keys below each name a different class from the atividaderural package, so they
	 * are six distinct keys.
	 */
	public static final String PAINEL_AR_IDENTIFICACAO = PainelDadosImovel.class.getName();
	public static final String PAINEL_AR_RECEITAS_DESPESAS = PainelReceitasDespesas.class.getName();
	public static final String PAINEL_AR_APURACAO_RESULTADO = PainelApuracaoResultado.class.getName();
	public static final String PAINEL_AR_MOVIMENTACAO_REBANHO = PainelMovimentacaoRebanho.class.getName();
	public static final String PAINEL_AR_BENS = PainelBensARLista.class.getName();
	public static final String PAINEL_AR_DIVIDAS = PainelDividasAR.class.getName();
	
	/**
	 * The two RVAR keys name two different classes of the rendavariavel package, so their values
	 * differ.
	 */
	public static final String PAINEL_RVAR_OPERACOES_COMUNS = PainelDadosRendaVariavelOpComunsDayTrade.class.getName();
	public static final String PAINEL_RVAR_FUNDOS_INVEST_IMOB = PainelDadosRendaVariavelFundosInvest.class.getName();

	// abas
	public static final String ABA_TITULAR = "Titular";
	/**
	 * Tab names, unlike the panel keys, are constant expressions, so the compiler copies their
	 * text into every class that uses them. After a text is changed here, those classes must be
	 * recompiled to see it; ABA_TITULAR just above follows the same rule.
	 */
	public static final String ABA_DEPENDENTES = "Dependentes";
	public static final String ABA_BRASIL = "Brasil";
	public static final String ABA_EXTERIOR = "Exterior";
	public static final String ABA_REAIS = "Reais";
	public static final String ABA_MOEDA_ESTRANGEIRA = "Moeda Estrangeira";
	public static final String ABA_REAIS_MOEDA_ESTRANGEIRA = "Reais e Moeda Estrangeira";
	
	public static final String ABA_ECA = "ECA";
	public static final String ABA_IDOSO = "Pessoa Idosa";
	
}
