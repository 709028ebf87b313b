/*
 * Core field type. setConteudo runs text through the subclass's normalizar, stores it and notifies
 * observers only when the stored form changes. validar runs each validator while the field is
 * enabled, caches the outcome for getPrimeiroRetornoValidacaoMaisSevero and broadcasts it to
 * property listeners, which are created lazily and, like owner and the cached results, are
 * transient.
 */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Valor tipado de um campo: conteúdo, dono, nome do campo, ficha, estado de edição e validadores.
 * Os observadores recebem (this, nomeCampo, conteúdo antigo, conteúdo novo) a cada alteração do conteúdo;
 * as mudanças de estado (readOnly, habilitado, validacao) chegam aos editores como PropertyChangeEvent.
 */
public abstract class Informacao extends Observavel {

	public static final String PROP_READ_ONLY = "readOnly";
	public static final String PROP_HABILITADO = "habilitado";
	public static final String PROP_VALIDACAO = "validacao";

	/**
	 * Holds the stored form; subclass constructors and Valor write it directly, which bypasses
	 * observers.
	 */
	protected String conteudo = "";
	/**
	 * Content before the last real change, and null until the content first changes.
	 */
	private String conteudoAntigo;
	private transient ObjetoNegocio owner;
	private String nomeCampo;
	private String ficha;
	private boolean readOnly;
	private boolean habilitado = true;
	private final List<ValidadorDefault> validadores = new ArrayList<>();
	private transient RetornosValidacoes retornosValidacoes;
	private transient PropertyChangeSupport estado;

	protected Informacao(ObjetoNegocio owner, String nomeCampo) {
		this.owner = owner;
		this.nomeCampo = nomeCampo;
	}

	/** Converte o texto recebido para a forma em que o conteúdo é guardado. */
	protected String normalizar(String texto) {
		return texto == null ? "" : texto;
	}

	public void setConteudo(String texto) {
		// Comparing after normalizing means input that normalizes to the current content fires
		// nothing; for example, " 12" sent to an Inteiro holding "12".
		String novo = normalizar(texto);
		String antigo = conteudo;
		if (novo.equals(antigo)) {
			return;
		}
		// Recorded before notifying, so observers can already read getConteudoAntigo.
		conteudoAntigo = antigo;
		conteudo = novo;
		disparaObservadores(nomeCampo, antigo, novo);
	}

	public void setConteudo(Informacao outra) {
		// Copies the other field's raw content, which this field then normalizes its own way; null
		// clears.
		setConteudo(outra == null ? "" : outra.naoFormatado());
	}

	public String getConteudoAntigo() {
		return conteudoAntigo;
	}

	public String naoFormatado() {
		return conteudo;
	}

	public String formatado() {
		return conteudo;
	}

	public String getConteudoFormatado() {
		return formatado();
	}

	@Override
	public String toString() {
		return formatado();
	}

	public boolean isVazio() {
		return naoFormatado().trim().isEmpty();
	}

	public void clear() {
		setConteudo("");
	}

	public void addValidador(ValidadorDefault validador) {
		validador.setInformacao(this);
		validadores.add(validador);
	}

	public void removeValidadores() {
		validadores.clear();
	}

	public RetornosValidacoes validar() {
		RetornosValidacoes retornos = new RetornosValidacoes();
		// A disabled field yields an empty result and so counts as valid.
		if (habilitado) {
			for (ValidadorDefault v : validadores) {
				RetornoValidacao r = v.validarImplementado();
				// Results with severity 0, such as those from the no-argument RetornoValidacao,
				// are dropped.
				if (r != null && r.getSeveridade() > 0) {
					retornos.add(r);
				}
			}
		}
		retornosValidacoes = retornos;
		// A null old value makes PropertyChangeSupport fire even when the new result equals the
		// previous one.
		getEstado().firePropertyChange(PROP_VALIDACAO, null, retornos);
		return retornos;
	}

	public boolean isValido() {
		return validar().isValido();
	}

	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		// Reuses the last validar result and validates only when none exists yet.
		return (retornosValidacoes != null ? retornosValidacoes : validar()).getPrimeiroRetornoValidacaoMaisSevero();
	}

	/** Pede aos editores que mostrem o campo como válido, sem validar de novo. */
	public void sinalizaValidoEdit() {
		// Replacing the cache with an empty list makes getPrimeiroRetornoValidacaoMaisSevero
		// report valid until validar runs again.
		retornosValidacoes = new RetornosValidacoes();
		getEstado().firePropertyChange(PROP_VALIDACAO, null, retornosValidacoes);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		boolean antigo = this.readOnly;
		this.readOnly = readOnly;
		// PropertyChangeSupport skips equal values, so listeners hear only a real flag change.
		getEstado().firePropertyChange(PROP_READ_ONLY, antigo, readOnly);
	}

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean habilitado) {
		boolean antigo = this.habilitado;
		this.habilitado = habilitado;
		getEstado().firePropertyChange(PROP_HABILITADO, antigo, habilitado);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		getEstado().addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		getEstado().removePropertyChangeListener(l);
	}

	private PropertyChangeSupport getEstado() {
		// Created on demand because the transient field is null after deserialization.
		if (estado == null) {
			estado = new PropertyChangeSupport(this);
		}
		return estado;
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public void setNomeCampo(String nomeCampo) {
		this.nomeCampo = nomeCampo;
	}

	public ObjetoNegocio getOwner() {
		return owner;
	}

	public void setOwner(ObjetoNegocio owner) {
		this.owner = owner;
	}

	public String getFicha() {
		return ficha;
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
	}
}
