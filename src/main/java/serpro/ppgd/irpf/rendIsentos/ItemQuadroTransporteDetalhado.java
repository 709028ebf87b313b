/*
 * One row of a detailed quadro keyed by the paying source's CNPJ and name. The CNPJ gets
 * ValidadorNI at error level after the base row exists. The parcela isenta de aposentadoria row
 * reuses all of this by subclassing it.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Linha de um quadro de valor detalhado por fonte pagadora (CNPJ). */
public class ItemQuadroTransporteDetalhado extends ItemQuadroAuxiliarAb {

	private CNPJ cnpjEmpresa = new CNPJ(this, "CNPJ da fonte pagadora");
	private Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);

	public ItemQuadroTransporteDetalhado(DeclaracaoIRPF dec) {
		super(dec);
		cnpjEmpresa.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
	}

	public ItemQuadroTransporteDetalhado(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		this(dec);
	}

	public CNPJ getCnpjEmpresa() {
		return cnpjEmpresa;
	}

	public Alfa getNomeFonte() {
		return nomeFonte;
	}
}
