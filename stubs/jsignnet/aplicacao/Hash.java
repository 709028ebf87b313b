// Substitui a biblioteca externa jsignnet (assinatura com certificado digital), que não está no Maven Central.
package jsignnet.aplicacao;

/**
 * Algoritmo de resumo da assinatura.
 */
public enum Hash {

	/** O mesmo algoritmo da assinatura do próprio certificado (ex.: SHA256withRSA). */
	MESMO_DO_CERTIFICADO
}
