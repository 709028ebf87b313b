/*
 * Single-method callback that receives a FavoritoEvent through mudouNumeroFavoritos.
 */
package serpro.ppgd.irpf.gui.listener;

public interface FavoritoListener {
	
	public void mudouNumeroFavoritos(FavoritoEvent e);

}
