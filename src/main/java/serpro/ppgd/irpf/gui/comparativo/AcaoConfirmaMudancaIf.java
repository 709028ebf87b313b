/*
 * Contract of two no-argument void operations that implementing classes must supply.
 */
package serpro.ppgd.irpf.gui.comparativo;

public interface AcaoConfirmaMudancaIf {
	public void zeraPrejuizoAcompensar();
	public void converteDeclaracao();
}
