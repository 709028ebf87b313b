/*
 * Table model over a ColecaoRendPFDependente: a base column from TableListaModel followed by four
 * named columns, each cell mapped to an Informacao of the row's item. The name is not stored on
 * the item; it is looked up among the open declaration's dependants by unformatted CPF.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/** Os dependentes com rendimentos de PF/exterior: CPF, nome (da ficha Dependentes) e os totais do ano. */
public class TableModelRendPFDependentes extends TableListaModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "CPF do Dependente", "Nome", "Rendimentos de PF", "Rendimentos do Exterior" };

	public TableModelRendPFDependentes(ColecaoRendPFDependente colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		// One more than COLUNAS because index 0 belongs to the superclass; column c shows
		// COLUNAS[c - 1], so column 2 is Nome.
		return COLUNAS.length + 1;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? super.getColumnName(column) : COLUNAS[column - 1];
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		ItemRendPFDependente item = (ItemRendPFDependente) getObjetoNegocio(row);
		switch (col) {
		case 1:
			return item.getCpf();
		case 2:
			// Needs an open declaration; a CPF with no matching dependant yields an empty Alfa
			// instead of null.
			Dependente dep = ControladorGui.getDemonstrativoAberto().getDependentes().getDependenteByCpf(item.getCpf().naoFormatado());
			return dep != null ? dep.getNome() : new Alfa();
		case 3:
			return item.getTotalPessoaFisica();
		case 4:
			return item.getTotalExterior();
		default:
			return super.getInformacaoAt(row, col);
		}
	}
}
