/*
 * Carries the outcome of the declaration under both models side by side. Five amounts cover legal
 * deductions (Completa) and the same five cover the simplified discount (Simplificada): taxable
 * income, tax base, refund, balance due and the combined pay-or-refund figure. Nothing here
 * computes them; they only hold values filled through the fields the getters return.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Resultado da declaração nos dois modelos: deduções legais (completa) e desconto simplificado. */
public class Comparativo extends ObjetoNegocio {

	private Valor totalRendTribCompleta = new Valor(this, "Total dos rendimentos tributáveis (deduções legais)");
	private Valor baseCalcCompleta = new Valor(this, "Base de cálculo (deduções legais)");
	private Valor impRestituirCompleta = new Valor(this, "Imposto a restituir (deduções legais)");
	private Valor saldoPagarCompleta = new Valor(this, "Saldo de imposto a pagar (deduções legais)");
	private Valor impostoPagarRestituirCompleta = new Valor(this, "Imposto a pagar ou a restituir (deduções legais)");
	private Valor totalRendTribSimplificada = new Valor(this, "Total dos rendimentos tributáveis (desconto simplificado)");
	private Valor baseCalcSimplificada = new Valor(this, "Base de cálculo (desconto simplificado)");
	private Valor impRestituirSimplificada = new Valor(this, "Imposto a restituir (desconto simplificado)");
	private Valor saldoPagarSimplificada = new Valor(this, "Saldo de imposto a pagar (desconto simplificado)");
	private Valor impostoPagarRestituirSimplificada = new Valor(this, "Imposto a pagar ou a restituir (desconto simplificado)");

	public Comparativo() {
		// Locks every field gathered by recuperarCamposInformacao in one loop instead of naming
		// each one. Unlike OutrasInformacoes and RendimentosTributaveisDeducoes, no ficha name is
		// set here.
		recuperarCamposInformacao().forEach(campo -> campo.setReadOnly(true));
	}

	public Valor getTotalRendTribCompleta() {
		return totalRendTribCompleta;
	}

	public Valor getBaseCalcCompleta() {
		return baseCalcCompleta;
	}

	public Valor getImpRestituirCompleta() {
		return impRestituirCompleta;
	}

	public Valor getSaldoPagarCompleta() {
		return saldoPagarCompleta;
	}

	public Valor getImpostoPagarRestituirCompleta() {
		return impostoPagarRestituirCompleta;
	}

	public Valor getTotalRendTribSimplificada() {
		return totalRendTribSimplificada;
	}

	public Valor getBaseCalcSimplificada() {
		return baseCalcSimplificada;
	}

	public Valor getImpRestituirSimplificada() {
		return impRestituirSimplificada;
	}

	public Valor getSaldoPagarSimplificada() {
		return saldoPagarSimplificada;
	}

	public Valor getImpostoPagarRestituirSimplificada() {
		return impostoPagarRestituirSimplificada;
	}
}
