/*
 * Shows the calculator value in one large right-aligned label and keeps the last string passed to
 * atualiza in valorInterno. atualiza shows that string either as is or as getValorFormatado
 * rewrites it, with trailing decimal zeros removed using a nine-decimal ValorBigDecimal.
 * getValorInternoTruncado cuts or pads the decimals of the same string through Valor.
 */
package serpro.ppgd.irpf.gui.util.calc;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.ValorBigDecimal;
import serpro.ppgd.negocio.Valor;

/**
 * Formulário de apresentação do valor digitado na calculadora
 * 
 */
public class DisplayForm extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Last raw text given to atualiza; the label keeps the text set in initComponents until
	 * atualiza first runs.
	 */
	private String valorInterno = "0";

	private JLabel displayValor;

	public DisplayForm() {
		initComponents();
	}

	private void initComponents() {
		displayValor = new JLabel();

		displayValor.setBackground(Color.white);
		displayValor.setFont(displayValor.getFont().deriveFont(
				displayValor.getFont().getSize() + 6f));
		displayValor.setForeground(new Color(0, 74, 106));
		displayValor.setHorizontalAlignment(JLabel.RIGHT);
		displayValor.setText("15000,45");
		displayValor.setBorder(BorderFactory.createEtchedBorder());
		displayValor.setOpaque(true);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(displayValor,
				GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(displayValor,
				GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE));
	}

	public void atualiza(String pValor) {

		atualizarValorInterno(pValor);
		getDisplayValor().setText(getValorInterno());

	}

	public void atualiza(String pValor, boolean pReformata) {

		atualizarValorInterno(pValor);
		getDisplayValor().setText(getValorFormatado());

	}

	private void atualizarValorInterno(String pValor) {
		valorInterno = pValor;

		// A lone comma, typed as the first key of a decimal number, is stored as "0," so the
		// display never starts with the separator.
		if (valorInterno.equals(",")) {
			valorInterno = "0,";
		}

	}

	/**
	 * Retorna uma valor na quantidade de casas decimais desejada
	 */
	private Valor getConvertidoCasasDecimais(String valor, int casas) {

		Valor valorAtual = new Valor(null, "Valor", 11, 6);
		valorAtual.setConteudo(valor);
		String novoValor = "";
		novoValor = valorAtual.formatado();

		// A positive diff cuts the extra digits off without rounding: with six decimals,
		// "12,345678" and casas 2 give diff 4 and "12,34". A negative diff pads with zeros, adding
		// the comma first when there are no decimals.
		int diff = valorAtual.getCasasDecimais() - casas;

		// verificar numero de casas decimais atuais
		if (diff > 0) {
			// ValorAtual tem mais casas decimais
			novoValor = novoValor.substring(0, novoValor.length() - diff);
		} else if (diff < 0) {
			// ValorAtual tem menos casas decimais
			if (valorAtual.getCasasDecimais() == 0) {
				// Não existe a virgula
				novoValor = novoValor + ",";
			}
			diff = -diff;
			for (int i = 0; i < diff; i++) {
				novoValor = novoValor + "0";
			}
		}

		Valor valorConvertido = new Valor(novoValor);

		return valorConvertido;
	}

	public JLabel getDisplayValor() {
		return displayValor;
	}

	public void setDisplayValor(JLabel displayValor) {
		this.displayValor = displayValor;
	}

	public String getValorInterno() {
		return valorInterno;
	}

	public String getValorInternoTruncado(int casas) {
		String truncado = getConvertidoCasasDecimais(getValorInterno(), casas)
				.formatado();
		return truncado;
	}

	/**
	 * Retorna o valor a ser formatado de acordo com as regras de negócio
	 */
	public String getValorFormatado() {

		ValorBigDecimal valorAtual = new ValorBigDecimal();
		valorAtual.setCasasDecimais(9);
		valorAtual.setConteudo(valorInterno);
		String parteDecimalStr = valorAtual.getParteDecimal();
		int parteDecimalInt = 0;
		// An empty decimal part counts as zero; with nine decimal digits the parsed number is at
		// most 999999999, which fits in an int.
		if (!parteDecimalStr.equals("")) {
			parteDecimalInt = Integer.valueOf(parteDecimalStr);
		}

		if (parteDecimalInt > 0) {
			// remove os zeros à direita do último dígito não zero
			String lValor = valorAtual.getConteudoFormatado();
			// Cuts after the last character that is not '0', so "1,250000000" becomes "1,25"; the
			// cut is skipped when that character is already the last one.
			int indice = verificarPrimeiroNaoZero(lValor);
			if (indice != lValor.length() - 1) {
				lValor = lValor.substring(0, indice + 1);
			}
			return lValor;

		} else {
			// parte decimal vazia ou zero
			valorAtual.converteQtdCasasDecimais(0);

			return valorAtual.getConteudoFormatado();
		}

	}

	private int verificarPrimeiroNaoZero(String pNumero) {
		// Scans from the end and returns -1 only if every character is '0', which
		// getValorFormatado never meets because it calls this only when a decimal digit is
		// non-zero.
		for (int x = pNumero.length() - 1; x >= 0; x--) {
			if (pNumero.charAt(x) != '0') {
				return x;
			}
		}
		return -1;
	}

}
