package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Lista de uma ficha da declaração aberta, com a linha de total das colunas de valor. Novo e Editar põem o painel
 * do item no lugar da lista, e o painel do item volta para ela (exibir).
 */
public abstract class PainelFichaListaAb<T extends ObjetoNegocio> extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	/** A coleção da ficha na declaração. */
	protected abstract Colecao<T> obterColecao(DeclaracaoIRPF dec);

	/** Os títulos das colunas; chamado na construção, não pode depender de atributos da subclasse. */
	protected abstract String[] getTitulosColunas();

	protected abstract Informacao[] getColunas(T item);

	protected abstract T novoItem();

	protected abstract PainelDemonstrativoIf criarPainelItem(T item);

	public Colecao<T> getColecaoAberta() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		return dec == null ? new Colecao<>() : obterColecao(dec);
	}

	/** Volta a exibir a lista. */
	public void exibir() {
		ControladorGui.acionarPainel(this);
	}

	@Override
	public void preExibir() {
		((IRPFTableModelAb) getTabela().getModel()).setObjetoNegocio(getColecaoAberta());
		super.preExibir();
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		ControladorGui.acionarPainel(criarPainelItem(novoItem()));
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha < 0 || linha >= getTabela().getRowCount() - 1) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		ControladorGui.acionarPainel(criarPainelItem(getColecaoAberta().itens().get(getTabela().getRowSorter().convertRowIndexToModel(linha))));
	}

	/** Chamado na construção: o título não pode depender de atributos da subclasse. */
	@Override
	protected String getButtonHelpID() {
		return "Fichas da Declaração/" + getTituloPainel();
	}

	@Override
	protected void configurarTamanhoColunas() {
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] colunasOrdenaveis) {
		return new TableListaSumario(model, coluna, colunasOrdenaveis);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return getClass().getName();
	}

	@Override
	protected TableListaModel getTableModel() {
		return new Modelo();
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	/** Uma linha por item e, no fim, o total de cada coluna de valor. */
	private class Modelo extends TableListaSumarioModel {

		private static final long serialVersionUID = 1L;

		Modelo() {
			super(new Colecao<>());
		}

		@SuppressWarnings("unchecked")
		private Colecao<T> colecao() {
			return (Colecao<T>) getObjetoNegocio();
		}

		@Override
		public int getColumnCount() {
			return getTitulosColunas().length;
		}

		@Override
		public String getColumnName(int coluna) {
			return getTitulosColunas()[coluna];
		}

		@Override
		public Informacao getInformacaoAt(int linha, int coluna) {
			if (linha < getRowCount() - 1) {
				return getColunas(colecao().itens().get(linha))[coluna];
			}
			if (!(getColunas(novoItem())[coluna] instanceof Valor)) {
				return coluna == 0 ? labelTotal : null;
			}
			Valor total = new Valor();
			for (T item : colecao().itens()) {
				total.append('+', (Valor) getColunas(item)[coluna]);
			}
			return total;
		}
	}
}
