package serpro.ppgd.irpf.gui.gcap;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Tabela dos demonstrativos de ganhos de capital de uma espécie de bem. */
public class TableModelGCAP extends TableListaModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Identificação", "Data de alienação", "Valor de alienação (R$)", "Ganho de capital (R$)",
			"Imposto devido (R$)" };

	public TableModelGCAP(Colecao<? extends AlienacaoBem> alienacoes) {
		super(alienacoes);
	}

	@Override
	public int getColumnCount() {
		return COLUNAS.length + 1;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? super.getColumnName(column) : COLUNAS[column - 1];
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		AlienacaoBem alienacao = (AlienacaoBem) getObjetoNegocio(row);
		switch (col) {
		case 1:
			return alienacao.getIdentificacao();
		case 2:
			return alienacao.getDataAlienacao();
		case 3:
			return alienacao.getValorAlienacaoReais();
		case 4:
			return alienacao.getGanhoCapital();
		case 5:
			return alienacao.getImpostoDevido();
		default:
			return super.getInformacaoAt(row, col);
		}
	}

	@Override
	protected String getDesAlinhamento(int rowIndex, int columnIndex) {
		return columnIndex >= 3 ? ALINHA_DIREITA : ALINHA_ESQUERDA;
	}
}
