package serpro.ppgd.gui.pendencia;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Tabela de pendências. Selecionar uma pendência leva ao campo dela pelos ganchos que a subclasse
 * implementa: reabre a declaração das pendências se outra estiver aberta, e depois aciona o painel.
 */
public class TablePendencia extends JTable {

	private static final long serialVersionUID = 1L;

	private transient ObjetoNegocio declaracaoPendencias;

	public TablePendencia(TableModelPendencia modelo) {
		super(modelo);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/** Ajusta as larguras das colunas às do modelo. */
	public void configuraLayout() {
		int[] tamanhos = ((TableModelPendencia) getModel()).getTamColunas();
		// Stops at the shorter of the widths and the column count. Null widths leave the default
		// sizes.
		for (int i = 0; tamanhos != null && i < tamanhos.length && i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(tamanhos[i]);
		}
		getTableHeader().setReorderingAllowed(false);
	}

	/** Mostra as pendências, que são as da declaração aberta neste momento. */
	public void setPendencias(List<Pendencia> pendencias) {
		// The open declaration is recorded now so that a later selection can reopen it.
		declaracaoPendencias = obterDeclaracaoAberta();
		((TableModelPendencia) getModel()).setPendencias(pendencias);
	}

	public void selecionaPendencia(Pendencia pendencia) {
		if (pendencia == null) {
			return;
		}
		// Only reopens when the hooks are overridden; the base obterDeclaracaoAberta returns null,
		// so nothing is reopened.
		if (declaracaoPendencias != null && obterDeclaracaoAberta() != declaracaoPendencias) {
			abrirDeclaracao(declaracaoPendencias);
		}
		// A pendência without a panel class causes no navigation.
		if (pendencia.getClassePainel() != null) {
			selecionarNodoArvore(pendencia.getClassePainel(), pendencia);
		}
	}

	protected void abrirDeclaracao(ObjetoNegocio declaracao) {
	}

	protected ObjetoNegocio obterDeclaracaoAberta() {
		return null;
	}

	protected void selecionarNodoArvore(String classePainel, Pendencia pendencia) {
	}
}
