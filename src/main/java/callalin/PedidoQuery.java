/*
 * Serializable pair of an SQL text and its positional parameters that RequisitorHttp posts to the
 * server. The array reference is stored as given.
 */
package callalin;

import java.io.Serializable;

public class PedidoQuery implements Serializable
{
	private Object[] parametros;

	private String query;

	public PedidoQuery(final String qry, final Object[] param)
	{
		this.query = qry;
		this.parametros = param;
	}

	public Object[] getParametros()
	{
		return this.parametros;
	}

	public String getQuery()
	{
		return this.query;
	}
}
