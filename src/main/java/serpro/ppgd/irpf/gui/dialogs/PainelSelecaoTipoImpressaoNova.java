/*
 * Reuses the output-choice panel to print a whole declaration named by an IdentificadorDeclaracao.
 * On OK, processa reloads the declaration from IRPFFacade by CPF and receipt number. It fills the
 * report parameters for the header and final result, then flattens the declaration into rows with
 * the recursive linhas. The rows reach the report as a JRMapCollectionDataSource, with one map per
 * row keyed ficha, item, campo and valor.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.atividaderural.ReceitasDespesasAR;
import serpro.ppgd.irpf.impressao.ImpressaoDeclaracao;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Impressão da declaração: a identificação, cada campo preenchido das fichas (pela ordem da declaração, item a item nas
 * listas), o resumo e o resultado.
 */
public class PainelSelecaoTipoImpressaoNova extends PainelSelecaoTipoImpressao {

	private static final long serialVersionUID = 1L;

	/**
	 * Names the declaration to load and the file path handed to the report.
	 */
	private final IdentificadorDeclaracao id;

	public PainelSelecaoTipoImpressaoNova(IdentificadorDeclaracao id) {
		this(id, false);
	}

	/**
	 * With salvarImagem true, Imprimir is hidden and Salvar preselected, as in the base panel.
	 */
	public PainelSelecaoTipoImpressaoNova(IdentificadorDeclaracao id, boolean salvarImagem) {
		super(salvarImagem);
		this.id = id;
	}

	@Override
	public void processa(int opcao) {
		// The declaration is fetched again on every call, so each print uses what the facade
		// returns at that moment.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
		// The PDF name is built from the unformatted CPF, then "retif" or "origi" depending on
		// isRetificadora.
		ImpressaoDeclaracao imp = new ImpressaoDeclaracao("Declaração", "relDeclaracao.jasper", id.getPathArquivo(), "/classe", opcao,
				IRPFUtil.obterNomeArquivoPDF(id.getCpf().naoFormatado(), id.isRetificadora() ? "retif" : "origi", "declaracao", null));
		imp.addParametro("nomeContribuinte", id.getNome().formatado());
		imp.addParametro("cpfContribuinte", id.getCpf().formatado());
		imp.addParametro("exercicio", ConstantesGlobais.EXERCICIO);
		imp.addParametro("anoBase", ConstantesGlobais.ANO_BASE);
		// Estate is tested before departure, so a declaration flagged as both is labelled estate.
		// For example, a complete original annual declaration yields "Declaração de Ajuste Anual -
		// Completa - Original".
		imp.addParametro("tipoDeclaracao", (id.isEspolio() ? "Declaração Final de Espólio" : id.isSaida() ? "Declaração de Saída Definitiva do País"
				: "Declaração de Ajuste Anual") + (id.isCompleta() ? " - Completa" : " - Simplificada") + (id.isRetificadora() ? " - Retificadora" : " - Original"));
		// Passed as null when the declaration is not transmitted.
		imp.addParametro("numeroRecibo", id.isTransmitida() ? IRPFTxtUtil.formataNumeroRecibo(id.getNumReciboTransmitido().naoFormatado()) : null);
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		// Tax to pay is checked first. The refund is looked at only when that amount is empty, and
		// with both empty the text says there is neither.
		imp.addParametro("resultado", !calculo.getSaldoImpostoPagar().isVazio() ? "Saldo de imposto a pagar: R$ " + calculo.getSaldoImpostoPagar().formatado()
				: !calculo.getImpostoRestituir().isVazio() ? "Imposto a restituir: R$ " + calculo.getImpostoRestituir().formatado() : "Não há saldo de imposto a pagar ou a restituir");
		List<Map<String, ?>> linhas = new ArrayList<>();
		// Starts at the declaration root with no item number and no month prefix.
		linhas(dec, "", "", linhas);
		imp.visualizar(new JRMapCollectionDataSource(linhas));
	}

	/** Uma linha (ficha, item, campo, valor) por campo não vazio que pertence a uma ficha; os valores mensais com o mês. */
	private static void linhas(ObjetoNegocio objeto, String item, String mes, List<Map<String, ?>> linhas) {
		// A level's own fields are emitted before its nested objects and collection items, so they
		// come first in the rows.
		for (Informacao i : objeto.recuperarCamposInformacao()) {
			// Fields with no ficha are skipped, and so are empty ones.
			if (i.getFicha() != null && !i.isVazio()) {
				Map<String, String> linha = new HashMap<>();
				linha.put("ficha", i.getFicha());
				linha.put("item", item);
				// The month prefix goes before the field name. A null name becomes an empty
				// string, so such a field still shows its month.
				linha.put("campo", mes + Objects.toString(i.getNomeCampo(), ""));
				linha.put("valor", i.formatado());
				linhas.add(linha);
			}
		}
		// Only RendPF and ReceitasDespesasAR supply months from getMeses. Every other object gets
		// an empty list, so none of its children receives a month label.
		List<ObjetoNegocio> meses = objeto instanceof RendPF rendPF ? List.of(rendPF.getMeses())
				: objeto instanceof ReceitasDespesasAR receitasDespesas ? List.of(receitasDespesas.getMeses()) : List.of();
		for (ObjetoNegocio o : objeto.recuperarObjetosNegocio()) {
			// indexOf matches by equals. A child found at position m is labelled as month m, while
			// -1 keeps the inherited prefix.
			int m = meses.indexOf(o);
			// The label is column 1 of row m in the "meses" table plus " - ". For example, the
			// child at index 0 takes the first row's text.
			linhas(o, item, m < 0 ? mes : CadastroTabelasIRPF.recuperarTabela("meses").get(m).getConteudo(1) + " - ", linhas);
		}
		// Collection items are numbered from 1 in iteration order, so the third item's rows get
		// item "3". The inherited item number is replaced, but the month prefix is passed on.
		if (objeto instanceof Colecao<?> colecao) {
			int n = 0;
			for (ObjetoNegocio o : colecao.itens()) {
				linhas(o, String.valueOf(++n), mes, linhas);
			}
		}
	}
}
