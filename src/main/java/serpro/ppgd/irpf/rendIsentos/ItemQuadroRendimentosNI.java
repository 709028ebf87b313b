/*
 * One row of an income quadro identified by its paying source. The source is a CPF or CNPJ held in
 * an NI and checked by ValidadorNI at error level, and its name takes up to 60 characters.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Linha de um quadro de rendimentos por fonte pagadora (CPF ou CNPJ). */
public class ItemQuadroRendimentosNI extends ItemQuadroAuxiliarAb {

	private NI cnpjEmpresa = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);

	public ItemQuadroRendimentosNI(DeclaracaoIRPF dec) {
		super(dec);
		cnpjEmpresa.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
	}

	public NI getCnpjEmpresa() {
		return cnpjEmpresa;
	}

	public Alfa getNomeFonte() {
		return nomeFonte;
	}
}
