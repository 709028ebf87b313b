/*
 * Business object for one entry of the heirs and meeiros ficha: a field labeled CPF/CNPJ and a
 * name, each with validators at ERRO level, tied to the ficha FICHA, which also titles its
 * dashboard entry.
 */
package serpro.ppgd.irpf.herdeiros;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Herdeiro ou meeiro do espólio (ficha Herdeiros): CPF ou CNPJ e nome. */
public class Herdeiro extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Herdeiros e Meeiros";

	private NI ni = new NI(this, "CPF/CNPJ");
	private Alfa nome = new Alfa(this, "Nome", 60);

	public Herdeiro() {
		ni.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		ni.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		nome.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		setFicha(FICHA);
	}

	public NI getNi() {
		return ni;
	}

	public Alfa getNome() {
		return nome;
	}

	/**
	 * The panel is named by a string, so renaming or moving that class is not caught at compile
	 * time.
	 */
	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.herdeiros.PainelHerdeirosLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
