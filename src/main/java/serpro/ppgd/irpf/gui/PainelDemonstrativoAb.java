/*
 * Gives screen panels a base with fixed defaults for the screen frame: help shown; back, cancel,
 * message, import and favorites hidden; OK on key O and Cancelar on key C; no title, image,
 * default focus or help id. Every tab helper works through getTabbedPane and finds tabs by title
 * through getIndiceAbaPorNome, which each by-name method calls first. Because getTabbedPane
 * returns null here, isPossuiAbas is false and every tab helper resolves names to -1 and does
 * nothing until a subclass returns a real JTabbedPane. atualizarLista and registrarCacheCampoNI
 * act on a table and on the NI cache.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * @see PainelDemonstrativoIf<br><br>
 * Comportamento Padrão:<br>
 * isTelaComVoltar() False <br>
 * isTelaComAjuda() True<br>
 * isTelaComCancelar() False<br>
 * isTelaComMensagem() False<br>
 * isTelaComImportacao() False<br>
 * isTelaComFavoritos() False<br>
 * getLabelImportacao() Importar<br>
 * getLabelConfirmar() OK<br>
 * getAtalhoConfirmar() Alt + O<br>
 * getLabelCancelar() Cancelar<br>
 * getAtalhoCancelar() Alt + C<br>
 * obterImportacaoAction() null<br>
 * getMensagemTela() null<br> 
 */
public abstract class PainelDemonstrativoAb extends JPanel implements PainelDemonstrativoIf {

    private static final long serialVersionUID = 1L;
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#isTelaComAjuda()
     */
    @Override
    public boolean isTelaComAjuda() {
        return true;
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#isTelaComVoltar()
     */
    @Override
    public boolean isTelaComVoltar() {
        return false;
    }
    
    @Override
    public boolean isTelaComCancelar() {
        return false;
    }
    
    @Override
    public boolean isTelaComImportacao() {
        return false;
    }
    
    @Override
    public boolean isTelaComFavoritos() {
        return false;
    }
    
    @Override
    public String getLabelImportacao() {
        return "Importar"; //$NON-NLS-1$
    }

    @Override
    public String getLabelConfirmar() {
        return "OK"; //$NON-NLS-1$
    }

    @Override
    public int getAtalhoConfirmar() {
        // Only the key code is returned; it is the first letter of the label from
        // getLabelConfirmar, and VK_C plays the same role for Cancelar.
        return KeyEvent.VK_O;
    }
    
    @Override
    public String getLabelCancelar() {
        return "Cancelar"; //$NON-NLS-1$
    }
    
    @Override
    public int getAtalhoCancelar() {
        return KeyEvent.VK_C;
    }
    
    @Override
    public Action obterImportacaoAction() {
        return null;
    }

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#getMensagemTela()
     */
    @Override
    public String getMensagemTela() {
        return null;
    }

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#isTelaComMensagem()
     */
    @Override
    public boolean isTelaComMensagem() {
        return false;
    }

    /**
     * Not declared in PainelDemonstrativoIf, so callers need this class type to reach it; it pairs
     * with getSubtitulo, which is null by default.
     */
    public boolean isTelaComSubtitulo() {
        return false;
    }

    public String getSubtitulo() {
        return null;
    }

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#executaVoltar()
     * */
    @Override
    public void executaVoltar() {
    }

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#executaCancelar()
     * */
    @Override
    public void executaCancelar() {
    }
    
    

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#isPodeSair()
     * */
    @Override
    public boolean isPodeSair() {
        // Returning true lets setAbaPorNome replace this panel while it is the selected tab;
        // returning false keeps it in place.
        return true;
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#posExibir()
     * */
    @Override
    public void posExibir() {
    }
    
    /**
     * Executado antes do painel ser exibido
     */
    @Override
    public void preExibir() {
    }

    @Override
    public String getTituloPainel() {
        return null;
    }

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#getDefaultFocus()
     * */
    @Override
    public JComponent getDefaultFocus() {
        return null;
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#getImagemTitulo()
     * */
    @Override
    public ImageIcon getImagemTitulo() {
        return null;
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#isPossuiAbas()
     * */
    @Override
    public boolean isPossuiAbas() {
        // Null and an empty array both mean no tabs, and getAbas is built twice per call; with the
        // default null tabbed pane this is false.
        return (getAbas() != null && getAbas().length > 0);
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#getTabbedPane()
     * */
    @Override
    public JTabbedPane getTabbedPane() {
        return null;
    }
    
    /**
     * RETORNA o array de paineis com o topo deste painel intercalado por TabbedPanes
     * */
    @Override
    public PainelAbaIf[] getAbas() {
        // The array length equals the tab count and slot i mirrors tab i. A tab whose component is
        // not a PainelAbaIf leaves its slot null, so tabs [aba, JPanel, aba] give [aba, null,
        // aba]. No pane, or zero tabs, gives null rather than an empty array.
        PainelAbaIf[] lPaineis = null;
        
        if(getTabbedPane() != null && getTabbedPane().getTabCount() > 0) {
            lPaineis = new PainelAbaIf[getTabbedPane().getTabCount()];
            
            for(int i = 0; i < getTabbedPane().getTabCount(); i++) {
                Component c = getTabbedPane().getComponentAt(i);
                
                if(c instanceof PainelAbaIf) {
                    lPaineis[i] = (PainelAbaIf) c;
                }
            }
        }
        
        return lPaineis;
    }

    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#acionarAba(String, boolean)
     * */
    @Override
    public void acionarAba(String pNomeAba, boolean pFocusPadraoDaAba) {
        int indice = getIndiceAbaPorNome(pNomeAba);

        // Nothing happens when the name matches no tab or the tab is disabled, so a disabled tab
        // can never be selected this way.
        if(indice != -1) {
            if(getTabbedPane().isEnabledAt(indice)) {
                getTabbedPane().setSelectedIndex(indice);

                PainelDemonstrativoAb componentAt = (PainelDemonstrativoAb) getTabbedPane().getComponentAt(indice);
            }
        }
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#getIndiceAbaPorNome(String)
     * */
    @Override
    public int getIndiceAbaPorNome(String nomeAba){
        if(isPossuiAbas()){
            // indexOfTab matches the tab title exactly and yields -1 when no title matches;
            // without tabs the pane is not queried at all.
            return getTabbedPane().indexOfTab(nomeAba);    
        }
        
        return -1;
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#setEnabledAbaPorNome(String, boolean)
     * */
    @Override
    public void setEnabledAbaPorNome(String pNomeAba, boolean pEnabled) {
        int index = getIndiceAbaPorNome(pNomeAba);
        // An unknown name is ignored.
        if(index > -1){
            getTabbedPane().setEnabledAt(index, pEnabled);
        }
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#isEnabledAbaPorNome(String)
     * */
    @Override
    public boolean isEnabledAbaPorNome(String pNomeAba) {
        int index = getIndiceAbaPorNome(pNomeAba);
        // An unknown name reports false, the same answer as a disabled tab.
        if(index > -1){
            return getTabbedPane().isEnabledAt(index);
        }
        
        return false;
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#setAbaPorNome(PainelAbaIf, String)
     * */
    @Override
    public void setAbaPorNome(PainelAbaIf pPainelAba, String pNomeAbaSubstituir){
        int index = getIndiceAbaPorNome(pNomeAbaSubstituir);
        if(index > -1){
            // The selected tab's panel must be a PainelDemonstrativoIf, and the new panel both a
            // PainelDemonstrativoIf and a Component; otherwise the casts throw ClassCastException.
            PainelDemonstrativoIf selecionado = (PainelDemonstrativoIf)getTabbedPane().getSelectedComponent();
            
            // When the current panel refuses to leave, the call returns with the old tab untouched
            // and no signal to the caller.
            if(selecionado.isPodeSair()){
                ((PainelDemonstrativoIf)pPainelAba).preExibir();
                
                // preExibir runs before the panel enters the pane and posExibir after it,
                // following the life cycle in PainelDemonstrativoIf. The tab keeps its index and
                // title.
                getTabbedPane().setComponentAt(index, (Component) pPainelAba);
                
                ((PainelDemonstrativoIf)pPainelAba).posExibir();
                
                ((Component)pPainelAba).repaint();
                
                // Focus moves to the new panel's getDefaultFocus, which must be non-null here,
                // unless IRPFUtil.getEstadoSistema() returns 1.
                if(IRPFUtil.getEstadoSistema() != 1) {
                    ((PainelDemonstrativoIf)pPainelAba).getDefaultFocus().requestFocusInWindow();    
                }
            }
        }
    }
        
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#removeAbaPorNome(String)
     * */
    @Override
    public void removeAbaPorNome(String pNomeAba){
        int index = getIndiceAbaPorNome(pNomeAba);
        if(index > -1){
            // Later tabs shift down by one, so any index obtained before this call is stale
            // afterwards.
            getTabbedPane().remove(index);    
        }
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#adicionarAba(PainelAbaIf)
     * */
    @Override
    public void adicionarAba(PainelAbaIf pPainelAba) {
        // A panel whose getNomeAba already titles a tab is skipped. On an empty pane isPossuiAbas
        // is false, so the first panel goes in. JTabbedPane.add(Component) takes the tab title
        // from the component's getName.
        if(getIndiceAbaPorNome(pPainelAba.getNomeAba()) == -1){
            getTabbedPane().add((Component) pPainelAba);
        }
    }
    
    /**
     * @see serpro.ppgd.irpf.gui.PainelDemonstrativoIf#adicionarAba(PainelAbaIf, int)
     * */
    @Override
    public void adicionarAba(PainelAbaIf pPainelAba, int pIndex) {
        if(getIndiceAbaPorNome(pPainelAba.getNomeAba()) == -1){
            // pIndex must lie between 0 and the current tab count, or the container rejects the
            // insert.
            getTabbedPane().add((Component) pPainelAba, pIndex);    
        }
    }
    
    @Override
    public void initListener() {
    }
    
    public IRPFTableAb getTabela() {
        return null;
    }
    
    public void atualizarLista() {
        IRPFTableAb tabela = getTabela();
        if (tabela != null) {
            TableModel model = tabela.getModel();
            // Only AbstractTableModel exposes fireTableDataChanged, so other models are left as
            // they are; because getTabela returns null by default, this method does nothing unless
            // getTabela is overridden.
            if (model instanceof AbstractTableModel) {
                ((AbstractTableModel) model).fireTableDataChanged();
            }    
        }
    }
    
    @Override
    public String getHelpID() {
        return null;
    }
    
    private boolean cacheNIRegistrado = false;
    public void registrarCacheCampoNI() {
        // The flag makes registration happen at most once per panel instance, however often this
        // is called.
        if (! cacheNIRegistrado) {
            cacheNIRegistrado = true;
            CacheNI.getInstancia().registrarCacheCampoNI(this);    
        }
        
    }
}
