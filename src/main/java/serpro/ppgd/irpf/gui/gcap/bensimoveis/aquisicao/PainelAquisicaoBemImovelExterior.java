/*
 * Shows the acquisition data of a property sold abroad: acquisition date, origin of income, a
 * yes/no answer, a dollar rate and a swappable cost sub-panel. The constructor builds both cost
 * sub-panels and an empty panel first, then the widgets, then attaches a focus listener to the
 * date editor. associarInformacao binds each editor to the acquisition model and then calls
 * atualizaSubPainelCustoAquisicao. That method picks which cost sub-panel is visible from the
 * stored yes/no value and then recomputes whether the dollar-rate field is shown.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.DataUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;

public class PainelAquisicaoBemImovelExterior extends PainelDemonstrativoAb {
	
	private static final long  serialVersionUID = 1L;
	
	/**
	 * The sale record whose property acquisition supplies every field bound here; it is also
	 * passed to both cost sub-panels.
	 */
	private AlienacaoBemImovel alienacaoBemImovel = null;
	private PainelCustoAquisicaoBemImovelExterior subPainelCustoAquisicao;
	private PainelCustoAquisicaoParceladoBemImovelExterior subPainelCustoAquisicaoParcelado;
	private PainelVazio painelVazio;
    /**
     * Kept only so criarSubPanels can pass it, with subTitulo, to the instalment cost sub-panel.
     */
    private PainelDemonstrativoIf painelPai;
    private String subTitulo;
	private JEditAlfa edtAquisicaoParcelada;
	private JEditValor edtCotacaoDolar;
	private JEditData edtDataAquisicao;
	private JEditAlfa edtOrigemRendimentos;
	/**
	 * Holds three alternatives: A is the single cost panel, B the instalment cost panel and C the
	 * empty panel. Exactly one is shown, chosen in atualizaSubPainelCustoAquisicao.
	 */
	private JFlipComponentes flipCustoAquisicao;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel lblCotacaoDolar;

    /**
     * The sub-panels must exist before initComponents, because it installs them into
     * flipCustoAquisicao; reversed, the flip would receive nulls. The listener is added last
     * because edtDataAquisicao is created inside initComponents.
     */
    public PainelAquisicaoBemImovelExterior(PainelDemonstrativoIf painelPai, String subTitulo, AlienacaoBemImovel alienacao) {
    	this.painelPai = painelPai;
    	this.subTitulo = subTitulo;
    	alienacaoBemImovel = alienacao;
        criarSubPanels();
        initComponents();
        edtDataAquisicao.getComponenteFoco().addFocusListener(new PainelAquisicaoBemImovelExterior.DataAquisicaoFocuslistener());
    }

    /**
     * Must run after construction and before display. The sub-panel refresh at the end depends on
     * the yes/no value just bound to edtAquisicaoParcelada.
     */
    public void associarInformacao() {
        edtDataAquisicao.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getDataAquisicao());
        edtAquisicaoParcelada.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma(), "Sim", "N\u00e3o", true));
        edtOrigemRendimentos.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos(), 1, true));
        edtCotacaoDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCotacaoDolarDataAquisicao());
        atualizaSubPainelCustoAquisicao();
    }

    private void criarSubPanels() {
        subPainelCustoAquisicao 			= new PainelCustoAquisicaoBemImovelExterior(alienacaoBemImovel);
        subPainelCustoAquisicaoParcelado 	= new PainelCustoAquisicaoParceladoBemImovelExterior(painelPai, subTitulo, alienacaoBemImovel);
        painelVazio 						= new PainelVazio();
    }

    /**
     * The rate is visible only when the yes/no value equals Logico.NAO and the origin code is "1"
     * or "3". For example, NAO with origin "3" shows it, NAO with origin "2" hides it, and SIM
     * hides it whatever the origin. The label and editor are toggled together so they stay in
     * step.
     */
    public void exibirCotacaoDolar () {
    	boolean exibirCotacao = alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.NAO)
    							&& ("1".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado()) ||  "3".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())); 
    	edtCotacaoDolar.setVisible(exibirCotacao);
    	lblCotacaoDolar.setVisible(exibirCotacao);
    }
    
    /**
     * The check is on the unformatted value. Anything other than Logico.NAO or Logico.SIM, such as
     * an unanswered field, falls to the empty panel and asks neither sub-panel to refresh. The
     * rate visibility is recomputed on every path, because it depends on the same yes/no value.
     */
    public void atualizaSubPainelCustoAquisicao() {
    	if (alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.NAO)) {
    		flipCustoAquisicao.exibeComponenteA();
    		subPainelCustoAquisicao.atualizaSubPainelCustoAquisicao();
    	} else if (alienacaoBemImovel.getBemImovel().getAquisicao().getHouveReforma().naoFormatado().equals(Logico.SIM)) {
    		flipCustoAquisicao.exibeComponenteB();
    		subPainelCustoAquisicaoParcelado.atualizaSubPainelCustoAquisicao();
    	} else {
    		flipCustoAquisicao.exibeComponenteC();
    	}
    	exibirCotacaoDolar();
    }
    
    /**
     * Lays out two rows: date and origin first, then the yes/no question with the rate beside it.
     * flipCustoAquisicao takes the remaining width and height below both rows.
     */
    private void initComponents() {
        edtDataAquisicao = new JEditData();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        flipCustoAquisicao = new JFlipComponentes();
        jLabel1 = new JLabel();
        lblCotacaoDolar = new JLabel();
        edtCotacaoDolar = new JEditValor();
        edtAquisicaoParcelada = new JEditAlfa();
        edtOrigemRendimentos = new JEditAlfa();

        setBackground(new Color(255, 255, 255));

        jLabel2.setText("<html>Origem dos Rendimentos <font color=red>*</font></html>");

        jLabel3.setText("<html>Houve no im\u00f3vel alienado edifica\u00e7\u00e3o, amplia\u00e7\u00e3o, reforma ou <br>trata-se de im\u00f3vel adquirido em partes e em datas diferentes? <font color=red>*</font></html>");

        flipCustoAquisicao.setComponenteA(subPainelCustoAquisicao);
        flipCustoAquisicao.setComponenteB(subPainelCustoAquisicaoParcelado);
        flipCustoAquisicao.setComponenteC(painelVazio);

        jLabel1.setText("<html>Data de Aquisi\u00e7\u00e3o <font color=red>*</font></html>");

        lblCotacaoDolar.setText("<html>Cota\u00e7\u00e3o do D\u00f3lar na <br>Data de Aquisi\u00e7\u00e3o <font color=red>*</font></html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtAquisicaoParcelada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtDataAquisicao, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
                .addGap(50, 50, 50)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtOrigemRendimentos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtDataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtOrigemRendimentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtAquisicaoParcelada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE))
        );

        edtDataAquisicao.getAccessibleContext().setAccessibleName("Data de Aquisi\u00e7\u00e3o");
        edtDataAquisicao.getAccessibleContext().setAccessibleDescription("");

        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cota\u00e7\u00e3o do D\u00f3lar na Data de Aquisi\u00e7\u00e3o");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");

        edtAquisicaoParcelada.getAccessibleContext().setAccessibleName("Houve no im\u00f3vel alienado edifica\u00e7\u00e3o, amplia\u00e7\u00e3o, reforma ou <br>trata-se de im\u00f3vel adquirido em partes e em datas diferentes? ");

        edtOrigemRendimentos.getAccessibleContext().setAccessibleName("Origem dos Rendimentos");

    }

	/**
	 * Detects when an edit of the acquisition date crosses below the year 1970 and shows the
	 * information message once per crossing.
	 */
	class DataAquisicaoFocuslistener implements FocusListener {
		/**
		 * A copy of the date taken on focus gain, so it can be compared with the value after
		 * editing.
		 */
		Data dataAntiga = new Data();
		
		public void focusGained(FocusEvent e) {
			// Stores the formatted text rather than the Data object, so later edits to the model
			// do not change this snapshot.
			dataAntiga.setConteudo(alienacaoBemImovel.getAquisicao().getDataAquisicao().formatado());
		}

		public void focusLost(FocusEvent e) {
			// The message appears only if the old date was not judged before 1970 by
			// DataUtil.isAnoDataAnteriorAno and the new one is. For example, changing 1985 to 1965
			// shows it, but leaving focus again on 1965 does not, because the snapshot is then
			// already before 1970.
			if (!DataUtil.isAnoDataAnteriorAno(dataAntiga, 1970)
					&& DataUtil.isAnoDataAnteriorAno(alienacaoBemImovel.getAquisicao().getDataAquisicao(), 1970)) {
				GuiUtil.mostrarInfo("anoAlienacaoInferior1970");
			}
		}
		
	}

   
}
