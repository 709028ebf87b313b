/*
 * Static controller of the interface: the open declaration comes from IRPFFacade, and this class
 * keeps the displayed panel, a read-only flag and five listener lists. Opening first closes the
 * current declaration, then sets the platform root, imports NIs and notifies listeners. Closing
 * asks the displayed panel and each listener, saves unless read-only, drops the disabled panels
 * from the cache and shows the welcome panel. Panel switches go through acionarPainel, which
 * honours isPodeSair. Each notification loops over a copy of its list, so a listener may register
 * during a callback.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.JComponent;

import serpro.ppgd.app.acoes.ConverterDeclaracaoAction;
import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.comparativo.AcaoConfirmaMudancaIf;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.gui.listener.FavoritoListener;
import serpro.ppgd.irpf.gui.listener.HabilitacaoAvaliacaoListener;
import serpro.ppgd.irpf.gui.listener.LoginGovListener;
import serpro.ppgd.irpf.gui.listener.TabelasAtualizadasListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Controla a interface do programa: a declaração aberta, o painel exibido e os avisos aos ouvintes.
 */
public final class ControladorGui {

	public static final String NAO_EXIBIR_NOVIDADES_IRPF = "NaoExibirNovidadesIRPF";
	public static final String NAO_EXIBIR_AVALIACAO = "NaoExibirAvaliacao";

	/**
	 * Null before any panel is shown and right after a declaration closes.
	 */
	private static PainelDemonstrativoIf painelAtualmenteExibido;
	/**
	 * Set only after a successful open and reset on close; isReadOnly also requires an open
	 * declaration.
	 */
	private static boolean readOnly;
	/**
	 * Class names of the panels disabled for a read-only declaration.
	 */
	private static final Set<String> paineisDesabilitados = new HashSet<>();
	/**
	 * Kept free of duplicates by addDemonstrativoListener, since exibirBemVindos registers the
	 * welcome panel each time it runs.
	 */
	private static final List<DemonstrativoListener> demonstrativoListeners = new ArrayList<>();
	private static final List<LoginGovListener> loginGovListeners = new ArrayList<>();
	private static final List<TabelasAtualizadasListener> tabelasAtualizadasListeners = new ArrayList<>();
	private static final List<FavoritoListener> favoritoListeners = new ArrayList<>();
	private static final List<HabilitacaoAvaliacaoListener> habilitacaoAvaliacaoListeners = new ArrayList<>();

	private ControladorGui() {
	}

	public static Preferences getIRPFPreferences() {
		return Preferences.userRoot().node("serpro/ppgd/irpf");
	}

	public static JanelaPrincipalIRPF getJanelaPrincipal() {
		return (JanelaPrincipalIRPF) PlataformaPPGD.getPlataforma().getJanelaPrincipal();
	}

	public static PainelContainer obterPainelContainer() {
		return (PainelContainer) PainelCacher.getInstancia().obtemUrgentemente(PainelContainer.class.getName());
	}

	public static DeclaracaoIRPF getDemonstrativoAberto() {
		return IRPFFacade.getInstancia().getDeclaracao();
	}

	public static boolean isDemonstrativoAberto() {
		return getDemonstrativoAberto() != null;
	}

	public static boolean isReadOnly() {
		return isDemonstrativoAberto() && readOnly;
	}

	public static PainelDemonstrativoIf getPainelAtualmenteExibido() {
		return painelAtualmenteExibido;
	}

	/** Exibe o painel da classe dada; devolve true só quando o painel exibido mudou. */
	public static boolean acionarPainel(String nomeClassePainel) {
		// um nome que a barra lateral conhece por outro (as fichas do GCAP na grade do Início) abre o painel dela
		JTaskAction taskAction = getJanelaPrincipal() != null ? getJanelaPrincipal().getTaskActionDoPainel(nomeClassePainel) : null;
		// Redirects to the panel the side bar uses for this name, when its task action has a
		// non-empty command.
		if (taskAction != null && !taskAction.getActionCommand().isEmpty()) {
			nomeClassePainel = taskAction.getActionCommand();
		}
		// Same class already shown: nothing is fetched from the cache and false is returned.
		if (painelAtualmenteExibido != null && painelAtualmenteExibido.getClass().getName().equals(nomeClassePainel)) {
			return false;
		}
		return acionarPainel((PainelDemonstrativoIf) PainelCacher.getInstancia().obtemUrgentemente(nomeClassePainel));
	}

	public static boolean acionarPainel(PainelDemonstrativoIf painel) {
		if (painel == painelAtualmenteExibido) {
			return false;
		}
		// The current panel may refuse to leave, for example with pending edits; then nothing
		// changes.
		if (painelAtualmenteExibido != null && !painelAtualmenteExibido.isPodeSair()) {
			return false;
		}
		CacheNI.getInstancia().importarNIs(getDemonstrativoAberto(), false);
		// preExibir runs before the panel becomes current and is displayed; posExibir runs only
		// after display and any disabling.
		painel.preExibir();
		painelAtualmenteExibido = painel;
		obterPainelContainer().exibirPainel(painel);
		// The welcome panel is left enabled; the class name is recorded so fecharDemonstrativo can
		// evict the disabled instance.
		if (isReadOnly() && painel instanceof Container && !(painel instanceof IRPFBemVindos)) {
			desabilitarTela((Container) painel);
			paineisDesabilitados.add(painel.getClass().getName());
		}
		painel.posExibir();
		JComponent foco = painel.getDefaultFocus();
		if (foco != null) {
			foco.requestFocusInWindow();
		}
		return true;
	}

	public static void exibirBemVindos() {
		IRPFBemVindos bemVindos = (IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(IRPFBemVindos.class.getName());
		addDemonstrativoListener(bemVindos);
		acionarPainel(bemVindos);
	}

	public static void tratarException(Throwable e) {
		LogPPGD.erro(e.getMessage(), e);
		String mensagem;
		// A hash error gets a fixed message; other errors show their message, or toString() when
		// the message is null.
		if (e instanceof HashInvalidoException) {
			mensagem = MensagemUtil.getMensagem("erro_hash_invalido");
		} else {
			mensagem = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		GuiUtil.mostrarErro(GuiUtil.getParent(), mensagem);
	}

	/**
	 * Abre a declaração, fechando antes a que estiver aberta. Uma declaração transmitida abre só para leitura.
	 */
	public static void abrirDemonstrativo(IdentificadorDeclaracao id, boolean exibirInicio) throws HashInvalidoException {
		try {
			fecharDemonstrativo();
			// fecharDemonstrativo returns quietly when the panel or a listener refuses, so a
			// declaration still open means the close was refused and the new one is not opened.
			if (isDemonstrativoAberto()) {
				return;
			}
			IRPFFacade.getInstancia().abrirDeclaracao(id);
		} catch (HashInvalidoException e) {
			throw e;
		} catch (Exception e) {
			tratarException(e);
			return;
		}
		readOnly = id.isTransmitida();
		PlataformaPPGD.getPlataforma().setObjetoNegocioRaiz(getDemonstrativoAberto());
		CacheNI.getInstancia().importarNIs(getDemonstrativoAberto(), false);
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			l.demonstrativoAberto();
		}
		if (exibirInicio) {
			// Clicking the dashboard task action shows the Início panel through the normal
			// side-bar path.
			getJanelaPrincipal().getTaskActionDoPainel(PainelDashboard.class.getName()).doClick(false);
		}
	}

	/** Fecha a declaração aberta, gravando-a; fica aberta se o painel exibido ou um ouvinte recusar. */
	public static void fecharDemonstrativo() throws Exception {
		if (!isDemonstrativoAberto()) {
			return;
		}
		// Each refusal returns without telling the caller; the declaration stays open.
		if (painelAtualmenteExibido != null && !painelAtualmenteExibido.isPodeSair()) {
			return;
		}
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			if (!l.demonstrativoVaiFechar()) {
				return;
			}
		}
		// Read-only declarations are never saved, since they were transmitted.
		if (!readOnly) {
			salvarDemonstrativoAberto();
		}
		IRPFFacade.getInstancia().fecharDeclaracao();
		PlataformaPPGD.getPlataforma().setObjetoNegocioRaiz(null);
		readOnly = false;
		// os painéis desabilitados da declaração só de leitura saem do cache: a próxima declaração tem painéis novos
		paineisDesabilitados.forEach(PainelCacher.getInstancia()::remover);
		paineisDesabilitados.clear();
		// Cleared before exibirBemVindos, so acionarPainel does not ask the old panel's
		// isPodeSair.
		painelAtualmenteExibido = null;
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			l.demonstrativoFechado();
		}
		exibirBemVindos();
	}

	public static void salvarDemonstrativoAberto() throws Exception {
		DeclaracaoIRPF dec = getDemonstrativoAberto();
		// Without an open declaration, or with a read-only one, no listener is notified.
		if (dec == null || readOnly) {
			return;
		}
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			l.demonstrativoVaiGravar();
		}
		// If this throws, listeners got demonstrativoVaiGravar but neither demonstrativoGravado
		// nor demonstrativoSalvo.
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			l.demonstrativoGravado();
			l.demonstrativoSalvo();
		}
	}

	public static void salvarDemonstrativo(DeclaracaoIRPF dec) throws Exception {
		// Identity test: another declaration is saved directly, with no listener notified.
		if (dec == getDemonstrativoAberto()) {
			salvarDemonstrativoAberto();
		} else {
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
		}
	}

	public static void excluirDemonstrativo(List<IdentificadorDeclaracao> ids) {
		excluirDemonstrativo(ids, false);
	}

	public static void excluirDemonstrativo(List<IdentificadorDeclaracao> ids, boolean transmitidas) {
		try {
			// A failure is shown, but listeners still hear of the change in the count.
			IRPFFacade.getInstancia().excluirDeclaracoes(ids, transmitidas);
		} catch (Exception e) {
			tratarException(e);
		}
		atualizarNumeroDemonstrativos();
	}

	public static void atualizarNumeroDemonstrativos() {
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			l.mudouNumeroDemonstrativos();
		}
	}

	public static void alterarOpcaoTributacao(ActionEvent evt, AcaoConfirmaMudancaIf acao) {
		DeclaracaoIRPF dec = getDemonstrativoAberto();
		if (dec == null) {
			return;
		}
		new ConverterDeclaracaoAction(dec).actionPerformed(evt);
		for (DemonstrativoListener l : new ArrayList<>(demonstrativoListeners)) {
			l.alterouOpcaoTributacao(dec);
		}
	}

	/**
	 * Disables every descendant, recursively; the container itself keeps its state.
	 */
	public static void desabilitarTela(Container container) {
		for (Component c : container.getComponents()) {
			c.setEnabled(false);
			if (c instanceof Container) {
				desabilitarTela((Container) c);
			}
		}
	}

	public static void atualizarListaPainelAtual() {
		// Only panels derived from PainelDemonstrativoAb have a list to refresh.
		if (painelAtualmenteExibido instanceof PainelDemonstrativoAb) {
			((PainelDemonstrativoAb) painelAtualmenteExibido).atualizarLista();
		}
	}

	public static void addDemonstrativoListener(DemonstrativoListener l) {
		if (!demonstrativoListeners.contains(l)) {
			demonstrativoListeners.add(l);
		}
	}

	public static void addLoginGovListener(LoginGovListener l) {
		// Unlike demonstrativoListeners, this and the other lists accept duplicates, which are
		// then notified twice.
		loginGovListeners.add(l);
	}

	public static void atualizarUsuarioLogado(UsuarioLogado usuario) {
		for (LoginGovListener l : new ArrayList<>(loginGovListeners)) {
			// A null user means logout.
			if (usuario == null) {
				l.usuarioDeslogado();
			} else {
				l.usuarioLogado(usuario);
			}
		}
	}

	public static void addTabelasAtualizadasListener(TabelasAtualizadasListener l) {
		tabelasAtualizadasListeners.add(l);
	}

	public static void informarTabelasAtualizadas() {
		for (TabelasAtualizadasListener l : new ArrayList<>(tabelasAtualizadasListeners)) {
			l.tabelasAtualizadas();
		}
	}

	public static void addFavoritoListener(FavoritoListener l) {
		favoritoListeners.add(l);
	}

	public static void recalcularNumeroFavoritos(FavoritoEvent e) {
		for (FavoritoListener l : new ArrayList<>(favoritoListeners)) {
			l.mudouNumeroFavoritos(e);
		}
	}

	public static void addHabilitacaoAvaliacaoListener(HabilitacaoAvaliacaoListener l) {
		habilitacaoAvaliacaoListeners.add(l);
	}

	public static void atualizarMenuAvaliacao(boolean exibir) {
		for (HabilitacaoAvaliacaoListener l : new ArrayList<>(habilitacaoAvaliacaoListeners)) {
			if (exibir) {
				l.avaliacaoHabilitada();
			} else {
				l.avaliacaoDesabilitada();
			}
		}
	}
}
