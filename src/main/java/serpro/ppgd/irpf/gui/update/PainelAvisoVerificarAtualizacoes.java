/*
 * Builds the content of an update notice: a header with an icon, the message, and right-aligned
 * buttons. Each button records its choice in atualizar and closes the enclosing window through
 * GuiUtil.fecharDialog. The caller shows the panel in a dialog and reads isAtualizar once it
 * closes. The value stays false when the window is closed without pressing a button.
 */
package serpro.ppgd.irpf.gui.update;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Aviso da verificação de atualizações: título com ícone, a mensagem e os botões de aceitar (isAtualizar) e recusar.
 * Sem texto para o botão de aceitar, só o outro aparece.
 */
public class PainelAvisoVerificarAtualizacoes extends JPanel {

	private static final long serialVersionUID = 1L;

	public enum IconeAvisoAtualizacao {
		/**
		 * Classpath paths of the header icons, which GuiUtil.getImage loads and caches.
		 */
		ICONE_ATUALIZACAO("/icones/png16px/actualize-arrows-couple-in-circle.png"), ICONE_OK("/icones/png16px/info.png");

		private final String caminho;

		IconeAvisoAtualizacao(String caminho) {
			this.caminho = caminho;
		}
	}

	private boolean atualizar;

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem) {
		this(titulo, mensagem, "Sim", "Não");
	}

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, String textoSim, String textoNao) {
		this(titulo, mensagem, IconeAvisoAtualizacao.ICONE_ATUALIZACAO, textoSim, textoNao);
	}

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, IconeAvisoAtualizacao icone, String textoSim, String textoNao) {
		super(new BorderLayout(0, 12));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(12, 15, 10, 15));
		JLabel lblTitulo = new JLabel(titulo, GuiUtil.getImage(icone.caminho), JLabel.LEADING);
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new Color(0, 74, 106));
		// The HTML wrapper lets the label show several lines, with each newline turned into a br
		// break.
		JLabel lblMensagem = new JLabel("<html>" + mensagem.replace("\n", "<br>") + "</html>");
		lblMensagem.setFont(FontesUtil.FONTE_NORMAL);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		// A null textoSim leaves only the refusal button.
		if (textoSim != null) {
			botoes.add(botao(textoSim, true));
		}
		botoes.add(botao(textoNao, false));
		add(lblTitulo, BorderLayout.NORTH);
		add(lblMensagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	private JButton botao(String texto, boolean aceita) {
		JButton botao = new JButton(texto);
		botao.addActionListener(e -> {
			// The choice is stored before the window closes, so isAtualizar is already set when a
			// modal show returns.
			atualizar = aceita;
			GuiUtil.fecharDialog(this);
		});
		return botao;
	}

	public boolean isAtualizar() {
		return atualizar;
	}
}
