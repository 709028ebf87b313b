package serpro.ppgd.irpf.gui.rendpj;

import java.awt.event.ActionEvent;
import java.util.function.Function;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Aba com a lista dos rendimentos do titular ou dos dependentes de uma ficha. Novo e Editar abrem a tela do item no
 * lugar da ficha; ao exibir, a lista passa a mostrar a coleção da declaração aberta.
 */
public class PainelAbaRendimentosLista<T extends ObjetoNegocio> extends PainelAbaListaRendimentosAb {

	private static final long serialVersionUID = 1L;

	private final String[] colunas;
	private final Function<DeclaracaoIRPF, Colecao<T>> colecaoDaDeclaracao;
	private final Function<T, Informacao[]> celulas;
	private final Function<DeclaracaoIRPF, T> novoItem;
	private final Function<T, PainelDemonstrativoIf> telaDoItem;

	public PainelAbaRendimentosLista(PainelDemonstrativoIf pai, String nomeAba, String[] colunas, Function<DeclaracaoIRPF, Colecao<T>> colecaoDaDeclaracao,
			Function<T, Informacao[]> celulas, Function<DeclaracaoIRPF, T> novoItem, Function<T, PainelDemonstrativoIf> telaDoItem) {
		super(pai, nomeAba);
		this.colunas = colunas;
		this.colecaoDaDeclaracao = colecaoDaDeclaracao;
		this.celulas = celulas;
		this.novoItem = novoItem;
		this.telaDoItem = telaDoItem;
		construirUI();
	}

	@SuppressWarnings("unchecked")
	private Colecao<T> getColecaoExibida() {
		return (Colecao<T>) ((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio();
	}

	@Override
	public void preExibir() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		if (dec != null) {
			((IRPFTableModelAb) getTabela().getModel()).setObjetoNegocio(colecaoDaDeclaracao.apply(dec));
		}
		super.preExibir();
	}

	@Override
	protected TableListaModel getTableModel() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		return new TableListaModel(dec != null ? colecaoDaDeclaracao.apply(dec) : new Colecao<T>()) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return colunas.length + 1;
			}

			@Override
			public String getColumnName(int column) {
				return column == 0 ? super.getColumnName(column) : colunas[column - 1];
			}

			@Override
			@SuppressWarnings("unchecked")
			public Informacao getInformacaoAt(int row, int col) {
				return col == 0 ? super.getInformacaoAt(row, col) : celulas.apply((T) getObjetoNegocio(row))[col - 1];
			}
		};
	}

	@Override
	protected void configurarTamanhoColunas() {
		getTabela().getColumnModel().getColumn(0).setMaxWidth(50);
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "rendimento(s)" };
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		T item = novoItem.apply(ControladorGui.getDemonstrativoAberto());
		getColecaoExibida().itens().add(item);
		ControladorGui.acionarPainel(telaDoItem.apply(item));
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (getTabela().getSelectedRowCount() != 1) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		int linha = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(getTabela().getSelectedRow());
		ControladorGui.acionarPainel(telaDoItem.apply(getColecaoExibida().itens().get(linha)));
	}
}
