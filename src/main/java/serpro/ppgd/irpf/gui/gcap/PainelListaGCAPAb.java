package serpro.ppgd.irpf.gui.gcap;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Lista dos demonstrativos de ganhos de capital de uma espécie de bem, da declaração aberta. Os demonstrativos são
 * feitos no programa GCAP e importados: o botão Novo é o Importar; Abrir mostra o demonstrativo e Excluir o retira.
 */
public abstract class PainelListaGCAPAb extends PainelFichaListaAb<AlienacaoBem> {

	private static final long serialVersionUID = 1L;

	public PainelListaGCAPAb() {
		// Runs after the base constructor and switches the toolbar to Importar.
		ajustarToolBarImportar();
	}

	/** A lista desta espécie de bem no GCAP da declaração; chamado já no construtor da base. */
	protected abstract Colecao<? extends AlienacaoBem> getAlienacoes(GCAP gcap);

	protected abstract String getImagem();

	@Override
	public ImageIcon getImagemTitulo() {
		// The image path comes from the subclass.
		return GuiUtil.getImage(getImagem());
	}

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Colecao<AlienacaoBem> obterColecao(DeclaracaoIRPF dec) {
		// Unchecked cast. The collection keeps the element type that getAlienacoes returns for its
		// kind of asset.
		return (Colecao<AlienacaoBem>) getAlienacoes(dec.getGCAP());
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "Identificação", "Data de alienação", "Valor de alienação (R$)", "Ganho de capital (R$)", "Imposto devido (R$)" };
	}

	@Override
	protected Informacao[] getColunas(AlienacaoBem alienacao) {
		return new Informacao[] { alienacao.getIdentificacao(), alienacao.getDataAlienacao(), alienacao.getValorAlienacaoReais(), alienacao.getGanhoCapital(),
				alienacao.getImpostoDevido() };
	}

	/** Os demonstrativos só vêm da importação. */
	@Override
	protected AlienacaoBem novoItem(DeclaracaoIRPF dec) {
		// Returns null; Novo is replaced here by onBtnNovoClick, which imports instead.
		return null;
	}

	@Override
	protected boolean isComColunaItem() {
		return true;
	}

	@Override
	protected void configurarTamanhoColunas() {
		// Base sizing runs first, so this width for column 1 overrides it.
		super.configurarTamanhoColunas();
		getTabela().getColumnModel().getColumn(1).setPreferredWidth(260);
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "demonstrativo(s)" };
	}

	/** Importar: os demonstrativos de arquivos do programa GCAP. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// Hands the same event to ImportarGCAPAction.
		new ImportarGCAPAction().actionPerformed(e);
	}
}
