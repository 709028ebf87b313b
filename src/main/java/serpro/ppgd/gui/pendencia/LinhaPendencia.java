/*
 * Holds either a title or a Pendencia for display; the text column reads campo and the severity
 * column reads getSeveridadeAsString.
 */
package serpro.ppgd.gui.pendencia;

import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Linha da tabela de pendências: o título de uma ficha (sem pendência, severidade 0) ou uma pendência.
 */
public class LinhaPendencia {

	private final Pendencia pendencia;
	private final String campo;
	private final int severidade;

	public LinhaPendencia(String tituloFicha) {
		this.pendencia = null;
		this.campo = tituloFicha;
		this.severidade = 0;
	}

	public LinhaPendencia(Pendencia pendencia) {
		this.pendencia = pendencia;
		this.severidade = pendencia.getSeveridade();
		// A pendency's own message wins; without one, the field name of its Informacao is shown,
		// or empty text when it has none.
		if (pendencia.getMensagem() != null) {
			this.campo = pendencia.getMensagem();
		} else {
			this.campo = pendencia.getCampoInformacao() != null ? pendencia.getCampoInformacao().getNomeCampo() : "";
		}
	}

	public Pendencia getPendencia() {
		return pendencia;
	}

	public String getCampo() {
		return campo;
	}

	public int getSeveridade() {
		return severidade;
	}

	public String getSeveridadeAsString() {
		// Any severity at or above RetornoValidacao.ERRO reads Erro, exactly AVISO reads Aviso,
		// and every other value shows blank.
		if (severidade >= RetornoValidacao.ERRO) {
			return "Erro";
		} else if (severidade == RetornoValidacao.AVISO) {
			return "Aviso";
		}
		return "";
	}

	@Override
	public String toString() {
		return campo;
	}
}
