// Stand-in da página de torneamento do CoroGuide
// (http://www.coroguide.com/CuttingDataModule/CDMTurning.asp), que não pode ser
// alcançada aqui. Responde a um POST de formulário com uma página HTML cujo
// formulário tem um <input name="..." value="..."> para cada variável enviada.
// Uso: java stubs/PaginaCoroGuide.java 8090, e a Jetty com
// -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8090
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class PaginaCoroGuide
{
	public static void main(final String[] args) throws IOException
	{
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		servidor.createContext("/", PaginaCoroGuide::responde);
		servidor.start();
		System.out.println("PaginaCoroGuide na porta " + args[0]);
	}

	private static void responde(final HttpExchange troca) throws IOException
	{
		String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);

		StringBuilder html = new StringBuilder("<html><body><form method=\"post\">\n");
		for (String par : corpo.split("&"))
		{
			if (par.isEmpty())
				continue;
			String[] nomeValor = par.split("=", 2);
			html.append("<input type=\"text\" name=\"").append(URLDecoder.decode(nomeValor[0], "UTF-8"))
				.append("\" value=\"").append(nomeValor.length > 1 ? URLDecoder.decode(nomeValor[1], "UTF-8") : "").append("\">\n");
		}
		html.append("</form></body></html>\n");

		byte[] resposta = html.toString().getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		troca.sendResponseHeaders(200, resposta.length);
		OutputStream out = troca.getResponseBody();
		out.write(resposta);
		out.close();
	}
}
