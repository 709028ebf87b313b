package serpro.ppgd.irpf.rendpf;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Rendimentos recebidos de pessoa física e do exterior pelos dependentes, com os totais de todos eles. */
public class ColecaoRendPFDependente extends Colecao<ItemRendPFDependente> {

	private Valor totalPessoaFisica = new Valor(this, "Total de rendimentos recebidos de pessoa física pelos dependentes");
	private Valor totalExterior = new Valor(this, "Total de rendimentos recebidos do exterior pelos dependentes");

	public ColecaoRendPFDependente() {
		totalPessoaFisica.setReadOnly(true);
		totalExterior.setReadOnly(true);
		Observador totaliza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				totalizar();
			}
		};
		addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (valorNovo instanceof ItemRendPFDependente) {
					((ItemRendPFDependente) valorNovo).getTotalPessoaFisica().addObservador(totaliza);
					((ItemRendPFDependente) valorNovo).getTotalExterior().addObservador(totaliza);
				}
				totalizar();
			}
		});
	}

	private void totalizar() {
		BigDecimal pf = BigDecimal.ZERO;
		BigDecimal ext = BigDecimal.ZERO;
		for (ItemRendPFDependente item : itens()) {
			pf = pf.add(item.getTotalPessoaFisica().getBigDecimal());
			ext = ext.add(item.getTotalExterior().getBigDecimal());
		}
		totalPessoaFisica.setConteudo(pf);
		totalExterior.setConteudo(ext);
	}

	public Valor getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public Valor getTotalExterior() {
		return totalExterior;
	}
}
