/*
 * Client side of an HTTP object exchange. Each request builds an HttpMessage to the fixed server
 * URL, posts one serialized request object and deserializes the single object that comes back.
 * requisitaHttpVars sends a PedidoHttpVars and expects Properties, and requisitaQuery sends a
 * PedidoQuery and expects a TabelaDeResultado. Failures are printed and give null.
 */
package ralneRia;

import callalin.PedidoQuery;
import callalin.TabelaDeResultado;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class RequisitorHttp
{
	private URL url;

	public RequisitorHttp(final String url)
	{
		try
		{
			// A malformed URL is only logged, which leaves url null for later calls.
			this.url = new URL(url);
		}
		catch (MalformedURLException ex)
		{
			System.err.println("URL inválida.");
			ex.printStackTrace();
		}
	}

	public Properties requisitaHttpVars(final String httpURL, final Properties prop)
	{
		Properties resposta = null;

		try
		{
			HttpMessage msg = new HttpMessage(this.url);

			// httpURL is the page the server should post to, while this.url is the server itself.
			InputStream in = msg.sendPostMessage(new PedidoHttpVars(new URL(httpURL), prop));
			ObjectInputStream objin = new ObjectInputStream(in);

			// A reply of another type throws ClassCastException, which the general catch below
			// prints before null is returned.
			resposta = (Properties) objin.readObject();

			objin.close();
		}
		catch (IOException ex)
		{
			System.err.println("Ocorreu um erro na comunicação com a URL passada.");
			ex.printStackTrace();
		}
		catch (ClassNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return resposta;
	}

	public TabelaDeResultado requisitaQuery(final String query, final Object[] param)
	{
		TabelaDeResultado resultado = null;

		try
		{
			HttpMessage msg = new HttpMessage(this.url);

			InputStream in = msg.sendPostMessage(new PedidoQuery(query, param));
			ObjectInputStream objin = new ObjectInputStream(in);

			// This method has no general catch, so a ClassCastException from a reply of another
			// type reaches the caller.
			resultado = (TabelaDeResultado) objin.readObject();

			objin.close();
		}
		catch (IOException ex)
		{
			System.err.println("Ocorreu um erro na comunicação com a URL passada.");
			ex.printStackTrace();
		}
		catch (ClassNotFoundException ex)
		{
			ex.printStackTrace();
		}

		return resultado;
	}
}
