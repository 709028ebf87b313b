package serpro.ppgd.irpf.rendpf;

import java.math.BigDecimal;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Rendimentos tributáveis recebidos de pessoa física e do exterior, mês a mês, com os totais do ano. */
public class RendPF extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Rendimentos Tributáveis Recebidos de PF/Exterior";

	private MesRendPF janeiro = new MesRendPF();
	private MesRendPF fevereiro = new MesRendPF();
	private MesRendPF marco = new MesRendPF();
	private MesRendPF abril = new MesRendPF();
	private MesRendPF maio = new MesRendPF();
	private MesRendPF junho = new MesRendPF();
	private MesRendPF julho = new MesRendPF();
	private MesRendPF agosto = new MesRendPF();
	private MesRendPF setembro = new MesRendPF();
	private MesRendPF outubro = new MesRendPF();
	private MesRendPF novembro = new MesRendPF();
	private MesRendPF dezembro = new MesRendPF();
	private Valor totalPessoaFisica = new Valor(this, "Total de rendimentos recebidos de pessoa física");
	private Valor totalExterior = new Valor(this, "Total de rendimentos recebidos do exterior");

	public RendPF() {
		setFicha(FICHA);
		totalPessoaFisica.setReadOnly(true);
		totalExterior.setReadOnly(true);
		Observador totaliza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				totalizar();
			}
		};
		for (MesRendPF mes : getMeses()) {
			mes.getPessoaFisica().addObservador(totaliza);
			mes.getExterior().addObservador(totaliza);
		}
	}

	/** Os doze meses, de janeiro a dezembro. */
	public MesRendPF[] getMeses() {
		return new MesRendPF[] { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro };
	}

	private void totalizar() {
		BigDecimal pf = BigDecimal.ZERO;
		BigDecimal ext = BigDecimal.ZERO;
		for (MesRendPF mes : getMeses()) {
			pf = pf.add(mes.getPessoaFisica().getBigDecimal());
			ext = ext.add(mes.getExterior().getBigDecimal());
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

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
