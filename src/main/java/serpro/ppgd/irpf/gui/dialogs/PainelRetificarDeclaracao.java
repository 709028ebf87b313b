/*
 * Turns a chosen transmitted declaration into a new in-progress amending declaration and opens it.
 * The loaded copy gets the in-progress receipt, the amending flag and the transmitted receipt as
 * its previous receipt, and is saved under that identity.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Logico;

/**
 * Retificação: a partir da declaração transmitida escolhida, cria a retificadora em preenchimento, com os dados da
 * transmitida e o número do recibo dela como recibo da declaração anterior, e a abre.
 */
public class PainelRetificarDeclaracao extends PainelEscolhaDeclaracoesAb {

	public PainelRetificarDeclaracao() {
		super(true, false, "Selecione a declaração transmitida que será retificada:", null, "Retificar");
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		IdentificadorDeclaracao transmitida = ids.get(0);
		// An existing in-progress declaration for the CPF blocks the amendment before anything is
		// loaded.
		if (IRPFFacade.existeDeclaracao(transmitida.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
			GuiUtil.mostrarAviso("declaracao_ja_existe", new String[] { transmitida.getCpf().formatado() });
			return;
		}
		DeclaracaoIRPF dec = carregar(transmitida);
		if (dec == null) {
			return;
		}
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		id.getNumReciboTransmitido().setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		id.getDeclaracaoRetificadora().setConteudo(Logico.SIM);
		// The previous receipt is read from the entry chosen in the list.
		dec.getContribuinte().getNumReciboAnterior().setConteudo(transmitida.getNumReciboTransmitido().naoFormatado());
		try {
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			// The dialog closes only after the save succeeds; on failure it stays open and the
			// error is reported.
			GuiUtil.fecharDialog(this);
			ControladorGui.atualizarNumeroDemonstrativos();
			ControladorGui.abrirDemonstrativo(id, true);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}
}
