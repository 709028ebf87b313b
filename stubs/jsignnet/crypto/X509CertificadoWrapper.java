// Substitui a biblioteca externa jsignnet (assinatura com certificado digital), que não está no Maven Central.
package jsignnet.crypto;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import jsignnet.aplicacao.Hash;
import jsignnet.erro.ErroAoGerarPKCS7;

/**
 * Certificado X.509 de um contêiner (KeyStore) com a chave privada, para assinar em PKCS#7 (CMS)
 * com BouncyCastle.
 */
public class X509CertificadoWrapper {

	private final KeyStore keyStore;
	private final String alias;
	private final char[] senhaContainer;

	public X509CertificadoWrapper(KeyStore keyStore, String alias, char[] senhaContainer) {
		this.keyStore = keyStore;
		this.alias = alias;
		this.senhaContainer = senhaContainer;
	}

	public char[] getSenhaContainer() {
		return senhaContainer;
	}

	/**
	 * Assina o conteúdo com a chave do contêiner, aberta com a senha dada. anexarConteudo inclui o
	 * conteúdo no PKCS#7 (senão a assinatura é destacada); incluirCadeia inclui a cadeia de
	 * certificados do alias (senão só o certificado do signatário). Devolve o PKCS#7 em DER.
	 */
	public byte[] assinaPKCS7(Hash hash, byte[] conteudo, char[] senha, boolean anexarConteudo, boolean incluirCadeia) throws ErroAoGerarPKCS7 {
		try {
			PrivateKey chave = (PrivateKey) keyStore.getKey(alias, senha);
			X509Certificate certificado = (X509Certificate) keyStore.getCertificate(alias);
			String algoritmo = certificado.getSigAlgName();
			Certificate[] cadeia = incluirCadeia ? keyStore.getCertificateChain(alias) : new Certificate[] { certificado };

			CMSSignedDataGenerator gerador = new CMSSignedDataGenerator();
			gerador.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
					.build(new JcaContentSignerBuilder(algoritmo).build(chave), certificado));
			gerador.addCertificates(new JcaCertStore(Arrays.asList(cadeia)));
			return gerador.generate(new CMSProcessableByteArray(conteudo), anexarConteudo).getEncoded();
		} catch (Exception e) {
			throw new ErroAoGerarPKCS7("Erro ao gerar a assinatura PKCS#7: " + e.getMessage(), e);
		}
	}
}
