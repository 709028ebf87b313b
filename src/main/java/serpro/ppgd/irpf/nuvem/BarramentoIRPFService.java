/*
 * Client for a remote REST service used by the tax program. It saves and retrieves declarations
 * online, imports carnê-leão and pre-filled data, fetches captchas, DARF PDFs, rating links and
 * the server time, and handles the login. For login, a small local HTTP server receives the
 * browser redirect carrying code and state, exchanges the code for an access token, and decodes
 * the logged-in user from that token. The token and user are kept in static fields and the token
 * is sent as the Authorization header by the calls that need a logged-in user. Every request goes
 * through chamarServicoRest, which never throws: any failure comes back as a JSON envelope coded
 * RETORNO_ERRO. Each caller therefore parses a RetornoBarramento with Gson and throws
 * BarramentoException when the code is not RETORNO_OK.
 */
package serpro.ppgd.irpf.nuvem;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jsignnet.aplicacao.Hash;
import jsignnet.crypto.X509CertificadoWrapper;
import jsignnet.erro.ErroAoGerarPKCS7;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

import serpro.ppgd.app.PGDAb;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.nuvem.carneleao.CarneLeao;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.DataUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;

public class BarramentoIRPFService {

	/**
	 * Codes compared against codigoRetorno of each parsed envelope. Only RETORNO_OK counts as
	 * success. RETORNO_ERRO is also the code this class writes into the envelopes it builds itself
	 * after local failures such as I/O errors or bad JSON.
	 */
	public static final String RETORNO_OK = "00";
	public static final String RETORNO_CAPTCHA_INCORRETO = "90";
	public static final String RETORNO_ERRO = "99";
	public static final String RETORNO_CPF_NAO_EXISTE = "94";

	/**
	 * Every endpoint below is built from URL_BASE_REST in the static block, so changing the base
	 * moves all of them together.
	 */
	private final static String URL_BASE_REST;
	private final static String URL_OBTER_CAPTCHA;
	private final static String URL_OBTER_CAPTCHA_AUDIO;
	private final static String URL_SALVAR_ONLINE;
	private final static String URL_RECUPERAR_ONLINE;
	private final static String URL_CALCULAR_DARF;
	private final static String URL_CALCULAR_MULTA_DARF_AUXILIO;
	private final static String URL_AUTENTICACAO;
	public final static String URL_AUTENTICACAO_GOV_LOGIN_REDIRECT;
	private final static String URL_AUTENTICACAO_GOV_TOKEN;
	public final static String URL_AUTENTICACAO_GOV_CONFRIMA_LOGIN;
	public final static String URL_AUTENTICACAO_GOV_LOGOUT_REDIRECT;
	private final static String URL_IMPORTAR_CARNE_LEAO;
	private final static String URL_PRE_PREENCHIDA;
	private final static String URL_DARF_ECA;
	private final static String URL_DARF_IDOSO;
	private final static String URL_DARF_QUOTA;
	private final static String URL_DARF_MAED;
	private final static String URL_DARF_MAED_ESPOLIO;
	public static final String URL_AVALIACAO_USR_LOGADO;
	public static final String URL_AVALIACAO;
	public static final String URL_DATA_HORA;

	static{
		// url_barramento (opcional) aponta o serviço para outro endereço, como um servidor local
		if (FabricaUtilitarios.getProperties().getProperty("url_barramento") != null) {
			URL_BASE_REST = FabricaUtilitarios.getProperties().getProperty("url_barramento");
		// Se for o conexao com a versao de testes do barramento
		} else if (Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("versao_testes"))) { 
			URL_BASE_REST = "https://wsrascunhoirpf.hom.receita.fazenda.gov.br/barramentoirpfpgd/rest";
		}else{
			URL_BASE_REST = "https://wsrascunhoirpf.receita.fazenda.gov.br/barramentoirpfpgd/rest";
		}
		
		URL_OBTER_CAPTCHA = URL_BASE_REST + "/captcha";
		// Paths are plain concatenations. With base B, the audio captcha endpoint is B +
		// "/captcha/som", and obterCaptchaSom appends "/" plus the captcha token at call time.
		URL_OBTER_CAPTCHA_AUDIO = URL_OBTER_CAPTCHA + "/som";
		URL_SALVAR_ONLINE = URL_BASE_REST + "/salvar/declaracao";
		URL_RECUPERAR_ONLINE = URL_BASE_REST + "/recuperar/declaracao";
		URL_CALCULAR_DARF = URL_BASE_REST + "/calcularDarf";
		URL_CALCULAR_MULTA_DARF_AUXILIO = URL_BASE_REST + "/darfAuxilioEmergencial";
		URL_AUTENTICACAO = URL_BASE_REST + "/autenticacao";
		URL_AUTENTICACAO_GOV_LOGIN_REDIRECT = URL_BASE_REST + "/login/redirect";
		URL_AUTENTICACAO_GOV_TOKEN = URL_BASE_REST + "/login/token";
		URL_AUTENTICACAO_GOV_CONFRIMA_LOGIN = URL_BASE_REST + "/login/finished";
		URL_AUTENTICACAO_GOV_LOGOUT_REDIRECT = URL_BASE_REST + "/logout/redirect";
		URL_IMPORTAR_CARNE_LEAO = URL_BASE_REST + "/importar/carneleao";
		URL_PRE_PREENCHIDA = URL_BASE_REST + "/importar/prepreenchida";
		URL_DARF_ECA = URL_BASE_REST + "/darf/eca";
		URL_DARF_IDOSO = URL_BASE_REST + "/darf/idoso";
		URL_DARF_QUOTA = URL_BASE_REST + "/darf/quota";
		URL_DARF_MAED = URL_BASE_REST + "/darf/maed";
		URL_DARF_MAED_ESPOLIO = URL_BASE_REST + "/darf/maedEspolio";
		URL_AVALIACAO_USR_LOGADO = URL_BASE_REST+"/avaliacao/usuarioAutenticado";
		URL_AVALIACAO = URL_BASE_REST+"/avaliacao/usuarioAnonimo";
		URL_DATA_HORA = URL_BASE_REST+"/dataHora";
	}

	/**
	 * Read once at class load. It is sent as the versao_pgd header on every request and also goes
	 * into the hashed parameter map of obterCaptcha.
	 */
	private final static String versaoPGD = FabricaUtilitarios.getProperties().getProperty("versao_txt");

	/**
	 * The single local login listener; null means it is not running. initHTTPLocalhostServer sets
	 * it and stopHTTPLocalhostServer clears it.
	 */
	private static HttpServer server = null;

	/**
	 * Filled from the token payload by login and cleared by logout. getUsuarioLogado exposes it,
	 * returning null before a successful login.
	 */
	private static UsuarioLogado usuarioLogado = null;

	/**
	 * Raw access token from obterTokenAcessoIRPF. It is copied unchanged into the Authorization
	 * header by the carnê-leão import, declaration save and retrieve, pre-filled import and
	 * logged-in rating calls. It is written on the local server's handler thread and read by
	 * whichever thread makes those calls.
	 */
	private static String token = null;

	/**
	 * Splits a raw query string on "&" and then "=". Values are not URL-decoded. A repeated name
	 * keeps its last value, and LinkedHashMap keeps first-insertion order. A pair with no "="
	 * leaves paramPair with one element, so reading index 1 throws ArrayIndexOutOfBoundsException.
	 * For example, "code=abc&state=42" gives {code=abc, state=42}.
	 */
	public static Map<String, String> getQueryMap(String query) {
		String[] params = query.split("&");
		Map<String, String> map = new LinkedHashMap<>();
		for (String param : params) {
			String[] paramPair = param.split("=");
			String name = paramPair[0];
			String value = paramPair[1];
			map.put(name, value);
		}
		return map;
	}

	/**
	 * Clears only the client-side session. No request is sent here, and the local server is left
	 * running.
	 */
	public static void logout() {
		usuarioLogado = null;
		token = null;
	}

	/**
	 * Handles one hit on /irpf/login. With no query, it redirects the browser to the remote login
	 * page and returns false. With a query, it checks state, obtains the token and user, and
	 * redirects to the confirmation page with the outcome in the query. It then returns true, or
	 * throws after the redirect if anything failed.
	 */
	private static boolean login(HttpExchange httpExchange, String originalState) throws BarramentoException {
		String query = httpExchange.getRequestURI().getQuery();
		String url;

		System.out.println("Query: " + query);

		boolean ret;
		BarramentoException ex = null;
		// A missing code or state does not throw here. queryMap.get returns null,
		// originalState.equals(null) is false, and the invalid-state branch is taken.
		if (query != null) {
			Map<String, String> queryMap = getQueryMap(query);
			String code = queryMap.get("code");
			String state = queryMap.get("state");

			String codigoRetorno;
			String mensagemRetorno;
			// The state echoed back must equal the one this server was started with; otherwise no
			// token is requested.
			if (originalState.equals(state)) {
				try {
					token = obterTokenAcessoIRPF(code, state);
					usuarioLogado = obterUsuarioLogado(token);
					codigoRetorno = "0";
					mensagemRetorno = usuarioLogado.getNome();
					// In test builds this prints the decoded middle segment of the token. Decode
					// errors are swallowed so that logging can never fail the login.
					if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
						try {
							System.out.println("tokenAcessoIRPF:" + new String(Base64.decodeBase64(token.split("\\.")[1].getBytes()), "UTF-8"));
						} catch (Exception e) {
						}
					}
				} catch (BarramentoException e) {
					codigoRetorno = "1";
					mensagemRetorno = "Ocorreu um erro durante a solicitação de acesso a dados do contribuinte. " + e.getMessage();
					ex = new BarramentoException(mensagemRetorno, codigoRetorno, e);
				}
			} else {
				codigoRetorno = "1";
				mensagemRetorno = "Dados de entrada incorretos. Estado inválido.";
				ex = new BarramentoException(mensagemRetorno, codigoRetorno);
			}
			// mensagemRetorno is URL-encoded as ISO-8859-1 so accented characters survive in the
			// redirect query. For example, "Estado inválido" becomes "Estado+inv%E1lido".
			String responseQuery = "exercicio=" + ConstantesGlobais.EXERCICIO + "&codigoRetorno=" + codigoRetorno + "&mensagemRetorno=" + URLEncoder.encode(mensagemRetorno, StandardCharsets.ISO_8859_1);
			url = URL_AUTENTICACAO_GOV_CONFRIMA_LOGIN + "?" + responseQuery;
			ret = true;
		} else {
			// Não existe code e state. Solicitando autenticação GovBR.
			url = URL_AUTENTICACAO_GOV_LOGIN_REDIRECT + "?exercicio=" + ConstantesGlobais.EXERCICIO + "&state=" + originalState;
			ret = false;
		}
		// The redirect is sent before the stored exception is thrown, so the browser always gets a
		// response even when login failed.
		redirectHTTP(httpExchange, url);
		if (ex != null) {
			throw ex;
		}
		return ret;
	}

	/**
	 * Answers the exchange with a 301 to url and no body. The no-cache headers stop the browser
	 * from caching the redirect, because the target changes on every login attempt.
	 */
	public static void redirectHTTP(HttpExchange httpExchange, String url) throws BarramentoException {
		httpExchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
		httpExchange.getResponseHeaders().add("Cache-Control", "no-cache, no-store, must-revalidate");
		httpExchange.getResponseHeaders().add("Location", url);
		try {
			// Length 0 tells HttpExchange the body has arbitrary length. Closing the body stream
			// right away ends the response empty, so the browser follows the Location header. Any
			// failure becomes a BarramentoException coded RETORNO_ERRO.
			httpExchange.sendResponseHeaders(301, 0);
			httpExchange.getResponseBody().close();
		} catch (Exception e) {
			throw new BarramentoException("Ocorreu um erro ao acessar serviço para confirmação de Login.", RETORNO_ERRO);
		}
	}

	/**
	 * Does nothing when no server is running. Errors are printed and not rethrown, so callers
	 * cannot tell whether the stop succeeded.
	 */
	public static void stopHTTPLocalhostServer() {
		if (server != null) {
			ExecutorService ex = (ExecutorService) server.getExecutor();
			try {
				// O encerramento do executor é enfileirado no próprio executor
				ex.submit(() -> {
					ex.shutdown();
				});
				// stop(0) closes the listener without waiting for open exchanges. server is then
				// nulled so a later init can create a fresh one.
				server.stop(0);
				server = null;
				System.out.println("\nHTTP stoping server");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts the login listener on localhost port 9991 at path /irpf/login. The browser must be
	 * sent there only after this returns. A call made while a server already exists does nothing,
	 * so the handler keeps the state and callbacks of the first call. Any startup failure, such as
	 * the port being taken, becomes a BarramentoException coded "99".
	 */
	public static void initHTTPLocalhostServer(final Runnable executarAposSucesso, final Runnable executarAposErro, String state) throws BarramentoException {
		try {
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress(9991), 0);
				ExecutorService ex = Executors.newSingleThreadExecutor();
				// The handler runs executarAposSucesso only when login returns true, meaning the
				// callback carried a query and no exception was thrown. It runs executarAposErro
				// on any BarramentoException, including a failed redirect. A first hit without a
				// query runs neither callback.
				server.createContext("/irpf/login", (httpExchange) -> {
					System.out.println("-----------------------------------------");
					System.out.println("Executando /irpf/login");
					System.out.println("-----------------------------------------");
					try {
						if (login(httpExchange, state)) {
							executarAposSucesso.run();
						}
					} catch (BarramentoException e) {
						e.printStackTrace();
						executarAposErro.run();
					}
				});
				// The executor must be set before start. With one thread, concurrent browser hits
				// are handled one at a time, in order.
				server.setExecutor(ex);
				server.start();
				System.out.println("HTTP server started");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno("99");
			retornoBarramento.setMensagemRetorno("Não foi possível iniciar o serviço de Login");
			retornoBarramento.setException(e.getMessage());
			throw new BarramentoException(retornoBarramento);
		}

	}

	/**
	 * Posts code and state as a form to the token endpoint, with a hash of the same map in the
	 * hash header. It returns conteudo, the token text, when the envelope code is RETORNO_OK.
	 * Network failures arrive as a RETORNO_ERRO envelope from chamarServicoRest and are thrown
	 * here.
	 */
	public static String obterTokenAcessoIRPF(String code, String state) throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("code", code);
		parametros.put("state", state);
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_AUTENTICACAO_GOV_TOKEN, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		RetornoBarramento retornoBarramento = new Gson().fromJson(json, RetornoBarramento.class);
		// The same success check is used throughout the class: any code other than RETORNO_OK is
		// rethrown with the whole envelope, so the server's message and exception text reach the
		// caller.
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento.getConteudo();
	}

	/**
	 * Reads the user without any request. It splits the token on dots, Base64-decodes the second
	 * segment as UTF-8 JSON and maps it onto UsuarioLogado. A null token, a token with no dot, or
	 * unreadable JSON is caught and turned into a BarramentoException coded RETORNO_ERRO with the
	 * full stack trace.
	 */
	public static UsuarioLogado obterUsuarioLogado(String token) throws BarramentoException {
		//Pegando o Usuario Logado no token
		try {
			String json = new String(Base64.decodeBase64(token.split("\\.")[1].getBytes()), "UTF-8");
			UsuarioLogado usuario = new Gson().fromJson(json, UsuarioLogado.class);
			return usuario;
		} catch (Throwable e) {
			RetornoBarramento retBarramento = new RetornoBarramento();
			retBarramento.setCodigoRetorno(RETORNO_ERRO);
			retBarramento.setMensagemRetorno("Serviço retornou um dado inválido.");
			retBarramento.setException(ExceptionUtils.getFullStackTrace(e));
			throw new BarramentoException(retBarramento);
		}
	}

	/**
	 * Makes one anonymous rating-link request using the current epoch milliseconds as protocol and
	 * fixed captcha values, logging any error message.
	 */
	public static void main(String[] args) {
		try {
			obterLinkAvaliacao("" + new Date().getTime(), "123", "123");
		} catch (Exception e) {
			LogPPGD.erro(e.getMessage());
		}
	}

	/**
	 * Downloads the previous year's carnê-leão for cpfContribuinte with a GET. The Authorization
	 * header carries the login token, so login must have run first. cpfTitular comes from the
	 * declaration currently open in IRPFFacade. The connection is created here so the header can
	 * be set, and it is disconnected in finally.
	 */
	public static CarneLeao importarCarneLeaoComLoginGovBr(String cpfContribuinte) throws BarramentoException, AplicacaoException {
		String url = URL_IMPORTAR_CARNE_LEAO + "/" + cpfContribuinte + "/" + ConstantesGlobais.EXERCICIO_ANTERIOR + "?cpfTitular=" + IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado();

		HttpURLConnection con = getURLConnection(url);
		try {
			// A malformed URL was already turned into AplicacaoException by
			// getURLConnection(String). Request failures from here on come back as a RETORNO_ERRO
			// envelope and are raised by tratarRetornoCarneLeao.
			con.setRequestProperty("Authorization", token);
			String json = StringUtils.newStringUtf8(chamarServicoRest(con, "GET", null, null)).trim();
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				System.out.println("Retorno: " + json);
			}
			return tratarRetornoCarneLeao(json);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * The alternative to the logged-in import: it authenticates with an access code and password
	 * sent in the form body instead of the token. The path and the response handling match
	 * importarCarneLeaoComLoginGovBr.
	 */
	public static CarneLeao importarCarneLeaoComCodigoAcesso(String cpfContribuinte, String cpfSolicitante, String codigoAcesso, String senhaAcesso) throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("cpfTitular", IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado());
		parametros.put("cpfSolicitante", cpfSolicitante);
		// codigo and senha are URL-encoded because chamarServicoRest puts values into the form
		// body as they are. The hash is computed over these encoded values, the same text that is
		// sent.
		parametros.put("codigo", URLEncoder.encode(codigoAcesso, StandardCharsets.ISO_8859_1));
		parametros.put("senha", URLEncoder.encode(senhaAcesso, StandardCharsets.ISO_8859_1));
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_IMPORTAR_CARNE_LEAO + "/" + cpfContribuinte + "/" + ConstantesGlobais.EXERCICIO_ANTERIOR, parametros, hashParametros))
				.trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			// Only the parameter names are printed, so the access code and password values do not
			// reach the console.
			System.out.println("Parametros: " + parametros.keySet());
			System.out.println("Retorno: " + json);
		}
		return tratarRetornoCarneLeao(json);
	}

	/**
	 * Parses in two stages. First the RetornoBarramento envelope, then its conteudo string, which
	 * is itself JSON for CarneLeao.
	 */
	private static CarneLeao tratarRetornoCarneLeao(String json) throws BarramentoException {
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return gson.fromJson(retornoBarramento.getConteudo(), CarneLeao.class);
	}

	/**
	 * The map is used only for the hash header; parametros passed to the call is null, so the GET
	 * has no body. The same values also travel as the versao_pgd and exercicio headers that
	 * chamarServicoRest adds to every request.
	 */
	public static Captcha obterCaptcha() throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("versao_pgd", versaoPGD);
		parametros.put("exercicio", ConstantesGlobais.EXERCICIO);
		String json = StringUtils.newStringUtf8(chamarServicoRestGet(URL_OBTER_CAPTCHA, null, BarramentoIRPFUtil.gerarHashParametros(parametros)));
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		Captcha captcha = new Captcha();
		// conteudo holds two parts joined by "@": the captcha token first, the image data second.
		// Content without "@" makes index 1 throw ArrayIndexOutOfBoundsException. Unlike most
		// calls, this response is not trimmed before parsing.
		String respostaArray[] = retornoBarramento.getConteudo().split("@");
		captcha.setToken(respostaArray[0]);
		captcha.setCaptcha(respostaArray[1]);
		return captcha;
	}

	/**
	 * Returns the raw audio bytes and never throws. On failure the returned bytes are the JSON
	 * error envelope built by chamarServicoRest, so callers get those bytes instead of audio.
	 */
	public static byte[] obterCaptchaSom(String token) {
		return chamarServicoRestGet(URL_OBTER_CAPTCHA_AUDIO + "/" + token, null, null);
	}

	/**
	 * Posts the declaration text for cpf and exercicio, with the login token as Authorization.
	 * Success means only that the envelope code is RETORNO_OK; nothing is returned.
	 */
	public static void salvarDecOnline(String declaracao, boolean retificadora, String exercicio, String cpf) throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		// dec goes into the form body exactly as given, so its text must already be form-safe.
		// chamarServicoRest encodes nothing, and its writeBytes keeps only the low byte of each
		// character.
		parametros.put("dec", declaracao);
		parametros.put("inRetificadora", retificadora ? "S" : "N");
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
		}
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		HttpURLConnection con;
		try {
			URL obj = new URL(URL_SALVAR_ONLINE + "/" + cpf + "/" + exercicio);
			System.out.println("URL: " + obj);
			con = getURLConnection(obj);
			// A failure to build the URL or open the connection is reported with the same envelope
			// shape the server uses, so callers catch a single exception type.
			con.setRequestProperty("Authorization", token);
		}catch(IOException e) {
			LogPPGD.erro(e.getMessage());
			String  msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");
			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(msgErro);
			retornoBarramento.setException(ExceptionUtils.getFullStackTrace(e));
			throw new BarramentoException(retornoBarramento);
		}
		String json = StringUtils.newStringUtf8(chamarServicoRest(con, "POST", parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
	}

	/**
	 * GETs the stored declaration for cpf and exercicio with the login token and returns conteudo
	 * as it comes. In test builds the header is logged as *** so the token itself is not printed.
	 */
	public static String recuperarDecOnline(String exercicio, String cpf) throws BarramentoException {
		HttpURLConnection con;
		try {
			URL obj = new URL(URL_RECUPERAR_ONLINE + "/" + cpf + "/" + exercicio);
			System.out.println("URL: " + obj);
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				System.out.println("Authorization: " + (token != null ? "***" : null));
			}
			con = getURLConnection(obj);
			con.setRequestProperty("Authorization", token);
		}catch (IOException e) {
			LogPPGD.erro(e.getMessage());
			String  msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");
			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(msgErro);
			retornoBarramento.setException(ExceptionUtils.getFullStackTrace(e));
			throw new BarramentoException(retornoBarramento);
		}
		
		String json = StringUtils.newStringUtf8(chamarServicoRest(con, "GET", null, null)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento.getConteudo();
	}

	/**
	 * GETs a token for exercicio without any Authorization header and returns conteudo on
	 * RETORNO_OK. The connection is disconnected even when the envelope check throws.
	 */
	public static String obterTokenAcessoCertificado(String exercicio) throws BarramentoException, AplicacaoException {
		HttpURLConnection con = getURLConnection(URL_AUTENTICACAO + "/token/" + exercicio);
		try {
			byte[] retorno = chamarServicoRest(con, "GET", null, null);
			String json = StringUtils.newStringUtf8(retorno).trim();
			Gson gson = new Gson();
			RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
			if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
				throw new BarramentoException(retornoBarramento);
			}
			return retornoBarramento.getConteudo();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Returns the whole envelope, not just conteudo, so callers can read every field. On failure
	 * the server's exception text is wrapped as the cause, instead of passing the envelope itself
	 * to BarramentoException.
	 */
	public static RetornoBarramento obterPrePreenchida(String cpf) throws BarramentoException, AplicacaoException {
		String url = URL_PRE_PREENCHIDA + "/" + cpf + "/" + ConstantesGlobais.EXERCICIO;
		HttpURLConnection con = getURLConnection(url);
		try {
			con.setRequestProperty("Authorization", token);
			byte[] retorno = chamarServicoRest(con, "GET", null, null);
			String json = StringUtils.newStringUtf8(retorno).trim();
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				System.out.println("Parametros: Authorization:" + (token != null ? "***" : null));
				System.out.println("Retorno: " + json);
			}
			Gson gson = new Gson();
			RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
			if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
				throw new BarramentoException(retornoBarramento.getMensagemRetorno(), retornoBarramento.getCodigoRetorno(), new Exception("Erro: " + retornoBarramento.getException()));
			} else {
				return retornoBarramento;
			}
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Signs conteudo with the certificate's own hash algorithm and container password, and returns
	 * the PKCS#7 bytes as Base64 text. Signing failures become an AplicacaoException.
	 */
	public static String gerarAssinaturaBase64(X509CertificadoWrapper certificado, byte[] conteudo) throws AplicacaoException {
		try {
			byte[] assinatura = certificado.assinaPKCS7(Hash.MESMO_DO_CERTIFICADO, conteudo, certificado.getSenhaContainer(), true, true);
			// The commons-codec flags are isChunked and urlSafe. The output is split into
			// 76-character lines ending in CRLF and uses "-" and "_" in place of "+" and "/".
			return new String(Base64.encodeBase64(assinatura, true, true));
		} catch (ErroAoGerarPKCS7 e) {
			throw new AplicacaoException("Ocorreu um erro durante assinatura de dados.", e, false);
		}
	}

	/**
	 * Posts the quota DARF fields for cpf and returns the decoded PDF bytes carried in conteudo.
	 * Text fields, quota and the three required dates must be non-null; URLEncoder and toString
	 * throw NullPointerException on null. Only dataArrecadacao is optional.
	 */
	public static byte[] obterPdfDarfQuota(String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Integer quota,
			Date dataVencimento, Date dataArrecadacao, Date dataFinalEntrega, Float valorPrincipal) throws AplicacaoException, BarramentoException {
		// The fixed "0.00" pattern with US symbols always yields a dot and two decimals under
		// HALF_EVEN rounding. For example, 1234.5f gives "1234.50" and 0.125f gives "0.12". A null
		// value makes format throw, which is reported as an invalid quota value.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String principal;
		try {
			principal = df.format(valorPrincipal);
		} catch (Exception e) {
			throw new AplicacaoException("Valor da quota com formato inválido.", false);
		}
		Map<String, String> parametros = new LinkedHashMap<>();
		// Each text field is ISO-8859-1 URL-encoded before being placed in the form body; for
		// example, "Ação Social" becomes "A%E7%E3o+Social".
		parametros.put("nomeContribuinte", URLEncoder.encode(nomeContribuinte, StandardCharsets.ISO_8859_1));
		parametros.put("observacoes", URLEncoder.encode(observacoes, StandardCharsets.ISO_8859_1));
		parametros.put("descricaoPrincipal", URLEncoder.encode(descricaoPrincipal, StandardCharsets.ISO_8859_1));
		parametros.put("descricoesAdicionais", URLEncoder.encode(descricoesAdicionais, StandardCharsets.ISO_8859_1));
		parametros.put("principal", principal);
		parametros.put("quota", quota.toString());
		parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
		parametros.put("dataFinalEntrega", DataUtil.formatarDataSemBarras(dataFinalEntrega));
		parametros.put("dataVencimento", DataUtil.formatarDataSemBarras(dataVencimento));
		// When dataArrecadacao is null the key is left out entirely, so both the body and the
		// hashed map omit it.
		if (dataArrecadacao != null) {
			parametros.put("dataArrecadacao", DataUtil.formatarDataSemBarras(dataArrecadacao));
		}
		// The hash is taken after the last entry, over the same ordered map that chamarServicoRest
		// writes, so it matches the body that is sent.
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_DARF_QUOTA + "/" + cpf, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;
		// A response that is not valid envelope JSON is reported with the generic DARF message,
		// keeping the Gson error as the cause.
		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. [Retorno:" + json + "]");
			throw new BarramentoException(retorno.getMensagemRetorno(), retorno.getCodigoRetorno(), e);
		}
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		try {
			// conteudo is the PDF in Base64, and the decoded bytes are returned as they are.
			return Base64.decodeBase64(retornoBarramento.getConteudo());
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}
	}

	/**
	 * Same flow as obterPdfDarfIdoso; only the endpoint differs. All work is done in
	 * obterPdfDarfDoacoes.
	 */
	public static byte[] obterPdfDarfECA(String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Date dataLimitePagamento, Float valorPrincipal, String cnpjFundo) throws AplicacaoException, BarramentoException {
		return obterPdfDarfDoacoes(URL_DARF_ECA, cpf, nomeContribuinte, observacoes, descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento, dataLimitePagamento, valorPrincipal,
				cnpjFundo);
	}

	public static byte[] obterPdfDarfIdoso(String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Date dataLimitePagamento, Float valorPrincipal, String cnpjFundo) throws AplicacaoException, BarramentoException {
		return obterPdfDarfDoacoes(URL_DARF_IDOSO, cpf, nomeContribuinte, observacoes, descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento, dataLimitePagamento, valorPrincipal,
				cnpjFundo);
	}

	/**
	 * Shared body of the ECA and elderly-fund DARFs. It follows the obterPdfDarfQuota steps
	 * without quota or dataArrecadacao and adds dataLimitePagamento and the fund CNPJ. All fields
	 * are required, because every one passes through URLEncoder or the date formatter.
	 */
	protected static byte[] obterPdfDarfDoacoes(String url, String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao,
			Date dataVencimento, Date dataLimitePagamento, Float valorPrincipal, String cnpjFundo) throws AplicacaoException, BarramentoException {
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String principal;
		try {
			principal = df.format(valorPrincipal);
		} catch (Exception e) {
			throw new AplicacaoException("Valor da quota com formato inválido.", false);
		}
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("nomeContribuinte", URLEncoder.encode(nomeContribuinte, StandardCharsets.ISO_8859_1));
		parametros.put("observacoes", URLEncoder.encode(observacoes, StandardCharsets.ISO_8859_1));
		parametros.put("descricaoPrincipal", URLEncoder.encode(descricaoPrincipal, StandardCharsets.ISO_8859_1));
		parametros.put("descricoesAdicionais", URLEncoder.encode(descricoesAdicionais, StandardCharsets.ISO_8859_1));
		parametros.put("principal", principal);
		parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
		parametros.put("dataLimitePagamento", DataUtil.formatarDataSemBarras(dataLimitePagamento));
		parametros.put("dataVencimento", DataUtil.formatarDataSemBarras(dataVencimento));
		// The fund CNPJ is sent under the key "Referencia", capitalised, unlike the other keys;
		// the name must match on both the body and the hash.
		parametros.put("Referencia", URLEncoder.encode(cnpjFundo, StandardCharsets.ISO_8859_1));
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(url + "/" + cpf, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;
		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Retorno inválidos. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		try {
			return Base64.decodeBase64(retornoBarramento.getConteudo());
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Formato inválido. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}
	}

	/**
	 * Delegates to the url-taking obterPdfDarfMaed with the plain MAED endpoint;
	 * obterPdfDarfMaedEspolio differs only in the endpoint.
	 */
	public static byte[] obterPdfDarfMaed(String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Float valorPrincipal) throws AplicacaoException, BarramentoException {
		return obterPdfDarfMaed(URL_DARF_MAED, cpf, nomeContribuinte, observacoes, descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento, valorPrincipal);
	}

	public static byte[] obterPdfDarfMaedEspolio(String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Float valorPrincipal) throws AplicacaoException, BarramentoException {
		return obterPdfDarfMaed(URL_DARF_MAED_ESPOLIO, cpf, nomeContribuinte, observacoes, descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento, valorPrincipal);
	}

	/**
	 * Same steps as obterPdfDarfDoacoes with the smallest field set: no fund reference and no
	 * payment-limit date.
	 */
	protected static byte[] obterPdfDarfMaed(String url, String cpf, String nomeContribuinte, String observacoes, String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao,
			Date dataVencimento, Float valorPrincipal) throws AplicacaoException, BarramentoException {
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String principal;
		try {
			principal = df.format(valorPrincipal);
		} catch (Exception e) {
			throw new AplicacaoException("Valor da quota com formato inválido.", false);
		}
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("nomeContribuinte", URLEncoder.encode(nomeContribuinte, StandardCharsets.ISO_8859_1));
		parametros.put("observacoes", URLEncoder.encode(observacoes, StandardCharsets.ISO_8859_1));
		parametros.put("descricaoPrincipal", URLEncoder.encode(descricaoPrincipal, StandardCharsets.ISO_8859_1));
		parametros.put("descricoesAdicionais", URLEncoder.encode(descricoesAdicionais, StandardCharsets.ISO_8859_1));
		parametros.put("principal", principal);
		parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
		parametros.put("dataVencimento", DataUtil.formatarDataSemBarras(dataVencimento));
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(url + "/" + cpf, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;
		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Retorno inválidos. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		try {
			return Base64.decodeBase64(retornoBarramento.getConteudo());
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Formato inválido. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}
	}

	/**
	 * Posts exercicio and the principal to the auxílio emergencial endpoint and parses the reply
	 * directly as RetornoDarf. It returns that object on RETORNO_OK and throws it wrapped in
	 * BarramentoException otherwise. Unreadable JSON gets the message from
	 * erro_generico_calcula_multa_darf_auxilio.
	 */
	public static RetornoDarf calcularMultaJurosDarfAuxilio(String exercicio, Valor valorPrincipal) throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("exercicio", exercicio);
		// The principal is built as integer part, a dot, then decimal part, as Valor reports them,
		// rather than through DecimalFormat as in the DARF PDF calls.
		parametros.put("valorPrincipal", valorPrincipal.getParteInteira() + "." + valorPrincipal.getParteDecimal());
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_CALCULAR_MULTA_DARF_AUXILIO, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoDarf retornoBarramento;
		try {
			retornoBarramento = gson.fromJson(json, RetornoDarf.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno(MensagemUtil.getMensagem("erro_generico_calcula_multa_darf_auxilio"));
			retorno.setException("Erro durante consulta ao DARF Auxilio. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}
		if (retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			return retornoBarramento;
		}
		throw new BarramentoException(retornoBarramento);
	}

	/**
	 * Anonymous rating link. The protocol and captcha answer are placed in the query string
	 * without URL encoding, so they must already be URL-safe. Returns the whole envelope on
	 * RETORNO_OK.
	 */
	public static RetornoBarramento obterLinkAvaliacao(String protocolo, String idCaptcha, String respostaCaptcha) throws BarramentoException {
		String url = URL_AVALIACAO + "?protocolo=" + protocolo + "&idCaptcha=" + idCaptcha + "&respostaCaptcha=" + respostaCaptcha;

		String json = StringUtils.newStringUtf8(chamarServicoRestGet(url, null, null)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento;
	}

	/**
	 * Logged-in rating link: the protocol goes in the query and the login token in the
	 * Authorization header. Returns the envelope on RETORNO_OK.
	 */
	public static RetornoBarramento obterLinkAvaliacao(String protocolo) throws BarramentoException, AplicacaoException {

		String url = URL_AVALIACAO_USR_LOGADO + "?protocolo=" + protocolo;
		HttpURLConnection con = getURLConnection(url);
		con.setRequestProperty("Authorization", token);
		byte[] retorno = chamarServicoRest(con, "GET", null, null);
		String json = StringUtils.newStringUtf8(retorno).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento;
	}
	
	/**
	 * Returns a date only when the body is exactly 14 digits, parsed as yyyyMMddHHmmss in the
	 * JVM's default time zone. Every other body ends in BarramentoException: a parsed envelope is
	 * thrown even if its code is RETORNO_OK, and a parse failure is replaced by a
	 * service-unavailable envelope.
	 */
	public static Date obterDataServidor() throws BarramentoException {
		String url = URL_DATA_HORA;
		
		String retorno = StringUtils.newStringUtf8(chamarServicoRestGet(url, null, null));
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + retorno);
		}

		RetornoBarramento retornoBarramento;
		
		try {
			// The body is not trimmed here, so a trailing newline fails this match and sends the
			// reply down the envelope path.
			if (retorno.matches("^\\d{14}$")) {
				return new SimpleDateFormat("yyyyMMddHHmmss").parse(retorno);
			} else {
				retornoBarramento = new Gson().fromJson(retorno, RetornoBarramento.class);
			}
	
		}catch (Exception e) {
			retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"));
			retornoBarramento.setException("Erro durante consulta a Data atual. [Retorno:" + retorno + "]");
		}

		throw new BarramentoException(retornoBarramento);
	}

	/**
	 * Both wrappers differ only in the HTTP method passed on.
	 */
	private static byte[] chamarServicoRestGet(String url, Map<String, String> parametros, String hash) {
		return chamarServicoRest("GET", url, parametros, hash);
	}

	private static byte[] chamarServicoRestPost(String url, Map<String, String> parametros, String hash) {
		return chamarServicoRest("POST", url, parametros, hash);
	}

	/**
	 * Opens a connection for url and delegates to the connection-taking overload, which never
	 * throws. The catch therefore covers only URL creation and opening, and such failures are
	 * turned into a RETORNO_ERRO envelope. The connection is always disconnected, even after a
	 * normal return.
	 */
	private static byte[] chamarServicoRest(String method, String url, Map<String, String> parametros, String hash) {
		HttpURLConnection con = null;
		String msgErro;
		try {
			URL obj = new URL(url);
			System.out.println("URL: " + obj);
			con = getURLConnection(obj);
			return chamarServicoRest(con, method, parametros, hash);
		} catch (IOException e) {
			LogPPGD.erro("Erro de conexão: " + e);
			e.printStackTrace();
			msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}

		RetornoBarramento retornoBarramento = new RetornoBarramento();
		retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
		retornoBarramento.setMensagemRetorno(msgErro);
		return StringUtils.getBytesUtf8(new Gson().toJson(retornoBarramento));
	}

	/**
	 * Sends one request and returns the response bytes only for HTTP 200. Every other outcome
	 * returns a UTF-8 JSON RetornoBarramento coded RETORNO_ERRO: a non-200 status, a write failure
	 * or any other Throwable. No exception escapes, so callers can always parse the result as an
	 * envelope.
	 */
	private static byte[] chamarServicoRest(HttpURLConnection con, String method, Map<String, String> parametros, String hash) {
		byte[] retorno = null;
		RetornoBarramento retornoBarramento = new RetornoBarramento();
		try {
			boolean first = true;
			StringBuilder urlParameters = null;
			// The body is name=value pairs joined by "&" in map order; for example, {a=1, b=2}
			// gives "a=1&b=2". An empty or null map sends no body.
			if (parametros != null && !parametros.isEmpty()) {
				urlParameters = new StringBuilder();
				for (String nomeParametro : parametros.keySet()) {
					if (first) {
						first = false;
					} else {
						urlParameters.append("&");
					}
					String valorParametro = parametros.get(nomeParametro);
					urlParameters.append(nomeParametro).append("=").append(valorParametro);
				}
			}

			// Content-Type marks the body as a form. Requests with no body send no Content-Length.
			con.setRequestMethod(method);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			con.setRequestProperty("charset", "iso-8859-1");
			if (urlParameters != null) {
				// Length is measured with the default charset and writeBytes sends one byte per
				// char; the two agree only for ASCII, which is why callers URL-encode non-ASCII
				// values.
				con.setRequestProperty("Content-Length", Integer.toString(urlParameters.toString().getBytes().length));
			}
			if (hash != null) {
				con.setRequestProperty("hash", hash);
			}
			// Added to every request, including body-less GETs, together with the optional hash
			// header.
			con.setRequestProperty("versao_pgd", versaoPGD);
			con.setRequestProperty("exercicio", ConstantesGlobais.EXERCICIO);
			con.setDoOutput(true);

			if (urlParameters != null) {
				try (DataOutputStream wr = new DataOutputStream(con.getOutputStream());) {
					wr.writeBytes(urlParameters.toString());
					wr.flush();
				}catch(Exception e) {
					throw new AplicacaoException("nuvem.erro.inesperado",e);
				}
			}
			int responseCode = con.getResponseCode();
			// Only 200 counts as success; any other 2xx, or a 3xx status, goes to the error
			// branch. The body is read in 512-byte chunks until end of stream.
			if (responseCode == 200) {
				try (BufferedInputStream bis = new BufferedInputStream(con.getInputStream());
						ByteArrayOutputStream baf = new ByteArrayOutputStream(50);) {
					int read = 0;
					int bufSize = 512;
					byte buffer[] = new byte[bufSize];
					while (true) {
						read = bis.read(buffer);
						if (read == -1) {
							break;
						}
						baf.write(buffer, 0, read);
					}
					retorno = baf.toByteArray();
				}
				return retorno;
			} else {
				// The error body becomes the envelope's exception text. When there is no error
				// body, getErrorStream returns null, the read fails, and the Throwable branch
				// supplies the generic message instead.
				try (BufferedInputStream bis = new BufferedInputStream(con.getErrorStream());
						ByteArrayOutputStream baf = new ByteArrayOutputStream(50);) {
					int read = 0;
					int bufSize = 512;
					byte buffer[] = new byte[bufSize];
					while (true) {
						read = bis.read(buffer);
						if (read == -1) {
							break;
						}
						baf.write(buffer, 0, read);
					}
					retornoBarramento.setException(new String(baf.toByteArray()));
				}
				// A 5xx status, such as 503 (503/100 is 5), gets the service-unavailable message;
				// every other failing status gets the unexpected-error message.
				if (responseCode/100 == 5) {
					retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"));
				} else {
					retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.inesperado"));
				}
			}
		} catch (AplicacaoException e) {
			// A failed body write ends here, and the AplicacaoException message becomes the
			// envelope message.
			LogPPGD.erro(e.getMessage());
			e.printStackTrace();
			retornoBarramento.setMensagemRetorno(e.getMessage());
		} catch (Throwable e) {
			LogPPGD.erro(e.getMessage());
			e.printStackTrace();
			retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.inesperado"));
		}
		// Reached on every path except a 200 response, so the code is set once here for all of
		// them.
		retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
		return StringUtils.getBytesUtf8(new Gson().toJson(retornoBarramento));
	}

	/**
	 * Used where a malformed URL should surface to the caller as AplicacaoException rather than a
	 * RETORNO_ERRO envelope.
	 */
	private static HttpURLConnection getURLConnection(String url) throws AplicacaoException {
		try {
			return getURLConnection(new URL(url));
		} catch (IOException e) {
			throw new AplicacaoException("Não é possível conectar ao serviço.", e, false);
		}
	}

	/**
	 * openConnection only creates the connection object; nothing is sent until chamarServicoRest
	 * sets the method and reads the response code.
	 */
	private static HttpURLConnection getURLConnection(URL url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		return con;
	}

	/**
	 * Wraps any failure of the minimum Java version check in AplicacaoException, keeping only its
	 * message.
	 */
	@SuppressWarnings("unused")
	private static void verificarVersaoJava() throws AplicacaoException {
		try {
			PGDAb.verificaVersaoMinimaJava();
		} catch (Exception e) {
			throw new AplicacaoException(e.getMessage());
		}

	}

	/**
	 * Returns the user decoded at login, or null before a successful login or after logout.
	 */
	public static UsuarioLogado getUsuarioLogado() {
		return usuarioLogado;
	}

}
