/*
 * Summary screen that shows the tax calculation values, a result line and, below it, a flip area
 * with three choices: the quota and bank panel when there is tax to pay, the refund bank account
 * when there is tax to refund, and an empty panel otherwise. preExibir binds both sub-panels to
 * the open declaration and registers one observer on the balance due, the refund and the
 * declaration type, so a change to any of them re-runs exibirResultado.
 */
package serpro.ppgd.irpf.gui.resumo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Observador;

/**
 * Resumo da declaração: o cálculo do imposto no modelo escolhido, os créditos e o resultado. Com saldo a pagar, as quotas
 * e o débito automático; com imposto a restituir, a conta para o crédito da restituição.
 */
public class PainelCalculoImposto extends PainelResumoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Components A, B and C are the payment panel, the refund account panel and an empty panel;
	 * exibirResultado picks one.
	 */
	private final JFlipComponentes flipParcelamentoInfoBancarias = new JFlipComponentes();
	private final SubPainelParcelamentoInfoBancarias parcelamento = new SubPainelParcelamentoInfoBancarias();
	private final SubPainelDadosBancarios dadosRestituicao = new SubPainelDadosBancarios();
	private final JLabel lblResultado = new JLabel();
	/**
	 * Set in preExibir; exibirResultado reads it, so the result cannot be shown before the first
	 * preExibir.
	 */
	private DeclaracaoIRPF dec;
	/**
	 * One shared instance for the three watched values, so each change just rewrites the label and
	 * the flip. Being transient, it is left out when the panel is serialized.
	 */
	private final transient Observador atualizaResultado = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			exibirResultado();
		}
	};

	public PainelCalculoImposto() {
		super(CalculoImposto.FICHA, "Fichas da Declaração/Resumo da Declaração/Cálculo do Imposto");
		adicionarValores("resumo.calculoImposto", new CalculoImposto(), "valorQuota");
		lblResultado.setFont(FontesUtil.FONTE_TITULO_MENOR);
		lblResultado.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		adicionar(lblResultado);
		parcelamento.setPreferredSize(new Dimension(600, 330));
		dadosRestituicao.configurarTela(false, false);
		// Transparent placeholder shown as component C when there is neither a balance due nor a
		// refund.
		JPanel semSaldo = new JPanel();
		semSaldo.setOpaque(false);
		flipParcelamentoInfoBancarias.setComponenteA(parcelamento);
		flipParcelamentoInfoBancarias.setComponenteB(dadosRestituicao);
		flipParcelamentoInfoBancarias.setComponenteC(semSaldo);
		JPanel flip = new JPanel(new BorderLayout());
		flip.setOpaque(false);
		flip.add(flipParcelamentoInfoBancarias, BorderLayout.WEST);
		adicionar(flip);
	}

	@Override
	public void preExibir() {
		super.preExibir();
		// Expects an open declaration; with none, dec is null and the calls below throw
		// NullPointerException.
		dec = ControladorGui.getDemonstrativoAberto();
		parcelamento.setDeclaracao(dec);
		dadosRestituicao.setDeclaracao(dec);
		dadosRestituicao.configurarComponentes();
		// Each of these three values decides the result, so a change to any of them refreshes the
		// label and flip while the panel is open.
		dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().addObservador(atualizaResultado);
		dec.getResumo().getCalculoImposto().getImpostoRestituir().addObservador(atualizaResultado);
		dec.getIdentificadorDeclaracao().getTipoDeclaracao().addObservador(atualizaResultado);
		// Shows the result at once, without waiting for a change in a watched value.
		exibirResultado();
	}

	private void exibirResultado() {
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		// isCompleta chooses the wording of the model used: legal deductions for the complete
		// declaration, simplified discount otherwise.
		String modelo = dec.getIdentificadorDeclaracao().isCompleta() ? "deduções legais" : "desconto simplificado";
		// The balance due is tested first, so when both values are filled only the payment panel
		// shows. Example: a balance of R$ 100,00 with an empty refund writes the payment line and
		// shows component A.
		if (!calculo.getSaldoImpostoPagar().isVazio()) {
			lblResultado.setText("Saldo de imposto a pagar (" + modelo + "): R$ " + calculo.getSaldoImpostoPagar().formatado());
			flipParcelamentoInfoBancarias.exibeComponenteA();
		} else if (!calculo.getImpostoRestituir().isVazio()) {
			lblResultado.setText("Imposto a restituir (" + modelo + "): R$ " + calculo.getImpostoRestituir().formatado()
					+ " - informe a conta para o crédito da restituição:");
			flipParcelamentoInfoBancarias.exibeComponenteB();
		} else {
			// Reached when both the balance due and the refund are empty; the empty component C
			// hides the payment and bank panels.
			lblResultado.setText("Sem saldo de imposto a pagar ou a restituir (" + modelo + ").");
			flipParcelamentoInfoBancarias.exibeComponenteC();
		}
	}

	public JFlipComponentes getFlipParcelamentoInfoBancarias() {
		return flipParcelamentoInfoBancarias;
	}
}
