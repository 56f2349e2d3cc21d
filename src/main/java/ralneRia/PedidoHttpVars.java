/*
 * Serializable request that carries a target URL and the form variables to post there. ZenveDor
 * reads it from a POST body and answers with the input fields found in that page.
 */
package ralneRia;

import java.io.Serializable;
import java.net.URL;
import java.util.Properties;

public class PedidoHttpVars implements Serializable
{
	private URL url;

	private Properties vars;

	public PedidoHttpVars(final URL url, final Properties vars)
	{
		this.url = url;
		this.vars = vars;
	}

	public URL getURL()
	{
		return this.url;
	}

	public Properties getVariaveis()
	{
		return this.vars;
	}
}
