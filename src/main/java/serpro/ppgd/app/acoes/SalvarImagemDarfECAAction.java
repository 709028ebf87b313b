/*
 * Reuses ImprimirDarfECAAction, switched to saving an image and given its own dialog title.
 */
package serpro.ppgd.app.acoes;

public class SalvarImagemDarfECAAction extends ImprimirDarfECAAction {

	private static final long serialVersionUID = 1L;
	
	public SalvarImagemDarfECAAction() {
		this.salvarImagem = true;
		this.titulo = "Salvar Darf - Doações Diretamente na Declaração";
	}
	
}
