/*
 * Records a donation to a party or candidate: the recipient's CNPJ, a name of up to 60 characters
 * and a positive amount. All three get non-null validators, and the CNPJ is also checked by
 * ValidadorNI.
 */
package serpro.ppgd.irpf.eleicoes;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Doação a partido político ou a candidato (ficha Doações a Partidos Políticos e Candidatos). */
public class DoacaoEleitoral extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Doações a Partidos Políticos e Candidatos";

	private CNPJ cnpj = new CNPJ(this, "CNPJ");
	private Alfa nome = new Alfa(this, "Nome do partido/candidato", 60);
	private Valor valor = new ValorPositivo(this, "Valor");

	/**
	 * Every validator is created at ERRO severity, so a missing field or a rejected CNPJ is an
	 * error rather than a warning.
	 */
	public DoacaoEleitoral() {
		setFicha(FICHA);
		cnpj.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cnpj.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		nome.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		valor.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public CNPJ getCnpj() {
		return cnpj;
	}

	public Alfa getNome() {
		return nome;
	}

	public Valor getValor() {
		return valor;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.eleicoes.PainelDoacoesCampanhasLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
