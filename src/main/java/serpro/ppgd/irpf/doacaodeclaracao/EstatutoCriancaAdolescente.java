package serpro.ppgd.irpf.doacaodeclaracao;

/** Doação diretamente na declaração a fundo dos direitos da criança e do adolescente (ECA). */
public class EstatutoCriancaAdolescente extends DoacaoDiretamenteDeclaracao {
	@Override
	public String getNomeAba() {
		// Tab label for this kind of donation.
		return "ECA";
	}
}
