package serpro.ppgd.irpf.gui.resumo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.util.GuiContas;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Observador;

/**
 * Dados bancários do resultado da declaração: a conta para crédito da restituição ou para débito automático das quotas,
 * com a orientação de GuiContas sobre a conta do banco escolhido. As ajudas dadas acompanham o campo com o foco.
 */
public class SubPainelDadosBancarios extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo edtBanco = new JEditCodigo();
	private final JEditCodigo edtTipoConta = new JEditCodigo();
	private final JEditAlfa edtAgencia = new JEditAlfa();
	private final JEditAlfa edtConta = new JEditAlfa();
	private final JEditAlfa edtDvConta = new JEditAlfa();
	private final IRPFLabelInfo lblInfo = new IRPFLabelInfo("");
	private final JLabel lblInfoCEF = new JLabel();
	private boolean debitoAutomatico;
	private CalculoImposto calculo;
	/**
	 * A change of bank, account type or check digit reruns configurarComponentes, so the guidance
	 * and the account check follow the data.
	 */
	private final transient Observador atualizaInfoConta = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			configurarComponentes();
		}
	};

	public SubPainelDadosBancarios() {
		// With no help labels, ajudaComFoco adds no focus listeners.
		this(null, null, null);
	}

	public SubPainelDadosBancarios(JLabel ajudaAgencia, JLabel ajudaConta, JLabel ajudaBanco) {
		super(new BorderLayout());
		setOpaque(false);
		// This separate CalculoImposto only supplies the labels for the form. The editors are
		// bound to the declaration's values in setDeclaracao.
		CalculoImposto rotulos = new CalculoImposto();
		FormularioFicha formulario = new FormularioFicha();
		formulario.adicionar(rotulos.getBanco().getNomeCampo(), edtBanco, rotulos.getBanco());
		formulario.adicionar(rotulos.getTipoConta().getNomeCampo(), edtTipoConta, rotulos.getTipoConta());
		formulario.adicionar(rotulos.getAgencia().getNomeCampo(), edtAgencia, rotulos.getAgencia());
		formulario.adicionar(rotulos.getConta().getNomeCampo(), edtConta, rotulos.getConta());
		formulario.adicionar(rotulos.getDvConta().getNomeCampo(), edtDvConta, rotulos.getDvConta());
		add(formulario, BorderLayout.NORTH);
		JPanel info = new JPanel(new FlowLayout(FlowLayout.LEFT));
		info.setOpaque(false);
		info.add(lblInfo);
		info.add(lblInfoCEF);
		add(info, BorderLayout.CENTER);
		// Bank and account type share the bank help; account and check digit share the account
		// help.
		ajudaComFoco(ajudaBanco, edtBanco, ajudaAgencia, ajudaConta);
		ajudaComFoco(ajudaBanco, edtTipoConta, ajudaAgencia, ajudaConta);
		ajudaComFoco(ajudaAgencia, edtAgencia, ajudaBanco, ajudaConta);
		ajudaComFoco(ajudaConta, edtConta, ajudaBanco, ajudaAgencia);
		ajudaComFoco(ajudaConta, edtDvConta, ajudaBanco, ajudaAgencia);
	}

	/** Com o foco no editor, só a ajuda dele fica visível. */
	private static void ajudaComFoco(JLabel ajuda, JEditCampo editor, JLabel... outras) {
		// With the no-argument constructor all three labels are null. Returning here keeps
		// setVisible from being called on them.
		if (ajuda == null) {
			return;
		}
		editor.getComponenteFoco().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				ajuda.setVisible(true);
				for (JLabel outra : outras) {
					outra.setVisible(false);
				}
			}
		});
	}

	/** Conta para débito automático das quotas ou para crédito da restituição; somente leitura desabilita os campos. */
	public void configurarTela(boolean debitoAutomatico, boolean somenteLeitura) {
		// Kept for configurarComponentes, which passes its negation to getMensagemConta.
		this.debitoAutomatico = debitoAutomatico;
		for (JEditCampo editor : new JEditCampo[] { edtBanco, edtTipoConta, edtAgencia, edtConta, edtDvConta }) {
			editor.setEnabled(!somenteLeitura);
		}
	}

	public void setDeclaracao(DeclaracaoIRPF dec) {
		calculo = dec.getResumo().getCalculoImposto();
		edtBanco.setInformacao(calculo.getBanco());
		edtTipoConta.setInformacao(calculo.getTipoConta());
		edtAgencia.setInformacao(calculo.getAgencia());
		edtConta.setInformacao(calculo.getConta());
		edtDvConta.setInformacao(calculo.getDvConta());
		// Only bank, account type and check digit are observed, so edits to agency or account do
		// not refresh the guidance.
		calculo.getBanco().addObservador(atualizaInfoConta);
		calculo.getTipoConta().addObservador(atualizaInfoConta);
		calculo.getDvConta().addObservador(atualizaInfoConta);
	}

	/**
	 * A orientação sobre a conta do banco escolhido, a da Caixa num rótulo próprio e a dos demais no ícone de informação;
	 * a conta informada é conferida de novo.
	 */
	public void configurarComponentes() {
		// calculo is only set in setDeclaracao, which must run first. A blank account is not
		// validated here.
		if (!calculo.getConta().isVazio()) {
			calculo.getConta().validar();
		}
		String mensagem = calculo.getMensagemConta(!debitoAutomatico);
		lblInfo.setMensagem(mensagem);
		lblInfo.setToolTipText(mensagem);
		lblInfoCEF.setText(mensagem);
		GuiContas.configurarExibicaoInfoConta(calculo.getBanco(), lblInfo, lblInfoCEF);
	}
}
