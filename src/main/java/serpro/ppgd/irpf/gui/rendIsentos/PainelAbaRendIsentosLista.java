/*
 * Shows the fixed lines of a RendimentosEmLinhasAb in a three-column table and edits them without
 * the base class's collection handling. The collection, column and new-item hooks return null. The
 * rows come from the model built in getTableModel, which wraps the open declaration's data in
 * whatever criarModelo returns. Subclasses change the source by overriding getDados and
 * criarModelo. preExibir rebinds the model to the declaration that is currently open before each
 * showing. onBtnAbrirClick either opens the auxiliary table (quadro) tied to the selected line or
 * starts editing that line's value cell.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarGanhosAcoesOuroLista;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarListaAb;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarMeacaoDissolucaoLista;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarOutrosRendimentosLista;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarRendimentosNI;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarTransferenciaPatrimonialLista;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarValorDetalhadoLista;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarValorDetalhadoParcIsentaAposentadoriaLista;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarValorPensaoMolestiaGraveLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroOutrosRendimentos;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroRendimentosNI;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.rendIsentos.RendimentosEmLinhasAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Aba com as linhas dos rendimentos isentos, que não são uma coleção: o modelo e os botões são os seus. Editar abre o
 * quadro auxiliar da linha, cujo total vira o valor dela, ou edita o valor na célula.
 */
public class PainelAbaRendIsentosLista extends PainelFichaListaAb<ObjetoNegocio> {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendIsentosLista(PainelDemonstrativoIf pai) {
		super(pai, "Rendimentos");
		construirUI();
		// The lines come from a fixed array, so the new and delete buttons are hidden once
		// construirUI has run.
		getIrpfToolbar().getBtnNovo().setVisible(false);
		getIrpfToolbar().getBtnExcluir().setVisible(false);
	}

	/**
	 * Subclasses override this to show another set of lines from the same declaration.
	 */
	protected RendimentosEmLinhasAb getDados(DeclaracaoIRPF dec) {
		return dec.getRendIsentos();
	}

	/**
	 * Overridden together with getDados so the model type fits the data it receives.
	 */
	protected TableModelRendIsentos criarModelo(RendimentosEmLinhasAb dados) {
		return new TableModelRendIsentos(dados);
	}

	private TableModelRendIsentos getModelo() {
		return (TableModelRendIsentos) getTabela().getModel();
	}

	@Override
	public void preExibir() {
		// With no open declaration, the model keeps its previous data and is only refreshed.
		if (ControladorGui.getDemonstrativoAberto() != null) {
			getModelo().setObjetoNegocio(getDados(ControladorGui.getDemonstrativoAberto()));
		}
		getModelo().refresh();
	}

	@Override
	protected Colecao<ObjetoNegocio> obterColecao(DeclaracaoIRPF dec) {
		// Null because the rows are the data object's lines, read through TableModelRendIsentos,
		// and not a Colecao.
		return null;
	}

	@Override
	protected Informacao[] getColunas(ObjetoNegocio item) {
		return null;
	}

	@Override
	protected ObjetoNegocio novoItem(DeclaracaoIRPF dec) {
		return null;
	}

	@Override
	protected boolean isEdicaoNaCelula() {
		return true;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Only the code column (index 0) can be sorted, so view rows and model rows can differ;
		// onBtnAbrirClick converts between them.
		return new Integer[] { 0 };
	}

	@Override
	protected TableListaModel getTableModel() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// With no open declaration, the model gets null data and reports zero rows.
		return criarModelo(dec != null ? getDados(dec) : null);
	}

	@Override
	protected void configurarTamanhoColunas() {
		// Columns 0 to 2 are the code, description and value defined by TableModelRendIsentos.
		getTabela().getColumnModel().getColumn(0).setMaxWidth(70);
		getTabela().getColumnModel().getColumn(1).setPreferredWidth(600);
		getTabela().getColumnModel().getColumn(2).setPreferredWidth(150);
	}

	@Override
	public String getMensagemExclusao() {
		return "";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return null;
	}

	/**
	 * Does nothing; the button is hidden in the constructor.
	 */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linhaTabela = getTabela().getSelectedRow();
		// A negative row means nothing is selected, so a warning is shown and nothing opens.
		if (linhaTabela < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		// Converts the view row to the model row because sorting on the code may reorder them; for
		// example, after a descending sort of 20 lines, view row 0 is model row 19.
		int linhaModelo = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linhaTabela);
		Valor linha = getModelo().getDados().getLinhas()[linhaModelo];
		// A line that has an auxiliary table is edited only through that table.
		ColecaoItemQuadroAuxiliarAb<?> quadro = getModelo().getDados().getQuadro(linha);
		if (quadro != null) {
			GuiUtil.exibePainelDemonstrativo(criarQuadro(quadro, linha.getNomeCampo()), true, "Rendimentos", true);
			// The table is repainted so the line's value, taken from its auxiliary table, is drawn
			// again.
			getTabela().repaint();
		} else if (getModelo().isCellEditable(linhaModelo, 2)) {
			// Editing is queued with invokeLater so it starts after the current button event
			// finishes; a read-only line with no table does nothing.
			SwingUtilities.invokeLater(() -> getTabela().editarCelula(linhaTabela, 2));
		}
	}

	private PainelQuadroAuxiliarListaAb<?> criarQuadro(ColecaoItemQuadroAuxiliarAb<?> quadro, String titulo) {
		// The panel is picked by the table's concrete type, tested in this order, so a table that
		// matches an earlier branch never reaches a later one.
		if (quadro instanceof ColecaoItemQuadroPensaoMolestiaGrave) {
			return new PainelQuadroAuxiliarValorPensaoMolestiaGraveLista((ColecaoItemQuadroPensaoMolestiaGrave) quadro, titulo);
		} else if (quadro instanceof ColecaoItemQuadroTransferenciaPatrimonial) {
			return new PainelQuadroAuxiliarTransferenciaPatrimonialLista((ColecaoItemQuadroTransferenciaPatrimonial) quadro, titulo);
		} else if (quadro instanceof ColecaoItemQuadroMeacaoDissolucao) {
			return new PainelQuadroAuxiliarMeacaoDissolucaoLista((ColecaoItemQuadroMeacaoDissolucao) quadro, titulo);
		} else if (quadro instanceof ColecaoItemQuadroGanhosAcoesOuro) {
			return new PainelQuadroAuxiliarGanhosAcoesOuroLista((ColecaoItemQuadroGanhosAcoesOuro) quadro, titulo);
		} else if (quadro instanceof ColecaoItemQuadroOutrosRendimentos) {
			return new PainelQuadroAuxiliarOutrosRendimentosLista((ColecaoItemQuadroOutrosRendimentos) quadro, titulo);
		} else if (quadro instanceof ColecaoItemQuadroRendimentosNI) {
			return new PainelQuadroAuxiliarRendimentosNI((ColecaoItemQuadroRendimentosNI) quadro, titulo);
		} else if (quadro == ControladorGui.getDemonstrativoAberto().getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar()) {
			return new PainelQuadroAuxiliarValorDetalhadoParcIsentaAposentadoriaLista((ColecaoItemQuadroTransporteDetalhado) quadro, titulo);
		}
		// Any remaining table must be a ColecaoItemQuadroTransporteDetalhado for this cast to
		// hold.
		return new PainelQuadroAuxiliarValorDetalhadoLista((ColecaoItemQuadroTransporteDetalhado) quadro, titulo);
	}
}
