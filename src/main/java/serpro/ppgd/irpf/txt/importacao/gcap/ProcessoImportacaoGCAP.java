/*
 * importar first checks that the CPF from the file is the holder's. It then reads the four GCAP
 * lists from the parsed records under the prefixes "gcap.bensImoveis", "gcap.bensMoveis",
 * "gcap.participacoesSocietarias" and "gcap.moedasEspecie". The items of each list are appended
 * after those the declaration already holds. A file with no item in any of the four lists raises
 * GeracaoTxtException.
 */
package serpro.ppgd.irpf.txt.importacao.gcap;

import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.txt.importacao.ProcessoImportacaoAb;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Importa os demonstrativos do programa GCAP: cabeçalho GCAP e um registro por demonstrativo em gcap.bensImoveis[i],
 * gcap.bensMoveis[i], gcap.participacoesSocietarias[i] ou gcap.moedasEspecie[i] (com a @classe da alienação), mais os
 * dos seus objetos (gcap.bensImoveis[0].bemImovel...). Os demonstrativos entram nas listas do GCAP da declaração.
 */
public class ProcessoImportacaoGCAP extends ProcessoImportacaoAb {

	public static FileChooser obterFileChooserFiltradoGCAP() {
		FileChooser fc = new FileChooser("Ganhos de Capital " + ConstantesGlobais.EXERCICIO_ANTERIOR, "Demonstrativos do GCAP (*.gcap)", "gcap");
		fc.setMultiSelectionEnabled(true);
		return fc;
	}

	@Override
	protected String getCabecalho() {
		return "GCAP";
	}

	@Override
	protected FileChooser obterFileChooser() {
		return obterFileChooserFiltradoGCAP();
	}

	@Override
	protected void importar(DeclaracaoIRPF dec, String cpf, Map<String, Map<String, String>> registros) throws GeracaoTxtException, IllegalAccessException {
		conferirTitular(dec, cpf);
		GCAP gcap = dec.getGCAP();
		// The counts of the four lists are added; for example, 2 properties, 0 movables, 1 holding
		// and 0 currencies give 3.
		int lidos = ler(registros, "bensImoveis", gcap.getBensImoveis(), dec) + ler(registros, "bensMoveis", gcap.getBensMoveis(), dec)
				+ ler(registros, "participacoesSocietarias", gcap.getParticipacoesSocietarias(), dec) + ler(registros, "moedasEspecie", gcap.getMoedasEspecie(), dec);
		// The exception is raised only when all four lists came out empty.
		if (lidos == 0) {
			throw new GeracaoTxtException(MensagemUtil.getMensagem("importacao_arquivo_sem_demonstrativo"));
		}
	}

	/**
	 * Filling a fresh collection first lets the count cover only this file's items, since destino
	 * may already hold others.
	 */
	private static <T extends ObjetoNegocio> int ler(Map<String, Map<String, String>> registros, String lista, Colecao<T> destino, DeclaracaoIRPF dec)
			throws IllegalAccessException {
		Colecao<T> lidos = new Colecao<>();
		new ImportadorTxt().preencher(registros, "gcap." + lista, lidos, dec);
		destino.itens().addAll(lidos.itens());
		return lidos.itens().size();
	}
}
