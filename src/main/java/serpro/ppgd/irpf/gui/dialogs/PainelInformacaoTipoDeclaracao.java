/*
 * Shows the filing-obligation criteria for one declaration type (annual adjustment, final estate
 * or definitive departure) in a single shared panel. exibir creates that panel on first use, makes
 * visible only the title and text pair for the requested type, and opens it through
 * GuiUtil.exibeDialog. The three texts are filled once, at construction, from message keys with
 * the base year and limits from TabelaAliquotasIRPF. Fechar only hides the root JDialog, so the
 * same instance and its labels are reused by later calls.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelInformacaoTipoDeclaracao extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * One instance shared by getInstance and exibir. Visibility set by one exibir call stays in
	 * place until the next call changes it.
	 */
	private static PainelInformacaoTipoDeclaracao painelInformacaoTipoDeclaracao = null;
	
	/**
	 * Retorna a única instância da classe de diálogo para "Informar Tipo da Declaração".
	 */
	public static PainelInformacaoTipoDeclaracao getInstance() {
		// Lazy creation on first request; later calls return the same object.
		if (painelInformacaoTipoDeclaracao == null) {
			painelInformacaoTipoDeclaracao = new PainelInformacaoTipoDeclaracao();
		}
		// configOriginal runs on every request, not only when the instance is created.
		painelInformacaoTipoDeclaracao.configOriginal();
		return painelInformacaoTipoDeclaracao;
	}
	
	/**
	 * A null tipoDeclaracao throws NullPointerException at getTipo. A type matching none of the
	 * three branches leaves visibility as the last call set it; on a fresh instance that means all
	 * pairs, since JLabels start visible.
	 */
	public static void exibir(TipoDeclaracaoAES tipoDeclaracao) {
		if (painelInformacaoTipoDeclaracao == null) {
			painelInformacaoTipoDeclaracao = new PainelInformacaoTipoDeclaracao();
		}
		
		// Matches by the getTipo value, not by object identity, so any TipoDeclaracaoAES whose
		// tipo equals AJUSTE's selects the adjustment pair.
		if (tipoDeclaracao.getTipo().equals(TipoDeclaracaoAES.AJUSTE.getTipo())) {
			painelInformacaoTipoDeclaracao.lblAjuste.setVisible(true);
			painelInformacaoTipoDeclaracao.txtAjuste.setVisible(true);
			painelInformacaoTipoDeclaracao.lblEspolio.setVisible(false);
			painelInformacaoTipoDeclaracao.txtEspolio.setVisible(false);
			painelInformacaoTipoDeclaracao.lblSaida.setVisible(false);
			painelInformacaoTipoDeclaracao.txtSaida.setVisible(false);
		} else if (tipoDeclaracao.getTipo().equals(TipoDeclaracaoAES.ESPOLIO.getTipo())) {
			painelInformacaoTipoDeclaracao.lblAjuste.setVisible(false);
			painelInformacaoTipoDeclaracao.txtAjuste.setVisible(false);
			painelInformacaoTipoDeclaracao.lblEspolio.setVisible(true);
			painelInformacaoTipoDeclaracao.txtEspolio.setVisible(true);
			painelInformacaoTipoDeclaracao.lblSaida.setVisible(false);
			painelInformacaoTipoDeclaracao.txtSaida.setVisible(false);
		} else if (tipoDeclaracao.getTipo().equals(TipoDeclaracaoAES.SAIDA.getTipo())) {
			painelInformacaoTipoDeclaracao.lblAjuste.setVisible(false);
			painelInformacaoTipoDeclaracao.txtAjuste.setVisible(false);
			painelInformacaoTipoDeclaracao.lblEspolio.setVisible(false);
			painelInformacaoTipoDeclaracao.txtEspolio.setVisible(false);
			painelInformacaoTipoDeclaracao.lblSaida.setVisible(true);
			painelInformacaoTipoDeclaracao.txtSaida.setVisible(true);				
		}
		
		// Goes through getInstance, so configOriginal runs again just before the dialog opens with
		// this fixed title.
		GuiUtil.exibeDialog(PainelInformacaoTipoDeclaracao.getInstance(), true, "Critérios de Obrigatoriedade para Apresentação de Declaração", false);
	}
	
	/**
	 * Construtor default.
	 */
	 private PainelInformacaoTipoDeclaracao() {
		// Must come first, because the configCursor and configAcaoAjuda calls below receive labels
		// that initComponents creates.
		initComponents();
                configCursor(lblAjuste);
                configCursor(lblEspolio);
		configCursor(lblSaida);

		// Pairs each title label with its text label. The listener is attached to the title label.
		configAcaoAjuda(lblAjuste, txtAjuste);
		configAcaoAjuda(lblEspolio, txtEspolio);
                configAcaoAjuda(lblSaida, txtSaida);

		configOriginal();
	}
	 
	/**
	 * Método para obtenção do título do painel de diálogo.
	 * 
	 * @return Título do painel de diálogo
	 */
	public String getTitulo() {
		// Builds the title from application properties. For example, a name "IRPF" and exercise
		// "2024" give "Novidades do IRPF 2024".
		return "Novidades do "+ AplicacaoPropertiesUtil.getNomeAplicacao() +" "+ AplicacaoPropertiesUtil.getExercicio();
	}
	 
	/**
	 * Configuração original do painel (sem ajustes).
	 */
	public void configOriginal() {
	}
	 
	/**
	 * Esconde os textos atuais (sem efeito).
	 */
	public void escondeTextos() {
	}

	private void configAcaoAjuda(final JComponent componente, final JComponent componenteTexto) {
		componente.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
				}
			});
	}
	
	/**
	 * Configuração do cursor de um componente (sem efeito).
	 * 
	 * @param componente Componente
	 */
        public void configCursor(JComponent componente) {
	}
	 
	/**
	 * Each lbl header and its txt body form one pair, and exibir always toggles a pair's
	 * visibility together.
	 */
	private JLabel lblAjuste;
	private JLabel lblEspolio;
	private JLabel lblSaida;
	private JLabel txtAjuste;
	private JLabel txtEspolio;
	private JLabel txtSaida;
	private JButton btnFechar;
	private JPanel jPanel1;
		
	private void initComponents() {

		jPanel1 = new JPanel();
		
        lblAjuste = new JLabel();
        txtAjuste = new JLabel();
        
        txtEspolio = new JLabel();
        lblEspolio = new JLabel();
        
        txtSaida = new JLabel();
        lblSaida = new JLabel();
        
        btnFechar = new JButton();

        setBackground(new Color(241, 245, 249));
        setBorder(null);

        jPanel1.setBackground(new Color(254, 254, 254));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // Style 1 is Font.BOLD, so headers are 16 pt bold Ubuntu in the same dark blue as the
        // texts.
        lblAjuste.setFont(new Font("Ubuntu", 1, 16));           
        lblAjuste.setForeground(new Color(0, 74, 106));
        lblAjuste.setHorizontalAlignment(SwingConstants.LEFT);
        // Absolute classpath path, resolved against this class's loader.
        lblAjuste.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_ajuste.png")));
        lblAjuste.setText("Declaração de Ajuste Anual");
        lblAjuste.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	txtAjuste.setFont(FontesUtil.FONTE_MENOR);
    	txtAjuste.setForeground(new Color(0, 74, 106));
    	// The eight arguments must follow the placeholder order of "MensagemAjudaAjuste": year,
    	// exemption limit, exempt/exclusive income limit, rural gross revenue limit, year twice,
    	// assets limit, and a fixed "40.000,00" that is not read from the table.
    	txtAjuste.setText(MensagemUtil.getMensagem("MensagemAjudaAjuste", new String[]{ConstantesGlobais.ANO_BASE,
                TabelaAliquotasIRPF.ConstantesAliquotas.limiteIsencao.getValor().formatado(),
                TabelaAliquotasIRPF.ConstantesAliquotas.limiteRendimentosIsentosTributExclusiva.getValor().formatado(),
                TabelaAliquotasIRPF.ConstantesAliquotas.limiteReceitaBrutaAtividadeRural.getValor().formatado(),
                ConstantesGlobais.ANO_BASE, ConstantesGlobais.ANO_BASE,
                TabelaAliquotasIRPF.ConstantesAliquotas.limiteBensDireitos.getValor().formatado(), "40.000,00"}));
    	
    	txtEspolio.setFont(FontesUtil.FONTE_MENOR);
    	txtEspolio.setForeground(new Color(0, 74, 106));				
    	// The estate text takes only the base year as its argument. The departure text below
    	// follows the same pattern.
    	txtEspolio.setText(MensagemUtil.getMensagem("MensagemAjudaEspolio", new String[]{ConstantesGlobais.ANO_BASE}));
    	
    	 lblEspolio.setFont(new Font("Ubuntu", 1, 16));           
         lblEspolio.setForeground(new Color(0, 74, 106));
         lblEspolio.setHorizontalAlignment(SwingConstants.LEFT);
         lblEspolio.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_espolio.png")));
         lblEspolio.setText("Declaração Final de Espólio");
         lblEspolio.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
                        
         txtSaida.setFont(FontesUtil.FONTE_MENOR);
         txtSaida.setForeground(new Color(0, 74, 106));
         txtSaida.setText(MensagemUtil.getMensagem("MensagemAjudaSaida", new String[]{ConstantesGlobais.ANO_BASE}));
         
         lblSaida.setFont(new Font("Ubuntu", 1, 16));           
         lblSaida.setForeground(new Color(0, 74, 106));
         lblSaida.setHorizontalAlignment(SwingConstants.LEFT);
         lblSaida.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_saida.png")));
         lblSaida.setText("Declaração de Saída Definitiva do País");
         lblSaida.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
         
        // All six labels share one leading column that can stretch. lblSaida's 761 px preferred
        // width sets the column's natural width. javax.swing.GroupLayout ignores invisible
        // components by default, so the two hidden pairs take no space.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)                        
                		.addComponent(txtAjuste, GroupLayout.DEFAULT_SIZE,
                               GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)  
    			.addComponent(txtEspolio, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)                                          
                        .addComponent(txtSaida, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblAjuste, GroupLayout.DEFAULT_SIZE, 
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(lblEspolio, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE) 
                        .addComponent(lblSaida, GroupLayout.DEFAULT_SIZE,
                                761, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // Each header is followed by its text after a RELATED gap, and pairs are separated by
        // UNRELATED gaps. The bottom container gap absorbs extra height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblAjuste)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtAjuste)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		.addComponent(lblEspolio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(txtEspolio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblSaida)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtSaida)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                        btnFecharActionPerformed(evt);
                }
        });
		
		// jPanel1 fills the width. btnFechar is pushed to the right edge by a 0-to-MAX gap at a
		// fixed 92 px width, and sits below the panel after an UNRELATED gap.
		GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnFechar)
                .addContainerGap())
                );
    }
	 
    /**
     * Hides the dialog instead of disposing it, so the shared panel stays attached and can be
     * shown again. The cast requires the root component to be a JDialog.
     */
    private void btnFecharActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }
     
}
