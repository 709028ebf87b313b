package serpro.ppgd.irpf.gui.atividaderural;

import java.util.function.Function;
import java.util.function.Supplier;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.atividaderural.DadosAtividadeRural;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelAbaLista;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Ficha da atividade rural com as abas Brasil e Exterior, cada uma ligada à parte do demonstrativo do seu nome. */
public abstract class PainelAtividadeRuralAb extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	protected PainelAtividadeRuralAb(String imagemTitulo) {
		super(imagemTitulo);
	}

	/** A aba do nome dado; chamado durante a construção da ficha. */
	protected abstract PainelDemonstrativoAb criarAba(String nomeAba);

	/** A parte do demonstrativo, na declaração dada, que a aba do nome dado mostra. */
	public static DadosAtividadeRural dados(DeclaracaoIRPF dec, String nomeAba) {
		// Any name other than ABA_EXTERIOR, null included, maps to the Brasil part.
		return NavegacaoIf.ABA_EXTERIOR.equals(nomeAba) ? dec.getAtividadeRural().getExterior() : dec.getAtividadeRural().getBrasil();
	}

	/**
	 * Aba de lista: a coleção que colecaoDaParte dá da parte do demonstrativo, com os campos que linha dá nas colunas;
	 * a tela do item tem todos os seus campos.
	 */
	protected <T extends ObjetoNegocio> PainelAbaLista<T> criarLista(String nomeAba, Function<DadosAtividadeRural, Colecao<T>> colecaoDaParte,
			Supplier<T> novoItem, Function<T, Informacao[]> linha) {
		// The collection and new items are resolved from the declaration passed at each call, so
		// the lista follows whichever declaration is open at the time.
		return new PainelAbaLista<>(this, nomeAba, null, dec -> colecaoDaParte.apply(dados(dec, nomeAba)), linha, dec -> novoItem.get(),
				PainelFichaItemAb::comTodosOsCampos);
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { NavegacaoIf.ABA_BRASIL, NavegacaoIf.ABA_EXTERIOR };
	}

	@Override
	protected void montarAbas() {
		// Tabs are added in the order of definirNomeAbas, so Brasil comes first.
		for (String nomeAba : getNomeAbas()) {
			getTabbedPane().addTab(nomeAba, criarAba(nomeAba));
		}
	}

	@Override
	public String getHelpID() {
		// For example "Atividade Rural/Receitas e Despesas".
		return "Atividade Rural/" + getTituloPainel();
	}
}
