package serpro.ppgd.irpf.gui.pendencias;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.PainelPrincipalAb;
import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaRendIsentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.gui.rendIsentos.TableModelRendIsentos;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelAbaRendTributExclusivaLista;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.TableModelRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaLancamentosEscrituracaoDependentes;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaLancamentosEscrituracaoTitular;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosDependentesLista;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoMensalDependentes;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoTitular;
import serpro.ppgd.irpf.gui.rendpf.TableModelRendPFDependentes;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Table of pending issues for the open declaration. Clicking a row or pressing space on it
 * navigates to the panel, tab and item the issue points to.
 */
public class EditTablePendenciasIRPF extends TablePendencia{

	private static final long serialVersionUID = 1L;
	
	private static int mouseRow = 0;
	private static int mouseColumn = 0;
	
	public EditTablePendenciasIRPF(){
		// The model has a "Tipo" icon column and a "Campo" text column, with at least one row,
		// widths 15 and 430, and an empty issue list until one is loaded.
		super(new TableModelPendenciaIRPF(new String[]{"Tipo","Campo"},1,new int[]{15,430}, new ArrayList<Pendencia>()));	
		configuraLayout();
		setShowHorizontalLines(false);
		setGridColor(new Color(204, 204, 255));
		
		getColumnModel().getColumn(0).setPreferredWidth(27);
		
		// Rows are 30 pixels high, which leaves room for the 14-pixel icons the model returns.
		setRowHeight(30);
		

		addMouseListener(new MouseAdapter(){
		@Override
		public void mouseClicked(MouseEvent e) {
				TableModelPendencia model = (TableModelPendencia) getModel();
				// getSelectedRow returns -1 when nothing is selected, so a click on empty space
				// does nothing.
				int selRow = getSelectedRow();
				if (selRow > -1) {
					Pendencia pendencia = model.getPendenciaAt(selRow);
					selecionaPendencia(pendencia); 
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// -1 marks that no cell is under the pointer once it leaves the table.
				mouseRow = -1;
				mouseColumn = -1;
			}
		});
		
		addKeyListener(new KeyAdapter(){
		@Override
		public void keyPressed(KeyEvent e) {
			int ch = e.getKeyCode();
			// Space repeats the mouse-click navigation so the list can be used from the keyboard.
			if( ch == KeyEvent.VK_SPACE){
				System.out.println("apertou espaco ");
				TableModelPendencia model = (TableModelPendencia) getModel();
				int selRow = getSelectedRow();
				if (selRow > -1) {
					Pendencia pendencia = model.getPendenciaAt(selRow);
					selecionaPendencia(pendencia); 
				}
			}
		}});
		
		// Renderers are chosen by column class, so these two lines must match the classes in
		// TableModelPendenciaIRPF.getColumnClass: ImageIcon for column 0 and LinhaPendencia for
		// column 1.
		setDefaultRenderer(ImageIcon.class, new LabelPendenciaCellRenderer());
		setDefaultRenderer(LinhaPendencia.class, new LabelPendenciaCellRenderer());
		
	}

	/**
	 * Centers the severity icon and gives it an accessible name. Issue text is left-aligned, bold
	 * for severity 0 and normal otherwise.
	 */
	private class LabelPendenciaCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		private final Color COR_BG_TITULO_FICHA = new Color(229, 238, 243); 
		private final Color COR_BG_LINHA_ALTERNADA = new Color(234, 242, 251); 
		
		public LabelPendenciaCellRenderer() {
		}
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			JLabel c = (JLabel) super.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, column);
			c.setHorizontalAlignment(SwingConstants.CENTER);
			if (value == null) {
				c.setBackground(Color.WHITE);
			} else {
				c.setBackground(Color.WHITE);
			}
			// An icon loaded from a file keeps its path as its description, so the names
			// atencao.png and erro.png pick the accessible name. "atencao" is tested first.
			if (value != null && value instanceof ImageIcon
					&& ((ImageIcon) value).getDescription() != null) {
				/* Define o nome acessivel conforme o icone da linha */
				if (((ImageIcon) value).getDescription().toLowerCase().contains(
						"atencao")) {
					c.getAccessibleContext().setAccessibleName("Atenção");
				} else if (((ImageIcon) value).getDescription().toLowerCase()
						.contains("erro")) {
					c.getAccessibleContext().setAccessibleName("Erro");
				}
			} else if (value instanceof LinhaPendencia){
				LinhaPendencia linhaPendencia = (LinhaPendencia)value;
				if (linhaPendencia.getSeveridade() == 0){
					c.setHorizontalAlignment(SwingConstants.LEFT);
					c.setFont(FontesUtil.FONTE_MENOR_NEGRITO);
					c.setText(linhaPendencia.getCampo());
				} else {
					c.setHorizontalAlignment(SwingConstants.LEFT);
					c.setFont(FontesUtil.FONTE_NORMAL);
					c.setText(linhaPendencia.getCampo());
				}
			}

			// The superclass returns this renderer itself, so c and this are the same label.
			return this;
		}
		@Override
		public void setValue(Object value) {
			// The icon is cleared for non-icon values because one renderer instance paints every
			// cell. Otherwise a text cell would keep the icon of the cell painted before it.
			if (value instanceof Icon) {
				setIcon((Icon) value);
			} else {
				setIcon(null);
				super.setValue(value);
			}
		}
	}
	
	/**
	 * Navigating to an issue never reopens a declaration.
	 */
	protected void abrirDeclaracao(ObjetoNegocio declaracao) {
	}

	protected ObjetoNegocio obterDeclaracaoAberta() {
		return IRPFFacade.getInstancia().getDeclaracao();
	}
	
	/**
	 * Opens the panel named by classe and then the tab, sub-tab and item of the issue. System
	 * state 1 is set here, and selecionaPendencia sets it back to 0 after the superclass returns.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void selecionarNodoArvore(String classe, Pendencia pendencia){
		//entrando no estado de pendencias
		IRPFUtil.setEstadoSistema(1);
		
		
		// Clicking the task action makes the panel current. It must run before
		// getPainelAtualmenteExibido is read below.
		ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(classe).doClick(true);
		if (pendencia.getNomeAba() != null){
			// The tab name has the form "tab;subtab". For example, "A;B" gives tab A and sub-tab
			// B. Parts after the second are ignored.
			String[] abas = pendencia.getNomeAba().split(";");
			String nomeAba = abas[0];
			String nomeSubAba = null;
			if (abas.length >  1){
				nomeSubAba = abas[1];
			}
				
			PainelDemonstrativoIf panel;
			panel = ControladorGui.getPainelAtualmenteExibido();
			if (panel instanceof PainelComAbasAb) {
				((PainelComAbasAb)panel).acionarAba(nomeAba,true);
				// numItem > -1 ties the issue to a list item. Escrituração issues go to the else
				// branch, which has its own rules.
				if (pendencia.getNumItem() > -1 && !(pendencia.getClassePainel().equals(PainelDadosEscrituracao.class.getName()))) {
					if (((PainelComAbasAb)panel).getTabbedPane().getSelectedComponent() instanceof PainelListaAb ){
						// Quadro auxiliar items take their row from the model's
						// obterPosicaoCorretaPendencia rather than numItem. The row is converted
						// to a view index because the table may be sorted.
						if (panel instanceof PainelDadosRendIsentos && (Object)pendencia.getCampoInformacao().getOwner() instanceof ItemQuadroAuxiliarAb){
							IRPFTableAb tabela = ((PainelAbaRendIsentosLista)((PainelDadosRendIsentos)panel).getAbas()[0]).getTabela();
							TableModelRendIsentos model = (TableModelRendIsentos)tabela.getModel();
							ItemQuadroAuxiliarAb item = (ItemQuadroAuxiliarAb)(Object)pendencia.getCampoInformacao().getOwner(); //obtem item corretamente
							int indiceModel = model.obterPosicaoCorretaPendencia(item);
							int indiceTabela =((TableRowSorter)tabela.getRowSorter()).convertRowIndexToView(indiceModel);
							tabela.setRowSelectionInterval(indiceTabela,indiceTabela);
							
							((PainelListaAb)((PainelComAbasAb)panel).getTabbedPane().getSelectedComponent()).onBtnAbrirClick(null);	
						} else if (panel instanceof PainelDadosRendTributExclusiva && (Object)pendencia.getCampoInformacao().getOwner() instanceof ItemQuadroAuxiliarAb){
							IRPFTableAb tabela = ((PainelAbaRendTributExclusivaLista)((PainelDadosRendTributExclusiva)panel).getAbas()[0]).getTabela();
							TableModelRendTributExclusiva model = (TableModelRendTributExclusiva)tabela.getModel();
							ItemQuadroAuxiliarAb item = (ItemQuadroAuxiliarAb)(Object)pendencia.getCampoInformacao().getOwner(); //obtem item corretamente
							int indiceModel = model.obterPosicaoCorretaPendencia(item);
							int indiceTabela =((TableRowSorter)tabela.getRowSorter()).convertRowIndexToView(indiceModel);
							tabela.setRowSelectionInterval(indiceTabela,indiceTabela);
							
							((PainelListaAb)((PainelComAbasAb)panel).getTabbedPane().getSelectedComponent()).onBtnAbrirClick(null);	
	
						} else {
							// Opening the item replaces the current panel, so it is read again
							// before the sub-tab is selected.
							this.tratarTelaLista(pendencia,((PainelListaAb)((PainelComAbasAb)panel).getTabbedPane().getSelectedComponent()));
							//Caso a tela seja um demonstrativo anual, com abas mensais, seleciona a aba correta
							panel = ControladorGui.getPainelAtualmenteExibido();
							if(panel instanceof PainelDemonstrativoAb && 
									((PainelDemonstrativoAb)panel).getTabbedPane() != null && nomeSubAba != null ){
								((PainelDemonstrativoAb)panel).acionarAba(nomeSubAba,true);
							}
						}
					} 
					
				} else {
					// Renda variavel
					if(pendencia.getCampoInformacao().getFicha().startsWith("Renda Variável - Operações Comuns/Day-Trade") ){
						// The month is the last word of the ficha name, cut to 3 letters and
						// uppercased; "... Janeiro" gives "JAN". A last word shorter than 3
						// characters throws.
						int comeco = pendencia.getCampoInformacao().getFicha().lastIndexOf(" ") + 1; 
						String mes = pendencia.getCampoInformacao().getFicha().substring(comeco, pendencia.getCampoInformacao().getFicha().length());
						mes = mes.substring(0, 3).toUpperCase();
						((PainelDemonstrativoIf)panel.getAbas()[panel.getTabbedPane().getSelectedIndex()]).acionarAba(mes, true);
						
					} else if (pendencia.getClassePainel().equals(PainelDadosEscrituracao.class.getName())){
						if ((Object)pendencia.getCampoInformacao().getOwner() instanceof RendPF || 
						  (Object)pendencia.getCampoInformacao().getOwner() instanceof MesRendPF)  {
							// numItem -1 means the titular's own data. Any other value is a
							// dependent opened from the list in tab index 1.
							if (pendencia.getNumItem() == -1){
								panel.acionarAba("Titular",true);
								PainelDadosEscrituracaoTitular paineldadosTitular = ((PainelDadosEscrituracaoTitular)panel.getAbas()[0]);
								paineldadosTitular.acionarAba("Outras Informações",true);
							} else {
								panel.acionarAba("Dependentes",true);
								PainelDadosDependentesLista paineldadosDependente = ((PainelDadosDependentesLista)panel.getAbas()[1]);
								this.tratarTelaLista(pendencia,paineldadosDependente);
								PainelAbaEscrituracaoDependente panelDependente = (PainelAbaEscrituracaoDependente)ControladorGui.getPainelAtualmenteExibido();
								panelDependente.getPainelDadosEscrituracaoDependente().acionarAba("Outras Informações", true);
							}
						} else if ((Object)pendencia.getCampoInformacao().getOwner() instanceof ItemRendPFDependente){
							panel.acionarAba("Dependentes",true);
							PainelDadosDependentesLista paineldadosDependente = ((PainelDadosDependentesLista)panel.getAbas()[1]);
							this.tratarTelaLista(pendencia,paineldadosDependente);
							PainelAbaEscrituracaoDependente panelDependente = (PainelAbaEscrituracaoDependente)ControladorGui.getPainelAtualmenteExibido();
							panelDependente.getPainelDadosEscrituracaoDependente().acionarAba("Outras Informações", false);

						} else if ((Object)pendencia.getCampoInformacao().getOwner() instanceof Conta){
							Conta conta = (Conta)(Object)pendencia.getCampoInformacao().getOwner();
							// The first two characters of the unformatted date are the month
							// number, 1 to 12. Month tabs are indexed from 0, so month 3 uses tab
							// 2.
							int indiceMes = Integer.valueOf((conta.getDataMesAno().naoFormatado()).substring(0,2));
							String siglaMes = ContasMes.obterSiglaMes(indiceMes);
							// A CPF different from the open declaration's CPF means the account
							// belongs to a dependent.
							if (!conta.getCpfContribuinte().naoFormatado().equals(IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado())) {
								// Conta do Dependente
								panel.acionarAba("Dependentes",true);
								PainelDadosDependentesLista painelDependente = (PainelDadosDependentesLista)panel.getAbas()[1];
								TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) painelDependente.getTabela().getModel();
								int nLinha = 0, indiceVetor  = 0;
								boolean achouDependente = false;
								// Walks view rows and converts each one to a model index to read
								// the collection item. nLinha ends on the view row of the matching
								// CPF.
								for(int i = 0; i < lModel.getRowCount(); i++){
									nLinha = i;
									indiceVetor = ((TableRowSorter)painelDependente.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
									ColecaoRendPFDependente colecao =  (ColecaoRendPFDependente)(Object) lModel.getObjetoNegocio(); 
									ItemRendPFDependente rendPf = (ItemRendPFDependente) colecao.itens().get(indiceVetor); 
									if (rendPf.getCpf().naoFormatado().equals(conta.getCpfContribuinte().naoFormatado())){
										achouDependente = true;
										break;
									}
								}
								if (achouDependente){
									painelDependente.getTabela().selecionaCelula(0, nLinha);
									painelDependente.onBtnAbrirClick(null);
									PainelDadosEscrituracaoDependente painelDadosEscrituracaoDependente = ((PainelAbaEscrituracaoDependente) ControladorGui.getPainelAtualmenteExibido()).getPainelDadosEscrituracaoDependente();
									PainelDadosEscrituracaoMensalDependentes painelMesesDependente = (PainelDadosEscrituracaoMensalDependentes)painelDadosEscrituracaoDependente.getAbas()[0];
									painelMesesDependente.acionarAba(siglaMes, false);
									PainelAbaLancamentosEscrituracaoDependentes painelAbaMesLancamento = (PainelAbaLancamentosEscrituracaoDependentes)painelMesesDependente.getAbas()[indiceMes - 1];
									IRPFTableAb tabela = painelAbaMesLancamento.getTabela();
									// numItem is 1-based; item 1 is model row 0.
									int indiceModel = pendencia.getNumItem() - 1;
									int indiceTabela =((TableRowSorter)tabela.getRowSorter()).convertRowIndexToView(indiceModel);
									tabela.setRowSelectionInterval(indiceTabela,indiceTabela);
									((ToolBarListener)painelAbaMesLancamento).onBtnAbrirClick(null);
								}
								// A dependent account never falls through to the titular path,
								// even when no dependent matched.
								return;
							}
							// Titular path: tab 0, then its tab 0, then the month tab.
							PainelDemonstrativoIf paineldadosTitular = ((PainelDemonstrativoIf)panel.getAbas()[0]);
							PainelDemonstrativoIf painelTitular = (PainelDemonstrativoIf)paineldadosTitular.getAbas()[0];
							painelTitular.acionarAba(siglaMes, true);
							PainelAbaLancamentosEscrituracaoTitular painelAbaMesSelecionado = (PainelAbaLancamentosEscrituracaoTitular) painelTitular.getAbas()[indiceMes -1];								
							selecionarLinhaPainelComAbas(pendencia,painelAbaMesSelecionado);
						}	
					}	
				}	
			//Componente PainelParcelamentoInfoBancarias dentro do painelCalculoImposto
			} else if (panel instanceof PainelCalculoImposto){
				// Only the component currently active in the flip panel is searched for the tab.
				JComponent componente = ((PainelCalculoImposto)panel).getFlipParcelamentoInfoBancarias().getAtivo();
				if (componente instanceof SubPainelParcelamentoInfoBancarias){
					((PainelComAbasAb)componente).acionarAba(nomeAba,true);
				}
			//Painel de lista: abre o item da pendencia e seleciona a aba
			} else if (panel instanceof PainelListaAb && pendencia.getNumItem() > -1){
				this.tratarTelaLista(pendencia,panel);
				panel = ControladorGui.getPainelAtualmenteExibido();
				if(panel instanceof PainelDemonstrativoAb){
					((PainelDemonstrativoAb)panel).acionarAba(nomeAba,true);
				}
			} else if (panel instanceof PainelDemonstrativoAb){
				((PainelDemonstrativoAb)panel).acionarAba(nomeAba,true);
			}
		} else if (pendencia.getNumItem() > -1){
			PainelDemonstrativoIf panel = ControladorGui.getPainelAtualmenteExibido();
			if (panel instanceof PainelListaAb || panel instanceof PainelBensLista || panel instanceof PainelAlimentandosLista){
				tratarTelaLista(pendencia,panel);
			}
		}
	}

	/**
	 * Selects the item and opens it as the Abrir button would. numItem is 1-based and is
	 * mapped through the sorter, so numItem 1 selects the view row holding model row 0. The panel
	 * must be a PainelPrincipalAb whose table has a TableRowSorter.
	 */
	private void tratarTelaLista(Pendencia pendencia, PainelDemonstrativoIf panel){
		IRPFTableAb tabela = ((PainelPrincipalAb)panel).getTabela();
		int indiceModel = pendencia.getNumItem() - 1;
		int indiceTabela =((TableRowSorter)tabela.getRowSorter()).convertRowIndexToView(indiceModel);
		tabela.setRowSelectionInterval(indiceTabela,indiceTabela);
		((PainelPrincipalAb)panel).onBtnAbrirClick(null);
	}

	/**
	 * Same as tratarTelaLista, for a tab panel that also implements ToolBarListener.
	 */
	private void selecionarLinhaPainelComAbas(Pendencia pendencia,PainelDemonstrativoAb panel){
		IRPFTableAb tabela = panel.getTabela();
		int indiceModel = pendencia.getNumItem() - 1;
		int indiceTabela =((TableRowSorter)tabela.getRowSorter()).convertRowIndexToView(indiceModel);
		tabela.setRowSelectionInterval(indiceTabela,indiceTabela);
		((ToolBarListener)panel).onBtnAbrirClick(null);
	}
	
	@Override
	public void selecionaPendencia(Pendencia pendencia){
		super.selecionaPendencia(pendencia);
		//Voltando ao estado normal do sistema
		IRPFUtil.setEstadoSistema(0);
	}
}
