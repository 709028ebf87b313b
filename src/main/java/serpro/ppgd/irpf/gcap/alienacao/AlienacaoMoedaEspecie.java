package serpro.ppgd.irpf.gcap.alienacao;

/** Alienação de moeda estrangeira mantida em espécie num demonstrativo de ganhos de capital. */
public class AlienacaoMoedaEspecie extends AlienacaoBem {
	/** O nome da ficha na grade do Início; a janela o liga à lista das alienações. */
	@Override
	public String getClasseFicha() {
		// Given to ControladorGui.acionarPainel as a class name; a sidebar action with another
		// command opens that panel.
		return "serpro.ppgd.irpf.gui.gcap.PainelGCMEEspecieLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return "Ganhos de Capital - Moeda Estrangeira em Espécie";
	}
}
