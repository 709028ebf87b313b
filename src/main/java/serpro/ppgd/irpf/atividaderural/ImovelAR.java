/*
 * Holds one rural property row: code, name and location as text, area, participation share, and a
 * condition of exploration from the "condicaoExploracaoAR" table. Code, name and condition are
 * required at ERRO severity, and participation has its own upper-limit check.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/** Imóvel rural explorado. */
public class ImovelAR extends ObjetoNegocio {

	/**
	 * The property code is free text of at most 3 characters, not a table code.
	 */
	private Alfa codigo = new Alfa(this, "Código do imóvel", 3);
	private Alfa nome = new Alfa(this, "Nome do imóvel", 50);
	private Alfa localizacao = new Alfa(this, "Localização", 60);
	private Valor area = new Valor(this, "Área (ha)", 9, 1);
	private Valor participacao = new Valor(this, "Participação (%)", 3, 2);
	private Codigo condicaoExploracao = new Codigo(this, "Condição de exploração", CadastroTabelasIRPF.recuperarTabela("condicaoExploracaoAR"));

	public ImovelAR() {
		setFicha(ColecaoImovelAR.FICHA);
		codigo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		nome.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		condicaoExploracao.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		// The anonymous validator reads the participacao field of this row, so it checks the
		// content current at validation time.
		participacao.addValidador(new ValidadorDefault(RetornoValidacao.ERRO, "A participação não pode passar de 100%.") {
			@Override
			public RetornoValidacao validarImplementado() {
				// The limit is a Valor built from "100,00", which uses a comma as decimal
				// separator; 100,00 passes and 100,01 fails with the message above.
				return participacao.comparacao(">", new Valor("100,00")) ? retornoInvalido() : null;
			}
		});
	}

	public Alfa getCodigo() {
		return codigo;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getLocalizacao() {
		return localizacao;
	}

	public Valor getArea() {
		return area;
	}

	public Valor getParticipacao() {
		return participacao;
	}

	public Codigo getCondicaoExploracao() {
		return condicaoExploracao;
	}
}
