/*
 * Tests the two-way binding between editors and business fields. Model changes appear formatted in
 * the text field, and typed text reaches the model after filtering. Validation messages show as a
 * tooltip until the value is corrected. A dotted path resolves from the platform's root object.
 * All Swing work runs on the event thread.
 */
package serpro.ppgd.gui.xbeans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

class JEditCampoTest {

	static void naThreadEventos(Runnable r) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// Unwrapping the cause makes a failed assertion inside the Runnable surface as the
			// AssertionError itself.
			throw e.getCause();
		}
	}

	@Test
	void valorMostraMudancaDoModeloEDigitacaoChegaAoModelo() throws Throwable {
		naThreadEventos(() -> {
			Valor valor = new Valor(null, "Valor");
			JEditValor editor = new JEditValor();
			editor.setInformacao(valor);
			JTextField campo = (JTextField) editor.getComponenteFoco();

			valor.setConteudo("1234,5");
			assertEquals("1.234,50", campo.getText());

			campo.setText("");
			// replaceSelection goes through the editor's input handling; the letter is expected to
			// be dropped and the decimals padded to two places.
			campo.replaceSelection("99a,9");
			assertEquals("99,90", valor.naoFormatado());
			// postActionEvent fires the field's action as Enter would, committing the edit and
			// showing the formatted text.
			campo.postActionEvent();
			assertEquals("99,90", campo.getText());
		});
	}

	@Test
	void cpfInvalidoFicaMarcadoAteSerCorrigido() throws Throwable {
		naThreadEventos(() -> {
			CPF cpf = new CPF(null, "CPF");
			cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
			JEditCPF editor = new JEditCPF();
			editor.setInformacao(cpf);
			JTextField campo = (JTextField) editor.getComponenteFoco();

			// Eleven digits with a wrong second check digit are still formatted, but the
			// validator's message appears as the tooltip.
			campo.replaceSelection("12345678900");
			campo.postActionEvent();
			assertEquals("123.456.789-00", campo.getText());
			assertEquals("CPF inválido.", campo.getToolTipText());

			// 12345678909 passes both check digits, so the tooltip must be cleared.
			campo.setText("12345678909");
			campo.postActionEvent();
			assertNull(campo.getToolTipText());
		});
	}

	/**
	 * The path segments resumo and impostoRestituir used below correspond to getResumo and
	 * getImpostoRestituir.
	 */
	public static class Resumo extends ObjetoNegocio {
		private final Valor impostoRestituir = new Valor(this, "Imposto a restituir");

		public Valor getImpostoRestituir() {
			return impostoRestituir;
		}
	}

	public static class Declaracao extends ObjetoNegocio {
		private final Resumo resumo = new Resumo();

		public Resumo getResumo() {
			return resumo;
		}
	}

	@Test
	void informacaoAssociadaSegueOCaminhoAPartirDaDeclaracaoAberta() throws Throwable {
		Declaracao declaracao = new Declaracao();
		// The root is set before the editor exists, because the associated path is resolved from
		// this object.
		PlataformaPPGD.getPlataforma().setObjetoNegocioRaiz(declaracao);
		naThreadEventos(() -> {
			JEditValor editor = new JEditValor();
			editor.setInformacaoAssociada("resumo.impostoRestituir");
			assertSame(declaracao.getResumo().getImpostoRestituir(), editor.getInformacao());
		});
	}
}
