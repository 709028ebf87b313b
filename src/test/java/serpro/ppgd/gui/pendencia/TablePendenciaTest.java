/*
 * Checks that TablePendencia lays out pendencies under one heading row per ficha. It also checks
 * that selecting a pendency first reopens the declaration the pendencies came from and then
 * selects the panel's tree node. The navigation hooks are overridden to record their arguments in
 * order.
 */
package serpro.ppgd.gui.pendencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

class TablePendenciaTest {

	static Pendencia pendencia(String ficha, String mensagem) {
		Alfa campo = new Alfa(null, "Nome");
		campo.setFicha(ficha);
		// Every pendency names PainelBens as its panel, so navigation records that string.
		return new Pendencia(3, campo, mensagem, "PainelBens", null, 1);
	}

	@Test
	void agrupaPorFichaENavegaReabrindoADeclaracaoDasPendencias() {
		ObjetoNegocio declaracaoPendencias = new ObjetoNegocio();
		// A one-element array lets the anonymous subclass see later reassignments of the open
		// declaration.
		ObjetoNegocio[] aberta = { declaracaoPendencias };
		List<Object> chamadas = new ArrayList<>();
		TablePendencia tabela = new TablePendencia(new TableModelPendencia(new String[] { "Tipo", "Campo" }, 5, new int[] { 15, 430 }, new ArrayList<>())) {
			@Override
			protected ObjetoNegocio obterDeclaracaoAberta() {
				return aberta[0];
			}

			@Override
			protected void abrirDeclaracao(ObjetoNegocio declaracao) {
				chamadas.add(declaracao);
			}

			@Override
			protected void selecionarNodoArvore(String classePainel, Pendencia p) {
				chamadas.add(classePainel);
			}
		};
		Pendencia bem = pendencia("Bens e Direitos", "Discriminação inválida.");
		tabela.setPendencias(List.of(bem, pendencia("Dependentes", "CPF inválido."), pendencia("Bens e Direitos", "Valor inválido.")));
		TableModelPendencia modelo = (TableModelPendencia) tabela.getModel();

		// Five rows: a heading and two items for Bens e Direitos, then a heading and one item for
		// Dependentes. Heading rows carry the ficha name, severity 0 and no Pendencia.
		assertEquals(5, modelo.getRowCount());
		assertEquals("Bens e Direitos", modelo.getLinhaPendenciaAt(0).getCampo());
		assertEquals(0, modelo.getLinhaPendenciaAt(0).getSeveridade());
		assertNull(modelo.getPendenciaAt(0));
		assertSame(bem, modelo.getPendenciaAt(1));
		assertEquals("Valor inválido.", modelo.getValueAt(2, 1));
		assertEquals("Dependentes", modelo.getValueAt(3, 1));

		// Another declaration is open now. Selecting must still call abrirDeclaracao with the one
		// that was open before this switch, and only then select the node.
		aberta[0] = new ObjetoNegocio();
		tabela.selecionaPendencia(modelo.getPendenciaAt(1));
		assertEquals(List.of(declaracaoPendencias, "PainelBens"), chamadas);
	}
}
