package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.componente.JCustomTabbedPane;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Painel base que possui um painel de abas.
 */
public abstract class PainelComAbasAb extends PainelDemonstrativoAb {

	/** Identificacao da classe na serialização. */
	private static final long serialVersionUID = 1L;

	private String[] nomeAbas;


	/** Icone exibido ao default no TabbedPane da ficha. */
	protected ImageIcon imagemTitulo;

	/** Objeto de negocio base do painel */
	private ObjetoNegocio dataSource;

	private JCustomTabbedPane panelAreaPrincipal;

	/**
	 * metodo responsavel por criar e montar as abas na ficha.
	 */
	protected abstract void montarAbas();

	/**
	 * metodo usado para montar abas onde uma abaSuperior abriga subabas
	 *
	 */
	protected void montarAbasComAninhamento(String abaSuperior){
		// metodo implementado apenas nas classes nas quais este
		// tipo de montagem de abas é necessário.
	}

	/**
	 * metodo responsavel pelo tratamento da mudanca de aba
	 *
	 */
	protected abstract void tratarMudancaTabbedPane();

	protected abstract String[] definirNomeAbas();

	/**
	 * metodo responsavel pela configuracao dos observadores
	 *
	 */
	protected abstract void configObservadores();

	/**
	 * Construtor padrao.
	 */
	public PainelComAbasAb() {
		// Every constructor calls initComponents first, because getTabbedPane() returns null until
		// it runs, and the shortcut, listener and tab-building steps all use it. The abstract
		// hooks below run before subclass field initializers, so overrides must not rely on
		// subclass fields.
		super();
		// monta os paineis
		initComponents();
		// Read once here; setNomeAbas later only replaces the field and does not rebuild tabs.
		nomeAbas = definirNomeAbas();
		iniciarComponentes();
		this.montarAbas();

		configObservadores();
		configListeners();
		configuraAtalhoPadraoAbas();

		String helpID = getHelpID();
		if (helpID != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		}
	}

	/**
	 * Construtor utilizado na definição de um modelo particular para a entrada de dados.
	 */
	public PainelComAbasAb(ObjetoNegocio dataSource) {
		super();

		// associa o datasource
		this.dataSource = dataSource;

		// monta os paineis
		initComponents();
		nomeAbas = definirNomeAbas();
		// This constructor calls neither montarAbas nor montarAbasComAninhamento.
		iniciarComponentes();

		configObservadores();
		configListeners();
		configuraAtalhoPadraoAbas();

		String helpID = getHelpID();
		if (helpID != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		}
	}

	/**
	 * Construtor a partir do nome da imagem do titulo.
	 */
	public PainelComAbasAb(String pImagemTitulo) {
		super();
		// monta os paineis
		initComponents();
		nomeAbas = definirNomeAbas();
		iniciarComponentes();

		// Loaded after iniciarComponentes, so only montarAbas and the later steps see the icon;
		// iniciarComponentes still finds it null.
		imagemTitulo = GuiUtil.getImage(pImagemTitulo);

		this.montarAbas();
		configObservadores();
		configListeners();
		configuraAtalhoPadraoAbas();

		String helpID = getHelpID();
		if (helpID != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		}
	}

	public PainelComAbasAb(String pImagemTitulo, String nomeAba) {
		super();
		// monta os paineis
		initComponents();
		nomeAbas = definirNomeAbas();
		iniciarComponentes();

		imagemTitulo = GuiUtil.getImage(pImagemTitulo);

		// The base version of this hook does nothing, so a subclass that does not override it ends
		// up with no tabs.
		this.montarAbasComAninhamento(nomeAba);
		configObservadores();
		configListeners();
		configuraAtalhoPadraoAbas();

		String helpID = getHelpID();
		if (helpID != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		}
	}

	public PainelComAbasAb(String pImagemTitulo, String nomeAba, ObjetoNegocio dataSource) {
		super();

		// associa o datasource
		this.dataSource = dataSource;

		// monta os paineis
		initComponents();
		nomeAbas = definirNomeAbas();
		iniciarComponentes();

		imagemTitulo = GuiUtil.getImage(pImagemTitulo);

		this.montarAbasComAninhamento(nomeAba);
		configObservadores();
		configListeners();
		configuraAtalhoPadraoAbas();

		String helpID = getHelpID();
		if (helpID != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		}
	}

	protected void configuraAtalhoPadraoAbas() {
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Alt+PageUp and Alt+PageDown act while focus is
		// anywhere inside a tab's content. The action names must match the keys put in the action
		// map below.
		getTabbedPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.ALT_DOWN_MASK),"abaAnterior");
		getTabbedPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.ALT_DOWN_MASK),"abaPosterior");
		getTabbedPane().getActionMap().put("abaAnterior", new AbstractAction() {
			/* (non-Javadoc)
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				acionarProximaAba(-1);
			}
		});
		getTabbedPane().getActionMap().put("abaPosterior", new AbstractAction() {
			/* (non-Javadoc)
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				acionarProximaAba(1);
			}
		});
	}

	protected void acionarProximaAba(int deslocamento) {
		// Moves exactly one step and never skips a disabled neighbour. With tab 2 selected and tab
		// 3 disabled, Alt+PageDown does nothing. With no tab selected the index is -1, so -1 + 1 =
		// 0 is accepted only if at least one tab exists.
		int indice = getTabbedPane().getSelectedIndex() + deslocamento;
 		if(indice >= 0 && indice < getTabbedPane().getTabCount() && getTabbedPane().isEnabledAt(indice)) {
			getTabbedPane().setSelectedIndex(indice);
		}
	}

	/**
	 * Retorna o datasouce associado a instância.
	 *
	 */
	public ObjetoNegocio getDataSource() {
		return this.dataSource;
	}

	/**
	 * Metodo responsavel por criar paines e configurar componentes, estes sem conexão com negócio.
	 */
	protected void iniciarComponentes() {
	}

	public ImageIcon getImagemTitulo() {
		return this.imagemTitulo;
	}

	/**
	 *  Verifica se a ficha atual pode ser liberada.
	 *
	 */
	public boolean isPodeSair() {
		// verifica o TabbedPane
		if (getTabbedPane().getSelectedComponent() instanceof PainelDemonstrativoAb) {
			return  ((PainelDemonstrativoAb)getTabbedPane().getSelectedComponent()).isPodeSair();
		}
		return true;
	}

	public void preExibir() {
		Iterator<PainelAbaIf> itAbas = Arrays.asList(getAbas()).iterator();
		while(itAbas.hasNext()) {
			// Tabs that are not PainelDemonstrativoAb get no preExibir call.
			Object o = itAbas.next();
			if (o instanceof PainelDemonstrativoAb) {
				((PainelDemonstrativoAb)o).preExibir();
			}
		}
	}

	public void posExibir() {
		tratarHabilitacaoAbas();
	}

	/**
	 *  Retorna o componente que defini o foco da ficha.
	 *
	 *  @return use defult focus.
	 */
	public JComponent getDefaultFocus() {
		JComponent componente;
		JTabbedPane tabbedPane = getTabbedPane();
		Component painel = tabbedPane.getSelectedComponent();

		// Falls back to the tabbed pane when no tab is selected or the selected tab does not
		// implement PainelDemonstrativoIf.
		if ((painel != null) &&
			  (PainelDemonstrativoIf.class.isAssignableFrom(painel.getClass()))) {
			componente = ( (PainelDemonstrativoIf) painel).getDefaultFocus();
		}
		else {
			// default focus
			componente = tabbedPane;
		}
		return componente;
	}

	/**
	 * Configura os listener associados ao componentes principais da ficha.
	 */
	protected void configListeners() {
		getTabbedPane().addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				//Altera o foco do tabbedpane.
				JComponent component = getDefaultFocus();
				if (component != null) {
					component.requestFocusInWindow();
				}

				tratarMudancaTabbedPane();
			}
		});
	}

	protected void tratarHabilitacaoAbas() {
	}

	public javax.swing.JTabbedPane getTabbedPane() {
		return this.panelAreaPrincipal;
	}

	//Start of GUI Code
	private void initComponents() {
		panelAreaPrincipal = new JCustomTabbedPane();

		this.setBackground(new Color(241,245,249));



		// Layout para o painel principal
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout( layout );
		// Grupo horizontal
		layout.setHorizontalGroup( layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								  .add( layout.createSequentialGroup()
									   .addContainerGap()
										 .add(panelAreaPrincipal, -1, 408, Short.MAX_VALUE)
									   .addContainerGap() )
								 );

		// Grupo vertical
		layout.setVerticalGroup( layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add( org.jdesktop.layout.GroupLayout.TRAILING,
								  layout.createSequentialGroup()
								  .addContainerGap()
								  .add(panelAreaPrincipal, -1, 283, Short.MAX_VALUE)
								  .addContainerGap() )
								 );
		// fim do layout
	}
	//End of GUI Code

	public String[] getNomeAbas() {
		// The array is returned and stored by reference, not copied.
		return this.nomeAbas;
	}

	public void setNomeAbas(String[] nomeAbas) {
		this.nomeAbas = nomeAbas;
	}
}
