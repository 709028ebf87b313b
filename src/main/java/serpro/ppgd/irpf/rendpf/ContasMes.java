package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;

/** Lançamentos da escrituração de um mês. */
public class ContasMes extends Colecao<Conta> {

	/** Sigla do mês (1 a 12): "JAN" a "DEZ". */
	public static String obterSiglaMes(int mes) {
		for (ElementoTabela e : CadastroTabelasIRPF.recuperarTabela("meses")) {
			if (e.getConteudo(0).equals(String.valueOf(mes))) {
				return e.getConteudo(2);
			}
		}
		return "";
	}
}
