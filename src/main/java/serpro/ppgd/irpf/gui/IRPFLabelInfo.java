/*
 * Shows a small information icon that, when clicked, opens an information dialog over the main
 * window with the text held in mensagem. The constructors chain, so every variant installs the
 * 10-pixel icon and both mouse listeners, then optionally sets the message and swaps in a 16-pixel
 * icon.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * A classe IRPFLabelInfo é um componente gráfico usado em formulários do sistema IRPF permitindo exibir uma
 * mensagem ao clicar sobre um ícone em forma de "i".
 */
public class IRPFLabelInfo extends JLabel  {

    private static final long serialVersionUID = 1L;
    /**
     * Null until given through a constructor or setMensagem; it is read at click time, so a later
     * change takes effect on the next click.
     */
    private String mensagem;

    public IRPFLabelInfo() {
        super();
        setText(null);
        setIcon(GuiUtil.getImage("/icones/png10px/info.png"));

		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent evt) { exibirMensagem(evt); }
		});

        addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent evt) {
				// Inside the main IRPF window the cursor is changed on the platform's main window;
				// in any other top-level container, such as a dialog, it is set on the label
				// itself.
				if (getTopLevelAncestor() instanceof JanelaPrincipalIRPF) {
					PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				} else {
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				if (getTopLevelAncestor() instanceof JanelaPrincipalIRPF) {
					PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
				} else {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
        });
    }

    public IRPFLabelInfo(String mensagem) {
        this();
        this.mensagem = mensagem;
    }

    //tamanho grande
   public IRPFLabelInfo(String mensagem, boolean iconeGrande) {
	this (mensagem);
	if (iconeGrande) {
	    setIcon(GuiUtil.getImage("/icones/png16px/info.png"));
	}
    }


    public void exibirMensagem(MouseEvent evt) {
        GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), this.mensagem);
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagem() {
        return mensagem;
    }

}
