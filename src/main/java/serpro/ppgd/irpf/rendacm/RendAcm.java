/*
 * Holds one rendimento recebido acumuladamente: the paying source, amounts, month, number of
 * months and the taxation option. Two observers tie the values together. The pension quadro's
 * total is copied into pensaoAlimenticia, and rendRecebidos is mirrored into the read-only
 * rendTributacaoExclusiva only while the option is EXCLUSIVA_FONTE. ColecaoRendAcm totals
 * rendTributacaoExclusiva over its items, and RendTributacaoExclusiva adds the titular and
 * dependent totals into its own line.
 */
package serpro.ppgd.irpf.rendacm;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/**
 * Rendimento recebido acumuladamente; a pensão alimentícia vem do total do seu quadro auxiliar. Com a opção pela
 * tributação exclusiva na fonte, os rendimentos recebidos vão para a ficha de tributação exclusiva.
 */
public class RendAcm extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Rendimentos Recebidos Acumuladamente";
	public static final String AJUSTE_ANUAL = "1";
	public static final String EXCLUSIVA_FONTE = "2";

	/**
	 * Only EXCLUSIVA_FONTE makes rendTributacaoExclusiva follow rendRecebidos; AJUSTE_ANUAL, or no
	 * option, leaves it empty.
	 */
	private static final List<ElementoTabela> OPCOES_TRIBUTACAO = List.of(new ElementoTabela(AJUSTE_ANUAL, "Ajuste anual"),
			new ElementoTabela(EXCLUSIVA_FONTE, "Exclusiva na fonte"));

	private NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);
	private Valor rendRecebidos = new ValorPositivo(this, "Rendimentos recebidos");
	private Valor contribuicaoPrevOficial = new ValorPositivo(this, "Contribuição previdenciária oficial");
	private Valor pensaoAlimenticia = new ValorPositivo(this, "Pensão alimentícia");
	private Valor impostoRetidoFonte = new ValorPositivo(this, "Imposto sobre a renda retido na fonte");
	private Codigo mesRecebimento = new Codigo(this, "Mês do recebimento", CadastroTabelasIRPF.recuperarTabela("meses"));
	private Valor numMeses = new Valor(this, "Número de meses", 13, 1);
	private Codigo tipoTributacao = new Codigo(this, "Opção pela forma de tributação", OPCOES_TRIBUTACAO);
	private Valor rendTributacaoExclusiva = new Valor(this, "Rendimentos tributados exclusivamente na fonte");
	private ColecaoItemQuadroPensaoAlimenticia pensaoAlimenticiaQuadroAuxiliar;

	public RendAcm(DeclaracaoIRPF dec) {
		pensaoAlimenticiaQuadroAuxiliar = new ColecaoItemQuadroPensaoAlimenticia(dec, this);
		pensaoAlimenticiaQuadroAuxiliar.getTotais().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// An empty total is not copied, so after the quadro is emptied pensaoAlimenticia
				// keeps the last copied value. While the total is non-empty the field follows it,
				// though the field itself stays editable.
				if (!pensaoAlimenticiaQuadroAuxiliar.getTotais().isVazio()) {
					pensaoAlimenticia.setConteudo(pensaoAlimenticiaQuadroAuxiliar.getTotais());
				}
			}
		});
		Observador exclusiva = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Compares the unformatted code. With option 2 and 10.000,00 received, the field
				// shows 10.000,00; switching to option 1 sets it to the empty string. It fires on
				// changes to either watched field, not at construction.
				rendTributacaoExclusiva.setConteudo(EXCLUSIVA_FONTE.equals(tipoTributacao.naoFormatado()) ? rendRecebidos.naoFormatado() : "");
			}
		};
		rendRecebidos.addObservador(exclusiva);
		tipoTributacao.addObservador(exclusiva);
		// Read-only because its content comes only from the observer above.
		rendTributacaoExclusiva.setReadOnly(true);
		// The source's NI, name, month, number of months and option are all required at error
		// level, and the NI must also pass ValidadorNI.
		niFontePagadora.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		niFontePagadora.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		nomeFontePagadora.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		mesRecebimento.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		numMeses.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		tipoTributacao.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		setFicha(FICHA);
	}

	public NI getNiFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Valor getRendRecebidos() {
		return rendRecebidos;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Codigo getMesRecebimento() {
		return mesRecebimento;
	}

	public Valor getNumMeses() {
		return numMeses;
	}

	public Codigo getTipoTributacao() {
		return tipoTributacao;
	}

	public Valor getRendTributacaoExclusiva() {
		return rendTributacaoExclusiva;
	}

	public ColecaoItemQuadroPensaoAlimenticia getPensaoAlimenticiaQuadroAuxiliar() {
		return pensaoAlimenticiaQuadroAuxiliar;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendacm.PainelDadosRendAcm";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelo Titular";
	}

	@Override
	public String getNomeAba() {
		return "Titular";
	}
}
