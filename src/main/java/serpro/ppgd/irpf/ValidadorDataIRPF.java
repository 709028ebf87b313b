/*
 * Checks a date field against a fixed period, given as text to the constructor, with both ends
 * included.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/** Falha quando a data preenchida está fora do período de inicio a fim (dd/MM/aaaa). */
public class ValidadorDataIRPF extends ValidadorDefault {

	private final Data inicio = new Data();
	private final Data fim = new Data();

	public ValidadorDataIRPF(byte severidade, String inicio, String fim) {
		super(severidade);
		this.inicio.setConteudo(inicio);
		this.fim.setConteudo(fim);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		Data data = (Data) getInformacao();
		// An empty field passes, and so does a date equal to inicio or fim, since it is neither
		// before inicio nor after fim; only dates outside the period get the message.
		if (data.asDate() == null || (!data.asDate().before(inicio.asDate()) && !data.asDate().after(fim.asDate()))) {
			return null;
		}
		return new RetornoValidacao(MensagemUtil.getMensagem("data_fora_periodo",
				new String[] { data.getNomeCampo(), inicio.formatado(), fim.formatado() }), getSeveridade());
	}
}
