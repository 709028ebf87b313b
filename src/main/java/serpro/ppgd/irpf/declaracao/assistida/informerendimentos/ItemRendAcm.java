/*
 * Holds one accumulated-income entry. ler fills its Informacao fields from XML children of the
 * same name, and copiar then moves them into a RendAcm by field name, so a field here with no
 * namesake in RendAcm is not carried over.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Rendimento recebido acumuladamente (RRA) lido do informe, com as pensões alimentícias descontadas. */
public class ItemRendAcm extends ObjetoNegocio {

	private Valor rendRecebidos = new Valor(this, "Rendimentos recebidos");
	private Valor contribuicaoPrevOficial = new Valor(this, "Contribuição previdenciária oficial");
	private Valor impostoRetidoFonte = new Valor(this, "Imposto sobre a renda retido na fonte");
	private Codigo mesRecebimento = new Codigo(this, "Mês do recebimento", CadastroTabelasIRPF.recuperarTabela("meses"));
	private Valor numMeses = new Valor(this, "Número de meses", 13, 1);
	private Valor despesaJudicial = new Valor(this, "Despesa com ação judicial");
	private Valor valorRRAMolestiaGrave = new Valor(this, "Valor RRA moléstia grave");
	/**
	 * Not filled by ler: the importer adds one ItemPensaoAlimenticiaRendAcm per pensaoAlimenticia
	 * element nested in the rendAcm, and incluir turns the chosen ones into
	 * ItemQuadroPensaoAlimenticia rows.
	 */
	private Colecao<ItemPensaoAlimenticiaRendAcm> pensaoAlimenticiaQuadroAuxiliar = new Colecao<>();

	public Valor getRendRecebidos() {
		return rendRecebidos;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Codigo getMesRecebimento() {
		return mesRecebimento;
	}

	public Valor getNumMeses() {
		return numMeses;
	}

	public Valor getDespesaJudicial() {
		return despesaJudicial;
	}

	public Valor getValorRRAMolestiaGrave() {
		return valorRRAMolestiaGrave;
	}

	public Colecao<ItemPensaoAlimenticiaRendAcm> getPensaoAlimenticiaQuadroAuxiliar() {
		return pensaoAlimenticiaQuadroAuxiliar;
	}
}
