/*
 * Shows one exempt or exclusively taxed income item as a read-only panel: a description line, then
 * a row with the amount, 13th salary and official pension contribution. The constructor stores the
 * item and the income type, builds the components, hides the bottom separator for the last item
 * and then fills the labels. Under income type 1, code 1 shows the 13th salary label and code 2
 * shows both extra labels. Any other case hides both and folds the 13th salary into the displayed
 * amount.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemRendIsentoOuTributacaoExclusiva;
import serpro.ppgd.negocio.Valor;


public class PainelItemRendIsentosOuTributacaoExclusiva extends JPanel {

	private static final long serialVersionUID = 1L;

	private ItemRendIsentoOuTributacaoExclusiva rendIsentosOuTributacaoExclusiva;
	
	/**
	 * Income type chosen by the caller. It picks the description through getDescricaoPorCodigo and
	 * gates the two special cases below.
	 */
	private int tipoRendimento;
	
	public PainelItemRendIsentosOuTributacaoExclusiva(ItemRendIsentoOuTributacaoExclusiva cont, int tipoRendimento, boolean ultimo) {
		
		this.rendIsentosOuTributacaoExclusiva = cont;
		this.tipoRendimento = tipoRendimento;
		
		initComponents();
		
		lblSeparador.setVisible(!ultimo);
		
		preencherCampos();
	}

	private void preencherCampos() {
		
		// tipo 1: rendimentos isentos; código 2: moléstia grave, código 1: pensão alimentícia
		boolean tipoMolestia = (1 == tipoRendimento && rendIsentosOuTributacaoExclusiva.getCodigo().naoFormatado().equals(String.valueOf(2)));
		// Both flags compare the unformatted code as a string, so they can be true only for type 1
		// with code "1" or "2". Any other type or code leaves both false.
		boolean tipoPensao = (1 == tipoRendimento && rendIsentosOuTributacaoExclusiva.getCodigo().naoFormatado().equals(String.valueOf(1)));
		
		lblDescricao.setText("<html><b>Descrição do Rendimento:</b> " + rendIsentosOuTributacaoExclusiva.getDescricaoPorCodigo(tipoRendimento) + "</html>");
		
		int codigo = 0;
		try {
			codigo = Integer.parseInt(rendIsentosOuTributacaoExclusiva.getCodigo().naoFormatado());
		} catch (Exception e) {
		}
		Valor rendimento = rendIsentosOuTributacaoExclusiva.getValor();
		
		// In the general case the displayed amount is value plus 13th salary; for example 1.000,00
		// and 200,00 display 1.200,00. In the two special cases the value is shown alone and the
		// 13th salary gets its own label.
		if (!tipoMolestia && !tipoPensao) {
			rendimento = rendIsentosOuTributacaoExclusiva.getValor().add(rendIsentosOuTributacaoExclusiva.getDecimoTerceiro());
		}
		
		lblValor.setText("<html><b>Rendimento:</b> R$ " + rendimento.formatado() + "</html>");
		
		lbl13Salario.setText("<html><b>13º salário:</b> R$ " + rendIsentosOuTributacaoExclusiva.getDecimoTerceiro().formatado() + "</html>");
		lblPrevidenciaOficial.setText("<html><b>Contribuição Previdenciária Oficial:</b> R$ " + rendIsentosOuTributacaoExclusiva.getPrevidenciaOficial().formatado() + "</html>");
	
		// The 13th salary label appears in both special cases, and the pension contribution label
		// only in the serious-illness case. The texts for both are still set above whatever their
		// visibility.
		lbl13Salario.setVisible(tipoMolestia || tipoPensao);
		lblPrevidenciaOficial.setVisible(tipoMolestia);
	}

	/**
	 * Builds the labels with placeholder texts that preencherCampos overwrites, plus the same
	 * grey-rule separator, inside a GroupLayout.
	 */
	private void initComponents() {

		lblDescricao = new javax.swing.JLabel();
		lblValor = new javax.swing.JLabel();
		lblSeparador = new javax.swing.JLabel();
		lbl13Salario = new javax.swing.JLabel();
		lblPrevidenciaOficial = new javax.swing.JLabel();

		setBackground(new java.awt.Color(255, 255, 255));

		lblDescricao.setFont(FontesUtil.FONTE_NORMAL);
		lblDescricao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblDescricao.setText("<html><b>Descrição do Rendimento:");
		lblDescricao.setVerticalAlignment(SwingConstants.TOP);
		lblDescricao.setAlignmentY(Component.TOP_ALIGNMENT);
		
		lblValor.setFont(FontesUtil.FONTE_NORMAL);
		lblValor.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValor.setText("<html><b>Rendimento:</b>&nbsp;99.999.999.999,99");
		lblValor.setAlignmentY(Component.TOP_ALIGNMENT);
		
		lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
		lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblSeparador.setText("                  ");
		// The blank text with a 2-pixel top border draws a horizontal divider. The horizontal
		// group stretches it to full width.
		lblSeparador.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 0, 0, new java.awt.Color(189, 189, 189)));

		lbl13Salario.setFont(FontesUtil.FONTE_NORMAL);
		lbl13Salario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lbl13Salario.setText("<html><b>13º salário:</b>&nbsp;99.999.999.999,99");
		lbl13Salario.setAlignmentY(Component.TOP_ALIGNMENT);
		
		lblPrevidenciaOficial.setFont(FontesUtil.FONTE_NORMAL);
		lblPrevidenciaOficial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblPrevidenciaOficial.setText("<html><b>Contribuição Previdenciária Oficial:</b>&nbsp;99.999.999.999,99");
		lblPrevidenciaOficial.setAlignmentY(Component.TOP_ALIGNMENT);
		
		// The description line is 629 pixels wide, with a gap of up to 145 after it, above the
		// amounts row of 188, 177 and 309. The vertical gap before the separator is at least 20
		// pixels and can grow, so the separator stays at the bottom.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addComponent(lblSeparador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lbl13Salario, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lblPrevidenciaOficial, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
					.addGroup(layout.createSequentialGroup()
						.addComponent(lblDescricao, GroupLayout.PREFERRED_SIZE, 629, GroupLayout.PREFERRED_SIZE)
						.addGap(0, 145, Short.MAX_VALUE))))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(lblDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(lbl13Salario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
					.addComponent(lblPrevidenciaOficial, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(lblSeparador))
		);
	}

	private javax.swing.JLabel lbl13Salario;
	private javax.swing.JLabel lblDescricao;
	private javax.swing.JLabel lblPrevidenciaOficial;
	private javax.swing.JLabel lblSeparador;
	private javax.swing.JLabel lblValor;

}
