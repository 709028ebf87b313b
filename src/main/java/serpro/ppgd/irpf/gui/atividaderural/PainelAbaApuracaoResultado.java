/*
 * Shows one tab (Brasil or Exterior) of the rural activity apuração. A FormularioFicha is built
 * from the apuração fields of the declaration part that PainelAtividadeRuralAb.dados picks for
 * this tab name. The form sits at the top of a padded panel, and it is bound again to freshly
 * fetched fields before each display.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/** Aba da apuração do resultado: os campos da apuração, calculados a partir das receitas e despesas. */
public class PainelAbaApuracaoResultado extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final String nomeAba;
	private final FormularioFicha formulario;

	public PainelAbaApuracaoResultado(PainelDemonstrativoIf painelPai, String nomeAba) {
		super(painelPai);
		this.nomeAba = nomeAba;
		formulario = new FormularioFicha(
				PainelAtividadeRuralAb.dados(FormularioFicha.declaracaoAberta(), nomeAba).getApuracao().recuperarCamposInformacao());
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(formulario, BorderLayout.NORTH);
	}

	@Override
	public void preExibir() {
		// Fields are fetched again from whatever declaration is open now, so the form does not
		// stay bound to the declaration that was open when the tab was constructed.
		formulario.setCampos(PainelAtividadeRuralAb.dados(FormularioFicha.declaracaoAberta(), nomeAba).getApuracao().recuperarCamposInformacao());
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus goes to the fourth editor (index 3). The apuração must therefore yield at least
		// four fields, or get throws.
		return formulario.getEditores().get(3).getComponenteFoco();
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}
}
