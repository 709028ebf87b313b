package serpro.ppgd.irpf.bens;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Bem ou direito; o CPF do dependente fica vazio quando o bem é do titular. */
public class Bem extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Bens e Direitos";

	private CPF cpfDependente = new CPF(this, "CPF do dependente");

	public Bem() {
		setFicha(FICHA);
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.bens.PainelBensLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
