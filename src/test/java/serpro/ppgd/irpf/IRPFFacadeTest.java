/*
 * Drives IRPFFacade through the declaration lifecycle against a temporary data folder. The tests
 * create, open, save, list and read back declarations without opening them, and check that bad
 * input and duplicate CPFs are refused. A file edited outside the program is rejected, an
 * unreadable index is left untouched, and a transmitted declaration is deleted only with
 * confirmation. The facade is a singleton, so each test starts by closing any open declaration and
 * emptying the data folder.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

class IRPFFacadeTest {

	@TempDir
	static Path pasta;

	private static final String CPF = "12345678909";
	private static final String EM_PREENCHIMENTO = IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO;

	/**
	 * Shared singleton; the per-test reset below keeps one test's open declaration from leaking
	 * into the next.
	 */
	private final IRPFFacade facade = IRPFFacade.getInstancia();

	/** DIR_DADOS é calculado uma vez, quando IRPFUtil carrega: outro teste pode tê-lo carregado antes. */
	@BeforeAll
	static void pastaDoPrograma() {
		System.setProperty("ppgd.dir.aplicacao", pasta.toString());
		// getPathAplicacao always ends with a separator, so "dados" becomes a subfolder of the
		// temporary folder.
		IRPFUtil.DIR_DADOS = UtilitariosArquivo.getPathAplicacao() + "dados";
	}

	@BeforeEach
	void pastaDeDadosVazia() {
		// Closing first makes getDeclaracao start as null in every test, which the later
		// assertNull checks rely on.
		facade.fecharDeclaracao();
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
	}

	@Test
	void declaracaoCriadaSalvaListadaERecarregada() throws Exception {
		// The CPF is passed formatted. With these two flags the identifier is expected to come out
		// as retificadora and not completa.
		IdentificadorDeclaracao criada = facade.criarNovaDeclaracao("123.456.789-09", "Maria da Silva", TipoDeclaracaoAES.ESPOLIO, false, true);
		DeclaracaoIRPF dec = facade.abrirDeclaracao(criada);
		Dependente filho = new Dependente();
		filho.getCpfDependente().setConteudo("98765432100");
		filho.getNome().setConteudo("João da Silva");
		dec.getDependentes().itens().add(filho);
		facade.salvarDeclaracao(dec);

		List<IdentificadorDeclaracao> ids = IRPFFacade.getListaIdDeclaracoesEmPrenchimento().itens();
		assertEquals(1, ids.size());
		IdentificadorDeclaracao id = ids.get(0);
		assertEquals("Maria da Silva", id.getNome().naoFormatado());
		assertTrue(id.isEspolio() && id.isRetificadora() && !id.isCompleta());
		assertTrue(new File(id.getPathArquivo()).isFile());
		// The lookup takes the bare CPF even though creation was given the formatted one.
		assertTrue(IRPFFacade.existeDeclaracao(CPF, EM_PREENCHIMENTO));

		DeclaracaoIRPF lida = facade.recuperarDeclaracaoIRPF(CPF, EM_PREENCHIMENTO);
		// A matching save timestamp shows that the read returned the state just saved.
		assertEquals(dec.getDataHoraSalvamento().naoFormatado(), lida.getDataHoraSalvamento().naoFormatado());
		assertEquals("João da Silva", lida.getDependentes().getDependenteByCpf("98765432100").getNome().naoFormatado());
		assertEquals("1", lida.getIdentificadorDeclaracao().getInNovaDeclaracao().naoFormatado());
		assertTrue(dec == facade.getDeclaracao(), "ler sem abrir não troca a declaração aberta");
	}

	@Test
	void criacaoRecusaCpfInvalidoNomeVazioECpfJaEmPreenchimento() throws Exception {
		assertThrows(AplicacaoException.class, () -> facade.criarNovaDeclaracao("12345678900", "Maria", TipoDeclaracaoAES.AJUSTE, true, false));
		assertThrows(AplicacaoException.class, () -> facade.criarNovaDeclaracao(CPF, " ", TipoDeclaracaoAES.AJUSTE, true, false));
		facade.criarNovaDeclaracao(CPF, "Maria", TipoDeclaracaoAES.AJUSTE, true, false);
		AplicacaoException e = assertThrows(AplicacaoException.class, () -> facade.criarNovaDeclaracao(CPF, "Outra", TipoDeclaracaoAES.AJUSTE, true, false));
		// The message shows the CPF formatted, although the call passed bare digits.
		assertEquals("Já existe uma declaração em preenchimento para o CPF 123.456.789-09.", e.getMessage());
	}

	@Test
	void arquivoAlteradoForaDoProgramaERecusado() throws Exception {
		IdentificadorDeclaracao id = facade.criarNovaDeclaracao(CPF, "Maria da Silva", TipoDeclaracaoAES.AJUSTE, true, false);
		Path arquivo = Path.of(IRPFFacade.getListaIdDeclaracoes().itens().get(0).getPathArquivo());
		String xml = Files.readString(arquivo, StandardCharsets.UTF_8);
		// Changing the name inside the saved XML makes the content disagree with its hash.
		Files.writeString(arquivo, xml.replace("Maria da Silva", "Maria de Souza"), StandardCharsets.UTF_8);

		assertThrows(HashInvalidoException.class, () -> facade.abrirDeclaracao(id));
		// A failed open leaves no declaration open, and a plain read returns null instead of
		// throwing.
		assertNull(facade.getDeclaracao());
		assertNull(facade.recuperarDeclaracaoIRPF(CPF, EM_PREENCHIMENTO));
	}

	@Test
	void indiceIlegivelNaoETrocadoAoSalvar() throws Exception {
		facade.criarNovaDeclaracao("98765432100", "João", TipoDeclaracaoAES.AJUSTE, true, false);
		DeclaracaoIRPF dec = facade.abrirDeclaracao(facade.criarNovaDeclaracao(CPF, "Maria", TipoDeclaracaoAES.AJUSTE, true, false));
		Path indice = Path.of(IRPFUtil.DIR_DADOS, IRPFFacade.ARQUIVO_INDICE);
		// The index lists both CPFs and is cut to its first 100 characters so it cannot be read
		// back.
		String cortado = Files.readString(indice, StandardCharsets.UTF_8).substring(0, 100);
		Files.writeString(indice, cortado, StandardCharsets.UTF_8);

		// Saving depends on reading the index, so it fails with AplicacaoException and leaves the
		// file exactly as it was cut.
		assertThrows(AplicacaoException.class, () -> facade.salvarDeclaracao(dec));
		assertEquals(cortado, Files.readString(indice, StandardCharsets.UTF_8), "o índice com as duas declarações não vira um só com a salva");
	}

	@Test
	void exclusaoTiraDasListasETransmitidaSoComConfirmacao() throws Exception {
		facade.criarNovaDeclaracao("98765432100", "João", TipoDeclaracaoAES.AJUSTE, true, false);
		DeclaracaoIRPF dec = facade.abrirDeclaracao(facade.criarNovaDeclaracao(CPF, "Maria", TipoDeclaracaoAES.AJUSTE, true, false));
		// The transmission receipt makes this a separate entry. That gives three identifiers: the
		// other CPF's, plus this CPF's in-progress and transmitted ones.
		dec.getIdentificadorDeclaracao().getNumReciboTransmitido().setConteudo("1234567890");
		facade.salvarDeclaracao(dec);
		IdentificadorDeclaracao transmitida = dec.getIdentificadorDeclaracao();
		assertEquals(3, IRPFFacade.getListaIdDeclaracoes().itens().size());

		// Removes both in-progress entries, leaving only the transmitted one.
		facade.excluirDeclaracoes(IRPFFacade.getListaIdDeclaracoesEmPrenchimento().itens(), false);
		assertTrue(IRPFFacade.getListaIdDeclaracoesEmPrenchimento().itens().isEmpty());
		assertFalse(IRPFFacade.existeDeclaracao(CPF, EM_PREENCHIMENTO));

		// Without confirmation the transmitted declaration is kept.
		facade.excluirDeclaracoes(List.of(transmitida), false);
		assertTrue(IRPFFacade.existeDeclaracao(CPF, "1234567890"));
		// With confirmation it is removed, the open declaration is closed and the CPF's data
		// folder disappears.
		facade.excluirDeclaracoes(List.of(transmitida), true);
		assertTrue(IRPFFacade.getListaIdDeclaracoes().itens().isEmpty());
		assertNull(facade.getDeclaracao());
		assertFalse(new File(IRPFUtil.DIR_DADOS, CPF).exists());
	}
}
