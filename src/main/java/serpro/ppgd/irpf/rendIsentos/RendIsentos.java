/*
 * Holds the sixteen lines of the exempt-income ficha and, for eleven of them, the auxiliary quadro
 * whose total the line shows. The constructor hands each such line and a new collection to quadro
 * from RendimentosEmLinhasAb. That method records the pair for getQuadro, makes the line
 * read-only, copies the collection's totals into it and keeps the line following them. getLinhas
 * fixes the order that numbers the lines.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Valor;

/** Rendimentos isentos e não tributáveis, linha a linha, com os quadros auxiliares das linhas que os têm. */
public class RendIsentos extends RendimentosEmLinhasAb {

	/**
	 * Used both as the ficha name set in the constructor and as the dashboard title, so a change
	 * here shows in both places.
	 */
	public static final String FICHA = "Rendimentos Isentos e Não Tributáveis";

	/**
	 * bolsaEstudos, capitalApolices, lucroAlienacao, atividadeRural and restituicao get no quadro
	 * in the constructor, so they stay editable; all five are ValorPositivo.
	 */
	private Valor bolsaEstudos = new ValorPositivo(this, "Bolsas de estudo e de pesquisa caracterizadas como doação");
	private Valor capitalApolices = new ValorPositivo(this, "Capital das apólices de seguro ou pecúlio pago por morte do segurado e pecúlio por morte ou invalidez permanente");
	private Valor indenizacoes = new Valor(this, "Indenizações por rescisão de contrato de trabalho, inclusive PDV, e por acidente de trabalho; e FGTS");
	private Valor lucroAlienacao = new ValorPositivo(this, "Lucro na alienação de bens e/ou direitos de pequeno valor ou do único imóvel");
	private Valor lucrosDividendos = new Valor(this, "Lucros e dividendos recebidos");
	private Valor parcIsentaAposentadoria = new Valor(this, "Parcela isenta de proventos de aposentadoria, reserva remunerada, reforma e pensão de declarante com 65 anos ou mais");
	private Valor pensaoMolestiaGrave = new Valor(this, "Pensão, proventos de aposentadoria ou reforma por moléstia grave ou por acidente em serviço");
	private Valor poupanca = new Valor(this, "Rendimentos de cadernetas de poupança, letras hipotecárias, LCA, LCI, CRA e CRI");
	private Valor socioMicroempresa = new Valor(this, "Rendimento de sócio ou titular de microempresa ou empresa de pequeno porte, exceto pro labore, aluguéis e serviços prestados");
	private Valor transferenciasPatrimoniais = new Valor(this, "Transferências patrimoniais - doações e heranças");
	private Valor atividadeRural = new ValorPositivo(this, "Parcela isenta correspondente à atividade rural");
	private Valor incorporacaoReservas = new Valor(this, "Incorporação de reservas ao capital / bonificações em ações");
	private Valor meacaoDissolucao = new Valor(this, "Meação e dissolução da sociedade conjugal e da unidade familiar");
	private Valor ganhosAcoesOuro = new Valor(this, "Ganhos líquidos em ações negociadas em bolsa nas alienações até R$ 20.000,00 por mês e com ouro ativo financeiro até R$ 20.000,00");
	private Valor restituicao = new ValorPositivo(this, "Restituição do imposto sobre a renda de anos-calendário anteriores");
	private Valor outros = new Valor(this, "Outros");

	/**
	 * Each field holds the object returned by quadro, so it is the same collection that getQuadro
	 * finds for its line; only the aposentadoria one has a getter in this class.
	 */
	private ColecaoItemQuadroRendimentosNI indenizacoesQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado lucrosDividendosQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado parcIsentaAposentadoriaQuadroAuxiliar;
	private ColecaoItemQuadroPensaoMolestiaGrave pensaoMolestiaGraveQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado poupancaQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado socioMicroempresaQuadroAuxiliar;
	private ColecaoItemQuadroTransferenciaPatrimonial transferenciasPatrimoniaisQuadroAuxiliar;
	private ColecaoItemQuadroTransporteDetalhado incorporacaoReservasQuadroAuxiliar;
	private ColecaoItemQuadroMeacaoDissolucao meacaoDissolucaoQuadroAuxiliar;
	private ColecaoItemQuadroGanhosAcoesOuro ganhosAcoesOuroQuadroAuxiliar;
	private ColecaoItemQuadroOutrosRendimentos outrosQuadroAuxiliar;

	/**
	 * The line fields are created by their initializers before this body runs, so each one already
	 * exists when passed to quadro; every collection receives the declaration and this ficha.
	 */
	public RendIsentos(DeclaracaoIRPF dec) {
		setFicha(FICHA);
		// indenizacoes uses the CPF/CNPJ row collection, while lucros, aposentadoria, poupança,
		// sócio and incorporação each get their own instance of
		// ColecaoItemQuadroTransporteDetalhado.
		indenizacoesQuadroAuxiliar = quadro(indenizacoes, new ColecaoItemQuadroRendimentosNI(dec, this));
		lucrosDividendosQuadroAuxiliar = quadro(lucrosDividendos, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		parcIsentaAposentadoriaQuadroAuxiliar = quadro(parcIsentaAposentadoria, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		pensaoMolestiaGraveQuadroAuxiliar = quadro(pensaoMolestiaGrave, new ColecaoItemQuadroPensaoMolestiaGrave(dec, this));
		poupancaQuadroAuxiliar = quadro(poupanca, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		socioMicroempresaQuadroAuxiliar = quadro(socioMicroempresa, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		transferenciasPatrimoniaisQuadroAuxiliar = quadro(transferenciasPatrimoniais, new ColecaoItemQuadroTransferenciaPatrimonial(dec, this));
		incorporacaoReservasQuadroAuxiliar = quadro(incorporacaoReservas, new ColecaoItemQuadroTransporteDetalhado(dec, this));
		meacaoDissolucaoQuadroAuxiliar = quadro(meacaoDissolucao, new ColecaoItemQuadroMeacaoDissolucao(dec, this));
		ganhosAcoesOuroQuadroAuxiliar = quadro(ganhosAcoesOuro, new ColecaoItemQuadroGanhosAcoesOuro(dec, this));
		outrosQuadroAuxiliar = quadro(outros, new ColecaoItemQuadroOutrosRendimentos(dec, this));
	}

	@Override
	public Valor[] getLinhas() {
		// Builds a new array on each call. The position gives the line code, so bolsaEstudos is
		// 01, indenizacoes 03 and outros 16, and reordering here renumbers the ficha.
		return new Valor[] { bolsaEstudos, capitalApolices, indenizacoes, lucroAlienacao, lucrosDividendos, parcIsentaAposentadoria,
				pensaoMolestiaGrave, poupanca, socioMicroempresa, transferenciasPatrimoniais, atividadeRural, incorporacaoReservas,
				meacaoDissolucao, ganhosAcoesOuro, restituicao, outros };
	}

	/** O quadro da parcela isenta de aposentadoria, cujos itens são de uma classe própria. */
	public ColecaoItemQuadroTransporteDetalhado getParcIsentaAposentadoriaQuadroAuxiliar() {
		return parcIsentaAposentadoriaQuadroAuxiliar;
	}

	@Override
	public String getClasseFicha() {
		// The panel is named by a string, so renaming or moving that class is not caught by the
		// compiler.
		return "serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
