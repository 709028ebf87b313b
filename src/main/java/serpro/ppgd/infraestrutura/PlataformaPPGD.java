package serpro.ppgd.infraestrutura;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import serpro.ppgd.app.PlataformaIRPFPGD;
import serpro.ppgd.infraestrutura.util.PDFHelpUtil;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Plataforma do programa em execução: a janela principal, a ajuda de contexto, o objeto de negócio aberto
 * (raiz dos caminhos de JEditCampo.setInformacaoAssociada) e a saída.
 */
public class PlataformaPPGD {

	public static final String PROP_HELP_ID = "ppgd.helpID";
	private static final String ACAO_AJUDA = "ppgd.acionaAjuda";

	private static PlataformaPPGD plataforma;

	private JFrame janelaPrincipal;
	private ObjetoNegocio objetoNegocioRaiz;
	private final PDFHelpUtil pdfHelpUtil = new PDFHelpUtil();

	protected PlataformaPPGD() {
	}

	/**
	 * Created once on first use, and always as the IRPF platform.
	 */
	public static synchronized PlataformaPPGD getPlataforma() {
		if (plataforma == null) {
			plataforma = new PlataformaIRPFPGD();
		}
		return plataforma;
	}

	public JFrame getJanelaPrincipal() {
		return janelaPrincipal;
	}

	public void setJanelaPrincipal(JFrame janelaPrincipal) {
		this.janelaPrincipal = janelaPrincipal;
	}

	public ObjetoNegocio getObjetoNegocioRaiz() {
		return objetoNegocioRaiz;
	}

	public void setObjetoNegocioRaiz(ObjetoNegocio objetoNegocioRaiz) {
		this.objetoNegocioRaiz = objetoNegocioRaiz;
	}

	public PDFHelpUtil getPDFHelpUtil() {
		return pdfHelpUtil;
	}

	/**
	 * Associa um tópico de ajuda ao componente: F1 dentro dele abre a ajuda, e um botão a abre ao ser clicado.
	 */
	public void setHelpID(JComponent componente, String helpId) {
		componente.putClientProperty(PROP_HELP_ID, helpId);
		// Already configured: only the topic changes. The action reads the topic when it runs.
		if (componente.getActionMap().get(ACAO_AJUDA) != null) {
			return;
		}
		AbstractAction acao = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getPDFHelpUtil().acionaAjuda((String) componente.getClientProperty(PROP_HELP_ID));
			}
		};
		// F1 works while focus is anywhere inside the component.
		componente.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), ACAO_AJUDA);
		componente.getActionMap().put(ACAO_AJUDA, acao);
		if (componente instanceof AbstractButton) {
			((AbstractButton) componente).addActionListener(acao);
		}
	}

	public void exitPgd() {
		if (janelaPrincipal != null) {
			janelaPrincipal.dispose();
		}
		// Ends the JVM even if other windows or threads are still running.
		System.exit(0);
	}
}
