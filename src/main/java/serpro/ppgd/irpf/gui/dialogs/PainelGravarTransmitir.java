/*
 * Sends one in-progress declaration to the Receitanet program and, on success, moves it to the
 * transmitted set. transmitir runs the base-class checks and optionally signs with a certificate
 * from escolherCertificado. It writes the file to a fresh temporary folder, runs Receitanet in a
 * separate JVM under a progress task, then looks in that folder for a receipt. Only when a receipt
 * exists are the .DEC and .REC copied to the transmitted folder, the receipt stored on the
 * declaration and the in-progress entry deleted; otherwise the temporary folder is removed.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import jsignnet.crypto.X509CertificadoWrapper;
import serpro.ppgd.app.acoes.ImprimirReciboAction;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Transmissão da declaração: recusa a que tem pendências de erro, grava o .DEC (assinado, com certificado digital) numa
 * pasta temporária e o entrega ao Receitanet instalado na pasta da configuração dir_receitanet. Com o recibo (.REC), o
 * .DEC e o .REC vão para transmitidas/ e a declaração passa das em preenchimento para as transmitidas.
 */
public class PainelGravarTransmitir extends PainelEscolhaDeclaracoesAb {

	/**
	 * Entry class of Receitanet. It is used as the class to run and, with dots turned into
	 * slashes, to find its .class file.
	 */
	private static final String CLASSE_RECEITANET = "receitanet.Receitanet";

	/**
	 * Whether the written .DEC is signed; when true, the user must pick a certificate or
	 * transmission stops.
	 */
	private final boolean comCertificado;

	/** Transmite, sem diálogo, a declaração em preenchimento do CPF. */
	public PainelGravarTransmitir(String cpf, boolean comCertificado) {
		this(comCertificado);
		// Transmission runs during construction, so every dialog transmitir opens appears before
		// this constructor returns.
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoesEmPrenchimento().itens()) {
			if (id.getCpf().naoFormatado().equals(cpf)) {
				transmitir(id);
			}
		}
	}

	public PainelGravarTransmitir(boolean comCertificado) {
		super(false, false, "Selecione a declaração que será transmitida à Receita Federal:", null, "Transmitir");
		this.comCertificado = comCertificado;
	}

	/** O Receitanet está instalado na pasta da configuração. */
	public static boolean verificaReceitanetOk() {
		String pasta = AplicacaoPropertiesUtil.getDirReceitanet();
		// An empty setting counts as not installed; otherwise receitanet/Receitanet.class must
		// exist as a file under that folder.
		return !pasta.isEmpty() && new File(pasta, CLASSE_RECEITANET.replace('.', '/') + ".class").isFile();
	}

	public static void exibeMsgReceitanetNaoInstalado() {
		GuiUtil.mostrarAviso("receitanet_nao_instalado");
	}

	@Override
	protected void confirmar(List<IdentificadorDeclaracao> ids) {
		// The chooser closes before transmitting, so the later dialogs do not stack over it.
		GuiUtil.fecharDialog(this);
		transmitir(ids.get(0));
	}

	private void transmitir(IdentificadorDeclaracao id) {
		DeclaracaoIRPF dec = carregar(id);
		// The checks run in the same order as when writing for delivery: read back, bank data,
		// then errors. Any refusal ends here with nothing written.
		if (dec == null || !confirmarDadosBancarios(dec) || !semErros(dec)) {
			return;
		}
		Path tempDir = null;
		try {
			X509CertificadoWrapper certificado = comCertificado ? escolherCertificado() : null;
			// escolherCertificado returns null only when the user cancels; a bad file or password
			// throws instead.
			if (comCertificado && certificado == null) {
				return;
			}
			// Each attempt gets a new subfolder under DIR_TMP, which is created first if absent.
			// Files left by an earlier attempt therefore cannot be read as this attempt's receipt.
			tempDir = Files.createTempDirectory(Files.createDirectories(Path.of(IRPFUtil.DIR_TMP)), "transmissao");
			File arquivo = IRPFTxtUtil.montaPathTXTDeclaracao(tempDir.toString(), dec.getIdentificadorDeclaracao(), true);
			GravadorTXT.gravar(dec, arquivo, certificado);
			// Blocks until Receitanet ends. Its output is used only in the refusal message.
			String saida = GuiUtil.executarTarefa("Transmitindo a declaração...", 0, () -> executarReceitanet(arquivo), true);
			// Receipt number taken from what Receitanet left in tempDir; null means the
			// declaration was not accepted.
			String recibo = IRPFTxtUtil.declaracaoFoiTransmitida(dec.getIdentificadorDeclaracao(), tempDir.toString());
			if (recibo == null) {
				IRPFUtil.deleteDir(tempDir.toString());
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("transmissao_recusada", new String[] { saida }));
				return;
			}
			Path transmitidas = Files.createDirectories(Path.of(UtilitariosArquivo.getPathTransmitidas()));
			// The .DEC and its .REC are copied, replacing files of the same name, into the
			// transmitted folder where the receipt and fine panels later look for them.
			for (File f : new File[] { arquivo, UtilitariosArquivo.getRECCorrespondente(arquivo) }) {
				Files.copy(f.toPath(), transmitidas.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
			}
			dec.getIdentificadorDeclaracao().getNumReciboTransmitido().setConteudo(recibo);
			// With tax to pay, the Darf of the first quota is offered at once, with tempDir passed
			// along.
			if (!dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().isVazio()) {
				GuiUtil.exibeDialog(new PainelImprimirDARFEscolherCota(dec, 1, tempDir), true, "Impressão do Darf", false);
			}
			// On success the temporary folder is not deleted; it is handed to this step.
			IRPFUtil.finalizarPreencherObjetoDeclaracaoComTransmitida(dec, tempDir);
			// Removes the declaration from the in-progress list, using the identifier picked in
			// it.
			IRPFFacade.getInstancia().excluirDeclaracoes(List.of(id), false);
		} catch (Exception e) {
			// tempDir is still null only if the failure came before it was created.
			if (tempDir != null) {
				IRPFUtil.deleteDir(tempDir.toString());
			}
			ControladorGui.tratarException(e);
			return;
		}
		// Refreshes the counts and switches the welcome screen to the transmitted tab before
		// announcing the receipt.
		ControladorGui.atualizarNumeroDemonstrativos();
		((IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(IRPFBemVindos.class.getName()))
				.acionarAba(IRPFBemVindos.TAB_NAME_TRANSMITIDAS, true);
		GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("transmissao_sucesso",
				new String[] { IRPFTxtUtil.formataNumeroRecibo(dec.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado()) }));
		if (GuiUtil.mostrarConfirma("imprimir_recibo_transmissao")) {
			new ImprimirReciboAction(dec.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado()).actionPerformed(null);
		}
	}

	/** Executa o Receitanet com o .DEC e devolve o que ele escreveu. */
	private static String executarReceitanet(File arquivo) throws Exception {
		// Starts a new process on the same Java runtime, with the Receitanet folder as classpath
		// and the .DEC path as its argument; stderr is merged into stdout.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				AplicacaoPropertiesUtil.getDirReceitanet(), CLASSE_RECEITANET, arquivo.getPath()).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a process that fills the pipe is never
		// left waiting for a reader.
		String saida = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return saida.trim();
	}

	/** O certificado digital (arquivo PKCS#12) escolhido, aberto com a senha informada; null se o usuário desistiu. */
	private static X509CertificadoWrapper escolherCertificado() throws AplicacaoException {
		FileChooser fc = new FileChooser("Certificado digital", "Certificado digital (*.pfx, *.p12)", "pfx", "p12");
		if (fc.showOpenDialog(GuiUtil.getParent()) != FileChooserResponse.APPROVE_OPTION) {
			return null;
		}
		JPasswordField senha = new JPasswordField(20);
		if (JOptionPane.showConfirmDialog(GuiUtil.getParent(), new Object[] { "Senha do certificado digital:", senha }, "Certificado digital",
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return null;
		}
		try (InputStream in = new FileInputStream(fc.getSelectedFile())) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, senha.getPassword());
			// The first alias holding a private key is used. A store with no key entry falls
			// through to the exception below.
			for (String alias : Collections.list(ks.aliases())) {
				if (ks.isKeyEntry(alias)) {
					return new X509CertificadoWrapper(ks, alias, senha.getPassword());
				}
			}
		} catch (Exception e) {
			// Any load failure, such as a wrong password, becomes the same certificado_invalido
			// error.
			throw new AplicacaoException("certificado_invalido", e);
		}
		throw new AplicacaoException("certificado_invalido");
	}
}
