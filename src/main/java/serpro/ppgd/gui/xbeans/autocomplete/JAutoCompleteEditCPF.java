package serpro.ppgd.gui.xbeans.autocomplete;

import serpro.ppgd.gui.xbeans.ComboElementoTabela;

/**
 * CPF escolhido entre as pessoas dadas por setDados (coluna 0 = CPF); a comparação é feita pelos dígitos.
 */
public class JAutoCompleteEditCPF extends JAutoCompleteEditAlfa {

	private static final long serialVersionUID = 1L;

	@Override
	protected ComboElementoTabela criaCombo() {
		return new ComboElementoTabela(0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean corresponde(String valorLinha, String conteudo) {
				// Only digits are compared, so "123.456.789-09" matches "12345678909". Blank input
				// never matches a row.
				String digitos = conteudo.replaceAll("\\D", "");
				return !digitos.isEmpty() && valorLinha.replaceAll("\\D", "").equals(digitos);
			}
		};
	}
}
