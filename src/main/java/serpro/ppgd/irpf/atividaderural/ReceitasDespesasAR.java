/*
 * Holds twelve MesAR months of receita bruta and despesas and keeps two read-only annual totals
 * equal to the sums over all months. One observer listens to both values of every month; on any
 * change it re-adds all twelve months from zero instead of applying the difference.
 * ApuracaoResultadoAR observes these two totals, so each monthly edit flows on to the taxable
 * result.
 */
package serpro.ppgd.irpf.atividaderural;

import java.math.BigDecimal;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Receitas e despesas da atividade rural, mês a mês, com os totais do ano. */
public class ReceitasDespesasAR extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Atividade Rural - Receitas e Despesas";

	/**
	 * Each month is a separate MesAR whose own ficha is this class's FICHA.
	 */
	private MesAR janeiro = new MesAR();
	private MesAR fevereiro = new MesAR();
	private MesAR marco = new MesAR();
	private MesAR abril = new MesAR();
	private MesAR maio = new MesAR();
	private MesAR junho = new MesAR();
	private MesAR julho = new MesAR();
	private MesAR agosto = new MesAR();
	private MesAR setembro = new MesAR();
	private MesAR outubro = new MesAR();
	private MesAR novembro = new MesAR();
	private MesAR dezembro = new MesAR();
	private Valor totalReceitaBruta = new Valor(this, "Total da receita bruta");
	private Valor totalDespesas = new Valor(this, "Total das despesas de custeio e investimentos");

	public ReceitasDespesasAR() {
		setFicha(FICHA);
		totalReceitaBruta.setReadOnly(true);
		totalDespesas.setReadOnly(true);
		Observador totaliza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Summing every month from zero makes the result independent of which value
				// changed and of its old value; 1.000 in January and 500 in March give 1.500.
				BigDecimal receita = BigDecimal.ZERO;
				BigDecimal despesa = BigDecimal.ZERO;
				for (MesAR mes : getMeses()) {
					receita = receita.add(mes.getReceitaBruta().getBigDecimal());
					despesa = despesa.add(mes.getDespesas().getBigDecimal());
				}
				// Both totals are set on every notification, even when only one kind of value
				// changed.
				totalReceitaBruta.setConteudo(receita);
				totalDespesas.setConteudo(despesa);
			}
		};
		for (MesAR mes : getMeses()) {
			mes.getReceitaBruta().addObservador(totaliza);
			mes.getDespesas().addObservador(totaliza);
		}
	}

	/** Os doze meses, de janeiro a dezembro. */
	public MesAR[] getMeses() {
		// A new array is built on each call, in calendar order; changing the array does not
		// replace the months this object holds.
		return new MesAR[] { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro };
	}

	public Valor getTotalReceitaBruta() {
		return totalReceitaBruta;
	}

	public Valor getTotalDespesas() {
		return totalDespesas;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
