package zenveDor;

import ralneRia.HttpMessage;
import ralneRia.LeitorHtml;
import ralneRia.PedidoHttpVars;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Reads a PedidoHttpVars, POSTs its fields to its URL, and writes back the page's input fields as
 * a serialized Properties.
 */
public class ZenveDor extends HttpServlet
{
	// classes que podem compor um PedidoHttpVars serializado
	private static final List CLASSES_PEDIDO = Arrays.asList(new String[] { PedidoHttpVars.class.getName(),
		"java.net.URL", "java.util.Properties", "java.util.Hashtable", "java.lang.String" });

	public void destroy()
	{
	}

	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
		IOException
	{
	}

	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
		IOException
	{
		// faz a conexão com a classe cliente para obtenção do HTML requerido
		ObjectInputStream objin = new ObjectInputStream(request.getInputStream())
		{
			// Only the listed classes can be deserialized; any other class name fails before it is
			// loaded. A new field type in PedidoHttpVars must be added to the list.
			protected Class resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				if (!CLASSES_PEDIDO.contains(desc.getName()))
					throw new InvalidClassException(desc.getName(), "classe não permitida no pedido");
				return super.resolveClass(desc);
			}
		};
		// The constructor writes the stream header now, so the client can open its
		// ObjectInputStream even when processing fails.
		ObjectOutputStream objout = new ObjectOutputStream(response.getOutputStream());

		try
		{
			// lê o objeto enviado
			PedidoHttpVars pedido = (PedidoHttpVars) objin.readObject();

			// obtém o html da url que está no objeto
			HttpMessage msg = new HttpMessage(pedido.getURL());
			LeitorHtml leitor = new LeitorHtml(msg.sendPostMessage(pedido.getVariaveis()));

			// retorna para o requisitor um Properties com as variáveis contidas
			// no html
			objout.writeObject(leitor.procuraVariaveis());
		}
		catch (Exception e)
		{
			System.err.println("Erro no processamento de requisição ao Servlet");
			// Errors are only logged; the client then receives the header and no object.
			e.printStackTrace();
		}
		finally
		{
			objin.close();
			objout.close();
		}
	}

	public void init(final ServletConfig config) throws ServletException
	{
		super.init(config);

		System.out.println("ZenveDor iniciado com sucesso.");
	}
}
