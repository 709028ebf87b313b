/*
 * Shows one legal-entity income item with suspended enforceability as a white panel. It has a
 * single row, taxable income next to the judicial tax deposit, above an optional grey rule. The
 * constructor stores the item and calls initComponents to build the labels and layout. It then
 * hides the rule for the last item and calls preencherCampos to put the item's values into the
 * labels.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemRendPJComExigibilidade;

/**
 * Painel de rendimentos de PJ
 * 
 */
public class PainelItemRendPJExigibilidadeSuspensa extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Item whose values are read once, in preencherCampos, during construction.
	 */
	private ItemRendPJComExigibilidade rendPJExigibilidadeSuspensa;

	/**
	 * Despite its name, this label shows the judicial deposit value.
	 */
	private JLabel lblContribuicaoPrevidenciariaOficial;
	private JLabel lblSeparador;
	/**
	 * Despite its name, this label shows the taxable income under suspended enforceability.
	 */
	private JLabel lblvalorTotalRendimentos;

	public PainelItemRendPJExigibilidadeSuspensa(final ItemRendPJComExigibilidade rendPJExigibilidadeSuspensa, final boolean ultimo) {
		super();

		this.rendPJExigibilidadeSuspensa = rendPJExigibilidadeSuspensa;

		// Creates the labels, so it has to run before the separator and the texts are touched.
		initComponents();
		// Hidden when ultimo is true, so only panels that have another panel below them draw the
		// rule.
		lblSeparador.setVisible(!ultimo);
		preencherCampos();
	}

	/**
	 * Atualiza os campos da tela com os dados do rendimento
	 */
	private void preencherCampos() {
		// Builds each text as a bold caption followed by "R$ " and formatado(). This replaces the
		// placeholder set in initComponents.
		lblvalorTotalRendimentos.setText("<html><b>Rendimentos tribut\u00E1veis:</b> R$ " + rendPJExigibilidadeSuspensa.getRendExigSuspensa().formatado() + "</html>");
		lblContribuicaoPrevidenciariaOficial.setText("<html><b>Dep\u00F3sitos judiciais do imposto:</b> R$ " + rendPJExigibilidadeSuspensa.getDepositoJudicial().formatado() + "</html>");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		lblvalorTotalRendimentos = new JLabel();
		lblContribuicaoPrevidenciariaOficial = new JLabel();
		lblSeparador = new JLabel();

		setBackground(new Color(255, 255, 255));

		lblvalorTotalRendimentos.setFont(FontesUtil.FONTE_NORMAL);
		lblvalorTotalRendimentos.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblvalorTotalRendimentos.setText("<html><b>Rendimentos tribut\u00E1veis:");
		lblvalorTotalRendimentos.setAlignmentY(0.0F);

		lblContribuicaoPrevidenciariaOficial.setFont(FontesUtil.FONTE_NORMAL);
		lblContribuicaoPrevidenciariaOficial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblContribuicaoPrevidenciariaOficial.setText("<html><b>Dep\u00F3sitos judiciais do imposto:");
		lblContribuicaoPrevidenciariaOficial.setAlignmentY(0.0F);

		lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
		lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Spaces give the label a line of height, so the border has room to draw.
		lblSeparador.setText("                  ");
		lblSeparador.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(189, 189, 189)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// One horizontal row. The income label is fixed at 340 pixels, followed by an unrelated
		// gap. The deposit label starts at 308 pixels and grows with the panel. The separator
		// spans the full width.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
				.addComponent(lblvalorTotalRendimentos, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(lblContribuicaoPrevidenciariaOficial, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)).addComponent(lblSeparador, GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// The label row is fixed at 16 pixels and aligned on baseline. An 18-pixel gap separates
		// it from the separator.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(lblvalorTotalRendimentos, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblContribuicaoPrevidenciariaOficial, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)
				.addComponent(lblSeparador)));

	}

}
