package serpro.ppgd.irpf.gcap;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Identificação de um demonstrativo de ganhos de capital importado para a declaração, com o ganho
 * de capital tributável e o imposto devido que ele apura.
 */
public class IdGCAP extends ObjetoNegocio {

	private Alfa identificacao = new Alfa(this, "Identificação do demonstrativo");
	private Valor ganhoCapital = new Valor(this, "Ganho de capital");
	private Valor impostoDevido = new Valor(this, "Imposto devido");

	public IdGCAP() {
		// Read-only because the calculation fills them: AlienacaoBem.calcular() writes both.
		ganhoCapital.setReadOnly(true);
		impostoDevido.setReadOnly(true);
	}

	public Alfa getIdentificacao() {
		return identificacao;
	}

	public Valor getGanhoCapital() {
		return ganhoCapital;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}
}
