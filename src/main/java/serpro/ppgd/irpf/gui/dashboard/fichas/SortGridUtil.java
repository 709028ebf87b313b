/*
 * Orders a list of DadosFicha in place by a fixed panel sequence. Each entry's panel class name is
 * cut to its simple name and looked up in a static table of positions, and lower positions come
 * first. The table is filled once when the class loads and is shared by all instances, which hold
 * no state of their own. Entries whose panel is missing from the table are reported on standard
 * error and compared as equal.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SortGridUtil {

    public SortGridUtil() {
    }

    public void sort(ArrayList<DadosFicha> orig) {
        // Collections.sort is stable, so entries with the same position keep their input order; a
        // DadosFicha whose panel name is null throws a NullPointerException in extraiNomePainel.
        Collections.sort(orig, new Comparator<DadosFicha>() {
            @Override
            public int compare(DadosFicha o1, DadosFicha o2) {
                String strPainel1 = extraiNomePainel(o1.getPainelFicha());
                Integer pos1 = hashOrdemPaineis.get(strPainel1);

                String strPainel2 = extraiNomePainel(o2.getPainelFicha());
                Integer pos2 = hashOrdemPaineis.get(strPainel2);

                if (pos1 == null || pos2 == null) {
                    System.err.println("!! SortGridUtil: Nao foi possivel localizar um desses paineis na lista: " + strPainel1 + ", " + strPainel2);
                    return 0;
                } else {
                    // Example: PainelDependentesLista sits at position 1 and PainelBensLista at
                    // 13, so 1 < 13 returns -1 and the first entry sorts before the second.
                    if (pos1 < pos2) {
                        return -1;
                    } else if (pos1 > pos2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    private String extraiNomePainel(String aClasse) {
        String strClassePainel = aClasse;
        // lastIndexOf returns -1 when there is no dot, so substring(0) keeps the whole string;
        // "a.b.PainelBensLista" becomes "PainelBensLista".
        int index = strClassePainel.lastIndexOf('.');
        strClassePainel = strClassePainel.substring(index + 1);
        return strClassePainel;
    }

    // Display order of the panels, keyed by simple class name
    private static HashMap<String, Integer> hashOrdemPaineis;

    static {
        // Positions run from 0 upward in insertion order and end with PainelCalculoImposto at 33;
        // inserting a line shifts every later position, and a repeated key would overwrite its
        // earlier position.
        int pos = 0;
        hashOrdemPaineis = new HashMap<String, Integer>();
        hashOrdemPaineis.put("PainelEscolheContribuinte", pos++);
        hashOrdemPaineis.put("PainelDependentesLista", pos++);
        hashOrdemPaineis.put("PainelAlimentandosLista", pos++);
        hashOrdemPaineis.put("PainelDadosRendPJ", pos++);
        hashOrdemPaineis.put("PainelDadosEscrituracao", pos++);
        hashOrdemPaineis.put("PainelDadosRendIsentos", pos++);
        hashOrdemPaineis.put("PainelRendTributacaoExclusiva", pos++);
        hashOrdemPaineis.put("PainelDadosRendTributExclusiva", pos++);
        hashOrdemPaineis.put("PainelDadosRendPJComExigibilidade", pos++);
        hashOrdemPaineis.put("PainelDadosRendAcm", pos++);
        hashOrdemPaineis.put("PainelImpostoPago", pos++);
        hashOrdemPaineis.put("PainelPagamentosLista", pos++);
        hashOrdemPaineis.put("PainelDoacoesLista", pos++);
        hashOrdemPaineis.put("PainelBensLista", pos++);
        hashOrdemPaineis.put("PainelDividasLista", pos++);
        hashOrdemPaineis.put("PainelEscolheEspolio", pos++);
        hashOrdemPaineis.put("PainelSaida", pos++);
        hashOrdemPaineis.put("PainelDoacoesCampanhasLista", pos++);
        hashOrdemPaineis.put("PainelDadosDDD", pos++);
        hashOrdemPaineis.put("PainelDadosImovel", pos++);
        hashOrdemPaineis.put("PainelApuracaoResultado", pos++);
        hashOrdemPaineis.put("PainelMovimentacaoRebanho", pos++);
        hashOrdemPaineis.put("PainelReceitasDespesas", pos++);
        hashOrdemPaineis.put("PainelBensARLista", pos++);
        hashOrdemPaineis.put("PainelDividasAR", pos++);
        hashOrdemPaineis.put("PainelGCapBensImoveisLista", pos++);
        hashOrdemPaineis.put("PainelGCapBensMoveisLista", pos++);
        hashOrdemPaineis.put("PainelGCapPSocietariasLista", pos++);
        hashOrdemPaineis.put("PainelHerdeirosLista", pos++);
        hashOrdemPaineis.put("PainelGCMEBens", pos++);
        hashOrdemPaineis.put("PainelGCMEEspecieLista", pos++);
        hashOrdemPaineis.put("PainelDadosRendaVariavelOpComunsDayTrade", pos++);
        hashOrdemPaineis.put("PainelDadosRendaVariavelFundosInvest", pos++);
        hashOrdemPaineis.put("PainelCalculoImposto", pos++);
    }

}
