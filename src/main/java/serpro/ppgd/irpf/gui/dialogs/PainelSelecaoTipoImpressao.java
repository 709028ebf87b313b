/*
 * A dialog panel where the user picks how a report is output, then on OK passes the choice as code
 * 1, 2 or 3 to processa. The public constructor builds the buttons through the protected one with
 * printing allowed, then stores the inputs that processa hands to Relatorio.
 * PainelSelecaoTipoImpressaoNova overrides processa. isCancelou tells whether OK was pressed.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.impressao.Relatorio;

/**
 * Escolha do destino de uma impressão: visualizar, salvar em PDF ou imprimir (no modo de salvar, só as duas primeiras).
 * O OK processa a opção: aqui, o relatório de um arquivo XML (um informe) a partir dos elementos do XPath dado.
 */
public class PainelSelecaoTipoImpressao extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JRadioButton rbVisualizar = new JRadioButton("Visualizar", true);
	private final JRadioButton rbSalvar = new JRadioButton("Salvar em PDF");
	private final JRadioButton rbImprimir = new JRadioButton("Imprimir");
	/**
	 * Stays true unless OK is pressed, so closing with Cancelar or in any other way reads as
	 * cancelled.
	 */
	private boolean cancelou = true;
	private String titulo;
	private String arquivoJasper;
	private String arquivoXml;
	private String xpathRaiz;
	private String nomeArquivoPdf;

	public PainelSelecaoTipoImpressao(String titulo, String arquivoJasper, String arquivoXml, String xpathRaiz, String nomeArquivoPdf) {
		// Builds the full three-option panel first; the report inputs are stored afterwards.
		this(false);
		this.titulo = titulo;
		this.arquivoJasper = arquivoJasper;
		this.arquivoXml = arquivoXml;
		this.xpathRaiz = xpathRaiz;
		this.nomeArquivoPdf = nomeArquivoPdf;
	}

	protected PainelSelecaoTipoImpressao(boolean salvarImagem) {
		super(new BorderLayout(0, 8));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel("Selecione a opção desejada:"), BorderLayout.NORTH);
		JPanel opcoes = new JPanel(new GridLayout(0, 1));
		ButtonGroup grupo = new ButtonGroup();
		for (JRadioButton rb : new JRadioButton[] { rbVisualizar, rbSalvar, rbImprimir }) {
			grupo.add(rb);
			opcoes.add(rb);
		}
		// Save mode hides Imprimir and preselects Salvar, so only codes 1 and 2 can be chosen.
		if (salvarImagem) {
			rbImprimir.setVisible(false);
			rbSalvar.setSelected(true);
		}
		add(opcoes, BorderLayout.CENTER);
		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(e -> {
			// Set before processa runs, so the flag already shows OK even if the report fails.
			cancelou = false;
			GuiUtil.fecharDialog(this);
			// The group keeps one button selected from the start, so any selection other than
			// Visualizar or Salvar is Imprimir, giving 3.
			processa(rbVisualizar.isSelected() ? 1 : rbSalvar.isSelected() ? 2 : 3);
		});
		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(e -> GuiUtil.fecharDialog(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(btnOk);
		botoes.add(btnCancelar);
		add(botoes, BorderLayout.SOUTH);
	}

	/** 1 visualiza, 2 salva em PDF, 3 imprime. */
	public void processa(int opcao) {
		// Uses the five values stored by the public constructor. With only the protected
		// constructor, these fields stay null.
		new Relatorio(titulo, arquivoJasper, arquivoXml, xpathRaiz, opcao, nomeArquivoPdf, false).visualizar();
	}

	public boolean isCancelou() {
		return cancelou;
	}
}
