package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Informacao;

/** Formulário de uma ficha sobre fundo branco: em cada linha, o nome do campo e o seu editor. */
public class FormularioFicha extends JPanel {

	private static final long serialVersionUID = 1L;

	private int linhas;

	public FormularioFicha() {
		super(new GridBagLayout());
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(6, 6, 6, 6)));
	}

	/** Liga o editor à informação e o põe numa nova linha, com o nome do campo como rótulo. */
	public <E extends JEditCampo> E adicionar(E editor, Informacao informacao) {
		JLabel rotulo = new JLabel(informacao.getNomeCampo());
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotulo.setLabelFor(editor);
		editor.getAccessibleContext().setAccessibleName(informacao.getNomeCampo());
		editor.setInformacao(informacao);
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = linhas++;
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		add(rotulo, c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(editor, c);
		return editor;
	}
}
