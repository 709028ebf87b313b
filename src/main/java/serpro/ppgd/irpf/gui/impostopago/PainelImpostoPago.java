package serpro.ppgd.irpf.gui.impostopago;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.impostopago.ImpostoPago;

/** Ficha Imposto Pago/Retido da declaração aberta. */
public class PainelImpostoPago extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final JEditValor edtImpostoComplementar = new JEditValor();
	private final JEditValor edtImpostoPagoExterior = new JEditValor();
	private final JEditValor edtImpostoRetidoFonteLei11033 = new JEditValor();

	public PainelImpostoPago() {
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		ImpostoPago rotulos = new ImpostoPago();
		FormularioFicha formulario = new FormularioFicha();
		formulario.adicionar(edtImpostoComplementar, rotulos.getImpostoComplementar());
		formulario.adicionar(edtImpostoPagoExterior, rotulos.getImpostoPagoExterior());
		formulario.adicionar(edtImpostoRetidoFonteLei11033, rotulos.getImpostoRetidoFonteLei11033());
		add(formulario, BorderLayout.NORTH);
	}

	@Override
	public void preExibir() {
		edtImpostoComplementar.setInformacaoAssociada("impostoPago.impostoComplementar");
		edtImpostoPagoExterior.setInformacaoAssociada("impostoPago.impostoPagoExterior");
		edtImpostoRetidoFonteLei11033.setInformacaoAssociada("impostoPago.impostoRetidoFonteLei11033");
	}

	@Override
	public String getTituloPainel() {
		return ImpostoPago.FICHA;
	}

	@Override
	public String getHelpID() {
		return "Fichas da Declaração/Imposto Pago/Retido";
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtImpostoComplementar.getComponenteFoco();
	}
}
