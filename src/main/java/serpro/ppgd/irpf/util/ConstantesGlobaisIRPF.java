package serpro.ppgd.irpf.util;

import java.time.LocalDate;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ConstantesGlobaisIRPF {

	/** Versão de testes (aplicacao.properties, versao_testes). */
	public static final boolean VERSAO_TESTES = Boolean.parseBoolean(FabricaUtilitarios.getProperties().getProperty("versao_testes", "false").trim());

	/** Se hoje ainda está no prazo de entrega da declaração. */
	public static final boolean EM_FASE_ENTREGA = !LocalDate.now().isAfter(TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getLocalDate());

	public static final Border bordaVazia = BorderFactory.createEmptyBorder();

	/** Nome dos arquivos de declaração gravados para entrega: começa pelo CPF e tem a extensão DEC. */
	public static final String PADRAO_NOME_ARQ_DECLARACAO = "(?i)\\d{8}.*\\.DEC";
}
