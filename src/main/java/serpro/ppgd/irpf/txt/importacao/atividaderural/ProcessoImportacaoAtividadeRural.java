package serpro.ppgd.irpf.txt.importacao.atividaderural;

import java.io.File;
import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.txt.importacao.ProcessoImportacaoAb;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Importa o demonstrativo do programa Atividade Rural: cabeçalho ATIVIDADERURAL e os registros de atividadeRural.brasil
 * e atividadeRural.exterior (um por imóvel, por mês de receitasDespesas, por rebanho, bem e dívida). O demonstrativo
 * substitui o da declaração.
 */
public class ProcessoImportacaoAtividadeRural extends ProcessoImportacaoAb {

	private String erro;

	public static FileChooser obterFileChooserFiltradoAR() {
		return new FileChooser("Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR, "Demonstrativo da Atividade Rural (*.rural)", "rural");
	}

	/** O arquivo escolhido na tela Importações, que mostra ela mesma o resultado. */
	public void setArquivoImportacao(String caminho) {
		setArquivosImportacao(new File[] { new File(caminho) });
		setImportacaoCombinada(true);
	}

	/** O erro da importação, ou null. */
	public String getErro() {
		return erro;
	}

	@Override
	protected void registrarErro(File arquivo, String mensagem) {
		super.registrarErro(arquivo, mensagem);
		erro = mensagem;
	}

	@Override
	protected String getCabecalho() {
		return "ATIVIDADERURAL";
	}

	@Override
	protected FileChooser obterFileChooser() {
		return obterFileChooserFiltradoAR();
	}

	@Override
	protected void importar(DeclaracaoIRPF dec, String cpf, Map<String, Map<String, String>> registros) throws GeracaoTxtException, IllegalAccessException {
		conferirTitular(dec, cpf);
		// Preenchido antes num demonstrativo novo: um registro que falha não deixa o da declaração apagado.
		new ImportadorTxt().preencher(registros, "atividadeRural", new AtividadeRural(), dec);
		limpar(dec.getAtividadeRural());
		new ImportadorTxt().preencher(registros, "atividadeRural", dec.getAtividadeRural(), dec);
	}

	/** Apaga os campos editáveis do demonstrativo, para que fique só o que vem do arquivo. */
	private static void limpar(ObjetoNegocio objeto) {
		objeto.recuperarCamposInformacao().stream().filter(i -> !i.isReadOnly()).forEach(Informacao::clear);
		objeto.recuperarObjetosNegocio().forEach(ProcessoImportacaoAtividadeRural::limpar);
	}
}
