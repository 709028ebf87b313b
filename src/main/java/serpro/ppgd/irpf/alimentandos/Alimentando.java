/*
 * Models one alimentando entry with CPF, name, birth date and residence code, and attaches all its
 * validators in the constructor. Name, birth date and residence are required at ERRO severity, and
 * the birth date also has a range check.
 */
package serpro.ppgd.irpf.alimentandos;

import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Alimentando (ficha Alimentandos). Residente: "1" no Brasil, "2" no exterior. */
public class Alimentando extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Alimentandos";
	public static final String RESIDENTE_BRASIL = "1";
	public static final String RESIDENTE_EXTERIOR = "2";

	private CPF cpf = new CPF(this, "CPF");
	private Alfa nome = new Alfa(this, "Nome", 60);
	private Data dataNascimento = new Data(this, "Data de nascimento");
	/**
	 * The residence choices come from the "residencia" table; RESIDENTE_BRASIL and
	 * RESIDENTE_EXTERIOR are the codes this class names from it.
	 */
	private Codigo residente = new Codigo(this, "Residente", CadastroTabelasIRPF.recuperarTabela("residencia"));

	public Alimentando() {
		for (Informacao obrigatoria : new Informacao[] { nome, dataNascimento, residente }) {
			obrigatoria.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		}
		// The birth date must fall between 01/01/1900 and 31/12 of ANO_BASE, so any date in a
		// later year fails with ERRO.
		dataNascimento.addValidador(new ValidadorDataIRPF(RetornoValidacao.ERRO, "01/01/1900", "31/12/" + ConstantesGlobais.ANO_BASE));
		// The CPF is not in the required list above; it gets only ValidadorCPF.
		cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		setFicha(FICHA);
	}

	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNome() {
		return nome;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public Codigo getResidente() {
		return residente;
	}

	@Override
	public String getClasseFicha() {
		// The panel class is named by a string, so the compiler will not catch a rename or move of
		// that class.
		return "serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
