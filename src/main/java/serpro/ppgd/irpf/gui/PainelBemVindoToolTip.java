/*
 * Builds a tooltip that shows a declaration's status as a title and four labels in a two-by-two
 * grid: Simplificada or Completa, Ajuste, Espólio or Saída, Original or Retificadora, and Gravada
 * or Transmitida. The constructor first lays the labels out with placeholder text and icons, then
 * sets each label's text, icon and visibility from four integer codes. What is shown therefore
 * depends only on those codes, and a code outside its own group's values hides the matching label.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelBemVindoToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	/**
	 * The code groups reuse the same numbers: 1 means Simplificada, Ajuste, Original or Gravada
	 * depending on which constructor argument carries it, because each argument is checked by its
	 * own switch in montarToolTip.
	 */
	public static final int DEC_SIMPLIFICADA = 1;
    public static final int DEC_COMPLETA     = 2;
    
    public static final int DEC_AJUSTE  = 1;
    public static final int DEC_ESPOLIO = 2;
    public static final int DEC_SAIDA   = 3;
    
    public static final int DEC_ORIGINAL     = 1;
    public static final int DEC_RETIFICADORA = 2;
    
    public static final int DEC_GRAVADA     = 1;
    public static final int DEC_TRANSMITIDA = 2;
    
    /**
     * Zero matches no case in any of the four switches, so passing it for an argument hides that
     * label; any other unlisted value does the same.
     */
    public static final int DEC_SEM_ESTADO = 0;
	
	
    private JLabel jLabel1;
    private JLabel lblAjusteEspolioSaida;
    private JLabel lblGravadaTransmitida;
    private JLabel lblOriginalRetificadora;
    private JLabel lblSimplificadaCompleta;
    private PainelFundoToolTip painelFundoToolTip1;
    
    
    /**
     * The arguments must come in this order: the Simplificada/Completa code, the
     * Ajuste/Espólio/Saída code, the Original/Retificadora code and the Gravada/Transmitida code.
     * initComponents must run first, since montarToolTip writes to the labels it creates.
     */
    public PainelBemVindoToolTip(int simplificadaOuCompleta, int ajusteOuEspolioOuSaida, int originalOuRertificadora, int GravadaOuTransmitida) {
        initComponents();
        montarToolTip(simplificadaOuCompleta, ajusteOuEspolioOuSaida, originalOuRertificadora, GravadaOuTransmitida);
        
        // Gives the tooltip an initial size of 100 by 100 at position (200, 100) in its parent's
        // coordinates.
        setBounds(200, 100, 100, 100);
    }
    
    /**
     * Creates the labels and nests them in painelFundoToolTip1, which fills this tooltip. The
     * texts and icons set here are placeholders, because the constructor calls montarToolTip right
     * after and every branch of its switches overwrites its label's text, icon and visibility. The
     * icons are loaded with getResource, so those files must be on the classpath.
     */
    private void initComponents() {
    	
        painelFundoToolTip1 = new PainelFundoToolTip();
        jLabel1 = new JLabel();
        lblSimplificadaCompleta = new JLabel();
        lblAjusteEspolioSaida = new JLabel();
        lblOriginalRetificadora = new JLabel();
        lblGravadaTransmitida = new JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(null);
        // Both the tooltip and its background panel are non-opaque, so Swing does not fill their
        // area with the background color before painting them.
        setOpaque(false);

        painelFundoToolTip1.setOpaque(false);
        
        jLabel1.setBackground(new java.awt.Color(204, 204, 204));
        jLabel1.setFont(FontesUtil.FONTE_XMENOR);
        jLabel1.setForeground(new java.awt.Color(  0,  74, 106));
        jLabel1.setText("Status da Declaração");

        lblSimplificadaCompleta.setFont(FontesUtil.FONTE_NORMAL);
        lblSimplificadaCompleta.setIcon(new ImageIcon(
                getClass().getResource("/icones/png16px/AB_completa.png")));
        lblSimplificadaCompleta.setText("Completa");

        lblAjusteEspolioSaida.setFont(FontesUtil.FONTE_NORMAL);
        lblAjusteEspolioSaida.setIcon(new ImageIcon(
                getClass().getResource("/icones/png16px/AB_ajuste.png")));
        lblAjusteEspolioSaida.setText("Ajuste");

        lblOriginalRetificadora.setFont(FontesUtil.FONTE_NORMAL);
        lblOriginalRetificadora.setIcon(new ImageIcon(
                getClass().getResource("/icones/png16px/AB_original.png")));
        lblOriginalRetificadora.setText("Original");

        lblGravadaTransmitida.setFont(FontesUtil.FONTE_NORMAL);
        lblGravadaTransmitida.setIcon(new ImageIcon(
                getClass().getResource("/icones/png16px/AB_transmitido.png")));
        lblGravadaTransmitida.setText("Transmitida");

        GroupLayout painelFundoToolTip1Layout = new GroupLayout(painelFundoToolTip1);
        painelFundoToolTip1.setLayout(painelFundoToolTip1Layout);
        // Horizontally, the title sits on its own line at 126 pixels wide, followed by two
        // columns: lblSimplificadaCompleta (83 pixels) above lblOriginalRetificadora on the left,
        // and lblGravadaTransmitida and lblAjusteEspolioSaida on the right.
        painelFundoToolTip1Layout.setHorizontalGroup(
            painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelFundoToolTip1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                    .addGroup(painelFundoToolTip1Layout.createSequentialGroup()
                        .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblSimplificadaCompleta, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblOriginalRetificadora))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblGravadaTransmitida)
                            .addComponent(lblAjusteEspolioSaida))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the 21-pixel title comes first, then a row with lblSimplificadaCompleta and
        // lblAjusteEspolioSaida on a shared baseline, an 18-pixel gap, and a second row with
        // lblOriginalRetificadora and lblGravadaTransmitida.
        painelFundoToolTip1Layout.setVerticalGroup(
            painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelFundoToolTip1Layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSimplificadaCompleta, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAjusteEspolioSaida))
                .addGap(18, 18, 18)
                .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblOriginalRetificadora)
                    .addComponent(lblGravadaTransmitida))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout stretches the background panel to fill the whole tooltip in both
        // directions.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(painelFundoToolTip1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(painelFundoToolTip1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    	
    }

    private void montarToolTip(int simplificadaOuCompleta,
    						   int ajusteOuEspolioOuSaida,
    						   int originalOuRertificadora,
    						   int GravadaOuTransmitida){

		// Example: montarToolTip(2, 3, 1, 0) shows Completa, Saída and Original with their icons,
		// while 0 as the last argument falls to the default branch and hides
		// lblGravadaTransmitida.
		switch (simplificadaOuCompleta) {
		case DEC_SIMPLIFICADA:
			configurarLabel(lblSimplificadaCompleta, "Simplificada", GuiUtil.getImage("/icones/png16px/AB_simplif.png"), true);
			break;
		case DEC_COMPLETA:
			configurarLabel(lblSimplificadaCompleta, "Completa", GuiUtil.getImage("/icones/png16px/AB_completa.png"), true);
			break;
		default:
			// A hidden label still gets a single space and no icon, so no placeholder text or icon
			// remains on it.
			configurarLabel(lblSimplificadaCompleta, " ", null, false);
			break;
		}
		
		switch (ajusteOuEspolioOuSaida) {
		case DEC_AJUSTE:
			configurarLabel(lblAjusteEspolioSaida, "Ajuste", GuiUtil.getImage("/icones/png16px/AB_ajuste.png"), true);
			break;
		case DEC_ESPOLIO:
			configurarLabel(lblAjusteEspolioSaida, "Espólio", GuiUtil.getImage("/icones/png16px/AB_espolio.png"), true);
			break;
		case DEC_SAIDA:
			configurarLabel(lblAjusteEspolioSaida, "Saída", GuiUtil.getImage("/icones/png16px/AB_saida.png"), true);
			break;
		default:
			configurarLabel(lblAjusteEspolioSaida, " ", null, false);
			break;
		}

		switch (originalOuRertificadora) {
		case DEC_ORIGINAL:
			configurarLabel(lblOriginalRetificadora, "Original", GuiUtil.getImage("/icones/png16px/AB_original.png"), true);
			break;
		case DEC_RETIFICADORA:
			configurarLabel(lblOriginalRetificadora, "Retificadora", GuiUtil.getImage("/icones/png16px/AB_retif.png"), true);
			break;
		default:
			configurarLabel(lblOriginalRetificadora, " ", null, false);
			break;
		}

		switch (GravadaOuTransmitida) {
		case DEC_GRAVADA:
			configurarLabel(lblGravadaTransmitida, "Gravada", GuiUtil.getImage("/icones/png16px/AB_gravado.png"), true);
			break;
		case DEC_TRANSMITIDA:
			configurarLabel(lblGravadaTransmitida, "Transmitida", GuiUtil.getImage("/icones/png16px/AB_transmitido.png"), true);
			break;
		default:
			configurarLabel(lblGravadaTransmitida, " ", null, false);
			break;
		}
	
    }
    
    /**
     * Sets text, icon and visibility together, so a label's three properties always change as one;
     * a null icon removes any icon the label had.
     */
    private void configurarLabel(JLabel label, String texto, ImageIcon icone, boolean visivel) {
    	label.setText(texto);
    	label.setIcon(icone);
    	label.setVisible(visivel);
    }
    
    /**
     * Ignores the mouse event and returns a new Point at (100, 100) on each call, so the same
     * location is reported wherever the mouse is.
     */
    public Point getToolTipLocation(MouseEvent e) {
		Point p = new Point();
		p.setLocation(100,100);
		return p;
	}

}
