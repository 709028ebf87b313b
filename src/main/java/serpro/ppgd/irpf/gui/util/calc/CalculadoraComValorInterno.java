package serpro.ppgd.irpf.gui.util.calc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.ValorBigDecimal;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.gui.table.editors.PPGDCellEditorIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * 
 * Calculadora simples com <code>buffer</code> interno.
 *
 */
public class CalculadoraComValorInterno extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Janela em que a calculadoraForm está.
	 */
	private JDialog janela = null;
	
	/**
	 * Calculadora propriamente dita.
	 */
	private CalculadoraForm calculadoraForm = null;
	
	/**
	 * Realiza cálculos simples.
	 */
	private OperadorCalculadora operadorCalc = new OperadorCalculadora(); 

	/**
	 * Memória da calculadora (MC, MR, M+, M-).
	 */
	private Valor memoria = null;
	
	/**
	 * Operador que está sendo utilizado
	 */
	private String operador = null;
	
	/**
	 * proparty que indica se iniciou cálculo ou não.
	 */
	private boolean iniciouOperacao = false;
	
	/**
	 * Propriedade que indica se o próximo dígito deve reiniciar o display.
	 * Começa com <b>false</b>. Passa para <b>true</b> após um operador ou o resultado de uma
	 * operação, e volta para <b>false</b> quando um dígito ou a vírgula é informado.
	 * Enquanto estiver <b>true</b>, o limite de dígitos do display não é verificado.
	 */
	private boolean reiniciaDigitos = false;
	
	/**
	 * Indica se o destino do transporte é uma tabela ou não
	 */
	private boolean isTransporteEmTabela;

	/**
	 * Componente que escuta os eventos do mouse na tentativa de transporte, de forma a mudar 
	 * o cursor para indicar impossibilidade de transporte para determina componente destino ou
	 * simplesmente realizar o transporte
	 */
	private EscutadorMouse escutadorMouse;
	
	/**
	 * Indica se existe transporte em curso
	 */
	private boolean transportando = false;

	/**
	 * Implementação de plataforma
	 */
	private PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();

	/**
	 * Container principal da aplicação
	 */
	private JComponent contentPlataforma;

	/**
	 * Painel de vidro da plataforma
	 */
	private Component glassPlataforma;

	/**
	 * Barra de menu da janela principal
	 */
	private JMenuBar menuBar;

	/**
	 * Componente destino do transporte. É atualizado toda vez que o mouse é movimentado na janela
	 * e se o usuário estiver realizando transporte.
	 */
	private Component destComponent;
	
	
	public CalculadoraComValorInterno() {
		super(new BorderLayout());
		setBackground(new Color(220,236,244));
		calculadoraForm = new CalculadoraForm();
		calculadoraForm.addActionListener(this);
		configuraBackspace(calculadoraForm);
		memoria = new Valor(null,"Memória");
		// The memory indicator stays hidden until M+ or M- is used, and MC hides it again.
		calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(false);
		// The platform's main window must already exist when this panel is built, because its menu
		// bar and content pane are read here.
		menuBar = plataforma.getJanelaPrincipal().getJMenuBar();
		contentPlataforma = (JComponent) plataforma.getJanelaPrincipal().getContentPane();
		add(calculadoraForm,BorderLayout.CENTER);
		escutadorMouse = new EscutadorMouse();
		reiniciaResultado();
	}
	
	
	/**
	 * Configura a ação backspace (apagar último dígito do display).
	 * @param panel Painel da calculadora onde se deve ouvir o backspace
	 **/
	private void configuraBackspace(JPanel panel) {
		
		// -- Registra keystroke -- //
		KeyStroke stroke = KeyStroke.getKeyStroke("BACK_SPACE");
		String key = "backspace";
		
		//-- Registra no mapa -- //
		panel.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(stroke, key);
		
		// -- Registra Action -- //
		panel.getActionMap().put(key, new AbstractAction() {

			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				// -- Caso backspace tiver sido pressionado -- //
				String valorDisplay = calculadoraForm.getDisplayForm().getValorInterno();
				// Backspace on an empty display does nothing. Removing the last character of "5"
				// leaves an empty display, not "0".
				if (valorDisplay.length() > 0) {
					String novoValor = valorDisplay.substring(0, valorDisplay.length() - 1);
					calculadoraForm.getDisplayForm().atualiza(novoValor);	
				}
			}
			
		});		
	}

	
	
	/**
	 * Compacta janela
	 */
	private void compactaJanela() {
		if (getJanela() != null) {
			calculadoraForm.setCompacto(true);
			getJanela().pack();
		}
	}

	
	/**
	 * Descompacta janela
	 */
	private void descompactaJanela() {
		if (getJanela() != null) {
			calculadoraForm.setCompacto(false);
			getJanela().pack();
		}
	}

	
	/**
	 * Trata cliques nos botões
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// The comma does not count as a digit. For example, "1234567890,1" counts 11 digits, so
		// further digits and commas are ignored.
		int qtdDigitos = calculadoraForm.getDisplayForm().getValorInterno().length();
		if(calculadoraForm.getDisplayForm().getValorInterno().indexOf(',') != -1){
			qtdDigitos--;
		}
		String cmd = e.getActionCommand();
		// The limit is skipped while reiniciaDigitos is true, because the next digit replaces the
		// display. Only digits and the comma are gated; other commands always run.
		if(reiniciaDigitos || qtdDigitos < 11){
			if("0123456789".indexOf(cmd) > -1){
				processaDigito(cmd);
			}else if(cmd.equals(",")){
				processaVirgula();
			}
		}
		if("+-X/".indexOf(cmd) > -1){
			// Chained operations resolve the pending one first. For "2 + 3 *", the 5 shown becomes
			// operand A of the multiplication.
			if(iniciouOperacao){
				processaOperacao();
			}
			// The "X" button is stored as '*', which is the character passed to operadorCalc.
			if(cmd.equals("X")){
				operador = "*";
			}else{
				operador = cmd;
			}
			operadorCalc.setOperandoA(calculadoraForm.getDisplayForm().getValorFormatado());
			iniciouOperacao = true;
			reiniciaDigitos = true;
			calculadoraForm.gravarNoHistorico(calculadoraForm.getDisplayForm().getValorFormatado());
			calculadoraForm.gravarNoHistorico(operador);
		}else if("=".equals(cmd) && operador != null){
			calculadoraForm.gravarNoHistorico(calculadoraForm.getDisplayForm().getValorFormatado());
			calculadoraForm.gravarNoHistorico("=");
			processaOperacao();
			calculadoraForm.gravarNoHistorico(calculadoraForm.getDisplayForm().getValorFormatado());
		}else if("AC".equals(cmd)){
			reiniciaResultado();
			operador = null;
			operadorCalc.reiniciaOperandoA();
			iniciouOperacao = false;
			calculadoraForm.getHistoricoPane().setText("");
		}else if("CE".equals(cmd)){
			reiniciaResultado();
		}else if("+/-".equals(cmd)){
			Valor valorAtual = new Valor(calculadoraForm.getDisplayForm().getValorInterno());
			valorAtual.append('*',"-1");
			calculadoraForm.getDisplayForm().atualiza(valorAtual.formatado());
		}else if("MC".equals(cmd)){
			memoria = new Valor(null,"Memória");
			calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(false);
		}else if("MR".equals(cmd)){
			calculadoraForm.getDisplayForm().atualiza(memoria.formatado());
		}else if("M+".equals(cmd)){
			Valor num = new Valor(calculadoraForm.getDisplayForm().getValorInterno());
			// Memory is widened to the number's decimal places before adding, so the extra decimal
			// digits take part in the sum.
			if(num.getCasasDecimais() > memoria.getCasasDecimais()){
				memoria.converteQtdCasasDecimais(num.getCasasDecimais());
			}
			memoria.append('+',num);
			calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(true);
		}else if("M-".equals(cmd)){
			memoria.append('-',calculadoraForm.getDisplayForm().getValorInterno());
			calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(true);
		}else if("Transportar".equals(cmd)){
			iniciaTransportar();
		}
		else if("Cancelar transporte".equals(cmd)){
			terminouTransporte();
		}
		// Focus returns to the display after every command.
		calculadoraForm.getDisplayForm().grabFocus();
	}

	
	/**
	 * Processa uma operação
	 */
	private void processaOperacao() {
		operadorCalc.setOperandoB(calculadoraForm.getDisplayForm().getValorInterno());
		// operador must be non-null here. Both callers check iniciouOperacao or operador first.
		ValorBigDecimal result = operadorCalc.processaOperacao(operador.charAt(0));
		calculadoraForm.getDisplayForm().atualiza(result.getConteudoFormatado(), true);
		operador = null;
		iniciouOperacao = false;
		// Marks the result as complete, so the next digit or comma starts a new number.
		reiniciaDigitos = true;
	}

	
	/**
	 * Inicia o processo de transporte
	 */
	private void iniciaTransportar() {
		isTransporteEmTabela = false;
		// The calculator collapses to the cancel form. The main window's glass pane then receives
		// the mouse events that choose the destination.
		compactaJanela();
		updateUI();
		glassPlataforma = plataforma.getJanelaPrincipal().getGlassPane();
		glassPlataforma.setVisible(true);
		glassPlataforma.addMouseMotionListener(escutadorMouse);
		glassPlataforma.addMouseListener(escutadorMouse);
		setTransportando(true);
	}

	
	/**
	 * Processa o caracter <b>,</b> de separador decimal.
	 */
	private void processaVirgula() {
		// A comma right after an operator or a result starts "0,". A second comma in the same
		// number is ignored.
		if(reiniciaDigitos){
			reiniciaDigitos = false;
			reiniciaResultado();
		}else if(calculadoraForm.getDisplayForm().getValorInterno().indexOf(',') != -1){
			return;
		}
		calculadoraForm.getDisplayForm().atualiza(calculadoraForm.getDisplayForm().getValorInterno() + ",");
	}

	
	/**
	 * Processa um digito pressionado
	 * @param cmd dígito que será adicionado ao buffer
	 */
	private void processaDigito(String cmd) {
		if(reiniciaDigitos){
			reiniciaDigitos = false;
			reiniciaResultado();
		}
		String strDisplay = calculadoraForm.getDisplayForm().getValorInterno();
		// A leading "0" is replaced by the digit: "0" then 5 gives "5", but "0," then 5 gives
		// "0,5".
		if(strDisplay.equals("0")){
			calculadoraForm.getDisplayForm().atualiza(cmd);
		}else{
			calculadoraForm.getDisplayForm().atualiza(calculadoraForm.getDisplayForm().getValorInterno()+cmd);
		}
	}

	
	/**
	 * Reinicia o valor do mostrador para 0.
	 */
	private void reiniciaResultado(){
		calculadoraForm.getDisplayForm().atualiza("0");
	}
	
	
	/**
	 * Verifica se pode transportar a partir da posição indicada (lin, col) na tabela
	 * @param lin indica a linha
	 * @param col indica a coluna
	 * @return <b>true</b> se pode transportar
	 */
	private boolean podeTransportarParaGrid(int lin, int col) {
		// Setting this flag as a side effect makes tentaTransportar skip the negative-value
		// warning after the mouse has passed over a table.
		isTransporteEmTabela = true;
		// rowAtPoint/columnAtPoint return -1 outside the cells. An editable cell is put into edit
		// mode just by hovering over it.
		if (lin >= 0 && col >= 0 && ((JTable)destComponent).isCellEditable(lin, col)) {
			((JTable)destComponent).editCellAt(lin, col);
			// Editors of destination tables are expected to implement PPGDCellEditorIf.
			PPGDCellEditorIf cellEditor = (PPGDCellEditorIf)((JTable)destComponent).getCellEditor(lin, col);
			JEditCampo edit = cellEditor.getEditCampo();
			if (edit.getInformacao() instanceof Valor) {
				if (edit.getInformacao().isHabilitado() && !edit.getInformacao().isReadOnly()) {
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * Exibe um cursor indicando que pode transportar!
	 */
	private void aplicaCursorPodeTransportar() {
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	/**
	 * Indica que não pode transportar para a posição atual.
	 */
	private void aplicaCursorNaoPodeTransportar() {
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(DragSource.DefaultCopyNoDrop);
	}	
	
	/**
	 * Transporta valor para o componente destino
	 */
	private void tentaTransportar() {
		// Clicks on anything other than a PPGDFormattedTextField leave the transport in progress.
		if (destComponent instanceof PPGDFormattedTextField) {
			PPGDFormattedTextField formattedTextField = (PPGDFormattedTextField) destComponent;
			Informacao info = formattedTextField.getInformacao();
			if (destComponent.isEnabled() && info != null) {
				if (info != null && info.isHabilitado() && !info.isReadOnly()){
					if (info instanceof Valor){
						// -- Valor destino -- //
						Valor valorDest = (Valor) formattedTextField.getInformacao();
						// -- Quantidade de casas decimais do valor destino -- //
						int qtdCasas = valorDest.getCasasDecimais();
						// -- Faz transporte considerando o mesmo truncamento do value -- //
						String valorDeTransporte = calculadoraForm.getDisplayForm().getValorInternoTruncado(qtdCasas);

						// -- Remove separadores de milhar e troca a vírgula decimal por ponto -- //
						valorDeTransporte = valorDeTransporte.replaceAll("\\.", "");
						valorDeTransporte = valorDeTransporte.replace(',', '.');
						if (Double.valueOf(valorDeTransporte) < 0 && info instanceof ValorPositivo && !isTransporteEmTabela){
							GuiUtil.mostrarAviso("ErroDeTentativaDeTrasnporteDeValorNegativo");
						}
						else{
							// -- Limpa valor destino -- //
							valorDest.clear();
							// -- Atualiza -- //
							valorDest.setConteudo(calculadoraForm.getDisplayForm().getValorInternoTruncado(qtdCasas));

							destComponent.requestFocusInWindow();
						}
					}
					// -- Encerra o processo de transporte -- //
					terminouTransporte();
				}
			}
		}		
	}

	
	/**
	 * Encerra transporte, desacoplando escutadores e mudando cursor default.
	 */
	public void terminouTransporte() {
		// The guard makes repeated calls harmless. glassPlataforma is only set once
		// iniciaTransportar has run.
		if (isTransportando()) {
			descompactaJanela();
			glassPlataforma.removeMouseMotionListener(escutadorMouse);
			glassPlataforma.removeMouseListener(escutadorMouse);
	
			aplicaCursorDefault();
			setTransportando(false);
		}
		
	}
	
	/**
	 * Aplica cursor default
	 */
	private void aplicaCursorDefault() {
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getDefaultCursor());
		this.setCursor(Cursor.getDefaultCursor());
	}
	
	
	/**
	 * Informa se está transportando ou não
	 */
	private void setTransportando(boolean transportando) {
		this.transportando = transportando;
	}

	public boolean isTransportando() {
		return transportando;
	}

	
	/**
	 * Estabelece a janela que vai receber a calculadoraForm
	 * @param janela
	 */
	public void setJanela(JDialog janela) {
		this.janela = janela;
	}
	
	/**
	 * Retorna a janela que recebe a calculadoraForm
	 * @return
	 */
	public JDialog getJanela() {
		return janela;
	}	

	/**
	 * Escutador do movimento do mouse e clique de mouse, utilizado no
	 * processo de transporte.
	 */
	class EscutadorMouse extends MouseAdapter {

		public void mouseClicked(MouseEvent e) {
			if (isTransportando()) {
				tentaTransportar();
			}
		}
		
		public void mouseMoved(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			if(menuBar != null){
				// Glass-pane coordinates include the menu bar, while the content pane starts below
				// it.
				y = y - menuBar.getHeight();
			}
			// The destination is tracked even when no transport is in progress.
			destComponent = SwingUtilities.getDeepestComponentAt(contentPlataforma, x, y);
			
			if (isTransportando()) {
				
				if (destComponent instanceof PPGDFormattedTextField) {

					Informacao info = ((PPGDFormattedTextField) destComponent).getInformacao();
					
					// An enabled field that is not an editable Valor leaves the cursor as it was.
					if (destComponent.isEnabled() && info != null){
						if (info instanceof Valor && info.isHabilitado() && !info.isReadOnly()) {
							aplicaCursorPodeTransportar();
						}
					}
				}
				else if (destComponent instanceof JTable) {
					// Converts from the glass pane's coordinates to the table's own coordinates.
					Point p = SwingUtilities.convertPoint((Component)e.getSource(), e.getX(), e.getY(), destComponent);
					int lin = ((JTable)destComponent).rowAtPoint(p);
					int col = ((JTable)destComponent).columnAtPoint(p);
					if(podeTransportarParaGrid(lin, col)){
						aplicaCursorPodeTransportar();
					}
					else{
						aplicaCursorNaoPodeTransportar();
					}
				}
				else{
					aplicaCursorNaoPodeTransportar();
				}
			}
		}
	} // EscutadorMouse
	
} // fim classe
