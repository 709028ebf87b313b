/*
 * Gives the pendência table its cells: column 0 is an error or warning icon picked by the row's
 * severity, and column 1 is the LinhaPendencia object itself, which the table's renderer turns
 * into text. The column classes it reports are what lead the table to that renderer.
 */
package serpro.ppgd.irpf.gui.pendencias;

import java.util.List;

import javax.swing.ImageIcon;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class TableModelPendenciaIRPF extends TableModelPendencia {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both icons are loaded once from the classpath and shared by every model instance.
	 */
	protected final static ImageIcon ICO_ERRO_EXTENDIDO = new ImageIcon(UtilitariosArquivo
			.localizaArquivoEmClasspath("/icones/png14px/erro.png"));

	protected final static ImageIcon ICO_AVISO_EXTENDIDO = new ImageIcon(UtilitariosArquivo
			.localizaArquivoEmClasspath("/icones/png14px/atencao.png"));

	/**
	 * conjunto de pendenciaIcone
	 * 
	 * @param nomeColunas
	 *            nomes das colunas
	 * @param numMinLinhas
	 *            numero minimo de linhas
	 * @param pTamColunas
	 *            tamanhos das colunas
	 * @param lstPendencia
	 *            lista de pendencias
	 */
	public TableModelPendenciaIRPF(String[] nomeColunas, int numMinLinhas, int[] pTamColunas,
			List<Pendencia> lstPendencia) {
		super(nomeColunas, numMinLinhas, pTamColunas, lstPendencia);
	}

	@Override
	public Object getValueAt(int row, int col) {
		// If there is no LinhaPendencia for the row, every column is null.
		LinhaPendencia linhaPendencia = getLinhaPendenciaAt(row);
		if (linhaPendencia != null) {
			switch (col) {
			case 0:
				// Severity 3 shows the error icon and 2 shows the warning icon. Any other
				// severity, such as 0, breaks out of the switch and gets null, so no icon is
				// shown.
				if (linhaPendencia.getSeveridade() == 3) {
					return ICO_ERRO_EXTENDIDO;
				} 
				else if (linhaPendencia.getSeveridade() == 2) {
					return ICO_AVISO_EXTENDIDO;
				}
				break;
			case 1:
				return linhaPendencia;
			}
		}
		return null;
	}

	@Override
	public Class<?> getColumnClass(int c) {
		// The table chooses each column's renderer from these classes. Any column past 1 is
		// reported as String.
		if (c == 0) {
			return ImageIcon.class;
		} else if (c == 1) {
			return LinhaPendencia.class;
		} else {
			return String.class;
		}
	}
}
