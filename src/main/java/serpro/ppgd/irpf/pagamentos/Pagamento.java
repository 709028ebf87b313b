package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Pagamento efetuado; os campos vêm com o formulário da ficha. */
public class Pagamento extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Pagamentos Efetuados";

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.pagamentos.PainelPagamentosLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
