package ralneRia;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Holds the target URL; each send opens a new connection to it and returns the reply stream
 * unread.
 */
public class HttpMessage
{
	private URL url;

	public HttpMessage(final URL url)
	{
		this.url = url;
	}

	// envia o objeto serializado por POST e retorna o fluxo da resposta
	public InputStream sendPostMessage(final Serializable obj) throws IOException
	{
		URLConnection conexao = abreConexao("application/x-java-serialized-object");

		// Closing the object stream flushes its buffered bytes, so the whole object is written
		// before getInputStream sends the request and waits for the reply.
		ObjectOutputStream objout = new ObjectOutputStream(conexao.getOutputStream());
		objout.writeObject(obj);
		objout.close();

		return conexao.getInputStream();
	}

	// envia as variáveis como um formulário por POST e retorna o fluxo da
	// resposta
	public InputStream sendPostMessage(final Properties vars) throws IOException
	{
		StringBuffer corpo = new StringBuffer();

		Enumeration nomes = vars.propertyNames();
		while (nomes.hasMoreElements())
		{
			String nome = (String) nomes.nextElement();

			if (corpo.length() > 0)
				corpo.append('&');
			// Pairs come in the order propertyNames gives, which is not the insertion order. An
			// empty Properties sends an empty body.
			corpo.append(URLEncoder.encode(nome, "UTF-8")).append('=').append(URLEncoder.encode(vars.getProperty(nome), "UTF-8"));
		}

		URLConnection conexao = abreConexao("application/x-www-form-urlencoded");

		OutputStream out = conexao.getOutputStream();
		// URLEncoder output is pure ASCII (for example, "um dois" becomes "um+dois"), so encoding
		// the body as US-ASCII loses nothing.
		out.write(corpo.toString().getBytes("US-ASCII"));
		out.close();

		return conexao.getInputStream();
	}

	// abre uma conexão de POST com a url
	private URLConnection abreConexao(final String tipo) throws IOException
	{
		URLConnection conexao = this.url.openConnection();

		// Without doOutput, getOutputStream cannot be called; over HTTP this setting also makes
		// the request a POST. It must be set before the connection opens.
		conexao.setDoOutput(true);
		conexao.setUseCaches(false);
		conexao.setRequestProperty("Content-Type", tipo);

		return conexao;
	}
}
