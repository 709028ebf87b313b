package serpro.ppgd.irpf.declaracao.assistida.informeplanosaude;

import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemInformeBeneficiarioAb;

/** Pagamento a plano de saúde lido do informe da operadora. */
public class ItemPagamentoPlanoSaude extends ItemInformeBeneficiarioAb {
}
