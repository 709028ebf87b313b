/*
 * Imports declarations delivered in the previous exercise. selecionarArquivoImportacao offers a
 * multi-select chooser, and importar then creates and saves one new declaration per file,
 * refreshes the demonstrativo count and opens the last one created. Each file is read into
 * records; the header must name the previous exercise. After the listed blocks are copied, the
 * retificadora fields are cleared and the year-end values of bens and dividas are rolled over.
 */
package serpro.ppgd.irpf.declaracao.anoanterior;

import java.io.File;
import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Cria uma declaração nova a partir da declaração entregue no ano anterior (o .DEC do exercício anterior): a
 * identificação do contribuinte, os dependentes, os alimentandos e os bens e dívidas, cuja situação em 31/12 do ano
 * anterior passa a ser a final da declaração de lá; a situação no fim deste ano fica para o contribuinte informar.
 */
public class ProcessoImportacaoAnoAnterior {

	public File[] selecionarArquivoImportacao() {
		FileChooser fc = new FileChooser("Declaração IRPF " + ConstantesGlobais.EXERCICIO_ANTERIOR, "Declarações entregues (*.DEC)", "DEC");
		fc.setMultiSelectionEnabled(true);
		// Returns null when the dialog is not approved; importar treats null as nothing to do.
		return fc.showOpenDialog(ControladorGui.getJanelaPrincipal()) == FileChooserResponse.APPROVE_OPTION ? fc.getSelectedFiles() : null;
	}

	/** Uma declaração do tipo dado para cada arquivo; a última criada fica aberta. */
	public void importar(File[] arquivos, TipoDeclaracaoAES tipo) {
		if (arquivos == null) {
			return;
		}
		IdentificadorDeclaracao criada = null;
		for (File arquivo : arquivos) {
			// A failure in one file shows that file's name and message and the loop goes on;
			// criada keeps the last file that succeeded, so a failure in the last file does not
			// stop an earlier one from opening.
			try {
				criada = importar(arquivo, tipo);
			} catch (Exception e) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), arquivo.getName() + ": " + e.getMessage());
			}
		}
		// This runs even when every file failed.
		ControladorGui.atualizarNumeroDemonstrativos();
		// Null only when no file succeeded or the array was empty.
		if (criada != null) {
			try {
				ControladorGui.abrirDemonstrativo(criada, true);
			} catch (Exception e) {
				ControladorGui.tratarException(e);
			}
		}
	}

	private IdentificadorDeclaracao importar(File arquivo, TipoDeclaracaoAES tipo) throws Exception {
		// The whole file is read at once into records, each a map of field names to text, with the
		// header stored under GravadorTXT.CABECALHO.
		Map<String, Map<String, String>> registros = ImportadorTxt.lerRegistros(arquivo);
		Map<String, String> cabecalho = registros.get(GravadorTXT.CABECALHO);
		// A file with no header, or whose exercicio differs from EXERCICIO_ANTERIOR, is rejected
		// before anything is created.
		if (cabecalho == null || !ConstantesGlobais.EXERCICIO_ANTERIOR.equals(cabecalho.get("exercicio"))) {
			throw new GeracaoTxtException(MensagemUtil.getMensagem("importacao_ano_anterior_invalida", new String[] { ConstantesGlobais.EXERCICIO_ANTERIOR }));
		}
		// The declaration is created from the header's cpf and nome; any completa value other than
		// exactly "N", a missing one included, passes true.
		IdentificadorDeclaracao id = IRPFFacade.getInstancia().criarNovaDeclaracao(cabecalho.get("cpf"), cabecalho.get("nome"), tipo,
				!"N".equals(cabecalho.get("completa")), false);
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		ImportadorTxt leitor = new ImportadorTxt();
		leitor.preencher(registros, "declaracao.contribuinte", dec.getContribuinte(), dec);
		leitor.preencher(registros, "declaracao.dependentes", dec.getDependentes(), dec);
		leitor.preencher(registros, "declaracao.alimentandos", dec.getAlimentandos(), dec);
		leitor.preencher(registros, "declaracao.bens", dec.getBens(), dec);
		leitor.preencher(registros, "declaracao.dividas", dec.getDividas(), dec);
		// The retificadora answer is cleared rather than set to NAO, so it ends empty, and the
		// receipt number is cleared with it.
		dec.getContribuinte().getDeclaracaoRetificadora().clear();
		dec.getContribuinte().getNumReciboAnterior().clear();
		for (Bem bem : dec.getBens().itens()) {
			// The current value is copied into the previous-year field before it is cleared; a bem
			// worth 300.000 at the end of the imported year starts with 300.000 as its previous
			// value and an empty current value.
			bem.getValorExercicioAnterior().setConteudo(bem.getValorExercicioAtual());
			bem.getValorExercicioAtual().clear();
		}
		for (Divida divida : dec.getDividas().itens()) {
			divida.getValorExercicioAnterior().setConteudo(divida.getValorExercicioAtual());
			divida.getValorExercicioAtual().clear();
			// The amount paid is cleared too, because it refers to the imported year.
			divida.getValorPagoAnoBase().clear();
		}
		// The declaration is saved before its id is returned, so the caller can open it.
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		return id;
	}
}
