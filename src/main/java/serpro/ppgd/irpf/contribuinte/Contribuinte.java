/*
 * Holds the taxpayer identification ficha: birth date, address, contacts, occupation, spouse,
 * serious illness and retificadora data. The constructor marks most fields as required, adds date
 * and CPF checks, and ties two fields to yes/no answers through habilitarQuandoSim. That helper
 * keeps each tied field enabled only while its answer is SIM and clears it whenever the answer
 * changes to anything else.
 */
package serpro.ppgd.irpf.contribuinte;

import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Ficha Identificação do Contribuinte. Declaração retificadora: Logico.SIM ou Logico.NAO. */
public class Contribuinte extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Identificação do Contribuinte";

	private Data dataNascimento = new Data(this, "Data de nascimento");
	private Alfa tituloEleitor = new Alfa(this, "Título de eleitor", 13);
	private Alfa logradouro = new Alfa(this, "Logradouro", 40);
	private Alfa numero = new Alfa(this, "Número", 6);
	private Alfa complemento = new Alfa(this, "Complemento", 21);
	private Alfa bairro = new Alfa(this, "Bairro/Distrito", 19);
	private Alfa municipio = new Alfa(this, "Município", 40);
	private Codigo uf = new Codigo(this, "UF", CadastroTabelasIRPF.recuperarTabela("uf"));
	private Alfa cep = new Alfa(this, "CEP", 8);
	private Alfa email = new Alfa(this, "E-mail", 60);
	private Alfa ddd = new Alfa(this, "DDD", 2);
	private Alfa telefone = new Alfa(this, "Telefone", 9);
	private Alfa dddCelular = new Alfa(this, "DDD do celular", 2);
	private Alfa celular = new Alfa(this, "Celular", 9);
	private Codigo naturezaOcupacao = new Codigo(this, "Natureza da ocupação", CadastroTabelasIRPF.recuperarTabela("naturezaOcupacao"));
	private Codigo ocupacaoPrincipal = new Codigo(this, "Ocupação principal", CadastroTabelasIRPF.recuperarTabela("ocupacaoPrincipal"));
	private Logico conjuge = new Logico(this, "Cônjuge ou companheiro(a)");
	private CPF cpfConjuge = new CPF(this, "CPF do cônjuge ou companheiro(a)");
	private Logico doencaGrave = new Logico(this, "Doença grave ou deficiência");
	/**
	 * Holds Logico.SIM or Logico.NAO as text; it is an Alfa rather than a Logico, but
	 * habilitarQuandoSim compares its unformatted content the same way.
	 */
	private Alfa declaracaoRetificadora = new Alfa(this, "Declaração retificadora");
	private Alfa numReciboAnterior = new Alfa(this, "Número do recibo da declaração anterior", 12);

	public Contribuinte() {
		// It defaults to NAO before habilitarQuandoSim runs below, so the receipt number starts
		// disabled and empty.
		declaracaoRetificadora.setConteudo(Logico.NAO);
		// cpfConjuge and numReciboAnterior are in this list too; habilitarQuandoSim decides when
		// each of them is enabled.
		for (Informacao obrigatoria : new Informacao[] { dataNascimento, logradouro, numero, bairro, municipio, uf, cep, naturezaOcupacao,
				ocupacaoPrincipal, cpfConjuge, numReciboAnterior }) {
			obrigatoria.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		}
		// The birth date must be between 01/01/1900 and 31/12 of ANO_BASE.
		dataNascimento.addValidador(new ValidadorDataIRPF(RetornoValidacao.ERRO, "01/01/1900", "31/12/" + ConstantesGlobais.ANO_BASE));
		cpfConjuge.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		// Unless conjuge already holds SIM, the spouse CPF starts disabled and empty.
		habilitarQuandoSim(cpfConjuge, conjuge);
		// This runs after the default NAO is set, so the initial call in habilitarQuandoSim
		// already sees NAO.
		habilitarQuandoSim(numReciboAnterior, declaracaoRetificadora);
		setFicha(FICHA);
	}

	/** O campo só vale quando a resposta é sim; com não, fica desabilitado e vazio. */
	private static void habilitarQuandoSim(Informacao campo, Informacao resposta) {
		// Each call creates one observer that captures campo and resposta, so the helper works for
		// any pair of fields.
		Observador observador = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Only the exact SIM text enables the field; NAO, empty or any other content
				// disables it.
				boolean sim = Logico.SIM.equals(resposta.naoFormatado());
				if (!sim) {
					// The field is cleared before it is disabled, so a value typed while it was
					// enabled does not survive a switch away from yes, and switching back leaves
					// it empty.
					campo.clear();
				}
				campo.setHabilitado(sim);
			}
		};
		resposta.addObservador(observador);
		// Called once by hand so that the field's state matches the answer's current content at
		// construction, without waiting for a first change; this observer does not use the null
		// arguments.
		observador.notifica(resposta, null, null, null);
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public Alfa getTituloEleitor() {
		return tituloEleitor;
	}

	public Alfa getLogradouro() {
		return logradouro;
	}

	public Alfa getNumero() {
		return numero;
	}

	public Alfa getComplemento() {
		return complemento;
	}

	public Alfa getBairro() {
		return bairro;
	}

	public Alfa getMunicipio() {
		return municipio;
	}

	public Codigo getUf() {
		return uf;
	}

	public Alfa getCep() {
		return cep;
	}

	public Alfa getEmail() {
		return email;
	}

	public Alfa getDdd() {
		return ddd;
	}

	public Alfa getTelefone() {
		return telefone;
	}

	public Alfa getDddCelular() {
		return dddCelular;
	}

	public Alfa getCelular() {
		return celular;
	}

	public Codigo getNaturezaOcupacao() {
		return naturezaOcupacao;
	}

	public Codigo getOcupacaoPrincipal() {
		return ocupacaoPrincipal;
	}

	public Logico getConjuge() {
		return conjuge;
	}

	public CPF getCpfConjuge() {
		return cpfConjuge;
	}

	public Logico getDoencaGrave() {
		return doencaGrave;
	}

	public Alfa getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getNumReciboAnterior() {
		return numReciboAnterior;
	}

	@Override
	public String getClasseFicha() {
		// The panel class is named by a string, so the compiler will not catch a rename or move of
		// that class.
		return "serpro.ppgd.irpf.gui.contribuinte.PainelEscolheContribuinte";
	}

	@Override
	public String getTituloFichaDashboard() {
		// The dashboard title is a shorter text, not FICHA.
		return "Ident. do Contribuinte";
	}
}
