package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Valor;

/** Lançamentos da escrituração de um mês, com o seu total (o livro caixa do mês). */
public class ContasMes extends Colecao<Conta> {

	private Valor total = new Valor(this, "Livro caixa");

	public ContasMes() {
		totalizar(total, Conta::getValor);
	}

	public Valor getTotal() {
		return total;
	}

	/** Sigla do mês (1 a 12): "JAN" a "DEZ". */
	public static String obterSiglaMes(int mes) {
		// Column 0 is compared with the month as plain decimal text, so 3 matches "3"; column 2
		// holds the sigla. A month with no matching row gives an empty string.
		for (ElementoTabela e : CadastroTabelasIRPF.recuperarTabela("meses")) {
			if (e.getConteudo(0).equals(String.valueOf(mes))) {
				return e.getConteudo(2);
			}
		}
		return "";
	}
}
