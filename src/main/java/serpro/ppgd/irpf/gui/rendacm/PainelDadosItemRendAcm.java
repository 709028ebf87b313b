package serpro.ppgd.irpf.gui.rendacm;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarPensaoAlimenticiaLista;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosItemRendimentoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela de um rendimento recebido acumuladamente; a pensão alimentícia pode vir do seu quadro auxiliar. */
public class PainelDadosItemRendAcm extends PainelDadosItemRendimentoAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosItemRendAcm(RendAcm rend) {
		super(rend, RendAcm.FICHA, PainelDadosRendAcm.class.getName(), rend instanceof RendAcmDependente ? "Dependentes" : "Titular");
		if (rend instanceof RendAcmDependente) {
			JAutoCompleteEditCPF cpf = new JAutoCompleteEditCPF();
			cpf.setDados(CadastroTabelasIRPF.recuperarDependentes());
			adicionar("Dependente", cpf, ((RendAcmDependente) rend).getCpfDependente());
		}
		adicionar("CPF/CNPJ da fonte pagadora", new JEditNI(), rend.getNiFontePagadora());
		adicionar("Nome da fonte pagadora", new JEditAlfa(), rend.getNomeFontePagadora());
		adicionar("Rendimentos recebidos", new JEditValor(), rend.getRendRecebidos());
		adicionar("Contribuição previdenciária oficial", new JEditValor(), rend.getContribuicaoPrevOficial());
		JEditValor pensao = new JEditValor();
		pensao.setInformacao(rend.getPensaoAlimenticia());
		JButton btnQuadro = new JButton("Quadro auxiliar");
		btnQuadro.addActionListener(e -> GuiUtil.exibePainelDemonstrativo(
				new PainelQuadroAuxiliarPensaoAlimenticiaLista(rend.getPensaoAlimenticiaQuadroAuxiliar(), "", null), true, "Pensão Alimentícia", true));
		JPanel pnlPensao = new JPanel(new BorderLayout(6, 0));
		pnlPensao.setOpaque(false);
		pnlPensao.add(pensao, BorderLayout.CENTER);
		pnlPensao.add(btnQuadro, BorderLayout.EAST);
		adicionar("Pensão alimentícia", pnlPensao);
		adicionar("Imposto retido na fonte", new JEditValor(), rend.getImpostoRetidoFonte());
		adicionar("Mês do recebimento", new JEditCodigo(), rend.getMesRecebimento());
		adicionar("Número de meses", new JEditValor(), rend.getNumMeses());
		adicionar("Opção pela forma de tributação", new JEditCodigo(), rend.getTipoTributacao());
		montar();
	}
}
