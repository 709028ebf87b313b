package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Formulário de rótulos e editores, um por campo, na ordem dada; os campos só de leitura aparecem sem edição.
 * setCampos liga os mesmos editores a outros campos de igual formato (os de outra declaração ou de outro mês).
 */
public class PainelFormulario extends JPanel {

	private static final long serialVersionUID = 1L;

	private final List<JEditCampo> editores = new ArrayList<>();

	public PainelFormulario(List<? extends Informacao> campos) {
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		GroupLayout.ParallelGroup rotulos = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.ParallelGroup colunaEditores = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.SequentialGroup linhas = layout.createSequentialGroup().addContainerGap();
		for (Informacao campo : campos) {
			JLabel rotulo = new JLabel(campo.getNomeCampo());
			rotulo.setFont(FontesUtil.FONTE_NORMAL);
			rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
			JEditCampo editor = campo instanceof Valor ? new JEditValor() : campo instanceof Codigo ? new JEditCodigo() : new JEditAlfa();
			editor.setInformacao(campo);
			editor.getAccessibleContext().setAccessibleName(campo.getNomeCampo());
			rotulo.setLabelFor(editor.getComponenteFoco());
			editores.add(editor);
			rotulos.add(rotulo);
			colunaEditores.add(editor, GroupLayout.PREFERRED_SIZE, campo instanceof Valor ? 190 : 376, GroupLayout.PREFERRED_SIZE);
			linhas.add(layout.createParallelGroup(GroupLayout.CENTER).add(rotulo)
					.add(editor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED);
		}
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().add(rotulos).add(40, 40, 40).add(colunaEditores)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(linhas.addContainerGap());
	}

	/** Liga os editores, na ordem, aos campos dados. */
	public void setCampos(List<? extends Informacao> campos) {
		for (int i = 0; i < editores.size(); i++) {
			editores.get(i).setInformacao(campos.get(i));
		}
	}

	public List<JEditCampo> getEditores() {
		return editores;
	}

	/** Valida os campos; no primeiro inválido mostra a mensagem, põe nele o foco e devolve false. */
	public boolean validar() {
		for (JEditCampo editor : editores) {
			if (!editor.getInformacao().isValido()) {
				JOptionPane.showMessageDialog(this, editor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(), "Atenção",
						JOptionPane.INFORMATION_MESSAGE);
				editor.getComponenteFoco().requestFocusInWindow();
				return false;
			}
		}
		return true;
	}

	/** A declaração aberta; sem nenhuma aberta, uma vazia, só para as telas se montarem. */
	public static DeclaracaoIRPF declaracaoAberta() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		return dec != null ? dec : new DeclaracaoIRPF(new IdentificadorDeclaracao());
	}
}
