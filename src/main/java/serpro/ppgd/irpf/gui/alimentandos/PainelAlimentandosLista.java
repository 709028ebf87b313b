package serpro.ppgd.irpf.gui.alimentandos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.PainelFichaAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Alimentandos. */
public class PainelAlimentandosLista extends PainelListaFichaAb<Alimentando> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Alimentando> getColecao(DeclaracaoIRPF dec) {
		return dec.getAlimentandos();
	}

	@Override
	protected String[] getNomesColunas() {
		return new String[] { "Nome", "CPF", "Residência" };
	}

	@Override
	protected Informacao getInformacaoColuna(Alimentando a, int coluna) {
		return coluna == 0 ? a.getNome() : new Alfa(coluna == 1 ? a.getCpf().formatado() : a.getResidente().getDescricaoDefault());
	}

	@Override
	protected Alimentando novoItem(DeclaracaoIRPF dec) {
		return new Alimentando();
	}

	@Override
	protected PainelFichaAb getPainelItem(Alimentando a) {
		return new PainelAlimentando(a);
	}

	@Override
	protected String getButtonHelpID() {
		return "Fichas da Declaração/Alimentandos";
	}

	@Override
	public String getTituloPainel() {
		return "Alimentandos";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "alimentando" };
	}
}
