package serpro.ppgd.irpf.txt.importacao.carneleao;

import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.txt.importacao.ProcessoImportacaoAb;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Importa os demonstrativos do programa Carnê-Leão: cabeçalho CARNELEAO com o CPF do titular ou de um dependente e um
 * registro por mês (rendPF.janeiro ... rendPF.dezembro) e por lançamento da escrituração (rendPF.janeiro.contas[i]).
 * Os meses vão para os rendimentos recebidos de PF/exterior do titular ou daquele dependente.
 */
public class ProcessoImportacaoCarneLeao extends ProcessoImportacaoAb {

	public static FileChooser obterFileChooserFiltradoCarneLeao() {
		FileChooser fc = new FileChooser("Carnê-Leão " + ConstantesGlobais.EXERCICIO_ANTERIOR, "Demonstrativos do Carnê-Leão (*.leao)", "leao");
		fc.setMultiSelectionEnabled(true);
		return fc;
	}

	@Override
	protected String getCabecalho() {
		return "CARNELEAO";
	}

	@Override
	protected FileChooser obterFileChooser() {
		return obterFileChooserFiltradoCarneLeao();
	}

	@Override
	protected void importar(DeclaracaoIRPF dec, String cpf, Map<String, Map<String, String>> registros) throws GeracaoTxtException, IllegalAccessException {
		RendPF rendPF = null;
		// A CPF found among the dependents goes to that dependent's income. Any other CPF must be
		// the holder's, which conferirTitular checks before anything is written.
		if (dec.getDependentes().isExisteCpf(cpf)) {
			rendPF = dec.getRendPFDependente().itens().stream().filter(r -> r.getCpf().naoFormatado().equals(cpf)).findFirst().orElse(null);
			// The dependent has no PF income entry yet, so one is created with the CPF and added
			// to the list. A later file for the same CPF then finds and reuses it.
			if (rendPF == null) {
				ItemRendPFDependente novo = new ItemRendPFDependente();
				novo.getCpf().setConteudo(cpf);
				dec.getRendPFDependente().itens().add(novo);
				rendPF = novo;
			}
		} else {
			conferirTitular(dec, cpf);
			rendPF = dec.getRendPFTitular();
		}
		// Records under the "rendPF" prefix fill the chosen RendPF, whether it is the holder's or
		// the dependent's.
		new ImportadorTxt().preencher(registros, "rendPF", rendPF, dec);
	}
}
