/*
 * Reads the payer's CNPJ and name, then builds one item, table row and panel factory per supported
 * child element and hands them to selecionar. Each chosen item goes through incluir into its
 * declaration collection, and the added ones are counted. The three lists are filled in lockstep,
 * so one index names the same item, row and panel. Income items take the payer header as their
 * source, while payments carry their own provider or the chosen beneficiary.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JComponent;

import org.w3c.dom.Element;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.ProcessoImportacaoInformeAb;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelItemPagamentos;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelItemPensaoAlimenticia;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelItemPrevidenciaComplementar;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelItemRendAcm;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelItemRendPJ;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelItemRendPJExigibilidadeSuspensa;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeTitular;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Importa o informe de rendimentos de uma fonte pagadora (informe_fontes_pagadoras.xsd): os rendimentos tributáveis
 * (rendPJ), com exigibilidade suspensa (rendPJComExigibilidade) e recebidos acumuladamente (rendAcm, com as pensões
 * alimentícias descontadas) vão para as fichas do titular com a fonte pagadora do informe; os pagamentos de saúde e
 * instrução (pagamento, com o código escolhido na conferência), as pensões alimentícias (código 30, ao alimentando) e
 * as contribuições à previdência complementar (código 36 ou 37, do titular) vão para Pagamentos Efetuados.
 */
public class ProcessoImportacaoInformeRendimentos extends ProcessoImportacaoInformeAb {

	/**
	 * Set on every top-level pensaoAlimenticia item when read, and tested again in incluir to send
	 * the chosen beneficiary instead of the provider.
	 */
	private static final String PENSAO_ALIMENTICIA = "30";

	public ProcessoImportacaoInformeRendimentos() {
		this(true);
	}

	public ProcessoImportacaoInformeRendimentos(boolean importar) {
		super(importar);
	}

	@Override
	protected String getTitulo() {
		return "Informe de Rendimentos";
	}

	@Override
	protected String getXsd() {
		return "informe_fontes_pagadoras.xsd";
	}

	@Override
	protected String getChaveArquivoInvalido() {
		return "importar_informe_rendimentos_arquivo_invalido_sem_parametro";
	}

	@Override
	protected void importar(DeclaracaoIRPF dec, Element informe) throws Exception {
		String cnpj = texto(filho(informe, "fontePagadora"), "cnpj");
		String nome = texto(filho(informe, "fontePagadora"), "nome");
		List<ObjetoNegocio> itens = new ArrayList<>();
		List<String[]> linhas = new ArrayList<>();
		// Each entry builds the check panel for the item at the same index, given whether it is
		// the last shown; each lambda captures its own loop's item.
		List<Function<Boolean, JComponent>> paineis = new ArrayList<>();
		for (Element e : filhos(informe, "rendPJ")) {
			ItemRendPJ item = ler(new ItemRendPJ(), e);
			itens.add(item);
			linhas.add(new String[] { "Rendimento tributável", nome, item.getRendRecebidoPJ().formatado() });
			paineis.add(ultimo -> new PainelItemRendPJ(item, ultimo));
		}
		for (Element e : filhos(informe, "rendPJComExigibilidade")) {
			ItemRendPJComExigibilidade item = ler(new ItemRendPJComExigibilidade(), e);
			itens.add(item);
			linhas.add(new String[] { "Rendimento com exigibilidade suspensa", nome, item.getRendExigSuspensa().formatado() });
			paineis.add(ultimo -> new PainelItemRendPJExigibilidadeSuspensa(item, ultimo));
		}
		for (Element e : filhos(informe, "rendAcm")) {
			ItemRendAcm item = ler(new ItemRendAcm(), e);
			// Only pensaoAlimenticia elements nested in this rendAcm are read here; top-level ones
			// are read by the later loop as payments.
			for (Element pensao : filhos(e, "pensaoAlimenticia")) {
				item.getPensaoAlimenticiaQuadroAuxiliar().itens().add(ler(new ItemPensaoAlimenticiaRendAcm(), pensao));
			}
			itens.add(item);
			linhas.add(new String[] { "Rendimento recebido acumuladamente", nome, item.getRendRecebidos().formatado() });
			paineis.add(ultimo -> new PainelItemRendAcm(item, "", ultimo));
		}
		for (Element e : filhos(informe, "pagamento")) {
			ItemPagamento item = ler(new ItemPagamento(), e);
			itens.add(item);
			linhas.add(new String[] { "Pagamento", item.getNomePrestadorServico().naoFormatado(), item.getValorPago().formatado() });
			paineis.add(ultimo -> new PainelItemPagamentos(item, ultimo));
		}
		for (Element e : filhos(informe, "pensaoAlimenticia")) {
			ItemPagamento item = ler(new ItemPagamento(), e);
			// Set after ler, so these override whatever the XML gives; type ALIMENTANDO makes the
			// chosen name mandatory.
			item.getCodigo().setConteudo(PENSAO_ALIMENTICIA);
			item.getTipoBeneficiario().setConteudo(ItemInformeBeneficiarioAb.ALIMENTANDO);
			itens.add(item);
			linhas.add(new String[] { "Pensão alimentícia", item.getNomeBeneficiario().naoFormatado(), item.getValorPago().formatado() });
			paineis.add(ultimo -> new PainelItemPensaoAlimenticia(item, ultimo));
		}
		for (Element e : filhos(informe, "previdenciaComplementar")) {
			ItemPagamento item = ler(new ItemPagamento(), e);
			// With TITULAR the item passes the beneficiary check without a chosen person, since
			// the name validator skips the titular.
			item.getTipoBeneficiario().setConteudo(ItemInformeBeneficiarioAb.TITULAR);
			itens.add(item);
			linhas.add(new String[] { "Previdência complementar", item.getNomePrestadorServico().naoFormatado(), item.getValorPago().formatado() });
			paineis.add(ultimo -> new PainelItemPrevidenciaComplementar(item, ultimo));
		}
		// The lookup uses the index that selecionar passes, which is valid because paineis was
		// filled in the same order as itens.
		List<Integer> escolhidos = selecionar(itens, linhas, new String[] { "Item", "Fonte pagadora/beneficiário", "Valor" }, (i, ultimo) -> paineis.get(i).apply(ultimo));
		int importados = 0;
		for (int i : escolhidos) {
			// incluir returns false only for a payment the user switched off, so that item is not
			// counted.
			importados += incluir(dec, itens.get(i), cnpj, nome) ? 1 : 0;
		}
		if (!escolhidos.isEmpty()) {
			GuiUtil.mostrarInfo("importar_informe_concluido", new String[] { String.valueOf(importados) });
		}
	}

	/**
	 * Picks the target by runtime type: income items are always added with the statement payer as
	 * source, while payments first check the import flag. Returns whether something was added.
	 */
	private static boolean incluir(DeclaracaoIRPF dec, ObjetoNegocio item, String cnpj, String nome) throws IllegalAccessException {
		if (item instanceof ItemRendPJ) {
			// copiar fills same-named fields of the new record; fields without a namesake keep the
			// record's defaults, and the payer is set afterwards.
			RendPJTitular rend = copiar(item, new RendPJTitular());
			rend.getNiFontePagadora().setConteudo(cnpj);
			rend.getNomeFontePagadora().setConteudo(nome);
			dec.getRendPJ().getColecaoRendPJTitular().itens().add(rend);
		} else if (item instanceof ItemRendPJComExigibilidade) {
			RendPJComExigibilidadeTitular rend = copiar(item, new RendPJComExigibilidadeTitular());
			rend.getNiFontePagadora().setConteudo(cnpj);
			rend.getNomeFontePagadora().setConteudo(nome);
			dec.getRendPJComExigibilidadeTitular().itens().add(rend);
		} else if (item instanceof ItemRendAcm rendAcm) {
			RendAcm rend = copiar(item, new RendAcm(dec));
			rend.getNiFontePagadora().setConteudo(cnpj);
			rend.getNomeFontePagadora().setConteudo(nome);
			for (ItemPensaoAlimenticiaRendAcm pensao : rendAcm.getPensaoAlimenticiaQuadroAuxiliar().itens()) {
				// A pension with no chosen alimentando is dropped even if marked; e.g. two nested
				// pensions, only one with a chosen name, give one quadro row.
				if (pensao.isImportar() && !pensao.getNomeAlimentandoSelecionado().isVazio()) {
					ItemQuadroPensaoAlimenticia linha = new ItemQuadroPensaoAlimenticia();
					linha.getAlimentando().setConteudo(pensao.getNomeAlimentandoSelecionado());
					linha.getValor().setConteudo(pensao.getValor());
					rend.getPensaoAlimenticiaQuadroAuxiliar().itens().add(linha);
				}
			}
			dec.getRendAcmTitular().itens().add(rend);
		} else {
			// Every other item in itens is an ItemPagamento, since the loops above add only four
			// types; any new item type added there would reach this cast.
			ItemPagamento pagamento = (ItemPagamento) item;
			if (!pagamento.isImportar()) {
				return false;
			}
			// Example: code "30" sends the chosen alimentando's CPF and name as beneficiary; any
			// other code sends the provider's NI and name. valorReembolsado is the non-deductible
			// part either way.
			boolean pensao = PENSAO_ALIMENTICIA.equals(pagamento.getCodigo().naoFormatado());
			dec.getPagamentos().itens().add(criarPagamento(pagamento,
					(pensao ? pagamento.getCpfBeneficiarioSelecionado() : pagamento.getNiPrestadorServico()).naoFormatado(),
					(pensao ? pagamento.getNomeBeneficiarioSelecionado() : pagamento.getNomePrestadorServico()).naoFormatado(), pagamento.getValorReembolsado()));
		}
		return true;
	}
}
