package serpro.ppgd.irpf.gui.rendpf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.JIRPFToolbar;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.table.editors.InformacaoCellEditor;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/**
 * Aba de um mês com os lançamentos do livro caixa, editados na própria tabela: Novo acrescenta um lançamento e
 * Editar começa a edição do selecionado. O total dos lançamentos é o livro caixa do mês.
 */
public class PainelAbaLancamentosEscrituracaoTitular extends PainelAbaAb implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	private final RendPF rendPF;
	private final int mes;
	private final TableLista tabela;
	private final JIRPFToolbar toolbar = new JIRPFToolbar();

	public PainelAbaLancamentosEscrituracaoTitular(PainelDemonstrativoIf pai, RendPF rendPF, int mes) {
		super(pai);
		this.rendPF = rendPF;
		this.mes = mes;
		tabela = new TableLista(new TableListaModel(getContas()) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return 3;
			}

			@Override
			public String getColumnName(int column) {
				return column == 0 ? super.getColumnName(column) : column == 1 ? "Histórico" : "Valor";
			}

			@Override
			public Informacao getInformacaoAt(int row, int col) {
				Conta conta = getContas().itens().get(row);
				return col == 0 ? super.getInformacaoAt(row, col) : col == 1 ? conta.getHistorico() : conta.getValor();
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return col > 0 && !ControladorGui.isReadOnly();
			}
		}, 0, new Integer[] { 0 });
		tabela.getColumnModel().getColumn(0).setMaxWidth(50);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(500);
		tabela.setDefaultEditor(Object.class, new InformacaoCellEditor());
		tabela.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		IRPFTableDecorator.decorate(tabela, this);
		toolbar.addToolBarListener(this);
		tabela.getSelectionModel().addListSelectionListener(toolbar);
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.getViewport().setBackground(Color.WHITE);
		add(rolagem, BorderLayout.CENTER);
		add(toolbar, BorderLayout.SOUTH);
	}

	private ContasMes getContas() {
		return rendPF.getMeses()[mes - 1].getContas();
	}

	@Override
	public void preExibir() {
		getContas().excluirRegistrosEmBranco();
		((TableListaModel) tabela.getModel()).refresh();
	}

	@Override
	public IRPFTableAb getTabela() {
		return tabela;
	}

	@Override
	public JComponent getDefaultFocus() {
		return tabela.getRowCount() > 0 ? tabela : toolbar.getBtnNovo();
	}

	@Override
	public String getNomeAba() {
		return ContasMes.obterSiglaMes(mes);
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		Conta conta = new Conta();
		conta.getDataMesAno().setConteudo(String.format("%02d/%s", mes, ConstantesGlobais.ANO_BASE));
		conta.getCpfContribuinte().setConteudo(rendPF instanceof ItemRendPFDependente ? ((ItemRendPFDependente) rendPF).getCpf()
				: ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf());
		getContas().itens().add(conta);
		int linha = tabela.convertRowIndexToView(getContas().itens().size() - 1);
		tabela.setRowSelectionInterval(linha, linha);
		editar(linha);
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (tabela.getSelectedRow() < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		} else {
			editar(tabela.getSelectedRow());
		}
	}

	/** Depois que o botão clicado recebe o foco, que terminaria a edição. */
	private void editar(int linha) {
		SwingUtilities.invokeLater(() -> tabela.editarCelula(linha, 1));
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		if (tabela.getSelectedRowCount() <= 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		} else if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] { "lançamento(s)" })) {
			if (tabela.isEditing()) {
				tabela.getCellEditor().cancelCellEditing();
			}
			List<Conta> excluidas = new ArrayList<>();
			for (int linha : tabela.getSelectedRows()) {
				excluidas.add(getContas().itens().get(((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linha)));
			}
			getContas().itens().removeAll(excluidas);
		}
	}
}
