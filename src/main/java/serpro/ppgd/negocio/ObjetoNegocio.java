package serpro.ppgd.negocio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base dos objetos de negócio. Os campos (Informacao) e os objetos aninhados (ObjetoNegocio) ficam em
 * atributos comuns da classe e são achados por reflexão: vazio, validação e gravação percorrem essa árvore.
 */
public class ObjetoNegocio extends Observavel {

	private static List<Field> atributos(Class<?> classe, Class<?> tipo) {
		List<Field> retorno = new ArrayList<>();
		// Stops before ObjetoNegocio, so fields of the base classes are never collected. Subclass
		// fields come first.
		for (Class<?> c = classe; c != null && c != ObjetoNegocio.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				// A transient field is hidden from emptiness checks, validation and pendencias.
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && tipo.isAssignableFrom(f.getType())) {
					// Needed because the fields are normally private.
					f.setAccessible(true);
					retorno.add(f);
				}
			}
		}
		return retorno;
	}

	public List<Field> recuperarAtributos(Class<?> tipo) {
		return atributos(getClass(), tipo);
	}

	private <T> List<T> valores(Class<T> tipo) {
		List<T> retorno = new ArrayList<>();
		for (Field f : atributos(getClass(), tipo)) {
			try {
				Object valor = f.get(this);
				// Null fields are skipped.
				if (valor != null) {
					retorno.add(tipo.cast(valor));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return retorno;
	}

	public List<Informacao> recuperarCamposInformacao() {
		return valores(Informacao.class);
	}

	public List<ObjetoNegocio> recuperarObjetosNegocio() {
		return valores(ObjetoNegocio.class);
	}

	/**
	 * An object with no fields, or only null ones, counts as empty.
	 */
	public boolean isVazio() {
		for (Informacao i : recuperarCamposInformacao()) {
			if (!i.isVazio()) {
				return false;
			}
		}
		for (ObjetoNegocio o : recuperarObjetosNegocio()) {
			if (!o.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** A aba da ficha em que este objeto (e o que ele contém) se edita; null quando a ficha não tem abas. */
	public String getNomeAba() {
		return null;
	}

	/** Marca os campos deste objeto com o nome da ficha a que pertencem. */
	protected void setFicha(String ficha) {
		// Only direct fields are marked. Nested objects are not.
		for (Informacao i : recuperarCamposInformacao()) {
			i.setFicha(ficha);
		}
	}
}
