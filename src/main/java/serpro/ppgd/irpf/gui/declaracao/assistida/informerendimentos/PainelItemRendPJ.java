/*
 * Shows one income item from a legal entity as a white Swing panel of read-only labels, with an
 * optional rule underneath so several panels can be stacked. The constructor stores the item and
 * calls initComponents to create the labels and their GroupLayout. It then shows or hides the
 * separator and calls preencherCampos, which replaces each placeholder caption with the caption
 * plus the item's value. The item and the label fields are shared state, and the labels must exist
 * before they are filled.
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
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemRendPJ;

/**
 * Painel de rendimentos de PJ
 *
 */
public class PainelItemRendPJ extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Item whose values fill the labels. Nothing in this class reads it again after
	 * preencherCampos runs in the constructor.
	 */
	private ItemRendPJ rendPJ;
	private JLabel lbl13Salario;
	private JLabel lblContribuicaoPrevidenciariaOficial;
	private JLabel lblIRRF13Salario;
	private JLabel lblImpostoRetidoFonte;
	/**
	 * Blank label whose only visible part is a grey top border. It acts as a horizontal rule below
	 * this panel.
	 */
	private JLabel lblSeparador;
	private JLabel lblvalorTotalRendimentos;

	
	public PainelItemRendPJ(final ItemRendPJ rendPJ, final boolean ultimo) {
		super();
		
		this.rendPJ = rendPJ;
		
		// Must come first: it creates the labels that the next two lines use, so reversing the
		// order would throw NullPointerException.
		initComponents();
		// With ultimo true the rule is hidden, so in a stacked list only the gaps between panels
		// get a line and the bottom panel has none.
		lblSeparador.setVisible(!ultimo);
		preencherCampos();
	}
		
	/**
	 * Atualiza os campos da tela com os dados do rendimento
	 */
	private void preencherCampos() {
		// Each text is a bold caption, then "R$ " and the value's formatado() text, wrapped in
		// html so JLabel renders the bold tag.
		lblvalorTotalRendimentos.setText("<html><b>Total dos Rendimentos (inclusive f\u00E9rias):</b> R$ " + rendPJ.getRendRecebidoPJ().formatado() + "</html>");		
		lblContribuicaoPrevidenciariaOficial.setText("<html><b>Contribui\u00E7\u00E3o Previdenci\u00E1ria Oficial:</b> R$ " + rendPJ.getContribuicaoPrevOficial().formatado() + "</html>");
		lblImpostoRetidoFonte.setText("<html><b>Imposto sobre a Renda Retido na Fonte (valor Total):</b> R$ " + rendPJ.getImpostoRetidoFonte().formatado() + "</html>");
		lbl13Salario.setText("<html><b>13\u00BA Sal\u00E1rio:</b> R$ " + rendPJ.getDecimoTerceiro().formatado() + "</html>");		
		lblIRRF13Salario.setText("<html><b>IRRF sobre o 13\u00BA Sal\u00E1rio:</b> R$ " + rendPJ.getIrrfDecimoTerceiro());		
	}
			
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		lblvalorTotalRendimentos = new JLabel();
		lblContribuicaoPrevidenciariaOficial = new JLabel();
		lblImpostoRetidoFonte = new JLabel();
		lbl13Salario = new JLabel();
		lblSeparador = new JLabel();
		lblIRRF13Salario = new JLabel();

		// Pure white (RGB 255, 255, 255).
		setBackground(new Color(255, 255, 255));

		lblvalorTotalRendimentos.setFont(FontesUtil.FONTE_NORMAL);
		lblvalorTotalRendimentos.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Placeholder caption only; preencherCampos overwrites it during construction.
		lblvalorTotalRendimentos.setText("<html><b>Total dos Rendimentos (inclusive f\u00E9rias):");
		lblvalorTotalRendimentos.setAlignmentY(0.0F);

		lblContribuicaoPrevidenciariaOficial.setFont(FontesUtil.FONTE_NORMAL);
		lblContribuicaoPrevidenciariaOficial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblContribuicaoPrevidenciariaOficial.setText("<html><b>Contribui\u00E7\u00E3o Previdenci\u00E1ria Oficial:");
		lblContribuicaoPrevidenciariaOficial.setAlignmentY(0.0F);
		
		lblImpostoRetidoFonte.setFont(FontesUtil.FONTE_NORMAL);
		lblImpostoRetidoFonte.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblImpostoRetidoFonte.setText("<html><b>Imposto sobre a Renda Retido na Fonte (valor Total):");
		lblImpostoRetidoFonte.setAlignmentY(0.0F);
	
		lbl13Salario.setFont(FontesUtil.FONTE_NORMAL);
		lbl13Salario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lbl13Salario.setText("<html><b>13\u00BA Sal\u00E1rio:");
		lbl13Salario.setAlignmentY(0.0F);
		
		lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
		lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Spaces give the label a line of text, so it takes up height in the layout and the border
		// has a row to sit on.
		lblSeparador.setText("                  ");
        // Matte border widths are top 2, left 0, bottom 0, right 0, which draws a 2-pixel light
        // grey line across the label's top edge only.
        lblSeparador.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(189, 189, 189)));
				
		lblIRRF13Salario.setFont(FontesUtil.FONTE_NORMAL);
		lblIRRF13Salario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblIRRF13Salario.setText("<html><b>IRRF sobre o 13\u00BA Sal\u00E1rio:");
		lblIRRF13Salario.setAlignmentY(0.0F);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The separator spans the full width. The labels start after a container gap in two
		// columns: total and withheld tax on the left, contribution and 13th salary on the right.
		// The 13th-salary IRRF label sits below both columns and can stretch across them
		// (preferred 878).
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(lblSeparador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIRRF13Salario, GroupLayout.DEFAULT_SIZE, 878, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addComponent(lblImpostoRetidoFonte)
								.addComponent(lblvalorTotalRendimentos))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblContribuicaoPrevidenciariaOficial, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
								.addComponent(lbl13Salario))))
						)
			);
		
		// Three rows stacked with related gaps, each fixed at 16 pixels. Labels in the same row
		// align on their baseline. A 9-pixel gap separates the last row from the separator.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblvalorTotalRendimentos, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblContribuicaoPrevidenciariaOficial,GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblImpostoRetidoFonte, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
						.addComponent(lbl13Salario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblIRRF13Salario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addGap(9, 9, 9)
					.addComponent(lblSeparador))
			);
		
	}

	
}
