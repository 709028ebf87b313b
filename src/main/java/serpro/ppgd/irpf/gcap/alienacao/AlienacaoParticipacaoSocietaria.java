package serpro.ppgd.irpf.gcap.alienacao;

/** Alienação de participação societária (quotas ou ações fora de bolsa) num demonstrativo de ganhos de capital. */
public class AlienacaoParticipacaoSocietaria extends AlienacaoBem {
	/** O nome da ficha na grade do Início; a janela o liga à lista das alienações. */
	@Override
	public String getClasseFicha() {
		// Given to ControladorGui.acionarPainel as a class name; a sidebar action with another
		// command opens that panel instead.
		return "serpro.ppgd.irpf.gui.gcap.PainelGCapPSocietariasLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return "Ganhos de Capital - Participações Societárias";
	}
}
