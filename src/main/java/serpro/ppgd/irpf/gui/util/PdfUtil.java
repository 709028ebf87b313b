package serpro.ppgd.irpf.gui.util;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.icepdf.ri.common.ComponentKeyBinding;
import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;

import serpro.ppgd.irpf.exception.AplicacaoException;

public class PdfUtil {

    public PdfUtil() {
        super();
    }

    /**
     * Junta a primeira página de cada PDF em um único documento e o exibe via ICEPDF.
     * 
     * @throws AplicacaoException se algum PDF não puder ser lido
     */
    public static void exibirPdfs(List<byte[]> pdfs, String descricao, String nomeArquivo) throws AplicacaoException {
        // The merged PDF is built entirely in memory.
        Document doc = new Document();
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        try {

            // Cria o copiador
            final PdfCopy pdfCopy = new PdfCopy(doc, bout);

            // Abre o documento
            doc.open();

            // Itera os documentos
            for (final byte[] pdf : pdfs) {
                // Any unreadable entry aborts the whole merge with AplicacaoException, and nothing
                // is shown. Pages after the first are dropped.
                final PdfReader pdfReader = new PdfReader(pdf);

                // Copia a primeira página do documento
                final PdfImportedPage importedPage = pdfCopy.getImportedPage(pdfReader, 1);
                pdfCopy.addPage(importedPage);
            }
        } catch (DocumentException | IOException e) {
            throw new AplicacaoException("Erro ao abrir arquivo PDF", e, false);
        } finally {
            // Closing the document finishes writing the PDF into bout. Errors here are only
            // printed, and display still proceeds with whatever bytes were written.
            try {
                doc.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // This runs after the finally block, so bout already holds the closed document.
        exibirPdf(bout.toByteArray(), descricao, nomeArquivo);
    }

    /**
     * Exibe o PDF via ICEPDF.
     */
    public static void exibirPdf(byte[] pdf, String descricao, String nomeArquivo) {
        exibirPdf(pdf, descricao, nomeArquivo, 0);
    }

    /**
     * Exibe o PDF via ICEPDF, aberto na página dada (a partir de 0).
     */
    public static void exibirPdf(byte[] pdf, String descricao, String nomeArquivo, int pagina) {
        // build a component controller
        SwingController controller = new SwingController();

        // Build a SwingViewFactory configured with the controller
        SwingViewBuilder factory = new SwingViewBuilder(controller);

        // Use the factory to build a JPanel that is pre-configured
        // with a complete, active Viewer UI.
        JPanel viewerComponentPanel = factory.buildViewerPanel();

        // add copy keyboard command
        ComponentKeyBinding.install(controller, viewerComponentPanel);

        // add interactive mouse link annotation support via callback
        controller.getDocumentViewController().setAnnotationCallback(
                new MyAnnotationCallback(controller.getDocumentViewController()));

        // Use the controller to open a PDF
        controller.openDocument(pdf, 0, pdf.length, descricao, nomeArquivo);

        // modo de visualização e de ajuste da página
        controller.setPageViewMode(2, true);
        controller.setPageFitMode(4, false);

        JFrame window = new JFrame(descricao);
        window.getContentPane().add(viewerComponentPanel);

        // DISPOSE_ON_CLOSE closes only the viewer and leaves the application running.
        // APPLICATION_EXCLUDE keeps the viewer usable while an application-modal dialog is open.
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        window.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        window.setLocationRelativeTo(null);
        window.pack();
        // Com várias páginas o tamanho preferido passa da tela: a janela fica limitada à área útil da tela.
        Rectangle tela = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        window.setSize(Math.min(window.getWidth(), tela.width), Math.min(window.getHeight(), tela.height));
        window.setLocationRelativeTo(null);

        window.setVisible(true);
        // A página só é mostrada depois que a janela está montada.
        SwingUtilities.invokeLater(() -> controller.showPage(pagina));
    }
}
