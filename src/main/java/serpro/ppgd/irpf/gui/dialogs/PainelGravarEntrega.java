package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Gravação da declaração para entrega: a declaração escolhida, sem pendências de erro, vai para o seu .DEC na pasta
 * escolhida (gravadas/, se não for mudada), de onde pode ser entregue à Receita Federal.
 */
public class PainelGravarEntrega extends PainelEscolhaDeclaracoesAb {

	public PainelGravarEntrega() {
		super(false, false, "Selecione a declaração que será gravada para entrega à Receita Federal:", UtilitariosArquivo.getPathGravadas(), "Gravar");
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		// Bank data is confirmed and saved before the error check, so the check sees the confirmed
		// data. An error found after that still leaves the saved bank data in place.
		DeclaracaoIRPF dec = carregar(ids.get(0));
		if (dec == null || !confirmarDadosBancarios(dec) || !semErros(dec)) {
			return;
		}
		File arquivo = IRPFTxtUtil.montaPathTXTDeclaracao(getPasta().getPath(), dec.getIdentificadorDeclaracao(), false);
		try {
			GravadorTXT.gravar(dec, arquivo, null);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
			return;
		}
		GuiUtil.fecharDialog(this);
		GuiUtil.mostrarInfo("declaracao_gravada_entrega", new String[] { arquivo.getPath() });
	}
}
