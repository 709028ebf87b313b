/*
 * Fixed data source for the ficha grid that returns a hard-coded list of eight entries and reads
 * no declaration data. Each entry pairs a caption with a navigation panel constant from
 * NavegacaoIf and a 40px dashboard icon loaded through GuiUtil. Each call builds a fresh list, and
 * refreshing does nothing.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.util.ArrayList;

import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class FoobarDataSource implements GridFichasDataSource {

  public FoobarDataSource() {
  }

  @Override
  public ArrayList<DadosFicha> getFichasSelecionadas() {
    // A new list is built on each call, so a caller may reorder it freely; GridFichas adds its
    // buttons in this list order.
    ArrayList<DadosFicha> list = new ArrayList<DadosFicha>();
    list.add(new DadosFicha("Ident. do Contribuinte", NavegacaoIf.PAINEL_IDENTIFICACAO_CONTRIBUINTE, GuiUtil.getImage("/icones/png40px/DE_ident-dashboard.png")));
    list.add(new DadosFicha("Dependentes", NavegacaoIf.PAINEL_DEPENDENTES, GuiUtil.getImage("/icones/png40px/DE_depend-dashboard.png")));
    list.add(new DadosFicha("Rendimentos Tributáveis Recebidos de PJ", NavegacaoIf.PAINEL_REND_TRIB_RECEB_PJ, GuiUtil.getImage("/icones/png40px/DE_rend_pj-dashboard.png")));
    list.add(new DadosFicha("Rendimentos Isentos e Não Tributáveis", NavegacaoIf.PAINEL_REND_ISENTOS, GuiUtil.getImage("/icones/png40px/DE_rend_isent-dashboard.png")));
    list.add(new DadosFicha("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", NavegacaoIf.PAINEL_REND_SUJ_TRIB_EXCLUSIVA, GuiUtil.getImage("/icones/png40px/DE_rend_excl-dashboard.png")));
    list.add(new DadosFicha("Pagamentos Efetuados", NavegacaoIf.PAINEL_PAGAMENTOS, GuiUtil.getImage("/icones/png40px/DE_pagamentos-dashboard.png")));
    list.add(new DadosFicha("Bens e Direitos", NavegacaoIf.PAINEL_BENS_DIREITOS, GuiUtil.getImage("/icones/png40px/DE_bens-dashboard.png")));
    list.add(new DadosFicha("Cálculo do Imposto", NavegacaoIf.PAINEL_RESUMO_CALCULO_IMPOSTO, GuiUtil.getImage("/icones/png40px/RE_calc-dashboard.png")));
    return list;
  }

  @Override
  public void atualizar() {
  }

  @Override
  public int getTotalFichasSelecionadas() {
    // GridFichas compares this count with 4 to choose its row layout, and it does not use the list
    // size for that, so 10 selects the mode where rows are added as needed.
    return 10;
  }
}
