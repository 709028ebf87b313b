/*
 * Abstract base for main panels that also listen to toolbar actions, narrowing getTabela to an
 * IRPFTableAb.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.listener.ToolBarListener;

public abstract class PainelPrincipalAb extends PainelDemonstrativoAb implements ToolBarListener {

    private static final long serialVersionUID = 1L;

    @Override
    public abstract IRPFTableAb getTabela();

}
