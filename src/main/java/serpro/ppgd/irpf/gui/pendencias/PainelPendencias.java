package serpro.ppgd.irpf.gui.pendencias;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.dialogs.TabelaPendenciasAcessivel;
import serpro.ppgd.irpf.gui.dialogs.TableModelPendenciasAcessivel;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Pendencia;

/**
 * Pendências da declaração aberta, agrupadas por ficha. Um clique (ou espaço) na linha leva à ficha, à aba e ao item
 * da pendência; com leitor de tela, a tabela traz a gravidade por extenso.
 */
public class PainelPendencias extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned in both branches, so getDefaultFocus never returns null.
	 */
	private final EditTablePendenciasIRPF tabela;

	public PainelPendencias(List<Pendencia> pendencias) {
		setLayout(new BorderLayout());
		// In accessible mode the model and layout are set before the pendências, so the pendências
		// load into that model.
		if (IRPFUtil.isAccessibleMode()) {
			tabela = new TabelaPendenciasAcessivel();
			tabela.setModel(new TableModelPendenciasAcessivel());
			tabela.configuraLayout();
		} else {
			tabela = new EditTablePendenciasIRPF();
		}
		tabela.setPendencias(pendencias);
		add(new JScrollPane(tabela), BorderLayout.CENTER);
	}

	@Override
	public String getTituloPainel() {
		return "Verificar Pendências";
	}

	@Override
	public String getHelpID() {
		return "Como fazer para.../Verificar Pendências";
	}

	@Override
	public JComponent getDefaultFocus() {
		return tabela;
	}
}
