/*
 * Restores one or more backup files as local declarations. The files come from the path given at
 * construction or, if there is none, from a multi-select chooser. Each file is read by
 * ImportadorTxt and checked with IRPFFacade for a declaration with the same CPF and transmitted
 * receipt, then saved. Files are handled one by one, and a closing message gives how many were
 * saved.
 */
package serpro.ppgd.irpf.declaracao.copiaseguranca;

import java.io.File;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarCopiaSeguranca;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Restauração de cópias de segurança (.DBK): cada arquivo escolhido, ou o já selecionado, volta a ser uma declaração
 * deste computador; a que já existe só é substituída se o usuário confirmar.
 */
public class ProcessoRestaurarCopiaSeguranca {

	private final String arquivoPreSelecionado;

	public ProcessoRestaurarCopiaSeguranca() {
		this(null);
	}

	public ProcessoRestaurarCopiaSeguranca(String arquivoPreSelecionado) {
		this.arquivoPreSelecionado = arquivoPreSelecionado;
	}

	public void restauraCopiaSeguranca() {
		// With a preselected path the array holds just that file and the chooser is skipped;
		// otherwise this null entry is replaced by the chooser's selection.
		File[] arquivos = { arquivoPreSelecionado == null ? null : new File(arquivoPreSelecionado) };
		if (arquivoPreSelecionado == null) {
			FileChooser fc = new FileChooser("Restaurar cópia de segurança", "Cópia de segurança (*." + PainelGravarCopiaSeguranca.EXTENSAO + ")",
					PainelGravarCopiaSeguranca.EXTENSAO);
			fc.setMultiSelectionEnabled(true);
			// Cancelling returns before the summary, so no count message is shown.
			if (fc.showOpenDialog(GuiUtil.getParent()) != FileChooserResponse.APPROVE_OPTION) {
				return;
			}
			arquivos = fc.getSelectedFiles();
		}
		int restauradas = 0;
		for (File arquivo : arquivos) {
			try {
				DeclaracaoIRPF dec = new ImportadorTxt().lerDeclaracao(arquivo);
				IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
				// Short-circuit: the confirmation is asked only when a matching declaration
				// already exists, and declining it skips the file without counting it.
				if (!IRPFFacade.existeDeclaracao(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado())
						|| GuiUtil.mostrarConfirma(GuiUtil.getParent(), MensagemUtil.getMensagem("copia_substituir", new String[] { id.getCpf().formatado() }))) {
					IRPFFacade.getInstancia().salvarDeclaracao(dec);
					restauradas++;
				}
			} catch (Exception e) {
				// A failure in reading or saving shows the file name and exception message, then
				// the loop goes on with the next file.
				GuiUtil.mostrarErro(GuiUtil.getParent(), MensagemUtil.getMensagem("copia_invalida", new String[] { arquivo.getName(), e.getMessage() }));
			}
		}
		// Shown even when the count is 0, for example when every file failed or was declined.
		GuiUtil.mostrarInfo("copia_restaurada", new String[] { String.valueOf(restauradas) });
	}
}
