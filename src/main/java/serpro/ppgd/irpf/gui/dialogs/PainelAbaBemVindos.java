/*
 * Builds a welcome panel with three parts: a read-only HTML message loaded from the message table,
 * a column of link buttons built from the link table, and a pair of login/logout buttons. The
 * constructor lays out the components and reads the current session once to choose which account
 * button shows. It then registers the panel with ControladorGui so later events reach it. Login
 * and logout callbacks swap the visible button and move keyboard focus to it. A table-update
 * callback reloads both the message and the links, and every focusable part draws a dashed border
 * while it holds focus.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;

import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.app.acoes.LogoutGovAction;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.listener.LoginGovListener;
import serpro.ppgd.irpf.gui.listener.TabelasAtualizadasListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaLinks;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Acts as a listener for both session changes and table reloads, so its visible state follows
 * events fired elsewhere rather than being polled.
 */
public class PainelAbaBemVindos extends JPanel implements LoginGovListener, TabelasAtualizadasListener {

    private static final long serialVersionUID = 1L;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnLoginGov;
    /**
     * Shown only while a session exists and hidden otherwise, always the opposite of btnLoginGov;
     * atualizarBotaoLoginGov keeps the two in step.
     */
    private javax.swing.JButton btnLogoutGov;
    /**
     * Emptied and refilled on every atualizarLinksUteis call; its BoxLayout stacks the link
     * buttons top to bottom in the order they are added.
     */
    private javax.swing.JPanel pnlLinks;
    /**
     * Non-editable HTML pane; that setting is what lets Swing deliver the hyperlink events handled
     * in the constructor.
     */
    private javax.swing.JEditorPane pnlPaginaRFB;
    private javax.swing.JScrollPane scrollPaginaRFB;
    // End of variables declaration//GEN-END:variables

	public PainelAbaBemVindos() {
		initComponents();
		// The session is read once here so the panel matches a login that happened before it was
		// built; later changes arrive only through usuarioLogado and usuarioDeslogado.
		atualizarBotaoLoginGov(BarramentoIRPFService.getUsuarioLogado() != null);
		ControladorGui.addLoginGovListener(this);
		ControladorGui.addTabelasAtualizadasListener(this);
		// Must run after initComponents, because pnlLinks is only created there.
		atualizarLinksUteis();

		// forçar a execução do navegador nativo aberto na página

		pnlPaginaRFB.addHyperlinkListener(e -> {
			try {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					NavegadorHtml.executarNavegador(e.getURL().toString());
				}
			} catch (IOException ex) {
				GuiUtil.mostrarErro(ex);
			}
		});
		// Replaces the empty accessible description set in initComponents with the same HTML
		// message that is displayed.
		pnlPaginaRFB.getAccessibleContext()
				.setAccessibleDescription(CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00503));
	}

	/**
	 * Clearing first makes the method safe to call repeatedly, as tabelasAtualizadas does, without
	 * duplicating buttons. The six codes are tried in this fixed order. Codes with no table entry
	 * add nothing, so the panel may end up with fewer than six links. Revalidate and repaint are
	 * needed because the children change after the panel may already be on screen.
	 */
	public void atualizarLinksUteis() {
		pnlLinks.removeAll();
		adicionarLink(CodigoTabelaLinks.CODIGO_LinkPGDIRPF1);
		adicionarLink(CodigoTabelaLinks.CODIGO_LinkPGDIRPF2);
		adicionarLink(CodigoTabelaLinks.CODIGO_LinkPGDIRPF3);
		adicionarLink(CodigoTabelaLinks.CODIGO_LinkPGDIRPF4);
		adicionarLink(CodigoTabelaLinks.CODIGO_LinkPGDIRPF5);
		adicionarLink(CodigoTabelaLinks.CODIGO_LinkPGDIRPF6);
		pnlLinks.revalidate();
		pnlLinks.repaint();
	}

	/**
	 * Called from tabelasAtualizadas so the message follows reloaded tables; it changes only the
	 * visible text, not the accessible description.
	 */
	public void atualizarMensagemRFB() {
		pnlPaginaRFB.setText(CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00503));
	}

	/**
	 * The description is placed into HTML markup unescaped, so any tags it contains are rendered.
	 * The 1-pixel empty border has the same thickness as the dashed focus border, so the button
	 * does not change size when focus moves.
	 */
	private void adicionarLink(String descricao, final String link) {
		final JButton btnLink = new JButton(
				"<html><body><p>&#9659; <font color=\"#57B8ED\"><strong>" + descricao + "</strong></font></p></body></html>");
		btnLink.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		btnLink.setContentAreaFilled(false);
		btnLink.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		btnLink.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		// Traça linha pontilhada enquanto o botão tem o foco
		btnLink.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				// A null paint makes the dashed border use the button's foreground colour.
				btnLink.setBorder(BorderFactory.createDashedBorder(null));
			}
			@Override
			public void focusLost(FocusEvent evt) {
				btnLink.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
			}
		});
		// Each button holds its own final copy of the URL; no checked exception needs catching
		// here, unlike the hyperlink listener on the message pane.
		btnLink.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				NavegadorHtml.executarNavegadorComMsgErro(link);
			}
		});
		pnlLinks.add(btnLink);
	}

	/**
	 * A null table entry skips the link silently. Otherwise column 1 becomes the label and column
	 * 2 the target: an entry with "Label" in column 1 and a URL in column 2 yields a button
	 * reading "Label" that opens that URL.
	 */
	private void adicionarLink(CodigoTabelaLinks codigo) {
		ElementoTabela et = CadastroTabelasIRPF.recuperarLink(codigo);
		if (et != null)
			adicionarLink(et.getConteudo(1), et.getConteudo(2));
	}

	/**
	 * Exactly one account button is visible: true shows logout and hides login, false does the
	 * reverse.
	 */
	public void atualizarBotaoLoginGov(boolean usuarioLogado) {
		btnLoginGov.setVisible(!usuarioLogado);
		btnLogoutGov.setVisible(usuarioLogado);
	}

	private void initComponents() {// GEN-BEGIN:initComponents
        pnlLinks = new javax.swing.JPanel();
        scrollPaginaRFB = new javax.swing.JScrollPane();
        pnlPaginaRFB = new javax.swing.JEditorPane();
        btnLoginGov = new javax.swing.JButton();
        btnLogoutGov = new javax.swing.JButton();

        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        pnlLinks.setBackground(new java.awt.Color(254, 254, 254));
        pnlLinks.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createTitledBorder(null, "Links úteis", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog", 1, 14), new java.awt.Color(0, 74, 106)), 
            javax.swing.BorderFactory.createEmptyBorder(10, 10, 1, 1)
        ));

        pnlLinks.setLayout(new javax.swing.BoxLayout(pnlLinks, javax.swing.BoxLayout.PAGE_AXIS));

        scrollPaginaRFB.setBackground(new java.awt.Color(254, 254, 254));
        scrollPaginaRFB.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createTitledBorder(""), 
            javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1)
        ));
        // With no horizontal scrollbar, the HTML wraps to the pane's width and scrolls only
        // vertically.
        scrollPaginaRFB.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaginaRFB.setViewportBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        pnlPaginaRFB.setEditable(false);
        pnlPaginaRFB.setBackground(new java.awt.Color(254, 254, 254));
        pnlPaginaRFB.setContentType("text/html");
        // Loads the initial message text; atualizarMensagemRFB later reloads it from the same
        // code.
        pnlPaginaRFB.setText(CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00503));

        pnlPaginaRFB.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                pnlPaginaRFBFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                pnlPaginaRFBFocusLost(evt);
            }
        });

        scrollPaginaRFB.setViewportView(pnlPaginaRFB);
        pnlPaginaRFB.getAccessibleContext().setAccessibleName("Mensagem");
        pnlPaginaRFB.getAccessibleContext().setAccessibleDescription("");

        btnLoginGov.setBackground(new java.awt.Color(241, 245, 249));
        // The login button shows only an icon; its text is set empty and the tooltip below
        // describes what the login unlocks.
        btnLoginGov.setIcon(GuiUtil.getImage("/icones/png40px/login-gov-40px.png")); // NOI18N
        btnLoginGov.setText("");
        btnLoginGov.setToolTipText("<html><body>\n<p>\nUtilize sua conta <strong>gov.br</strong> para acessar as seguintes funcionalidades do IRPF:\n<ul style=\"list-style-type:square\">\n<li>Obter a declaração <strong>pré-preenchida</strong>;</li>\n<li>Importar informações do <strong>Carnê-leão</strong>;</li>\n<li><strong>Salvar / Recuperar</strong> on-line declaração em preenchimento.</li>\n\n</ul>\n</p>\n</body></html>");
        btnLoginGov.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        btnLoginGov.setContentAreaFilled(false);
        btnLoginGov.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnLoginGov.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                btnLoginGovFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                btnLoginGovFocusLost(evt);
            }
        });
        btnLoginGov.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLoginGovActionPerformed(evt);
            }
        });

        btnLogoutGov.setBackground(new java.awt.Color(241, 245, 249));
        btnLogoutGov.setIcon(GuiUtil.getImage("/icones/png20px/logout-24px.png")); // NOI18N
        btnLogoutGov.setText("<html><body>Sair do <strong>gov.br</strong></body></html>");
        btnLogoutGov.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        btnLogoutGov.setContentAreaFilled(false);
        btnLogoutGov.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnLogoutGov.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                btnLogoutGovFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                btnLogoutGovFocusLost(evt);
            }
        });
        btnLogoutGov.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogoutGovActionPerformed(evt);
            }
        });

        // Horizontally, the message pane has a fixed width of 444. A gap with a preferred size of
        // 47 absorbs any extra width, pushing a right column to the trailing edge. That column
        // holds the two account buttons and the 279-wide link panel. GroupLayout ignores invisible
        // components by default, so the hidden account button takes no space.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaginaRFB, javax.swing.GroupLayout.PREFERRED_SIZE, 444, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 47, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnLogoutGov, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnLoginGov)
                        .addGap(24, 24, 24))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(pnlLinks, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()
                    )
                )
            )
        );
        // Vertically, the message pane fills the full height beside the right column. That column
        // holds a 12-pixel gap, the baseline-aligned account buttons, an 18-pixel gap, and the
        // link panel. The link panel prefers 237 pixels and may grow without limit.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPaginaRFB)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12,12,12)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btnLoginGov)
                            .addComponent(btnLogoutGov, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        )
                        .addGap(18, 18, 18)
                        .addComponent(pnlLinks, javax.swing.GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                    )
                )
                .addContainerGap()
            )
        );

	}//GEN-END:initComponents


	private void btnLoginGovFocusGained(java.awt.event.FocusEvent evt) {
		btnLoginGov.setBorder(BorderFactory.createDashedBorder(null));
	}

	private void btnLoginGovFocusLost(java.awt.event.FocusEvent evt) {
		btnLoginGov.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
	}

	/**
	 * Visibility is not changed here; the buttons swap only when usuarioLogado or usuarioDeslogado
	 * is called.
	 */
	private void btnLoginGovActionPerformed(java.awt.event.ActionEvent evt) {
		new LoginGovAction().executarAcao(null);
	}

	private void btnLogoutGovFocusGained(java.awt.event.FocusEvent evt) {
		btnLogoutGov.setBorder(BorderFactory.createDashedBorder(null));
	}

	private void btnLogoutGovFocusLost(java.awt.event.FocusEvent evt) {
		btnLogoutGov.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
	}

	private void btnLogoutGovActionPerformed(java.awt.event.ActionEvent evt) {
		new LogoutGovAction().executarAcao(null);
	}

	/**
	 * Only the inner part of the compound border becomes dashed; the titled outer border is
	 * rebuilt unchanged so the frame stays the same.
	 */
	private void pnlPaginaRFBFocusGained(java.awt.event.FocusEvent evt) {
        scrollPaginaRFB.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createTitledBorder(""), 
            javax.swing.BorderFactory.createDashedBorder(null)
        ));
	}

	private void pnlPaginaRFBFocusLost(java.awt.event.FocusEvent evt) {
        scrollPaginaRFB.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createTitledBorder(""), 
            javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1)
        ));
	}

	@Override
	public void usuarioLogado(UsuarioLogado usuario) {
		atualizarBotaoLoginGov(true);
		btnLogoutGov.requestFocusInWindow();
	}

	@Override
	public void usuarioDeslogado() {
		// Mirrors usuarioLogado: the logout button is hidden, so focus moves to the login button.
		atualizarBotaoLoginGov(false);
		btnLoginGov.requestFocusInWindow();
	}

	@Override
	public void tabelasAtualizadas() {
		atualizarMensagemRFB();
		atualizarLinksUteis();
	}
}
