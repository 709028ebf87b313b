/*
 * Builds an about panel on a white background: two brand images on top, centred text lines in the
 * middle, and Créditos and OK buttons at the bottom. getInstance creates the panel on its first
 * call and returns that same panel afterwards. The name, exercise and version are therefore read
 * from the application properties only once.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Tela "Sobre": as marcas da Receita Federal e do Serpro, o programa, o exercício e a versão, e o botão que abre os
 * créditos. Uma só instância, obtida por getInstance.
 */
public class PainelSobre extends JPanel {

	private static final long serialVersionUID = 1L;

	private static PainelSobre painelSobre;

	/**
	 * The first call builds the panel; later calls return it unchanged, with the texts read at
	 * that first call.
	 */
	public static PainelSobre getInstance() {
		if (painelSobre == null) {
			painelSobre = new PainelSobre();
		}
		return painelSobre;
	}

	private PainelSobre() {
		super(new BorderLayout(0, 15));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(20, 30, 15, 30));

		JPanel marcas = new JPanel(new FlowLayout(FlowLayout.CENTER, 40, 0));
		// The subpanels are non-opaque so the white background of this panel shows through behind
		// the images, texts and buttons.
		marcas.setOpaque(false);
		marcas.add(new JLabel(GuiUtil.getImage("/imagens/marcaReceita.png")));
		marcas.add(new JLabel(GuiUtil.getImage("/imagens/marcaSerpro.png")));

		// One column, with as many rows as labels added and 4 pixels between them.
		JPanel textos = new JPanel(new GridLayout(0, 1, 0, 4));
		textos.setOpaque(false);
		textos.add(rotulo(AplicacaoPropertiesUtil.getNomeAplicacao(), FontesUtil.FONTE_TITULO_NORMAL));
		textos.add(rotulo("Programa Gerador da Declaração do Imposto sobre a Renda da Pessoa Física", FontesUtil.FONTE_NORMAL));
		// The exercise comes from the application properties, while the base year comes from
		// ConstantesGlobais.
		textos.add(rotulo("Exercício " + AplicacaoPropertiesUtil.getExercicio() + " - Ano-calendário " + ConstantesGlobais.ANO_BASE,
				FontesUtil.FONTE_NORMAL));
		textos.add(rotulo("Versão " + AplicacaoPropertiesUtil.getVersao(), FontesUtil.FONTE_NORMAL));

		JButton btnCreditos = new JButton("Créditos");
		btnCreditos.setMnemonic('C');
		// Opens PainelCreditos in its own dialog titled Créditos.
		btnCreditos.addActionListener(e -> GuiUtil.exibeDialog(PainelCreditos.getInstance(), true, "Créditos", false));
		JButton btnOK = new JButton("OK");
		// Closes the dialog holding this panel. The panel itself is kept for the next getInstance.
		btnOK.addActionListener(e -> GuiUtil.fecharDialog(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		botoes.setOpaque(false);
		botoes.add(btnCreditos);
		botoes.add(btnOK);

		add(marcas, BorderLayout.NORTH);
		add(textos, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/**
	 * Each text line is centred and drawn in the normal text colour; only the font varies between
	 * lines.
	 */
	private static JLabel rotulo(String texto, Font fonte) {
		JLabel rotulo = new JLabel(texto, SwingConstants.CENTER);
		rotulo.setFont(fonte);
		rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return rotulo;
	}
}
