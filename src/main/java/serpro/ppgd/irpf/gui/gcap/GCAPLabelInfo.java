package serpro.ppgd.irpf.gui.gcap;

import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/** Ícone "i" das fichas de ganhos de capital, no tamanho maior; o clique mostra a mensagem. */
public class GCAPLabelInfo extends IRPFLabelInfo {

	private static final long serialVersionUID = 1L;

	public GCAPLabelInfo() {
		// Only the icon changes; the click behavior comes from IRPFLabelInfo.
		setIcon(GuiUtil.getImage("/icones/png16px/info.png"));
	}
}
