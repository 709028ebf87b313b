/*
 * Keeps one name per CPF/CNPJ digit string in a Properties map that is loaded from a file and
 * written back only by salvar. importarNIs walks a declaration's object graph, pairs NI and name
 * fields by reflection through paresNINome and stores each pair. registrarCacheCampoNI attaches an
 * ObservadorNI to each NI editor of a panel; on every change it looks the digits up and fills the
 * matching name field if that field is empty. The on/off flag gates both learning and filling.
 */
package serpro.ppgd.cacheni;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Cache de nomes por CPF/CNPJ, guardado em dados/cacheNI.properties na pasta do programa. Quando ligado (preferência
 * "CacheNILigado"), aprende os pares NI/nome das declarações e preenche o nome vazio ao lado de um NI conhecido.
 */
public class CacheNI {

	public static final String ARQUIVO = "cacheNI.properties";
	public static final String NO_PREFERENCIAS = "serpro/ppgd/irpf";
	public static final String PREF_LIGADO = "CacheNILigado";

	private static CacheNI instancia;

	/**
	 * Keys are bare digit strings of 11 or 14 characters and values are trimmed names; every
	 * access goes through this object's lock.
	 */
	private final Properties nomes = new Properties();
	private boolean ligado;

	private CacheNI() {
		ligado = lePreferenciaLigado();
		carregar();
	}

	public static synchronized CacheNI getInstancia() {
		if (instancia == null) {
			instancia = new CacheNI();
		}
		return instancia;
	}

	private static boolean lePreferenciaLigado() {
		try {
			Preferences raiz = Preferences.userRoot();
			// nodeExists is checked first so that reading does not create the preference node; a
			// missing node means off.
			return raiz.nodeExists(NO_PREFERENCIAS) && raiz.node(NO_PREFERENCIAS).getBoolean(PREF_LIGADO, false);
		} catch (BackingStoreException | SecurityException e) {
			LogPPGD.erro("Não foi possível ler as preferências do cache de nomes", e);
			return false;
		}
	}

	public File getArquivo() {
		return new File(UtilitariosArquivo.getPathAplicacao() + "dados" + File.separator + ARQUIVO);
	}

	/** Relê o cache do arquivo, descartando o que não foi salvo. */
	public synchronized void carregar() {
		// Cleared first so that entries absent from the file disappear; a missing file leaves the
		// cache empty.
		nomes.clear();
		File arquivo = getArquivo();
		if (arquivo.isFile()) {
			try (Reader in = Files.newBufferedReader(arquivo.toPath(), StandardCharsets.UTF_8)) {
				nomes.load(in);
			} catch (IOException e) {
				// A read error is only logged, and entries loaded before it stay.
				LogPPGD.erro("Não foi possível ler o cache de nomes " + arquivo, e);
			}
		}
	}

	public synchronized void salvar() throws IOException {
		File arquivo = getArquivo();
		Files.createDirectories(arquivo.getParentFile().toPath());
		try (Writer out = Files.newBufferedWriter(arquivo.toPath(), StandardCharsets.UTF_8)) {
			nomes.store(out, "Nomes por CPF/CNPJ");
		}
	}

	public synchronized void limparCache() throws IOException {
		nomes.clear();
		Files.deleteIfExists(getArquivo().toPath());
	}

	public synchronized boolean isLigado() {
		return ligado;
	}

	public synchronized void setLigado(boolean ligado) {
		this.ligado = ligado;
	}

	/** O nome guardado para o CPF/CNPJ, ou null. */
	public synchronized String recuperarNome(String ni) {
		// Non-digits are stripped, so 123.456.789-09 and 12345678909 find the same entry.
		return ni == null ? null : nomes.getProperty(ni.replaceAll("\\D", ""));
	}

	private synchronized void guarda(Informacao ni, Informacao nome, boolean sobrescrever) {
		String digitos = ni.naoFormatado().replaceAll("\\D", "");
		String texto = nome.naoFormatado().trim();
		// Only 11 or 14 digits (CPF or CNPJ length) with a non-blank name are stored; without
		// sobrescrever, the first name learned for a number stays.
		if ((digitos.length() == 11 || digitos.length() == 14) && !texto.isEmpty() && (sobrescrever || !nomes.containsKey(digitos))) {
			nomes.setProperty(digitos, texto);
		}
	}

	/**
	 * Guarda os pares NI/nome de todos os objetos da declaração (objetos aninhados e itens de coleções).
	 * Com sobrescrever, o nome da declaração substitui o já guardado para o mesmo NI.
	 */
	public void importarNIs(ObjetoNegocio declaracao, boolean sobrescrever) {
		if (isLigado() && declaracao != null) {
			// An identity-based visited set makes an object reached twice, or through a cycle, be
			// processed once.
			importarNIs(declaracao, sobrescrever, Collections.newSetFromMap(new IdentityHashMap<>()));
		}
	}

	private void importarNIs(ObjetoNegocio objeto, boolean sobrescrever, Set<ObjetoNegocio> visitados) {
		if (!visitados.add(objeto)) {
			return;
		}
		for (Map.Entry<Informacao, Informacao> par : paresNINome(objeto).entrySet()) {
			guarda(par.getKey(), par.getValue(), sobrescrever);
		}
		// Recurses into nested business objects, then into a collection's items, each cast to
		// ObjetoNegocio.
		for (ObjetoNegocio filho : objeto.recuperarObjetosNegocio()) {
			importarNIs(filho, sobrescrever, visitados);
		}
		if (objeto instanceof Colecao) {
			for (Object item : ((Colecao<?>) objeto).itens()) {
				importarNIs((ObjetoNegocio) item, sobrescrever, visitados);
			}
		}
	}

	private static boolean isNI(Object valor) {
		return valor instanceof NI;
	}

	private static boolean isNome(String atributo, Object valor) {
		// A name field is an Alfa that is not an NI, whose attribute starts with nome in any case
		// or whose field label starts with Nome.
		return valor instanceof Alfa && !isNI(valor)
				&& (atributo.toLowerCase().startsWith("nome") || (((Alfa) valor).getNomeCampo() != null && ((Alfa) valor).getNomeCampo().startsWith("Nome")));
	}

	/**
	 * Os pares (NI, nome) de um objeto: cpfBeneficiario vai com nomeBeneficiario; sobrando um NI e um nome sem
	 * par, eles formam um par.
	 */
	static Map<Informacao, Informacao> paresNINome(ObjetoNegocio objeto) {
		// Insertion-ordered maps mean that when several names share a suffix, the first in
		// attribute order is taken.
		Map<String, Informacao> nis = new LinkedHashMap<>();
		Map<String, Informacao> nomesObjeto = new LinkedHashMap<>();
		for (Field f : objeto.recuperarAtributos(Informacao.class)) {
			Object valor = valor(f, objeto);
			if (isNI(valor)) {
				nis.put(f.getName(), (Informacao) valor);
			} else if (isNome(f.getName(), valor)) {
				nomesObjeto.put(f.getName(), (Informacao) valor);
			}
		}
		Map<Informacao, Informacao> pares = new LinkedHashMap<>();
		List<Informacao> nisSemPar = new ArrayList<>();
		for (Map.Entry<String, Informacao> ni : nis.entrySet()) {
			// Example: cpfBeneficiario gives the suffix beneficiario, matching nomeBeneficiario; a
			// field named ni or cpf gives the empty suffix, matching a field named just nome.
			String sufixo = ni.getKey().replaceFirst("(?i)^(cpf|cnpj|ni)", "").toLowerCase();
			// With no match, remove is called with the empty key, which no attribute has, so nome
			// is null; a matched name is removed so a second NI cannot take it.
			Informacao nome = nomesObjeto.remove(nomesObjeto.keySet().stream()
					.filter(n -> n.replaceFirst("(?i)^nome", "").toLowerCase().equals(sufixo)).findFirst().orElse(""));
			if (nome != null) {
				pares.put(ni.getValue(), nome);
			} else {
				nisSemPar.add(ni.getValue());
			}
		}
		// Fallback only when exactly one NI and one name are left over; with two loose NIs, none
		// is paired.
		if (nisSemPar.size() == 1 && nomesObjeto.size() == 1) {
			pares.put(nisSemPar.get(0), nomesObjeto.values().iterator().next());
		}
		return pares;
	}

	/**
	 * Liga os editores de CPF/CNPJ/NI do painel ao cache: com o cache ligado, um NI conhecido preenche o nome
	 * vazio do mesmo dono.
	 */
	public void registrarCacheCampoNI(JComponent painel) {
		List<JEditCampo> editoresNI = new ArrayList<>();
		List<JEditAlfa> editoresAlfa = new ArrayList<>();
		procuraEditores(painel, editoresNI, editoresAlfa);
		for (JEditCampo editor : editoresNI) {
			ObservadorNI observador = new ObservadorNI(editoresAlfa);
			// Binds to the editor's current Informacao and rebinds whenever the editor is given
			// another, so each editor's observer follows it.
			observador.liga(editor.getInformacao());
			editor.addPropertyChangeListener(JEditCampo.PROP_INFORMACAO, evt -> observador.liga((Informacao) evt.getNewValue()));
		}
	}

	private static void procuraEditores(Container c, List<JEditCampo> editoresNI, List<JEditAlfa> editoresAlfa) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof JEditCPF || filho instanceof JEditCNPJ || filho instanceof JEditNI) {
				editoresNI.add((JEditCampo) filho);
			} else if (filho instanceof JEditAlfa) {
				editoresAlfa.add((JEditAlfa) filho);
			} else if (filho instanceof Container) {
				procuraEditores((Container) filho, editoresNI, editoresAlfa);
			}
		}
	}

	/** O campo de nome que acompanha o NI: o par no dono ou, sem par, o único editor de nome do mesmo dono. */
	private static Informacao campoNome(Informacao ni, List<JEditAlfa> editoresAlfa) {
		ObjetoNegocio dono = ni.getOwner();
		// First the attribute paired with this NI in its owner, whether or not it has an editor on
		// the panel.
		Informacao nome = paresNINome(dono).get(ni);
		if (nome != null) {
			return nome;
		}
		List<Informacao> nomesDono = new ArrayList<>();
		for (Field f : dono.recuperarAtributos(Alfa.class)) {
			for (JEditAlfa editor : editoresAlfa) {
				Informacao info = editor.getInformacao();
				// The editor's Informacao must be the very object held in this attribute of the
				// same owner and must count as a name.
				if (info != null && info.getOwner() == dono && isNome(f.getName(), info) && info == valor(f, dono)) {
					nomesDono.add(info);
				}
			}
		}
		// Zero or several candidates give null, so no name is filled when the choice is ambiguous.
		return nomesDono.size() == 1 ? nomesDono.get(0) : null;
	}

	private static Object valor(Field f, Object objeto) {
		try {
			return f.get(objeto);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	private class ObservadorNI extends Observador {

		private final List<JEditAlfa> editoresAlfa;
		private Informacao ni;

		ObservadorNI(List<JEditAlfa> editoresAlfa) {
			this.editoresAlfa = editoresAlfa;
		}

		/**
		 * Detaches from the previous Informacao first, so a field the editor no longer shows stops
		 * triggering fills.
		 */
		void liga(Informacao novo) {
			if (ni != null) {
				ni.removeObservador(this);
			}
			ni = novo;
			if (novo != null) {
				novo.addObservador(this);
			}
		}

		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			Informacao campo = (Informacao) observado;
			// Ignored while the cache is off; an Informacao without an owner is skipped because
			// campoNome reads the owner's attributes.
			if (!isLigado() || campo.getOwner() == null) {
				return;
			}
			String nomeGuardado = recuperarNome(campo.naoFormatado());
			if (nomeGuardado != null) {
				Informacao nome = campoNome(campo, editoresAlfa);
				// Only an empty name is filled, so text the user typed is not replaced here.
				if (nome != null && nome.isVazio()) {
					nome.setConteudo(nomeGuardado);
				}
			}
		}
	}
}
