/*
 * Models one dependent of the taxpayer. The code, name, birth date and CPF each get a non-null
 * validator at ERRO severity, and the birth date is limited to 01/01/1900 through the end of the
 * base year. The CPF also runs a check across records that needs the owning declaration: it must
 * differ from the taxpayer's CPF and from every other dependent in the same declaration.
 */
package serpro.ppgd.irpf.dependentes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Dependente do titular (ficha Dependentes). Na declaração, o CPF não pode repetir outro dependente nem o titular. */
public class Dependente extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Dependentes";

	private Codigo tipo = new Codigo(this, "Tipo de dependência", CadastroTabelasIRPF.recuperarTabela("tipoDependencia"));
	private Alfa nome = new Alfa(this, "Nome", 60);
	private Data dataNascimento = new Data(this, "Data de nascimento");
	private CPF cpfDependente = new CPF(this, "CPF");
	private Logico moraComTitular = new Logico(this, "Mora com o titular");
	/**
	 * Transient and set only by the one-argument constructor; while it is null, the check of the
	 * CPF against the declaration is skipped.
	 */
	private transient DeclaracaoIRPF declaracao;

	public Dependente() {
		for (Informacao obrigatoria : new Informacao[] { tipo, nome, dataNascimento, cpfDependente }) {
			obrigatoria.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		}
		dataNascimento.addValidador(new ValidadorDataIRPF(RetornoValidacao.ERRO, "01/01/1900", "31/12/" + ConstantesGlobais.ANO_BASE));
		cpfDependente.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		cpfDependente.addValidador(new ValidadorDefault(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				String cpf = cpfDependente.naoFormatado();
				// An empty CPF is left to the non-null validator, so it gets only that error.
				if (declaracao == null || cpf.isEmpty()) {
					return null;
				}
				if (cpf.equals(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
					return new RetornoValidacao(MensagemUtil.getMensagem("cpf_dependente_igual_titular"), getSeveridade());
				}
				for (Dependente outro : declaracao.getDependentes().itens()) {
					// The identity comparison keeps a dependent from matching itself; when two
					// dependents share a CPF, each of them fails this check.
					if (outro != Dependente.this && cpf.equals(outro.cpfDependente.naoFormatado())) {
						return new RetornoValidacao(MensagemUtil.getMensagem("cpf_dependente_repetido"), getSeveridade());
					}
				}
				return null;
			}
		});
		setFicha(FICHA);
	}

	/**
	 * Use this constructor for dependents that must be checked against the declaration; the
	 * no-argument one leaves that check off.
	 */
	public Dependente(DeclaracaoIRPF declaracao) {
		this();
		this.declaracao = declaracao;
	}

	public Codigo getTipo() {
		return tipo;
	}

	public Alfa getNome() {
		return nome;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	public Logico getMoraComTitular() {
		return moraComTitular;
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
