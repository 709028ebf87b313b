package serpro.ppgd.irpf.gui.dialogs;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Darf da quota do imposto a pagar de uma declaração transmitida: escolhida a declaração, a quota e o Darf vêm de
 * PainelImprimirDARFEscolherCota; sem imposto a pagar, só o aviso.
 */
public class PainelImprimirDARFCodigoBarras extends PainelEscolhaDeclaracoesAb {

	private static final long serialVersionUID = 1L;

	private final boolean salvarImagem;
	/**
	 * Stays true unless the quota dialog is actually shown; a missing declaration or no tax to pay
	 * leave it true.
	 */
	private boolean cancelou = true;

	public PainelImprimirDARFCodigoBarras() {
		this(false);
	}

	public PainelImprimirDARFCodigoBarras(boolean salvarImagem) {
		super(true, false, salvarImagem ? "Selecione a declaração cujo Darf deseja salvar:" : "Selecione a declaração cujo Darf deseja imprimir:", null, "OK");
		this.salvarImagem = salvarImagem;
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		GuiUtil.fecharDialog(this);
		DeclaracaoIRPF dec = carregar(ids.get(0));
		if (dec == null) {
			return;
		}
		if (dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().isVazio()) {
			GuiUtil.mostrarInfo("darf_sem_info");
			return;
		}
		cancelou = false;
		// Mode 2 is passed when saving the image and 1 when printing, the same mode
		// PainelGravarTransmitir uses after a transmission.
		GuiUtil.exibeDialog(new PainelImprimirDARFEscolherCota(dec, salvarImagem ? 2 : 1), true, "Impressão do Darf", false);
	}

	public boolean isCancelou() {
		return cancelou;
	}
}
