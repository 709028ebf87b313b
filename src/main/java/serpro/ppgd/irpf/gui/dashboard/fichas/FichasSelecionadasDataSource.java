/*
 * Builds the list of dashboard cards from a declaration by walking its business-object graph with
 * reflection and turning each filled ficha into a DadosFicha. A ficha yields a card only if three
 * things hold: the main window has a JTaskAction for its panel, the panel's simple class name has
 * an entry in iconesDashboard, and the ficha has a non-blank dashboard title. atualizar runs that
 * walk and keeps the first card per panel. It then appends the default cards for a new
 * declaration, sorts with SortGridUtil and trims the result to 12 cards. The constructor calls
 * atualizar once, and callers call it again to refresh before reading the list through the
 * getters.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.IdDeclaracao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Implementação de um DataSource para a grade de fichas em que o conteúdo
 * exibido é aquele que foi selecionado e cadastrado pelo usuário nas janelas do
 * programa.
 * 
 */
public class FichasSelecionadasDataSource implements GridFichasDataSource {

	/**
	 * Held weakly; once the declaration has been collected, atualizar produces an empty list.
	 */
	private WeakReference<DeclaracaoIRPF> declaracaoRef = null;

	private ArrayList<DadosFicha> fichasSelecionadas;

	/**
	 * Shared by every instance. When a declaration is new, these same DadosFicha objects are added
	 * to each instance's list.
	 */
	private static ArrayList<DadosFicha>fichasDefault;
	
	/**
	 * Keyed by the panel's simple class name as produced by extraiNomePainel, not by its full
	 * name. A panel missing from this map gets no card.
	 */
	private static HashMap<String,String> iconesDashboard=new HashMap<String,String> ();
	
	private SortGridUtil sortUtil = new SortGridUtil();
	
	static {
		iconesDashboard.put("PainelAlimentandosLista",	"/icones/png40px/DE_aliment-dashboard.png");
		iconesDashboard.put("PainelApuracaoResultado",	"/icones/png40px/AR_ap_result-dashboard.png");
		iconesDashboard.put("PainelDadosImovel",		"/icones/png40px/AR_dados_imovel-dashboard.png");
		iconesDashboard.put("PainelReceitasDespesas",	"/icones/png40px/AR_receitas_despesas-dashboard.png");
		iconesDashboard.put("PainelBensARLista",		"/icones/png40px/AR_bens-dashboard.png");
		iconesDashboard.put("PainelDividasAR",			"/icones/png40px/AR_dividas-dashboard.png");
		iconesDashboard.put("PainelMovimentacaoRebanho","/icones/png40px/AR_mov_rebanho-dashboard.png");
		iconesDashboard.put("PainelBensLista", 			"/icones/png40px/DE_bens-dashboard.png");
		iconesDashboard.put("PainelEscolheContribuinte","/icones/png40px/DE_ident-dashboard.png");
		iconesDashboard.put("PainelDependentesLista",	"/icones/png40px/DE_depend-dashboard.png");
		iconesDashboard.put("PainelDividasLista", 		"/icones/png40px/DE_dividas-dashboard.png");
		iconesDashboard.put("PainelDoacoesLista", 		"/icones/png40px/DE_doacoes-dashboard.png");
		iconesDashboard.put("PainelDadosDDD", 			"/icones/png40px/DE_estatuto-dashboard.png");
		iconesDashboard.put("PainelDoacoesCampanhasLista","/icones/png40px/DE_doacoes_politicos-dashboard.png");
		iconesDashboard.put("PainelEscolheEspolio", 	"/icones/png40px/DE_espolio-dashboard.png");
		iconesDashboard.put("PainelGCapBensImoveisLista","/icones/png40px/GC_imoveis-dashboard.png");
		iconesDashboard.put("PainelGCapBensMoveisLista","/icones/png40px/GC_moveis-dashboard.png");
		iconesDashboard.put("PainelGCapPSocietariasLista","/icones/png40px/GC_socio-dashboard.png");
		iconesDashboard.put("PainelHerdeirosLista", 	"/icones/png40px/DE_herdeiros-dashboard.png");
		iconesDashboard.put("PainelImpostoPago", 		"/icones/png40px/DE_imposto_pago-dashboard.png");
		iconesDashboard.put("PainelPagamentosLista", 	"/icones/png40px/DE_pagamentos-dashboard.png");
		iconesDashboard.put("PainelDadosRendAcm", 		"/icones/png40px/DE_rend_acumul-dashboard.png");
		iconesDashboard.put("PainelDadosRendaVariavelOpComunsDayTrade",	"/icones/png40px/RV_daytrade-dashboard.png");
		iconesDashboard.put("PainelDadosRendaVariavelFundosInvest",		"/icones/png40px/RV_invimob-dashboard.png");
		iconesDashboard.put("PainelDadosRendIsentos", 	"/icones/png40px/DE_rend_isent-dashboard.png");
		iconesDashboard.put("PainelDadosRendTributExclusiva","/icones/png40px/DE_rend_excl-dashboard.png");
		iconesDashboard.put("PainelDadosEscrituracao",	"/icones/png40px/DE_rend_pf-dashboard.png");
		iconesDashboard.put("PainelDadosRendPJ", 		"/icones/png40px/DE_rend_pj-dashboard.png");
		iconesDashboard.put("PainelDadosRendPJComExigibilidade","/icones/png40px/DE_rend_pj_susp-dashboard.png");
		iconesDashboard.put("PainelRendTributacaoExclusiva","/icones/png40px/DE_rend_excl-dashboard.png");
		iconesDashboard.put("PainelCalculoImposto", 	"/icones/png40px/RE_calc-dashboard.png");
		iconesDashboard.put("PainelSaida", 				"/icones/png40px/DE_saida-dashboard.png");
		iconesDashboard.put("PainelGCMEBens",			"/icones/png40px/ME_bens-dashboard.png");
		iconesDashboard.put("PainelGCMEEspecieLista",	"/icones/png40px/ME_especie-dashboard.png");
		
		fichasDefault = new ArrayList<DadosFicha>();
		fichasDefault.add(new DadosFicha("Ident. do Contribuinte", NavegacaoIf.PAINEL_IDENTIFICACAO_CONTRIBUINTE, GuiUtil.getImage("/icones/png40px/DE_ident-dashboard.png")));
		fichasDefault.add(new DadosFicha("Dependentes", NavegacaoIf.PAINEL_DEPENDENTES, GuiUtil.getImage("/icones/png40px/DE_depend-dashboard.png")));
		fichasDefault.add(new DadosFicha("Rendimentos Tributáveis Recebidos de PJ", NavegacaoIf.PAINEL_REND_TRIB_RECEB_PJ, GuiUtil.getImage("/icones/png40px/DE_rend_pj-dashboard.png")));
		fichasDefault.add(new DadosFicha("Rendimentos Isentos e Não Tributáveis", NavegacaoIf.PAINEL_REND_ISENTOS, GuiUtil.getImage("/icones/png40px/DE_rend_isent-dashboard.png")));
		fichasDefault.add(new DadosFicha("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", NavegacaoIf.PAINEL_REND_SUJ_TRIB_EXCLUSIVA, GuiUtil.getImage("/icones/png40px/DE_rend_excl-dashboard.png")));
		fichasDefault.add(new DadosFicha("Pagamentos Efetuados", NavegacaoIf.PAINEL_PAGAMENTOS, GuiUtil.getImage("/icones/png40px/DE_pagamentos-dashboard.png")));
		fichasDefault.add(new DadosFicha("Bens e Direitos", NavegacaoIf.PAINEL_BENS_DIREITOS, GuiUtil.getImage("/icones/png40px/DE_bens-dashboard.png")));
		fichasDefault.add(new DadosFicha("Cálculo do Imposto", NavegacaoIf.PAINEL_RESUMO_CALCULO_IMPOSTO, GuiUtil.getImage("/icones/png40px/RE_calc-dashboard.png")));
	}
	
	/**
	 *
	 * @param dec declaração do contribuinte
	 */
	public FichasSelecionadasDataSource(DeclaracaoIRPF dec) {
		declaracaoRef = new WeakReference<DeclaracaoIRPF>(dec);
		atualizar();
	}

	/**
	 * Método recursivo que verifica quais fichas já foram preenchidas a partir do objeto declaração e vai até os objetos mais profundos da estrutura.
	 * @param pObj objeto a ser iniciado verificação das fichas. Normalmente objeto Declaracao.
	 * @return Lista com informações para serem usadas no Dashboard, como o titulo,painel e icone da ficha, ficha preenchida.
	 */
	public List<DadosFicha> verificarFichasPreenchidas(Object pObj) {
		List<DadosFicha> retorno=new ArrayList<DadosFicha>();
		if(pObj == null) {
			// A null object contributes no cards. The method never returns null, so callers can
			// pass its result straight to addAll.
			return new ArrayList<DadosFicha>(0);
		}				
		Object valAtributo;									
		if(pObj instanceof ObjetoNegocio) {
			ObjetoNegocio objNegocio = (ObjetoNegocio) pObj;									
			if(objNegocio instanceof Colecao) {
			   	Colecao objCol = (Colecao) objNegocio;
				// The walk calls excluirRegistrosEmBranco on the declaration's own collection
				// before checking its size, so it can modify the data it inspects.
				objCol.excluirRegistrosEmBranco();
			   	if(objCol.itens().size()>0) {
			   		// Only the first item is examined. It stands for the whole collection, so a
			   		// collection gives at most one card whatever its size.
			   		ObjetoNegocio item = (ObjetoNegocio) objCol.itens().get(0);
			   		if(item instanceof ObjetoFicha){
						DadosFicha dadosFicha = getDadosFicha((ObjetoFicha)item);
                        // Two titles are shortened to match the default cards. For example,
                        // "Rendimentos Tributáveis Recebidos de PJ pelo Titular" becomes
                        // "Rendimentos Tributáveis Recebidos de PJ", which is the fichasDefault
                        // title.
                        if (dadosFicha != null && dadosFicha.getTitulo().equals("Rendimentos Tributáveis Recebidos de PJ pelo Titular")) {

                            dadosFicha.setTitulo("Rendimentos Tributáveis Recebidos de PJ");
                        } else {
                            if (dadosFicha != null && dadosFicha.getTitulo().equals("Rendimentos Recebidos Acumuladamente pelo Titular")) {

                                dadosFicha.setTitulo("Rendimentos Recebidos Acumuladamente");
                            }
                        }

						if(dadosFicha != null) {
							retorno.add(dadosFicha);
						}
			   		}
			   	}
		  	}else {
		  		// An object outside a collection counts only when it is an ObjetoFicha and is not
		  		// empty.
		  		if(!objNegocio.isVazio() && objNegocio instanceof ObjetoFicha){
					DadosFicha dadosFicha = getDadosFicha((ObjetoFicha)objNegocio);
					if(dadosFicha!=null){
						retorno.add(dadosFicha);
					}
		  		}
		  	}			
			// After the object itself, every field declared with an ObjetoNegocio type is visited
			// recursively. Cards from nested fichas are therefore appended after the parent's
			// card.
			List<Field> fields = getFieldsCamposObjetoNegocio(pObj.getClass());
			valAtributo = null;				
			for (Field field : fields) {				
				valAtributo = null;
				try {
					valAtributo = FabricaUtilitarios.getValorField(field,pObj);
				} catch (Exception e) {									
					// A field that cannot be read is logged and skipped, so one bad field does not
					// abort the whole walk.
					LogPPGD.erro("Não foi possível obter valor do atributo->"+ field.getName());
					continue;
				}							
				if (valAtributo == null || Modifier.isTransient(field.getModifiers())) {
					continue;
				}			
				// IdDeclaracao values are not descended into, even though they are business
				// objects.
				if(valAtributo instanceof ObjetoNegocio && !(valAtributo instanceof IdDeclaracao)){
					if(pObj instanceof Colecao){
						((Colecao)pObj).excluirRegistrosEmBranco();
					}
					if(retorno == null){
						retorno = new ArrayList<DadosFicha>();
					}
					retorno.addAll(verificarFichasPreenchidas(valAtributo));
				}
			}
			return retorno;
		}
		// Objects that are not ObjetoNegocio are leaves and add nothing.
		return new ArrayList<DadosFicha>(0);
	}

	/**
	 * Atualiza o conteúdo a partir dos dados da declaração.
	 */
	public void atualizar() {
		DeclaracaoIRPF dec = declaracaoRef.get();
		// A new list is built on each call, so a list obtained earlier from getFichasSelecionadas
		// does not see the update.
		fichasSelecionadas=new ArrayList<DadosFicha>();
		if(dec != null) {
			List<DadosFicha> list=verificarFichasPreenchidas(declaracaoRef.get());
			
			// De-duplicates by panel identifier, and the first card found for a panel wins. For
			// example, two fichas pointing at the same panel yield one card, carrying the title of
			// the one the walk reached first.
			HashSet<String> hash=new HashSet<String>();
			for (DadosFicha dados : list) {
				if(!hash.contains(dados.getPainelFicha())){
					fichasSelecionadas.add(dados);
					hash.add(dados.getPainelFicha());
				}
			}
			// For a new declaration, the default cards whose panel was not already found are
			// appended, so they appear even before anything has been filled in.
			if(declaracaoRef.get().getIdentificadorDeclaracao().getInNovaDeclaracao().naoFormatado().equals(Logico.SIM)){
				for (DadosFicha dados : fichasDefault) {
					if(!hash.contains(dados.getPainelFicha())){
						fichasSelecionadas.add(dados);
						hash.add(dados.getPainelFicha());
					}				
				}
			}
		}
		
		sortUtil.sort(fichasSelecionadas);
		
		// Limita a grade a 12 fichas, removendo do fim e mantendo sempre a do cálculo do imposto
		int count = fichasSelecionadas.size(); 
		int k = count;
		ArrayList<Integer> indexRemover = new ArrayList<Integer>();
		// Walks backwards from the end, skipping the calculation card, until 12 remain. For
		// example, with 14 cards and the calculation card at index 13: k=13 is skipped, k=12 is
		// marked (count 13), k=11 is marked (count 12), and the loop stops with
		// indexRemover=[12,11].
		while (count > 12 && k > 0){
			k--;
			if (! fichasSelecionadas.get(k).getPainelFicha().equals(NavegacaoIf.PAINEL_RESUMO_CALCULO_IMPOSTO)){
				indexRemover.add(k);
				count--;
			}
		}
		for (int index : indexRemover) {
			// index is an int, so ArrayList.remove(int) removes by position. The indices were
			// collected from the end downward, so each removal leaves the positions still to be
			// removed unchanged.
			fichasSelecionadas.remove(index);
		}
		
	}

	private DadosFicha getDadosFicha(ObjetoFicha aObj){
		// Requires the main window to be reachable through ControladorGui. A ficha whose panel has
		// no JTaskAction there yields no card.
		JTaskAction taskAction=ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(aObj.getClasseFicha());
		if(taskAction!=null){
			String strClassePainel=extraiNomePainel(aObj.getClasseFicha());
			String icone=iconesDashboard.get(strClassePainel);
			if(icone==null){
				return null;
			}
			String tituloFicha=aObj.getTituloFichaDashboard();
			// A null or whitespace-only dashboard title also suppresses the card.
			if(tituloFicha==null || tituloFicha.trim().length()==0){
				return null;
			}
			// The card stores the full class name from getClasseFicha as its panel identifier,
			// while the icon lookup used only the simple name.
			return new DadosFicha(tituloFicha,aObj.getClasseFicha(),GuiUtil.getImage(icone));
		}
		return null;
	}

	private String extraiNomePainel(String aClasse){
		String strClassePainel=aClasse;
		// For example, "a.b.PainelBensLista" gives "PainelBensLista". With no dot, lastIndexOf
		// returns -1 and substring(0) returns the whole string.
		int index=strClassePainel.lastIndexOf('.');
		strClassePainel=strClassePainel.substring(index+1);
		return strClassePainel;
	}

	/**
	 * Collects the fields whose declared type is ObjetoNegocio or a subtype, first from pClass and
	 * then from each superclass, stopping before ObjetoNegocio or at a class with no superclass.
	 * Subclass fields come before inherited ones. A field declared with a wider type, such as
	 * Object, is not collected even if it holds a business object.
	 */
	public List<Field> getFieldsCamposObjetoNegocio(Class<?> pClass) {		
		Field[] fields = pClass.getDeclaredFields();
		List<Field> retorno = new ArrayList<Field>(fields.length);
		for (int i=0;i<fields.length;i++) {
			if (ObjetoNegocio.class.isAssignableFrom(fields[i].getType())) {
				retorno.add(fields[i]);
			}
		}
		if(pClass.getSuperclass() != null && !pClass.getSuperclass().equals(ObjetoNegocio.class)){
			retorno.addAll(getFieldsCamposObjetoNegocio(pClass.getSuperclass()));
		}
		return retorno;
	}
	
	public ArrayList<DadosFicha> getFichasSelecionadas() {
		// Returns the internal list itself, not a copy. The next atualizar replaces this list
		// rather than clearing it.
		return fichasSelecionadas;
	}

	public int getTotalFichasSelecionadas() {
		// The list is assigned early in atualizar, so after construction this guard only matters
		// if atualizar has not run.
		if(fichasSelecionadas == null) {
			return 0;
		}
		return fichasSelecionadas.size();
	}

}
