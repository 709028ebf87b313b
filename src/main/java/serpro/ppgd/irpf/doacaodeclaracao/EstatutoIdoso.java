package serpro.ppgd.irpf.doacaodeclaracao;

/** Doação diretamente na declaração a fundo dos direitos da pessoa idosa. */
public class EstatutoIdoso extends DoacaoDiretamenteDeclaracao {
	@Override
	public String getNomeAba() {
		// Tab label for this kind of donation.
		return "Pessoa Idosa";
	}
}
