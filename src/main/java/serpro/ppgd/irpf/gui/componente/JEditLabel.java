package serpro.ppgd.irpf.gui.componente;

import javax.swing.JLabel;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Rótulo de um editor: aponta para o seu componente de foco e acompanha se ele está habilitado.
 */
public class JEditLabel extends JLabel {

	public void setCampoAssociado(JEditCampo campo) {
		setLabelFor(campo.getComponenteFoco());
		setEnabled(campo.isEnabled());
		// The label follows later changes to the editor's enabled state, not only the state at the
		// time of the call.
		campo.addPropertyChangeListener("enabled", e -> setEnabled(campo.isEnabled()));
	}
}
