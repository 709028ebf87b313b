/*
 * Saves business objects to XML and loads them back by reflection over their fields. escrever
 * walks an object's Informacao fields, then its nested ObjetoNegocio fields, then its collection
 * items. ler walks the same order against the parsed tree, finding children by field name. gravar
 * adds a hash over a whitespace-insensitive canonical form and writes through a temporary file;
 * ler can refuse a file whose hash no longer matches. Items are recreated from the class name
 * stored on each item element.
 */
package serpro.ppgd.irpf;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.codec.digest.DigestUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Grava e lê objetos de negócio em XML de raiz &lt;classe&gt;: um elemento por campo (o conteúdo não formatado),
 * um por objeto aninhado e um &lt;item classe="..."&gt; por item de coleção. A raiz leva o hash SHA-256 do conteúdo,
 * conferido na leitura.
 */
public final class RepositorioXml {

	/**
	 * ler with conferirHash rejects any other root tag.
	 */
	static final String RAIZ = "classe";
	private static final String ITEM = "item";
	private static final String ATRIBUTO_CLASSE = "classe";
	private static final String ATRIBUTO_HASH = "hash";

	private RepositorioXml() {
	}

	/** Grava o objeto; extra (se houver e se o objeto já não o grava) vai como mais um elemento da raiz, com o nome dado. */
	static void gravar(File arquivo, ObjetoNegocio objeto, String nomeExtra, ObjetoNegocio extra) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element raiz = doc.createElement(RAIZ);
			doc.appendChild(raiz);
			escrever(doc, raiz, objeto);
			// Skipped when the object already wrote a child with this name, so the record is not
			// stored twice.
			if (extra != null && filho(raiz, nomeExtra) == null) {
				Element e = doc.createElement(nomeExtra);
				escrever(doc, e, extra);
				raiz.appendChild(e);
			}
			// Computed last, over the finished tree; the hash attribute is left out of the
			// canonical form, so setting it does not change the value.
			raiz.setAttribute(ATRIBUTO_HASH, hash(raiz));
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, StandardCharsets.UTF_8.name());
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			arquivo.getAbsoluteFile().getParentFile().mkdirs();
			File temporario = new File(arquivo.getPath() + ".tmp");
			t.transform(new DOMSource(doc), new StreamResult(temporario));
			Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Parser and transformer errors are wrapped so callers handle a single IOException
			// type.
			throw new IOException("Erro ao gravar " + arquivo, e);
		}
	}

	/** Lê o arquivo para dentro do objeto (e do extra); com conferirHash, recusa o arquivo alterado fora do programa. */
	static void ler(File arquivo, ObjetoNegocio objeto, String nomeExtra, ObjetoNegocio extra, boolean conferirHash)
			throws IOException, HashInvalidoException {
		Element raiz;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			// DOCTYPE declarations are refused and external DTD access is blocked.
			fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			fabrica.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			raiz = fabrica.newDocumentBuilder().parse(arquivo).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Arquivo inválido: " + arquivo, e);
		}
		// Without conferirHash, as for the index, any root and any hash or none are accepted.
		if (conferirHash && (!RAIZ.equals(raiz.getTagName()) || !hash(raiz).equals(raiz.getAttribute(ATRIBUTO_HASH)))) {
			throw new HashInvalidoException(MensagemUtil.getMensagem("erro_hash_invalido"));
		}
		// The loaded object also serves as the root passed to item constructors, both here and for
		// the extra element.
		ler(raiz, objeto, objeto);
		Element e = extra == null ? null : filho(raiz, nomeExtra);
		if (e != null) {
			ler(e, extra, objeto);
		}
	}

	private static void escrever(Document doc, Element elemento, ObjetoNegocio objeto) {
		for (Field f : objeto.recuperarAtributos(Informacao.class)) {
			Informacao info = (Informacao) valor(f, objeto);
			// Null fields produce no element.
			if (info != null) {
				Element e = doc.createElement(f.getName());
				e.setTextContent(info.naoFormatado());
				elemento.appendChild(e);
			}
		}
		for (Field f : objeto.recuperarAtributos(ObjetoNegocio.class)) {
			ObjetoNegocio filho = (ObjetoNegocio) valor(f, objeto);
			if (filho != null) {
				Element e = doc.createElement(f.getName());
				escrever(doc, e, filho);
				elemento.appendChild(e);
			}
		}
		if (objeto instanceof Colecao<?> colecao) {
			for (ObjetoNegocio item : colecao.itens()) {
				Element e = doc.createElement(ITEM);
				e.setAttribute(ATRIBUTO_CLASSE, item.getClass().getName());
				escrever(doc, e, item);
				elemento.appendChild(e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void ler(Element elemento, ObjetoNegocio objeto, ObjetoNegocio raiz) {
		for (Field f : objeto.recuperarAtributos(Informacao.class)) {
			Informacao info = (Informacao) valor(f, objeto);
			Element e = filho(elemento, f.getName());
			// Fields with no matching element keep their current value, so a file lacking a field
			// still loads.
			if (info != null && e != null) {
				info.setConteudo(e.getTextContent());
			}
		}
		for (Field f : objeto.recuperarAtributos(ObjetoNegocio.class)) {
			ObjetoNegocio filho = (ObjetoNegocio) valor(f, objeto);
			Element e = filho(elemento, f.getName());
			if (filho != null && e != null) {
				ler(e, filho, raiz);
			}
		}
		if (objeto instanceof Colecao<?> colecao) {
			List<ObjetoNegocio> itens = (List<ObjetoNegocio>) colecao.itens();
			// Existing items are discarded first; a collection element with no item children ends
			// up empty.
			itens.clear();
			for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element e && ITEM.equals(e.getTagName())) {
					ObjetoNegocio item = novoItem(e.getAttribute(ATRIBUTO_CLASSE), raiz, objeto);
					ler(e, item, raiz);
					itens.add(item);
				}
			}
		}
	}

	/** Cria o item pelo construtor que recebe a declaração ou a coleção, ou pelo sem parâmetros. */
	public static ObjetoNegocio novoItem(String classe, ObjetoNegocio raiz, ObjetoNegocio colecao) {
		try {
			// Loads the class without running its static initializer and rejects anything that is
			// not an ObjetoNegocio before a constructor runs.
			Class<?> tipo = Class.forName(classe, false, RepositorioXml.class.getClassLoader());
			if (!ObjetoNegocio.class.isAssignableFrom(tipo)) {
				throw new IllegalStateException("Classe inválida para item: " + classe);
			}
			Constructor<?> semParametros = null;
			for (Constructor<?> c : tipo.getDeclaredConstructors()) {
				c.setAccessible(true);
				Class<?>[] p = c.getParameterTypes();
				// The first one-argument constructor accepting the root or the collection wins, in
				// the order reflection lists them; the no-argument constructor is used only when
				// neither exists.
				if (p.length == 1 && p[0].isInstance(raiz)) {
					return (ObjetoNegocio) c.newInstance(raiz);
				} else if (p.length == 1 && p[0].isInstance(colecao)) {
					return (ObjetoNegocio) c.newInstance(colecao);
				} else if (p.length == 0) {
					semParametros = c;
				}
			}
			if (semParametros == null) {
				throw new IllegalStateException("Sem construtor para recriar " + classe);
			}
			return (ObjetoNegocio) semParametros.newInstance();
		} catch (ReflectiveOperationException e) {
			// Reflection failures become IllegalStateException, which
			// IRPFFacade.recuperarDeclaracaoIRPF catches as a RuntimeException.
			throw new IllegalStateException("Não foi possível recriar " + classe, e);
		}
	}

	private static Object valor(Field f, Object objeto) {
		try {
			return f.get(objeto);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Element filho(Element elemento, String nome) {
		// Searches only direct children and returns the first with that name, or null.
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element e && e.getTagName().equals(nome)) {
				return e;
			}
		}
		return null;
	}

	/** SHA-256 (hex) da forma canônica do elemento: nomes, atributos (menos o hash) e textos, sem a indentação. */
	private static String hash(Element raiz) {
		StringBuilder sb = new StringBuilder();
		canonico(raiz, sb);
		return DigestUtils.sha256Hex(sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void canonico(Element elemento, StringBuilder sb) {
		sb.append('<').append(elemento.getTagName());
		NamedNodeMap atributos = elemento.getAttributes();
		TreeMap<String, String> ordenados = new TreeMap<>();
		for (int i = 0; i < atributos.getLength(); i++) {
			ordenados.put(atributos.item(i).getNodeName(), atributos.item(i).getNodeValue());
		}
		ordenados.remove(ATRIBUTO_HASH);
		// Sorted by name through the TreeMap, so attribute order in the file does not matter.
		ordenados.forEach((nome, valor) -> sb.append(' ').append(nome).append("=\"").append(escapar(valor)).append('"'));
		sb.append('>');
		List<Element> filhos = new ArrayList<>();
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element e) {
				filhos.add(e);
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				// Whitespace-only text is dropped, so the transformer's indentation does not
				// affect the hash: <cpf>123</cpf> gives the same string indented or not.
				if (!n.getNodeValue().isBlank()) {
					sb.append(escapar(n.getNodeValue()));
				}
			}
		}
		// An element's own text is appended before its child elements, whatever their order in the
		// file.
		for (Element e : filhos) {
			canonico(e, sb);
		}
		sb.append("</").append(elemento.getTagName()).append('>');
	}

	private static String escapar(String texto) {
		// Escapes &, < and double quotes so that text cannot pass for tags or attribute boundaries
		// in the canonical string.
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
