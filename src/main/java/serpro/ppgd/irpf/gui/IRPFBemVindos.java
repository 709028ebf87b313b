/*
 * Builds the welcome screen: a fixed-size panel with the exercise label above a tabbed pane whose
 * four tabs hold the welcome, new-declaration, in-progress and transmitted-declaration panels. The
 * constructor lays out the components and then calls montarTabPane, which creates fresh tab panels
 * and selects a tab by index. A change listener rebuilds the title from the selected tab index and
 * pushes it to the accessible name and to the container header. A change in the number of
 * declarations refreshes the list panels, while the other declaration events do nothing here.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.dialogs.PainelAbaBemVindos;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

@SuppressWarnings("serial")
public class IRPFBemVindos extends PainelDemonstrativoAb implements DemonstrativoListener {

    /**
     * Created by montarTabPane, so they stay null until it runs; the constructor calls it, and
     * each later call replaces them with new instances.
     */
    private PainelDeclaracoesPreenchimento painelDeclaracoesPreenchimento;
    private PainelDeclaracoesTransmitidas painelDeclaracoesTransmitidas;
    private PainelCriarNovaDeclaracao painelNovaDeclaracao;
    private PainelAbaBemVindos painelAbaBemVindos;

    /**
     * Tab titles used by montarTabPane; TAB_NAME_NOVA is also passed to acionarAba by the
     * selecionarAbaNovaDeclaracao methods.
     */
    public final static String TAB_NAME_BEM_VINDOS = "Boas-vindas";
    public final static String TAB_NAME_NOVA = "Nova";
    public final static String TAB_NAME_EM_PREENCHIMENTO = "Em Preenchimento";
    public final static String TAB_NAME_TRANSMITIDAS = "Transmitidas";

    private JLabel lblExercicio;
    private PainelIRPFBemVindos painelIRPFBemVindos5;
    private JTabbedPane tabPaneDeclaracoes;

  /** Creates new form IRPFBemVindos */
  public IRPFBemVindos() {
		initComponents();
    montarTabPane(0);
  }

  /**
   * Rebuilds all four tabs and selects abaSelecionada, which must be from -1 to 3 or JTabbedPane
   * throws IndexOutOfBoundsException. Each call also registers one more change listener through
   * configListeners.
   */
  public void montarTabPane(int abaSelecionada) {
    configListeners();

    try {
	// The recent-list step runs on the Swing event thread; from any other thread invokeAndWait
	// blocks until it finishes, and any exception, including interruption, goes to
	// ControladorGui.tratarException and the tab rebuild still continues.
	if(!SwingUtilities.isEventDispatchThread()) {
	    SwingUtilities.invokeAndWait(new Runnable() {
		@Override
		public void run() {
		    preencherListaDeclaracoesRecentes();
		}
	    });
	} else {
	    preencherListaDeclaracoesRecentes();
	}
    } catch (Exception e) {
	ControladorGui.tratarException(e);
    }

      painelDeclaracoesPreenchimento = new PainelDeclaracoesPreenchimento();
      painelDeclaracoesTransmitidas = new PainelDeclaracoesTransmitidas();
      painelNovaDeclaracao = new PainelCriarNovaDeclaracao();
      painelAbaBemVindos = new PainelAbaBemVindos();

    // Existing tabs are removed first, so the four tabs always sit at indices 0 to 3 in this
    // order, which the mnemonics below and getTituloPainel rely on.
    tabPaneDeclaracoes.removeAll();
    tabPaneDeclaracoes.addTab(TAB_NAME_BEM_VINDOS,
	    new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")),
	    painelAbaBemVindos);
    tabPaneDeclaracoes.addTab(TAB_NAME_NOVA,
	    new ImageIcon(getClass().getResource("/icones/png20px/MN_novo.png")),
	    painelNovaDeclaracao);
    tabPaneDeclaracoes.addTab(TAB_NAME_EM_PREENCHIMENTO,
	    new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")),
	    painelDeclaracoesPreenchimento);
    tabPaneDeclaracoes.addTab(TAB_NAME_TRANSMITIDAS,
	    new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")),
	    painelDeclaracoesTransmitidas);
    // The mnemonic keys O, N, E and R map to the tabs at indices 0 to 3.
    tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_O);
    tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_N);
    tabPaneDeclaracoes.setMnemonicAt(2, KeyEvent.VK_E);
    tabPaneDeclaracoes.setMnemonicAt(3, KeyEvent.VK_R);
    tabPaneDeclaracoes.setSelectedIndex(abaSelecionada);
  }

	@Override
  public JComponent getDefaultFocus() {
    return tabPaneDeclaracoes;
  }

  @Override
  public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_rfb.png");
  }

  @Override
  public String getTituloPainel() {
		String titulo = "";
	    // Index 1 appends the new-declaration suffix, 2 the in-progress one and 3 the transmitted
	    // one; index 0, or -1 when no tab is selected, yields the bare welcome message.
	    if (this.getTabbedPane().getSelectedIndex() == 1) {
		    titulo = MensagemUtil.getMensagem("bem_vindos")  + " Nova Declaração";
	    } else if (this.getTabbedPane().getSelectedIndex() == 2) {
		    titulo = MensagemUtil.getMensagem("bem_vindos")  + " Declaração em Preenchimento";
	    } else if (this.getTabbedPane().getSelectedIndex() == 3) {
		    titulo = MensagemUtil.getMensagem("bem_vindos")  + " Declaração Transmitida";
	    } else {
		    titulo = MensagemUtil.getMensagem("bem_vindos");
	    }

	    return titulo;

  }

  /**
   * The accessible name and the container header receive the same title, so a screen reader
   * announces the tab-specific heading that is displayed.
   */
  protected void tratarMudancaTabbedPane() {
    getAccessibleContext().setAccessibleName(getTituloPainel());
	ControladorGui.obterPainelContainer().cabecalhoAlterado(getTituloPainel());
  }

  protected void configListeners() {

	//adiciona listener para tratar a mudanca de cabecalho da tela
	getTabbedPane().addChangeListener(new ChangeListener() {

	    @Override
	    public void stateChanged(ChangeEvent e) {
		// The title is updated before focus is requested so the header already matches the new
		// tab; focus then goes to the tabbed pane, which getDefaultFocus returns.
		JComponent component = getDefaultFocus();
		tratarMudancaTabbedPane();
		component.requestFocusInWindow();

	    }
	});

  }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        painelIRPFBemVindos5 = new PainelIRPFBemVindos();
        lblExercicio = new JLabel();
        tabPaneDeclaracoes = new JTabbedPane();

        setBackground(new Color(241, 245, 249));
        setVerifyInputWhenFocusTarget(false);
        setLayout(new GridBagLayout());

        painelIRPFBemVindos5.setBorder(null);
        // Preferred size 900 by 600; added with default GridBagConstraints, the panel keeps that
        // size and stays centred when space allows.
        painelIRPFBemVindos5.setPreferredSize(new Dimension(900, 600));

        // Bold version of the label's current font, 29 points larger.
        lblExercicio.setFont(lblExercicio.getFont().deriveFont(lblExercicio.getFont().getStyle() | Font.BOLD, lblExercicio.getFont().getSize() + 29));
        lblExercicio.setForeground(new Color(87, 184, 237));
        lblExercicio.setText(AplicacaoPropertiesUtil.getExercicio());

        tabPaneDeclaracoes.setBackground(new Color(255, 255, 255));
        tabPaneDeclaracoes.setBorder(null);

        GroupLayout painelIRPFBemVindos5Layout = new GroupLayout(painelIRPFBemVindos5);
        painelIRPFBemVindos5.setLayout(painelIRPFBemVindos5Layout);
        // In GroupLayout -2 is PREFERRED_SIZE, so addComponent(c, -2, 181, -2) fixes the exercise
        // label at 181 pixels wide and the tab pane likewise at 765; the label is indented 299
        // pixels, the tab pane 20, with a trailing gap of at least 115 that may grow.
        painelIRPFBemVindos5Layout.setHorizontalGroup(
            painelIRPFBemVindos5Layout.createParallelGroup(Alignment.LEADING).addGroup(painelIRPFBemVindos5Layout.createSequentialGroup().addGroup(painelIRPFBemVindos5Layout.createParallelGroup(Alignment.LEADING).addGroup(painelIRPFBemVindos5Layout.createSequentialGroup().addGap(299, 299, 299).addComponent(lblExercicio, -2, 181, -2)).addGroup(painelIRPFBemVindos5Layout.createSequentialGroup().addGap(20, 20, 20).addComponent(tabPaneDeclaracoes, -2, 765, -2))).addContainerGap(115, Short.MAX_VALUE))
        );
        // Vertically: 6 pixels, the label, a 97-pixel gap, the tab pane fixed at 359 pixels tall,
        // then 82 pixels.
        painelIRPFBemVindos5Layout.setVerticalGroup(
            painelIRPFBemVindos5Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, painelIRPFBemVindos5Layout.createSequentialGroup().addGap(6, 6, 6).addComponent(lblExercicio).addGap(97, 97, 97).addComponent(tabPaneDeclaracoes, -2, 359, -2).addGap(82, 82, 82))
        );

        add(painelIRPFBemVindos5, new GridBagConstraints());
    }

    public void atualizarListaDeclaracoesRecentes() {
	preencherListaDeclaracoesRecentes();
    }

    /**
     * Delegates to the in-progress panel, which exists once montarTabPane has run, as the
     * constructor ensures.
     */
    public void atualizaListaDeclaracoesPreenchimento() {
	this.painelDeclaracoesPreenchimento.
	    atualizarListaDeclaracoesPreenchimento();
    }

    public void atualizaListaDeclaracoesTransmitidas() {
	this.painelDeclaracoesTransmitidas.
	    atualizarListaDeclaracoesTransmitidas();
    }

    private void preencherListaDeclaracoesRecentes() {
    }

    @Override
    public void demonstrativoAberto() {
    }

    @Override
    public void demonstrativoFechado() {
    }

    @Override
    public void demonstrativoSalvo() {
    }

    /**
     * A change in the number of declarations refreshes the recent list and both list tabs in turn.
     */
    @Override
    public void mudouNumeroDemonstrativos() {
	this.preencherListaDeclaracoesRecentes();
	this.atualizaListaDeclaracoesPreenchimento();
	this.atualizaListaDeclaracoesTransmitidas();
    }

    @Override
    public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
    }

	@Override
	public boolean demonstrativoVaiFechar() {
		return true;
	}

    @Override
    public boolean isTelaComAjuda() {
      return false;
    }

    /**
     * The hand cursor is set on the platform's main window rather than on the component, and
     * mouseExited restores the default cursor there.
     */
    public void configCursor(JComponent component) {
        component.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent evt) {
                PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
            }

        });
    }

    @Override
    public void demonstrativoVaiGravar() {
	SwingUtilities.invokeLater(new Runnable() {

	    @Override
	    public void run() {
	    }
	});
    }

    @Override
    public void demonstrativoGravado() {
	SwingUtilities.invokeLater(new Runnable() {

	    @Override
	    public void run() {
	    }
	});
    }

    /**
     * Determina se a tela possui os componentes e usos para favoritos. Populadores devem mudar o retorno para true;
     */
    @Override
    public boolean isTelaComFavoritos() {
	return false;
    }

    /**
     * Waits 500 ms off the event thread and then calls repaint; an interrupted sleep is ignored
     * and the repaint still happens. t is passed as the Runnable of a new Thread, which is the one
     * started.
     */
    public void repaintPaineis() {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					sleep(500);
				} catch (Exception e) {

				}
				repaint();
			}
		};
		new Thread(t).start();
    }

    @Override
    public void preExibir() {
	this.painelNovaDeclaracao.limparTela();
    }

    @Override
    public JTabbedPane getTabbedPane() {
	return tabPaneDeclaracoes;
    }

    /**
     * The three selecionarAba methods open the Nova tab the same way and differ only in the call
     * they then make on the new-declaration panel.
     */
    public void selecionarAbaNovaDeclaracao() {
	this.acionarAba(TAB_NAME_NOVA, true);
	this.painelNovaDeclaracao.limparTela();
    }

    public void selecionarAbaNovaDeclaracaoAnoAnterior() {
	this.acionarAba(TAB_NAME_NOVA, true);
	this.painelNovaDeclaracao.selecionarCriacaoAnoAnterior();
    }

    public void selecionarAbaNovaDeclaracaoPrePreenchida() {
	this.acionarAba(TAB_NAME_NOVA, true);
	this.painelNovaDeclaracao.selecionarCriacaoPrePreenchida();
    }

    @Override
    public String getMensagemTela() {
	return "Use a tecla F11 para informações de ajuda de acessibilidade";
    }

}
