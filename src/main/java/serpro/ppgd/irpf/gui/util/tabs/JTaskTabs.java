/*
 * Keeps a JTabbedPane header strip in step with listAbas, where entry i describes tab i, and runs
 * a tab's JTaskAction when the user selects that tab. setFicha decides whether a requested title
 * selects an existing tab, opens a new one or replaces the active one. Programmatic changes set
 * changeListenerDesabilitado around their work so stateChanged does not fire actions for
 * selections made by code. Tabs carry no content component, and the strip is hidden while only one
 * tab exists.
 */
package serpro.ppgd.irpf.gui.util.tabs;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import serpro.ppgd.irpf.gui.componente.JTaskAction;

/**
 * Painel de abas (tabbed pane)
 */
public class JTaskTabs extends JPanel implements ChangeListener {

    private ArrayList<DadosAba> listAbas;
    private JPanel contentPane;
    /**
     * While true, stateChanged ignores selection events.
     */
    private boolean changeListenerDesabilitado; 
    private final String SEM_TITULO = "Sem Título";
    public static final String TITULO_ABA_DASHBOARD = "Início";

    /**
     * Construtor
     */
    public JTaskTabs() {
        initComponents();
        tabbedPane.addChangeListener(this);
        listAbas = new ArrayList<>();
        // Starts with one untitled tab whose action is null, with events muted so adding it runs
        // nothing.
        setChangeListenerDesabilitado(true);
        criaNovaAba(SEM_TITULO, null);
        atualizaVisibilidade();
        setChangeListenerDesabilitado(false);
    }
    
    public JPanel getContentPane() {
        return contentPane;
    }

    public void setContentPane(JPanel contentPane) {
        setChangeListenerDesabilitado(true);
        listAbas.clear();
        tabbedPane.removeAll();
        criaNovaAba(SEM_TITULO, null);
        this.contentPane = contentPane;
        atualizaVisibilidade();
        setChangeListenerDesabilitado(false);        
    }

    public boolean changeListenerDesabilitado() {
        return changeListenerDesabilitado;
    }

    public void setChangeListenerDesabilitado(boolean desabilitaChangeListener) {
        this.changeListenerDesabilitado = desabilitaChangeListener;
    }

    /**
     * Linear search by exact title; returns the first match or -1.
     */
    public int indexDaAba(String tituloNovaAba) {
        int index = -1;
        for (int i = 0; i < listAbas.size(); i++) { 
            DadosAba aba = listAbas.get(i);
            if (aba.titulo.equals(tituloNovaAba)) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    public void atualizaAbas(JTaskAction taskAction, boolean novaAba) {
        setFicha(taskAction.getName(), taskAction, novaAba);
    }
    
    /**
     * Define o correspondente da aba
     */
    public void setFicha(String tituloNovaAba, JTaskAction actionNovaAba, boolean novaAba) {
        DadosAba fichaAtual = getFicha();

        // Asking for the title already shown does nothing.
        if (fichaAtual.titulo.equals(tituloNovaAba)) {
            return;
        }

        setChangeListenerDesabilitado(true);
        int index = indexDaAba(tituloNovaAba);
        if (index > -1) {
            tabbedPane.setSelectedIndex(index);
        } else {
            // With only the Início tab present, or when novaAba is true, a new tab is added.
            // Otherwise the active tab is reused, but when the first tab is Início the last tab is
            // selected first so Início is not overwritten. For example, tabs [Início, A] with
            // Início selected and a new title B make A selected and then replace it with B.
            boolean exibindoSomenteDashboard = listAbas.size() == 1 && listAbas.get(0).titulo.equals(TITULO_ABA_DASHBOARD);
            if (novaAba || exibindoSomenteDashboard) {
                criaNovaAba(tituloNovaAba, actionNovaAba);
            } else {
                if (listAbas.get(0).titulo.equals(TITULO_ABA_DASHBOARD)) {
                    tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
                }
                atualizaAbaAtiva(tituloNovaAba, actionNovaAba);
            }
        }

        setChangeListenerDesabilitado(false);
    }

    /**
     * Obtém o correspondente da aba
     * 
     * @return os dados da aba selecionada
     */
    public DadosAba getFicha() {
        // Assumes a tab is selected: getSelectedIndex gives -1 when none is, and listAbas.get
        // would then throw.
        int indexAbaAtiva = tabbedPane.getSelectedIndex();
        return listAbas.get(indexAbaAtiva);
    }

    private void atualizaAbaAtiva(String tituloNovaAba, JTaskAction actionNovaAba) {
        int indexAbaAtiva = tabbedPane.getSelectedIndex();
        // Replaces the list entry as well as the header title so both stay aligned by index.
        listAbas.set(indexAbaAtiva, new DadosAba(tituloNovaAba, actionNovaAba));
        tabbedPane.setTitleAt(indexAbaAtiva, tituloNovaAba);
        
        if (tabbedPane.getTabCount() > 1) {
            tabbedPane.updateUI();
        }
    }
    
    private void criaNovaAba(String tituloNovaAba, JTaskAction actionNovaAba) {
        // A tab without an action, such as the initial untitled one, is passed to
        // ButtonTabComponent as fixed.
        boolean abaFixa = (actionNovaAba != null) ? actionNovaAba.isAbaFixa() : true;

        tabbedPane.updateUI();
        listAbas.add(new DadosAba(tituloNovaAba, actionNovaAba));
        tabbedPane.addTab(tituloNovaAba, null);
        tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new ButtonTabComponent(this, abaFixa));
        tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);

        atualizaVisibilidade();
    }
    
    public void removeAbas() {
        setChangeListenerDesabilitado(true);
        // Removes from the end while more than one tab remains, so the first tab is kept.
        while (getTabbedPane().getTabCount() > 1) {
            removeAba(getTabbedPane().getTabCount() - 1);
        }
        setChangeListenerDesabilitado(false);
    }

    public void removeAba(int i) {
        
        // List entry and tab are removed at the same index to stay aligned; this method does not
        // mute the listener, so a selection change caused by the removal reaches stateChanged and
        // can run the newly selected tab's action.
        listAbas.remove(i);
        getTabbedPane().remove(i);

        atualizaVisibilidade();
    }

    private void atualizaVisibilidade() {
        // The tab strip is visible only with at least two tabs.
        tabbedPane.setVisible(tabbedPane.getTabCount() > 1);
        tabbedPane.repaint();
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     **/
    @Override
    public void stateChanged(ChangeEvent e) {

        if (!this.changeListenerDesabilitado()) {
            int sel = tabbedPane.getSelectedIndex();
            DadosAba aba = listAbas.get(sel);

            // Tabs with no action, like the initial untitled one, do nothing when selected.
            if (aba.action != null) {
                aba.action.doClick(false);
            }
        }
    }

    /**
     * Classe que encapsula uma aba de ficha.
     */
    class DadosAba {

        private String titulo;
        private JTaskAction action;
        private boolean abaFixa = false;

        public DadosAba(String titulo, JTaskAction action) {
            this.titulo = titulo;
            this.action = action;
        }
        
        public DadosAba(String titulo, JTaskAction action, boolean aAbaFixa) {
            this.titulo = titulo;
            this.action = action;
            this.abaFixa = aAbaFixa;
        }
    }
    
    private JTabbedPane tabbedPane;

    private void initComponents() {
        tabbedPane = new JTabbedPane();
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
            );
        
    }

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}
	
	
	/**
	 * Atualiza o título da aba atualmente selecionada.
	 * 
	 * @param novoTitulo O novo título para a aba
	 */
	public void atualizarTituloAbaAtiva(String novoTitulo) {
		// Changes only the header text; the title stored in listAbas stays the same, so indexDaAba
		// and setFicha keep matching the old title.
		int indexAbaAtiva = tabbedPane.getSelectedIndex();
		tabbedPane.setTitleAt(indexAbaAtiva, novoTitulo);
		tabbedPane.repaint();
		tabbedPane.updateUI();
	}
}
