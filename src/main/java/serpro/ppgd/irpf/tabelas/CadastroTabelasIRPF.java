/*
 * Loads the program's text tables and caches them by name in a shared concurrent map. lerArquivo
 * prefers a file in the application's tabelas folder over the bundled classpath resource.
 * lerTabela splits each non-blank, non-comment line on ';' into an ElementoTabela, and
 * recuperarTabela reads each table once and reuses it. TabelasBasicas names the updatable tables,
 * hashes their content in effect and reloads them into the cache. The helpers find link and
 * message rows by code, filter payment types, and build option lists from the declaration
 * currently open in IRPFFacade.
 */
package serpro.ppgd.irpf.tabelas;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.digest.DigestUtils;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.util.CPFUtil;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Tabelas do programa, lidas de tabelas/&lt;nome&gt;.txt (uma linha por registro, colunas separadas por ';').
 * Uma tabela atualizada na pasta tabelas do programa tem precedência sobre a que vem no programa.
 */
public class CadastroTabelasIRPF {

	public static final String TIPO_CONTA_PAGAMENTO = "4";

	private static final Map<String, List<ElementoTabela>> tabelas = new ConcurrentHashMap<>();

	/** As tabelas que o programa traz e que podem ser atualizadas. */
	public enum TabelasBasicas {
		LINKS("links"), MENSAGENS("mensagens"), PAGAMENTOS("pagamentos"), BANCOS("bancos"), TIPO_CONTA("tipoConta"),
		RESIDENCIA("residencia"), TIPO_FUNDO("tipoFundo"), MESES("meses");

		private final String nome;

		TabelasBasicas(String nome) {
			this.nome = nome;
		}

		public String getIdentificador() {
			return nome + ".txt";
		}

		public String getHash() {
			try {
				byte[] conteudo = lerArquivo(nome);
				// SHA-256 in hex of the content in effect: the updated file if present, else the
				// bundled one. Returns an empty string when neither exists or reading fails.
				return conteudo == null ? "" : DigestUtils.sha256Hex(conteudo);
			} catch (IOException e) {
				LogPPGD.erro("Erro ao calcular o hash da tabela " + nome, e);
				return "";
			}
		}

		public void carregarTabela() {
			// Rereads and replaces the cached list unconditionally, unlike recuperarTabela, which
			// keeps the first read; this is how an updated file takes effect.
			tabelas.put(nome, lerTabela(nome));
		}
	}

	public static List<ElementoTabela> recuperarTabela(String nome) {
		// The first call for a name reads the table and later calls return the cached list, even
		// after the file changes. A missing table is cached too, as an empty list.
		return tabelas.computeIfAbsent(nome, CadastroTabelasIRPF::lerTabela);
	}

	private static byte[] lerArquivo(String nome) throws IOException {
		File atualizada = new File(UtilitariosArquivo.getPathAplicacao() + "tabelas" + File.separator + nome + ".txt");
		// The updated copy under the application path wins whenever it is a regular file. null
		// tells the caller that neither copy exists.
		if (atualizada.isFile()) {
			return Files.readAllBytes(atualizada.toPath());
		}
		try (InputStream in = CadastroTabelasIRPF.class.getResourceAsStream("/tabelas/" + nome + ".txt")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private static List<ElementoTabela> lerTabela(String nome) {
		List<ElementoTabela> linhas = new ArrayList<>();
		try {
			byte[] conteudo = lerArquivo(nome);
			if (conteudo == null) {
				LogPPGD.erro("Tabela não encontrada: " + nome);
				return linhas;
			}
			BufferedReader leitor = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(conteudo), StandardCharsets.UTF_8));
			String linha;
			while ((linha = leitor.readLine()) != null) {
				// Blank lines and lines starting with '#' are skipped.
				if (!linha.isBlank() && !linha.startsWith("#")) {
					// The -1 limit keeps trailing empty columns, so column indexes stay stable:
					// "7;abc;" yields three columns, the last one empty.
					linhas.add(new ElementoTabela(linha.split(";", -1)));
				}
			}
		} catch (IOException e) {
			// The error is logged, and any rows read before it are still returned and cached.
			LogPPGD.erro("Erro ao ler a tabela " + nome, e);
		}
		return Collections.unmodifiableList(linhas);
	}

	private static ElementoTabela recuperarElemento(TabelasBasicas tabela, String codigo) {
		for (ElementoTabela e : recuperarTabela(tabela.nome)) {
			// Compares column 0 exactly and returns the first match, or null when no row has the
			// code.
			if (e.getConteudo(0).equals(codigo)) {
				return e;
			}
		}
		return null;
	}

	private static String codigo(Enum<?> constante) {
		// Drops the first seven characters, the length of "CODIGO_", without checking the prefix.
		// For example, a constant CODIGO_12 gives "12". Constant names must be at least seven
		// characters long.
		return constante.name().substring("CODIGO_".length());
	}

	/** Colunas: 0 código, 1 título, 2 endereço; null se o link não está na tabela. */
	public static ElementoTabela recuperarLink(CodigoTabelaLinks codigo) {
		return recuperarElemento(TabelasBasicas.LINKS, codigo(codigo));
	}

	public static String recuperarURLLink(CodigoTabelaLinks codigo) {
		ElementoTabela link = recuperarLink(codigo);
		// Column 2 holds the address; a missing link gives null rather than an exception.
		return link == null ? null : link.getConteudo(2);
	}

	public static String recuperarMensagemHTML(CodigoTabelaMensagens codigo) {
		return "<html>" + textoMensagem(codigo) + "</html>";
	}

	/** A mensagem com o texto limitado a uma largura, em pixels (para caixas de diálogo). */
	public static String recuperarMensagemHTML(CodigoTabelaMensagens codigo, int largura) {
		return "<html><body style='width: " + largura + "px'>" + textoMensagem(codigo) + "</body></html>";
	}

	private static String textoMensagem(CodigoTabelaMensagens codigo) {
		ElementoTabela mensagem = recuperarElemento(TabelasBasicas.MENSAGENS, codigo(codigo));
		if (mensagem == null) {
			return "";
		}
		// The line was split on every ';', so the text is rejoined from column 1 onward: the row
		// "5;a;b" becomes "a;b".
		StringBuilder texto = new StringBuilder(mensagem.getConteudo(1));
		for (int i = 2; i < mensagem.getQuantidadeColunas(); i++) {
			texto.append(';').append(mensagem.getConteudo(i));
		}
		return texto.toString();
	}

	/** Códigos de pagamento (colunas: 0 código, 1 "código - descrição") do prestador e das áreas pedidas. */
	private static List<ElementoTabela> recuperarTipoPagamentos(String prestador, String areas) {
		List<ElementoTabela> lista = new ArrayList<>();
		for (ElementoTabela e : recuperarTabela(TabelasBasicas.PAGAMENTOS.nome)) {
			// A null prestador accepts any provider in column 2. Column 3 is tested with contains,
			// so "SE" accepts rows whose area is "S" or "E".
			if ((prestador == null || prestador.equals(e.getConteudo(2))) && areas.contains(e.getConteudo(3))) {
				lista.add(new ElementoTabela(e.getConteudo(0), e.getConteudo(0) + " - " + e.getConteudo(1)));
			}
		}
		return lista;
	}

	public static List<ElementoTabela> recuperarTipoPagamentosSaude() {
		return recuperarTipoPagamentos(null, "S");
	}

	public static List<ElementoTabela> recuperarTipoPagamentosSaudePF() {
		return recuperarTipoPagamentos("PF", "S");
	}

	public static List<ElementoTabela> recuperarTipoPagamentosSaudePJ() {
		return recuperarTipoPagamentos("PJ", "S");
	}

	public static List<ElementoTabela> recuperarTipoPagamentosSaudeEducacao() {
		return recuperarTipoPagamentos(null, "SE");
	}

	public static List<ElementoTabela> recuperarTipoPagamentosSaudeEducacaoPJ() {
		return recuperarTipoPagamentos("PJ", "SE");
	}

	/** O titular da declaração aberta (colunas: 0 CPF, 1 nome). */
	public static List<ElementoTabela> recuperarTitular() {
		List<ElementoTabela> lista = new ArrayList<>();
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		// With no declaration open the list is empty; otherwise it has exactly one row.
		if (dec != null) {
			IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
			lista.add(new ElementoTabela(id.getCpf().naoFormatado(), id.getNome().naoFormatado()));
		}
		return lista;
	}

	/** Os dependentes da declaração aberta (colunas: 0 CPF, 1 nome). */
	public static List<ElementoTabela> recuperarDependentes() {
		List<ElementoTabela> lista = new ArrayList<>();
		for (Dependente d : dependentes()) {
			lista.add(new ElementoTabela(d.getCpfDependente().naoFormatado(), d.getNome().naoFormatado()));
		}
		return lista;
	}

	/** Os alimentandos da declaração aberta (colunas: 0 CPF, 1 nome). */
	public static List<ElementoTabela> recuperarAlimentandos() {
		List<ElementoTabela> lista = new ArrayList<>();
		for (Alimentando a : alimentandos()) {
			lista.add(new ElementoTabela(a.getCpf().naoFormatado(), a.getNome().naoFormatado()));
		}
		return lista;
	}

	/** Os dependentes para os informes (colunas: 0 "cpf|nome", 1 "CPF - nome"). */
	public static List<ElementoTabela> recuperarDependentesInforme() {
		List<ElementoTabela> lista = new ArrayList<>();
		for (Dependente d : dependentes()) {
			lista.add(elementoInforme(d.getCpfDependente().naoFormatado(), d.getNome().naoFormatado(), null));
		}
		return lista;
	}

	/** Os alimentandos para os informes (colunas: 0 "cpf|nome", 1 "CPF - nome"). */
	public static List<ElementoTabela> recuperarAlimentandosInforme() {
		List<ElementoTabela> lista = new ArrayList<>();
		for (Alimentando a : alimentandos()) {
			lista.add(elementoInforme(a.getCpf().naoFormatado(), a.getNome().naoFormatado(), null));
		}
		return lista;
	}

	/** Os alimentandos residentes no Brasil (colunas: 0 "cpf|nome|residente", 1 "CPF - nome"). */
	public static List<ElementoTabela> recuperarAlimentandosResidentesInforme() {
		List<ElementoTabela> lista = new ArrayList<>();
		for (Alimentando a : alimentandos()) {
			// Keeps only alimentandos whose residence equals Alimentando.RESIDENTE_BRASIL, and
			// appends that residence to the key.
			if (Alimentando.RESIDENTE_BRASIL.equals(a.getResidente().naoFormatado())) {
				lista.add(elementoInforme(a.getCpf().naoFormatado(), a.getNome().naoFormatado(), a.getResidente().naoFormatado()));
			}
		}
		return lista;
	}

	/** Os nomes (colunas 0 e 1) dos alimentandos com a residência dada ("1" Brasil, "2" exterior). */
	public static List<ElementoTabela> recuperarNomesAlimentandos(String residente) {
		return recuperarNomesAlimentandosPorCPF(residente, null);
	}

	/** Como recuperarNomesAlimentandos, só o alimentando do CPF dado. */
	public static List<ElementoTabela> recuperarNomesAlimentandosPorCPF(String residente, CPF cpf) {
		List<ElementoTabela> lista = new ArrayList<>();
		for (Alimentando a : alimentandos()) {
			// A null cpf keeps every alimentando with the given residence. A null residente
			// matches none, because equals(null) is false.
			if (a.getResidente().naoFormatado().equals(residente) && (cpf == null || a.getCpf().naoFormatado().equals(cpf.naoFormatado()))) {
				// Both columns hold the name, so it serves as both key and label.
				lista.add(new ElementoTabela(a.getNome().naoFormatado(), a.getNome().naoFormatado()));
			}
		}
		return lista;
	}

	private static ElementoTabela elementoInforme(String cpf, String nome, String residente) {
		// Example: cpf "C", nome "N" and residente "1" give the key "C|N|1"; with residente null
		// the key is "C|N". The label shows the CPF as formatted by CPFUtil.
		String chave = cpf + "|" + nome + (residente == null ? "" : "|" + residente);
		return new ElementoTabela(chave, CPFUtil.formatar(cpf) + " - " + nome);
	}

	private static List<Dependente> dependentes() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		// Gives an empty immutable list when no declaration is open, so callers loop over nothing
		// instead of failing.
		return dec == null ? List.of() : dec.getDependentes().itens();
	}

	private static List<Alimentando> alimentandos() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		return dec == null ? List.of() : dec.getAlimentandos().itens();
	}
}
