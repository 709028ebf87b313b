package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela da renda variável de um dependente: o dependente (escolhido entre os da declaração) e os seus meses. */
public class PainelRendaVariavelDependente extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf painelLista;
	private final RendaVariavel rendaVariavel;
	private final JAutoCompleteEditCPF edtDependente = new JAutoCompleteEditCPF();
	private final PainelMesesRV meses;

	public PainelRendaVariavelDependente(PainelDemonstrativoIf painelLista, RendaVariavel rendaVariavel, boolean fundos) {
		this.painelLista = painelLista;
		this.rendaVariavel = rendaVariavel;
		edtDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());
		edtDependente.setInformacao(rendaVariavel.getCpfDependente());
		edtDependente.getAccessibleContext().setAccessibleName("Dependente");
		edtDependente.setPreferredSize(new Dimension(376, edtDependente.getPreferredSize().height));
		meses = new PainelMesesRV(this, PainelRendaVariavelAb.ABA_DEPENDENTES, fundos, rendaVariavel);
		JLabel rotulo = new JLabel("Dependente");
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotulo.setLabelFor(edtDependente.getComponenteFoco());
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topo.setOpaque(false);
		topo.add(rotulo);
		topo.add(edtDependente);
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());
		add(topo, BorderLayout.NORTH);
		add(meses, BorderLayout.CENTER);
	}

	@Override
	public String getTituloPainel() {
		return painelLista.getTituloPainel();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return painelLista.getImagemTitulo();
	}

	@Override
	public String getHelpID() {
		return painelLista.getHelpID();
	}

	@Override
	public JTabbedPane getTabbedPane() {
		return meses.getTabbedPane();
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtDependente.getComponenteFoco();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	/** Uma renda variável deixada vazia sai da lista quando ela volta a ser exibida. */
	@Override
	public void executaVoltar() {
		if (!rendaVariavel.isVazio() && !rendaVariavel.getCpfDependente().isValido()) {
			JOptionPane.showMessageDialog(this, rendaVariavel.getCpfDependente().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(), "Atenção",
					JOptionPane.INFORMATION_MESSAGE);
			edtDependente.getComponenteFoco().requestFocusInWindow();
			return;
		}
		ControladorGui.acionarPainel(painelLista);
	}
}
