/*
 * Manages the saved returns on disk and the one return currently open, through a single shared
 * instance. Reading starts from the index file: lerIndice parses it and fills each record's path,
 * procurar finds a record by CPF digits and receipt number, and carregar builds a fresh
 * DeclaracaoIRPF and reads its data file with the hash checked. salvarDeclaracao goes the other
 * way, writing the data file first and then rewriting the whole index with the record replaced or
 * appended. Static methods synchronize on the class, instance methods on the singleton.
 */
package serpro.ppgd.irpf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.util.CPFUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Declarações gravadas neste computador e a declaração aberta no programa. Ficam em IRPFUtil.DIR_DADOS: o índice
 * iddeclaracoes.xml, com um IdentificadorDeclaracao por declaração, e um arquivo &lt;cpf&gt;/&lt;cpf&gt;-&lt;recibo&gt;.xml
 * por declaração (recibo "0000000000" para a que está em preenchimento).
 */
public class IRPFFacade {

	public static final String ARQUIVO_INDICE = "iddeclaracoes.xml";
	private static final String ELEMENTO_ID = "identificadorDeclaracao";

	private static final IRPFFacade instancia = new IRPFFacade();

	/**
	 * The open return, or null when none is open; only abrirDeclaracao sets it, while
	 * fecharDeclaracao or deleting that same return clears it.
	 */
	private DeclaracaoIRPF declaracao;

	private IRPFFacade() {
	}

	public static IRPFFacade getInstancia() {
		return instancia;
	}

	/** Todas as declarações gravadas: em preenchimento e transmitidas. */
	public static synchronized ColecaoIdDeclaracao getListaIdDeclaracoes() {
		// Read and hash errors are logged and turned into an empty list, so callers cannot tell an
		// unreadable index from one with no returns.
		try {
			return lerIndice();
		} catch (IOException | HashInvalidoException e) {
			LogPPGD.erro("Erro ao ler o índice de declarações", e);
			return new ColecaoIdDeclaracao();
		}
	}

	private static synchronized ColecaoIdDeclaracao lerIndice() throws IOException, HashInvalidoException {
		ColecaoIdDeclaracao ids = new ColecaoIdDeclaracao();
		File indice = new File(IRPFUtil.DIR_DADOS, ARQUIVO_INDICE);
		// A missing index file is not an error: the list is simply empty. The index is read
		// without the hash check used for data files.
		if (indice.isFile()) {
			RepositorioXml.ler(indice, ids, null, null, false);
		}
		for (IdentificadorDeclaracao id : ids.itens()) {
			// The path is not stored in the index; it is recomputed from CPF and receipt on every
			// read.
			id.setPathArquivo(arquivo(id).getPath());
		}
		return ids;
	}

	public static ColecaoIdDeclaracao getListaIdDeclaracoesEmPrenchimento() {
		ColecaoIdDeclaracao ids = getListaIdDeclaracoes();
		// lerIndice builds a new collection on each call, so removing transmitted records here
		// does not affect other callers.
		ids.itens().removeIf(IdentificadorDeclaracao::isTransmitida);
		return ids;
	}

	public static boolean existeDeclaracao(String cpf, String numRecibo) {
		return procurar(getListaIdDeclaracoes(), cpf, numRecibo) != null;
	}

	public DeclaracaoIRPF getDeclaracao() {
		return declaracao;
	}

	public IdentificadorDeclaracao getIdDeclaracaoAberto() {
		return declaracao == null ? null : declaracao.getIdentificadorDeclaracao();
	}

	/** Lê a declaração gravada sem abri-la; null se não existe ou não pode ser lida. */
	public DeclaracaoIRPF recuperarDeclaracaoIRPF(String cpf, String numRecibo) {
		// Leaves the open return untouched; the caller gets a separately loaded object.
		IdentificadorDeclaracao id = procurar(getListaIdDeclaracoes(), cpf, numRecibo);
		if (id == null) {
			return null;
		}
		try {
			// RuntimeException is caught as well, so a failure in RepositorioXml.novoItem to
			// recreate a collection item also yields null.
			return carregar(id);
		} catch (IOException | HashInvalidoException | RuntimeException e) {
			LogPPGD.erro("Erro ao ler a declaração do CPF " + id.getCpf().formatado(), e);
			return null;
		}
	}

	/** Cria e grava uma declaração em preenchimento; não pode haver outra em preenchimento para o CPF. */
	public IdentificadorDeclaracao criarNovaDeclaracao(String cpf, String nome, TipoDeclaracaoAES tipo, boolean completa,
			boolean retificadora) throws AplicacaoException {
		// Example: "123.456.789-09" becomes "12345678909"; null becomes an empty string and fails
		// validation.
		String digitos = cpf == null ? "" : cpf.replaceAll("\\D", "");
		if (!ValidadorCPF.isCPFValido(digitos)) {
			throw new AplicacaoException("cpf_invalido");
		}
		if (nome == null || nome.isBlank()) {
			throw new AplicacaoException("nome_obrigatorio");
		}
		// Only a second in-progress return for the same CPF is refused; transmitted returns for
		// that CPF do not block a new one.
		if (existeDeclaracao(digitos, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
			throw new AplicacaoException("declaracao_ja_existe", new String[] { CPFUtil.formatar(digitos) });
		}
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(digitos);
		id.getNome().setConteudo(nome.trim());
		id.getTipoDeclaracao().setConteudo(completa ? IdentificadorDeclaracao.TIPO_COMPLETA : IdentificadorDeclaracao.TIPO_SIMPLIFICADA);
		id.getTipoDeclaracaoAES().setConteudo(tipo.getTipo());
		id.getDeclaracaoRetificadora().setConteudo(retificadora ? Logico.SIM : Logico.NAO);
		id.getInNovaDeclaracao().setConteudo(Logico.SIM);
		// The new record already carries the in-progress receipt, so the file becomes
		// <cpf>/<cpf>-0000000000.xml and is added to the index; the return is not opened.
		salvarDeclaracao(new DeclaracaoIRPF(id));
		return id;
	}

	/** Lê a declaração e a torna a declaração aberta. */
	public DeclaracaoIRPF abrirDeclaracao(IdentificadorDeclaracao id) throws HashInvalidoException, AplicacaoException {
		String cpf = id.getCpf().naoFormatado();
		// Uses the stored record rather than the caller's object, so the loaded declaration is
		// bound to the index's instance.
		IdentificadorDeclaracao registrado = procurar(getListaIdDeclaracoes(), cpf, id.getNumReciboTransmitido().naoFormatado());
		if (registrado == null || !arquivo(registrado).isFile()) {
			throw new AplicacaoException("declaracao_nao_encontrada", new String[] { CPFUtil.formatar(cpf) });
		}
		try {
			// Assigned only after a successful load, so on any failure the previously open return
			// stays open; HashInvalidoException passes through unchanged.
			declaracao = carregar(registrado);
		} catch (IOException e) {
			throw new AplicacaoException("erro_ler_declaracao", new String[] { CPFUtil.formatar(cpf) });
		}
		return declaracao;
	}

	public void fecharDeclaracao() {
		declaracao = null;
	}

	/** Grava a declaração com a hora do salvamento e atualiza o seu registro no índice. */
	public synchronized void salvarDeclaracao(DeclaracaoIRPF dec) throws AplicacaoException {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		// Stamped before writing so the time is part of the saved file.
		dec.getDataHoraSalvamento().setConteudo(new Date());
		File arquivo = arquivo(id);
		try {
			// The record goes in as the extra element identificadorDeclaracao, added only when the
			// declaration's own tree has no child of that name.
			RepositorioXml.gravar(arquivo, dec, ELEMENTO_ID, id);
			id.setPathArquivo(arquivo.getPath());
			// Reread from disk rather than kept in memory, so the rewrite starts from the latest
			// stored list.
			ColecaoIdDeclaracao ids = lerIndice();
			IdentificadorDeclaracao anterior = procurar(ids, id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
			if (anterior != null) {
				// Keeps the record's position in the list; a new CPF and receipt pair is appended
				// at the end.
				ids.itens().set(ids.itens().indexOf(anterior), id);
			} else {
				ids.itens().add(id);
			}
			// If this write fails, the data file above has already been replaced, and the caller
			// gets erro_gravar_declaracao.
			RepositorioXml.gravar(new File(IRPFUtil.DIR_DADOS, ARQUIVO_INDICE), ids, null, null);
		} catch (IOException | HashInvalidoException e) {
			LogPPGD.erro("Erro ao gravar " + arquivo, e);
			throw new AplicacaoException("erro_gravar_declaracao", new String[] { id.getCpf().formatado() });
		}
	}

	/** Exclui os arquivos e os registros das declarações; as transmitidas só com incluirTransmitidas. */
	public synchronized void excluirDeclaracoes(List<IdentificadorDeclaracao> ids, boolean incluirTransmitidas) throws AplicacaoException {
		ColecaoIdDeclaracao indice = getListaIdDeclaracoes();
		for (IdentificadorDeclaracao id : ids) {
			IdentificadorDeclaracao registrado = procurar(indice, id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
			// Unknown records are skipped silently, and so are transmitted ones unless
			// incluirTransmitidas is true.
			if (registrado == null || (registrado.isTransmitida() && !incluirTransmitidas)) {
				continue;
			}
			// Compared by CPF and receipt, not by reference, so another object for the open return
			// still closes it.
			if (declaracao != null && mesmaDeclaracao(registrado, declaracao.getIdentificadorDeclaracao())) {
				fecharDeclaracao();
			}
			File arquivo = arquivo(registrado);
			try {
				Files.deleteIfExists(arquivo.toPath());
				String[] restantes = arquivo.getParentFile().list();
				// The CPF folder is removed once its last file is gone; list returns null for an
				// unreadable folder, which leaves it in place.
				if (restantes != null && restantes.length == 0) {
					arquivo.getParentFile().delete();
				}
				indice.itens().remove(registrado);
				// Rewritten after each deletion, so when a later one fails, earlier deletions stay
				// removed from both disk and index; the loop stops at the first IOException.
				RepositorioXml.gravar(new File(IRPFUtil.DIR_DADOS, ARQUIVO_INDICE), indice, null, null);
			} catch (IOException e) {
				LogPPGD.erro("Erro ao excluir " + arquivo, e);
				throw new AplicacaoException("erro_excluir_declaracao", new String[] { registrado.getCpf().formatado() });
			}
		}
	}

	private static DeclaracaoIRPF carregar(IdentificadorDeclaracao id) throws IOException, HashInvalidoException {
		// Built through the constructor first, so all sections and observers are wired before the
		// file's values are read into them.
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		RepositorioXml.ler(arquivo(id), dec, ELEMENTO_ID, id, true);
		id.setPathArquivo(arquivo(id).getPath());
		return dec;
	}

	private static File arquivo(IdentificadorDeclaracao id) {
		String cpf = id.getCpf().naoFormatado();
		// Example: CPF 12345678909 with the in-progress receipt gives
		// DIR_DADOS/12345678909/12345678909-0000000000.xml.
		return new File(IRPFUtil.DIR_DADOS, cpf + File.separator + cpf + "-" + id.getNumReciboTransmitido().naoFormatado() + ".xml");
	}

	private static IdentificadorDeclaracao procurar(ColecaoIdDeclaracao ids, String cpf, String numRecibo) {
		// Only the CPF is normalized; the receipt is compared as given. The first match is
		// returned, or null when none matches.
		String digitos = cpf == null ? "" : cpf.replaceAll("\\D", "");
		for (IdentificadorDeclaracao id : ids.itens()) {
			if (id.getCpf().naoFormatado().equals(digitos) && id.getNumReciboTransmitido().naoFormatado().equals(numRecibo)) {
				return id;
			}
		}
		return null;
	}

	private static boolean mesmaDeclaracao(IdentificadorDeclaracao a, IdentificadorDeclaracao b) {
		return a.getCpf().naoFormatado().equals(b.getCpf().naoFormatado())
				&& a.getNumReciboTransmitido().naoFormatado().equals(b.getNumReciboTransmitido().naoFormatado());
	}
}
