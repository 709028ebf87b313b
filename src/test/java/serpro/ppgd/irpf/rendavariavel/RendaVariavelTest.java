/*
 * Checks the month and year figures of RendaVariavel. The first test fills January, March and one
 * fund month and traces each tax into the year totals. It then gives a dependents collection one
 * item, checks its totals, and checks that the missing dependent CPF is reported under
 * RendaVariavel.FICHA. The second test traces how a month's loss and unused withholding carry to
 * later months, only within the same operation type, and how editing an earlier month redoes the
 * carry.
 */
package serpro.ppgd.irpf.rendavariavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

class RendaVariavelTest {

	@Test
	void impostoDeCadaMesETotaisDoAnoDoTitularEDosDependentes() {
		RendaVariavel rv = new RendaVariavel();
		MesOperacoesRV jan = rv.getMeses()[0];
		jan.getComuns().getMercados()[0].setConteudo("10.000,00");
		jan.getComuns().getMercados()[7].setConteudo("-1.000,00");
		jan.getDayTrade().getMercados()[8].setConteudo("2.000,00");
		jan.getImpostoRetido().setConteudo("100,00");
		// January: 10.000,00 - 1.000,00 = 9.000,00 net at 15% = 1.350,00, and 2.000,00 day trade
		// at 20% = 400,00. Together that is 1.750,00, and less the 100,00 withheld leaves 1.650,00
		// to pay.
		assertEquals("9000,00", jan.getComuns().getResultadoLiquido().naoFormatado());
		assertEquals("1350,00", jan.getComuns().getImpostoDevido().naoFormatado());
		assertEquals("400,00", jan.getDayTrade().getImpostoDevido().naoFormatado());
		assertEquals("1750,00", jan.getTotalImpostoDevido().naoFormatado());
		assertEquals("1650,00", jan.getImpostoPagar().naoFormatado());

		MesOperacoesRV mar = rv.getMeses()[2];
		mar.getDayTrade().getMercados()[0].setConteudo("1.000,00");
		mar.getImpostoPago().setConteudo("200,00");
		// The 3.000,00 fund result gives 600,00, and the March day trade gives 200,00. Year gains
		// are 9.000 + 2.000 + 1.000 + 3.000 = 15.000,00, and tax is 1.350 + 400 + 200 + 600 =
		// 2.550,00.
		rv.getFundosInvest().getMeses()[5].getFundos().getResultadoLiquido().setConteudo("3.000,00");
		assertEquals("600,00", rv.getFundosInvest().getMeses()[5].getImpostoPagar().naoFormatado());
		assertEquals("15000,00", rv.getTotalGanhosLiquidos().naoFormatado());
		assertEquals("2550,00", rv.getTotalImpostoDevido().naoFormatado());
		assertEquals("100,00", rv.getTotalImpostoRetido().naoFormatado());
		assertEquals("200,00", rv.getTotalImpostoPago().naoFormatado());

		ColecaoRendaVariavelDependente dependentes = new ColecaoRendaVariavelDependente();
		RendaVariavel filho = new RendaVariavel();
		dependentes.itens().add(filho);
		filho.getMeses()[11].getComuns().getMercados()[0].setConteudo("100,00");
		assertEquals("100,00", dependentes.getTotalGanhosLiquidos().naoFormatado());
		// 100,00 of common gains at 15% = 15,00.
		assertEquals("15,00", dependentes.getTotalImpostoDevido().naoFormatado());
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dependentes);
		assertEquals("CPF do dependente inválido.", pendencias.get(0).getMensagem());
		assertEquals(RendaVariavel.FICHA, pendencias.get(0).getFicha());
		assertTrue(FabricaUtilitarios.verificarPendencias(rv).isEmpty(), "o titular não tem CPF de dependente");
	}

	@Test
	void prejuizoDeUmMesECompensadoNosSeguintesSoComOMesmoTipoDeOperacao() {
		RendaVariavel rv = new RendaVariavel();
		MesOperacoesRV[] meses = rv.getMeses();
		meses[0].getComuns().getResultadoNegativoAnterior().setConteudo("500,00");
		meses[0].getComuns().getMercados()[0].setConteudo("-3.000,00");
		meses[0].getDayTrade().getMercados()[0].setConteudo("1.000,00");
		meses[0].getImpostoRetido().setConteudo("300,00");
		// The 3.000,00 loss plus 500,00 carried in gives 3.500,00 to offset. The 200,00 day-trade
		// tax is covered by the 300,00 withheld, leaving 100,00.
		assertEquals("3500,00", meses[0].getComuns().getPrejuizoCompensar().naoFormatado());
		assertEquals("200,00", meses[0].getDayTrade().getImpostoDevido().naoFormatado());
		assertEquals("0,00", meses[0].getImpostoPagar().naoFormatado());
		assertEquals("100,00", meses[0].getImpostoRetidoCompensar().naoFormatado());

		meses[3].getComuns().getMercados()[0].setConteudo("2.000,00");
		// With February and March empty, the 3.500,00 reaches April and absorbs its 2.000,00 gain,
		// so 1.500,00 remains; the 100,00 withholding carries over too.
		assertEquals("3500,00", meses[3].getComuns().getResultadoNegativoAnterior().naoFormatado());
		assertEquals("0,00", meses[3].getComuns().getBaseCalculo().naoFormatado());
		assertEquals("1500,00", meses[3].getComuns().getPrejuizoCompensar().naoFormatado());
		assertEquals("100,00", meses[3].getImpostoRetidoAnterior().naoFormatado());
		assertTrue(meses[3].getComuns().getResultadoNegativoAnterior().isReadOnly());

		meses[4].getComuns().getMercados()[0].setConteudo("2.000,00");
		meses[4].getDayTrade().getMercados()[0].setConteudo("-800,00");
		// May: 2.000,00 - 1.500,00 = 500,00 at 15% = 75,00, paid from the carried 100,00, which
		// leaves 25,00. The 800,00 day-trade loss is not set against common gains and reaches
		// December in its own column.
		assertEquals("500,00", meses[4].getComuns().getBaseCalculo().naoFormatado());
		assertEquals("75,00", meses[4].getComuns().getImpostoDevido().naoFormatado());
		assertEquals("0,00", meses[4].getImpostoPagar().naoFormatado());
		assertEquals("25,00", meses[4].getImpostoRetidoCompensar().naoFormatado());
		assertEquals("800,00", meses[11].getDayTrade().getResultadoNegativoAnterior().naoFormatado());
		assertEquals("0,00", meses[11].getComuns().getResultadoNegativoAnterior().naoFormatado());

		// Clearing January's loss leaves only its 500,00 carried in. April's base becomes 2.000,00
		// - 500,00 = 1.500,00, and May has nothing left to offset, so its base is 2.000,00.
		meses[0].getComuns().getMercados()[0].setConteudo("0");
		assertEquals("1500,00", meses[3].getComuns().getBaseCalculo().naoFormatado());
		assertEquals("2000,00", meses[4].getComuns().getBaseCalculo().naoFormatado());
	}
}
