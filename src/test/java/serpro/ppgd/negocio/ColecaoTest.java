/*
 * Checks the observer notices of Colecao and Alfa: adds and removes made through itens(),
 * excluirRegistrosEmBranco included, reach a collection observer as OBJETO_INSERIDO and
 * OBJETO_REMOVIDO, and setConteudo on a field passes the field itself with old and new content.
 */
package serpro.ppgd.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ColecaoTest {

	/**
	 * An item with a single text field, so that a blank Item counts as an empty record.
	 */
	static class Item extends ObjetoNegocio {
		Alfa nome = new Alfa(this, "Nome");
	}

	@Test
	void inclusaoEExclusaoAvisamObservador() {
		Colecao<Item> colecao = new Colecao<Item>() {
		};
		List<String> eventos = new ArrayList<>();
		colecao.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				eventos.add(nomePropriedade);
			}
		});
		Item preenchido = new Item();
		preenchido.nome.setConteudo("Maria");
		colecao.itens().add(preenchido);
		colecao.itens().add(new Item());
		// Removes only the Item with no name, which gives the first OBJETO_REMOVIDO; removeAll on
		// the list gives the second.
		colecao.excluirRegistrosEmBranco();
		colecao.itens().removeAll(List.of(preenchido));

		assertEquals(List.of(Colecao.OBJETO_INSERIDO, Colecao.OBJETO_INSERIDO, Colecao.OBJETO_REMOVIDO, Colecao.OBJETO_REMOVIDO), eventos);
		assertEquals(0, colecao.itens().size());
	}

	@Test
	void informacaoAvisaConteudoAntigoENovo() {
		Alfa alfa = new Alfa(null, "Nome");
		Object[] recebido = new Object[3];
		alfa.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				recebido[0] = observado;
				recebido[1] = valorAntigo;
				recebido[2] = valorNovo;
			}
		});
		alfa.setConteudo("José");
		assertSame(alfa, recebido[0]);
		// A new Alfa reports "" as its old content, not null.
		assertEquals("", recebido[1]);
		assertEquals("José", recebido[2]);
	}
}
