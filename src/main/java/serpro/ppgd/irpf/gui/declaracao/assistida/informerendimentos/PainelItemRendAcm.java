/*
 * Shows one accumulated-income item as a read-only white panel of HTML labels, with a titled box
 * below holding one sub-panel per alimony entry. The constructor stores the item, builds every
 * component in initComponents, applies the visibility rules and then calls preencherCampos to put
 * the item's values into the labels. initComponents must run first, because every label and inner
 * panel field is null until it does. The item and the fields hold the state that these methods
 * share.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemPensaoAlimenticiaRendAcm;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemRendAcm;


public class PainelItemRendAcm extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Item being displayed, set once by the constructor and read by preencherCampos for every
	 * label value and the alimony list.
	 */
	private ItemRendAcm rendAcm;
	
	/**
	 * Flag kept for callers; in this class it is only read and written through the accessors at
	 * the bottom.
	 */
	private boolean rendAcmOpened;
	
	public PainelItemRendAcm(ItemRendAcm item, String ordem, boolean ultimo) {
		
		this.rendAcm = item;
		
		initComponents();
		
		// The separator at the bottom is a divider between stacked items, so it is hidden when the
		// caller marks this panel as the last one.
		lblSeparador.setVisible(!ultimo);
		
		
		// With zero alimony entries the whole titled box is hidden; preencherCampos then adds no
		// children, because its loop runs zero times over the same list.
		panelPrincipalPensaoAlimenticia.setVisible(rendAcm.getPensaoAlimenticiaQuadroAuxiliar().itens().size() > 0);
		
		preencherCampos();
	}

	/**
	 * Replaces the bold-caption placeholders set in initComponents with caption plus formatted
	 * value, then adds one child panel per alimony entry to the vertical box inside the titled
	 * panel.
	 */
	private void preencherCampos() {
		
		lblRendimentosRecebidos.setText("<html><b>Rendimentos Recebidos:</b> R$ " + rendAcm.getRendRecebidos().formatado() + "</html>");
		lblContribuicaoPrevidenciariaOficial.setText("<html><b>Contribuição Previdenciária Oficial:</b> R$ " + rendAcm.getContribuicaoPrevOficial().formatado() + "</html>");
		lblImpostoRetidoFonte.setText("<html><b>Imposto sobre a Renda Retido na Fonte:</b> R$ " + rendAcm.getImpostoRetidoFonte().formatado() + "</html>");
		// Unlike the other labels, the month uses getConteudoAtual(1) rather than formatado(),
		// with no currency prefix.
		lblMesRecebimento.setText("<html><b>Mês do Recebimento:</b> " + rendAcm.getMesRecebimento().getConteudoAtual(1) + "</html>");
		lblNumeroMeses.setText("<html><b>Nº de Meses:</b> " + rendAcm.getNumMeses().formatado() + "</html>");
		lblDespesaAcaoJudicial.setText("<html><b>Despesa com ação judicial:</b> R$" + rendAcm.getDespesaJudicial().formatado() + "</html>");
		lblValRRAMolestiaGrave.setText("<html><b>Valor RRA moléstia grave:</b> R$" + rendAcm.getValorRRAMolestiaGrave().formatado() + "</html>");
		
		// The entry count is taken up front so the loop can tell which iteration is the final one.
		int qtdePensoes = rendAcm.getPensaoAlimenticiaQuadroAuxiliar().itens().size();
		int contador = 0;
		
		Iterator<ItemPensaoAlimenticiaRendAcm> itPensoesAlimenticias = rendAcm.getPensaoAlimenticiaQuadroAuxiliar().itens().iterator();
		// contador runs from 1 to qtdePensoes, so only the final entry gets true; with 3 entries
		// the flags passed are false, false, true.
		while( itPensoesAlimenticias.hasNext() ) {
			contador++;
			
			PainelItemPensaoAlimenticiaRendAcm painelPensaoRendAcm = new PainelItemPensaoAlimenticiaRendAcm(itPensoesAlimenticias.next(), contador == qtdePensoes);
			// Children are appended in iteration order and, under the Y_AXIS BoxLayout set in
			// initComponents, stack top to bottom in that order.
			panelInternoRendAcm.add(painelPensaoRendAcm);
		}
	}

	/**
	 * Creates and styles all components and builds the GroupLayouts. Label texts here are
	 * caption-only placeholders that preencherCampos overwrites.
	 */
	private void initComponents() {

		lblRendimentosRecebidos = new JLabel();
		lblImpostoRetidoFonte = new JLabel();
		lblContribuicaoPrevidenciariaOficial = new JLabel();
		lblMesRecebimento = new JLabel();
		lblNumeroMeses = new JLabel();
		lblSeparador = new javax.swing.JLabel();
		panelPrincipalPensaoAlimenticia = new javax.swing.JPanel();
		panelInternoRendAcm = new javax.swing.JPanel();
		lblDespesaAcaoJudicial = new JLabel();
		lblValRRAMolestiaGrave = new JLabel();

		setBackground(new java.awt.Color(255, 255, 255));

		lblRendimentosRecebidos.setFont(FontesUtil.FONTE_NORMAL);
		lblRendimentosRecebidos.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblRendimentosRecebidos.setText("<html><b>Rendimentos Recebidos:");
		lblRendimentosRecebidos.setAlignmentY(Component.TOP_ALIGNMENT);

		lblImpostoRetidoFonte.setFont(FontesUtil.FONTE_NORMAL);
		lblImpostoRetidoFonte.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblImpostoRetidoFonte.setText("<html><b>Imposto sobre a Renda Retido na Fonte:");
		lblImpostoRetidoFonte.setAlignmentY(Component.TOP_ALIGNMENT);

		lblContribuicaoPrevidenciariaOficial.setFont(FontesUtil.FONTE_NORMAL);
		lblContribuicaoPrevidenciariaOficial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblContribuicaoPrevidenciariaOficial.setText("<html><b>Contribuição Previdenciária Oficial:");
		lblContribuicaoPrevidenciariaOficial.setAlignmentY(Component.TOP_ALIGNMENT);

		lblMesRecebimento.setFont(FontesUtil.FONTE_NORMAL);
		lblMesRecebimento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblMesRecebimento.setText("<html><b>Mês do Recebimento:");
		lblMesRecebimento.setAlignmentY(Component.TOP_ALIGNMENT);

		lblNumeroMeses.setFont(FontesUtil.FONTE_NORMAL);
		lblNumeroMeses.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblNumeroMeses.setText("<html><b>Nº de Meses:");
		lblNumeroMeses.setAlignmentY(Component.TOP_ALIGNMENT);

		lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
		lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// The blank text gives the label some height, and the 2-pixel top matte border makes it
		// draw as a grey horizontal rule. The layout stretches it across the full width.
		lblSeparador.setText("                  ");
		lblSeparador.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 0, 0, new java.awt.Color(189, 189, 189)));

		panelPrincipalPensaoAlimenticia.setBackground(new java.awt.Color(255, 255, 255));
		panelPrincipalPensaoAlimenticia.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pensões Alimentícias", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_MENOR, new java.awt.Color(0, 74, 106)));

		panelInternoRendAcm.setBackground(new java.awt.Color(255, 255, 255));
		// A vertical BoxLayout lets preencherCampos add any number of alimony sub-panels without
		// more layout code.
		panelInternoRendAcm.setLayout(new javax.swing.BoxLayout(panelInternoRendAcm, javax.swing.BoxLayout.Y_AXIS));

		javax.swing.GroupLayout panelPrincipalPensaoAlimenticiaLayout = new javax.swing.GroupLayout(panelPrincipalPensaoAlimenticia);
		panelPrincipalPensaoAlimenticia.setLayout(panelPrincipalPensaoAlimenticiaLayout);
		// The inner panel fills the titled box's width from its minimum up to Short.MAX_VALUE.
		panelPrincipalPensaoAlimenticiaLayout.setHorizontalGroup(
			panelPrincipalPensaoAlimenticiaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(panelInternoRendAcm, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// A flexible gap of 0 to 10 pixels sits above the inner panel, which is held at its
		// preferred height, so the box grows only as the added children require.
		panelPrincipalPensaoAlimenticiaLayout.setVerticalGroup(
			panelPrincipalPensaoAlimenticiaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, panelPrincipalPensaoAlimenticiaLayout.createSequentialGroup()
				.addGap(0, 10, Short.MAX_VALUE)
				.addComponent(panelInternoRendAcm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		lblDespesaAcaoJudicial.setFont(FontesUtil.FONTE_NORMAL);
		lblDespesaAcaoJudicial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblDespesaAcaoJudicial.setText("<html><b>Despesa com ação judicial:");
		lblDespesaAcaoJudicial.setAlignmentY(Component.TOP_ALIGNMENT);

		lblValRRAMolestiaGrave.setFont(FontesUtil.FONTE_NORMAL);
		lblValRRAMolestiaGrave.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValRRAMolestiaGrave.setText("<html><b>Valor RRA moléstia grave:");
		lblValRRAMolestiaGrave.setAlignmentY(Component.TOP_ALIGNMENT);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The separator spans the whole width. Below it, after a container gap, three label rows
		// use fixed preferred widths, for example 268 then 296 for the first row. The alimony box
		// stretches to the right edge, and a trailing 0-to-max gap lets the label rows leave free
		// space.
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(lblSeparador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(lblImpostoRetidoFonte, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lblMesRecebimento, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lblNumeroMeses, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(panelPrincipalPensaoAlimenticia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(layout.createSequentialGroup()
								.addComponent(lblRendimentosRecebidos, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(lblContribuicaoPrevidenciariaOficial, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE))
							.addGroup(layout.createSequentialGroup()
								.addComponent(lblDespesaAcaoJudicial, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(lblValRRAMolestiaGrave, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)))
							.addGap(0, 0, Short.MAX_VALUE))))
		);
		// Three label rows 16 pixels high, aligned on baseline, come in the order
		// received/contribution, withholding/month/months, legal expense/serious-illness value.
		// The alimony box follows at preferred height, then a gap of at least 15 pixels that can
		// grow, so the separator stays at the bottom.
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lblRendimentosRecebidos, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(lblContribuicaoPrevidenciariaOficial, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lblImpostoRetidoFonte, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(lblMesRecebimento, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(lblNumeroMeses, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lblDespesaAcaoJudicial, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(lblValRRAMolestiaGrave, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(panelPrincipalPensaoAlimenticia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
				.addComponent(lblSeparador))
		);
	}

	/**
	 * Component fields, all assigned in initComponents before the constructor touches them.
	 */
	private javax.swing.JLabel lblContribuicaoPrevidenciariaOficial;
	private javax.swing.JLabel lblImpostoRetidoFonte;
	private javax.swing.JLabel lblMesRecebimento;
	private javax.swing.JLabel lblNumeroMeses;
	private javax.swing.JLabel lblRendimentosRecebidos;
	private javax.swing.JLabel lblSeparador;
	private javax.swing.JPanel panelInternoRendAcm;
	private javax.swing.JPanel panelPrincipalPensaoAlimenticia;
	private JLabel lblDespesaAcaoJudicial;
	private JLabel lblValRRAMolestiaGrave;

	/**
	 * Returns the flag last set through setRendAcmOpened; it is false until then.
	 */
	public boolean isRendAcmOpened() {
		return rendAcmOpened;
	}

	public void setRendAcmOpened(boolean rendAcmOpened) {
		this.rendAcmOpened = rendAcmOpened;
	}
}
