/*
 * Lets the user pick an XML income statement from a legal entity, validates it against
 * informe_fontes_pagadoras.xsd and, if it is valid, opens a dialog for choosing how to print it
 * with the relInformeRendimentosPJ.jasper report. If validation returns errors or throws, the
 * action builds a message with one line per error and shows it with the file name. The import
 * process object is used here only to choose and validate the file.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXParseException;

import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ProcessoImportacaoInformeRendimentos;
import serpro.ppgd.irpf.gui.dialogs.PainelMensagemDetalhada;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

public class ImprimirInformeDeRendimentosDePJAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		final ProcessoImportacaoInformeRendimentos processo = new ProcessoImportacaoInformeRendimentos(false);
		String arquivoImpressao = processo.escolherArquivo();
		
		// Starts empty so that an exception thrown by validation can be added to it. When
		// validation returns normally, its list replaces this one.
		List<Exception> erros = new ArrayList<Exception>();
		
		// When escolherArquivo returns null, the action ends without any message.
		if (arquivoImpressao != null) {
			try {
				erros = processo.validarFormatoArquivoXML("informe_fontes_pagadoras.xsd", arquivoImpressao);
			} catch (Exception ex) {
				// A thrown exception becomes the single error, so it is reported through the same
				// message path as validation errors.
				erros.add(ex);
			}
			
			// An empty list means the file passed validation. Any entry sends the action to the
			// error message instead of printing.
			if (erros.size() == 0) {
				// The arguments are the title, the report template, the chosen file, the
				// "/informeRendimentosFontePagadora" path and the name for the PDF output.
				final PainelSelecaoTipoImpressao painel = new PainelSelecaoTipoImpressao("Informe de Rendimentos de Pessoa Jurídica", 
						"relInformeRendimentosPJ.jasper", arquivoImpressao, "/informeRendimentosFontePagadora", "Informe_de_Rendimentos_de_Pessoa_Juridica.pdf");
				GuiUtil.exibeDialog(painel, true, "Selecione a Opção Desejada", false);
			} else {
				final StringBuilder mensagemErroCompleta = new StringBuilder();
				// Only the file name, without its folder, appears in the error dialog.
				String nomeArquivo = new File(arquivoImpressao).getName();
				
				for (Exception exception : erros) {
					String complemento = "";
					if (exception instanceof SAXParseException) {
						SAXParseException ex = (SAXParseException) exception;
						complemento = "(Linha " + ex.getLineNumber() + ", Coluna "+ ex.getColumnNumber() + " do informe de rendimentos) ";
					}
					// Each error ends with a line break, so three errors give three lines in the
					// detail text.
					mensagemErroCompleta.append(complemento + exception.getLocalizedMessage() + "\n");
				}
				
				final PainelMensagemDetalhada painelMensagemDetalhada = new PainelMensagemDetalhada(
						"Falha na Impressão do Informe de Rendimentos", 
						MensagemUtil.getMensagem("importar_informe_rendimentos_arquivo_invalido_sem_parametro"),
						mensagemErroCompleta.toString(), nomeArquivo); 
				GuiUtil.exibeDialog(painelMensagemDetalhada, true, "Impressão de Informe de Rendimentos", false);
			}
		}
	}
	
	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
