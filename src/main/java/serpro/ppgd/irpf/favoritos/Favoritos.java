package serpro.ppgd.irpf.favoritos;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.Toast;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Favourite marks are stored as booleans under a preferences node named by the unformatted CPF, so
 * each taxpayer keeps a separate set of favourites.
 */
public class Favoritos {

  /**
   * Verifica se a ficha está marcada como favorita.
   */
  public static boolean isFavorito(String nomeFicha) {
    // Requires an open declaration; with none open, the lookup of the identifier fails before
    // preferences are read.
    IdentificadorDeclaracao identificadorDeclaracao = ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao();
    String cpf = identificadorDeclaracao.getCpf().naoFormatado();

    return isFavorito(cpf, nomeFicha);
  }

  /**
   * Marca ou desmarca a ficha atual como favorita.
   */
  public static void alterarFavorito(boolean isFavorito) {
    // The panel's fully qualified class name is the key, so renaming or moving a panel class loses
    // its stored favourite mark.
    String nomeFicha = ControladorGui.getPainelAtualmenteExibido().getClass().getName();
    IdentificadorDeclaracao identificadorDeclaracao = ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao();
    String cpf = identificadorDeclaracao.getCpf().naoFormatado();

    // Persist first so the toast and the recount that follow reflect the stored state.
    alterarFavorito(cpf, nomeFicha ,isFavorito);

    if (isFavorito) {
      Toast.makeText(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("favoritos.ficha.adicionada")).display();
    } else {
      Toast.makeText(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("favoritos.ficha.removida")).display();
    }

    ControladorGui.recalcularNumeroFavoritos(new FavoritoEvent(nomeFicha, isFavorito));
  }

  /**
   * Obtem as fichas favoritadas salvas na persistência, sempre que necessário.
   * @return Lista com o nome de todas as fichas favoritadas.
   */
  public static List<String> obterFichasFavoritadas() {
    List<String> fichasFavoritadas = new ArrayList<String>();
    IdentificadorDeclaracao identificadorDeclaracao = ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao();
    String cpf = identificadorDeclaracao.getCpf().naoFormatado();

    try {
      // Keys whose stored value is false are skipped, so a cleared mark that was written as false
      // is not listed. A read failure from the backing store yields the entries gathered so far,
      // possibly an empty list.
      for (String s : ControladorGui.getIRPFPreferences().node(cpf).keys()) {
        // The check goes through the single-argument overload, which reads the currently open
        // declaration's CPF again rather than using the local cpf.
        if (isFavorito(s) && !fichasFavoritadas.contains(s)) {
          fichasFavoritadas.add(s);
        }
      }
    } catch (BackingStoreException e) {
    }

    return fichasFavoritadas;
  }

  /**
   * Defaults to false when no key exists for the sheet.
   */
  private static Boolean isFavorito (String cpf, String nomeFicha) {
    return ControladorGui.getIRPFPreferences().node(cpf).getBoolean(nomeFicha, false);
  }

  /**
   * Realiza a operação de adicionar ou remover o favorito (salvar ou remover o preferences de favoritos).
   */
  public static void alterarFavorito (String cpf, String nomeFicha, boolean isFavorito) {
    // Unmarking writes false instead of deleting the key, so the key stays in the node;
    // removerFavorito is what deletes it.
    ControladorGui.getIRPFPreferences().node(cpf).putBoolean(nomeFicha, isFavorito);
  }

  /**
   * Remove da persistência a informação de favorito da ficha para determinado CPF.
   */
  public static void removerFavorito (String cpf, String nomeFicha) {
    ControladorGui.getIRPFPreferences().node(cpf).remove(nomeFicha);
  }

}
