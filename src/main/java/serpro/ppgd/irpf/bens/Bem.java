/*
 * Models one Bens e Direitos item: group and code, country, description, the values at the end of
 * the previous and current base years, and an optional dependent CPF. The code field has no table
 * of its own. An observer on grupo rebuilds the code choices from the "codigosBens" table and then
 * clears the chosen code, so after a group change the code must be picked again. A new item starts
 * with its country set to BRASIL.
 */
package serpro.ppgd.irpf.bens;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Bem ou direito; o CPF do dependente fica vazio quando o bem é do titular. Os códigos oferecidos são os do grupo. */
public class Bem extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Bens e Direitos";
	/**
	 * This country code in the "paises" table is preselected for a new item.
	 */
	public static final String BRASIL = "105";

	private Codigo grupo = new Codigo(this, "Grupo", CadastroTabelasIRPF.recuperarTabela("gruposBens"));
	/**
	 * Built without a table; its list is filled only by the grupo observer below.
	 */
	private Codigo codigo = new Codigo(this, "Código");
	private Codigo pais = new Codigo(this, "Localização (país)", CadastroTabelasIRPF.recuperarTabela("paises"));
	private Alfa discriminacao = new Alfa(this, "Discriminação", 512);
	private Valor valorExercicioAnterior = new ValorPositivo(this, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private Valor valorExercicioAtual = new ValorPositivo(this, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE);
	/**
	 * No validator is added for this CPF in this class.
	 */
	private CPF cpfDependente = new CPF(this, "Bem do titular ou do dependente");

	public Bem() {
		setFicha(FICHA);
		// This is set before the grupo observer is registered, and only changes to grupo rebuild
		// the code list.
		pais.setConteudo(BRASIL);
		grupo.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				List<ElementoTabela> codigos = new ArrayList<>();
				for (ElementoTabela e : CadastroTabelasIRPF.recuperarTabela("codigosBens")) {
					// Column 0 of each table row is the group code; rows of other groups are
					// skipped.
					if (e.getConteudo(0).equals(grupo.naoFormatado())) {
						// Column 1 is the code and column 2 its text, so each element's value is
						// the code and its label is "code - text".
						codigos.add(new ElementoTabela(e.getConteudo(1), e.getConteudo(1) + " - " + e.getConteudo(2)));
					}
				}
				codigo.setColecaoElementoTabela(codigos);
				// Clearing after swapping the list stops a code from the previous group from
				// staying selected.
				codigo.clear();
			}
		});
		grupo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		codigo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		pais.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		discriminacao.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Codigo getGrupo() {
		return grupo;
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Codigo getPais() {
		return pais;
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public Valor getValorExercicioAnterior() {
		return valorExercicioAnterior;
	}

	public Valor getValorExercicioAtual() {
		return valorExercicioAtual;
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
