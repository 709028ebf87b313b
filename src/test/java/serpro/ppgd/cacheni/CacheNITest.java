/*
 * Exercises the CacheNI singleton, which the tests expect to remember names by CPF. They cover
 * importing a declaration's CPF/name pairs, saving, reloading and clearing them. They also check
 * that typing a known CPF on a registered panel fills an empty name editor. Both tests share the
 * singleton and switch it on before use.
 */
package serpro.ppgd.cacheni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

class CacheNITest {

	@TempDir
	static Path pasta;

	@BeforeAll
	static void pastaDoPrograma() {
		// Points the application folder read by UtilitariosArquivo.getPathAplicacao at the JUnit
		// temporary folder before any test runs.
		System.setProperty("ppgd.dir.aplicacao", pasta.toString());
	}

	static class Dependente extends ObjetoNegocio {
		CPF cpfDependente = new CPF(this, "CPF");
		Alfa nome = new Alfa(this, "Nome");
	}

	/**
	 * importarNIs is expected to walk into this collection to reach each dependent's CPF and name
	 * fields.
	 */
	static class Declaracao extends ObjetoNegocio {
		Colecao<Dependente> dependentes = new Colecao<Dependente>() {
		};
	}

	@Test
	void nomeDaDeclaracaoSobreviveASalvarERecarregar() throws Exception {
		CacheNI cache = CacheNI.getInstancia();
		cache.setLigado(true);
		Declaracao declaracao = new Declaracao();
		Dependente maria = new Dependente();
		// The input is formatted, but the lookup below uses bare digits, so the cache is expected
		// to key by the unformatted CPF.
		maria.cpfDependente.setConteudo("123.456.789-09");
		maria.nome.setConteudo("Maria da Silva");
		declaracao.dependentes.itens().add(maria);

		cache.importarNIs(declaracao, false);
		cache.salvar();
		cache.carregar();
		assertEquals("Maria da Silva", cache.recuperarNome("12345678909"));

		// Clearing has to survive a reload: carregar after limparCache is expected to find nothing
		// for the same CPF.
		cache.limparCache();
		cache.carregar();
		assertNull(cache.recuperarNome("12345678909"));
	}

	@Test
	void cpfConhecidoPreencheONomeVazioNoPainel() throws Exception {
		CacheNI cache = CacheNI.getInstancia();
		cache.setLigado(true);
		Declaracao declaracao = new Declaracao();
		Dependente joao = new Dependente();
		joao.cpfDependente.setConteudo("98765432100");
		joao.nome.setConteudo("João Souza");
		declaracao.dependentes.itens().add(joao);
		cache.importarNIs(declaracao, false);

		Dependente novo = new Dependente();
		// The editors are created and typed into on the event thread; invokeAndWait returns only
		// after the Runnable has finished.
		SwingUtilities.invokeAndWait(() -> {
			JEditCPF editorCpf = new JEditCPF();
			JEditAlfa editorNome = new JEditAlfa();
			JPanel painel = new JPanel();
			painel.add(editorCpf);
			painel.add(editorNome);
			// The panel is registered before its editors receive their fields, and the link to the
			// name editor is still expected to work afterwards.
			cache.registrarCacheCampoNI(painel);
			editorCpf.setInformacao(novo.cpfDependente);
			editorNome.setInformacao(novo.nome);
			((JTextField) editorCpf.getComponenteFoco()).replaceSelection("987.654.321-00");
		});
		// Runs after invokeAndWait has returned, so the typing has already been handled.
		assertEquals("João Souza", novo.nome.naoFormatado());
	}
}
