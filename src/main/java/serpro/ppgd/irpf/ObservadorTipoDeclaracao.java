package serpro.ppgd.irpf;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.Observador;

/**
 * Observa o tipo da declaração: na troca para a simplificada, as doações feitas diretamente na declaração,
 * que só cabem no modelo completo, são excluídas. chamarMensagensObservadores = false pede à interface que
 * não mostre os avisos da troca feita pelo programa.
 */
public class ObservadorTipoDeclaracao extends Observador {

	public static boolean chamarMensagensObservadores = true;

	/**
	 * Weak, so being registered on the identifier does not keep the declaration alive. Once the
	 * declaration is collected, notifications are ignored.
	 */
	private final WeakReference<DeclaracaoIRPF> declaracao;

	public ObservadorTipoDeclaracao(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<>(dec);
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		DeclaracaoIRPF dec = declaracao.get();
		// Acts only on the change to simplificada. Going back to completa does not restore the
		// cleared donations.
		if (dec != null && IdentificadorDeclaracao.TIPO_SIMPLIFICADA.equals(valorNovo) && dec.temDoacoesDiretamenteDeclaracao()) {
			dec.lmparDoacoesDiretamenteDeclaracao();
		}
	}
}
