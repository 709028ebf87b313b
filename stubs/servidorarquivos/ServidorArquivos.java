// Substitui o servidor de atualização do programa: um servidor HTTP de arquivos estáticos que serve uma pasta
// (release_properties.xml, tabelas/ e os arquivos de uma nova versão).
// Uso: java -cp target/classes servidorarquivos.ServidorArquivos <pasta> [porta, 8089]
package servidorarquivos;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpServer;

public class ServidorArquivos {

	/** Serve os arquivos da pasta em http://localhost:porta/ (porta 0: uma livre); 404 para o que não está nela. */
	public static HttpServer iniciar(Path pasta, int porta) throws IOException {
		Path raiz = pasta.toAbsolutePath().normalize();
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
		servidor.createContext("/", troca -> {
			Path arquivo = raiz.resolve(troca.getRequestURI().getPath().substring(1)).normalize();
			if (arquivo.startsWith(raiz) && Files.isRegularFile(arquivo)) {
				byte[] conteudo = Files.readAllBytes(arquivo);
				troca.sendResponseHeaders(200, conteudo.length);
				troca.getResponseBody().write(conteudo);
			} else {
				troca.sendResponseHeaders(404, -1);
			}
			troca.close();
		});
		servidor.setExecutor(Executors.newCachedThreadPool());
		servidor.start();
		return servidor;
	}

	public static void main(String[] args) throws IOException {
		HttpServer servidor = iniciar(Path.of(args.length > 0 ? args[0] : "."), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
		System.out.println("Servindo " + Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath() + " em http://localhost:"
				+ servidor.getAddress().getPort() + "/");
	}
}
