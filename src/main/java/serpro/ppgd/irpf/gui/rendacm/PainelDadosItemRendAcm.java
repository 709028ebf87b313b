/*
 * Builds the form for one accumulated income entry (RendAcm), binding its fields to edit widgets
 * in display order. Dependent entries get an extra CPF combo filled with the declaration's
 * dependents. The alimony value field sits beside a button that opens the alimony auxiliary table
 * of the same entry.
 */
package serpro.ppgd.irpf.gui.rendacm;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarPensaoAlimenticiaLista;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela de um rendimento recebido acumuladamente; a pensão alimentícia pode vir do seu quadro auxiliar. */
public class PainelDadosItemRendAcm extends PainelFichaItemAb<RendAcm> {

	private static final long serialVersionUID = 1L;

	public PainelDadosItemRendAcm(PainelDemonstrativoIf lista, RendAcm rend) {
		super(lista, rend);
		// Only RendAcmDependente entries carry a dependent CPF; for the titular, this field is
		// left out.
		if (rend instanceof RendAcmDependente) {
			// The dependent list is loaded once, when the form is built.
			adicionarCampo("Dependente", new JAutoCompleteEditCPF(), ((RendAcmDependente) rend).getCpfDependente())
					.setDados(CadastroTabelasIRPF.recuperarDependentes());
		}
		adicionarCampo("CPF/CNPJ da fonte pagadora", new JEditNI(), rend.getNiFontePagadora());
		adicionarCampo("Nome da fonte pagadora", new JEditAlfa(), rend.getNomeFontePagadora());
		adicionarCampo("Rendimentos recebidos", new JEditValor(), rend.getRendRecebidos());
		adicionarCampo("Contribuição previdenciária oficial", new JEditValor(), rend.getContribuicaoPrevOficial());
		// Built by hand, not through adicionarCampo, so it can share a row with the button.
		JEditValor pensao = new JEditValor();
		pensao.setInformacao(rend.getPensaoAlimenticia());
		JButton btnQuadro = new JButton("Quadro auxiliar");
		// A new table panel is built on each click, so it always reads the entry's current
		// auxiliary table.
		btnQuadro.addActionListener(e -> GuiUtil.exibePainelDemonstrativo(
				new PainelQuadroAuxiliarPensaoAlimenticiaLista(rend.getPensaoAlimenticiaQuadroAuxiliar(), "", null), true, "Pensão Alimentícia", true));
		// A horizontal gap of 6 separates the value field from the button; the value takes the
		// rest of the width in the center.
		JPanel pnlPensao = new JPanel(new BorderLayout(6, 0));
		pnlPensao.setOpaque(false);
		pnlPensao.add(pensao, BorderLayout.CENTER);
		pnlPensao.add(btnQuadro, BorderLayout.EAST);
		formulario.linha(formulario.campo("Pensão alimentícia", pnlPensao, 376));
		adicionarCampo("Imposto retido na fonte", new JEditValor(), rend.getImpostoRetidoFonte());
		adicionarCampo("Mês do recebimento", new JEditCodigo(), rend.getMesRecebimento());
		adicionarCampo("Número de meses", new JEditValor(), rend.getNumMeses());
		adicionarCampo("Opção pela forma de tributação", new JEditCodigo(), rend.getTipoTributacao());
	}
}
