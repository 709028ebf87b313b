/*
 * Hosts whichever panel the controller shows and redraws the surrounding header and footer from
 * it. exibirPainel swaps the body, then reads the title, icon, subtitle, message, help id,
 * favourite state and footer buttons from the new panel. The listener methods let a panel change
 * header parts later without being shown again. The favourite toggle and atualizarFavorito both
 * key on the current panel's class name, so painel must be set before either runs.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.favoritos.Favoritos;
import serpro.ppgd.irpf.gui.componente.MensagemPanel;
import serpro.ppgd.irpf.gui.listener.CabecalhoFichaListener;
import serpro.ppgd.irpf.gui.listener.HelpListener;
import serpro.ppgd.irpf.gui.listener.MensagemFichaListener;
import serpro.ppgd.irpf.gui.listener.SubtituloFichaListener;

/**
 * Área central da janela: cabeçalho (imagem, título, subtítulo, favorito, ajuda e mensagem), o painel exibido e o
 * rodapé com os botões que o painel pede e a hora do último salvamento.
 */
public class PainelContainer extends JPanel implements CabecalhoFichaListener, SubtituloFichaListener, MensagemFichaListener, HelpListener {

	private final JLabel lblTitulo = new JLabel();
	private final JLabel lblSubtitulo = new JLabel();
	private final JToggleButton btnFavorito = new JToggleButton("☆ Favorita");
	private final JButton btnAjuda = new JButton("Ajuda");
	private final MensagemPanel mensagemPanel = new MensagemPanel();
	private final JPanel corpo = new JPanel(new BorderLayout());
	private final JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final HoraSalvamentoPanel horaSalvamento = new HoraSalvamentoPanel();
	/**
	 * Null until the first exibirPainel; atualizarFavorito dereferences it, but only while the
	 * favourite button is visible, which exibirPainel decides.
	 */
	private PainelDemonstrativoIf painel;
	/**
	 * When null, the Ajuda button opens the Índice topic instead.
	 */
	private String helpId;

	public PainelContainer() {
		super(new BorderLayout());
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblSubtitulo.setFont(FontesUtil.FONTE_NORMAL);
		lblSubtitulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// helpId is read at click time, so the latest value from helpIdAlterado is used.
		btnAjuda.addActionListener(e -> new AjudaAction(helpId != null ? helpId : "Índice").actionPerformed(e));
		// The toggle already holds its new state when the listener runs, so Favoritos receives
		// that state and atualizarFavorito then syncs the star label with it.
		btnFavorito.addActionListener(e -> {
			Favoritos.alterarFavorito(btnFavorito.isSelected());
			atualizarFavorito();
		});

		JPanel titulos = new JPanel(new BorderLayout());
		titulos.setOpaque(false);
		titulos.add(lblTitulo, BorderLayout.NORTH);
		titulos.add(lblSubtitulo, BorderLayout.SOUTH);
		JPanel acoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		acoes.setOpaque(false);
		acoes.add(btnFavorito);
		acoes.add(btnAjuda);
		JPanel cabecalho = new JPanel(new BorderLayout(10, 0));
		cabecalho.setBackground(Color.WHITE);
		cabecalho.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		cabecalho.add(titulos, BorderLayout.CENTER);
		cabecalho.add(acoes, BorderLayout.EAST);
		JPanel norte = new JPanel(new BorderLayout());
		norte.add(cabecalho, BorderLayout.NORTH);
		norte.add(mensagemPanel, BorderLayout.SOUTH);

		JPanel rodape = new JPanel(new BorderLayout());
		rodape.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 0));
		rodape.add(horaSalvamento, BorderLayout.WEST);
		rodape.add(botoes, BorderLayout.EAST);

		add(norte, BorderLayout.NORTH);
		add(corpo, BorderLayout.CENTER);
		add(rodape, BorderLayout.SOUTH);
		// The save-time panel listens to declaration events on its own, independently of
		// exibirPainel.
		ControladorGui.addDemonstrativoListener(horaSalvamento);
	}

	public PainelDemonstrativoIf getPainel() {
		return painel;
	}

	public void exibirPainel(PainelDemonstrativoIf novoPainel) {
		// Assigned first because atualizarFavorito, called further down, reads painel.
		painel = novoPainel;
		corpo.removeAll();
		// Every panel passed in must also be a Component; any other implementation fails with
		// ClassCastException here.
		corpo.add((Component) novoPainel, BorderLayout.CENTER);
		if (novoPainel instanceof PainelDemonstrativoAb) {
			((PainelDemonstrativoAb) novoPainel).registrarCacheCampoNI();
		}
		lblTitulo.setIcon(novoPainel.getImagemTitulo());
		cabecalhoAlterado(novoPainel.getTituloPainel());
		boolean comSubtitulo = novoPainel instanceof PainelDemonstrativoAb && ((PainelDemonstrativoAb) novoPainel).isTelaComSubtitulo();
		// Only PainelDemonstrativoAb panels that ask for a subtitle get one; every other panel
		// passes null, which hides the label.
		subtituloAlterado(comSubtitulo ? ((PainelDemonstrativoAb) novoPainel).getSubtitulo() : null);
		mensagemAlterada(novoPainel.isTelaComMensagem() ? novoPainel.getMensagemTela() : null);
		helpIdAlterado(novoPainel.getHelpID());
		btnAjuda.setVisible(novoPainel.isTelaComAjuda());
		// The favourite button also needs an open declaration, so it is hidden on screens shown
		// with no declaration.
		btnFavorito.setVisible(novoPainel.isTelaComFavoritos() && ControladorGui.isDemonstrativoAberto());
		atualizarFavorito();
		montarBotoes(novoPainel);
		revalidate();
		repaint();
	}

	private void atualizarFavorito() {
		// Skipped while hidden, leaving the toggle's previous selection as it was.
		if (btnFavorito.isVisible()) {
			btnFavorito.setSelected(Favoritos.isFavorito(painel.getClass().getName()));
			btnFavorito.setText(btnFavorito.isSelected() ? "★ Favorita" : "☆ Favorita");
		}
	}

	private void montarBotoes(PainelDemonstrativoIf p) {
		botoes.removeAll();
		// The button is built from the panel's Action but shows getLabelImportacao as its text.
		if (p.isTelaComImportacao() && p.obterImportacaoAction() != null) {
			Action importacao = p.obterImportacaoAction();
			JButton btn = new JButton(importacao);
			btn.setText(p.getLabelImportacao());
			botoes.add(btn);
		}
		// Buttons are added as import, confirm, cancel; the right-aligned flow keeps them in that
		// order. Voltar uses the confirm label and shortcut.
		if (p.isTelaComVoltar()) {
			botoes.add(botao(p.getLabelConfirmar(), p.getAtalhoConfirmar(), p::executaVoltar));
		}
		if (p.isTelaComCancelar()) {
			botoes.add(botao(p.getLabelCancelar(), p.getAtalhoCancelar(), p::executaCancelar));
		}
	}

	private JButton botao(String texto, int atalho, Runnable acao) {
		JButton btn = new JButton(texto);
		// atalho is a key code used as the mnemonic, so Alt plus that key presses the button.
		btn.setMnemonic(atalho);
		btn.addActionListener(e -> acao.run());
		return btn;
	}

	@Override
	public void cabecalhoAlterado(String cabecalho) {
		lblTitulo.setText(cabecalho);
	}

	@Override
	public void subtituloAlterado(String subtitulo) {
		lblSubtitulo.setText(subtitulo);
		// Null and empty both hide the label, so a panel with no subtitle leaves no blank line.
		lblSubtitulo.setVisible(subtitulo != null && !subtitulo.isEmpty());
	}

	@Override
	public void mensagemAlterada(String mensagem) {
		// A null message keeps the previous text in the panel but hides it.
		if (mensagem != null) {
			mensagemPanel.setMensagem(mensagem);
		}
		mensagemPanel.setVisible(mensagem != null);
	}

	@Override
	public void helpIdAlterado(String novoHelpId) {
		helpId = novoHelpId;
		// A null id keeps the platform's earlier registration, while the local null makes the
		// Ajuda button fall back to Índice.
		if (novoHelpId != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, novoHelpId);
		}
	}
}
