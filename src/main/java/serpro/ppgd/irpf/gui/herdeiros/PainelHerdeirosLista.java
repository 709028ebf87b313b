package serpro.ppgd.irpf.gui.herdeiros;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelFichaAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.herdeiros.Herdeiro;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Herdeiros e Meeiros (declaração de espólio). */
public class PainelHerdeirosLista extends PainelListaFichaAb<Herdeiro> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Herdeiro> getColecao(DeclaracaoIRPF dec) {
		return dec.getEspolio().getHerdeiros();
	}

	@Override
	protected String[] getNomesColunas() {
		return new String[] { "CPF/CNPJ", "Nome" };
	}

	@Override
	protected Informacao getInformacaoColuna(Herdeiro h, int coluna) {
		return coluna == 0 ? new Alfa(h.getNi().formatado()) : h.getNome();
	}

	@Override
	protected Herdeiro novoItem(DeclaracaoIRPF dec) {
		return new Herdeiro();
	}

	@Override
	protected PainelFichaAb getPainelItem(Herdeiro h) {
		return new PainelHerdeiro(h);
	}

	@Override
	protected String getButtonHelpID() {
		return "Fichas da Declaração/Herdeiros e Meeiros";
	}

	@Override
	public String getTituloPainel() {
		return "Herdeiros e Meeiros";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "herdeiro" };
	}
}
