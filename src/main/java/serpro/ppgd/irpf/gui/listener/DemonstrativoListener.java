package serpro.ppgd.irpf.gui.listener;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Listener para eventos relacionados a operações de negócio feitas com
 * Demonstrativos
 *
 */
public interface DemonstrativoListener {

	/**
	 * Evento disparado quando um demonstrativo é aberto para edição
	 */
	void demonstrativoAberto();

	/**
	 * Evento disparado quando um demonstrativo vai ser fechado.
	 */
	boolean demonstrativoVaiFechar();

	/**
	 * Evento disparado quando um demonstrativo é fechado.
	 */
	void demonstrativoFechado();

	/**
	 * Evento disparado quando um demonstrativo é salvo.
	 */
	void demonstrativoSalvo();

	/**
	 * Evento disparado quando o número de demonstrativos é alterado.
	 */
	void mudouNumeroDemonstrativos();

	/**
	 * Evento disparado quando o usuário altera Opção da Tributação AB
	 */
	void alterouOpcaoTributacao(DeclaracaoIRPF dec);

	/**
	 * Evento disparado quando um demonstrativo vai gravar os dados
	 */
	void demonstrativoVaiGravar();

	/**
	 * Evento disparado quando um demonstrativo gravou
	 */
	void demonstrativoGravado();    

}
