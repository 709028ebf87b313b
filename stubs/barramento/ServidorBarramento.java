// Substitui o servidor on-line da Receita Federal (o barramento REST que BarramentoIRPFService chama) e o login
// gov.br, que não estão ao alcance desta máquina. Roda sozinho: porta, pasta de dados, CPF e nome da conta gov.br.
package barramento;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.apache.commons.codec.digest.DigestUtils;

import com.google.gson.Gson;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Barramento substituto. Cada resposta é um RetornoBarramento em JSON ("00" certo, "90" captcha errado, "94" nada
 * guardado para o CPF, "99" erro). O login devolve à chamada local do programa (porta 9991) um código que vale um
 * token JWT da conta dada na partida. A pasta guarda: salvas/CPF-EXERCICIO.txt (declaração salva on-line, como
 * chegou), prepreenchidas/CPF-EXERCICIO.txt (devolvida como está), carneleao/CPF-ANO.json (o JSON do Carnê-Leão),
 * codigos-acesso.properties (CPF=código senha, para o Carnê-Leão sem login) e avaliacoes.txt. O som do captcha é o
 * texto em código Morse; a multa do Darf do auxílio emergencial é de 0,33% ao dia (até 20%) e os juros, sem a
 * tabela da Selic, de 1% ao mês após o vencimento (último dia útil de maio do exercício).
 */
public class ServidorBarramento {

	private static final String CALLBACK_PROGRAMA = "http://localhost:9991/irpf/login";
	private static final String LETRAS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final String[] MORSE = { ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--", "-.",
			"---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..", "-----", ".----", "..---", "...--",
			"....-", ".....", "-....", "--...", "---..", "----." };

	private final Path pasta;
	private final String cpf;
	private final String nome;
	private final SecureRandom aleatorio = new SecureRandom();
	private final byte[] segredo = new byte[32];
	private final Map<String, String> codigosLogin = new ConcurrentHashMap<>();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, String> captchas = new ConcurrentHashMap<>();
	private final Set<String> pesquisas = ConcurrentHashMap.newKeySet();
	private final Gson gson = new Gson();
	private HttpServer servidor;

	public ServidorBarramento(Path pasta, String cpf, String nome) {
		this.pasta = pasta;
		this.cpf = cpf;
		this.nome = nome;
		aleatorio.nextBytes(segredo);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 4) {
			System.out.println("Uso: ServidorBarramento <porta> <pasta> <cpf> <nome>");
			return;
		}
		System.setProperty("java.awt.headless", "true");
		int porta = new ServidorBarramento(Path.of(args[1]), args[2], args[3]).iniciar(Integer.parseInt(args[0]));
		System.out.println("Barramento substituto em http://localhost:" + porta + " (conta gov.br " + args[2] + " - " + args[3] + ")");
	}

	/** Escuta só nesta máquina; a porta 0 escolhe uma livre. Devolve a porta. */
	public int iniciar(int porta) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", this::atender);
		servidor.setExecutor(Executors.newCachedThreadPool());
		servidor.start();
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	private void atender(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath();
		String[] partes = caminho.substring(1).split("/");
		System.out.println(troca.getRequestMethod() + " " + caminho);
		try {
			if (caminho.equals("/login/redirect")) {
				// No sign-in page is shown here: a code is issued at once for the account given at
				// startup, unlike gov.br, which makes the user sign in before redirecting back.
				String code = UUID.randomUUID().toString();
				codigosLogin.put(code, String.valueOf(query(troca).get("state")));
				redirecionar(troca, CALLBACK_PROGRAMA + "?code=" + code + "&state=" + query(troca).get("state"));
			} else if (caminho.equals("/login/token")) {
				Map<String, String> p = formulario(troca);
				String state = codigosLogin.remove(String.valueOf(p.get("code")));
				responder(troca, state == null || !state.equals(p.get("state")) ? erro("99", "Código de autorização inválido.") : ok(emitirToken()));
			} else if (caminho.equals("/login/finished")) {
				Map<String, String> q = query(troca);
				String mensagem = URLDecoder.decode(q.getOrDefault("mensagemRetorno", ""), StandardCharsets.ISO_8859_1);
				pagina(troca, "0".equals(q.get("codigoRetorno")) ? "Login concluído" : "Login não concluído", mensagem + "<br>Volte ao programa IRPF.");
			} else if (caminho.equals("/logout/redirect")) {
				tokens.clear();
				pagina(troca, "Sessão encerrada", "Você saiu do gov.br.");
			} else if (caminho.equals("/captcha")) {
				hashConfere(troca, Arrays.asList(cabecalho(troca, "versao_pgd"), cabecalho(troca, "exercicio")));
				responder(troca, ok(novoCaptcha()));
			} else if (caminho.startsWith("/captcha/som/")) {
				String texto = captchas.get(partes[2]);
				if (texto == null) {
					responder(troca, erro("99", "Captcha inexistente ou já usado."));
				} else {
					enviar(troca, 200, "audio/wav", morse(texto));
				}
			} else if (caminho.equals("/avaliacao/usuarioAnonimo")) {
				Map<String, String> q = query(troca);
				String texto = captchas.remove(String.valueOf(q.get("idCaptcha")));
				responder(troca, texto == null || !texto.equalsIgnoreCase(String.valueOf(q.get("respostaCaptcha")).trim())
						? erro("90", "Os caracteres digitados não conferem com os da imagem.") : ok(linkPesquisa(troca, q.get("protocolo"))));
			} else if (caminho.equals("/avaliacao/usuarioAutenticado")) {
				autenticar(troca);
				responder(troca, ok(linkPesquisa(troca, query(troca).get("protocolo"))));
			} else if (caminho.equals("/avaliacao/pesquisa")) {
				pesquisa(troca);
			} else if (caminho.equals("/dataHora")) {
				enviar(troca, 200, "text/plain", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).getBytes(StandardCharsets.US_ASCII));
			} else if (caminho.startsWith("/autenticacao/token/")) {
				responder(troca, ok(UUID.randomUUID().toString()));
			} else if (caminho.startsWith("/salvar/declaracao/")) {
				autenticar(troca);
				Map<String, String> p = formulario(troca);
				if (p.get("dec") == null || p.get("dec").isEmpty()) {
					throw new Falha("99", "Declaração não informada.");
				}
				Path arquivo = arquivo("salvas", partes[2], partes[3], ".txt");
				Files.createDirectories(arquivo.getParent());
				Files.writeString(arquivo, p.get("dec"), StandardCharsets.ISO_8859_1);
				responder(troca, ok(null));
			} else if (caminho.startsWith("/recuperar/declaracao/")) {
				autenticar(troca);
				responder(troca, ok(ler(arquivo("salvas", partes[2], partes[3], ".txt"), "Não há declaração salva on-line para este CPF e exercício.")));
			} else if (caminho.startsWith("/importar/prepreenchida/")) {
				autenticar(troca);
				responder(troca, ok(ler(arquivo("prepreenchidas", partes[2], partes[3], ".txt"), "Não há declaração pré-preenchida para este CPF.")));
			} else if (caminho.startsWith("/importar/carneleao/")) {
				if (troca.getRequestMethod().equals("POST")) {
					Map<String, String> p = formulario(troca);
					Properties codigos = new Properties();
					Path arquivoCodigos = pasta.resolve("codigos-acesso.properties");
					if (Files.exists(arquivoCodigos)) {
						try (var leitor = Files.newBufferedReader(arquivoCodigos, StandardCharsets.ISO_8859_1)) {
							codigos.load(leitor);
						}
					}
					if (!(texto(p.get("codigo")) + " " + texto(p.get("senha"))).equals(codigos.getProperty(partes[2]))) {
						throw new Falha("99", "Código de acesso ou senha inválidos.");
					}
				} else {
					autenticar(troca);
				}
				responder(troca, ok(ler(arquivo("carneleao", partes[2], partes[3], ".json"), "Não há Carnê-Leão deste CPF no ano informado.")));
			} else if (caminho.startsWith("/darf/")) {
				responder(troca, ok(Base64.getEncoder().encodeToString(darf(partes[1], cpfValido(partes[2]), formulario(troca)))));
			} else if (caminho.equals("/darfAuxilioEmergencial")) {
				responder(troca, darfAuxilio(formulario(troca)));
			} else {
				pagina(troca, "Não encontrado", caminho, 404);
			}
		} catch (Falha f) {
			responder(troca, erro(f.codigo, f.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			enviar(troca, 500, "application/json", gson.toJson(erro("99", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static class Falha extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String codigo;

		Falha(String codigo, String mensagem) {
			super(mensagem);
			this.codigo = codigo;
		}
	}

	private Map<String, Object> ok(Object conteudo) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("codigoRetorno", "00");
		r.put("mensagemRetorno", "Operação realizada com sucesso.");
		r.put("conteudo", conteudo);
		return r;
	}

	private Map<String, Object> erro(String codigo, String mensagem) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("codigoRetorno", codigo);
		r.put("mensagemRetorno", mensagem);
		return r;
	}

	private void responder(HttpExchange troca, Map<String, Object> retorno) throws IOException {
		enviar(troca, 200, "application/json; charset=UTF-8", gson.toJson(retorno).getBytes(StandardCharsets.UTF_8));
	}

	private void enviar(HttpExchange troca, int status, String tipo, byte[] corpo) throws IOException {
		troca.getResponseHeaders().add("Content-Type", tipo);
		troca.sendResponseHeaders(status, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	private void redirecionar(HttpExchange troca, String endereco) throws IOException {
		troca.getResponseHeaders().add("Location", endereco);
		troca.sendResponseHeaders(302, -1);
		troca.close();
	}

	private void pagina(HttpExchange troca, String titulo, String texto) throws IOException {
		pagina(troca, titulo, texto, 200);
	}

	private void pagina(HttpExchange troca, String titulo, String texto, int status) throws IOException {
		String html = "<html><head><meta charset=\"UTF-8\"><title>" + titulo + "</title></head><body><h2>" + titulo + "</h2><p>" + texto + "</p></body></html>";
		enviar(troca, status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static String cabecalho(HttpExchange troca, String nome) {
		return troca.getRequestHeaders().getFirst(nome);
	}

	/** Pares nome=valor sem decodificar, como o programa os monta. */
	private static Map<String, String> pares(String texto) {
		Map<String, String> mapa = new LinkedHashMap<>();
		if (texto != null && !texto.isEmpty()) {
			for (String par : texto.split("&")) {
				int igual = par.indexOf('=');
				mapa.put(igual < 0 ? par : par.substring(0, igual), igual < 0 ? "" : par.substring(igual + 1));
			}
		}
		return mapa;
	}

	private static Map<String, String> query(HttpExchange troca) {
		return pares(troca.getRequestURI().getRawQuery());
	}

	/** Corpo do formulário, conferido com o cabeçalho hash (SHA-256 dos valores na ordem, unidos por "|"). */
	private static Map<String, String> formulario(HttpExchange troca) throws IOException {
		Map<String, String> p = pares(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
		hashConfere(troca, new ArrayList<>(p.values()));
		return p;
	}

	private static void hashConfere(HttpExchange troca, List<String> valores) {
		if (!DigestUtils.sha256Hex(String.join("|", valores.stream().map(String::valueOf).toList()).getBytes(StandardCharsets.UTF_8)).equals(cabecalho(troca, "hash"))) {
			throw new Falha("99", "Parâmetros não conferem com o hash.");
		}
	}

	private String emitirToken() {
		Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
		Map<String, Object> dados = new LinkedHashMap<>();
		dados.put("cpf", cpf);
		dados.put("nome", nome);
		dados.put("iat", System.currentTimeMillis() / 1000);
		String corpo = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64.encodeToString(gson.toJson(dados).getBytes(StandardCharsets.UTF_8));
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(segredo, "HmacSHA256"));
			String token = corpo + "." + b64.encodeToString(mac.doFinal(corpo.getBytes(StandardCharsets.US_ASCII)));
			tokens.add(token);
			return token;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void autenticar(HttpExchange troca) {
		if (!tokens.contains(String.valueOf(cabecalho(troca, "Authorization")))) {
			throw new Falha("99", "Acesso não autorizado: entre novamente com a conta gov.br.");
		}
	}

	private static String cpfValido(String cpf) {
		if (!cpf.matches("\\d{11}")) {
			throw new Falha("99", "CPF inválido.");
		}
		return cpf;
	}

	private Path arquivo(String subpasta, String cpf, String ano, String extensao) {
		if (!ano.matches("\\d{4}")) {
			throw new Falha("99", "Exercício inválido.");
		}
		return pasta.resolve(subpasta).resolve(cpfValido(cpf) + "-" + ano + extensao);
	}

	private static String ler(Path arquivo, String mensagemAusente) throws IOException {
		if (!Files.exists(arquivo)) {
			throw new Falha("94", mensagemAusente);
		}
		return Files.readString(arquivo, arquivo.toString().endsWith(".json") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
	}

	/** "token@imagem": a imagem é um PNG em Base64 de um texto aleatório de 6 caracteres. */
	private String novoCaptcha() throws IOException {
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			texto.append(LETRAS.charAt(aleatorio.nextInt(LETRAS.length())));
		}
		BufferedImage imagem = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagem.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(235, 240, 245));
		g.fillRect(0, 0, 200, 60);
		g.setStroke(new BasicStroke(1.5f));
		for (int i = 0; i < 8; i++) {
			g.setColor(new Color(aleatorio.nextInt(160), aleatorio.nextInt(160), aleatorio.nextInt(160)));
			g.drawLine(aleatorio.nextInt(200), aleatorio.nextInt(60), aleatorio.nextInt(200), aleatorio.nextInt(60));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
		for (int i = 0; i < texto.length(); i++) {
			double angulo = (aleatorio.nextDouble() - 0.5) * 0.6;
			g.setColor(new Color(aleatorio.nextInt(100), aleatorio.nextInt(100), aleatorio.nextInt(100)));
			g.rotate(angulo, 20 + i * 30, 30);
			g.drawString(String.valueOf(texto.charAt(i)), 10 + i * 30, 42 + aleatorio.nextInt(8) - 4);
			g.rotate(-angulo, 20 + i * 30, 30);
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(imagem, "png", png);
		String token = UUID.randomUUID().toString();
		captchas.put(token, texto.toString());
		return token + "@" + Base64.getEncoder().encodeToString(png.toByteArray());
	}

	/** WAV (8 kHz, 8 bits) com o texto em código Morse: ponto de 1 unidade, traço de 3, pausa de 3 entre letras. */
	private static byte[] morse(String texto) throws IOException {
		int unidade = 720;
		ByteArrayOutputStream amostras = new ByteArrayOutputStream();
		for (char c : texto.toCharArray()) {
			String sinais = MORSE[Character.isDigit(c) ? 26 + c - '0' : c - 'A'];
			for (char s : sinais.toCharArray()) {
				for (int i = 0; i < (s == '-' ? 3 : 1) * unidade; i++) {
					amostras.write((i / 6) % 2 == 0 ? 188 : 68);
				}
				for (int i = 0; i < unidade; i++) {
					amostras.write(128);
				}
			}
			for (int i = 0; i < 2 * unidade; i++) {
				amostras.write(128);
			}
		}
		AudioFormat formato = new AudioFormat(8000, 8, 1, false, false);
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(amostras.toByteArray()), formato, amostras.size()), AudioFileFormat.Type.WAVE, wav);
		return wav.toByteArray();
	}

	private String linkPesquisa(HttpExchange troca, String protocolo) {
		String id = UUID.randomUUID().toString();
		pesquisas.add(id);
		return "http://" + cabecalho(troca, "Host") + "/avaliacao/pesquisa?id=" + id + "&protocolo=" + protocolo;
	}

	/** A pesquisa de satisfação do link da avaliação: um formulário de nota que grava a resposta em avaliacoes.txt. */
	private void pesquisa(HttpExchange troca) throws IOException {
		Map<String, String> q = query(troca);
		String id = q.get("id");
		if (!pesquisas.contains(String.valueOf(id))) {
			pagina(troca, "Pesquisa inexistente", "Este link de avaliação não é válido.", 404);
		} else if (q.containsKey("nota")) {
			pesquisas.remove(id);
			Files.createDirectories(pasta);
			Files.writeString(pasta.resolve("avaliacoes.txt"), q.get("protocolo") + ";" + q.get("nota") + ";" + LocalDateTime.now() + "\n",
					StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			pagina(troca, "Avaliação registrada", "Obrigado por avaliar o programa IRPF.");
		} else {
			StringBuilder notas = new StringBuilder();
			for (int n = 1; n <= 5; n++) {
				notas.append("<label><input type=\"radio\" name=\"nota\" value=\"").append(n).append("\">").append(n).append("</label> ");
			}
			pagina(troca, "Avaliação do programa IRPF", "<form action=\"/avaliacao/pesquisa\"><input type=\"hidden\" name=\"id\" value=\"" + id
					+ "\"><input type=\"hidden\" name=\"protocolo\" value=\"" + q.get("protocolo") + "\">Nota: " + notas + "<input type=\"submit\" value=\"Enviar\"></form>");
		}
	}

	private static String dataTexto(String ddMMyyyy) {
		if (ddMMyyyy == null || !ddMMyyyy.matches("\\d{8}")) {
			return null;
		}
		return ddMMyyyy.substring(0, 2) + "/" + ddMMyyyy.substring(2, 4) + "/" + ddMMyyyy.substring(4);
	}

	private static BigDecimal valor(String texto) {
		try {
			return new BigDecimal(texto).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new Falha("99", "Valor inválido: " + texto);
		}
	}

	private static String moeda(BigDecimal valor) {
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("pt", "BR"))).format(valor);
	}

	/** O PDF do Darf com os valores recebidos; os textos chegam codificados em ISO-8859-1. */
	private byte[] darf(String tipo, String cpf, Map<String, String> p) {
		Map<String, String> titulos = Map.of("quota", "Imposto de Renda Pessoa Física - Quota " + p.get("quota"), "eca",
				"Doação ao Fundo dos Direitos da Criança e do Adolescente", "idoso", "Doação ao Fundo do Idoso", "maed",
				"Multa por Atraso na Entrega da Declaração", "maedEspolio", "Multa por Atraso na Entrega da Declaração de Espólio");
		if (!titulos.containsKey(tipo)) {
			throw new Falha("99", "Darf desconhecido: " + tipo);
		}
		for (String obrigatorio : List.of("nomeContribuinte", "principal", "periodoApuracao", "dataVencimento")) {
			if (p.get(obrigatorio) == null || p.get(obrigatorio).isEmpty()) {
				throw new Falha("99", "Parâmetro não informado: " + obrigatorio);
			}
		}
		BigDecimal principal = valor(p.get("principal"));
		if (principal.signum() <= 0) {
			throw new Falha("99", "O valor do principal deve ser maior que zero.");
		}
		Map<String, String> campos = new LinkedHashMap<>();
		campos.put("Nome", texto(p.get("nomeContribuinte")));
		campos.put("CPF", cpf.replaceAll("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4"));
		campos.put("Período de apuração", dataTexto(p.get("periodoApuracao")));
		campos.put("Número de referência", p.get("Referencia"));
		campos.put("Data de vencimento", dataTexto(p.get("dataVencimento")));
		campos.put("Prazo final de entrega", dataTexto(p.get("dataFinalEntrega")));
		campos.put("Data limite de pagamento", dataTexto(p.get("dataLimitePagamento")));
		campos.put("Data de arrecadação", dataTexto(p.get("dataArrecadacao")));
		campos.put("Descrição", texto(p.get("descricaoPrincipal")));
		campos.put("Informações adicionais", texto(p.get("descricoesAdicionais")));
		campos.put("Observações", texto(p.get("observacoes")));
		campos.put("Valor do principal", moeda(principal));
		campos.put("Valor total", moeda(principal));
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document documento = new Document();
		PdfWriter.getInstance(documento, pdf);
		documento.open();
		documento.add(new Paragraph("Receita Federal - DARF - Documento de Arrecadação de Receitas Federais"));
		Paragraph titulo = new Paragraph(titulos.get(tipo));
		titulo.setSpacingAfter(12);
		documento.add(titulo);
		PdfPTable tabela = new PdfPTable(2);
		tabela.setHorizontalAlignment(Element.ALIGN_LEFT);
		campos.forEach((rotulo, conteudo) -> {
			if (conteudo != null && !conteudo.isEmpty()) {
				tabela.addCell(rotulo);
				tabela.addCell(conteudo);
			}
		});
		documento.add(tabela);
		documento.close();
		return pdf.toByteArray();
	}

	private static String texto(String codificado) {
		return codificado == null ? null : URLDecoder.decode(codificado, StandardCharsets.ISO_8859_1);
	}

	/** Multa e juros da devolução do auxílio emergencial pagos hoje. */
	private Map<String, Object> darfAuxilio(Map<String, String> p) {
		if (p.get("exercicio") == null || !p.get("exercicio").matches("\\d{4}")) {
			throw new Falha("99", "Exercício inválido.");
		}
		BigDecimal principal = valor(p.get("valorPrincipal"));
		LocalDate vencimento = LocalDate.of(Integer.parseInt(p.get("exercicio")), 5, 31);
		while (vencimento.getDayOfWeek() == DayOfWeek.SATURDAY || vencimento.getDayOfWeek() == DayOfWeek.SUNDAY) {
			vencimento = vencimento.minusDays(1);
		}
		LocalDate hoje = LocalDate.now();
		BigDecimal multa = BigDecimal.ZERO;
		BigDecimal juros = BigDecimal.ZERO;
		if (hoje.isAfter(vencimento)) {
			BigDecimal taxa = new BigDecimal("0.0033").multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(vencimento, hoje))).min(new BigDecimal("0.20"));
			multa = principal.multiply(taxa).setScale(2, RoundingMode.HALF_UP);
			long meses = ChronoUnit.MONTHS.between(vencimento.withDayOfMonth(1), hoje.withDayOfMonth(1));
			juros = principal.multiply(BigDecimal.valueOf(meses, 2)).setScale(2, RoundingMode.HALF_UP);
		}
		Map<String, Object> r = ok(null);
		r.put("valorMulta", multa.toPlainString());
		r.put("valorJuros", juros.toPlainString());
		r.put("valorTotal", principal.add(multa).add(juros).toPlainString());
		r.put("dataVencimento", vencimento.format(DateTimeFormatter.ofPattern("ddMMyyyy")));
		return r;
	}
}
