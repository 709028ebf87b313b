package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Aba de lista de uma ficha com abas: cada linha mostra os campos que linha() dá de um item da coleção da declaração
 * aberta; Novo e Abrir levam à tela do item (telaItem), cujo OK volta à ficha.
 */
public abstract class PainelAbaLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private PainelDemonstrativoIf painelPai;
	private String nomeAba;

	public PainelAbaLista(PainelDemonstrativoIf painelPai, String nomeAba) {
		super(false, true);
		this.painelPai = painelPai;
		this.nomeAba = nomeAba;
		construirUI();
	}

	/** A coleção que a aba mostra, na declaração dada. */
	protected abstract Colecao<? extends ObjetoNegocio> obterColecao(DeclaracaoIRPF dec);

	protected abstract ObjetoNegocio novoItem();

	/** Os campos do item, um por coluna; os nomes dos campos são os títulos das colunas. */
	protected abstract Informacao[] linha(ObjetoNegocio item);

	/** A tela de edição do item: por padrão, todos os campos do item num formulário. */
	protected PainelDemonstrativoIf telaItem(ObjetoNegocio item) {
		return new PainelDadosItem(painelPai, item);
	}

	@Override
	public void preExibir() {
		((IRPFTableModelAb) getTabela().getModel()).setObjetoNegocio(obterColecao(PainelFormulario.declaracaoAberta()));
		super.preExibir();
	}

	@Override
	protected TableListaModel getTableModel() {
		Informacao[] titulos = linha(novoItem());
		return new TableListaModel(obterColecao(PainelFormulario.declaracaoAberta())) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return titulos.length;
			}

			@Override
			public String getColumnName(int coluna) {
				return titulos[coluna].getNomeCampo();
			}

			@Override
			public Informacao getInformacaoAt(int linha, int coluna) {
				return linha(getObjetoNegocio(linha))[coluna];
			}
		};
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] colunasOrdenaveis) {
		return new TableLista(model, coluna, colunasOrdenaveis);
	}

	@Override
	protected void configurarTamanhoColunas() {
	}

	@Override
	protected String getClassePainelNavegacao() {
		return painelPai.getClass().getName();
	}

	@Override
	protected String getButtonHelpID() {
		return painelPai.getHelpID();
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "item(ns)" };
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBtnNovoClick(ActionEvent e) {
		ObjetoNegocio item = novoItem();
		((Colecao<ObjetoNegocio>) ((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio()).itens().add(item);
		ControladorGui.acionarPainel(telaItem(item));
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		ControladorGui.acionarPainel(telaItem(((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio(getTabela().convertRowIndexToModel(linha))));
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public void aposCriarAbas() {
	}
}
