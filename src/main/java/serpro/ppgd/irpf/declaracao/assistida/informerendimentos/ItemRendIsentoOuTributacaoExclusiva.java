package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Rendimento isento (tipo 1) ou sujeito à tributação exclusiva (tipo 2) lido do informe. */
public class ItemRendIsentoOuTributacaoExclusiva extends ObjetoNegocio {

	public static final int TIPO_ISENTO = 1;
	public static final int TIPO_TRIBUTACAO_EXCLUSIVA = 2;

	private Codigo codigo = new Codigo(this, "Código");
	private Valor valor = new Valor(this, "Rendimento");
	private Valor decimoTerceiro = new Valor(this, "13º salário");
	private Valor previdenciaOficial = new Valor(this, "Contribuição previdenciária oficial");

	public Codigo getCodigo() {
		return codigo;
	}

	public Valor getValor() {
		return valor;
	}

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getPrevidenciaOficial() {
		return previdenciaOficial;
	}

	/** Descrição do código do informe, na tabela dos rendimentos isentos ou na dos de tributação exclusiva. */
	public String getDescricaoPorCodigo(int tipoRendimento) {
		// Any type other than TIPO_ISENTO uses the tributação exclusiva table.
		String tabela = tipoRendimento == TIPO_ISENTO ? "informeRendIsentos" : "informeRendTributacaoExclusiva";
		for (ElementoTabela e : CadastroTabelasIRPF.recuperarTabela(tabela)) {
			// Column 0 holds the code and column 1 holds the description. "" is returned when the
			// code is not in the table.
			if (e.getConteudo(0).equals(codigo.naoFormatado())) {
				return e.getConteudo(1);
			}
		}
		return "";
	}
}
