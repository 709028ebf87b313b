/*
 * Models one row of the serious-illness pension quadro, identified by the paying source's CPF/CNPJ
 * and name. Its 13º salário and the base row value feed an observer that keeps a read-only
 * valorTotal. The override at the end gives that sum to the base class as the row's totalized
 * value.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Linha do quadro de pensão/aposentadoria por moléstia grave: o total é o rendimento mais o 13º salário. */
public class ItemQuadroPensaoMolestiaGrave extends ItemQuadroAuxiliarAb {

	private NI niEmpresa = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);
	private Valor decimoTerceiro = new ValorPositivo(this, "13º salário");
	private Valor valorTotal = new Valor(this, "Rendimento (incluindo 13º salário)");

	public ItemQuadroPensaoMolestiaGrave(DeclaracaoIRPF dec) {
		super(dec);
		niEmpresa.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		valorTotal.setReadOnly(true);
		Observador totaliza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Recomputed whenever either value changes; for example, 1.000,00 plus 500,00
				// gives 1.500,00. Until one of them fires, valorTotal is not set here.
				valorTotal.setConteudo(getValor().getBigDecimal().add(decimoTerceiro.getBigDecimal()));
			}
		};
		getValor().addObservador(totaliza);
		decimoTerceiro.addObservador(totaliza);
	}

	public NI getNiEmpresa() {
		return niEmpresa;
	}

	public Alfa getNomeFonte() {
		return nomeFonte;
	}

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getValorTotal() {
		return valorTotal;
	}

	@Override
	protected Valor getValorTotalizado() {
		return valorTotal;
	}
}
