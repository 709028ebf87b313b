package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Rendimento recebido acumuladamente; a pensão alimentícia vem do total do seu quadro auxiliar. */
public class RendAcm extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Rendimentos Recebidos Acumuladamente";

	private Valor pensaoAlimenticia = new Valor(this, "Pensão alimentícia");
	private ColecaoItemQuadroPensaoAlimenticia pensaoAlimenticiaQuadroAuxiliar;

	public RendAcm(DeclaracaoIRPF dec) {
		pensaoAlimenticiaQuadroAuxiliar = new ColecaoItemQuadroPensaoAlimenticia(dec, this);
		pensaoAlimenticiaQuadroAuxiliar.getTotais().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (!pensaoAlimenticiaQuadroAuxiliar.getTotais().isVazio()) {
					pensaoAlimenticia.setConteudo(pensaoAlimenticiaQuadroAuxiliar.getTotais());
				}
			}
		});
		setFicha(FICHA);
	}

	public Valor getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public ColecaoItemQuadroPensaoAlimenticia getPensaoAlimenticiaQuadroAuxiliar() {
		return pensaoAlimenticiaQuadroAuxiliar;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendacm.PainelDadosRendAcm";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelo Titular";
	}
}
