package serpro.ppgd.irpf.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tela de um item de uma lista, exibida no lugar dela, com o título, o ícone e a ajuda da lista; os editores alteram
 * o próprio item. OK confere os campos na ordem da tela (um item deixado em branco não é conferido) e volta para a
 * lista, ou para a aba dela na ficha. Numa lista com total o item novo só entra na coleção com o OK, e Cancelar
 * desfaz as alterações de um item já incluído.
 */
public abstract class PainelFichaItemAb<T extends ObjetoNegocio> extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf lista;
	protected final T item;
	private final Colecao<T> colecaoComCancelar;
	private final boolean novo;
	private final Map<Informacao, String> conteudosOriginais = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	protected PainelFichaItemAb(PainelDemonstrativoIf lista, T item) {
		super(lista.getTituloPainel(), lista.getHelpID());
		this.lista = lista;
		this.item = item;
		// Only a list with a total gets this collection. When it is null, Cancel is hidden and OK
		// never adds the item.
		colecaoComCancelar = lista instanceof PainelFichaListaAb<?> l && l.isComTotal() ? (Colecao<T>) l.getColecaoAberta() : null;
		// True only for an item the list has not added yet. Without edit in the cell, Novo adds
		// nothing to a list with a total.
		novo = colecaoComCancelar != null && !colecaoComCancelar.itens().contains(item);
		// Unformatted contents are taken when the screen opens, so Cancel restores exactly what
		// the item held then, in the fields' own order.
		for (Informacao i : item.recuperarCamposInformacao()) {
			conteudosOriginais.put(i, i.naoFormatado());
		}
	}

	/** A tela com todos os campos do item, cada um com o editor do seu tipo. */
	public static <T extends ObjetoNegocio> PainelFichaItemAb<T> comTodosOsCampos(PainelDemonstrativoIf lista, T item) {
		// The class is abstract, so an empty anonymous subclass is what builds the generic screen.
		PainelFichaItemAb<T> tela = new PainelFichaItemAb<>(lista, item) {
			private static final long serialVersionUID = 1L;
		};
		tela.formulario.adicionar(item.recuperarCamposInformacao());
		return tela;
	}

	/** O editor ligado à informação, sozinho numa linha, com o nome do campo por rótulo. */
	protected <E extends JEditCampo> E adicionarCampo(E editor, Informacao informacao) {
		return formulario.adicionar(informacao.getNomeCampo(), editor, informacao);
	}

	protected <E extends JEditCampo> E adicionarCampo(String rotulo, E editor, Informacao informacao) {
		return formulario.adicionar(rotulo, editor, informacao);
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return lista.getImagemTitulo();
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public boolean isTelaComCancelar() {
		return colecaoComCancelar != null;
	}

	@Override
	public void executaVoltar() {
		// A blank item skips validation, so OK never blocks on an item the user left empty.
		if (item.isVazio() || formulario.validar()) {
			// A blank new item is dropped instead of being added to the collection.
			if (novo && !item.isVazio()) {
				colecaoComCancelar.itens().add(item);
			}
			voltar();
		}
	}

	@Override
	public void executaCancelar() {
		// A new item was never added, so leaving it needs no restore. An existing item gets its
		// original contents written back.
		if (!novo) {
			conteudosOriginais.forEach(Informacao::setConteudo);
		}
		voltar();
	}

	/** Volta para a lista; a de uma aba, para a ficha com essa aba escolhida. */
	private void voltar() {
		// A tab without a parent is a ficha on its own and is shown directly.
		if (lista instanceof PainelAbaIf aba && aba.getPainelPai() != null) {
			ControladorGui.acionarPainel(aba.getPainelPai());
			aba.getPainelPai().acionarAba(aba.getNomeAba(), true);
		} else {
			ControladorGui.acionarPainel(lista);
		}
	}
}
