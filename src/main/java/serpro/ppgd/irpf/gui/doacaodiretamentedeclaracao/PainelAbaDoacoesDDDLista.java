package serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.doacaodeclaracao.DoacaoDiretamenteDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Aba das doações a um estatuto (ECA ou Pessoa Idosa) feitas diretamente na declaração. */
public class PainelAbaDoacoesDDDLista extends PainelFichaListaAb<DoacaoDiretamenteDeclaracao> implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private final PainelDadosDDD painelPai;
	private final String nomeAba;

	public PainelAbaDoacoesDDDLista(PainelDadosDDD painelPai, String nomeAba) {
		this.painelPai = painelPai;
		this.nomeAba = nomeAba;
	}

	private boolean isECA() {
		return PainelDadosDDD.ABA_ECA.equals(nomeAba);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Colecao<DoacaoDiretamenteDeclaracao> obterColecao(DeclaracaoIRPF dec) {
		return (Colecao) (isECA() ? dec.getColecaoEstatutoCriancaAdolescente() : dec.getColecaoEstatutoIdoso());
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "Tipo de fundo", "CNPJ do fundo", "Valor" };
	}

	@Override
	protected Informacao[] getColunas(DoacaoDiretamenteDeclaracao doacao) {
		return new Informacao[] { doacao.getTipoFundo(), doacao.getCnpjFundo(), doacao.getValor() };
	}

	@Override
	protected DoacaoDiretamenteDeclaracao novoItem() {
		return isECA() ? new EstatutoCriancaAdolescente() : new EstatutoIdoso();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(DoacaoDiretamenteDeclaracao doacao) {
		return new PainelDoacaoDDD(this, doacao);
	}

	@Override
	public void exibir() {
		ControladorGui.acionarPainel(painelPai);
		painelPai.acionarAba(nomeAba, true);
	}

	@Override
	public String getTituloPainel() {
		return painelPai.getTituloPainel() + " - " + nomeAba;
	}

	@Override
	protected String getButtonHelpID() {
		return "Fichas da Declaração/Doações Diretamente na Declaração";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "doação(ões)" };
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
}
