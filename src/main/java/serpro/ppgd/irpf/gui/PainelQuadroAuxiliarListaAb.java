/*
 * Base panel for auxiliary list screens: a header label, a table over a Colecao of business
 * objects, an Ok button and a toolbar with New, Open and Delete. Subclasses supply the table
 * model, table class, sort settings, column sizes and help ID through abstract hooks that this
 * constructor calls, so those hooks run before the subclass constructor body. The toolbar reports
 * button clicks to this panel as its ToolBarListener and follows table selection changes; deletion
 * is handled here, while New and Open are left to subclasses.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class PainelQuadroAuxiliarListaAb<E extends ObjetoNegocio> extends PainelPrincipalAb {

    private static final long serialVersionUID = 1L;

    /**
     * Collection shown in the table; subclasses build their table model from it through
     * getColecao.
     */
    protected Colecao<E> colecao;
    private String textoCabecalho;
    private JButton btnOk;
    private JIRPFToolbar irpfToolbar;
    private JScrollPane jScrollPane1;
    private JLabel lblQuadro;
    private TableLista tableLista;

    public PainelQuadroAuxiliarListaAb() {
        this(null, "");
    }

    public PainelQuadroAuxiliarListaAb(Colecao<E> colecao) {
        this(colecao, "");
    }
    
    public PainelQuadroAuxiliarListaAb(Colecao<E> colecao, String textoCabecalho) {
        super();
        // Assigned before initComponents, since the getTableModel overrides read it while the
        // table is being built.
        this.colecao = colecao;
        this.textoCabecalho = textoCabecalho;
        // The help ID hook is called from the constructor too, so an override can only use state
        // that exists before subclass fields are set.
        PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());        
        this.initComponents();
        configurarTamanhoColunas();
        IRPFTableDecorator.decorate(getTabela(), this);
        // Table selection events go to the toolbar, which listens for which rows are selected.
        getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
        // A cell is preselected only when the model has at least one row.
        if (getTabela().getModel().getRowCount() > 0) {
            getTabela().selecionaCelula(1, 0);
        }
        inibirEnterNavegacaoFocoBotoes();
    }

    /**
     * Each button gets a new forward-traversal set holding only plain Tab, replacing its default
     * keys; the one set instance is shared by all four buttons.
     */
    private void inibirEnterNavegacaoFocoBotoes() {
        Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        irpfToolbar.getBtnNovo().setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        irpfToolbar.getBtnAbrir().setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        irpfToolbar.getBtnExcluir().setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    }

    protected String getTextoCabecalho() {
        return textoCabecalho;
    }
    
    private void initComponents() {
        irpfToolbar = new JIRPFToolbar();
        jScrollPane1 = new JScrollPane();
        // Uses three subclass hooks; the returned model and sort settings decide what the table
        // shows and how it may be ordered.
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
        lblQuadro = new JLabel();
        btnOk = new JButton();

        this.setBackground(new Color(241, 245, 249));

        // Registers this panel so toolbar button clicks reach its onBtn handlers.
        irpfToolbar.addToolBarListener(this);

        jScrollPane1.setViewportView(tableLista);

        lblQuadro.setFont(FontesUtil.FONTE_NORMAL);
        lblQuadro.setForeground(new Color(0, 74, 106));
        lblQuadro.setText(getTextoCabecalho());

        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING,  jScrollPane1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING,  lblQuadro, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(btnOk, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(irpfToolbar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        ))
                .addContainerGap())
       );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(lblQuadro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
                .add(32, 32, 32)
                .add(layout.createParallelGroup(4)
                    .add(btnOk, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(irpfToolbar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    )
                .addContainerGap())
        );
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        onBtnOkClick(evt);
    }

    public IRPFTableAb getTabela() {
        return tableLista;
    }

    /**
     * The default Ok action closes the dialog that holds this panel; subclasses may override it.
     */
    protected void onBtnOkClick(ActionEvent e) {
        GuiUtil.fecharDialog(this);
    }

    abstract protected void configurarTamanhoColunas();

    abstract protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis);

    abstract protected String getClassePainelNavegacao();

    abstract protected String getButtonHelpID();

    abstract protected TableListaModel getTableModel();

    abstract protected int getColunaOrdenacao();

    abstract protected Integer[] getColunasOrdenaveis();

    abstract protected String getMensagemExclusao();


    /**
     * Before showing, blank records are removed from the table model's collection and the model is
     * refreshed so the removed rows disappear.
     */
    public void preExibir() {
        ((Colecao) ((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio()).excluirRegistrosEmBranco();
        ((IRPFTableModelAb) getTabela().getModel()).refresh();
    }

    /**
     * Initial focus goes to the New button.
     */
    public JComponent getDefaultFocus() {
        return this.irpfToolbar.getBtnNovo();
    }

    public JIRPFToolbar getIrpfToolbar() {
        return this.irpfToolbar;
    }
    
    public Colecao<E> getColecao() {
        return colecao;
    }

    public JLabel getLblQuadro() {
        return lblQuadro;
    }
    
    /**
     * Selected rows are first mapped from view to model positions and the matching objects
     * gathered, then removed in one removeAll call, because removing inside the loop would shift
     * the later positions. With rows 1 and 3 selected in an unsorted table, items 1 and 3 are
     * gathered and both removed.
     */
    public void onBtnExcluirClick(ActionEvent e) {
        IRPFTableAb tabela = getTabela();
        int indiceVetor;
        if (tabela.getSelectedRowCount() > 0) {
            int[] linhasTabela = tabela.getSelectedRows();

            // Nothing changes unless the user confirms.
            if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] {"item(ns)"})) {
                List<ObjetoNegocio> listaRemocao = new ArrayList<ObjetoNegocio>(linhasTabela.length);
                // Placeholder only: the loop replaces it with the model's collection, and a
                // positive selection count guarantees at least one pass.
                Colecao<? extends ObjetoNegocio> colecao = new Colecao<ObjetoNegocio>() {};
                for (int linhaTabela : linhasTabela) {
                    indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
                    TableListaModel model = (TableListaModel) tabela.getModel();
                    colecao = (Colecao) model.getObjetoNegocio();
                    ObjetoNegocio objetoNegocio = (ObjetoNegocio) colecao.itens().get(indiceVetor);
                    listaRemocao.add(objetoNegocio);
                }
                try {
                    colecao.itens().removeAll(listaRemocao);
                } catch (Exception e2) {
                }
            }
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }
    
}
