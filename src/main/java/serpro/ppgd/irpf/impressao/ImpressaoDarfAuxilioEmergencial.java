/*
 * Report for the Darf that returns the emergency aid: the constructor sets taxpayer, exercise and
 * receipt parameters, and vizualizarDarf adds the principal from the map plus the server's
 * penalty, interest, total and due date. Those must be set before visualizar, which fills the
 * report from the parameter map at that moment.
 */
package serpro.ppgd.irpf.impressao;

import java.math.BigDecimal;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.RetornoDarf;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Valor;

/**
 * Darf de devolução do auxílio emergencial: o valor a devolver vem do recibo (campo auxilioEmergencialValor do registro
 * ARQ_COMPLRECIBO) e a multa, os juros e o vencimento, do cálculo do servidor para o pagamento hoje.
 */
public class ImpressaoDarfAuxilioEmergencial extends ImpressaoDeclaracao {

	public ImpressaoDarfAuxilioEmergencial(String titulo, String arquivoJasper, String pathDados, String xpath, String cpf, String nome,
			int tipoOperacao, Map<String, String> valoresAuxilio, String nomeArquivo, DeclaracaoIRPF dec) {
		// A null nomeArquivo falls back to IRPFUtil.getNomeArquivo(); the name labels the report
		// and is the suggested PDF file name.
		super(titulo, arquivoJasper, pathDados, xpath, tipoOperacao, nomeArquivo != null ? nomeArquivo : IRPFUtil.getNomeArquivo());
		addParametro("cpfContribuinte", cpf);
		addParametro("nomeContribuinte", nome);
		addParametro("exercicio", AplicacaoPropertiesUtil.getExercicio());
		addParametro("numeroRecibo", dec.getIdentificadorDeclaracao().getNumReciboTransmitido().formatado());
	}

	public void vizualizarDarf(Map<String, String> valoresAuxilio) throws BarramentoException {
		Valor principal = new Valor(valoresAuxilio.get("auxilioEmergencialValor"));
		// A BarramentoException here leaves the method before any parameter is added or report
		// shown.
		RetornoDarf retorno = BarramentoIRPFService.calcularMultaJurosDarfAuxilio(AplicacaoPropertiesUtil.getExercicio(), principal);
		addParametro("valorPrincipal", principal.getBigDecimal());
		// new BigDecimal(String) reads the point-decimal text the server returns.
		addParametro("valorMulta", new BigDecimal(retorno.getValorMulta()));
		addParametro("valorJuros", new BigDecimal(retorno.getValorJuros()));
		addParametro("valorTotal", new BigDecimal(retorno.getValorTotal()));
		String vencimento = retorno.getDataVencimento();
		// Turns the ddMMyyyy text into dd/MM/yyyy by cutting after the second and fourth
		// characters.
		addParametro("dataVencimento", vencimento.substring(0, 2) + "/" + vencimento.substring(2, 4) + "/" + vencimento.substring(4));
		visualizar();
	}
}
