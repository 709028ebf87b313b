/*
 * Base for the dialogs that pick declarations from the in-progress or the transmitted list and
 * then act on them. The constructor builds the list, the optional folder row and the buttons. The
 * confirm button turns the selected rows into identifiers and hands them to the subclass's
 * confirmar, which does the work and closes the dialog itself. The subclasses that write or send a
 * declaration chain the static helpers carregar, confirmarDadosBancarios and semErros in that
 * order. Each helper returns null or false to stop the flow, and by then it has already told the
 * user why.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Diálogo que escolhe declarações da lista das em preenchimento ou das transmitidas e, quando há, a pasta de destino,
 * com os botões de confirmar e Cancelar.
 */
public abstract class PainelEscolhaDeclaracoesAb extends JPanel {

	/**
	 * Caps how many error lines semErros lists in its message; the count it reports still covers
	 * every error.
	 */
	private static final int MAXIMO_ERROS_EXIBIDOS = 10;

	/**
	 * Set from whichever subpanel the constructor builds. It is protected so subclass constructors
	 * can preselect rows after super returns.
	 */
	protected final TableSelecionaDeclaracao tabela;
	/**
	 * Only placed on screen when a default folder is given; getPasta reads it either way.
	 */
	private final JTextField edtPasta = new JTextField(30);

	/**
	 * transmitidas picks which list is shown, multipla allows several rows to be selected, and a
	 * null pastaPadrao leaves out the folder row.
	 */
	protected PainelEscolhaDeclaracoesAb(boolean transmitidas, boolean multipla, String instrucao, String pastaPadrao, String textoConfirmar) {
		super(new BorderLayout(0, 8));
		int modo = multipla ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
		JComponent lista;
		if (transmitidas) {
			SubpainelDeclaracoesTransmitidas subpainel = new SubpainelDeclaracoesTransmitidas();
			subpainel.setSelectionMode(modo);
			tabela = subpainel.getTabela();
			lista = subpainel;
		} else {
			SubpainelDeclaracoesPreenchimento subpainel = new SubpainelDeclaracoesPreenchimento();
			subpainel.setSelectionMode(modo);
			tabela = subpainel.getTabela();
			lista = subpainel;
		}
		lista.setPreferredSize(new Dimension(640, 260));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(instrucao), BorderLayout.NORTH);
		add(lista, BorderLayout.CENTER);
		JPanel sul = new JPanel(new BorderLayout(0, 8));
		// Without a default folder the dialog has no folder row, so the user cannot choose a
		// destination.
		if (pastaPadrao != null) {
			edtPasta.setText(pastaPadrao);
			JButton btnProcurar = new JButton("Procurar...");
			btnProcurar.addActionListener(e -> escolherPasta());
			JPanel pasta = new JPanel(new BorderLayout(5, 0));
			pasta.add(new JLabel("Pasta:"), BorderLayout.WEST);
			pasta.add(edtPasta, BorderLayout.CENTER);
			pasta.add(btnProcurar, BorderLayout.EAST);
			sul.add(pasta, BorderLayout.NORTH);
		}
		JButton btnConfirmar = new JButton(textoConfirmar);
		btnConfirmar.addActionListener(e -> {
			// With nothing selected confirmar is never called, so subclasses can take ids.get(0)
			// without checking for an empty list.
			if (tabela.getSelectedRowCount() == 0) {
				GuiUtil.mostrarAviso("ErroSelecioneItem");
			} else {
				confirmar(selecionadas());
			}
		});
		JButton btnCancelar = new JButton("Cancelar");
		// Cancel only closes the dialog; no subclass code runs.
		btnCancelar.addActionListener(e -> GuiUtil.fecharDialog(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(btnConfirmar);
		botoes.add(btnCancelar);
		sul.add(botoes, BorderLayout.SOUTH);
		add(sul, BorderLayout.SOUTH);
	}

	protected abstract void confirmar(List<IdentificadorDeclaracao> ids);

	/**
	 * Selected rows come back in view order. Each one is mapped to its model index first, because
	 * the table may be sorted and view rows then differ from model rows.
	 */
	private List<IdentificadorDeclaracao> selecionadas() {
		List<IdentificadorDeclaracao> ids = new ArrayList<>();
		for (int linha : tabela.getSelectedRows()) {
			ids.add(tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(linha)));
		}
		return ids;
	}

	/**
	 * Spaces typed around the path are dropped.
	 */
	protected File getPasta() {
		return new File(edtPasta.getText().trim());
	}

	private void escolherPasta() {
		// The chooser opens at the folder now typed and accepts only folders; cancelling leaves
		// the field unchanged.
		JFileChooser fc = new JFileChooser(getPasta());
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (fc.showDialog(this, "Selecionar") == JFileChooser.APPROVE_OPTION) {
			edtPasta.setText(fc.getSelectedFile().getPath());
		}
	}

	/** A declaração gravada, com as alterações da aberta já salvas; null, com o aviso, se não pode ser lida. */
	protected static DeclaracaoIRPF carregar(IdentificadorDeclaracao id) {
		// The open declaration is saved first so the copy read back from storage carries its
		// latest edits. A failure there is reported, and the load still goes on.
		try {
			ControladorGui.salvarDemonstrativoAberto();
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
		// Looked up by CPF and receipt number, so the same call serves both in-progress and
		// transmitted declarations.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
		if (dec == null) {
			GuiUtil.mostrarErro(GuiUtil.getParent(), MensagemUtil.getMensagem("erro_ler_declaracao", new String[] { id.getCpf().formatado() }));
		}
		return dec;
	}

	/**
	 * Com imposto a restituir, a conta para o crédito da restituição; com o débito automático das quotas, a conta para o
	 * débito. Os dados confirmados ficam gravados, também na declaração aberta; false se o usuário desistiu.
	 */
	protected static boolean confirmarDadosBancarios(DeclaracaoIRPF dec) {
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		int opcao;
		// A refund takes precedence: a declaration with tax to refund gets the refund panel even
		// if debit is authorized. One with neither returns true without asking.
		if (dec.temImpostoARestituir()) {
			PainelDadosRestituicao painel = new PainelDadosRestituicao(dec);
			GuiUtil.exibeDialog(painel, true, "Dados bancários para restituição", false);
			opcao = painel.opcao;
		} else if (calculo.isDebitoAutorizado()) {
			PainelDadosDebitoAutomatico painel = new PainelDadosDebitoAutomatico(dec);
			GuiUtil.exibeDialog(painel, true, "Dados bancários para débito automático", false);
			opcao = painel.opcao;
		} else {
			return true;
		}
		// Only option 1 from the panel counts as confirmation; any other value stops the flow.
		if (opcao != 1) {
			return false;
		}
		DeclaracaoIRPF aberta = ControladorGui.getDemonstrativoAberto();
		try {
			IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
			// When the declaration being handled is the one open on screen, matched by CPF and
			// receipt, its tax fields are overwritten in place. This keeps the in-memory copy and
			// the saved one in agreement.
			if (aberta != null && aberta.getIdentificadorDeclaracao().getCpf().naoFormatado().equals(id.getCpf().naoFormatado())
					&& aberta.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado().equals(id.getNumReciboTransmitido().naoFormatado())) {
				List<Informacao> destino = aberta.getResumo().getCalculoImposto().recuperarCamposInformacao();
				List<Informacao> origem = calculo.recuperarCamposInformacao();
				// Copies by position, relying on both CalculoImposto objects listing their fields
				// in the same order and number.
				for (int i = 0; i < origem.size(); i++) {
					destino.get(i).setConteudo(origem.get(i));
				}
			}
			// Saved even when no open declaration matched. A save failure is reported and treated
			// like the user giving up.
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
			return false;
		}
		return true;
	}

	/** Se não há pendências de erro; se há, as mostra e a declaração não pode ser entregue. */
	protected static boolean semErros(DeclaracaoIRPF dec) {
		StringBuilder erros = new StringBuilder();
		int quantidade = 0;
		// The && keeps pendencies below ERRO from being counted, and only the first ten errors add
		// a line. For example, with 13 errors the message says 13 and lists 10.
		for (Pendencia p : FabricaUtilitarios.verificarPendencias(dec)) {
			if (p.getSeveridade() >= RetornoValidacao.ERRO && ++quantidade <= MAXIMO_ERROS_EXIBIDOS) {
				erros.append("\n- ").append(p.getFicha() != null ? p.getFicha() + ": " : "").append(p.getMensagem());
			}
		}
		if (quantidade > 0) {
			GuiUtil.mostrarErro(GuiUtil.getParent(), MensagemUtil.getMensagem("declaracao_com_erros",
					new String[] { dec.getIdentificadorDeclaracao().getCpf().formatado(), String.valueOf(quantidade), erros.toString() }));
		}
		return quantidade == 0;
	}
}
