package serpro.ppgd.gui.xbeans.editors;

import javax.swing.JFormattedTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import serpro.ppgd.negocio.Informacao;

/**
 * Campo de texto dos editores: conhece a Informacao ligada a ele e só aceita os caracteres e o tamanho
 * definidos pelo editor. Não usa formatador: a formatação vem da Informacao.
 */
public class PPGDFormattedTextField extends JFormattedTextField {

	private static final long serialVersionUID = 1L;

	private transient Informacao informacao;
	private String caracteresPermitidos;
	private int tamanhoMaximo;
	private int maximoDigitos;

	public PPGDFormattedTextField() {
		// PERSIST keeps the typed text when focus leaves, since there is no formatter to commit or
		// revert it.
		setFocusLostBehavior(PERSIST);
		((AbstractDocument) getDocument()).setDocumentFilter(new Filtro());
	}

	public Informacao getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}

	/** Expressão regular de um caractere aceito (ex.: "[0-9]"); null aceita todos. */
	public void setCaracteresPermitidos(String caracteresPermitidos) {
		this.caracteresPermitidos = caracteresPermitidos;
	}

	/** Quantidade máxima de caracteres; 0 não limita. */
	public void setTamanhoMaximo(int tamanhoMaximo) {
		this.tamanhoMaximo = tamanhoMaximo;
	}

	/** Quantidade máxima de dígitos; 0 não limita. */
	public void setMaximoDigitos(int maximoDigitos) {
		this.maximoDigitos = maximoDigitos;
	}

	private class Filtro extends DocumentFilter {

		@Override
		public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
			replace(fb, offset, 0, texto, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int tamanho, String texto, AttributeSet attrs) throws BadLocationException {
			// Deletions pass unchecked, so the user can always erase.
			if (texto == null || texto.isEmpty()) {
				fb.replace(offset, tamanho, texto, attrs);
				return;
			}
			StringBuilder aceito = new StringBuilder();
			for (char c : texto.toCharArray()) {
				// Each character is matched alone against the expression.
				if (caracteresPermitidos == null || String.valueOf(c).matches(caracteresPermitidos)) {
					aceito.append(c);
				}
			}
			String atual = fb.getDocument().getText(0, fb.getDocument().getLength());
			// The limits apply to the whole resulting text. In a CPF field holding 11 digits, a
			// 12th digit is rejected.
			String resultado = atual.substring(0, offset) + aceito + atual.substring(offset + tamanho);
			// A rejected insert or paste changes nothing. It is not truncated, and a selection
			// being replaced is kept.
			if (aceito.length() == 0 || (tamanhoMaximo > 0 && resultado.length() > tamanhoMaximo)
					|| (maximoDigitos > 0 && resultado.replaceAll("\\D", "").length() > maximoDigitos)) {
				getToolkit().beep();
				return;
			}
			fb.replace(offset, tamanho, aceito.toString(), attrs);
		}
	}
}
