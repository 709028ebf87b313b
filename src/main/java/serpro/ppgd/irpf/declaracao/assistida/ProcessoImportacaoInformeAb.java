package serpro.ppgd.irpf.declaracao.assistida;

import java.awt.Dimension;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemInformeBeneficiarioAb;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelConfirmacaoImportacao;
import serpro.ppgd.irpf.gui.TableModelImportacao;
import serpro.ppgd.irpf.gui.dialogs.PainelMensagemDetalhada;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.util.CPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Importação de um informe em XML (de rendimentos ou de plano de saúde) para a declaração aberta: o arquivo é validado
 * pelo XSD (os erros aparecem com linha e coluna), o CPF do declarante do informe tem de ser o do titular, o usuário
 * escolhe os itens na tabela de PainelConfirmacaoImportacao, confere-os nos painéis de item (onde escolhe o
 * beneficiário de cada pagamento) e os itens escolhidos entram nas fichas. Os elementos de cada item do XML têm o nome
 * dos campos da classe do item. Com importar = false (impressão), o processo só escolhe e valida o arquivo.
 */
public abstract class ProcessoImportacaoInformeAb {

	private final boolean importar;

	protected ProcessoImportacaoInformeAb(boolean importar) {
		this.importar = importar;
	}

	protected abstract String getTitulo();

	protected abstract String getXsd();

	protected abstract String getChaveArquivoInvalido();

	/** Oferece ao usuário os itens do informe, já validado e do titular, e os põe na declaração. */
	protected abstract void importar(DeclaracaoIRPF dec, Element informe) throws Exception;

	public String escolherArquivo() {
		FileChooser fc = new FileChooser(getTitulo(), "Arquivos XML (*.xml)", "xml");
		return fc.showOpenDialog(ControladorGui.getJanelaPrincipal()) == FileChooserResponse.APPROVE_OPTION ? fc.getSelectedFile().getPath() : null;
	}

	/** Os erros do arquivo diante do XSD dado (SAXParseException, com linha e coluna); vazia se o arquivo é válido. */
	public List<Exception> validarFormatoArquivoXML(String xsd, String caminho) throws Exception {
		List<Exception> erros = new ArrayList<>();
		Validator validador = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(getClass().getResource("/" + xsd)).newValidator();
		validador.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		validador.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
		validador.setErrorHandler(new ErrorHandler() {
			@Override
			public void warning(SAXParseException e) {
			}

			@Override
			public void error(SAXParseException e) {
				erros.add(e);
			}

			@Override
			public void fatalError(SAXParseException e) throws SAXParseException {
				throw e;
			}
		});
		try {
			validador.validate(new StreamSource(new File(caminho)));
		} catch (SAXParseException e) {
			erros.add(e);
		}
		return erros;
	}

	public void importar() {
		String caminho = escolherArquivo();
		if (caminho != null) {
			importar(caminho);
		}
	}

	public void importar(String caminho) {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		if (importar && dec == null) {
			return;
		}
		try {
			List<Exception> erros = validarFormatoArquivoXML(getXsd(), caminho);
			if (!erros.isEmpty()) {
				exibirErros(new File(caminho).getName(), erros);
				return;
			}
			if (!importar) {
				return;
			}
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element informe = fabrica.newDocumentBuilder().parse(new File(caminho)).getDocumentElement();
			String cpf = texto(filho(informe, "declarante"), "cpf");
			if (!dec.getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf)) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("importar_informe_cpf_diferente", new String[] { CPFUtil.formatar(cpf) }));
				return;
			}
			importar(dec, informe);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	private void exibirErros(String nomeArquivo, List<Exception> erros) {
		StringBuilder detalhes = new StringBuilder();
		for (Exception e : erros) {
			SAXParseException ex = (SAXParseException) e;
			detalhes.append("(Linha ").append(ex.getLineNumber()).append(", Coluna ").append(ex.getColumnNumber()).append(") ").append(ex.getLocalizedMessage()).append('\n');
		}
		String mensagem = MensagemUtil.getMensagem(getChaveArquivoInvalido()) + "<br><br>" + detalhes.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
		GuiUtil.exibeDialog(new PainelMensagemDetalhada("Falha na Importação do " + getTitulo(), mensagem, detalhes.toString(), nomeArquivo), true,
				"Importação de " + getTitulo(), true, 560, Math.min(600, 200 + 45 * erros.size()));
	}

	/**
	 * Mostra a tabela dos itens (colunas dadas, uma linha de textos por item) para o usuário escolher os que importa e
	 * depois os painéis dos escolhidos (painel do item de um índice, se é o último); devolve os índices escolhidos,
	 * vazia se ele desistir.
	 */
	protected List<Integer> selecionar(List<? extends ObjetoNegocio> itens, List<String[]> linhas, String[] colunas,
			BiFunction<Integer, Boolean, JComponent> painel) {
		Colecao<ObjetoNegocio> colecao = new Colecao<>();
		colecao.itens().addAll(itens);
		PainelConfirmacaoImportacao tabela = new PainelConfirmacaoImportacao(new TableModelImportacao(colecao) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return colunas.length + 1;
			}

			@Override
			public String getColumnName(int coluna) {
				return coluna == 0 ? "Importar" : colunas[coluna - 1];
			}

			@Override
			public Object getValueAt(int linha, int coluna) {
				return coluna == 0 ? super.getValueAt(linha, coluna) : linhas.get(linha)[coluna - 1];
			}
		}, "Selecione os itens do " + getTitulo() + " que deseja importar");
		GuiUtil.exibeDialog(tabela, true, "Importação de " + getTitulo(), true);
		List<Integer> escolhidos = tabela.getSelectedIndexes();
		if (escolhidos.isEmpty()) {
			return escolhidos;
		}
		JPanel conferencia = new JPanel();
		conferencia.setLayout(new BoxLayout(conferencia, BoxLayout.Y_AXIS));
		for (int i = 0; i < escolhidos.size(); i++) {
			conferencia.add(painel.apply(escolhidos.get(i), i == escolhidos.size() - 1));
		}
		JScrollPane rolagem = new JScrollPane(conferencia);
		rolagem.setPreferredSize(new Dimension(900, Math.min(560, conferencia.getPreferredSize().height + 10)));
		while (JOptionPane.showConfirmDialog(GuiUtil.getParent(), rolagem, "Confira os itens do " + getTitulo(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			if (escolhidos.stream().allMatch(i -> beneficiarioEscolhido(itens.get(i)))) {
				return escolhidos;
			}
			GuiUtil.mostrarAviso(GuiUtil.getParent(), MensagemUtil.getMensagem("importar_informe_beneficiario"));
		}
		return new ArrayList<>();
	}

	private static boolean beneficiarioEscolhido(ObjetoNegocio item) {
		if (!(item instanceof ItemInformeBeneficiarioAb pagamento) || !pagamento.isImportar()) {
			return true;
		}
		return pagamento.getTipoBeneficiario().isValido() && pagamento.getNomeBeneficiarioSelecionado().isValido() && !pagamento.getCodigo().isVazio();
	}

	/** O pagamento da ficha Pagamentos Efetuados feito a partir de um pagamento do informe. */
	protected static Pagamento criarPagamento(ItemInformeBeneficiarioAb item, String niPrestador, String nomePrestador, Valor parcelaNaoDedutivel) {
		Pagamento pagamento = new Pagamento();
		pagamento.getCodigo().setConteudo(item.getCodigo());
		pagamento.getTipo().setConteudo(item.getTipoBeneficiario());
		pagamento.getCpfDependenteAlimentando().setConteudo(item.getCpfBeneficiarioSelecionado());
		pagamento.getNiBeneficiario().setConteudo(niPrestador);
		pagamento.getNomeBeneficiario().setConteudo(nomePrestador);
		pagamento.getValorPago().setConteudo(item.getValorPago());
		pagamento.getParcelaNaoDedutivel().setConteudo(parcelaNaoDedutivel);
		return pagamento;
	}

	/** Um item cujos campos vêm dos elementos filhos de mesmo nome. */
	protected static <T extends ObjetoNegocio> T ler(T item, Element elemento) throws IllegalAccessException {
		for (Field f : item.recuperarAtributos(Informacao.class)) {
			Element filho = filho(elemento, f.getName());
			if (filho != null) {
				Informacao info = (Informacao) f.get(item);
				if (info instanceof Valor valor) {
					valor.setConteudo(new BigDecimal(filho.getTextContent().trim()));
				} else {
					info.setConteudo(filho.getTextContent().trim());
				}
			}
		}
		return item;
	}

	/** Copia os campos do item para os de mesmo nome do objeto da ficha. */
	protected static <T extends ObjetoNegocio> T copiar(ObjetoNegocio item, T objeto) throws IllegalAccessException {
		for (Field f : objeto.recuperarAtributos(Informacao.class)) {
			for (Field g : item.recuperarAtributos(Informacao.class)) {
				if (g.getName().equals(f.getName())) {
					((Informacao) f.get(objeto)).setConteudo((Informacao) g.get(item));
				}
			}
		}
		return objeto;
	}

	protected static List<Element> filhos(Element elemento, String nome) {
		List<Element> filhos = new ArrayList<>();
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element e && e.getTagName().equals(nome)) {
				filhos.add(e);
			}
		}
		return filhos;
	}

	protected static Element filho(Element elemento, String nome) {
		List<Element> filhos = filhos(elemento, nome);
		return filhos.isEmpty() ? null : filhos.get(0);
	}

	protected static String texto(Element elemento, String nome) {
		Element filho = filho(elemento, nome);
		return filho == null ? "" : filho.getTextContent().trim();
	}
}
