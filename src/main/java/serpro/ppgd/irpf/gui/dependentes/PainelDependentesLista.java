package serpro.ppgd.irpf.gui.dependentes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.PainelFichaAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Dependentes. */
public class PainelDependentesLista extends PainelListaFichaAb<Dependente> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Dependente> getColecao(DeclaracaoIRPF dec) {
		return dec.getDependentes();
	}

	@Override
	protected String[] getNomesColunas() {
		return new String[] { "Nome", "CPF", "Relação de dependência" };
	}

	@Override
	protected Informacao getInformacaoColuna(Dependente d, int coluna) {
		return coluna == 0 ? d.getNome() : new Alfa(coluna == 1 ? d.getCpfDependente().formatado() : d.getTipo().getDescricaoDefault());
	}

	@Override
	protected Dependente novoItem(DeclaracaoIRPF dec) {
		return new Dependente(dec);
	}

	@Override
	protected PainelFichaAb getPainelItem(Dependente d) {
		return new PainelDependente(d);
	}

	@Override
	protected String getButtonHelpID() {
		return "Fichas da Declaração/Dependentes";
	}

	@Override
	public String getTituloPainel() {
		return "Dependentes";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "dependente" };
	}
}
