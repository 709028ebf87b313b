/*
 * Describes a donation made straight on the return to a national, state or municipal fund;
 * subclasses name the tab. Which location fields are required depends on the fund type, read when
 * validation runs. The UF is required for every type except national, and the municipality only
 * for municipal. isDadosIncompletos applies the same rule as a single check, which the collection
 * uses to find partly filled donations.
 */
package serpro.ppgd.irpf.doacaodeclaracao;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Doação feita diretamente na declaração a um fundo nacional ("N"), estadual/distrital ("E") ou municipal ("M"). */
public abstract class DoacaoDiretamenteDeclaracao extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Doações Diretamente na Declaração";
	public static final String FUNDO_NACIONAL = "N";
	public static final String FUNDO_ESTADUAL = "E";
	public static final String FUNDO_MUNICIPAL = "M";

	private Codigo tipoFundo = new Codigo(this, "Tipo de fundo", CadastroTabelasIRPF.recuperarTabela("tipoFundo"));
	private Alfa uf = new Alfa(this, "UF", 2);
	private Alfa nomeMunicipio = new Alfa(this, "Município");
	private CNPJ cnpjFundo = new CNPJ(this, "CNPJ do fundo");
	private Valor valor = new ValorPositivo(this, "Valor");

	protected DoacaoDiretamenteDeclaracao() {
		setFicha(FICHA);
		tipoFundo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		uf.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// With the type still empty the UF is required too, because only "N" exempts it.
				return FUNDO_NACIONAL.equals(tipoFundo.naoFormatado()) ? null : super.validarImplementado();
			}
		});
		nomeMunicipio.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The type is read on each validation, so changing it changes the requirement
				// without touching the validators.
				return FUNDO_MUNICIPAL.equals(tipoFundo.naoFormatado()) ? super.validarImplementado() : null;
			}
		});
		cnpjFundo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cnpjFundo.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		valor.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Codigo getTipoFundo() {
		return tipoFundo;
	}

	public Alfa getUf() {
		return uf;
	}

	public Alfa getNomeMunicipio() {
		return nomeMunicipio;
	}

	public CNPJ getCnpjFundo() {
		return cnpjFundo;
	}

	public Valor getValor() {
		return valor;
	}

	/** Falta o fundo, a UF de um fundo estadual ou municipal, ou o município de um fundo municipal. */
	public boolean isDadosIncompletos() {
		String tipo = tipoFundo.naoFormatado();
		// Example: type "M" with UF and CNPJ filled but a blank municipality returns true, and
		// type "E" with UF and CNPJ filled returns false whatever the municipality holds.
		return tipoFundo.isVazio() || cnpjFundo.isVazio()
				|| (!FUNDO_NACIONAL.equals(tipo) && uf.isVazio())
				|| (FUNDO_MUNICIPAL.equals(tipo) && nomeMunicipio.isVazio());
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao.PainelDadosDDD";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
