/*
 * Builds the calculator keypad: each entry of TECLAS, and then Transportar, becomes a
 * BotaoCalculadora recorded in botoes, so a single addActionListener call reaches every key. Keys
 * fill a four-column grid row by row, the memory label takes the last grid cell, and Transportar
 * spans the bottom.
 */
package serpro.ppgd.irpf.gui.util.calc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.ConstantesGlobaisGUI;

/**
 * Teclado da calculadora: um BotaoCalculadora por tecla, cujo texto é o comando enviado aos ouvintes, o indicador "M"
 * de memória em uso e, embaixo, a tecla Transportar.
 */
public class TecladoForm extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Order matters: 23 keys in four columns leave the sixth row holding "0", "," and "=", and its
	 * free fourth cell is taken by the "M" label added after the loop.
	 */
	private static final String[] TECLAS = { "MC", "MR", "M+", "M-", "AC", "CE", "+/-", "/", "7", "8", "9", "X", "4", "5", "6", "-",
			"1", "2", "3", "+", "0", ",", "=" };

	private final List<BotaoCalculadora> botoes = new ArrayList<>();
	private final JLabel displayMemoria = new JLabel("M", SwingConstants.CENTER);

	public TecladoForm() {
		super(new BorderLayout(0, 3));
		setOpaque(false);
		JPanel teclas = new JPanel(new GridLayout(0, 4, 3, 3));
		teclas.setOpaque(false);
		for (String tecla : TECLAS) {
			teclas.add(botao(tecla));
		}
		displayMemoria.setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
		displayMemoria.setForeground(new Color(6, 0, 117));
		teclas.add(displayMemoria);
		add(teclas, BorderLayout.CENTER);
		add(botao("Transportar"), BorderLayout.SOUTH);
	}

	private BotaoCalculadora botao(String tecla) {
		BotaoCalculadora botao = new BotaoCalculadora();
		botao.setText(tecla);
		botao.configurarVisualBotao();
		botoes.add(botao);
		return botao;
	}

	/**
	 * Every key exists once construction ends, so each call attaches the listener to all of them,
	 * Transportar included.
	 */
	public void addActionListener(ActionListener l) {
		for (BotaoCalculadora botao : botoes) {
			botao.addActionListener(l);
		}
	}

	public JComponent getDisplayMemoria() {
		return displayMemoria;
	}
}
