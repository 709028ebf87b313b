/*
 * Groups direct donations of one kind and keeps their totals. The gross total follows the sum of
 * each donation's value, while the deductible total is read-only here and is filled in by the tax
 * calculation. Three queries scan the items for incomplete entries, repeated fund CNPJs and blank
 * values.
 */
package serpro.ppgd.irpf.doacaodeclaracao;

import java.util.HashSet;
import java.util.Set;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Doações diretamente na declaração. O total bruto é a soma das doações; o líquido é a parte dedutível,
 * dentro do limite, preenchida pelo cálculo do imposto.
 */
public abstract class ColecaoDoacaoDiretamenteDeclaracao<T extends DoacaoDiretamenteDeclaracao> extends Colecao<T> {

	private Valor totalDeducaoIncentivoBruto = new Valor(this, "Total das doações");
	private Valor totalDeducaoIncentivoLiquido = new Valor(this, "Total dedutível das doações");

	protected ColecaoDoacaoDiretamenteDeclaracao() {
		totalizar(totalDeducaoIncentivoBruto, doacao -> doacao.getValor());
		totalDeducaoIncentivoLiquido.setReadOnly(true);
	}

	public Valor getTotalDeducaoIncentivoBruto() {
		return totalDeducaoIncentivoBruto;
	}

	public Valor getTotalDeducaoIncentivoLiquido() {
		return totalDeducaoIncentivoLiquido;
	}

	public boolean existeDoacaoComDadosIncompletos() {
		for (T doacao : itens()) {
			// Blank donations are skipped, so an unused row does not count as incomplete.
			if (!doacao.isVazio() && doacao.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}

	public boolean existeMaisDeUmaDoacaoParaMesmoFundo() {
		Set<String> fundos = new HashSet<>();
		for (T doacao : itens()) {
			String cnpj = doacao.getCnpjFundo().naoFormatado();
			// Set.add returns false on a repeat: CNPJs A, empty, A return true at the third item,
			// and empty CNPJs are never counted.
			if (!cnpj.isEmpty() && !fundos.add(cnpj)) {
				return true;
			}
		}
		return false;
	}

	public boolean todasDoacoesZeradas() {
		for (T doacao : itens()) {
			// An empty collection also yields true.
			if (!doacao.getValor().isVazio()) {
				return false;
			}
		}
		return true;
	}
}
