/*
 * Attaches keyboard and mouse handlers to a table so that Insert, Delete and a double-click on a
 * selected row call the new, delete and open actions of the given ToolBarListener, passing null as
 * the event. It also whitens the enclosing viewport, which only takes effect if the table is
 * already inside a scroll pane when decorate is called.
 */
package serpro.ppgd.irpf.gui.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;

import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;

public class IRPFTableDecorator {

    public static void decorate(final IRPFTableAb pTabela, final ToolBarListener pListener) {

        pTabela.setColumnSelectionAllowed(false);

        pTabela.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent ke) {
                // Insert cria um novo item; Delete exclui o selecionado
                if (ke.getKeyCode() == 155) {
                    pListener.onBtnNovoClick(null);
                } else if (ke.getKeyCode() == 127) {
                    pListener.onBtnExcluirClick(null);
                }
            }

        });

        pTabela.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // A row must be selected, and in a TableListaSumario a double-click on the last
                // row opens nothing.
                if (e.getClickCount() == 2 && pTabela.getSelectedRow() > -1 && !(pTabela instanceof TableListaSumario && pTabela.getSelectedRow() == pTabela.getRowCount() - 1)) {
                    pListener.onBtnAbrirClick(null);
                }
            }
        });

        Container lContainer = pTabela.getParent();
        if (lContainer instanceof JViewport) {
            lContainer.setBackground(Color.white);
        }
    }
}
