/*
 * Captcha screen for rating the program. The constructor builds the components, then asks for the
 * first captcha, which the superclass shows through the getters for the image, busy label, buttons
 * and answer. avaliar sends a timestamp, the captcha token and the trimmed answer. On success it
 * closes the dialog and opens the returned link. On a BarramentoException it shows the message and
 * asks for a new captcha.
 */
package serpro.ppgd.irpf.gui.nuvem;

import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.app.acoes.HabilitarAvaliacaoAction;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.RetornoBarramento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/**
 * Avaliação do programa sem login: o captcha (imagem ou som) é respondido e o barramento devolve o endereço da
 * pesquisa, aberto no navegador. Resposta errada mostra o erro e traz outro captcha.
 */
public class PainelAvaliacao extends PainelCaptchaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * The answer is bound to edtResposta and handed to the superclass through getRespostaCaptcha.
	 */
	private final Alfa resposta = new Alfa(null, "Caracteres da imagem", 10);

	private JLabel lblImagem;
	private JXBusyLabel lblOcupado;
	private JButton btnAtualizar;
	private JButton btnAudio;
	private JButton btnOk;
	private JButton btnCancelar;
	private JEditAlfa edtResposta;
	private JCheckBox chkNaoExibir;

	public PainelAvaliacao() {
		initComponents();
		// The first captcha is requested only after initComponents, because it is shown in the
		// components that the getters return.
		obterCaptcha();
	}

	private void initComponents() {
		JLabel lblInstrucao = new JLabel("<html>Para avaliar o programa, digite os caracteres da imagem<br>ou ouça-os (código Morse).</html>");
		lblImagem = new JLabel();
		lblImagem.setPreferredSize(new Dimension(200, 60));
		lblImagem.setBorder(BorderFactory.createEtchedBorder());
		lblImagem.getAccessibleContext().setAccessibleName("Imagem do captcha");
		lblOcupado = new JXBusyLabel();
		btnAtualizar = new JButton("Nova imagem");
		btnAtualizar.addActionListener(e -> obterCaptcha());
		btnAudio = new JButton("Ouvir");
		btnAudio.addActionListener(e -> obterAudioCaptcha());
		edtResposta = new JEditAlfa();
		edtResposta.setInformacao(resposta);
		chkNaoExibir = new JCheckBox("Não exibir mais a opção Avaliar o Programa");
		// The listener fires on both check and uncheck and passes the current state each time.
		chkNaoExibir.addItemListener(e -> new HabilitarAvaliacaoAction().naoExibirAvaliacaoMarcado(chkNaoExibir.isSelected()));
		btnOk = new JButton("OK");
		btnOk.addActionListener(e -> avaliar());
		btnCancelar = new JButton("Cancelar");
		// cancelar runs before the dialog is closed.
		btnCancelar.addActionListener(e -> {
			cancelar();
			GuiUtil.fecharDialog(this);
		});

		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Layout: instructions first, then the image beside the stacked refresh and audio buttons
		// and the busy label, then the 200-wide answer field, the checkbox, and OK and Cancel on
		// the right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblInstrucao)
				.addGroup(layout.createSequentialGroup().addComponent(lblImagem).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(btnAtualizar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(btnAudio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblOcupado))
				.addComponent(edtResposta, 200, 200, 200).addComponent(chkNaoExibir)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(btnOk).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnCancelar)));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(lblInstrucao).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(lblImagem)
						.addGroup(layout.createSequentialGroup().addComponent(btnAtualizar).addComponent(btnAudio)).addComponent(lblOcupado))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(edtResposta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(chkNaoExibir).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnOk).addComponent(btnCancelar)));
	}

	private void avaliar() {
		try {
			// The current time in milliseconds goes as text along with the captcha token. Trimming
			// drops spaces typed around the answer.
			RetornoBarramento retorno = BarramentoIRPFService.obterLinkAvaliacao(String.valueOf(new Date().getTime()), captcha.getToken(), resposta.naoFormatado().trim());
			// The dialog closes before the browser opens the returned link.
			GuiUtil.fecharDialog(this);
			NavegadorHtml.executarNavegadorComMsgErro(retorno.getConteudo());
		} catch (BarramentoException e) {
			GuiUtil.mostrarErro(this, e.getMessage());
			// Any failed attempt brings up a new captcha.
			obterCaptcha();
		}
	}

	@Override
	protected JLabel getImagemCaptcha() {
		return lblImagem;
	}

	@Override
	protected Informacao getRespostaCaptcha() {
		return resposta;
	}

	@Override
	public JXBusyLabel getLabelOcupado() {
		return lblOcupado;
	}

	@Override
	public JButton getBtnAtualizar() {
		return btnAtualizar;
	}

	@Override
	public JButton getBtnAudio() {
		return btnAudio;
	}

	@Override
	public JButton getBtnOk() {
		return btnOk;
	}

	@Override
	public JComponent getComponenteResposta() {
		// The editor's focus component is returned, not the JEditAlfa wrapper.
		return edtResposta.getComponenteFoco();
	}
}
