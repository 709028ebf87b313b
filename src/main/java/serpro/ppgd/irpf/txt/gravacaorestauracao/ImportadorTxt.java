package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.RepositorioXml;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Lê de volta numa DeclaracaoIRPF o texto gravado por GravadorTXT: cada registro preenche, pelo nome dos atributos,
 * o objeto do seu caminho, e os registros de itens recriam os itens das coleções.
 */
public class ImportadorTxt {

	/** Lê o arquivo, conferindo o controle; a declaração lida não é gravada. */
	public DeclaracaoIRPF lerDeclaracao(File arquivo) throws IOException, GeracaoTxtException {
		return ler(Files.readAllBytes(arquivo.toPath()), true);
	}

	/** Lê a declaração salva on-line com o tipo (Ajuste, Espólio, Saída) dado e, com gravar, a grava neste computador. */
	public DeclaracaoIRPF recuperarDeclaracaoPersistenciaOnline(InputStream entrada, boolean conferirControle, boolean gravar, String tipoDeclaracaoAES)
			throws IOException, GeracaoTxtException {
		DeclaracaoIRPF dec = ler(entrada.readAllBytes(), conferirControle);
		// The header's tipo is not applied to the declaration, so the type comes from the caller.
		dec.getIdentificadorDeclaracao().getTipoDeclaracaoAES().setConteudo(tipoDeclaracaoAES);
		if (gravar) {
			try {
				IRPFFacade.getInstancia().salvarDeclaracao(dec);
			} catch (AplicacaoException e) {
				throw new GeracaoTxtException(e.getMessage(), e);
			}
		}
		return dec;
	}

	/**
	 * Os registros, pelo nome, de um arquivo no formato de GravadorTXT com o controle conferido: o .DEC e os arquivos
	 * dos programas GCAP, Atividade Rural e Carnê-Leão, cujo primeiro registro é o cabeçalho do programa.
	 */
	public static Map<String, Map<String, String>> lerRegistros(File arquivo) throws IOException, GeracaoTxtException {
		Map<String, Map<String, String>> registros = new LinkedHashMap<>();
		RepositorioDeclaracaoCentralTxt.ler(Files.readAllBytes(arquivo.toPath()), true).forEach(r -> registros.put(r.getKey(), r.getValue()));
		return registros;
	}

	private DeclaracaoIRPF ler(byte[] conteudo, boolean conferirControle) throws GeracaoTxtException {
		List<Map.Entry<String, Map<String, String>>> lidos = RepositorioDeclaracaoCentralTxt.ler(conteudo, conferirControle);
		// Empty text, or text whose first record is not IRPF, is refused; the header fields are
		// not otherwise used here.
		if (lidos.isEmpty() || !GravadorTXT.CABECALHO.equals(lidos.get(0).getKey())) {
			throw new GeracaoTxtException(MensagemUtil.getMensagem("txt_arquivo_invalido"));
		}
		// If a path appears twice, the later record wins.
		Map<String, Map<String, String>> registros = new HashMap<>();
		lidos.forEach(r -> registros.put(r.getKey(), r.getValue()));
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao());
		try {
			preencher(registros, GravadorTXT.RAIZ, dec, dec);
		} catch (IllegalAccessException | RuntimeException e) {
			throw new GeracaoTxtException(MensagemUtil.getMensagem("txt_arquivo_invalido"), e);
		}
		return dec;
	}

	/** Preenche o objeto e os seus filhos com os registros do caminho dado, recriando os itens das coleções. */
	@SuppressWarnings("unchecked")
	public void preencher(Map<String, Map<String, String>> registros, String caminho, ObjetoNegocio objeto, ObjetoNegocio raiz)
			throws IllegalAccessException {
		Map<String, String> campos = registros.get(caminho);
		for (Field f : objeto.recuperarAtributos(Informacao.class)) {
			Informacao info = (Informacao) f.get(objeto);
			// A field missing from the record, or a path with no record at all, keeps the value
			// the new object already has.
			if (info != null && campos != null && campos.containsKey(f.getName())) {
				info.setConteudo(campos.get(f.getName()));
			}
		}
		for (Field f : objeto.recuperarAtributos(ObjetoNegocio.class)) {
			ObjetoNegocio filho = (ObjetoNegocio) f.get(objeto);
			if (filho != null) {
				// Children are visited even when they have no record of their own, so their deeper
				// records are still read.
				preencher(registros, caminho + "." + f.getName(), filho, raiz);
			}
		}
		if (objeto instanceof Colecao<?> colecao) {
			List<ObjetoNegocio> itens = (List<ObjetoNegocio>) colecao.itens();
			// Items are replaced, not merged: existing items are dropped even when the text has
			// none.
			itens.clear();
			// Indexes must run from 0 without gaps; reading stops at the first missing index.
			for (int i = 0; registros.containsKey(caminho + "[" + i + "]"); i++) {
				String caminhoItem = caminho + "[" + i + "]";
				ObjetoNegocio item = RepositorioXml.novoItem(registros.get(caminhoItem).get(GravadorTXT.CLASSE), raiz, objeto);
				preencher(registros, caminhoItem, item, raiz);
				itens.add(item);
			}
		}
	}
}
