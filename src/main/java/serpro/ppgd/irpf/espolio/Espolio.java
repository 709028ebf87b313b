/*
 * Holds the estate form: the date of the partition decision or deed, the executor's CPF and name,
 * and the list of heirs. The three fields are required, the date must fall within the base year
 * and the CPF must be valid. habilitar switches all of them on or off together, so they count only
 * for estate returns. obterDataLimiteParaCalculos turns the partition date into the cutoff for
 * calculations.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.herdeiros.Herdeiro;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Ficha Espólio, com os herdeiros e meeiros. Os campos só valem nas declarações de espólio. */
public class Espolio extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Espólio";

	private Data dataDecisaoJudicial = new Data(this, "Data da decisão judicial da partilha ou da lavratura da escritura pública");
	private CPF cpfInventariante = new CPF(this, "CPF do inventariante");
	private Alfa nomeInventariante = new Alfa(this, "Nome do inventariante", 60);
	private Colecao<Herdeiro> herdeiros = new Colecao<>();

	public Espolio() {
		for (Informacao obrigatoria : new Informacao[] { dataDecisaoJudicial, cpfInventariante, nomeInventariante }) {
			obrigatoria.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		}
		// The range runs from 01/01 to 31/12 of ANO_BASE, so a partition dated in any other year
		// fails with an error.
		dataDecisaoJudicial.addValidador(new ValidadorDataIRPF(RetornoValidacao.ERRO, "01/01/" + ConstantesGlobais.ANO_BASE, "31/12/" + ConstantesGlobais.ANO_BASE));
		cpfInventariante.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		setFicha(FICHA);
	}

	/** Habilita os campos (e a sua validação) só na declaração de espólio. */
	public void habilitar(boolean espolio) {
		for (Informacao campo : recuperarCamposInformacao()) {
			campo.setHabilitado(espolio);
		}
	}

	public Data getDataDecisaoJudicial() {
		return dataDecisaoJudicial;
	}

	public CPF getCpfInventariante() {
		return cpfInventariante;
	}

	public Alfa getNomeInventariante() {
		return nomeInventariante;
	}

	public Colecao<Herdeiro> getHerdeiros() {
		return herdeiros;
	}

	/** Os cálculos vão até a data da partilha, quando informada, ou até o fim do ano-calendário. */
	public Data obterDataLimiteParaCalculos() {
		Data limite = new Data();
		// Whenever asDate() returns null the year end is used instead; the result is a separate
		// Data, so changing it does not alter dataDecisaoJudicial.
		limite.setConteudo(dataDecisaoJudicial.asDate() != null ? dataDecisaoJudicial.naoFormatado() : "31/12/" + ConstantesGlobais.ANO_BASE);
		return limite;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.espolio.PainelEscolheEspolio";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
