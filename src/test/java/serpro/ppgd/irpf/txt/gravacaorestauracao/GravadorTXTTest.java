/*
 * Saves a sample declaração to a .DEC text file, checks its header line and reads it back with
 * ImportadorTxt, comparing the two through the string from criarArquivoPersistenciaOnline. It also
 * checks that an edited file or one cut before its CONTROLE record is refused. Last, it sends the
 * online string through compression and import and finds the declaração again through IRPFFacade.
 */
package serpro.ppgd.irpf.txt.gravacaorestauracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * O texto da declaração: volta à mesma declaração, com itens e caracteres que o formato escapa, e o arquivo alterado é
 * recusado.
 */
class GravadorTXTTest {

	/**
	 * Holds the field separator "|", a backslash, a line break and a euro sign; the header line
	 * uses "|" between fields and ends with "\n", and the file is read as ISO-8859-1, which has no
	 * euro sign, so this name only comes back equal if the format escapes all of them.
	 */
	private static final String NOME_DIFICIL = "Zé | barra \\ quebra\nlinha 5€";

	/**
	 * Two dependents share one CPF and a bem points to it, so the round trip has repeated items
	 * and a link between fichas.
	 */
	private static DeclaracaoIRPF declaracao() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo("52998224725");
		id.getNome().setConteudo("Maria Teste");
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		dec.getContribuinte().getDataNascimento().setConteudo("10/05/1980");
		dec.getContribuinte().getNumReciboAnterior().setConteudo("123456789012");
		for (String nome : new String[] { "Ana", NOME_DIFICIL }) {
			Dependente d = new Dependente();
			d.getNome().setConteudo(nome);
			d.getCpfDependente().setConteudo("11144477735");
			dec.getDependentes().itens().add(d);
		}
		Bem bem = new Bem();
		bem.getCpfDependente().setConteudo("11144477735");
		dec.getBens().itens().add(bem);
		dec.getRendPFTitular().getMeses()[0].getPessoaFisica().setConteudo("1.234,56");
		return dec;
	}

	@Test
	void gravaELeDeVoltaAMesmaDeclaracao() throws Exception {
		DeclaracaoIRPF dec = declaracao();
		File arquivo = new File(IRPFUtil.DIR_TMP, "teste.DEC");
		// The third argument is passed as null in every call here.
		GravadorTXT.gravar(dec, arquivo, null);
		String texto = Files.readString(arquivo.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(texto.startsWith("IRPF|versao=1.0|exercicio=2024|anoBase=2023|cpf=52998224725|nome=Maria Teste|tipo=A|completa=S"
				+ "|retificadora=N|reciboAnterior=123456789012\n"), texto);

		DeclaracaoIRPF lida = new ImportadorTxt().lerDeclaracao(arquivo);
		// Comparing the two whole persistence strings checks every field at once instead of one by
		// one.
		assertEquals(GravadorTXT.criarArquivoPersistenciaOnline(dec), GravadorTXT.criarArquivoPersistenciaOnline(lida));
		assertEquals(NOME_DIFICIL, lida.getDependentes().itens().get(1).getNome().naoFormatado());
		assertEquals(1, lida.getBens().itens().size());
	}

	@Test
	void recusaArquivoAlteradoOuSemControle() throws Exception {
		File arquivo = new File(IRPFUtil.DIR_TMP, "alterado.DEC");
		GravadorTXT.gravar(declaracao(), arquivo, null);
		String texto = Files.readString(arquivo.toPath(), StandardCharsets.ISO_8859_1);
		// Changing a single letter of one dependent's name, with the CONTROLE record left as
		// written, makes the import throw GeracaoTxtException.
		Files.writeString(arquivo.toPath(), texto.replace("nome=Ana", "nome=Ena"), StandardCharsets.ISO_8859_1);
		assertThrows(GeracaoTxtException.class, () -> new ImportadorTxt().lerDeclaracao(arquivo));
		// Cutting the text right before "CONTROLE|" is refused while
		// RepositorioDeclaracaoCentralTxt is being built, before any read.
		Files.writeString(arquivo.toPath(), texto.substring(0, texto.indexOf("CONTROLE|")), StandardCharsets.ISO_8859_1);
		assertThrows(GeracaoTxtException.class, () -> new RepositorioDeclaracaoCentralTxt(GravadorTXT.CABECALHO, arquivo));
	}

	@Test
	void declaracaoOnLineCompactadaVoltaEGrava() throws Exception {
		String compactada = BarramentoIRPFUtil.compactarDeclaracao(GravadorTXT.criarArquivoPersistenciaOnline(declaracao()));
		DeclaracaoIRPF lida = new ImportadorTxt().recuperarDeclaracaoPersistenciaOnline(
				new ByteArrayInputStream(BarramentoIRPFUtil.descompactarDeclaracao(compactada)), true, true, "S");
		assertEquals(NOME_DIFICIL, lida.getDependentes().itens().get(1).getNome().naoFormatado());
		// After that import, the facade has a stored declaração for this CPF under
		// RECIBO_EM_PREENCHIMENTO, marked as saída and holding both dependents.
		DeclaracaoIRPF gravada = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF("52998224725", IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		assertTrue(gravada.getIdentificadorDeclaracao().isSaida());
		assertEquals(2, gravada.getDependentes().itens().size());
	}
}
