package serpro.ppgd.irpf.txt.importacao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.CPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Importação dos arquivos dos programas GCAP, Atividade Rural e Carnê-Leão para a declaração aberta. Os arquivos estão
 * no formato de GravadorTXT: o cabeçalho do programa (exercicio, anoBase, cpf, nome), os registros dos demonstrativos
 * pelo caminho dos atributos e o CONTROLE. Cada arquivo é conferido pelo controle, pelo exercício e pelo CPF e conta
 * um sucesso ou um erro; na importação combinada da tela Importações o resultado é mostrado por ela.
 */
public abstract class ProcessoImportacaoAb {

	/**
	 * Errors build up across calls and are never cleared here.
	 */
	public List<String> listaErros = new ArrayList<>();
	private File[] arquivosImportacao;
	private boolean importacaoCombinada;
	private boolean suprimirMensagens;
	private boolean exibirContabilizarSucessosErros;
	private int quantidadeSucessos;
	private int quantidadeErros;

	/** O nome do registro de cabeçalho dos arquivos do programa. */
	protected abstract String getCabecalho();

	/** O seletor dos arquivos do programa, usado quando nenhum arquivo foi dado. */
	protected abstract FileChooser obterFileChooser();

	/** Põe na declaração os registros de um arquivo cujo cabeçalho traz o CPF dado. */
	protected abstract void importar(DeclaracaoIRPF dec, String cpf, Map<String, Map<String, String>> registros)
			throws GeracaoTxtException, IllegalAccessException;

	public void importar() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		File[] arquivos = arquivosImportacao;
		if (arquivos == null) {
			FileChooser fc = obterFileChooser();
			// On cancel, nothing is counted or shown.
			if (fc.showOpenDialog(ControladorGui.getJanelaPrincipal()) != FileChooserResponse.APPROVE_OPTION) {
				return;
			}
			arquivos = fc.getSelectedFiles();
		}
		int sucessos = 0;
		for (File arquivo : arquivos) {
			try {
				Map<String, Map<String, String>> registros = ImportadorTxt.lerRegistros(arquivo);
				// If the file holds several header records, only the last one is seen.
				Map<String, String> cabecalho = registros.get(getCabecalho());
				if (cabecalho == null) {
					throw new GeracaoTxtException(MensagemUtil.getMensagem("importacao_arquivo_invalido"));
				}
				// A header without exercicio is refused too.
				if (!ConstantesGlobais.EXERCICIO.equals(cabecalho.get("exercicio"))) {
					throw new GeracaoTxtException(MensagemUtil.getMensagem("importacao_exercicio_invalido", new String[] { ConstantesGlobais.EXERCICIO }));
				}
				// Checking the CPF is left to the subclass, for example through conferirTitular.
				importar(dec, cabecalho.get("cpf"), registros);
				sucessos++;
			} catch (IOException | GeracaoTxtException | IllegalAccessException | RuntimeException e) {
				registrarErro(arquivo, e.getMessage());
			}
		}
		// The counters add up across calls only while this flag is set.
		if (exibirContabilizarSucessosErros) {
			quantidadeSucessos += sucessos;
			// Failures are the files processed minus the successes.
			quantidadeErros += arquivos.length - sucessos;
		}
		if (!importacaoCombinada && !suprimirMensagens) {
			// listaErros also holds errors from earlier calls, so they are shown again here.
			if (listaErros.isEmpty()) {
				GuiUtil.mostrarInfo("importacao_concluida", new String[] { String.valueOf(sucessos) });
			} else {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), String.join("\n", listaErros));
			}
		}
	}

	protected void registrarErro(File arquivo, String mensagem) {
		listaErros.add(arquivo.getName() + " ==> " + mensagem);
	}

	/** Recusa o arquivo de um CPF que não é o do titular da declaração. */
	protected static void conferirTitular(DeclaracaoIRPF dec, String cpf) throws GeracaoTxtException {
		// A header without cpf never matches, so it is refused.
		if (!dec.getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf)) {
			throw new GeracaoTxtException(MensagemUtil.getMensagem("importacao_cpf_diferente", new String[] { CPFUtil.formatar(cpf) }));
		}
	}

	public void setArquivosImportacao(File[] arquivosImportacao) {
		this.arquivosImportacao = arquivosImportacao;
	}

	public void setImportacaoCombinada(boolean importacaoCombinada) {
		this.importacaoCombinada = importacaoCombinada;
	}

	public void setSuprimirMensagens(boolean suprimirMensagens) {
		this.suprimirMensagens = suprimirMensagens;
	}

	public void setExibirContabilizarSucessosErros(boolean exibirContabilizarSucessosErros) {
		this.exibirContabilizarSucessosErros = exibirContabilizarSucessosErros;
	}

	public int getQuantidadeSucessos() {
		return quantidadeSucessos;
	}

	public int getQuantidadeErros() {
		return quantidadeErros;
	}
}
