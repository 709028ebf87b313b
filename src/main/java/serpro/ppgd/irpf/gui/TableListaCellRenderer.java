/*
 * Renders table cells that hold business Informacao values. It first lets DefaultTableCellRenderer
 * set the base text and colours, then adjusts the same component. The adjustments are alignment by
 * value subtype, an empty border, and a tooltip plus accessible name built from the value's text.
 * The tooltip text is wrapped at 70 characters and converted to HTML. The main method is a
 * standalone demo of that wrap-and-convert step.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Renderizador básico das celulas.
 */
public class TableListaCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public TableListaCellRenderer() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

        // DefaultTableCellRenderer returns itself here, so the setHorizontalAlignment calls below
        // act on the returned component.
        Component retorno = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // alinhamento padrão das colunas
        if (value instanceof Informacao) {
            // Alignment is only set for Informacao values. Because one renderer instance paints
            // many cells, other values keep whatever alignment the previous call left.
            if (value instanceof Valor) {
                setHorizontalAlignment(RIGHT);
            } else if (value instanceof Alfa) {
                setHorizontalAlignment(LEFT);
            } else {
                setHorizontalAlignment(CENTER);
            }
        }

        if (retorno instanceof JComponent) {
            JComponent jComp = (JComponent) retorno;
            // Replaces whatever border super set for the cell, including the focus border.
            jComp.setBorder(ConstantesGlobaisIRPF.bordaVazia);
        }

        // Se for um JLabel, vamos se preocupar com o tooltip
        if (retorno instanceof JLabel && value != null) {

            JLabel lRetorno = (JLabel) retorno;
            // Para códigos, o tooltip mostra a descrição
            if (value instanceof Codigo) {
                Codigo codigo = (Codigo) value;
                if (codigo.isVazio()) {
                    // The tooltip must be cleared explicitly because the reused renderer would
                    // otherwise keep the previous cell's tooltip.
                    lRetorno.setToolTipText(null);
                } else {
                    String texto = codigo.getDescricaoDefault();
                    lRetorno.getAccessibleContext().setAccessibleName(texto);
                    lRetorno.getAccessibleContext().setAccessibleDescription("");
                    // The text is broken with "\n" at about 70 characters and then passed to
                    // strToHtml. Swing tooltips only show several lines when given HTML.
                    String hint = UtilitariosString.insereQuebraDeLinha(texto, 70, "\n");
                    hint = UtilitariosString.strToHtml(hint);
                    lRetorno.setToolTipText(hint);
                }
            } else if (value instanceof Informacao) {
                Informacao info = (Informacao) value;
                // Text made only of spaces counts as empty and gets no tooltip.
                if (info.toString().trim().isEmpty()) {
                    lRetorno.setToolTipText(null);
                } else {
                    String hint = UtilitariosString.insereQuebraDeLinha(info.toString(), 70, "\n");
                    hint = UtilitariosString.strToHtml(hint);
                    lRetorno.setToolTipText(hint);

                    // The accessible name uses the formatted value, while the tooltip uses
                    // toString().
                    lRetorno.getAccessibleContext().setAccessibleName(info.formatado());
                    lRetorno.getAccessibleContext().setAccessibleDescription("");
                }
            }
        }
        return retorno;
    }

    /**
     * Demo only: wraps a long sample at 50 characters and prints it before and after HTML
     * conversion. It is not called by the rendering code.
     */
    public static void main(String[] args) {
        String texto = "sdfsdf gsdgdfgfd dfgsdfgh dsfhgsdfh sdfsdf gsdgdfgfd dfgsdfgh dsfhgsdfh sdfsdf gsdgdfgfd dfgsdfgh dsfhgsdfh";
        texto = UtilitariosString.insereQuebraDeLinha(texto, 50, "\n");
        System.out.println(texto);
        texto = UtilitariosString.strToHtml(texto);
        System.out.println(texto);

    }
}
