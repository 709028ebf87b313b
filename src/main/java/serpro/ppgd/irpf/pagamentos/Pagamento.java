/*
 * Payment of the Pagamentos Efetuados ficha: the base class loads its codes from the "pagamentos"
 * table, and this class adds whom the payment was for, starting as titular, and the CPF of the
 * chosen dependent or alimentando, checked only when the type is not titular.
 */
package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemInformeBeneficiarioAb;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Pagamento efetuado. Tipo: "1" titular, "2" dependente, "3" alimentando (como nos informes); para dependente e
 * alimentando, o CPF da pessoa escolhida entre as da declaração.
 */
public class Pagamento extends PagamentoAb {

	public static final String FICHA = "Pagamentos Efetuados";

	private Codigo tipo = new Codigo(this, "Pagamento feito para", CadastroTabelasIRPF.recuperarTabela("tipoBeneficiario"));
	private CPF cpfDependenteAlimentando = new CPF(this, "Dependente/alimentando");

	public Pagamento() {
		super("pagamentos");
		setFicha(FICHA);
		tipo.setConteudo(ItemInformeBeneficiarioAb.TITULAR);
		tipo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		// The check reads tipo each time validation runs, so switching the type changes the
		// outcome without touching the validator.
		cpfDependenteAlimentando.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// For titular it skips the inherited check and returns null instead of its result.
				return ItemInformeBeneficiarioAb.TITULAR.equals(tipo.naoFormatado()) ? null : super.validarImplementado();
			}
		});
	}

	public Codigo getTipo() {
		return tipo;
	}

	public CPF getCpfDependenteAlimentando() {
		return cpfDependenteAlimentando;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.pagamentos.PainelPagamentosLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
