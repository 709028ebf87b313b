/*
 * The Identificação do Contribuinte ficha: rows of labeled editors bound by path to fields of the
 * open declaration. The name and CPF come from identificadorDeclaracao, and every other field
 * comes from contribuinte. Each linha call adds one row. Each campo call takes a label, a property
 * path, an editor and a number, in that order.
 */
package serpro.ppgd.irpf.gui.contribuinte;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.gui.PainelFichaAb;

/** Ficha Identificação do Contribuinte: o nome e o CPF vêm da declaração; o CPF não muda. */
public class PainelEscolheContribuinte extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelEscolheContribuinte() {
		super("Identificação do Contribuinte", "Fichas da Declaração/Identificação do Contribuinte");
		JEditCPF cpf = new JEditCPF();
		// Disabled before it is added, so the CPF is shown but cannot be edited on this screen.
		cpf.setEnabled(false);
		linha(campo("Nome", "identificadorDeclaracao.nome", new JEditAlfa(), 400), campo("CPF", "identificadorDeclaracao.cpf", cpf, 130));
		linha(campo("Data de nascimento", "contribuinte.dataNascimento", new JEditData(), 110),
				campo("Título de eleitor", "contribuinte.tituloEleitor", new JEditAlfa(), 130));
		linha(campo("Logradouro", "contribuinte.logradouro", new JEditAlfa(), 360), campo("Número", "contribuinte.numero", new JEditAlfa(), 70),
				campo("Complemento", "contribuinte.complemento", new JEditAlfa(), 170));
		linha(campo("Bairro/Distrito", "contribuinte.bairro", new JEditAlfa(), 190), campo("Município", "contribuinte.municipio", new JEditAlfa(), 260),
				campo("UF", "contribuinte.uf", new JEditCodigo(), 170), campo("CEP", "contribuinte.cep", new JEditAlfa(), 90));
		// Both "DDD" labels repeat. The first belongs to the landline (contribuinte.ddd) and the
		// second to the mobile (contribuinte.dddCelular).
		linha(campo("E-mail", "contribuinte.email", new JEditAlfa(), 300), campo("DDD", "contribuinte.ddd", new JEditAlfa(), 45),
				campo("Telefone", "contribuinte.telefone", new JEditAlfa(), 110), campo("DDD", "contribuinte.dddCelular", new JEditAlfa(), 45),
				campo("Celular", "contribuinte.celular", new JEditAlfa(), 110));
		linha(campo("Natureza da ocupação", "contribuinte.naturezaOcupacao", new JEditCodigo(), 400));
		linha(campo("Ocupação principal", "contribuinte.ocupacaoPrincipal", new JEditCodigo(), 400));
		// The spouse question and the spouse's CPF share a row. The two editors are bound
		// separately, and this screen ties neither one to the other.
		linha(campo("Possui cônjuge ou companheiro(a)?", "contribuinte.conjuge", new JEditLogico(), 230),
				campo("CPF do cônjuge ou companheiro(a)", "contribuinte.cpfConjuge", new JEditCPF(), 130));
		linha(campo("Contribuinte com doença grave ou deficiência física ou mental?", "contribuinte.doencaGrave", new JEditLogico(), 400));
		// The retificadora flag and the previous receipt number share a row. Both are bound
		// independently, with no enable rule between them here.
		linha(campo("Declaração retificadora?", "contribuinte.declaracaoRetificadora", new JEditLogico(), 230),
				campo("Número do recibo da declaração anterior", "contribuinte.numReciboAnterior", new JEditAlfa(), 250));
	}
}
