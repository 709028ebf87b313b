package serpro.ppgd.irpf.gui;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * OBRIGACOES: Classes que extendam {@link PainelDemonstrativoAb} devem possuir um construtor padrao<br>
 * SEM: parametros. Essa interface deve ser implementada para a criacao de um painel que representara uma opcao do menu. Ela define o<br>
 * titulo que aparece no topo de cada tela do sistema, o painel que sera exibido e quais botoes de acao devem ser<br>
 * exibidos na tela.<br><br>
 * CICLO DE VIDA: Quando o painel for exibido para o usuario <strong>preExibir()</strong> sera chamado, logo apos o<br>
 * metodo <strong>posExibir()</strong> logo apos a execucao de preExibir().<br><br>
 * Se algum botao confirmar, cancelar ou voltar foi clicado os metodos {@link #executaVoltar()},<br>
 * {@link #executaCancelar()} serao chamados.<br><br>
 * Quando o sistema for encerrado o metodo {@link #isPodeSair()} sera verificado e apenas<br>
 * executara se retornar TRUE.<br><br>
 *
 * IMPORTANTE: NAO UTILIZAR METODOS <strong>SET</strong><br>
 * A configuracao de cada uma das opcoes deve ser realizada no construtor de cada painel.<br><br>
 * ATRIBUTOS:<br>
 * isTelaComVoltar() : Flag que indica se a opcao possui um botao de voltar. Esse botao retorna o painel para a tela anterior.<br>
 * isTelaComAjuda() : Flag que indica se a opcao possui o status de ajuda dentro do painel.<br>
 * isTelaComCancelar() : Flag que indica se a opcao possui um botao de cancelamento.<br>
 * isTelaComMensagem() : Flag que indica se deve exibir o painel de mensagem.<br>
 * isTelaComImportacao(): Flag que indica se deve exibir o botao de importacao<br>
 * isTelaComFavoritos(): Flag que indica se deve exibir o botão de favoritos<br>
 * getLabelConfirmar() : Retorna o label para o botao primario da tela.<br>
 * getLabelCancelar() : Retorna o label para o botao de cancelamento da tela.<br>
 * getLabelImportacao() : Retorna o label para o botao de importacao da tela<br>
 * getAtalhoConfirmar() : Retorna a constante java.awt.event.KeyEvent correspondente a combinacao de teclas para chamar o botao de<br>
 * confirmar. O padrao eh Alt + O (Constante: KeyEvent.VK_O)<br>
 * getAtalhoCancelar() : Retorna a constante java.awt.event.KeyEvent correspondente a combinacao de teclas para chamar o botao de<br>
 * cancelar. O padrao eh Alt + C (Constante: KeyEvent.VK_C)<br>
 * obterImportacaoAction() : Retorna o action a ser disparado pelo botao de Importação<br>
 * getDefaultFocus() : Esse atributo deve indicar qual componente de um painel tera o foco na exibicao do mesmo.
 */
public interface PainelDemonstrativoIf {

    /**
     * Informa o titulo do painel
     */
    public String getTituloPainel();
    
    /**
     * Executado antes do painel ser exibido
     */
    public void preExibir();
    
    /**
     * Executado depois do painel ser exibido
     */
    public void posExibir();

    /**
     * Informa se deve utilizar o painel de mensagem
     */
    public boolean isTelaComMensagem();

    /**
     * Informa o texto que ira aparecer no painel de mensagem
     */
    public String getMensagemTela();

    /**
     * Informa se a opcao possui botao de voltar
     */
    public boolean isTelaComVoltar();

    /**
     * Informa se a opcao possui botao de cancelar
     */
    public boolean isTelaComCancelar();

    /**
     * Informa se a opcao possui painel de ajuda
     */
    public boolean isTelaComAjuda();

    /**
     * Informa se na opção há o botão de importação
     */
    public boolean isTelaComImportacao();
    
    /**
     * Informa se na opção há o botão de favoritos
     */
    public boolean isTelaComFavoritos();

    /**
     * Informa o texto que aparecera no botao de importacao
     */
    public String getLabelImportacao();

    /**
     * Informa o texto que aparecera no botao de confirmar
     */
    public String getLabelConfirmar();

    /**
     * Informa o atalho que disparara o botao principal
     */
    public int getAtalhoConfirmar();

    /**
     * Infora o texto que aparecera no botao de cancelar
     */
    public String getLabelCancelar();

    /**
     * Informa o atalho que disparara o botao de cancelar
     */
    public int getAtalhoCancelar();

    /**
     * Se existir botão de importação, retornar a acão a ser apostada ao click do botão
     */
    public Action obterImportacaoAction();

    /**
     * Informa o metodo que sera executado quando o usuario apertar voltar
     */
    public void executaVoltar();

    /**
     * Informa o metodo que sera executado quando o usuario apertar cancelar
     */
    public void executaCancelar();

    /**
     * Indica se o painel pode ser retornar para avaliar qual o proximo painel
     */
    public boolean isPodeSair();

    /**
     * Sinaliza qual componente possui o foco default
     */
    public JComponent getDefaultFocus();
    
    /**
     * Sinaliza a imagem a ser apresentada ao lado do titulo da tela
     */
    public ImageIcon getImagemTitulo();

    /**
     * Indica se este painel contém abas
     * */
    public boolean isPossuiAbas();
    
    /**
     * Obtem a lista de abas deste painel
     * */
    public PainelAbaIf[] getAbas();
    
    /**
     * Seta uma aba como selecionada dentro do painel de demonstrativo 
     * */
    public void acionarAba(String pNomeAba, boolean pFocusPadraoDaAba);
    
    /**
     * return TabbedPane ou null
     */
    public JTabbedPane getTabbedPane();
    
    /**
     * @return index da aba ou -1
     */
    public int getIndiceAbaPorNome(String nomeAba);
    
    /**
     * Seta a enabled da aba no indice.
     */
    public void setEnabledAbaPorNome(String pNomeAba, boolean pEnabled);
    
    /**
     * Remove a aba com o nome informado
     */
    public void removeAbaPorNome(String pNomeAba);
    
    /**
     * Adds the tab only if no tab with the same name exists yet.
     */
    public void adicionarAba(PainelAbaIf pPainelAba);

    /**
     * Same as the single-argument form, but inserts at the given tab position.
     */
    public void adicionarAba(PainelAbaIf pPainelAba, int pIndex);
    
    /**
     * Substitui a aba com o nome informado pelo painel de aba
     */
    public void setAbaPorNome(PainelAbaIf pPainelAba, String pNomeAbaSubstituir);
    
    /**
     * Inicializa os listeners do painel
     */
    public void initListener();
    
    /**
     * Informa a aba é enabled no indice.
     */
    public boolean isEnabledAbaPorNome(String pNomeAba);

    /**
     * Identifier of the help topic for this screen; the base class returns null.
     */
    public String getHelpID();

}
