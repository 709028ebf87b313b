/*
 * Writes a backup of each chosen in-progress declaration to a .DBK file in the chosen folder,
 * named as its .DEC would be. Several rows can be chosen, and the user's home folder is the
 * default. Each declaration is read back through carregar before it is written.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;

/**
 * Cópia de segurança: cada declaração escolhida vai, no formato do .DEC, para um arquivo .DBK na pasta escolhida, de
 * onde a restauração a traz de volta.
 */
public class PainelGravarCopiaSeguranca extends PainelEscolhaDeclaracoesAb {

	public static final String EXTENSAO = "DBK";

	public PainelGravarCopiaSeguranca() {
		super(false, true, "Selecione as declarações das quais será gravada uma cópia de segurança:", System.getProperty("user.home"), "Gravar");
	}

	/**
	 * Preselects the row with the given CPF. setRowSelectionInterval replaces the selection, so if
	 * several rows share the CPF only the last one stays selected.
	 */
	public PainelGravarCopiaSeguranca(IdentificadorDeclaracao idSelecionado) {
		this();
		for (int i = 0; i < tabela.getRowCount(); i++) {
			if (tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getCpf().naoFormatado().equals(idSelecionado.getCpf().naoFormatado())) {
				tabela.setRowSelectionInterval(i, i);
			}
		}
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		// Stops at the first declaration that cannot be read or written, leaving the dialog open;
		// files already written stay where they are.
		for (IdentificadorDeclaracao id : ids) {
			DeclaracaoIRPF dec = carregar(id);
			if (dec == null) {
				return;
			}
			String caminhoDec = IRPFTxtUtil.montaPathTXTDeclaracao(getPasta().getPath(), id, false).getPath();
			try {
				// The last three characters of the .DEC path, its extension, are swapped for DBK.
				GravadorTXT.gravar(dec, new File(caminhoDec.substring(0, caminhoDec.length() - 3) + EXTENSAO), null);
			} catch (Exception e) {
				ControladorGui.tratarException(e);
				return;
			}
		}
		GuiUtil.fecharDialog(this);
		GuiUtil.mostrarInfo("copia_gravada", new String[] { String.valueOf(ids.size()), getPasta().getPath() });
	}
}
