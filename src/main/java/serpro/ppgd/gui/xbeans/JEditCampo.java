/*
 * Binds one Swing editing component, held in a BorderLayout panel with a message button on its
 * east side, to an Informacao in both directions. Typing reaches enviaConteudo, which writes to
 * the Informacao while atualizandoModelo stops the Observador from echoing the change back.
 * Informacao changes arrive through observador or ouvinteEstado and are applied on the event
 * thread by informacaoParaTela, atualizaEstado or mostraValidacao. Screen updates that must not
 * flow back run inside semEnviar. Subclasses supply their component through setComponente, usually
 * built by criaCampoTexto, and may override informacaoParaTela, informacaoAssociada and
 * atualizaEstado.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.net.URL;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Base dos editores de campo: um painel com um componente de edição ligado a uma Informacao. O que é
 * digitado vai para a Informacao, as mudanças dela (conteúdo, somente leitura, habilitado) chegam à tela,
 * e o resultado da validação aparece no campo (borda, dica e botão de mensagem).
 */
public abstract class JEditCampo extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Property name of the event that setInformacao fires with the old and new Informacao.
	 */
	public static final String PROP_INFORMACAO = "informacao";

	/**
	 * Line colours of the validation border: COR_ERRO for severity ERRO and above, COR_AVISO for
	 * AVISO up to ERRO.
	 */
	private static final Color COR_ERRO = new Color(204, 0, 0);
	private static final Color COR_AVISO = new Color(230, 140, 0);

	private transient Informacao informacao;
	private JComponent componente;
	private JButton buttonMensagem;
	/**
	 * Border and tooltip the component had before any validation marking, restored when the
	 * marking clears.
	 */
	private Border bordaNormal;
	private String dicaNormal;
	/**
	 * Message of the current warning or error, or null when the field is not marked; the message
	 * button shows it and setToolTipText checks it.
	 */
	private String mensagemValidacao;
	/**
	 * atualizandoModelo is true while enviaConteudo writes the Informacao, and atualizandoTela
	 * while semEnviar changes the screen; each flag cuts one direction of the binding so an update
	 * never loops.
	 */
	private boolean atualizandoModelo;
	private boolean atualizandoTela;

	private final transient Observador observador = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			// A change made by this editor's own typing is not shown back, so the text being typed
			// is not rewritten mid-edit.
			if (!atualizandoModelo) {
				naThreadEventos(JEditCampo.this::informacaoParaTela);
			}
		}
	};

	/**
	 * Events may come from any thread, so the work moves to the event thread; PROP_VALIDACAO
	 * carries the RetornosValidacoes to show, and any other property refreshes the enabled and
	 * editable state.
	 */
	private final transient PropertyChangeListener ouvinteEstado = evt -> naThreadEventos(() -> {
		if (Informacao.PROP_VALIDACAO.equals(evt.getPropertyName())) {
			mostraValidacao((RetornosValidacoes) evt.getNewValue());
		} else {
			atualizaEstado();
		}
	});

	protected JEditCampo() {
		super(new BorderLayout());
		setOpaque(false);
		URL icone = UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/erro.png");
		// Without the icon on the classpath the button falls back to the text "!".
		JButton botao = icone != null ? new JButton(new ImageIcon(icone)) : new JButton("!");
		botao.setMargin(new Insets(0, 0, 0, 0));
		botao.setFocusable(false);
		setButtonMensagem(botao);
		// An accessible name set on the panel is copied to the editing component, which is the
		// part screen readers reach.
		getAccessibleContext().addPropertyChangeListener(evt -> {
			if (AccessibleContext.ACCESSIBLE_NAME_PROPERTY.equals(evt.getPropertyName()) && componente != null) {
				componente.getAccessibleContext().setAccessibleName((String) evt.getNewValue());
			}
		});
	}

	public Informacao getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao nova) {
		Informacao antiga = informacao;
		// Listeners leave the old Informacao first, so its later changes no longer touch this
		// editor.
		if (antiga != null) {
			antiga.removeObservador(observador);
			antiga.removePropertyChangeListener(ouvinteEstado);
		}
		informacao = nova;
		if (nova != null) {
			nova.addObservador(observador);
			nova.addPropertyChangeListener(ouvinteEstado);
		}
		// The hook runs before informacaoParaTela, so a subclass can prepare its component for the
		// new Informacao before the content is shown.
		informacaoAssociada();
		if (componente instanceof PPGDFormattedTextField) {
			((PPGDFormattedTextField) componente).setInformacao(nova);
		}
		informacaoParaTela();
		atualizaEstado();
		// Any marking belonged to the previous Informacao and is cleared; a new result appears
		// only when PROP_VALIDACAO is next reported.
		mostraValidacao(null);
		firePropertyChange(PROP_INFORMACAO, antiga, nova);
	}

	/**
	 * Liga o editor à Informacao do caminho de getters a partir do objeto de negócio aberto na plataforma:
	 * "resumo.calculoImposto.impostoRestituir" é getResumo().getCalculoImposto().getImpostoRestituir().
	 */
	public void setInformacaoAssociada(String caminho) {
		Object atual = PlataformaPPGD.getPlataforma().getObjetoNegocioRaiz();
		try {
			for (String parte : caminho.split("\\.")) {
				// A null getter result stops the walk; atual stays null, the path is logged as
				// having no value, and the current Informacao is kept.
				if (atual == null) {
					break;
				}
				atual = getter(atual.getClass(), parte).invoke(atual);
			}
		} catch (ReflectiveOperationException e) {
			LogPPGD.erro("Caminho de informação inválido: " + caminho, e);
			return;
		}
		if (atual instanceof Informacao) {
			setInformacao((Informacao) atual);
		} else {
			LogPPGD.erro("Caminho de informação sem valor: " + caminho);
		}
	}

	private static Method getter(Class<?> classe, String propriedade) throws NoSuchMethodException {
		// "calculoImposto" becomes "CalculoImposto": getCalculoImposto is tried first, then
		// isCalculoImposto; if both are missing, the second NoSuchMethodException propagates.
		String sufixo = Character.toUpperCase(propriedade.charAt(0)) + propriedade.substring(1);
		try {
			return classe.getMethod("get" + sufixo);
		} catch (NoSuchMethodException e) {
			return classe.getMethod("is" + sufixo);
		}
	}

	public JComponent getComponenteEditor() {
		return componente;
	}

	public JComponent getComponenteFoco() {
		return componente;
	}

	/** Põe o componente de edição no painel, no lugar do anterior. */
	protected void setComponente(JComponent novo) {
		if (novo == componente) {
			return;
		}
		// The name is read before the old component is removed, so it can be carried over to the
		// new one.
		String nomeAcessivel = getAccessibleContext().getAccessibleName();
		if (componente != null) {
			remove(componente);
		}
		componente = novo;
		// The component's own border is saved so mostraValidacao can restore it and size the
		// marking border from it.
		bordaNormal = novo.getBorder();
		dicaNormal = getToolTipText();
		novo.setToolTipText(dicaNormal);
		// Only a font set explicitly on the panel is passed on; a UIResource font is a
		// look-and-feel default, and the component keeps its own.
		if (getFont() != null && !(getFont() instanceof UIResource)) {
			novo.setFont(getFont());
		}
		if (nomeAcessivel != null) {
			novo.getAccessibleContext().setAccessibleName(nomeAcessivel);
		}
		if (novo instanceof PPGDFormattedTextField) {
			((PPGDFormattedTextField) novo).setInformacao(informacao);
		}
		add(novo, BorderLayout.CENTER);
		atualizaEstado();
		revalidate();
		repaint();
	}

	/**
	 * Cria o campo de texto dos editores textuais: cada edição vai para a Informacao; ao sair do campo ou
	 * teclar Enter o texto é reformatado e a Informacao validada.
	 */
	protected PPGDFormattedTextField criaCampoTexto(String caracteresPermitidos, int maximoDigitos, int tamanhoMaximo, int colunas, int alinhamento) {
		PPGDFormattedTextField campo = new PPGDFormattedTextField();
		campo.setCaracteresPermitidos(caracteresPermitidos);
		campo.setMaximoDigitos(maximoDigitos);
		campo.setTamanhoMaximo(tamanhoMaximo);
		campo.setColumns(colunas);
		campo.setHorizontalAlignment(alinhamento);
		// Every insertion and removal sends the whole text, so the Informacao follows the field
		// keystroke by keystroke; changedUpdate reports only attribute changes and is ignored.
		campo.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				enviaConteudo(campo.getText());
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				enviaConteudo(campo.getText());
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		campo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Temporary focus loss, such as switching to another window, does not end the
				// edit.
				if (!e.isTemporary()) {
					confirmaEdicao();
				}
			}
		});
		campo.addActionListener(e -> confirmaEdicao());
		return campo;
	}

	/** Chamado quando a Informacao muda, antes de ela ser mostrada: o editor ajusta o seu componente. */
	protected void informacaoAssociada() {
	}

	/** Mostra o conteúdo da Informacao no componente, sem devolvê-lo à Informacao. */
	protected void informacaoParaTela() {
		if (componente instanceof JTextComponent) {
			String texto = informacao != null ? informacao.formatado() : "";
			JTextComponent campo = (JTextComponent) componente;
			// Equal text is left alone, which avoids needless document events and a jump of the
			// caret.
			if (!texto.equals(campo.getText())) {
				// setText fires a removal and then an insertion; without semEnviar the listener
				// would send the intermediate empty text and then the formatted text back to the
				// Informacao.
				semEnviar(() -> campo.setText(texto));
			}
		}
	}

	/** Executa uma alteração da tela que não deve voltar para a Informacao. */
	protected void semEnviar(Runnable alteracao) {
		// The previous value is restored instead of false, so a nested semEnviar does not end the
		// outer one early.
		boolean antes = atualizandoTela;
		atualizandoTela = true;
		try {
			alteracao.run();
		} finally {
			atualizandoTela = antes;
		}
	}

	/** Leva o conteúdo editado para a Informacao. */
	protected void enviaConteudo(String conteudo) {
		if (atualizandoTela || informacao == null) {
			return;
		}
		atualizandoModelo = true;
		try {
			informacao.setConteudo(conteudo);
		} finally {
			atualizandoModelo = false;
		}
	}

	/** Fim de uma edição: reformata o que foi digitado e valida a Informacao. */
	protected void confirmaEdicao() {
		if (informacao != null) {
			// The field is rewritten with the Informacao's formatted text before validation, so
			// the mask appears when the edit ends.
			informacaoParaTela();
			informacao.validar();
		}
	}

	protected void atualizaEstado() {
		if (componente == null) {
			return;
		}
		// Example: the panel is enabled and the Informacao is habilitado and read-only, so a text
		// field stays enabled but not editable, while any other component is disabled.
		boolean habilitado = isEnabled() && (informacao == null || informacao.isHabilitado());
		boolean readOnly = informacao != null && informacao.isReadOnly();
		if (componente instanceof JTextComponent) {
			componente.setEnabled(habilitado);
			((JTextComponent) componente).setEditable(!readOnly);
		} else {
			componente.setEnabled(habilitado && !readOnly);
		}
	}

	protected void mostraValidacao(RetornosValidacoes retornos) {
		// Only the first most severe result is shown, and only from AVISO up; lower severities
		// clear the marking.
		RetornoValidacao r = retornos != null ? retornos.getPrimeiroRetornoValidacaoMaisSevero() : null;
		boolean marcar = r != null && r.getSeveridade() >= RetornoValidacao.AVISO;
		mensagemValidacao = marcar ? r.getMensagemValidacao() : null;
		if (componente != null) {
			if (marcar) {
				// The line border takes one pixel per side, so the inner border is the normal
				// insets minus one, floored at 0. Normal insets of 2 give 1 + 1 = 2, so the field
				// keeps its size; with no saved border, insets of 1 give an inner border of 0.
				Insets i = bordaNormal != null ? bordaNormal.getBorderInsets(componente) : new Insets(1, 1, 1, 1);
				componente.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(r.getSeveridade() >= RetornoValidacao.ERRO ? COR_ERRO : COR_AVISO),
						BorderFactory.createEmptyBorder(Math.max(i.top - 1, 0), Math.max(i.left - 1, 0), Math.max(i.bottom - 1, 0), Math.max(i.right - 1, 0))));
				componente.setToolTipText(mensagemValidacao);
			} else {
				componente.setBorder(bordaNormal);
				componente.setToolTipText(dicaNormal);
			}
		}
		if (buttonMensagem != null) {
			buttonMensagem.setToolTipText(mensagemValidacao);
			buttonMensagem.setVisible(marcar);
		}
		revalidate();
		repaint();
	}

	/** O botão que mostra a mensagem de validação quando o campo está inválido; null tira o botão. */
	public void setButtonMensagem(JButton botao) {
		if (buttonMensagem != null) {
			remove(buttonMensagem);
		}
		buttonMensagem = botao;
		if (botao != null) {
			// Each button passed in gets its own listener, which shows the current message in a
			// warning dialog.
			botao.addActionListener(e -> {
				if (mensagemValidacao != null) {
					JOptionPane.showMessageDialog(this, mensagemValidacao, "Atenção", JOptionPane.WARNING_MESSAGE);
				}
			});
			// Visibility follows the current state, so a button set while the field is marked
			// appears at once.
			botao.setVisible(mensagemValidacao != null);
			add(botao, BorderLayout.EAST);
		}
		revalidate();
	}

	public void setEstiloFonte(int estilo) {
		if (componente != null) {
			// deriveFont(int) changes only the style and keeps the size.
			componente.setFont(componente.getFont().deriveFont(estilo));
		}
	}

	public void setaVisivel(boolean visivel) {
		setVisible(visivel);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		atualizaEstado();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// As in setComponente, only values set explicitly are forwarded, and look-and-feel
		// UIResource values are not.
		if (componente != null && font != null && !(font instanceof UIResource)) {
			componente.setFont(font);
		}
	}

	@Override
	public void setForeground(Color cor) {
		super.setForeground(cor);
		if (componente != null && cor != null && !(cor instanceof UIResource)) {
			componente.setForeground(cor);
		}
	}

	@Override
	public void setToolTipText(String texto) {
		super.setToolTipText(texto);
		// While a validation message is shown, the component keeps that message and gets this text
		// back when the marking clears.
		dicaNormal = texto;
		if (componente != null && mensagemValidacao == null) {
			componente.setToolTipText(texto);
		}
	}

	/**
	 * On the event thread the work runs at once and takes effect before returning; from any other
	 * thread it is queued.
	 */
	protected static void naThreadEventos(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
