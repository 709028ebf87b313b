package serpro.ppgd.irpf.rendIsentos;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Quadro auxiliar: as linhas, o total e o objeto (linha da ficha) a que o quadro pertence. */
public abstract class ColecaoItemQuadroAuxiliarAb<T extends ItemQuadroAuxiliarAb> extends Colecao<T> {

	/**
	 * Weak, so the quadro does not keep the declaration alive; get() may return null after it is
	 * collected. Both references are transient.
	 */
	private transient WeakReference<DeclaracaoIRPF> dec;
	private transient ObjetoNegocio parent;
	private Valor totais = new Valor(this, "Total");

	protected ColecaoItemQuadroAuxiliarAb(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		this.dec = new WeakReference<>(dec);
		this.parent = parent;
		// The total follows each item's getValorTotalizado, so an item class changes what is
		// summed by overriding that method.
		totalizar(totais, item -> item.getValorTotalizado());
	}

	public WeakReference<DeclaracaoIRPF> getDec() {
		return dec;
	}

	public ObjetoNegocio getParent() {
		return parent;
	}

	public Valor getTotais() {
		return totais;
	}

	/** A linha do beneficiário com esse CPF, ou null. */
	public T obterPorCPF(String cpf) {
		// The first match wins. cpf must be in unformatted form to match naoFormatado(), and a
		// null cpf finds nothing.
		for (T item : itens()) {
			if (item.getCpfBeneficiario().naoFormatado().equals(cpf)) {
				return item;
			}
		}
		return null;
	}
}
