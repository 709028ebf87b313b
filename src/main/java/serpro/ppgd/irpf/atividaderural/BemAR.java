/*
 * Holds one asset row of the rural activity: a code from the "bensAR" table, a description of up
 * to 200 characters and a value that rejects negatives through ValorPositivo.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Bem usado na atividade rural. */
public class BemAR extends ObjetoNegocio {

	private Codigo codigo = new Codigo(this, "Código", CadastroTabelasIRPF.recuperarTabela("bensAR"));
	private Alfa discriminacao = new Alfa(this, "Discriminação", 200);
	private Valor valor = new ValorPositivo(this, "Valor");

	public BemAR() {
		// The row takes the ficha name of its collection, ColecaoBemAR.FICHA.
		setFicha(ColecaoBemAR.FICHA);
		// Code and description are required at ERRO severity; the value has no required check,
		// only the non-negative one.
		codigo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		discriminacao.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public Valor getValor() {
		return valor;
	}
}
