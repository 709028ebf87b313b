/*
 * Swing panel that asks whether the declaration to recover is the user's own or a third party's,
 * and collects the declarant's CPF. Selecting one radio button drives the CPF field through item
 * listeners: own declaration fills it with the user's CPF and locks it, while third party clears
 * and unlocks it. Ok validates, stores the unformatted CPF and closes the enclosing dialog. The
 * caller then reads obterCPFDeclarante, which stays null unless Ok succeeded.
 */
package serpro.ppgd.irpf.gui.nuvem;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

public class PainelRecuperarDeclaracaoOnline extends JPanel  
{

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until Ok passes validation, so a dialog closed any other way yields null.
	 */
	private String cpfDeclarante = null;
	/**
	 * The user's CPF given to the constructor, copied into the field whenever own declaration is
	 * selected.
	 */
	private String cpfResponsavel;
    private JButton btnOk;
    private ButtonGroup buttonGroup1;
    private JEditCPF edtCpf;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel lblCpf;
    private JPanel pnlCPF;
    private JRadioButton rdbComProcuracao;
    private JRadioButton rdbSemProcuracao;

	public PainelRecuperarDeclaracaoOnline(String cpfUsuario)
	{
		// Must run first: every component field is null until it does, and the CPF binding and
		// limparTela below use them.
		initComponents();
		this.cpfResponsavel = cpfUsuario;
		CPF cpf = new CPF(null,"CPF do declarante");
		cpf.addValidador(new ValidadorNaoNuloIRPF((byte) 3));
		// Anonymous subclass sets the generic "campo_invalido" message, filled with the field
		// name, before delegating to the standard CPF check, so a failure names the field.
		cpf.addValidador(new ValidadorCPF((byte) 3) {
			public RetornoValidacao validarImplementado()
			{
				super.setMensagemValidacao(MensagemUtil.getMensagem("campo_invalido", new String[] {cpf.getNomeCampo()}));
				return super.validarImplementado();
			}
		});
		edtCpf.setInformacao(cpf);
		// Runs last because selecting own declaration fires the listener, which needs both
		// cpfResponsavel and the bound CPF object set above.
		limparTela();
	}

	/**
	 * Puts focus on the own-declaration button rather than the CPF field, which starts out
	 * read-only.
	 */
	public void obterFoco()
	{
		rdbSemProcuracao.requestFocusInWindow();
	}
	

    /**
     * Nesting: jPanel2, white and bordered, stacks jPanel1 (the two radios) above pnlCPF (label
     * and field); jPanel3 holds Ok; the outer layout stacks jPanel2 over jPanel3. In the size
     * arguments, -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
     * Short.MAX_VALUE.
     */
    private void initComponents()
    {
        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        rdbSemProcuracao = new JRadioButton();
        rdbComProcuracao = new JRadioButton();
        pnlCPF = new JPanel();
        edtCpf = new JEditCPF();
        lblCpf = new JLabel();
        jPanel3 = new JPanel();
        btnOk = new JButton();
        
        setBackground(new Color(241, 245, 249));
        
        setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jPanel1.setBackground(new Color(255, 255, 255));

        rdbSemProcuracao.setBackground(new Color(255, 255, 255));
        // Both radios share this group, so selecting one deselects the other, which also fires an
        // item event on the deselected button.
        buttonGroup1.add(rdbSemProcuracao);
        rdbSemProcuracao.setText("Declara\u00e7\u00e3o pr\u00f3pria");
        rdbSemProcuracao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt)
            {
                rdbSemProcuracaoItemStateChanged(evt);
            }
        });

        rdbComProcuracao.setBackground(new Color(255, 255, 255));
        buttonGroup1.add(rdbComProcuracao);
        rdbComProcuracao.setText("Declara\u00e7\u00e3o de terceiro");
        rdbComProcuracao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt)
            {
                rdbComProcuracaoItemStateChanged(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(rdbSemProcuracao).addGap(28, 28, 28).addComponent(rdbComProcuracao).addContainerGap(54, 32767)));
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rdbSemProcuracao).addComponent(rdbComProcuracao)).addContainerGap(-1, 32767)));

        pnlCPF.setBackground(new Color(255, 255, 255));

        lblCpf.setForeground(new Color(0, 74, 106));
        lblCpf.setText("CPF do declarante");

        GroupLayout pnlCPFLayout = new GroupLayout(pnlCPF);
        pnlCPF.setLayout(pnlCPFLayout);
        pnlCPFLayout.setHorizontalGroup(
        	pnlCPFLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCPFLayout.createSequentialGroup().addContainerGap().addComponent(lblCpf).addGap(18, 18, 18).addComponent(edtCpf, -2, 171, -2).addContainerGap(-1, 32767)));
        pnlCPFLayout.setVerticalGroup(
        	pnlCPFLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCPFLayout.createSequentialGroup().addContainerGap().addGroup(pnlCPFLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblCpf).addComponent(edtCpf, -2, -1, -2)).addContainerGap(-1, 32767)));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlCPF, -1, -1, 32767).addComponent(jPanel1, -1, -1, 32767));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jPanel1, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlCPF, -2, -1, -2)));

        jPanel3.setBackground(new Color(241, 245, 249));

        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                btnOkActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(168, 168, 168).addComponent(btnOk, -2, 63, -2).addContainerGap(-1, 32767)));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(btnOk, -2, 27, -2).addContainerGap(-1, 32767)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, -1, -1, 32767).addComponent(jPanel3, GroupLayout.Alignment.TRAILING, -1, -1, 32767)).addContainerGap()));
        // The flexible top gap (-1 to 32767) absorbs extra height, pushing both sub-panels to the
        // bottom of the panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap(-1, 32767).addComponent(jPanel2, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel3, -2, -1, -2)));

        getAccessibleContext().setAccessibleName("Obter declara\u00e7\u00e3o pr\u00e9-preenchida");
    }

	
	/**
	 * Reacts only to SELECTED, ignoring the DESELECTED event that the group sends when the other
	 * button is chosen, so only the newly chosen mode sets the field.
	 */
	private void rdbSemProcuracaoItemStateChanged(ItemEvent evt)
	{
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			edtCpf.getInformacao().setConteudo(cpfResponsavel);
			edtCpf.getInformacao().setReadOnly(true);
		}
	}
	

	private void rdbComProcuracaoItemStateChanged(ItemEvent evt)
	{
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			// Clears any CPF left from own-declaration mode before unlocking, so the third party's
			// CPF must be typed fresh.
			edtCpf.getInformacao().clear();
			edtCpf.getInformacao().setReadOnly(false);
		}
	}

	/**
	 * On failure validarDados has already shown the error, and the dialog stays open with
	 * cpfDeclarante unchanged.
	 */
	private void btnOkActionPerformed(ActionEvent evt)
	{
		if(validarDados()){
			// In own-declaration mode no validation ran, so this is the unformatted cpfResponsavel
			// exactly as it was passed in.
			cpfDeclarante = edtCpf.getInformacao().naoFormatado();
			GuiUtil.fecharDialog(this);
		}
	}

	public String obterCPFDeclarante()
	{
		return cpfDeclarante;
	}

	/**
	 * Only third-party mode is checked; otherwise it returns true at once. On an invalid CPF it
	 * shows the first most severe validation message over the main window, returns focus to the
	 * field and returns false.
	 */
	public boolean validarDados()
	{
		if(rdbComProcuracao.isSelected())
		{
			edtCpf.getInformacao().validar();
			if(edtCpf.getInformacao().isValido() == false){
		        JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), 
		        	new JLabel(edtCpf.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao()), 
		        	"Erro", JOptionPane.ERROR_MESSAGE);	
		        edtCpf.getComponenteFoco().requestFocusInWindow();
		        return false;	
			}
		}
		return true;		
	}

	/**
	 * Resets to own-declaration mode; if that button is already selected, Swing fires no item
	 * event, so the field is not refilled.
	 */
	public void limparTela()
	{
		rdbSemProcuracao.setSelected(true);
	}
}
