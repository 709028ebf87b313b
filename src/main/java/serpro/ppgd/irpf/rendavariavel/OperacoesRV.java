/*
 * Breaks one operation type's monthly result into thirteen markets and passes the rate to
 * ResultadoRV. MesRV observes the inherited resultadoLiquido, so any market edit ripples into the
 * month's tax due, the tax to pay and the retained tax to compensate.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Operações comuns ou day-trade de um mês: o resultado de cada mercado, somados no resultado líquido. */
public class OperacoesRV extends ResultadoRV {

	private Valor acoesVista = new Valor(this, "Mercado à vista - ações");
	private Valor ouroVista = new Valor(this, "Mercado à vista - ouro");
	private Valor ouroForaBolsaVista = new Valor(this, "Mercado à vista - ouro ativo financeiro fora da bolsa");
	private Valor acoesOpcoes = new Valor(this, "Mercado de opções - ações");
	private Valor ouroOpcoes = new Valor(this, "Mercado de opções - ouro");
	private Valor foraBolsaOpcoes = new Valor(this, "Mercado de opções - fora de bolsa");
	private Valor outrosOpcoes = new Valor(this, "Mercado de opções - outros");
	private Valor dolarFuturo = new Valor(this, "Mercado futuro - dólar dos EUA");
	private Valor indicesFuturo = new Valor(this, "Mercado futuro - índices");
	private Valor jurosFuturo = new Valor(this, "Mercado futuro - juros");
	private Valor outrosFuturo = new Valor(this, "Mercado futuro - outros");
	private Valor acoesOuroTermo = new Valor(this, "Mercado a termo - ações/ouro");
	private Valor outrosTermo = new Valor(this, "Mercado a termo - outros");

	public OperacoesRV(String aliquota) {
		super(aliquota);
		// Read-only because its content comes only from the sum below.
		resultadoLiquido.setReadOnly(true);
		Observador soma = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Sums all markets from scratch on every change, so gains and losses offset:
				// 1.000,00 in ações à vista and -300,00 in dólar futuro give 700,00.
				BigDecimal total = BigDecimal.ZERO;
				for (Valor v : getMercados()) {
					total = total.add(v.getBigDecimal());
				}
				resultadoLiquido.setConteudo(total);
			}
		};
		// A market is watched and summed only if it is in getMercados, so any new market field
		// must be added there.
		for (Valor v : getMercados()) {
			v.addObservador(soma);
		}
	}

	/** O resultado (ganho ou perda) de cada mercado, na ordem do formulário. */
	public Valor[] getMercados() {
		return new Valor[] { acoesVista, ouroVista, ouroForaBolsaVista, acoesOpcoes, ouroOpcoes, foraBolsaOpcoes, outrosOpcoes, dolarFuturo,
				indicesFuturo, jurosFuturo, outrosFuturo, acoesOuroTermo, outrosTermo };
	}
}
