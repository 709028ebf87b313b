/*
 * Shows a RendPF record's values as a grid of 13 rows: twelve rows from the months' value arrays,
 * then the record's totals. Headers are built from the first month's field names, each wrapped
 * onto two lines in HTML, so every month's getValores() and getTotais() must follow the same
 * length and order as January's.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TabelaValores;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Informacao;

/**
 * A escrituração mensal: uma linha por mês e a do total do ano, uma coluna por valor do mês. O livro caixa vem dos
 * lançamentos e não é editado aqui.
 */
public class PainelAbaOutrasInformacoesEscrituracao extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final TabelaValores tabela;

	public PainelAbaOutrasInformacoesEscrituracao(PainelDemonstrativoIf pai, RendPF rendPF) {
		super(pai);
		// Headers come from January's values only; column 0 is reserved for the month label.
		Informacao[] valores = rendPF.getMeses()[0].getValores();
		String[] colunas = new String[valores.length + 1];
		colunas[0] = "<html><center><br>Mês</center></html>";
		for (int i = 0; i < valores.length; i++) {
			colunas[i + 1] = "<html><center>" + emDuasLinhas(valores[i].getNomeCampo()) + "</center></html>";
		}
		tabela = new TabelaValores(true, colunas);
		// Rows 0 to 11 are months 1 to 12 and row 12 holds the year totals.
		Informacao[][] linhas = new Informacao[13][];
		for (int i = 0; i < 12; i++) {
			linhas[i] = rendPF.getMeses()[i].getValores();
		}
		linhas[12] = rendPF.getTotais();
		tabela.setLinhas(linhas);
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.getViewport().setBackground(Color.WHITE);
		add(rolagem, BorderLayout.CENTER);
	}

	/** Quebra o nome no espaço mais perto do meio. */
	private static String emDuasLinhas(String nome) {
		int meio = nome.length() / 2;
		int quebra = -1;
		// Keeps the space closest to the middle; the strict comparison makes ties keep the earlier
		// space. Example: "Livro caixa mensal" has length 18 and meio 9, spaces at 5 and 11 with
		// distances 4 and 2, so it splits at 11 into "Livro caixa<br>mensal". A name without
		// spaces is returned unchanged.
		for (int i = 0; i < nome.length(); i++) {
			if (nome.charAt(i) == ' ' && (quebra < 0 || Math.abs(i - meio) < Math.abs(quebra - meio))) {
				quebra = i;
			}
		}
		return quebra < 0 ? nome : nome.substring(0, quebra) + "<br>" + nome.substring(quebra + 1);
	}

	@Override
	public IRPFTableAb getTabela() {
		return tabela;
	}

	@Override
	public JComponent getDefaultFocus() {
		return tabela;
	}

	@Override
	public String getNomeAba() {
		return "Outras Informações";
	}
}
