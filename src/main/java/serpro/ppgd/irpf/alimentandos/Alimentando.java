package serpro.ppgd.irpf.alimentandos;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Alimentando (ficha Alimentandos). Residente: "1" no Brasil, "2" no exterior. */
public class Alimentando extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Alimentandos";
	public static final String RESIDENTE_BRASIL = "1";
	public static final String RESIDENTE_EXTERIOR = "2";

	private CPF cpf = new CPF(this, "CPF");
	private Alfa nome = new Alfa(this, "Nome", 60);
	private Codigo residente = new Codigo(this, "Residente", CadastroTabelasIRPF.recuperarTabela("residencia"));

	public Alimentando() {
		setFicha(FICHA);
	}

	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNome() {
		return nome;
	}

	public Codigo getResidente() {
		return residente;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
