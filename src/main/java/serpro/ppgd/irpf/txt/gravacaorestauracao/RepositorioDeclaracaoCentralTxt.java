package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Os registros de um nome num arquivo no formato de GravadorTXT (.DEC, .REC, cópia de segurança), cada um com os seus
 * campos pelo nome. O controle do fim do arquivo é conferido na leitura.
 */
public class RepositorioDeclaracaoCentralTxt {

	private final List<Map<String, String>> registros = new ArrayList<>();

	public RepositorioDeclaracaoCentralTxt(String nomeRegistro, File arquivo) throws IOException, GeracaoTxtException {
		// The control is always checked here.
		for (Map.Entry<String, Map<String, String>> r : ler(Files.readAllBytes(arquivo.toPath()), true)) {
			if (r.getKey().equals(nomeRegistro)) {
				registros.add(r.getValue());
			}
		}
	}

	public List<Map<String, String>> getRegistros() {
		// The internal list itself, not a copy.
		return registros;
	}

	/** Os campos auxilioEmergencial* do registro; vazio quando o recibo não traz valores do Auxílio Emergencial. */
	public Map<String, String> recuperarValoresAuxilioEmergencial() {
		Map<String, String> valores = new LinkedHashMap<>();
		for (Map<String, String> r : registros) {
			r.forEach((campo, valor) -> {
				// If several records share a field name, the later record's value wins.
				if (campo.startsWith("auxilioEmergencial")) {
					valores.put(campo, valor);
				}
			});
		}
		return valores;
	}

	/** Os registros do texto, em ordem; sem o controle, ou com o controle diferente do calculado, o arquivo é recusado. */
	static List<Map.Entry<String, Map<String, String>>> ler(byte[] conteudo, boolean conferirControle) throws GeracaoTxtException {
		String texto = new String(conteudo, GravadorTXT.CHARSET);
		// Start of the last CONTROLE line, or 0 when there is none. A CONTROLE on the very first
		// line has no preceding "\n", so it is not found.
		int fim = texto.lastIndexOf("\n" + GravadorTXT.CONTROLE + "|") + 1;
		// Rebuilds the control from everything before it and compares against the whole text.
		// Bytes after the control line, or a missing final "\n", also fail.
		if (conferirControle && (fim == 0 || !GravadorTXT.comControle(texto.substring(0, fim)).equals(texto))) {
			throw new GeracaoTxtException(MensagemUtil.getMensagem("txt_controle_invalido"));
		}
		List<Map.Entry<String, Map<String, String>>> registros = new ArrayList<>();
		// With a control line, that line is excluded; without one, the whole text is read. A "\r"
		// before "\n" is dropped.
		for (String linha : texto.substring(0, fim == 0 ? texto.length() : fim).split("\r?\n")) {
			// Limit -1 keeps empty values at the end of the line.
			String[] partes = linha.split("\\|", -1);
			Map<String, String> campos = new LinkedHashMap<>();
			for (int i = 1; i < partes.length; i++) {
				int igual = partes[i].indexOf('=');
				// A part without "=" becomes a field with an empty name: "abc" gives the key ""
				// and the value "abc".
				campos.put(partes[i].substring(0, Math.max(igual, 0)), GravadorTXT.desescapar(partes[i].substring(igual + 1)));
			}
			// Blank lines are skipped.
			if (!linha.isEmpty()) {
				registros.add(new SimpleEntry<>(partes[0], campos));
			}
		}
		return registros;
	}
}
