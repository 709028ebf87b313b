package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.declaracao.anoanterior.ProcessoImportacaoAnoAnterior;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Criação de uma declaração: CPF, nome, Ajuste/Espólio/Saída e o modelo (completa ou simplificada). A declaração
 * criada é aberta em seguida.
 */
public class PainelCriarNovaDeclaracao extends PainelDemonstrativoAb {

	private final CPF cpf = new CPF(null, "CPF");
	private final Alfa nome = new Alfa(null, "Nome", 60);
	private final JEditCPF edtCpf = new JEditCPF();
	private final JEditAlfa edtNome = new JEditAlfa();
	private final JRadioButton rdbAjuste = new JRadioButton("Declaração de Ajuste Anual");
	private final JRadioButton rdbEspolio = new JRadioButton("Declaração Final de Espólio");
	private final JRadioButton rdbSaida = new JRadioButton("Declaração de Saída Definitiva do País");
	private final JRadioButton rdbCompleta = new JRadioButton("Por Deduções Legais (completa)");
	private final JRadioButton rdbSimplificada = new JRadioButton("Por Desconto Simplificado");
	private final JButton btnCriar = new JButton("Criar declaração");
	private final JCheckBox chkAnoAnterior = new JCheckBox("A partir da declaração do ano anterior (arquivo .DEC de " + ConstantesGlobais.EXERCICIO_ANTERIOR + ")");

	public PainelCriarNovaDeclaracao() {
		cpf.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		nome.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		edtCpf.setInformacao(cpf);
		edtNome.setInformacao(nome);
		edtNome.setMaxChars(60);
		initComponents();
		limparTela();
	}

	private void initComponents() {
		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);
		ButtonGroup tipos = new ButtonGroup();
		ButtonGroup modelos = new ButtonGroup();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 8, 4, 8);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		adiciona(rotulo("CPF"), c, 0, 0, 1);
		adiciona(edtCpf, c, 1, 0, 1);
		adiciona(rotulo("Nome"), c, 0, 1, 1);
		adiciona(edtNome, c, 1, 1, 2);
		adiciona(rotulo("Tipo"), c, 0, 2, 1);
		int linha = 2;
		for (JRadioButton rdb : new JRadioButton[] { rdbAjuste, rdbEspolio, rdbSaida }) {
			tipos.add(rdb);
			rdb.setOpaque(false);
			rdb.setFont(FontesUtil.FONTE_NORMAL);
			TipoDeclaracaoAES tipo = rdb == rdbAjuste ? TipoDeclaracaoAES.AJUSTE : rdb == rdbEspolio ? TipoDeclaracaoAES.ESPOLIO : TipoDeclaracaoAES.SAIDA;
			JButton info = new JButton("?");
			info.setToolTipText("Critérios de obrigatoriedade: " + tipo.getDescricao());
			info.setBorderPainted(false);
			info.setContentAreaFilled(false);
			info.addActionListener(e -> PainelInformacaoTipoDeclaracao.exibir(tipo));
			JPanel linhaTipo = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			linhaTipo.setOpaque(false);
			linhaTipo.add(rdb);
			linhaTipo.add(info);
			adiciona(linhaTipo, c, 1, linha++, 2);
		}
		rdbAjuste.addItemListener(e -> atualizarModelo());
		adiciona(rotulo("Opção pela tributação"), c, 0, linha, 1);
		for (JRadioButton rdb : new JRadioButton[] { rdbCompleta, rdbSimplificada }) {
			modelos.add(rdb);
			rdb.setOpaque(false);
			rdb.setFont(FontesUtil.FONTE_NORMAL);
			adiciona(rdb, c, 1, linha++, 2);
		}
		chkAnoAnterior.setOpaque(false);
		chkAnoAnterior.setFont(FontesUtil.FONTE_NORMAL);
		chkAnoAnterior.addItemListener(e -> atualizarModelo());
		adiciona(chkAnoAnterior, c, 1, linha++, 2);
		btnCriar.setMnemonic('C');
		btnCriar.addActionListener(e -> criarDeclaracao());
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		adiciona(btnCriar, c, 2, linha, 1);
	}

	private JLabel rotulo(String texto) {
		JLabel rotulo = new JLabel(texto);
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return rotulo;
	}

	private void adiciona(JComponent componente, GridBagConstraints c, int x, int y, int largura) {
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = largura;
		c.weightx = x == 0 ? 0 : 1;
		add(componente, c);
	}

	private void atualizarModelo() {
		rdbCompleta.setEnabled(rdbAjuste.isSelected() && !chkAnoAnterior.isSelected());
		rdbSimplificada.setEnabled(rdbAjuste.isSelected() && !chkAnoAnterior.isSelected());
		edtCpf.setEnabled(!chkAnoAnterior.isSelected());
		edtNome.setEnabled(!chkAnoAnterior.isSelected());
		if (!rdbAjuste.isSelected()) {
			rdbCompleta.setSelected(true);
		}
	}

	public void limparTela() {
		cpf.clear();
		nome.clear();
		cpf.sinalizaValidoEdit();
		nome.sinalizaValidoEdit();
		rdbAjuste.setSelected(true);
		rdbCompleta.setSelected(true);
		chkAnoAnterior.setSelected(false);
		atualizarModelo();
	}

	/** A criação a partir da declaração do ano anterior: o CPF, o nome e o modelo vêm do arquivo escolhido ao criar. */
	public void selecionarCriacaoAnoAnterior() {
		limparTela();
		chkAnoAnterior.setSelected(true);
	}

	/** A criação da declaração pré-preenchida parte da tela limpa, como a em branco. */
	public void selecionarCriacaoPrePreenchida() {
		limparTela();
	}

	private TipoDeclaracaoAES getTipoSelecionado() {
		return rdbEspolio.isSelected() ? TipoDeclaracaoAES.ESPOLIO : rdbSaida.isSelected() ? TipoDeclaracaoAES.SAIDA : TipoDeclaracaoAES.AJUSTE;
	}

	private boolean validaCampo(JEditCampo editor) {
		if (editor.getInformacao().isValido()) {
			return true;
		}
		GuiUtil.mostrarAviso(this, editor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		editor.getComponenteFoco().requestFocusInWindow();
		return false;
	}

	private void criarDeclaracao() {
		if (chkAnoAnterior.isSelected()) {
			ProcessoImportacaoAnoAnterior processo = new ProcessoImportacaoAnoAnterior();
			processo.importar(processo.selecionarArquivoImportacao(), getTipoSelecionado());
			limparTela();
			return;
		}
		if (!validaCampo(edtCpf) || !validaCampo(edtNome)) {
			return;
		}
		TipoDeclaracaoAES tipo = getTipoSelecionado();
		try {
			IdentificadorDeclaracao id = IRPFFacade.getInstancia().criarNovaDeclaracao(cpf.naoFormatado(), nome.naoFormatado().trim(), tipo,
					rdbCompleta.isSelected(), false);
			ControladorGui.atualizarNumeroDemonstrativos();
			if (tipo == TipoDeclaracaoAES.AJUSTE) {
				GuiUtil.exibeDialog(new PainelInformaRegimeTributacao(id), true, "Opção pela Tributação", false);
			}
			limparTela();
			ControladorGui.abrirDemonstrativo(id, true);
		} catch (AplicacaoException e) {
			GuiUtil.mostrarErro(e);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	@Override
	public String getTituloPainel() {
		return "Nova Declaração";
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png20px/MN_novo.png");
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCpf.getComponenteFoco();
	}

	@Override
	public boolean isTelaComAjuda() {
		return false;
	}
}
