package serpro.ppgd.irpf.gui.rendpf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.IRPFTableMonetariaAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.table.editors.InformacaoCellEditor;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Informacao;

/**
 * A escrituração mensal: uma linha por mês e a do total do ano, uma coluna por valor do mês. O livro caixa vem dos
 * lançamentos e não é editado aqui.
 */
public class PainelAbaOutrasInformacoesEscrituracao extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final IRPFTableMonetariaAb tabela = new IRPFTableMonetariaAb() {
		private static final long serialVersionUID = 1L;
	};

	public PainelAbaOutrasInformacoesEscrituracao(PainelDemonstrativoIf pai, RendPF rendPF) {
		super(pai);
		tabela.setModel(new IRPFTableModelAb(rendPF) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return 13;
			}

			@Override
			public int getColumnCount() {
				return rendPF.getTotais().length + 1;
			}

			@Override
			public String getColumnName(int column) {
				return "<html><center>" + (column == 0 ? "<br>Mês" : emDuasLinhas(rendPF.getMeses()[0].getValores()[column - 1].getNomeCampo())) + "</center></html>";
			}

			@Override
			public Informacao getInformacaoAt(int row, int col) {
				return col == 0 ? null : row < 12 ? rendPF.getMeses()[row].getValores()[col - 1] : rendPF.getTotais()[col - 1];
			}

			@Override
			public Object getValueAt(int row, int col) {
				return col == 0 ? getCelulaMes(row) : getInformacaoAt(row, col);
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return col > 0 && !getInformacaoAt(row, col).isReadOnly() && !ControladorGui.isReadOnly();
			}
		});
		tabela.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				if (value instanceof Component) {
					return (Component) value;
				}
				super.getTableCellRendererComponent(table, ((Informacao) value).formatado(), isSelected, hasFocus, row, column);
				setHorizontalAlignment(RIGHT);
				setFont(getFont().deriveFont(row == 12 ? Font.BOLD : Font.PLAIN));
				return this;
			}
		});
		tabela.setDefaultEditor(Object.class, new InformacaoCellEditor());
		tabela.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		tabela.getColumnModel().getColumn(0).setMaxWidth(50);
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
