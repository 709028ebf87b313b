package serpro.ppgd.irpf.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.SortOrder;

import serpro.ppgd.gui.xbeans.OpcoesAlfaIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Utilitários do programa: pastas de dados e temporária, estado do sistema, nomes dos PDFs, troca entre
 * declaração completa e simplificada, e Codigo/Logico vistos como Alfa pelos editores de lista.
 */
public class IRPFUtil {

	/** Pasta das declarações gravadas e do índice iddeclaracoes.xml. */
	public static String DIR_DADOS = UtilitariosArquivo.getPathAplicacao() + "dados";
	/** Pasta de arquivos temporários, apagada ao sair do programa. */
	public static String DIR_TMP = UtilitariosArquivo.getPathAplicacao() + "tmp";

	/** 0 normal, 1 navegando pelas pendências, 2 restaurando declarações. */
	private static int estadoSistema = 0;
	private static String nomeArquivo;

	public static int getEstadoSistema() {
		return estadoSistema;
	}

	public static void setEstadoSistema(int estado) {
		estadoSistema = estado;
	}

	/** Nome sugerido para o arquivo do próximo relatório. */
	public static String getNomeArquivo() {
		return nomeArquivo;
	}

	public static void setNomeArquivo(String nome) {
		nomeArquivo = nome;
	}

	/** Se há um leitor de tela ativo (Java Access Bridge). */
	public static boolean isAccessibleMode() {
		// The system property is checked first, then the user's file, then the JRE's conf file.
		// The first "true" wins.
		if (Boolean.parseBoolean(System.getProperty("javax.accessibility.screen_reader_present"))) {
			return true;
		}
		File[] arquivos = { new File(System.getProperty("user.home"), ".accessibility.properties"),
				new File(System.getProperty("java.home"), "conf" + File.separator + "accessibility.properties") };
		for (File arquivo : arquivos) {
			if (arquivo.isFile()) {
				Properties p = new Properties();
				try (Reader r = Files.newBufferedReader(arquivo.toPath())) {
					p.load(r);
				} catch (IOException e) {
					// An unreadable file is skipped and the next one is checked.
					continue;
				}
				if (Boolean.parseBoolean(p.getProperty("screen_reader_present"))) {
					return true;
				}
			}
		}
		return false;
	}

	public static int converterSortOrderParaInteiro(SortOrder ordem) {
		// UNSORTED or null gives 0.
		return ordem == SortOrder.ASCENDING ? 1 : ordem == SortOrder.DESCENDING ? -1 : 0;
	}

	/** Apaga a pasta e tudo o que ela contém. */
	public static void deleteDir(String dir) {
		Path pasta = Path.of(dir);
		if (!Files.exists(pasta)) {
			return;
		}
		try (Stream<Path> caminhos = Files.walk(pasta)) {
			// Reverse order puts each file before its folder, so folders are empty when their turn
			// comes. A file that cannot be deleted is left in place without an error.
			caminhos.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			LogPPGD.erro("Erro ao apagar " + dir, e);
		}
	}

	/** Grava o conteúdo na pasta temporária com o nome dado e o abre no programa padrão do sistema. */
	public static void exibirArquivoNavegador(byte[] conteudo, String nomeArquivo) {
		try {
			File arquivo = new File(DIR_TMP, nomeArquivo);
			// This creates DIR_TMP and any subfolder included in the name.
			arquivo.getParentFile().mkdirs();
			Files.write(arquivo.toPath(), conteudo);
			Desktop.getDesktop().open(arquivo);
		} catch (IOException | RuntimeException e) {
			LogPPGD.erro("Erro ao exibir " + nomeArquivo, e);
		}
	}

	/** Nome do PDF: CPF, IRPF-exercício, origi/retif, documento e complemento, na ordem, sem as partes nulas. */
	public static String obterNomeArquivoPDF(String cpf, String tipo, String documento, String complemento) {
		StringBuilder nome = new StringBuilder();
		for (String parte : new String[] { cpf, "IRPF-" + ConstantesGlobais.EXERCICIO, tipo, documento, complemento }) {
			// Blank parts are skipped as well as nulls. For example, ("12345678909", "origi",
			// "recibo", null) gives "12345678909-IRPF-" + EXERCICIO + "-origi-recibo.pdf".
			if (parte != null && !parte.isBlank()) {
				nome.append(nome.length() > 0 ? "-" : "").append(parte.trim());
			}
		}
		return nome.append(".pdf").toString();
	}

	public static String obterNomeArquivoDarfPDF(String cpf, String tipo, String quota) {
		// For example, quota "1" gives "...-darf-quota-1.pdf". With a null quota the name ends in
		// "darf-quota".
		return obterNomeArquivoPDF(cpf, tipo, "darf-quota", quota);
	}

	/** Troca a declaração de completa para simplificada ou o contrário; os observadores do tipo são avisados. */
	public static void converterDeclaracao(DeclaracaoIRPF dec) {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		// Any type that is not completa becomes completa.
		id.getTipoDeclaracao().setConteudo(id.isCompleta() ? IdentificadorDeclaracao.TIPO_SIMPLIFICADA : IdentificadorDeclaracao.TIPO_COMPLETA);
	}

	/** Depois da transmissão: grava a declaração com os dados da transmitida e apaga a pasta temporária da transmissão. */
	public static void finalizarPreencherObjetoDeclaracaoComTransmitida(DeclaracaoIRPF dec, Path tempDir) {
		try {
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
		} catch (AplicacaoException e) {
			LogPPGD.erro(e.getMessage(), e);
		} finally {
			// The temporary folder is deleted even when saving fails. Save errors are only logged,
			// not passed on.
			if (tempDir != null) {
				deleteDir(tempDir.toString());
			}
		}
	}

	/**
	 * O Codigo como um Alfa com o texto da coluna dada da sua tabela. As alterações do Codigo chegam ao Alfa;
	 * com sincronizar, as do Alfa voltam ao Codigo.
	 */
	public static Alfa getCodigoAsAlfa(Codigo codigo, int coluna, boolean sincronizar) {
		return comoAlfa(codigo, codigo::getColecaoElementoTabela, coluna, sincronizar);
	}

	/** O Logico como um Alfa com os textos dados para sim e não. */
	public static Alfa getLogicoAsAlfa(Logico logico, String sim, String nao, boolean sincronizar) {
		List<ElementoTabela> opcoes = List.of(new ElementoTabela(Logico.SIM, sim), new ElementoTabela(Logico.NAO, nao));
		return comoAlfa(logico, () -> opcoes, 1, sincronizar);
	}

	private static Alfa comoAlfa(Informacao origem, Supplier<List<ElementoTabela>> opcoes, int coluna, boolean sincronizar) {
		AlfaTabela alfa = new AlfaTabela(origem, opcoes, coluna);
		// The initial text comes from the current key. A key not in the table gives "".
		alfa.setConteudo(alfa.texto(origem.naoFormatado()));
		// Every change of origem rewrites the text, so the Alfa always follows it.
		origem.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				alfa.setConteudo(alfa.texto(origem.naoFormatado()));
			}
		});
		// A text with no matching option sets the key "" in origem.
		if (sincronizar) {
			alfa.addObservador(new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					origem.setConteudo(alfa.chave(alfa.naoFormatado()));
				}
			});
		}
		// The Alfa reports origem's most severe validation result as its own error, or nothing
		// when origem is valid.
		alfa.addValidador(new ValidadorDefault(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				RetornoValidacao r = origem.validar().getPrimeiroRetornoValidacaoMaisSevero();
				return r.isValido() ? null : r;
			}
		});
		// Read-only and enabled start from origem and follow it on every property change.
		alfa.setReadOnly(origem.isReadOnly());
		alfa.setHabilitado(origem.isHabilitado());
		origem.addPropertyChangeListener(e -> {
			alfa.setReadOnly(origem.isReadOnly());
			alfa.setHabilitado(origem.isHabilitado());
		});
		return alfa;
	}

	/**
	 * Alfa ligado a uma tabela de opções (a de um Codigo, ou sim/não de um Logico): o conteúdo é o texto da coluna
	 * getColuna() da opção escolhida. Os editores mostram as opções de getColecaoElementoTabela() numa lista.
	 */
	public static class AlfaTabela extends Alfa implements OpcoesAlfaIf {

		private static final long serialVersionUID = 1L;

		/**
		 * The supplier is transient and is not serialized with the Alfa.
		 */
		private final transient Supplier<List<ElementoTabela>> opcoes;
		private final int coluna;

		AlfaTabela(Informacao origem, Supplier<List<ElementoTabela>> opcoes, int coluna) {
			// It shares owner, field name and ficha with origem.
			super(origem.getOwner(), origem.getNomeCampo());
			setFicha(origem.getFicha());
			this.opcoes = opcoes;
			this.coluna = coluna;
		}

		public List<ElementoTabela> getColecaoElementoTabela() {
			// A copy is returned, so callers cannot change the option table.
			return new ArrayList<>(opcoes.get());
		}

		public int getColuna() {
			return coluna;
		}

		String texto(String chave) {
			for (ElementoTabela e : opcoes.get()) {
				// Column 0 holds the key.
				if (e.getConteudo(0).equals(chave)) {
					return e.getConteudo(coluna);
				}
			}
			// An unknown key gives "".
			return "";
		}

		String chave(String texto) {
			for (ElementoTabela e : opcoes.get()) {
				if (e.getConteudo(coluna).equals(texto)) {
					return e.getConteudo(0);
				}
			}
			// Unknown text gives the key "".
			return "";
		}
	}
}
