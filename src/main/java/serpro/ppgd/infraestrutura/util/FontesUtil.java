/*
 * Holds the Dialog fonts in several sizes and styles, and the default text colour, as shared
 * constants for the screens.
 */
package serpro.ppgd.infraestrutura.util;

import java.awt.Color;
import java.awt.Font;

/**
 * Fontes e cor de texto padrão das telas.
 */
public class FontesUtil {

	public static final Font FONTE_NORMAL = new Font("Dialog", Font.PLAIN, 12);
	public static final Font FONTE_MENOR = new Font("Dialog", Font.PLAIN, 11);
	public static final Font FONTE_MENOR_NEGRITO = new Font("Dialog", Font.BOLD, 11);
	public static final Font FONTE_XMENOR = new Font("Dialog", Font.PLAIN, 10);
	public static final Font FONTE_TITULO_NORMAL = new Font("Dialog", Font.BOLD, 14);
	public static final Font FONTE_TITULO_MENOR = new Font("Dialog", Font.BOLD, 12);

	public static final Color COR_TEXTO_NORMAL = new Color(51, 61, 77);

	/**
	 * The constructor is private, so this class of constants cannot be instantiated from other
	 * classes.
	 */
	private FontesUtil() {
	}
}
