package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Rendimento tributável recebido de pessoa jurídica pelo titular. */
public class RendPJTitular extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Rendimentos Tributáveis Recebidos de PJ";

	private NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);
	private Valor rendRecebidoPJ = new ValorPositivo(this, "Rendimentos recebidos de pessoa jurídica");

	public RendPJTitular() {
		setFicha(FICHA);
	}

	public NI getNiFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Valor getRendRecebidoPJ() {
		return rendRecebidoPJ;
	}

	/** Um rendimento preenchido sem a identificação da fonte pagadora está incompleto. */
	public boolean isDadosIncompletos() {
		return !isVazio() && (niFontePagadora.isVazio() || nomeFontePagadora.isVazio());
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelo Titular";
	}
}
