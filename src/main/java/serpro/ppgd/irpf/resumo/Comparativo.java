package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Resultado da declaração nos dois modelos: deduções legais (completa) e desconto simplificado. */
public class Comparativo extends ObjetoNegocio {

	private Valor impRestituirCompleta = new Valor(this, "Imposto a restituir (deduções legais)");
	private Valor saldoPagarCompleta = new Valor(this, "Saldo de imposto a pagar (deduções legais)");
	private Valor impRestituirSimplificada = new Valor(this, "Imposto a restituir (desconto simplificado)");
	private Valor saldoPagarSimplificada = new Valor(this, "Saldo de imposto a pagar (desconto simplificado)");

	public Valor getImpRestituirCompleta() {
		return impRestituirCompleta;
	}

	public Valor getSaldoPagarCompleta() {
		return saldoPagarCompleta;
	}

	public Valor getImpRestituirSimplificada() {
		return impRestituirSimplificada;
	}

	public Valor getSaldoPagarSimplificada() {
		return saldoPagarSimplificada;
	}
}
