/*
 * Chooses the account-number message and the digit count shown for a bank account, and decides
 * which info labels to show for it. Messages come from MensagemUtil by key, with parameters naming
 * credit or debit and the expected digit count. The digit count comes from definirDigitosConta,
 * which starts from a value read from the bank Codigo and then applies fixed overrides by bank
 * code and account type. Bank code "104" has its own message keys and digit rules, and it switches
 * lblInfoCEF on in place of lblInfo.
 */
package serpro.ppgd.irpf.gui.util;

import javax.swing.JLabel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;

public class GuiContas {

    /**
     * Returns an empty string unless the bank code is in CalculoImposto.getBancosDebito(). For a
     * listed code the branches are tried in order: "001" gets its own key only with account type
     * "2", and any other unmatched listed code falls to msg_informacao_digitos_conta; for example,
     * a refund with digitos 13 passes {"crédito", "13"}.
     */
    public static String definirMensagemConta(Codigo banco, int digitos, Codigo tipoConta, boolean isRestituicao) {
        String mensagem = "";
        String[] mensagem_parametros = obterParametroMensagem(digitos, isRestituicao);

        // Mensagem conforme o código do banco
        String codBanco = banco.naoFormatado();
        if (CalculoImposto.getBancosDebito().contains(codBanco)) {
            if ("104".equals(codBanco)) {
                if (isRestituicao) {
                    mensagem = MensagemUtil.getMensagem("msg_informacao_conta_caixa_credito", mensagem_parametros);
                } else {
                    mensagem = MensagemUtil.getMensagem("msg_informacao_conta_caixa_debito", mensagem_parametros);
                }
            } else if ("399".equals(codBanco)) {
                mensagem = MensagemUtil.getMensagem("msg_informacao_conta_hsbc", mensagem_parametros);
            } else if ("070".equals(codBanco)) {
                mensagem = MensagemUtil.getMensagem("msg_informacao_conta_caixa_brb", mensagem_parametros);
            } else if ("001".equals(codBanco) && "2".equals(tipoConta.naoFormatado())) {
                mensagem = MensagemUtil.getMensagem("msg_informacao_conta_bb", mensagem_parametros);
            } else {
                mensagem = MensagemUtil.getMensagem("msg_informacao_digitos_conta", mensagem_parametros);
            }
        }
        return mensagem;
    }

    /**
     * Na restituição a mensagem informará sobre crédito; caso contrário, sobre débito. O segundo parâmetro é a
     * quantidade de dígitos da conta.
     */
    private static String[] obterParametroMensagem(int digitos, boolean isRestituicao) {
        String[] mensagem_parametros;
        if (isRestituicao) {
            mensagem_parametros = new String[] { "crédito", String.valueOf(digitos) };
        } else {
            mensagem_parametros = new String[] { "debito", String.valueOf(digitos) };
        }
        return mensagem_parametros;
    }

    public static String definirMensagemContaCredito(Codigo banco, int digitos) {
        banco.naoFormatado();
        String mensagem = "";

        return mensagem;
    }

    /**
     * Unlike definirMensagemConta, it does not check the debit bank list and matches "001" for
     * every account type; it passes only "débito" as a parameter except in the generic case, which
     * also gets the digit count.
     */
    public String definirMensagemContaDebito(Codigo banco, int digitos) {
        String codBanco = banco.naoFormatado();
        String mensagem = "";
        if ("104".equals(codBanco)) {
            mensagem = MensagemUtil
                    .getMensagem("msg_informacao_conta_caixa_debito", new String[] { "débito" });
        } else if ("399".equals(codBanco)) {
            mensagem = MensagemUtil.getMensagem("msg_informacao_conta_hsbc", new String[] { "débito" });
        } else if ("070".equals(codBanco)) {
            mensagem = MensagemUtil.getMensagem("msg_informacao_conta_caixa_brb", new String[] { "débito" });
        } else if ("001".equals(codBanco)) {
            mensagem = MensagemUtil.getMensagem("msg_informacao_conta_bb", new String[] { "débito" });
        } else {
            mensagem = MensagemUtil.getMensagem("msg_informacao_digitos_conta", new String[] { "débito",
                    String.valueOf(digitos) });
        }
        return mensagem;
    }

    /**
     * First the count is parsed from banco.getConteudoAtual(6); on any exception, such as a
     * non-numeric value, it falls back to 13, or 20 for type "3". The overrides below then win:
     * type "3" gives 20, bank "001" with type "2" gives 9, and bank "104" gives 8 with an
     * operation or 12 without. For example, bank "104" with type "1" and temOperacao false returns
     * 12 whatever was parsed. temOperacao is unboxed only in the "104" branch, so it must be
     * non-null there.
     */
    public static int definirDigitosConta(Codigo banco, Codigo tipoConta, Boolean temOperacao) {
        String codBanco = banco.naoFormatado();
        String codTipoConta = tipoConta.naoFormatado();

        int digitos;

        try {
            // Contas do tipo 3 têm 20 dígitos
            if ("3".equals(tipoConta.naoFormatado())) {
                digitos = 20;
            } else {
                digitos = Integer.parseInt(banco.getConteudoAtual(6));
            }

        } catch (Exception e) {
            if ("3".equals(tipoConta.naoFormatado())) {
                digitos = 20;
            } else {
                digitos = 13;
            }
        }

        // Digitos
        if ("3".equals(codTipoConta)) {
            digitos = 20;
        } else if ("001".equals(codBanco) && "2".equals(codTipoConta)) {
            digitos = 9;
        } else if ("104".equals(codBanco)) {
            if (temOperacao) {
                digitos = 8;
            } else {
                digitos = 12;
            }
        }

        return digitos;
    }

    public static int definirDigitosContaCorrente(Codigo banco, Codigo tipoConta, Boolean temOperacao) {

        // An empty account type is treated as type "1", which matches neither the type "3" rule
        // nor the "001" with type "2" rule.
        Codigo lTipoConta = new Codigo("1");
        if (!tipoConta.isVazio()) {
            lTipoConta.setConteudo(tipoConta);
        }
        return definirDigitosConta(banco, lTipoConta, temOperacao);

    }

    public static void configurarExibicaoInfoConta(Informacao banco, IRPFLabelInfo lblInfo, JLabel lblInfoCEF) {
        if (banco.isVazio()) {
            lblInfo.setVisible(false);
            lblInfoCEF.setVisible(false);
        } else {
            // Bank "104" shows lblInfoCEF and hides lblInfo; for any other bank, lblInfo shows
            // only when its message is not blank, so getMensagem must not return null.
            lblInfoCEF.setVisible(banco.naoFormatado().equals("104"));

            if (lblInfo.getMensagem().isBlank()) {
                lblInfo.setVisible(false);
            } else {
                lblInfo.setVisible(!banco.naoFormatado().equals("104"));
            }

        }

    }

    public static boolean isContaPagamentoComCEF(DeclaracaoIRPF dec) {
        boolean retorno = false;

        // The resumo is read only when a refund is due, because && stops at the first false
        // condition.
        if (dec.temImpostoARestituir() &&
                CadastroTabelasIRPF.TIPO_CONTA_PAGAMENTO.equals(
                        dec.getResumo().getCalculoImposto().getTipoConta().naoFormatado())
                && "104".equals(dec.getResumo().getCalculoImposto().getBanco().naoFormatado())) {

            retorno = true;
        }

        return retorno;
    }

}
