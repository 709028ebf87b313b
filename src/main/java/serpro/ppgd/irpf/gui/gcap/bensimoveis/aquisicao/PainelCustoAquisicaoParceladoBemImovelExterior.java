/*
 * Lists the parcels of an acquisition cost in a table whose last row holds the totals, with a
 * toolbar for new, open and delete. The table's selection events go to the toolbar. Novo adds an
 * empty parcel to the collection and then edits it. editar opens a dialog bound to the parcel's
 * date and values, then drops blank records and refreshes the table. linhaSelecionada maps the
 * selected view row to a model row and turns down the totals row.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.ColecaoParcelaAquisicaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicaoBemImovel;
import serpro.ppgd.irpf.gui.JIRPFToolbar;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;

/**
 * Custo de imóvel no exterior adquirido em partes ou com edificação, ampliação ou reforma: as parcelas, com o total.
 * Novo e Editar abrem a parcela numa janela com o subtítulo da ficha.
 */
public class PainelCustoAquisicaoParceladoBemImovelExterior extends JPanel implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf painelPai;
	private final String subTitulo;
	/**
	 * This is the acquisition's own parcel collection. Novo and Excluir change it through itens().
	 */
	private final ColecaoParcelaAquisicaoBemImovel parcelas;
	private final TableListaSumario tabela;

	public PainelCustoAquisicaoParceladoBemImovelExterior(PainelDemonstrativoIf painelPai, String subTitulo, AlienacaoBemImovel alienacao) {
		super(new BorderLayout());
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		parcelas = alienacao.getAquisicao().getParcelas();
		setBackground(Color.WHITE);
		tabela = new TableListaSumario(new TableModelParcelas(parcelas), 0, new Integer[] { 0 });
		JScrollPane rolagem = new JScrollPane(tabela);
		// The scroll pane asks for 500 by 120 pixels, a few rows of parcels.
		rolagem.setPreferredSize(new Dimension(500, 120));
		JIRPFToolbar toolbar = new JIRPFToolbar();
		toolbar.addToolBarListener(this);
		// The toolbar receives the table's selection events.
		tabela.getSelectionModel().addListSelectionListener(toolbar);
		add(rolagem, BorderLayout.CENTER);
		add(toolbar, BorderLayout.SOUTH);
	}

	public void atualizaSubPainelCustoAquisicao() {
		((TableModelParcelas) tabela.getModel()).fireTableDataChanged();
	}

	private void editar(ParcelaAquisicaoBemImovel parcela) {
		JEditData edtData = new JEditData();
		JEditValor edtValorDolar = new JEditValor();
		JEditValor edtValorReal = new JEditValor();
		edtData.setInformacao(parcela.getData());
		edtValorDolar.setInformacao(parcela.getValorDolar());
		edtValorReal.setInformacao(parcela.getValorReal());
		JPanel painel = new JPanel(new BorderLayout());
		painel.add(new FormularioFicha(3, "Data <font color=red>*</font>", edtData, "Valor - (US$)", edtValorDolar, "Valor - (R$)", edtValorReal));
		JButton ok = new JButton("OK");
		ok.addActionListener(evento -> GuiUtil.fecharDialog(ok));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(ok);
		painel.add(botoes, BorderLayout.SOUTH);
		// After the dialog, blank parcels are removed, which drops a new parcel left empty, and
		// then the table is refreshed.
		GuiUtil.exibeDialog((Component) painelPai, painel, true, subTitulo, false, null, null);
		parcelas.excluirRegistrosEmBranco();
		atualizaSubPainelCustoAquisicao();
	}

	private int linhaSelecionada() {
		int linha = tabela.getSelectedRow();
		// Example: with 3 parcels the table has 4 rows. Rows 0 to 2 are converted to model
		// indexes, while row 3 (the totals) or no selection (-1) gives -1.
		return linha >= 0 && linha < tabela.getRowCount() - 1 ? tabela.convertRowIndexToModel(linha) : -1;
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		ParcelaAquisicaoBemImovel parcela = new ParcelaAquisicaoBemImovel();
		// The parcel goes into the collection before editing, so the dialog edits a stored item.
		// If it is left blank, excluirRegistrosEmBranco removes it again.
		parcelas.itens().add(parcela);
		editar(parcela);
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (linhaSelecionada() < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		} else {
			// linhaSelecionada is called a second time here, and the selection has not changed
			// since the check.
			editar(parcelas.itens().get(linhaSelecionada()));
		}
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		if (linhaSelecionada() < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		} else if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] { "parcela(s)" })) {
			parcelas.itens().remove(linhaSelecionada());
		}
	}

	/**
	 * The model has four columns. Column 0 comes from the superclass, and the extra last row shows
	 * the totals.
	 */
	private static class TableModelParcelas extends TableListaSumarioModel {

		private static final long serialVersionUID = 1L;

		TableModelParcelas(ColecaoParcelaAquisicaoBemImovel parcelas) {
			super(parcelas);
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int column) {
			// Only the first column's name comes from the superclass.
			return new String[] { super.getColumnName(0), "Data", "Valor (US$)", "Valor (R$)" }[column];
		}

		@Override
		public Informacao getInformacaoAt(int row, int col) {
			ColecaoParcelaAquisicaoBemImovel parcelas = (ColecaoParcelaAquisicaoBemImovel) getObjetoNegocio();
			// The last row shows labelTotal, no date, and the dollar and real sums of all parcels.
			if (row == getRowCount() - 1) {
				return new Informacao[] { labelTotal, null, parcelas.getTotalDolar(), parcelas.getTotalReal() }[col];
			}
			ParcelaAquisicaoBemImovel parcela = parcelas.itens().get(row);
			// For column 0 the superclass supplies the value. The null at index 0 of the array is
			// never returned.
			return col == 0 ? super.getInformacaoAt(row, col) : new Informacao[] { null, parcela.getData(), parcela.getValorDolar(), parcela.getValorReal() }[col];
		}
	}
}
