/*
 * Base row of the auxiliary quadros: beneficiary type, beneficiary CPF and a ValorPositivo, with
 * ERRO-level validators on type and CPF. Given a declaration, an observer on the type fills in the
 * titular's CPF whenever Titular is chosen; with null dec, as ItemQuadroPensaoAlimenticia passes,
 * no observer is added. The owning collection sums getValorTotalizado of each row.
 */
package serpro.ppgd.irpf.rendIsentos;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Linha de um quadro auxiliar dos rendimentos isentos ou de tributação exclusiva: beneficiário e valor. */
public abstract class ItemQuadroAuxiliarAb extends ObjetoNegocio {

	public static final String TITULAR = "Titular";
	public static final String DEPENDENTE = "Dependente";

	/**
	 * Two fixed options whose code and description are the same text; one immutable list serves
	 * every row.
	 */
	private static final List<ElementoTabela> TIPOS_BENEFICIARIO = List.of(new ElementoTabela(TITULAR, TITULAR), new ElementoTabela(DEPENDENTE, DEPENDENTE));

	private Codigo tipoBeneficiario = new Codigo(this, "Tipo de beneficiário", TIPOS_BENEFICIARIO);
	private CPF cpfBeneficiario = new CPF(this, "CPF do beneficiário");
	private Valor valor = new ValorPositivo(this, "Valor");

	/** O beneficiário titular recebe o CPF do titular da declaração. */
	protected ItemQuadroAuxiliarAb(DeclaracaoIRPF dec) {
		tipoBeneficiario.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpfBeneficiario.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpfBeneficiario.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		if (dec != null) {
			// Only the CPF object is kept and its text is read at each change, so a later edit of
			// the titular CPF shows at the next switch to Titular.
			CPF cpfTitular = dec.getIdentificadorDeclaracao().getCpf();
			tipoBeneficiario.addObservador(new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					// Switching to Dependente leaves the copied CPF in place.
					if (TITULAR.equals(valorNovo)) {
						cpfBeneficiario.setConteudo(cpfTitular.naoFormatado());
					}
				}
			});
		}
	}

	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public Valor getValor() {
		return valor;
	}

	/** Valor que entra no total do quadro. */
	protected Valor getValorTotalizado() {
		// Subclasses can override this to total a different field; the base sums the plain value.
		return valor;
	}
}
