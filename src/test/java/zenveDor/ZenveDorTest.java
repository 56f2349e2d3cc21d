/*
 * Runs ZenveDor beside Pagina in one embedded Jetty. Pagina echoes each posted parameter back as
 * an input of a form. RequisitorHttp asks ZenveDor to post the properties to the page, and the
 * test expects the same Properties back. To pass, the names and values must survive form encoding,
 * the page and the HTML parsing.
 */
package zenveDor;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import ralneRia.RequisitorHttp;

// ZenveDor numa Jetty embutida, ao lado de uma página que devolve as variáveis
// postadas como inputs de um formulário
public class ZenveDorTest
{
	/**
	 * Stands in for an external form page. For each request parameter it writes one text input
	 * whose value is that parameter.
	 */
	public static class Pagina extends HttpServlet
	{
		protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws IOException
		{
			PrintWriter out = response.getWriter();
			out.println("<html><body><form>");
			for (Enumeration nomes = request.getParameterNames(); nomes.hasMoreElements();)
			{
				String nome = (String) nomes.nextElement();
				out.println("<input type=\"text\" name=\"" + nome + "\" value=\"" + request.getParameter(nome) + "\">");
			}
			out.println("</form></body></html>");
		}
	}

	@Test
	public void variaveisDaPaginaVoltamComoProperties() throws Exception
	{
		// Port 0 lets the system pick a free port, and the base URL reads it back from the
		// connector.
		Server servidor = new Server(0);
		ServletContextHandler contexto = new ServletContextHandler();
		contexto.setContextPath("/quaveZo");
		contexto.addServlet(ZenveDor.class, "/zenvedor");
		contexto.addServlet(Pagina.class, "/pagina");
		servidor.setHandler(contexto);
		servidor.start();
		try
		{
			String base = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/quaveZo/";
			Properties prop = new Properties();
			// The values hold a slash, a dot and a space, so they must be URL-encoded on the way
			// out and come back unchanged.
			prop.setProperty("cboMtrlstnd", "AISI/SAE");
			prop.setProperty("txtfn", "0.50");
			prop.setProperty("cmdCalc", "Calcular agora");

			assertEquals(prop, new RequisitorHttp(base + "zenvedor").requisitaHttpVars(base + "pagina", prop));
		}
		finally
		{
			// Stopping in finally shuts the server down even when the assertion fails.
			servidor.stop();
		}
	}
}
