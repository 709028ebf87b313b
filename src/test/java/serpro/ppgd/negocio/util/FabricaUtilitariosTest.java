/*
 * Checks that FabricaUtilitarios.verificarPendencias looks through an object's fields, down into
 * the items of a collection, and runs their validators. Each invalid field becomes one Pendencia
 * carrying the field, its severity, the panel class of the enclosing ObjetoFicha collection and
 * the item's position counted from 1. It also checks the exercício and base-year constants.
 */
package serpro.ppgd.negocio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

class FabricaUtilitariosTest {

	/**
	 * The validator is added before setConteudo, so the CPF is checked against the number given to
	 * the constructor.
	 */
	static class Dependente extends ObjetoNegocio {
		CPF cpf = new CPF(this, "CPF do dependente");

		Dependente(String numero) {
			cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
			cpf.setConteudo(numero);
		}
	}

	/**
	 * getClasseFicha supplies the panel name that verificarPendencias copies into each Pendencia
	 * from this collection.
	 */
	static class Dependentes extends Colecao<Dependente> implements ObjetoFicha {
		public String getClasseFicha() {
			return "PainelDependentesLista";
		}

		public String getTituloFichaDashboard() {
			return "Dependentes";
		}
	}

	static class Declaracao extends ObjetoNegocio {
		Dependentes dependentes = new Dependentes();
	}

	@Test
	void verificarPendenciasAchaCampoInvalidoEmItemDeColecao() {
		Declaracao dec = new Declaracao();
		dec.dependentes.itens().add(new Dependente("52998224725"));
		Dependente invalido = new Dependente("12345678900");
		dec.dependentes.itens().add(invalido);

		// Only the second CPF fails its check digits, so exactly one pendência is expected.
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dec);

		assertEquals(1, pendencias.size());
		Pendencia p = pendencias.get(0);
		assertEquals(invalido.cpf, p.getCampoInformacao());
		assertEquals(RetornoValidacao.ERRO, p.getSeveridade());
		assertEquals("PainelDependentesLista", p.getClassePainel());
		// The invalid dependent is the second item, so item numbers count from 1.
		assertEquals(2, p.getNumItem());
	}

	@Test
	void exercicioEAnoBaseVemDoArquivoDeConfiguracao() {
		assertEquals("2024", ConstantesGlobais.EXERCICIO);
		assertEquals("2023", ConstantesGlobais.ANO_BASE);
		// The previous base year is one less than ANO_BASE.
		assertEquals("2022", ConstantesGlobais.ANO_BASE_ANTERIOR);
	}
}
