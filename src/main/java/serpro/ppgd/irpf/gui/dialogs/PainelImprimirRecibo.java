/*
 * Previews, saves or prints the receipt of a transmitted declaration. confirmar locates the
 * declaration's .DEC in the transmitted folder and reads the first record of its .REC. It then
 * fills relRecibo.jasper with identification data, the formatted receipt number and the reception
 * time. The radio buttons on the right choose between the preview and the other action, which
 * salvarImagem fixes.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.impressao.ImpressaoDeclaracao;
import serpro.ppgd.irpf.txt.gravacaorestauracao.RepositorioDeclaracaoCentralTxt;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Recibo de entrega de uma declaração transmitida: os dados da declaração e, do recibo (.REC) do Receitanet, o número e
 * a data e hora da recepção.
 */
public class PainelImprimirRecibo extends PainelEscolhaDeclaracoesAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Preview is selected by default.
	 */
	private final JRadioButton rbVisualizar = new JRadioButton("Visualizar", true);
	/**
	 * Labelled to match salvarImagem: save as PDF, or print.
	 */
	private final JRadioButton rbOutro;
	private final boolean salvarImagem;
	/**
	 * Becomes false as soon as confirmar runs, even if building the receipt fails afterwards.
	 */
	private boolean cancelou = true;

	/** Com o número de um recibo (formatado ou não), a sua declaração já vem selecionada. */
	public PainelImprimirRecibo(String reciboSelecionado) {
		this(false);
		// Non-digits are stripped so a formatted number matches the unformatted one stored. Each
		// matching row replaces the previous selection.
		String recibo = reciboSelecionado == null ? "" : reciboSelecionado.replaceAll("\\D", "");
		for (int i = 0; i < tabela.getRowCount(); i++) {
			if (tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getNumReciboTransmitido().naoFormatado().equals(recibo)) {
				tabela.setRowSelectionInterval(i, i);
			}
		}
	}

	public PainelImprimirRecibo(boolean salvarImagem) {
		super(true, false, salvarImagem ? "Selecione a declaração cujo recibo deseja salvar:" : "Selecione a declaração cujo recibo deseja imprimir:",
				null, "OK");
		this.salvarImagem = salvarImagem;
		rbOutro = new JRadioButton(salvarImagem ? "Salvar em PDF" : "Imprimir");
		ButtonGroup grupo = new ButtonGroup();
		JPanel opcoes = new JPanel(new GridLayout(0, 1));
		for (JRadioButton rb : new JRadioButton[] { rbVisualizar, rbOutro }) {
			grupo.add(rb);
			opcoes.add(rb);
		}
		JPanel leste = new JPanel(new BorderLayout());
		leste.add(opcoes, BorderLayout.NORTH);
		// Placed in the east slot, which the base panel's layout leaves free.
		add(leste, BorderLayout.EAST);
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		cancelou = false;
		GuiUtil.fecharDialog(this);
		IdentificadorDeclaracao id = ids.get(0);
		try {
			File dec = IRPFTxtUtil.montaPathTXTDeclaracao(UtilitariosArquivo.getPathTransmitidas(), id, true);
			Map<String, String> recibo = new RepositorioDeclaracaoCentralTxt("ARQ_COMPLRECIBO", UtilitariosArquivo.getRECCorrespondente(dec)).getRegistros().get(0);
			// Output mode: 1 when Visualizar is chosen; otherwise 2 to save as PDF or 3 to print,
			// following salvarImagem.
			ImpressaoDeclaracao imp = new ImpressaoDeclaracao("Recibo", "relRecibo.jasper", id.getPathArquivo(), "/classe",
					rbVisualizar.isSelected() ? 1 : salvarImagem ? 2 : 3,
					IRPFUtil.obterNomeArquivoPDF(id.getCpf().naoFormatado(), id.isRetificadora() ? "retif" : "origi", "recibo", null));
			imp.addParametro("nomeContribuinte", id.getNome().formatado());
			imp.addParametro("cpfContribuinte", id.getCpf().formatado());
			imp.addParametro("exercicio", ConstantesGlobais.EXERCICIO);
			imp.addParametro("anoBase", ConstantesGlobais.ANO_BASE);
			// The raw number from the .REC is reformatted for display.
			imp.addParametro("numeroRecibo", IRPFTxtUtil.formataNumeroRecibo(recibo.get("numeroRecibo")));
			imp.addParametro("dataHoraRecepcao", recibo.get("dataHoraRecepcao"));
			imp.visualizar();
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	public boolean isCancelou() {
		return cancelou;
	}
}
