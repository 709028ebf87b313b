/*
 * Holds one alimony deduction nested under a rendAcm element; alimentando and cpfAlimentando come
 * from the XML, the Selecionado pair from the user's choice.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Pensão alimentícia descontada de um rendimento recebido acumuladamente, lida do informe. */
public class ItemPensaoAlimenticiaRendAcm extends ObjetoNegocio {

	private CPF cpfAlimentando = new CPF(this, "CPF do alimentando");
	private Alfa alimentando = new Alfa(this, "Nome do alimentando");
	private CPF cpfAlimentandoSelecionado = new CPF(this, "CPF do alimentando");
	private Alfa nomeAlimentandoSelecionado = new Alfa(this, "Alimentando");
	private Valor valor = new Valor(this, "Valor pago");
	/**
	 * incluir carries this pension into the RendAcm only when this is true and
	 * nomeAlimentandoSelecionado is not empty; only that name and valor are copied.
	 */
	private boolean importar = true;

	public CPF getCpfAlimentando() {
		return cpfAlimentando;
	}

	public Alfa getAlimentando() {
		return alimentando;
	}

	public CPF getCpfAlimentandoSelecionado() {
		return cpfAlimentandoSelecionado;
	}

	public Alfa getNomeAlimentandoSelecionado() {
		return nomeAlimentandoSelecionado;
	}

	public Valor getValor() {
		return valor;
	}

	public boolean isImportar() {
		return importar;
	}

	public void setImportar(boolean importar) {
		this.importar = importar;
	}
}
