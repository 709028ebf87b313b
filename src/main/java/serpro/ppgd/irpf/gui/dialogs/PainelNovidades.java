/*
 * Shows a panel of up to ten news entries, each made of a clickable title label above an HTML pane
 * that starts hidden. The constructor builds the widgets and then loads each entry's title and
 * body from message keys; an entry whose body is empty or equals its own key has its title hidden,
 * so it never appears. Clicking a title works like an accordion: all panes collapse, and the
 * clicked one opens at a height measured from its rendered HTML, or a second click closes it.
 * Links inside a pane open in the system browser. The close button saves the "don't show again"
 * checkbox to the user preferences and hides the enclosing dialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * A single panel instance is kept and reused, so what the user last opened or ticked stays in
 * place when the dialog is shown again.
 */
public class PainelNovidades extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Lazily filled by getInstance; once set, it is never replaced, so the message texts and the
	 * checkbox are read only once per run.
	 */
	private static PainelNovidades painelNovidades = null;
	
	private static String HELP_ID_NOVIDADE_1 = "Índice";
	private static String HELP_ID_NOVIDADE_2 = "Índice";
	private static String HELP_ID_NOVIDADE_3 = "Índice";
	private static String HELP_ID_NOVIDADE_4 = "Índice";

	/**
	 * One listener is shared by every pane that received content in lerNovidade. It reacts only to
	 * ACTIVATED events (clicks), so hovering over a link does nothing. If the platform has no
	 * Desktop support the click is silently dropped, and errors from converting or opening the URL
	 * are swallowed, so the panel never shows an error for a bad link.
	 */
	private final HyperlinkListener escutaLinks = new HyperlinkListener() {
		@Override
		public void hyperlinkUpdate(HyperlinkEvent e) {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				if (Desktop.isDesktopSupported()) {
					try {
						// toURI throws URISyntaxException for URLs that are not valid URIs, and
						// browse throws IOException when no browser can be launched; both end in
						// the empty catch below.
						Desktop.getDesktop().browse(e.getURL().toURI());
					} catch (IOException | URISyntaxException eErro) {
						// ignora
					}
				}
			}
		}
	};
	
	/**
	 * Creates the panel on the first call and returns the same object on every later call. There
	 * is no synchronization, so callers are expected to use it from the Swing event thread, where
	 * the rest of the panel's work also runs.
	 */
	public static PainelNovidades getInstance() {
		if (painelNovidades == null) {
			painelNovidades = new PainelNovidades();
		}

		return painelNovidades;
	}
	
	/**
	 * initComponents must run first, because every field used below is null until it has created
	 * the widgets. After that, the label listeners are attached, the checkbox is synced with the
	 * stored preference, all panes are collapsed, and finally the ten entries are filled from
	 * their message keys.
	 */
	private PainelNovidades() {
		initComponents();
		
		// Gives each of the ten title labels the hand cursor and a fixed 1-pixel empty border, so
		// they behave like links.
		configCursor(lblTitulo1);
		configCursor(lblTitulo2);
		configCursor(lblTitulo3);
		configCursor(lblTitulo4);
		configCursor(lblTitulo5);
		configCursor(lblTitulo6);
		configCursor(lblTitulo7);
		configCursor(lblTitulo8);
		configCursor(lblTitulo9);
		configCursor(lblTitulo10);

		// Pairs title N with pane N. Clicking a title toggles only its own pane, and that pane
		// holds the text loaded for the same index on the lines below.
		configAcaoAjuda(lblTitulo1, epNovidades1);
		configAcaoAjuda(lblTitulo2, epNovidades2);
		configAcaoAjuda(lblTitulo3, epNovidades3);
		configAcaoAjuda(lblTitulo4, epNovidades4);
		configAcaoAjuda(lblTitulo5, epNovidades5);
		configAcaoAjuda(lblTitulo6, epNovidades6);
		configAcaoAjuda(lblTitulo7, epNovidades7);
		configAcaoAjuda(lblTitulo8, epNovidades8);
		configAcaoAjuda(lblTitulo9, epNovidades9);
		configAcaoAjuda(lblTitulo10, epNovidades10);
		
		// The checkbox starts out reflecting whatever was saved the last time the dialog was
		// closed.
		setCheckboxNaoExibirNovamente();
		// Collapses every pane so that only the titles show when the panel first appears.
		escondeTextos();
		
		// Keys use two-digit suffixes 01 to 10. An entry with no text for its body key keeps its
		// pane hidden and also loses its title, so an edition with fewer news items simply shows
		// fewer rows.
		lerNovidade(lblTitulo1, epNovidades1, "msg_novidades_titulo_01", "msg_novidades_01");
		lerNovidade(lblTitulo2, epNovidades2, "msg_novidades_titulo_02", "msg_novidades_02");
		lerNovidade(lblTitulo3, epNovidades3, "msg_novidades_titulo_03", "msg_novidades_03");
		lerNovidade(lblTitulo4, epNovidades4, "msg_novidades_titulo_04", "msg_novidades_04");
		lerNovidade(lblTitulo5, epNovidades5, "msg_novidades_titulo_05", "msg_novidades_05");
		lerNovidade(lblTitulo6, epNovidades6, "msg_novidades_titulo_06", "msg_novidades_06");
		lerNovidade(lblTitulo7, epNovidades7, "msg_novidades_titulo_07", "msg_novidades_07");
		lerNovidade(lblTitulo8, epNovidades8, "msg_novidades_titulo_08", "msg_novidades_08");
		lerNovidade(lblTitulo9, epNovidades9, "msg_novidades_titulo_09", "msg_novidades_09");
		lerNovidade(lblTitulo10, epNovidades10, "msg_novidades_titulo_10", "msg_novidades_10");
	}

	/**
	 * Builds the dialog title from the application name and the exercise; for a name N and an
	 * exercise E the result is "Novidades do N E".
	 */
	public String getTitulo() {
		return "Novidades do " + AplicacaoPropertiesUtil.getNomeAplicacao() + " " + AplicacaoPropertiesUtil.getExercicio();
	}
	
    /**
     * Hides all ten panes but leaves the title labels alone. Because the layout skips invisible
     * components, this collapses the list down to its titles. The click handler calls this method
     * so that at most one pane is open at a time.
     */
    public void escondeTextos() {
		epNovidades1.setVisible(false);
		epNovidades2.setVisible(false);
		epNovidades3.setVisible(false);
		epNovidades4.setVisible(false);
		epNovidades5.setVisible(false);
		epNovidades6.setVisible(false);
		epNovidades7.setVisible(false);
		epNovidades8.setVisible(false);
		epNovidades9.setVisible(false);
		epNovidades10.setVisible(false);
	}

	/**
	 * Turns a title label into a toggle for its pane. The pane is made final so the anonymous
	 * listener can refer to it.
	 */
	private void configAcaoAjuda(JComponent component, final JEditorPane componentTexto) {
		component.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// A second click on an open entry closes just that entry and leaves the others as
				// they are; all others are already closed at this point.
				if (componentTexto.isVisible()) {
					componentTexto.setVisible(false);
				} else {
					// Opening an entry first closes every pane, including any other entry that was
					// open.
					escondeTextos();
					// The width of 593 matches the width at which getAlturaDoConteudo lays out the
					// text and the width given to the first title and pane in the layout. As a
					// result, the measured height is the one the wrapped HTML really needs at that
					// width. The pane's vertical slot uses its preferred size, so this height
					// decides how tall the entry opens.
					Dimension tamanho = new Dimension(593, getAlturaDoConteudo(componentTexto.getText()));
					componentTexto.setPreferredSize(tamanho);
					// Revalidates the pane after changing its preferred size so that the new
					// height is used when the pane becomes visible.
					componentTexto.validate();
					componentTexto.setVisible(true);
				}
			}

		});
	}

	/**
	 * Makes a component look clickable. While the pointer hovers over it or it holds focus, the
	 * hand cursor is shown on both the component and the application's main window. Leaving the
	 * component or losing focus puts the window's default cursor back.
	 */
	public void configCursor(final JComponent component) {
		component.setBorder(BorderFactory.createLineBorder(new Color(76, 76, 76)));
		// Only this 1-pixel empty border stays in effect. It is the same border that is restored
		// on exit and on focus loss, so the label's size never changes between states.
		component.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

		component.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				// The cursor is also set on the main window from PlataformaPPGD, not only on the
				// label; mouseExited and focusLost below undo this so the window does not keep the
				// hand cursor.
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
				component.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				// Only the main window's cursor is reset here. The label keeps its own hand
				// cursor, which Swing shows only while the pointer is over the label.
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
				component.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
			}
		});

		component.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
				component.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
			}

			@Override
			public void focusLost(FocusEvent e) {
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
				// On focus loss the label's cursor is set to the hand cursor again, so it still
				// shows the hand whenever the pointer is over it.
				component.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
				component.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
			}
		});
	}
	
    /**
     * Reads the NAO_EXIBIR_NOVIDADES_IRPF flag from the IRPF preferences. When the key has never
     * been stored it defaults to false, which leaves the checkbox unticked.
     */
    private void setCheckboxNaoExibirNovamente() {
		if (ControladorGui.getIRPFPreferences().getBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_IRPF, false)) {
			chkNaoMostrar.setSelected(true);
		} else {
			chkNaoMostrar.setSelected(false);
		}
    }

    /**
     * Creates every widget, sets its fonts, icons and HTML content type, and then lays everything
     * out with GroupLayout. All components sit inside the background panel, which in turn is the
     * only child of this panel. The text set here, such as "Titulo 1", is replaced by lerNovidade
     * for entries that have content.
     */
    private void initComponents() {

        painelNovidadesBackground1 = new PainelNovidadesBackground();
        lblExercicio = new javax.swing.JLabel();
        lblNovidadesPrograma = new javax.swing.JLabel();
        chkNaoMostrar = new javax.swing.JCheckBox();
        btnFechar = new javax.swing.JButton();
        lblTitulo1 = new javax.swing.JLabel();
        epNovidades1 = new javax.swing.JEditorPane();
        lblTitulo2 = new javax.swing.JLabel();
        epNovidades2 = new javax.swing.JEditorPane();
        lblTitulo3 = new javax.swing.JLabel();
        epNovidades3 = new javax.swing.JEditorPane();
        lblTitulo4 = new javax.swing.JLabel();
        epNovidades4 = new javax.swing.JEditorPane();
        lblTitulo5 = new javax.swing.JLabel();
        epNovidades5 = new javax.swing.JEditorPane();
        lblTitulo6 = new javax.swing.JLabel();
        epNovidades6 = new javax.swing.JEditorPane();
        lblTitulo7 = new javax.swing.JLabel();
        epNovidades7 = new javax.swing.JEditorPane();
        lblTitulo8 = new javax.swing.JLabel();
        epNovidades8 = new javax.swing.JEditorPane();
        lblTitulo9 = new javax.swing.JLabel();
        epNovidades9 = new javax.swing.JEditorPane();
        epNovidades10 = new javax.swing.JEditorPane();
        lblTitulo10 = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        // The background panel asks for 630 by 1016 pixels, which leaves room for all ten titles
        // plus the opened panes in the vertical sequence below.
        painelNovidadesBackground1.setPreferredSize(new java.awt.Dimension(630, 1016));

        // Makes the exercise label bold and 20 points larger than the label's default font size.
        lblExercicio.setFont(lblExercicio.getFont().deriveFont(lblExercicio.getFont().getStyle() | java.awt.Font.BOLD, lblExercicio.getFont().getSize()+20));
        lblExercicio.setForeground(new java.awt.Color(87, 184, 237));
        lblExercicio.setText(AplicacaoPropertiesUtil.getExercicio());

        lblNovidadesPrograma.setFont(new java.awt.Font("Ubuntu", 1, 24)); // NOI18N
        lblNovidadesPrograma.setForeground(new java.awt.Color(0, 74, 106));
        lblNovidadesPrograma.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblNovidadesPrograma.setText("Novidades do Programa");
        lblNovidadesPrograma.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        chkNaoMostrar.setText("Não mostrar esta tela novamente");
        chkNaoMostrar.setContentAreaFilled(false);
        chkNaoMostrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkNaoMostrarActionPerformed(evt);
            }
        });

        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        lblTitulo1.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        // Each title shows the same arrow icon, loaded from the classpath.
        lblTitulo1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo1.setText("Titulo 1");

        epNovidades1.setEditable(false);
        epNovidades1.setBorder(null);
        epNovidades1.setContentType("text/html"); // NOI18N
        epNovidades1.setFont(FontesUtil.FONTE_MENOR);
        // Placeholder HTML for the first pane; lerNovidade overwrites it when entry 1 has text,
        // and otherwise the pane stays hidden.
        epNovidades1.setText("<html>\r   <head>\r \r   </head>\r   <body>\r     <p style=\"margin-top: 0\"></p>\r   </body>\r </html>\r ");
        epNovidades1.setToolTipText("");
        // Non-opaque panes let the background panel show through behind the news text.
        epNovidades1.setOpaque(false);

        lblTitulo2.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo2.setText("Titulo 2");

        epNovidades2.setEditable(false);
        epNovidades2.setBorder(null);
        epNovidades2.setContentType("text/html"); // NOI18N
        epNovidades2.setFont(FontesUtil.FONTE_MENOR);
        epNovidades2.setOpaque(false);

        lblTitulo3.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo3.setText("Titulo 3");

        epNovidades3.setEditable(false);
        epNovidades3.setBorder(null);
        epNovidades3.setContentType("text/html"); // NOI18N
        epNovidades3.setFont(FontesUtil.FONTE_MENOR);
        epNovidades3.setOpaque(false);

        lblTitulo4.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo4.setText("Titulo 4");

        epNovidades4.setEditable(false);
        epNovidades4.setBorder(null);
        epNovidades4.setContentType("text/html"); // NOI18N
        epNovidades4.setFont(FontesUtil.FONTE_MENOR);
        epNovidades4.setOpaque(false);

        lblTitulo5.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo5.setText("Titulo 5");

        epNovidades5.setEditable(false);
        epNovidades5.setBorder(null);
        epNovidades5.setContentType("text/html"); // NOI18N
        epNovidades5.setFont(FontesUtil.FONTE_MENOR);
        epNovidades5.setOpaque(false);

        lblTitulo6.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo6.setText("Titulo 6");

        epNovidades6.setEditable(false);
        epNovidades6.setBorder(null);
        epNovidades6.setContentType("text/html"); // NOI18N
        epNovidades6.setFont(FontesUtil.FONTE_MENOR);
        epNovidades6.setOpaque(false);

        lblTitulo7.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo7.setText("Titulo 7");

        epNovidades7.setEditable(false);
        epNovidades7.setBorder(null);
        epNovidades7.setContentType("text/html"); // NOI18N
        epNovidades7.setFont(FontesUtil.FONTE_MENOR);
        epNovidades7.setOpaque(false);

        lblTitulo8.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo8.setText("Titulo 8");

        epNovidades8.setEditable(false);
        epNovidades8.setBorder(null);
        epNovidades8.setContentType("text/html"); // NOI18N
        epNovidades8.setFont(FontesUtil.FONTE_MENOR);
        epNovidades8.setOpaque(false);

        lblTitulo9.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo9.setText("Titulo 9");

        epNovidades9.setEditable(false);
        epNovidades9.setBorder(null);
        epNovidades9.setContentType("text/html"); // NOI18N
        epNovidades9.setFont(FontesUtil.FONTE_MENOR);
        epNovidades9.setOpaque(false);

        epNovidades10.setEditable(false);
        epNovidades10.setBorder(null);
        epNovidades10.setContentType("text/html"); // NOI18N
        epNovidades10.setFont(FontesUtil.FONTE_MENOR);
        epNovidades10.setOpaque(false);

        lblTitulo10.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
        lblTitulo10.setText("Titulo 10");

        // GroupLayout leaves out invisible components by default. This is why hiding a pane or a
        // title label removes its row from the stacked list below instead of leaving an empty gap.
        javax.swing.GroupLayout painelNovidadesBackground1Layout = new javax.swing.GroupLayout(painelNovidadesBackground1);
        painelNovidadesBackground1.setLayout(painelNovidadesBackground1Layout);
        painelNovidadesBackground1Layout.setHorizontalGroup(
            painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(painelNovidadesBackground1Layout.createSequentialGroup()
                .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblNovidadesPrograma, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, painelNovidadesBackground1Layout.createSequentialGroup()
                        .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addGap(168, 168, 168)
                                        .addComponent(lblExercicio, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(epNovidades7, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(epNovidades8, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(epNovidades5, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(epNovidades6, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(epNovidades3, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(epNovidades4, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(epNovidades2, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(lblTitulo3, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo4, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo5, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo6, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo7, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo8, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo9, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblTitulo10, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(painelNovidadesBackground1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addComponent(chkNaoMostrar)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(btnFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(epNovidades10, javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lblTitulo1, javax.swing.GroupLayout.PREFERRED_SIZE, 593, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(lblTitulo2, javax.swing.GroupLayout.PREFERRED_SIZE, 593, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                                        .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addComponent(epNovidades1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 593, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(epNovidades9, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE)))))
                        .addGap(17, 17, 17)))
                .addContainerGap())
        );
        // Gives these components a common width equal to the widest preferred width among them, so
        // titles and panes line up. epNovidades10 is not in the list and keeps its own width from
        // the horizontal group.
        painelNovidadesBackground1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {epNovidades1, epNovidades2, epNovidades3, epNovidades4, epNovidades5, epNovidades6, epNovidades7, epNovidades8, epNovidades9, lblTitulo1, lblTitulo10, lblTitulo2, lblTitulo3, lblTitulo4, lblTitulo5, lblTitulo6, lblTitulo7, lblTitulo8, lblTitulo9});

        // Vertically the panel stacks the exercise label, the heading, and then ten title/pane
        // pairs, with the checkbox and close button at the bottom. Titles have a fixed height of
        // 20. Each pane takes its preferred height and may stretch, so the height set in the click
        // handler decides how much room an open entry takes.
        painelNovidadesBackground1Layout.setVerticalGroup(
            painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, painelNovidadesBackground1Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(lblExercicio, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblNovidadesPrograma)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades1, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo2, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades2, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo3, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades3, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo4, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades4, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo5, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades5, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo6, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades6, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo7, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades7, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo8, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades8, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo9, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades9, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTitulo10, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(epNovidades10, javax.swing.GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                .addGap(16, 16, 16)
                .addGroup(painelNovidadesBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(chkNaoMostrar)
                    .addComponent(btnFechar))
                .addContainerGap())
        );
        // Forces all ten title labels to share one height, which together with the fixed 20 above
        // keeps the rows even.
        painelNovidadesBackground1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {lblTitulo1, lblTitulo10, lblTitulo2, lblTitulo3, lblTitulo4, lblTitulo5, lblTitulo6, lblTitulo7, lblTitulo8, lblTitulo9});

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the background panel stays at its preferred width. Vertically it may
        // stretch, starting from its preferred height, with 694 given as the preferred size of its
        // slot.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(painelNovidadesBackground1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(painelNovidadesBackground1, javax.swing.GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
        );
    }

    /**
     * Stores the checkbox state only when the dialog is closed with this button, writing true or
     * false explicitly so that an earlier choice can be undone. The root of the panel must be a
     * JDialog, or the cast throws ClassCastException. The dialog is hidden rather than disposed,
     * so the shared instance can be shown again.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {
		if (this.chkNaoMostrar.isSelected()) {
			ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_IRPF, true);
		} else {
			ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_IRPF, false);			
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Ticking or unticking the box has no immediate effect; btnFecharActionPerformed reads its
     * state when the dialog closes.
     */
    private void chkNaoMostrarActionPerformed(java.awt.event.ActionEvent evt) {
    	// Não mostrar esta tela novamente
    }

	/**
	 * Loads one entry. The title text is used as returned, with no check. The body decides whether
	 * the entry is shown: for example, if "msg_novidades_04" comes back as the string
	 * "msg_novidades_04" or as an empty string, lblTitulo4 is hidden. Its pane also stays hidden
	 * because escondeTextos already ran, so the user cannot open the entry. Otherwise the title is
	 * set, the HTML gets the icon URL, and the link listener is attached.
	 */
	private void lerNovidade(JLabel lblTitulo, JEditorPane epNovidades, String msg_novidades_titulo, String msg_novidades) {
		String txt_msg_novidade_titulo = MensagemUtil.getMensagem(msg_novidades_titulo);
		String html_msg_novidade = MensagemUtil.getMensagem(msg_novidades);

		if (!html_msg_novidade.isEmpty() && !html_msg_novidade.equals(msg_novidades)) {
			lblTitulo.setText(txt_msg_novidade_titulo);
			epNovidades.setText(incluirIcones(html_msg_novidade));
			// Only panes with real content get the listener. Since the constructor calls this
			// method once per entry, each pane has it attached at most once.
			epNovidades.addHyperlinkListener(escutaLinks);
		} else {
			lblTitulo.setVisible(false);
		}
	}
	
	/**
	 * Replaces every "%info%" marker in the HTML with the classpath URL of the 10-pixel info icon,
	 * so markup such as an img tag whose src is "%info%" can load the image. Leading and trailing
	 * whitespace is then trimmed. The pattern contains no regex metacharacters, so replaceAll
	 * matches it literally.
	 */
	private String incluirIcones(String HTML) {
		URL recursoinfo = getClass().getResource("/icones/png10px/info.png");

		HTML = HTML.replaceAll("%info%", recursoinfo.toString());
		return HTML.trim();
	}

	/**
	 * Measures how tall an HTML string is when wrapped at 593 pixels, using a throwaway off-screen
	 * pane. The width is fixed at 593 and the height is set to Short.MAX_VALUE (32767), so the
	 * HTML view wraps only on width. The preferred height then covers every wrapped line. The
	 * method is static, reads no panel state, and builds a new pane on each call.
	 */
	public static int getAlturaDoConteudo(String conteudo) {
		JEditorPane dummyEditorPane = new JEditorPane();
		dummyEditorPane.setSize(593, Short.MAX_VALUE);
		dummyEditorPane.setContentType("text/html");
		dummyEditorPane.setText(conteudo);
		return dummyEditorPane.getPreferredSize().height;
	}
	
    private javax.swing.JButton btnFechar;
    private javax.swing.JCheckBox chkNaoMostrar;
    /**
     * Ten HTML panes, one per entry, indexed 1 to 10 in step with lblTitulo1 to lblTitulo10. They
     * are hidden except for the one the user has opened.
     */
    private javax.swing.JEditorPane epNovidades1;
    private javax.swing.JEditorPane epNovidades10;
    private javax.swing.JEditorPane epNovidades2;
    private javax.swing.JEditorPane epNovidades3;
    private javax.swing.JEditorPane epNovidades4;
    private javax.swing.JEditorPane epNovidades5;
    private javax.swing.JEditorPane epNovidades6;
    private javax.swing.JEditorPane epNovidades7;
    private javax.swing.JEditorPane epNovidades8;
    private javax.swing.JEditorPane epNovidades9;
    private javax.swing.JLabel lblExercicio;
    private javax.swing.JLabel lblNovidadesPrograma;
    /**
     * Clickable titles for the ten entries. A title is hidden when its entry has no body text.
     */
    private javax.swing.JLabel lblTitulo1;
    private javax.swing.JLabel lblTitulo10;
    private javax.swing.JLabel lblTitulo2;
    private javax.swing.JLabel lblTitulo3;
    private javax.swing.JLabel lblTitulo4;
    private javax.swing.JLabel lblTitulo5;
    private javax.swing.JLabel lblTitulo6;
    private javax.swing.JLabel lblTitulo7;
    private javax.swing.JLabel lblTitulo8;
    private javax.swing.JLabel lblTitulo9;
    /**
     * Container holding every other widget of this panel; its own painting comes from
     * PainelNovidadesBackground.
     */
    private PainelNovidadesBackground painelNovidadesBackground1;
}
