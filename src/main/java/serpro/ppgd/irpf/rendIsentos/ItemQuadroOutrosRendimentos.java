/*
 * Row of the other-income quadro that adds the paying source's number, its name and a description
 * of the income to the inherited beneficiary and value.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Linha do quadro de outros rendimentos: fonte pagadora e descrição do rendimento. */
public class ItemQuadroOutrosRendimentos extends ItemQuadroAuxiliarAb {

	private NI cnpjEmpresa = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);
	private Alfa descricaoRendimento = new Alfa(this, "Descrição", 60);

	public ItemQuadroOutrosRendimentos(DeclaracaoIRPF dec) {
		super(dec);
		// Only the source number gets a validator here, ValidadorNI at ERRO; name and description
		// get none.
		cnpjEmpresa.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
	}

	public ItemQuadroOutrosRendimentos(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		this(dec);
	}

	public NI getCnpjEmpresa() {
		return cnpjEmpresa;
	}

	public Alfa getNomeFonte() {
		return nomeFonte;
	}

	public Alfa getDescricaoRendimento() {
		return descricaoRendimento;
	}
}
