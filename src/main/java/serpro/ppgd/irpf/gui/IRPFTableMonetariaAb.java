/*
 * Adds a check on monetary cells to the base post-edit validation. When the integer part of a
 * non-empty Valor has one digit repeated five or more times in a row, the user is asked to confirm
 * the value.
 */
package serpro.ppgd.irpf.gui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Valor;

public abstract class IRPFTableMonetariaAb extends IRPFTableAb {

	private static final long serialVersionUID = 1L;

	protected void executaValidacaoAposEdicao(final int col, final int row) {
		super.executaValidacaoAposEdicao(col, row);
		
		Valor valorCelula = (Valor)((IRPFTableModelAb)getModel()).getInformacaoAt(row, col);		
		if(!valorCelula.isVazio()){
			try {
				String parteInteira = valorCelula.getParteInteira();
				
				// For example, "1000000" matches through its six zeros, while "11110" does not.
				Pattern p = Pattern.compile(".*(\\d)\\1{4,}.*");
				Matcher m = p.matcher(parteInteira);				
				
				boolean possuiCaracteresRepetidos = m.find();
				if(possuiCaracteresRepetidos) {
					boolean continuar = GuiUtil.mostrarConfirma("msg_confirmacao_digitos_inteiros_repetidos");
					if(!continuar) {
						valorCelula.setConteudo(valorCelula.getConteudoAntigo());
						// Declining restores the previous content, and the reselection and
						// re-editing are queued to run after the current edit event finishes.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								selecionaCelula(col, row);
								editarCelula(row, col);
							}
						});
					}
				}
				
			} catch (Exception ex){
				ControladorGui.tratarException(ex);
			}
		}
	}

	
}
