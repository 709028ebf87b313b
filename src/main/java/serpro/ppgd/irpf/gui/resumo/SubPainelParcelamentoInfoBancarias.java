/*
 * Builds the two tabs for paying a balance due: the number of quotas with their value, and the
 * automatic-debit consent with the bank account. montarAbas creates the widgets and
 * configObservadores creates the observer. setDeclaracao needs both, since it binds the widgets to
 * the declaration's CalculoImposto and registers that observer on the balance, quota count and
 * debit flag. Any change to these re-runs atualizar. The combo and checkboxes write straight into
 * CalculoImposto, and atualizar reads it back to refill the combo and set the checkboxes.
 */
package serpro.ppgd.irpf.gui.resumo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.resumo.CalculoDeclaracao;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.negocio.Observador;

/**
 * Saldo de imposto a pagar: a aba das quotas (quantas e de que valor) e a do débito automático das quotas, com a conta
 * para o débito.
 */
public class SubPainelParcelamentoInfoBancarias extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	public static final String ABA_QUOTAS = "Quotas";
	public static final String ABA_DEBITO_AUTOMATICO = "Débito Automático";

	private JComboBox<Integer> cmbQuotas;
	private JEditValor edtValorQuota;
	private JCheckBox chkDebitoAutomatico;
	private JCheckBox chkPrimeiraQuota;
	private SubPainelDadosBancarios dadosBancarios;
	private CalculoImposto calculo;
	/**
	 * True only while atualizar refills and reselects the combo. removeAllItems, addItem and
	 * setSelectedItem can fire action events, and without this flag the combo's listener would
	 * write passing selections, such as the 1 selected when the first item is added, into
	 * NumQuotas.
	 */
	private boolean atualizando;
	private transient Observador atualiza;

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { ABA_QUOTAS, ABA_DEBITO_AUTOMATICO };
	}

	@Override
	protected void montarAbas() {
		cmbQuotas = new JComboBox<>();
		edtValorQuota = new JEditValor();
		chkDebitoAutomatico = new JCheckBox("Autorizo o débito automático das quotas");
		chkPrimeiraQuota = new JCheckBox("Débito automático a partir da 1ª quota (declaração entregue até "
				+ TabelaDatasIRPF.ConstantesDatas.dataLimiteDebitoAutomatico.getDataFormatada() + ")");
		dadosBancarios = new SubPainelDadosBancarios();
		// Starts as a debit account with editable fields; atualizar later makes them read-only
		// when the debit is not authorised.
		dadosBancarios.configurarTela(true, false);
		cmbQuotas.getAccessibleContext().setAccessibleName("Número de quotas");
		edtValorQuota.getAccessibleContext().setAccessibleName("Valor da quota");
		cmbQuotas.addActionListener(e -> {
			// Skips events that atualizar causes itself, events before setDeclaracao, and the
			// empty selection left by removeAllItems.
			if (!atualizando && calculo != null && cmbQuotas.getSelectedItem() != null) {
				calculo.getNumQuotas().setConteudo((Integer) cmbQuotas.getSelectedItem());
			}
		});
		// Stores DEBITO_AUTORIZADO when ticked and an empty string when not. setDeclaracao
		// observes this field, so the change returns through atualizar, which enables or disables
		// the first-quota box and the account fields.
		chkDebitoAutomatico.addActionListener(e -> calculo.getDebitoAutomatico().setConteudo(chkDebitoAutomatico.isSelected() ? CalculoImposto.DEBITO_AUTORIZADO : ""));
		// Stores "1" or an empty string, the same text that atualizar compares with to tick the
		// box.
		chkPrimeiraQuota.addActionListener(e -> calculo.getIndicadorPrimeiraQuota().setConteudo(chkPrimeiraQuota.isSelected() ? "1" : ""));
		JPanel quotas = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 6));
		quotas.setOpaque(false);
		quotas.add(new JLabel("Número de quotas"));
		quotas.add(cmbQuotas);
		quotas.add(new JLabel("Valor da quota"));
		quotas.add(edtValorQuota);
		Box debito = Box.createVerticalBox();
		for (JComponent c : new JComponent[] { chkDebitoAutomatico, chkPrimeiraQuota, dadosBancarios }) {
			c.setAlignmentX(LEFT_ALIGNMENT);
			c.setOpaque(false);
			debito.add(c);
		}
		getTabbedPane().addTab(ABA_QUOTAS, new Aba(this, ABA_QUOTAS, quotas));
		getTabbedPane().addTab(ABA_DEBITO_AUTOMATICO, new Aba(this, ABA_DEBITO_AUTOMATICO, debito));
	}

	@Override
	protected void configObservadores() {
		atualiza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				atualizar();
			}
		};
	}

	public void setDeclaracao(DeclaracaoIRPF dec) {
		calculo = dec.getResumo().getCalculoImposto();
		edtValorQuota.setInformacao(calculo.getValorQuota());
		dadosBancarios.setDeclaracao(dec);
		// configurarComponentes reads the bank and account from the calculo that setDeclaracao set
		// on the line before, so this order must hold.
		dadosBancarios.configurarComponentes();
		calculo.getSaldoImpostoPagar().addObservador(atualiza);
		calculo.getNumQuotas().addObservador(atualiza);
		calculo.getDebitoAutomatico().addObservador(atualiza);
		// Fills the tabs once from the current values, because the observers react only to later
		// changes.
		atualizar();
	}

	/** As quotas que o saldo admite, a escolhida e o débito automático, com a conta só quando o débito foi autorizado. */
	private void atualizar() {
		atualizando = true;
		cmbQuotas.removeAllItems();
		// Offers 1 up to the maximum that CalculoDeclaracao allows for this calculation. For a
		// maximum of 8, the combo holds 1 to 8; for 0 or less, it stays empty.
		for (int i = 1; i <= CalculoDeclaracao.getMaximoQuotas(calculo); i++) {
			cmbQuotas.addItem(i);
		}
		cmbQuotas.setSelectedItem(calculo.getNumQuotas().asInteger());
		atualizando = false;
		boolean debito = CalculoImposto.DEBITO_AUTORIZADO.equals(calculo.getDebitoAutomatico().naoFormatado());
		// setSelected on a checkbox fires no action event, so these updates don't write back into
		// CalculoImposto and need no guard.
		chkDebitoAutomatico.setSelected(debito);
		chkPrimeiraQuota.setSelected("1".equals(calculo.getIndicadorPrimeiraQuota().naoFormatado()));
		chkPrimeiraQuota.setEnabled(debito);
		// Without the authorisation, the account fields become read-only. The account remains a
		// debit account either way.
		dadosBancarios.configurarTela(true, !debito);
	}

	@Override
	protected void tratarMudancaTabbedPane() {
	}

	@Override
	public String getTituloPainel() {
		return "Parcelamento e débito automático";
	}

	/** Aba do painel com o seu conteúdo. */
	private static class Aba extends PainelAbaAb {

		private static final long serialVersionUID = 1L;

		private final String nome;

		Aba(PainelDemonstrativoIf pai, String nome, JComponent conteudo) {
			super(pai);
			this.nome = nome;
			setLayout(new BorderLayout());
			setBackground(Color.WHITE);
			setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
			add(conteudo, BorderLayout.NORTH);
		}

		@Override
		public String getNomeAba() {
			return nome;
		}

		@Override
		public String getTituloPainel() {
			return nome;
		}
	}
}
