package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ficha em lista da declaração aberta: a coluna Item e as colunas dadas; Novo inclui um item e abre a sua tela,
 * Editar abre a tela do item selecionado. Como o construtor de PainelListaAb chama os ganchos antes de iniciar os
 * campos da subclasse, tudo vem de métodos, e a coleção é religada à declaração aberta a cada exibição.
 */
public abstract class PainelListaFichaAb<T extends ObjetoNegocio> extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	protected abstract Colecao<T> getColecao(DeclaracaoIRPF dec);

	protected abstract String[] getNomesColunas();

	protected abstract Informacao getInformacaoColuna(T item, int coluna);

	protected abstract T novoItem(DeclaracaoIRPF dec);

	protected abstract PainelFichaAb getPainelItem(T item);

	@Override
	public Colecao<T> getColecao() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		return dec != null ? getColecao(dec) : new Colecao<>();
	}

	@Override
	public void preExibir() {
		((TableListaModel) getTabela().getModel()).setObjetoNegocio(getColecao());
		super.preExibir();
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableListaModel(getColecao()) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return getNomesColunas().length + 1;
			}

			@Override
			public String getColumnName(int coluna) {
				return coluna == 0 ? super.getColumnName(coluna) : getNomesColunas()[coluna - 1];
			}

			@Override
			@SuppressWarnings("unchecked")
			public Informacao getInformacaoAt(int linha, int coluna) {
				return coluna == 0 ? super.getInformacaoAt(linha, coluna) : getInformacaoColuna((T) getObjetoNegocio(linha), coluna - 1);
			}
		};
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] colunasOrdenaveis) {
		return new TableLista(model, coluna, colunasOrdenaveis);
	}

	@Override
	protected void configurarTamanhoColunas() {
		getTabela().getColumnModel().getColumn(0).setMaxWidth(50);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return getClass().getName();
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		Integer[] colunas = new Integer[getNomesColunas().length + 1];
		for (int i = 0; i < colunas.length; i++) {
			colunas[i] = i;
		}
		return colunas;
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		T item = novoItem(ControladorGui.getDemonstrativoAberto());
		getColecao().itens().add(item);
		ControladorGui.acionarPainel(getPainelItem(item));
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (getTabela().getSelectedRow() < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		ControladorGui.acionarPainel(getPainelItem(getColecao().itens().get(getTabela().convertRowIndexToModel(getTabela().getSelectedRow()))));
	}
}
