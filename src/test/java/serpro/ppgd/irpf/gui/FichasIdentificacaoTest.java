/*
 * Fills the identification screens of the live program through their editors, found by accessible
 * name. It then checks the data after closing and reopening the declaration, which shows what was
 * saved. Tests run in a fixed order and share one static identifier: the first four build up one
 * regular declaration, with test 3 relying on the dependent left by test 2. Tests 5 and 6 each
 * create a new declaration of another type and replace the identifier.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.gui.xbeans.ComboElementoTabela;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista;
import serpro.ppgd.irpf.gui.contribuinte.PainelEscolheContribuinte;
import serpro.ppgd.irpf.gui.dependentes.PainelDependente;
import serpro.ppgd.irpf.gui.dependentes.PainelDependentesLista;
import serpro.ppgd.irpf.gui.espolio.PainelEscolheEspolio;
import serpro.ppgd.irpf.gui.herdeiros.PainelHerdeirosLista;
import serpro.ppgd.irpf.gui.saida.PainelSaida;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;

/**
 * As fichas de identificação, dependentes, alimentandos, espólio, herdeiros e saída preenchidas pelas telas, como o
 * usuário faz, e vistas de novo depois de fechar e reabrir a declaração.
 */
@TestMethodOrder(OrderAnnotation.class)
class FichasIdentificacaoTest {

	private static final String CPF_TITULAR = "52998224725";

	/**
	 * Identifier of the declaration last created by abre, which reabre opens again.
	 */
	private static IdentificadorDeclaracao id;

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		// Starts from an empty data folder, so no declaration from earlier runs is present.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
	}

	/**
	 * Runs on the event thread and hands back the result through a list, since the lambda given to
	 * Robo.naEdt returns nothing; checked exceptions are rethrown wrapped.
	 */
	private static <T> T naEdt(Callable<T> acao) throws Exception {
		List<T> retorno = new ArrayList<>();
		Robo.naEdt(() -> {
			try {
				retorno.add(acao.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return retorno.get(0);
	}

	private static DeclaracaoIRPF abre(TipoDeclaracaoAES tipo, String cpf) throws Exception {
		id = IRPFFacade.getInstancia().criarNovaDeclaracao(cpf, "Maria Teste", tipo, true, false);
		return reabre();
	}

	private static DeclaracaoIRPF reabre() throws Exception {
		return naEdt(() -> {
			// Closes the open declaration before reopening, so the checks see the contents as
			// loaded again.
			ControladorGui.fecharDemonstrativo();
			ControladorGui.abrirDemonstrativo(id, false);
			return ControladorGui.getDemonstrativoAberto();
		});
	}

	private static Container exibe(Class<?> painel) throws Exception {
		return naEdt(() -> {
			// Panels are addressed by their class name.
			ControladorGui.acionarPainel(painel.getName());
			return (Container) ControladorGui.getPainelAtualmenteExibido();
		});
	}

	private static JEditCampo editor(String rotulo) {
		// Matches the accessible name exactly; a label with no editor on the current screen
		// throws.
		return Robo.procura((Container) ControladorGui.getPainelAtualmenteExibido(), JEditCampo.class).stream()
				.filter(e -> rotulo.equals(e.getAccessibleContext().getAccessibleName())).findFirst().orElseThrow();
	}

	/** Digita num campo de texto, escolhe o código numa caixa ou marca o botão de opção com o texto dado. */
	private static void preenche(String... rotulosTextos) throws Exception {
		Robo.naEdt(() -> {
			// Arguments alternate label and value; an odd count throws on the missing value.
			for (int i = 0; i < rotulosTextos.length; i += 2) {
				JComponent c = editor(rotulosTextos[i]).getComponenteEditor();
				if (c instanceof JTextComponent) {
					((JTextComponent) c).setText(rotulosTextos[i + 1]);
				} else if (c instanceof ComboElementoTabela) {
					((ComboElementoTabela) c).selecionaConteudo(rotulosTextos[i + 1]);
				} else {
					// Neither text nor combo: the value is the text of a button inside the editor,
					// such as a radio option.
					Robo.botao(c, rotulosTextos[i + 1]).doClick();
				}
			}
		});
	}

	/** Aperta o botão da ficha ou do rodapé; com mensagem, devolve o texto do aviso que apareceu. */
	private static String aperta(String botao, boolean comAviso) throws Exception {
		// Message count before the click, so the returned entry is the first one this click added.
		int antes = Robo.mensagens.size();
		// The responder is given both OK and Sim as buttons to press.
		Thread robo = comAviso ? Robo.responder(List.of(Robo.aperta("OK", "Sim"))) : null;
		Robo.naEdt(() -> Robo.botao(ControladorGui.obterPainelContainer(), botao).doClick());
		if (robo != null) {
			robo.join(20000);
			return Robo.mensagens.get(antes);
		}
		return null;
	}

	private static void seleciona(int linha) throws Exception {
		Robo.naEdt(() -> ((PainelDemonstrativoAb) ControladorGui.getPainelAtualmenteExibido()).getTabela().setRowSelectionInterval(linha, linha));
	}

	@Test
	@Order(1)
	void identificacaoPreenchidaVoltaAoReabrir() throws Exception {
		abre(TipoDeclaracaoAES.AJUSTE, CPF_TITULAR);
		exibe(PainelEscolheContribuinte.class);
		// The date is typed without slashes, and combos take codes: UF and occupation are picked
		// by code.
		preenche("Data de nascimento", "15031980", "Logradouro", "Rua das Flores", "UF", "DF", "Natureza da ocupação", "13",
				"Possui cônjuge ou companheiro(a)?", "Sim", "CPF do cônjuge ou companheiro(a)", "111.444.777-35", "Declaração retificadora?", "Sim",
				"Número do recibo da declaração anterior", "123456789012");

		Contribuinte c = reabre().getContribuinte();
		exibe(PainelEscolheContribuinte.class);
		Robo.naEdt(() -> {
			// The typed digits come back with the date mask applied.
			assertEquals("15/03/1980", ((JTextComponent) editor("Data de nascimento").getComponenteEditor()).getText());
			assertEquals("Rua das Flores", c.getLogradouro().naoFormatado());
			// The code chosen for UF is stored and shown by its description.
			assertEquals("Distrito Federal", c.getUf().getDescricaoDefault());
			assertEquals("13", c.getNaturezaOcupacao().naoFormatado());
			assertEquals("11144477735", c.getCpfConjuge().naoFormatado());
			// The spouse CPF editor is still enabled after reopening, following the saved spouse
			// answer.
			assertTrue(editor("CPF do cônjuge ou companheiro(a)").getComponenteEditor().isEnabled());
			assertEquals("123456789012", c.getNumReciboAnterior().naoFormatado());
			assertTrue(ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isRetificadora());
		});
	}

	@Test
	@Order(2)
	void incluiDoisDependentesEditaUmEExcluiOutro() throws Exception {
		Container lista = exibe(PainelDependentesLista.class);
		for (String[] d : new String[][] { { "Pedro", "11144477735" }, { "Ana", "39053344705" } }) {
			Robo.naEdt(() -> Robo.botao(lista, "Novo").doClick());
			preenche("Tipo de dependência", "21", "Nome", d[0], "Data de nascimento", "10/05/2010", "CPF", d[1], "Mora com o titular?", "Sim");
			aperta("OK", false);
		}
		seleciona(0);
		Robo.naEdt(() -> Robo.botao(lista, "Editar").doClick());
		preenche("Nome", "Pedro Editado");
		aperta("OK", false);
		seleciona(1);
		// Deletion asks for confirmation, answered with Sim.
		Thread robo = Robo.responder(List.of(Robo.aperta("Sim")));
		Robo.naEdt(() -> Robo.botao(lista, "Excluir").doClick());
		robo.join(20000);

		// One dependent is left, with the edited name; its CPF stays in the list and is used by
		// the next test.
		List<Dependente> dependentes = reabre().getDependentes().itens();
		assertEquals(1, dependentes.size());
		assertEquals("Pedro Editado", dependentes.get(0).getNome().naoFormatado());
		assertEquals("21", dependentes.get(0).getTipo().naoFormatado());
		assertTrue(dependentes.get(0).getMoraComTitular().isSim());
	}

	@Test
	@Order(3)
	void cpfInvalidoRepetidoOuDoTitularERecusadoComAMensagemDoCampo() throws Exception {
		Container lista = exibe(PainelDependentesLista.class);
		Robo.naEdt(() -> Robo.botao(lista, "Novo").doClick());
		// First an invalid CPF, then the titular's, then the one kept from the previous test; each
		// is refused with its own message while the dependent form stays on screen.
		preenche("Tipo de dependência", "11", "Nome", "Ana", "Data de nascimento", "01/01/1990", "CPF", "12345678900");
		assertEquals("CPF inválido.", aperta("OK", true));
		preenche("CPF", CPF_TITULAR);
		assertEquals("O CPF do dependente não pode ser igual ao do titular.", aperta("OK", true));
		preenche("CPF", "11144477735");
		assertEquals("CPF já informado para outro dependente.", aperta("OK", true));
		assertInstanceOf(PainelDependente.class, ControladorGui.getPainelAtualmenteExibido());
		// The CPF deleted in the previous test is free again, so this one is accepted and the list
		// shows two rows.
		preenche("CPF", "39053344705");
		aperta("OK", false);
		assertEquals(Integer.valueOf(2), naEdt(() -> ((PainelDemonstrativoAb) ControladorGui.getPainelAtualmenteExibido()).getTabela().getRowCount()));
	}

	@Test
	@Order(4)
	void incluiAlimentando() throws Exception {
		Container lista = exibe(PainelAlimentandosLista.class);
		Robo.naEdt(() -> Robo.botao(lista, "Novo").doClick());
		preenche("Nome", "Carla", "Data de nascimento", "01/01/2015", "CPF", "98765432100", "Residência", "2");
		aperta("OK", false);
		// Residence code "2" is saved and shown by its description.
		assertEquals("Exterior", reabre().getAlimentandos().getAlimentandoByCpf("98765432100").getResidente().getDescricaoDefault());
	}

	@Test
	@Order(5)
	void espolioComDataInventarianteEDoisHerdeiros() throws Exception {
		// A new estate declaration replaces the shared identifier; later reopens use it.
		abre(TipoDeclaracaoAES.ESPOLIO, "11144477735");
		exibe(PainelEscolheEspolio.class);
		preenche("Data da decisão judicial da partilha ou da lavratura da escritura pública", "15/06/2023", "CPF do inventariante", "39053344705",
				"Nome do inventariante", "Maria Inventariante");
		Container lista = exibe(PainelHerdeirosLista.class);
		// One heir with a CPF and one with a CNPJ, both entered in the same CPF/CNPJ field.
		for (String[] h : new String[][] { { "98765432100", "Filho" }, { "11222333000181", "Meeira Ltda" } }) {
			Robo.naEdt(() -> Robo.botao(lista, "Novo").doClick());
			preenche("CPF/CNPJ", h[0], "Nome", h[1]);
			aperta("OK", false);
		}
		DeclaracaoIRPF dec = reabre();
		// The partition date typed on the screen becomes the date limit used for calculations.
		assertEquals("15/06/2023", dec.getEspolio().obterDataLimiteParaCalculos().naoFormatado());
		assertEquals("Maria Inventariante", dec.getEspolio().getNomeInventariante().naoFormatado());
		// The second heir's number is formatted as a CNPJ.
		assertEquals("11.222.333/0001-81", dec.getEspolio().getHerdeiros().itens().get(1).getNi().formatado());
	}

	@Test
	@Order(6)
	void saidaComDataDaCondicaoDeNaoResidente() throws Exception {
		abre(TipoDeclaracaoAES.SAIDA, "39053344705");
		exibe(PainelSaida.class);
		preenche("Data da caracterização da condição de não residente", "10/02/2024");
		// The first date fails validation while still on screen, before any reopening.
		assertFalse(naEdt(() -> ControladorGui.getDemonstrativoAberto().getSaida().getDtCondicaoNaoResidente().isValido()));
		preenche("Data da caracterização da condição de não residente", "10/11/2023");
		// The second, accepted date is what is saved and read back.
		assertEquals("10/11/2023", reabre().getSaida().getDtCondicaoNaoResidente().naoFormatado());
	}
}
