/*
 * Imports the Carnê-Leão from the online service into the open declaration. validarUsuarioLogado
 * checks that a declaration is open and that a gov.br user is logged in. When nobody is logged in
 * it starts the login, and the login callback runs importar. importar picks the dependent given to
 * the constructor, or else the holder, and fetches that CPF's Carnê-Leão. preencher then
 * overwrites the matching months of the RendPF. The action is told it finished through
 * acao.finalizou(), either on an early error here or once importar ends.
 */
package serpro.ppgd.irpf.txt.importacao.carneleao;

import java.awt.Component;

import javax.swing.SwingUtilities;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.carneleao.CarneLeao;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Importação on-line, com o login gov.br, do Carnê-Leão do ano-base para a escrituração dos rendimentos recebidos de
 * pessoa física e do exterior do titular da declaração aberta ou de um dependente. Cada mês que vem do serviço
 * substitui o da escrituração, com os lançamentos do livro caixa.
 */
public class ProcessoImportacaoCarneLeaoWeb {

	/**
	 * The dependent whose months are filled; null means the declaration holder.
	 */
	private final ItemRendPFDependente dependente;
	private final ImportarCarneLeaoAction acao;

	public ProcessoImportacaoCarneLeaoWeb(ImportarCarneLeaoAction acao) {
		this(null, acao);
	}

	public ProcessoImportacaoCarneLeaoWeb(ItemRendPFDependente dependente, ImportarCarneLeaoAction acao) {
		this.dependente = dependente;
		this.acao = acao;
	}

	/** Sem usuário do gov.br, a importação segue o login. */
	public void validarUsuarioLogado() {
		if (!ControladorGui.isDemonstrativoAberto()) {
			GuiUtil.mostrarAviso("carneleao.declaracao.fechada");
			acao.finalizou();
		} else if (BarramentoIRPFService.getUsuarioLogado() == null) {
			try {
				// invokeLater queues importar on the Swing event thread, where it shows dialogs
				// and repaints the panel; finalizou is then left to importar.
				new LoginGovAction().iniciarLogon(usuario -> SwingUtilities.invokeLater(this::importar));
			} catch (AplicacaoException e) {
				GuiUtil.mostrarErro(e);
				acao.finalizou();
			}
		} else {
			importar();
		}
	}

	public void importar() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// ItemRendPFDependente is itself a RendPF, so the dependent is filled in place.
		RendPF rendPF = dependente != null ? dependente : dec.getRendPFTitular();
		CPF cpf = dependente != null ? dependente.getCpf() : dec.getIdentificadorDeclaracao().getCpf();
		// An empty CPF stops here, before the service is called.
		if (cpf.isVazio()) {
			GuiUtil.mostrarAviso("carneleao.cpf.dependente.vazio");
			acao.finalizou();
			return;
		}
		try {
			// The model is filled before any screen refresh; if the service throws, the refresh
			// and the success message are skipped.
			preencher(BarramentoIRPFService.importarCarneLeaoComLoginGovBr(cpf.naoFormatado()), rendPF, cpf);
			PainelDemonstrativoIf painel = ControladorGui.getPainelAtualmenteExibido();
			// preExibir and repaint make the panel on screen show the newly written values.
			painel.preExibir();
			((Component) painel).repaint();
			GuiUtil.mostrarInfo("carneleao.importado", new String[] { cpf.formatado() });
		} catch (BarramentoException | AplicacaoException e) {
			GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
		} finally {
			// finally makes finalizou run after success and after the caught errors alike.
			acao.finalizou();
		}
	}

	private static void preencher(CarneLeao carneLeao, RendPF rendPF, CPF cpf) {
		for (CarneLeao.Mes m : carneLeao.getMeses()) {
			// Months from the service are 1-based, so month 3 lands at index 2. Months the service
			// does not return keep their current values.
			MesRendPF mes = rendPF.getMeses()[m.getMes() - 1];
			mes.getPessoaFisica().setConteudo(m.getTrabalhoNaoAssalariado());
			mes.getAlugueis().setConteudo(m.getAlugueis());
			mes.getOutros().setConteudo(m.getOutros());
			mes.getExterior().setConteudo(m.getExterior());
			mes.getPrevidencia().setConteudo(m.getPrevidencia());
			mes.getDependentes().setConteudo(m.getDependentes());
			mes.getPensaoAlimenticia().setConteudo(m.getPensaoAlimenticia());
			mes.getDarf().setConteudo(m.getDarf());
			mes.getImpostoPagoExterior().setConteudo(m.getImpostoPagoExterior());
			// Clearing first makes a repeated import replace the book entries instead of adding
			// them again.
			mes.getContas().itens().clear();
			for (CarneLeao.Lancamento lancamento : m.getLivroCaixa()) {
				Conta conta = new Conta();
				// %02d pads the month, so month 3 gives "03/" followed by ANO_BASE.
				conta.getDataMesAno().setConteudo(String.format("%02d/%s", m.getMes(), ConstantesGlobais.ANO_BASE));
				conta.getCpfContribuinte().setConteudo(cpf);
				conta.getHistorico().setConteudo(lancamento.getHistorico());
				conta.getValor().setConteudo(lancamento.getValor());
				mes.getContas().itens().add(conta);
			}
		}
	}
}
