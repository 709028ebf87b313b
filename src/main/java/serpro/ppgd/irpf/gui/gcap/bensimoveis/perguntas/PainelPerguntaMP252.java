/*
 * Builds a white Swing panel with two questions about the sale of an immovable property. The first
 * is a four-line question on reapplying the sale proceeds within 180 days, followed by an answer
 * field and an amount field. Below it sits a sub-panel asking whether the exemption covers more
 * than one property, with its own answer field and a date field for the first sale. The
 * constructor runs initComponents, which creates every component, sets texts, builds one
 * GroupLayout per inner panel and then lays out the whole panel. Getters hand the input fields and
 * the sub-panel to other code; this class adds no listeners or validation of its own.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.perguntas;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.componente.JCustomPanel;
import serpro.ppgd.irpf.gui.componente.JEditLabel;
import serpro.ppgd.irpf.gui.gcap.GCAPLabelInfo;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Painel que contém o bloco de perguntas na Aba Bens Imoveis
 */
public class PainelPerguntaMP252 extends JCustomPanel {

	/**
	 * Needed because JPanel is Serializable; a fixed value keeps the serialized form stable across
	 * recompiles.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Date of the first sale, placed under its caption inside panelDataAlienacaoAnterior.
	 */
	private JEditData edtDataAlienacaoAnterior;
	/**
	 * Answer field for the more-than-one-property question; it sits between the two captions and
	 * the date sub-panel.
	 */
	private JEditAlfa edtFlagPerguntaMP252Anterior;
	/**
	 * Answer field for the reapplication question; the constructor gives it a white background
	 * after creation.
	 */
	private JEditAlfa edtFlagValorReaplicadoMP252;
	/**
	 * Amount field shown in panelValorReaplicadoMP252 under the caption held in
	 * labelValorReaplicacaoMP253.
	 */
	private JEditValor edtValorReaplicacaoMP252;
	/**
	 * Info label whose text is read by key from MensagemUtil during initComponents.
	 */
	private GCAPLabelInfo infoDataPrimeiraAlienacao;
	private JEditLabel labelOutroImovel180Dias;
	private JEditLabel labelOutroImovel180Dias1;
	/**
	 * Labels 252, 254, 255 and 256 each hold one line of the same question and are stacked with
	 * zero gaps, so rewording means re-splitting the text across them; 253 is instead the caption
	 * of the amount field.
	 */
	private JEditLabel labelValorReaplicacaoMP252;
	private JEditLabel labelValorReaplicacaoMP253;
	private JEditLabel labelValorReaplicacaoMP254;
	private JEditLabel labelValorReaplicacaoMP255;
	private JEditLabel labelValorReaplicacaoMP256;
	private JLabel lblDataAlienacao;
	private JPanel panelDataAlienacaoAnterior;
	/**
	 * Container for the multi-property question, its answer field and the date sub-panel; exposed
	 * whole through a getter.
	 */
	private JPanel panelPerguntaAlienacaoAnterior;
	private JPanel panelValorReaplicadoMP252;

	/**
	 * Creates new form PainelPerguntaMP252.
	 */
	public PainelPerguntaMP252() {

		// Must run first: every field is null until initComponents creates it, so the call below
		// would throw a NullPointerException if the order were swapped.
		initComponents();

		// Applied after initComponents, so this white background is what the answer field ends up
		// with.
		edtFlagValorReaplicadoMP252.setBackground(Color.WHITE);

	}

	public JEditAlfa getEdtFlagValorReaplicadoMP252() {
		return edtFlagValorReaplicadoMP252;
	}

	public JEditValor getEdtValorReaplicacaoMP252() {
		return edtValorReaplicacaoMP252;
	}

	public JEditAlfa getEdtFlagPerguntaMP252Anterior() {
		return edtFlagPerguntaMP252Anterior;
	}

	public JEditData getEdtDataAlienacaoAnterior() {
		return edtDataAlienacaoAnterior;
	}

	/**
	 * Returns the container itself, not its children, so a caller gets the question captions,
	 * answer field and date sub-panel in one object.
	 */
	public JPanel getPanelPerguntaAlienacaoAnterior() {
		return panelPerguntaAlienacaoAnterior;
	}

	/**
	 * Metodo init que invoca os componentes da GUI.
	 */
	private void initComponents() {

		// All components are created before any layout code, since the GroupLayout calls further
		// down add these references to their groups.
		panelValorReaplicadoMP252 = new JPanel();
		edtValorReaplicacaoMP252 = new JEditValor();
		labelValorReaplicacaoMP253 = new JEditLabel();
		edtFlagValorReaplicadoMP252 = new JEditAlfa();
		labelValorReaplicacaoMP252 = new JEditLabel();
		labelValorReaplicacaoMP254 = new JEditLabel();
		labelValorReaplicacaoMP255 = new JEditLabel();
		labelValorReaplicacaoMP256 = new JEditLabel();
		panelPerguntaAlienacaoAnterior = new JPanel();
		labelOutroImovel180Dias = new JEditLabel();
		labelOutroImovel180Dias1 = new JEditLabel();
		edtFlagPerguntaMP252Anterior = new JEditAlfa();
		panelDataAlienacaoAnterior = new JPanel();
		lblDataAlienacao = new JLabel();
		edtDataAlienacaoAnterior = new JEditData();
		infoDataPrimeiraAlienacao = new GCAPLabelInfo();

		// RGB 255,255,255 is the same white as Color.WHITE used in the constructor.
		setBackground(new java.awt.Color(255, 255, 255));

		// A 1-pixel empty border adds spacing without drawing a line; setOpaque(false) lets the
		// white panel behind show through.
		panelValorReaplicadoMP252.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		panelValorReaplicadoMP252.setOpaque(false);

		labelValorReaplicacaoMP253.setText("Valor da Aplica\u00e7\u00e3o - R$");
		// Hands the amount field to the caption as its associated field, pairing the two
		// components.
		labelValorReaplicacaoMP253.setCampoAssociado(edtValorReaplicacaoMP252);

		GroupLayout panelValorReaplicadoMP252Layout = new GroupLayout(panelValorReaplicadoMP252);
		panelValorReaplicadoMP252.setLayout(panelValorReaplicadoMP252Layout);
		// One left-aligned column: caption fixed at 237 px, amount field at 126 px; the trailing
		// container gap can stretch, so extra width goes to the right rather than to the
		// components.
		panelValorReaplicadoMP252Layout.setHorizontalGroup(
			panelValorReaplicadoMP252Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelValorReaplicadoMP252Layout.createSequentialGroup()
				.addGroup(panelValorReaplicadoMP252Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(labelValorReaplicacaoMP253, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
					.addComponent(edtValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Caption above field with a related gap; both keep their preferred heights.
		panelValorReaplicadoMP252Layout.setVerticalGroup(
			panelValorReaplicadoMP252Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelValorReaplicadoMP252Layout.createSequentialGroup()
				.addComponent(labelValorReaplicacaoMP253, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(edtValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		// Screen readers announce the amount field by this name; the description is set to an
		// empty string.
		edtValorReaplicacaoMP252.getAccessibleContext().setAccessibleName("Valor da Aplica\u00e7\u00e3o");
		edtValorReaplicacaoMP252.getAccessibleContext().setAccessibleDescription("");

		labelValorReaplicacaoMP252.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		// First of the four lines of the reapplication question; the accessible name at the end of
		// this method holds the question as a separate single string, so text changes are not
		// shared between them.
		labelValorReaplicacaoMP252.setText("O produto da aliena\u00e7\u00e3o foi ou ser\u00e1 aplicado na aquisi\u00e7\u00e3o ou na quita\u00e7\u00e3o de presta\u00e7\u00f5es de im\u00f3vel");

		labelValorReaplicacaoMP254.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		labelValorReaplicacaoMP254.setText("residencial no Brasil no prazo de cento e oitenta dias, em conformidade com o art. 39 da Lei n\u00ba");

		labelValorReaplicacaoMP255.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		labelValorReaplicacaoMP255.setText("11.196, de 2005? (Caso tenha usado a isen\u00e7\u00e3o desta Lei nos \u00faltimos cinco anos ou n\u00e3o deseje");

		labelValorReaplicacaoMP256.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		labelValorReaplicacaoMP256.setText("utiliz\u00e1-la, responda N\u00c3O)");

		// The sub-panel draws no border.
		panelPerguntaAlienacaoAnterior.setBorder(null);

		labelOutroImovel180Dias.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		labelOutroImovel180Dias.setText("A isen\u00e7\u00e3o est\u00e1 sendo utilizada na venda de mais de um im\u00f3vel?");

		labelOutroImovel180Dias1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		labelOutroImovel180Dias1.setText("As aliena\u00e7\u00f5es devem ocorrer no per\u00edodo de 180 dias contados da primeira opera\u00e7\u00e3o.");

		panelDataAlienacaoAnterior.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		panelDataAlienacaoAnterior.setOpaque(false);

		// JLabel renders text starting with <html> as HTML, which is what lets a red asterisk
		// follow the caption.
		lblDataAlienacao.setText("<html>Data da primeira aliena\u00e7\u00e3o <font color=red>*</font></html>");

		// The message is fetched once, at construction; later changes in MensagemUtil do not reach
		// this label.
		infoDataPrimeiraAlienacao.setMensagem(MensagemUtil.getMensagem("infoDataPrimeiraAlienacao"));

		GroupLayout panelDataAlienacaoAnteriorLayout = new GroupLayout(panelDataAlienacaoAnterior);
		panelDataAlienacaoAnterior.setLayout(panelDataAlienacaoAnteriorLayout);
		// Date field at 141 px, with caption and info label side by side above it; the trailing
		// gap is 0 minimum, 35 preferred and can grow, taking any extra width.
		panelDataAlienacaoAnteriorLayout.setHorizontalGroup(
			panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelDataAlienacaoAnteriorLayout.createSequentialGroup()
				.addGroup(panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(edtDataAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
					.addGroup(panelDataAlienacaoAnteriorLayout.createSequentialGroup()
						.addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(infoDataPrimeiraAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addGap(0, 35, Short.MAX_VALUE))
		);
		// The group is aligned to the trailing edge with a flexible gap on top, so extra height
		// goes above the caption and the date field stays at the bottom; caption and info label
		// line up on their bottom edges.
		panelDataAlienacaoAnteriorLayout.setVerticalGroup(
			panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, panelDataAlienacaoAnteriorLayout.createSequentialGroup()
				.addGap(0, 0, Short.MAX_VALUE)
				.addGroup(panelDataAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(infoDataPrimeiraAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(edtDataAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		GroupLayout panelPerguntaAlienacaoAnteriorLayout = new GroupLayout(panelPerguntaAlienacaoAnterior);
		panelPerguntaAlienacaoAnterior.setLayout(panelPerguntaAlienacaoAnteriorLayout);
		// Answer field and date sub-panel share a left edge, with a gap absorbing extra width; the
		// first caption is followed by a container gap, while the second caption spans the full
		// width.
		panelPerguntaAlienacaoAnteriorLayout.setHorizontalGroup(
			panelPerguntaAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelPerguntaAlienacaoAnteriorLayout.createSequentialGroup()
				.addGroup(panelPerguntaAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(edtFlagPerguntaMP252Anterior, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(panelDataAlienacaoAnterior, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(0, 0, Short.MAX_VALUE))
			.addGroup(panelPerguntaAlienacaoAnteriorLayout.createSequentialGroup()
				.addComponent(labelOutroImovel180Dias, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
			.addComponent(labelOutroImovel180Dias1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// The two captions are stacked with no gap, unrelated gaps set off the answer field and
		// date sub-panel, and the trailing flexible gap keeps the content at the top when the
		// panel grows.
		panelPerguntaAlienacaoAnteriorLayout.setVerticalGroup(
			panelPerguntaAlienacaoAnteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelPerguntaAlienacaoAnteriorLayout.createSequentialGroup()
				.addComponent(labelOutroImovel180Dias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(labelOutroImovel180Dias1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(edtFlagPerguntaMP252Anterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(panelDataAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, Short.MAX_VALUE))
		);

		// The outer layout ties together the question labels, the answer field, and both
		// sub-panels on this panel.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Each question line stretches to the full width, with 718 px as the first line's
		// preferred width, which sets the panel's preferred width; the amount sub-panel is fixed
		// at 170 px next to the answer field, and the multi-property sub-panel stretches across.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(labelValorReaplicacaoMP252, GroupLayout.DEFAULT_SIZE, 718, Short.MAX_VALUE)
			.addComponent(labelValorReaplicacaoMP254, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(labelValorReaplicacaoMP255, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(labelValorReaplicacaoMP256, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(panelValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
					.addComponent(edtFlagValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addComponent(panelPerguntaAlienacaoAnterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// Top to bottom: the four question lines with zero gaps, the answer field, the amount
		// sub-panel, then the multi-property sub-panel, which has maximum size Short.MAX_VALUE and
		// so takes any remaining height.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(labelValorReaplicacaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(labelValorReaplicacaoMP254, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(labelValorReaplicacaoMP255, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(labelValorReaplicacaoMP256, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(edtFlagValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(panelValorReaplicadoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(panelPerguntaAlienacaoAnterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Gives screen readers the whole question as one name, since the visible text is split
		// across four separate labels.
		edtFlagValorReaplicadoMP252.getAccessibleContext().setAccessibleName("O produto da aliena\u00e7\u00e3o foi ou ser\u00e1 aplicado na aquisi\u00e7\u00e3o de im\u00f3vel residencial no Brasil no prazo de cento e oitenta dias, em conformidade com o art. 39 da Lei n\u00ba 11.196, de 2005? (Caso tenha usado a isen\u00e7\u00e3o desta Lei nos \u00faltimos cinco anos ou n\u00e3o deseje utiliz\u00e1-la, responda N\u00c3O)");
	}

}
