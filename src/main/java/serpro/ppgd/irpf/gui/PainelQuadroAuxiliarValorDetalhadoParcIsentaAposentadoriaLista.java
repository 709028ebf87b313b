/*
 * Reuses the transport-detail list panel and changes only how new items are created. New items are
 * ItemQuadroTransporteDetalhadoParcIsentaAposentadoria objects, still edited in
 * PainelEdicaoItemTransporteDetalhado. The table and the action for opening existing rows come
 * unchanged from the superclass.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransporteDetalhadoParcIsentaAposentadoria;

public class PainelQuadroAuxiliarValorDetalhadoParcIsentaAposentadoriaLista extends PainelQuadroAuxiliarValorDetalhadoLista {
	private static final long serialVersionUID = 1L;

	public PainelQuadroAuxiliarValorDetalhadoParcIsentaAposentadoriaLista(ColecaoItemQuadroTransporteDetalhado colecaoItemQuadroTransporteDetalhado, String titulo) {
		super(colecaoItemQuadroTransporteDetalhado, titulo);
	}

	public void onBtnNovoClick(ActionEvent e) {		
		ColecaoItemQuadroTransporteDetalhado colecao = (ColecaoItemQuadroTransporteDetalhado)getColecao();
		// Unlike the superclass, the new item is built from the declaration alone, with no
		// collection parent passed.
		ItemQuadroTransporteDetalhadoParcIsentaAposentadoria novoItem = new ItemQuadroTransporteDetalhadoParcIsentaAposentadoria((DeclaracaoIRPF) colecao.getDec().get());
		PainelEdicaoItemTransporteDetalhado pnlEdicaoItemTransporteDetalhado = new PainelEdicaoItemTransporteDetalhado(colecao, novoItem, false);
		// The model refresh after this call expects the
		// TableModelQuadroAuxiliarTransporteDetalhado built by the inherited getTableModel.
		GuiUtil.exibeDialog(pnlEdicaoItemTransporteDetalhado, true,"Rendimentos",false); 
		((TableModelQuadroAuxiliarTransporteDetalhado) getTabela().getModel()).fireTableDataChanged();
	}
	
}
