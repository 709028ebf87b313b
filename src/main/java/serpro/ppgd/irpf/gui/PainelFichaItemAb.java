package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tela de um item de uma ficha em lista, exibida no lugar da lista. Os editores alteram o próprio item: OK confere
 * os campos na ordem da tela e, sem erro, inclui o item novo na coleção; Cancelar desfaz as alterações de um item
 * já incluído. Os dois voltam para a lista.
 */
public abstract class PainelFichaItemAb<T extends ObjetoNegocio> extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final PainelFichaListaAb<T> lista;
	protected final T item;
	private final boolean novo;
	private final Map<Informacao, String> conteudosOriginais = new LinkedHashMap<>();
	private final List<JEditCampo> editores = new ArrayList<>();
	private final FormularioFicha formulario = new FormularioFicha();

	protected PainelFichaItemAb(PainelFichaListaAb<T> lista, T item) {
		this.lista = lista;
		this.item = item;
		novo = !lista.getColecaoAberta().itens().contains(item);
		for (Informacao i : item.recuperarCamposInformacao()) {
			conteudosOriginais.put(i, i.naoFormatado());
		}
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(formulario, BorderLayout.NORTH);
	}

	protected <E extends JEditCampo> E adicionarCampo(E editor, Informacao informacao) {
		editores.add(editor);
		return formulario.adicionar(editor, informacao);
	}

	@Override
	public String getTituloPainel() {
		return lista.getTituloPainel();
	}

	@Override
	public String getHelpID() {
		return lista.getHelpID();
	}

	@Override
	public JComponent getDefaultFocus() {
		return editores.get(0).getComponenteFoco();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		for (JEditCampo editor : editores) {
			Informacao informacao = editor.getInformacao();
			if (!informacao.isValido()) {
				GuiUtil.mostrarAviso(this, informacao.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
				editor.getComponenteFoco().requestFocusInWindow();
				return;
			}
		}
		if (novo) {
			lista.getColecaoAberta().itens().add(item);
		}
		lista.exibir();
	}

	@Override
	public void executaCancelar() {
		if (!novo) {
			conteudosOriginais.forEach(Informacao::setConteudo);
		}
		lista.exibir();
	}
}
