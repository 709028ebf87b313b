/*
 * The screen that creates a declaration. Validated CPF and name models back two editors, and three
 * radio groups choose type, model and origin. atualizarModelo keeps the enabled state and default
 * selections consistent whenever Ajuste or ano anterior changes. criarDeclaracao follows one of
 * three paths: handing off to the previous-year import, logging in to gov.br and retrying, or
 * creating the declaration (blank or from the pre-filled content). After creation it shows the
 * regime dialog for Ajuste, resets the form and opens the new declaration.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayInputStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Criação de uma declaração: CPF, nome, Ajuste/Espólio/Saída, o modelo (completa ou simplificada) e a origem (em
 * branco ou a pré-preenchida do CPF, obtida com o login gov.br). A declaração criada é aberta em seguida.
 */
public class PainelCriarNovaDeclaracao extends PainelDemonstrativoAb {

	/**
	 * Standalone models not tied to any declaration. Their validators drive validaCampo.
	 */
	private final CPF cpf = new CPF(null, "CPF");
	private final Alfa nome = new Alfa(null, "Nome", 60);
	private final JEditCPF edtCpf = new JEditCPF();
	private final JEditAlfa edtNome = new JEditAlfa();
	private final JRadioButton rdbAjuste = new JRadioButton("Declaração de Ajuste Anual");
	private final JRadioButton rdbEspolio = new JRadioButton("Declaração Final de Espólio");
	private final JRadioButton rdbSaida = new JRadioButton("Declaração de Saída Definitiva do País");
	private final JRadioButton rdbCompleta = new JRadioButton("Por Deduções Legais (completa)");
	private final JRadioButton rdbSimplificada = new JRadioButton("Por Desconto Simplificado");
	private final JRadioButton rdbEmBranco = new JRadioButton("Em branco");
	/**
	 * Selecting this origin disables CPF and name, because the import action supplies them.
	 */
	private final JRadioButton rdbAnoAnterior = new JRadioButton("A partir da declaração do ano anterior (arquivo .DEC de " + ConstantesGlobais.EXERCICIO_ANTERIOR + ")");
	private final JRadioButton rdbPrePreenchida = new JRadioButton("Pré-preenchida (entrar com gov.br)");
	private final JButton btnCriar = new JButton("Criar declaração");

	public PainelCriarNovaDeclaracao() {
		cpf.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		nome.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		edtCpf.setInformacao(cpf);
		edtNome.setInformacao(nome);
		// Matches the 60-character limit of the nome model.
		edtNome.setMaxChars(60);
		initComponents();
		// Runs after the components exist so the default selections and enabled states are applied
		// to them.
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

		// Column 0 holds labels with no horizontal weight. Editors and radio rows start at column
		// 1 and take the extra width.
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
			// Pairs each radio with its TipoDeclaracaoAES, so its "?" button shows that type's
			// criteria.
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
			// The row counter runs on through every section, so each radio gets its own row and
			// the next section label lines up with that section's first option.
			adiciona(linhaTipo, c, 1, linha++, 2);
		}
		// One listener is enough for all three types. Because they share a ButtonGroup, choosing
		// Espólio or Saída deselects Ajuste, and that deselection fires this ItemListener.
		rdbAjuste.addItemListener(e -> atualizarModelo());
		adiciona(rotulo("Opção pela tributação"), c, 0, linha, 1);
		for (JRadioButton rdb : new JRadioButton[] { rdbCompleta, rdbSimplificada }) {
			modelos.add(rdb);
			rdb.setOpaque(false);
			rdb.setFont(FontesUtil.FONTE_NORMAL);
			adiciona(rdb, c, 1, linha++, 2);
		}
		ButtonGroup origens = new ButtonGroup();
		adiciona(rotulo("Origem"), c, 0, linha, 1);
		for (JRadioButton rdb : new JRadioButton[] { rdbEmBranco, rdbAnoAnterior, rdbPrePreenchida }) {
			origens.add(rdb);
			rdb.setOpaque(false);
			rdb.setFont(FontesUtil.FONTE_NORMAL);
			adiciona(rdb, c, 1, linha++, 2);
		}
		// Likewise, leaving or choosing ano anterior fires this listener, since the three origins
		// share a group.
		rdbAnoAnterior.addItemListener(e -> atualizarModelo());
		btnCriar.setMnemonic('C');
		btnCriar.addActionListener(e -> criarDeclaracao());
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		// Placed in column 2 of the row after the last origin, aligned right and not stretched.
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
		// The model can be chosen only for Ajuste and not with ano anterior. For example, Espólio
		// disables both options and forces completa.
		rdbCompleta.setEnabled(rdbAjuste.isSelected() && !rdbAnoAnterior.isSelected());
		rdbSimplificada.setEnabled(rdbAjuste.isSelected() && !rdbAnoAnterior.isSelected());
		edtCpf.setEnabled(!rdbAnoAnterior.isSelected());
		edtNome.setEnabled(!rdbAnoAnterior.isSelected());
		if (!rdbAjuste.isSelected()) {
			rdbCompleta.setSelected(true);
		}
	}

	/**
	 * Resets values and validation marks, then restores the defaults. atualizarModelo is called
	 * explicitly because setSelected on a button that is already selected fires no ItemListener.
	 */
	public void limparTela() {
		cpf.clear();
		nome.clear();
		cpf.sinalizaValidoEdit();
		nome.sinalizaValidoEdit();
		rdbAjuste.setSelected(true);
		rdbCompleta.setSelected(true);
		rdbEmBranco.setSelected(true);
		atualizarModelo();
	}

	/** A criação a partir da declaração do ano anterior: o CPF, o nome e o modelo vêm do arquivo escolhido ao criar. */
	public void selecionarCriacaoAnoAnterior() {
		// Reset first, then choose the origin. The selection change fires rdbAnoAnterior's
		// listener, which disables CPF, name and model.
		limparTela();
		rdbAnoAnterior.setSelected(true);
	}

	public void selecionarCriacaoPrePreenchida() {
		limparTela();
		rdbPrePreenchida.setSelected(true);
	}

	private TipoDeclaracaoAES getTipoSelecionado() {
		// Ajuste is the fallback whenever neither of the other two types is selected.
		return rdbEspolio.isSelected() ? TipoDeclaracaoAES.ESPOLIO : rdbSaida.isSelected() ? TipoDeclaracaoAES.SAIDA : TipoDeclaracaoAES.AJUSTE;
	}

	/**
	 * On an invalid value, shows the message of the first most severe validation result and moves
	 * focus to the editor, so the user lands on the field to fix.
	 */
	private boolean validaCampo(JEditCampo editor) {
		if (editor.getInformacao().isValido()) {
			return true;
		}
		GuiUtil.mostrarAviso(this, editor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		editor.getComponenteFoco().requestFocusInWindow();
		return false;
	}

	/** A pré-preenchida traz o nome; sem usuário do gov.br, a criação segue o login. */
	private void criarDeclaracao() {
		// The previous-year path skips CPF and name validation because the action takes them from
		// the chosen file. Only the type is passed to it.
		if (rdbAnoAnterior.isSelected()) {
			new ImportarAnoAnteriorAction().iniciar(getTipoSelecionado());
			limparTela();
			return;
		}
		// && binds tighter than ||, so the CPF is always validated and the name only for
		// non-pre-filled origins, because the pre-filled content brings the name.
		if (!validaCampo(edtCpf) || !rdbPrePreenchida.isSelected() && !validaCampo(edtNome)) {
			return;
		}
		// Without a logged-in gov.br user, the method starts the login and returns. The callback
		// re-runs criarDeclaracao on the event thread, so every check above runs again with the
		// user now logged in.
		if (rdbPrePreenchida.isSelected() && BarramentoIRPFService.getUsuarioLogado() == null) {
			try {
				new LoginGovAction().iniciarLogon(usuario -> SwingUtilities.invokeLater(this::criarDeclaracao));
			} catch (AplicacaoException e) {
				GuiUtil.mostrarErro(e);
			}
			return;
		}
		TipoDeclaracaoAES tipo = getTipoSelecionado();
		try {
			// For blank creation the name is trimmed and the model flag is true when completa is
			// selected.
			IdentificadorDeclaracao id = rdbPrePreenchida.isSelected() ? criarPrePreenchida(tipo)
					: IRPFFacade.getInstancia().criarNovaDeclaracao(cpf.naoFormatado(), nome.naoFormatado().trim(), tipo, rdbCompleta.isSelected(), false);
			// The declaration count is refreshed before any dialog or opening, so it already
			// includes the new declaration.
			ControladorGui.atualizarNumeroDemonstrativos();
			if (tipo == TipoDeclaracaoAES.AJUSTE) {
				GuiUtil.exibeDialog(new PainelInformaRegimeTributacao(id), true, "Opção pela Tributação", false);
			}
			// The form is reset before the new declaration opens.
			limparTela();
			ControladorGui.abrirDemonstrativo(id, true);
		} catch (AplicacaoException | BarramentoException | GeracaoTxtException e) {
			GuiUtil.mostrarErro(e);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	/** A pré-preenchida vem do serviço no formato de GravadorTXT e é gravada com o tipo e o modelo escolhidos. */
	private IdentificadorDeclaracao criarPrePreenchida(TipoDeclaracaoAES tipo) throws Exception {
		// Refuses to create a declaration when one in preenchimento already exists for this CPF.
		// The error carries the formatted CPF.
		if (IRPFFacade.existeDeclaracao(cpf.naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
			throw new AplicacaoException("declaracao_ja_existe", new String[] { cpf.formatado() });
		}
		String conteudo = BarramentoIRPFService.obterPrePreenchida(cpf.naoFormatado()).getConteudo();
		// The service content is re-encoded with GravadorTXT's charset, so the importer reads the
		// bytes in the encoding that format uses.
		DeclaracaoIRPF dec = new ImportadorTxt().recuperarDeclaracaoPersistenciaOnline(new ByteArrayInputStream(conteudo.getBytes(GravadorTXT.CHARSET)), false,
				false, tipo.getTipo());
		// Overrides whatever model came in the content with the completa/simplificada choice on
		// screen.
		dec.getIdentificadorDeclaracao().getTipoDeclaracao()
				.setConteudo(rdbCompleta.isSelected() ? IdentificadorDeclaracao.TIPO_COMPLETA : IdentificadorDeclaracao.TIPO_SIMPLIFICADA);
		// Saved before the identifier is returned, so the caller can open the declaration right
		// away.
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		return dec.getIdentificadorDeclaracao();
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
