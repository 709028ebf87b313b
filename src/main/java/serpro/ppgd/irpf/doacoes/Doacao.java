/*
 * Represents one donation made, reusing PagamentoAb's payment fields under the key "doacoes" and
 * renaming the non-deductible share for this form.
 */
package serpro.ppgd.irpf.doacoes;

import serpro.ppgd.irpf.pagamentos.PagamentoAb;

/** Doação efetuada (ficha Doações Efetuadas). */
public class Doacao extends PagamentoAb {

	public static final String FICHA = "Doações Efetuadas";

	public Doacao() {
		super("doacoes");
		getParcelaNaoDedutivel().setNomeCampo("Parcela não dedutível");
		setFicha(FICHA);
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.doacoes.PainelDoacoesLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
