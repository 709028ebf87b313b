/*
 * Index record for one saved return: taxpayer, return kinds, amendment flag, receipt and status
 * flags are kept as fields. The data file path is a plain String, which RepositorioXml does not
 * write, so IRPFFacade recomputes it after each read.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.IdDeclaracao;
import serpro.ppgd.negocio.Logico;

/**
 * Registro do índice de declarações: quem declara, o tipo, o recibo e o arquivo de dados.
 * Tipo da declaração: "0" completa (deduções legais), "1" simplificada (desconto simplificado).
 */
public class IdentificadorDeclaracao extends IdDeclaracao {

	public static final String TIPO_COMPLETA = "0";
	public static final String TIPO_SIMPLIFICADA = "1";
	/**
	 * Ten zeros mark a return still being filled in; any other receipt, even an empty one, counts
	 * as transmitted.
	 */
	public static final String RECIBO_EM_PREENCHIMENTO = "0000000000";

	private CPF cpf = new CPF(this, "CPF");
	private Alfa nome = new Alfa(this, "Nome", 60);
	private Alfa tipoDeclaracao = new Alfa(this, "Tipo da declaração");
	private Alfa tipoDeclaracaoAES = new Alfa(this, "Tipo da declaração (Ajuste/Espólio/Saída)");
	private Alfa declaracaoRetificadora = new Alfa(this, "Declaração retificadora");
	private Alfa numReciboTransmitido = new Alfa(this, "Número do recibo");
	private Alfa resultadoDeclaracao = new Alfa(this, "Resultado da declaração");
	private Logico inNovaDeclaracao = new Logico(this, "Declaração nova");
	private Logico inPendencia = new Logico(this, "Declaração com pendências");
	/**
	 * Set by IRPFFacade from CPF and receipt whenever the record is read or saved.
	 */
	private String pathArquivo;

	/**
	 * Defaults to complete, regular adjustment, not amended, in-progress receipt; values read from
	 * a file overwrite them.
	 */
	public IdentificadorDeclaracao() {
		tipoDeclaracao.setConteudo(TIPO_COMPLETA);
		tipoDeclaracaoAES.setConteudo(TipoDeclaracaoAES.AJUSTE.getTipo());
		declaracaoRetificadora.setConteudo(Logico.NAO);
		numReciboTransmitido.setConteudo(RECIBO_EM_PREENCHIMENTO);
	}

	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getTipoDeclaracao() {
		return tipoDeclaracao;
	}

	public Alfa getTipoDeclaracaoAES() {
		return tipoDeclaracaoAES;
	}

	public Alfa getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getNumReciboTransmitido() {
		return numReciboTransmitido;
	}

	public Alfa getResultadoDeclaracao() {
		return resultadoDeclaracao;
	}

	public Logico getInNovaDeclaracao() {
		return inNovaDeclaracao;
	}

	public Logico getInPendencia() {
		return inPendencia;
	}

	public String getPathArquivo() {
		return pathArquivo;
	}

	public void setPathArquivo(String pathArquivo) {
		this.pathArquivo = pathArquivo;
	}

	public boolean isCompleta() {
		return TIPO_COMPLETA.equals(tipoDeclaracao.naoFormatado());
	}

	public boolean isRetificadora() {
		// Only the exact Logico.SIM value counts; anything else, empty included, makes isOriginal
		// true.
		return Logico.SIM.equals(declaracaoRetificadora.naoFormatado());
	}

	public boolean isOriginal() {
		return !isRetificadora();
	}

	public boolean isAjuste() {
		// A code matching none of the three kinds makes isAjuste, isEspolio and isSaida all false.
		return TipoDeclaracaoAES.AJUSTE.getTipo().equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isEspolio() {
		return TipoDeclaracaoAES.ESPOLIO.getTipo().equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isSaida() {
		return TipoDeclaracaoAES.SAIDA.getTipo().equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isTransmitida() {
		return !RECIBO_EM_PREENCHIMENTO.equals(numReciboTransmitido.naoFormatado());
	}
}
