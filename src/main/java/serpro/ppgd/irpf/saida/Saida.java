/*
 * Holds the data of the definitive-departure section: the date the holder became non-resident, and
 * an optional attorney's name, CPF and address. The constructor attaches the validators. habilitar
 * switches every field on or off together, depending on whether the declaration is a departure
 * one.
 */
package serpro.ppgd.irpf.saida;

import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Ficha Saída Definitiva do País, com o procurador, se houver. Os campos só valem nas declarações de saída. */
public class Saida extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Saída Definitiva do País";

	private Data dtCondicaoNaoResidente = new Data(this, "Data da caracterização da condição de não residente");
	private Alfa nomeProcurador = new Alfa(this, "Nome do procurador", 60);
	private CPF cpfProcurador = new CPF(this, "CPF do procurador");
	private Alfa enderecoProcurador = new Alfa(this, "Endereço do procurador", 100);

	public Saida() {
		// The date is mandatory, and the next validator bounds it to 1 January through 31 December
		// of ConstantesGlobais.ANO_BASE.
		dtCondicaoNaoResidente.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		dtCondicaoNaoResidente.addValidador(new ValidadorDataIRPF(RetornoValidacao.ERRO, "01/01/" + ConstantesGlobais.ANO_BASE, "31/12/" + ConstantesGlobais.ANO_BASE));
		// Only the attorney's CPF gets a format check. The name and address have only length
		// limits (60 and 100) and no mandatory check.
		cpfProcurador.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		setFicha(FICHA);
	}

	/** Habilita os campos (e a sua validação) só na declaração de saída definitiva. */
	public void habilitar(boolean saida) {
		for (Informacao campo : recuperarCamposInformacao()) {
			campo.setHabilitado(saida);
		}
	}

	public Data getDtCondicaoNaoResidente() {
		return dtCondicaoNaoResidente;
	}

	public Alfa getNomeProcurador() {
		return nomeProcurador;
	}

	public CPF getCpfProcurador() {
		return cpfProcurador;
	}

	public Alfa getEnderecoProcurador() {
		return enderecoProcurador;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.saida.PainelSaida";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
