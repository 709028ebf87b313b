package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Demonstrativo da Atividade Rural: a parte do Brasil e a do exterior, com o resultado tributável das duas. */
public class AtividadeRural extends ObjetoNegocio {

	private DadosAtividadeRural brasil = new DadosAtividadeRural("Brasil");
	private DadosAtividadeRural exterior = new DadosAtividadeRural("Exterior");
	private Valor receitaBrutaTotal = new Valor(this, "Receita bruta total da atividade rural");
	private Valor resultadoTributavel = new Valor(this, "Resultado tributável da atividade rural");

	public AtividadeRural() {
		receitaBrutaTotal.setReadOnly(true);
		resultadoTributavel.setReadOnly(true);
		// The totals follow each part's apuração. They are set only once a watched value in either
		// part changes, not at construction.
		Observador soma = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				receitaBrutaTotal.setConteudo(brasil.getApuracao().getReceitaBruta().add(exterior.getApuracao().getReceitaBruta()));
				resultadoTributavel.setConteudo(brasil.getApuracao().getResultadoTributavel().add(exterior.getApuracao().getResultadoTributavel()));
			}
		};
		// Both parts are watched on receipt and on taxable result, so a change on either side
		// refreshes both totals.
		for (DadosAtividadeRural d : new DadosAtividadeRural[] { brasil, exterior }) {
			d.getApuracao().getReceitaBruta().addObservador(soma);
			d.getApuracao().getResultadoTributavel().addObservador(soma);
		}
	}

	public DadosAtividadeRural getBrasil() {
		return brasil;
	}

	public DadosAtividadeRural getExterior() {
		return exterior;
	}

	/** Soma das receitas brutas do Brasil e do exterior. */
	public Valor getReceitaBrutaTotal() {
		return receitaBrutaTotal;
	}

	/** Resultado tributável do Brasil mais o do exterior: vai para os rendimentos tributáveis da declaração. */
	public Valor getResultadoTributavel() {
		return resultadoTributavel;
	}

	/** A receita bruta passa do limite que obriga a declarar. */
	public boolean isReceitaBrutaAcimaDoLimite() {
		// The comparison is strict, so a total equal to the limit does not count.
		return receitaBrutaTotal.comparacao(">", TabelaAliquotasIRPF.ConstantesAliquotas.limiteReceitaBrutaAtividadeRural.getValor());
	}
}
