package serpro.ppgd.irpf.dependentes;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Dependente do titular (ficha Dependentes). */
public class Dependente extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Dependentes";

	private CPF cpfDependente = new CPF(this, "CPF");
	private Alfa nome = new Alfa(this, "Nome", 60);

	public Dependente() {
		setFicha(FICHA);
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	public Alfa getNome() {
		return nome;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.dependentes.PainelDependentesLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
