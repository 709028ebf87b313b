/*
 * Builds and shows the PDF Darf for the late-filing fine of a transmitted declaration. confirmar
 * reads the reception date from the declaration's .REC in the transmitted folder and compares it
 * with the deadline from TabelaDatasIRPF. From these it computes the months late and the fine,
 * then asks BarramentoIRPFService for the PDF, using the espólio variant when the identifier says
 * so. cancelou turns false only when a fine is due.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.swing.filechooser.FileSystemView;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.txt.gravacaorestauracao.RepositorioDeclaracaoCentralTxt;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Darf da multa por atraso na entrega de uma declaração transmitida depois do prazo: 1% do imposto devido por
 * mês-calendário ou fração de atraso, até 20%, e no mínimo R$ 165,74, com vencimento 30 dias depois da entrega.
 */
public class PainelImprimirDARFMaed extends PainelEscolhaDeclaracoesAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Floor for the fine: any smaller computed amount is raised to this.
	 */
	private static final BigDecimal MULTA_MINIMA = new BigDecimal("165.74");

	/**
	 * Stays true when the dialog is cancelled, the declaration cannot be read, no fine is due or
	 * reading the .REC fails.
	 */
	private boolean cancelou = true;

	public PainelImprimirDARFMaed() {
		this(false);
	}

	public PainelImprimirDARFMaed(boolean salvarImagem) {
		super(true, false, "Selecione a declaração cujo Darf de multa por atraso deseja " + (salvarImagem ? "salvar:" : "imprimir:"), null, "OK");
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		GuiUtil.fecharDialog(this);
		IdentificadorDeclaracao id = ids.get(0);
		DeclaracaoIRPF dec = carregar(id);
		try {
			File rec = UtilitariosArquivo.getRECCorrespondente(IRPFTxtUtil.montaPathTXTDeclaracao(UtilitariosArquivo.getPathTransmitidas(), id, true));
			// Only the first record is used; the first ten characters of its reception field hold
			// a dd/MM/yyyy date.
			String recepcao = new RepositorioDeclaracaoCentralTxt("ARQ_COMPLRECIBO", rec).getRegistros().get(0).get("dataHoraRecepcao");
			LocalDate entrega = LocalDate.parse(recepcao.substring(0, 10), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
			LocalDate prazo = TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getLocalDate();
			// Delivery on or before the deadline day, or a declaration that cannot be read, gives
			// only the notice.
			if (dec == null || !entrega.isAfter(prazo)) {
				GuiUtil.mostrarInfo("darf_sem_info");
				return;
			}
			cancelou = false;
			// Counts whole calendar months between the two dates, plus one for any part month. For
			// example, with the deadline on day 20 and delivery on day 25 two months later the
			// result is 2 + 1 = 3; delivery on day 10 gives 2.
			long meses = entrega.getYear() * 12L + entrega.getMonthValue() - prazo.getYear() * 12L - prazo.getMonthValue() + (entrega.getDayOfMonth() > prazo.getDayOfMonth() ? 1 : 0);
			// min(meses, 20) at scale 2 gives 1% per month, capped at 20%. For example, 3 months
			// on tax due of 10000.00 gives 300.00, while on 2000.00 it gives 60.00, which is
			// raised to 165.74.
			BigDecimal multa = dec.getResumo().getCalculoImposto().getTotalImpostoDevido().getBigDecimal().multiply(BigDecimal.valueOf(Math.min(meses, 20), 2))
					.setScale(2, RoundingMode.HALF_UP).max(MULTA_MINIMA);
			String cpf = id.getCpf().naoFormatado();
			String descricoes = "Multa por atraso na entrega da declaração|Entregue em " + recepcao.substring(0, 10) + ", " + meses + " mês(es) de atraso";
			// The due date is thirty days after delivery. Both service variants get the same
			// arguments.
			byte[] pdf = GuiUtil.executarTarefa("Obtendo Darf", 0, () -> id.isEspolio()
					? BarramentoIRPFService.obterPdfDarfMaedEspolio(cpf, id.getNome().naoFormatado(), "Imposto sobre a Renda da Pessoa Física " + ConstantesGlobais.EXERCICIO,
							"Multa por Atraso na Entrega da Declaração", descricoes, Date.valueOf(entrega), Date.valueOf(entrega.plusDays(30)), multa.floatValue())
					: BarramentoIRPFService.obterPdfDarfMaed(cpf, id.getNome().naoFormatado(), "Imposto sobre a Renda da Pessoa Física " + ConstantesGlobais.EXERCICIO,
							"Multa por Atraso na Entrega da Declaração", descricoes, Date.valueOf(entrega), Date.valueOf(entrega.plusDays(30)), multa.floatValue()), true);
			// The suggested file name is placed in the user's default folder.
			PdfUtil.exibirPdf(pdf, "Darf - Multa por Atraso na Entrega", new File(FileSystemView.getFileSystemView().getDefaultDirectory(),
					IRPFUtil.obterNomeArquivoPDF(cpf, id.isRetificadora() ? "retif" : "origi", "darf-maed", null)).getAbsolutePath());
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	public boolean isCancelou() {
		return cancelou;
	}
}
