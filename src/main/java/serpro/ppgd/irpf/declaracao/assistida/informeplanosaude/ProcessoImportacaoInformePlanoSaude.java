/*
 * Reads the operator's CNPJ and name once and turns every pagamento and reembolso child of the
 * statement into an item with a matching table row. The user picks and checks the items through
 * selecionar. One Pagamento is then added per chosen item still marked for import, and the count
 * of added items is reported. The base class runs this only after the file has passed the XSD and
 * its CPF has matched the holder's.
 */
package serpro.ppgd.irpf.declaracao.assistida.informeplanosaude;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.ProcessoImportacaoInformeAb;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemInformeBeneficiarioAb;
import serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude.PainelItemPagamentosPlanoSaude;
import serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude.PainelItemReembolsosPlanoSaude;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Valor;

/**
 * Importa o informe de plano de saúde (informe_planos_saude.xsd): cada pagamento ao plano, do titular, de um dependente
 * ou de um alimentando, vira um pagamento de código 26 à operadora em Pagamentos Efetuados; cada reembolso de despesa,
 * um pagamento ao prestador com o código escolhido e o valor reembolsado como parcela não dedutível.
 */
public class ProcessoImportacaoInformePlanoSaude extends ProcessoImportacaoInformeAb {

	public ProcessoImportacaoInformePlanoSaude() {
		this(true);
	}

	public ProcessoImportacaoInformePlanoSaude(boolean importar) {
		super(importar);
	}

	@Override
	protected String getTitulo() {
		return "Informe de Plano de Saúde";
	}

	@Override
	protected String getXsd() {
		return "informe_planos_saude.xsd";
	}

	@Override
	protected String getChaveArquivoInvalido() {
		return "importar_informe_plano_saude_arquivo_invalido_sem_parametro";
	}

	@Override
	protected void importar(DeclaracaoIRPF dec, Element informe) throws Exception {
		String cnpj = texto(filho(informe, "operadora"), "cnpj");
		String nome = texto(filho(informe, "operadora"), "nome");
		// itens and linhas are appended together so that index i names the same item in both;
		// selecionar and the panel factory below rely on that.
		List<ItemInformeBeneficiarioAb> itens = new ArrayList<>();
		List<String[]> linhas = new ArrayList<>();
		for (Element e : filhos(informe, "pagamento")) {
			ItemPagamentoPlanoSaude item = ler(new ItemPagamentoPlanoSaude(), e);
			itens.add(item);
			linhas.add(new String[] { "Pagamento ao plano", item.getNomeBeneficiario().naoFormatado(), item.getValorPago().formatado() });
		}
		for (Element e : filhos(informe, "reembolso")) {
			ItemReembolsoPlanoSaude item = ler(new ItemReembolsoPlanoSaude(), e);
			itens.add(item);
			linhas.add(new String[] { "Reembolso: " + item.getNomePrestadorServico().naoFormatado(), item.getNomeBeneficiario().naoFormatado(),
					item.getValorReembolsado().formatado() });
		}
		// The panel is picked by the item's runtime type; every non-reembolso item here is an
		// ItemPagamentoPlanoSaude, so the cast holds. An empty result means the user cancelled or
		// chose nothing.
		List<Integer> escolhidos = selecionar(itens, linhas, new String[] { "Item", "Beneficiário", "Valor" },
				(i, ultimo) -> itens.get(i) instanceof ItemReembolsoPlanoSaude reembolso ? new PainelItemReembolsosPlanoSaude(reembolso, ultimo)
						: new PainelItemPagamentosPlanoSaude((ItemPagamentoPlanoSaude) itens.get(i), ultimo));
		int importados = 0;
		for (int i : escolhidos) {
			ItemInformeBeneficiarioAb item = itens.get(i);
			// The flag starts true; items switched off in the check panels are skipped and not
			// counted.
			if (item.isImportar()) {
				// A reembolso names the provider as beneficiary with the reimbursed amount as the
				// non-deductible part; a plan payment names the operator and passes a new Valor as
				// that part.
				dec.getPagamentos().itens().add(item instanceof ItemReembolsoPlanoSaude reembolso
						? criarPagamento(item, reembolso.getCpfCnpjPrestadorServico().naoFormatado(), reembolso.getNomePrestadorServico().naoFormatado(),
								reembolso.getValorReembolsado())
						: criarPagamento(item, cnpj, nome, new Valor()));
				importados++;
			}
		}
		// Shown whenever something was chosen, even if every chosen item was switched off and the
		// count is 0.
		if (!escolhidos.isEmpty()) {
			GuiUtil.mostrarInfo("importar_informe_concluido", new String[] { String.valueOf(importados) });
		}
	}
}
