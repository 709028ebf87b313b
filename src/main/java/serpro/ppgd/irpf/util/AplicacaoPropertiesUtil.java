package serpro.ppgd.irpf.util;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Configurações do programa lidas de aplicacao.properties.
 */
public class AplicacaoPropertiesUtil {

	private static String getPropriedade(String chave) {
		// A missing key yields "", never null.
		return FabricaUtilitarios.getProperties().getProperty(chave, "").trim();
	}

	public static String getExercicio() {
		return getPropriedade("exercicio");
	}

	public static int getExercicioAsInt() {
		// An empty or non-numeric exercicio throws NumberFormatException.
		return Integer.parseInt(getExercicio());
	}

	public static String getNomeAplicacao() {
		return getPropriedade("nome_aplicacao");
	}

	/** A versão do programa (versao_txt), a que o servidor de atualização compara com a sua. */
	public static String getVersao() {
		return getPropriedade("versao_txt");
	}

	public static String getSiteIRPF() {
		return getPropriedade("site_irpf");
	}

	public static boolean isBeta() {
		// Only "true", ignoring case, gives true; anything else, including empty, gives false.
		return Boolean.parseBoolean(getPropriedade("beta"));
	}

	/** Pasta onde está instalado o Receitanet, o programa de transmissão; vazia se não está. */
	public static String getDirReceitanet() {
		return getPropriedade("dir_receitanet");
	}
}
