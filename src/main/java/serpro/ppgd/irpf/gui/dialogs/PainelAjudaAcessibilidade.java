package serpro.ppgd.irpf.gui.dialogs;

/**
 * Texto de ajuda de acessibilidade da ficha em exibição (tecla F11), na área de leitura da PainelAjudaLeituraTela.
 */
public class PainelAjudaAcessibilidade extends PainelAjudaLeituraTela {

	private static final long serialVersionUID = 1L;

	public PainelAjudaAcessibilidade(String texto) {
		// The text is shown as given by the caller.
		super(texto);
	}
}
