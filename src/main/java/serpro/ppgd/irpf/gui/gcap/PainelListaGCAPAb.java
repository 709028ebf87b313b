package serpro.ppgd.irpf.gui.gcap;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * Lista dos demonstrativos de ganhos de capital de uma espécie de bem, da declaração aberta. Os demonstrativos são
 * feitos no programa GCAP e importados: o botão Novo é o Importar; Abrir mostra o demonstrativo e Excluir o retira.
 */
public abstract class PainelListaGCAPAb extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	public PainelListaGCAPAb() {
		ajustarToolBarImportar();
	}

	/** A lista desta espécie de bem no GCAP da declaração; chamado já no construtor da base. */
	protected abstract Colecao<? extends AlienacaoBem> getAlienacoes(GCAP gcap);

	/** O painel que mostra o demonstrativo aberto da lista. */
	protected abstract PainelDemonstrativoIf criarPainelDetalhe(AlienacaoBem alienacao);

	protected abstract String getImagem();

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage(getImagem());
	}

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelGCAP(getAlienacoes(ControladorGui.getDemonstrativoAberto().getGCAP()));
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] colunasOrdenaveis) {
		return new TableLista(model, coluna, colunasOrdenaveis);
	}

	@Override
	protected void configurarTamanhoColunas() {
		getTabela().getColumnModel().getColumn(0).setMaxWidth(50);
		getTabela().getColumnModel().getColumn(1).setPreferredWidth(260);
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
		return new Integer[] { 0, 1 };
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "demonstrativo(s)" };
	}

	/** O painel fica em cache entre declarações: a tabela passa para a lista da declaração aberta. */
	@Override
	public void preExibir() {
		((TableListaModel) getTabela().getModel()).setObjetoNegocio(getAlienacoes(ControladorGui.getDemonstrativoAberto().getGCAP()));
		super.preExibir();
	}

	/** Importar: os demonstrativos de arquivos do programa GCAP. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		new ImportarGCAPAction().actionPerformed(e);
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (getTabela().getSelectedRow() < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		int indice = getTabela().convertRowIndexToModel(getTabela().getSelectedRow());
		ControladorGui.acionarPainel(criarPainelDetalhe((AlienacaoBem) getAlienacoes(ControladorGui.getDemonstrativoAberto().getGCAP()).itens().get(indice)));
	}
}
