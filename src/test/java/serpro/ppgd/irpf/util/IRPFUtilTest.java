/*
 * Checks that converterDeclaracao switches the declaração between completa and simplificada on
 * each call, starting from completa, and that each switch notifies the observers of tipoDeclaracao
 * with the new type.
 */
package serpro.ppgd.irpf.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Observador;

class IRPFUtilTest {

	@Test
	void converterTrocaCompletaESimplificadaEAvisaOsObservadores() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		List<Object> avisos = new ArrayList<>();
		id.getTipoDeclaracao().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				avisos.add(valorNovo);
			}
		});

		IRPFUtil.converterDeclaracao(dec);
		assertFalse(id.isCompleta());
		IRPFUtil.converterDeclaracao(dec);
		assertTrue(id.isCompleta());
		// The observer gets exactly two notifications, with the new values in call order.
		assertEquals(List.of(IdentificadorDeclaracao.TIPO_SIMPLIFICADA, IdentificadorDeclaracao.TIPO_COMPLETA), avisos);
	}
}
