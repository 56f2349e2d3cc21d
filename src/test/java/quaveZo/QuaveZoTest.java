/*
 * Runs the QuaveZo servlet in an embedded Jetty whose init parameters point it at the same named
 * in-memory H2 database the test opens directly. The table is created through the test's own
 * connection before the server starts. Requests go over real HTTP, through RequisitorHttp or a raw
 * HttpMessage carrying a serialized PedidoQuery. The update test then checks the table through the
 * direct connection.
 */
package quaveZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import callalin.PedidoQuery;
import callalin.TabelaDeResultado;
import callalin.TabelaQuery;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralneRia.HttpMessage;
import ralneRia.RequisitorHttp;

// QuaveZo numa Jetty embutida, sobre um banco H2 em memória
public class QuaveZoTest {
	/**
	 * In H2, DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close, so the
	 * servlet's connections see the same table.
	 */
	private static final String URL_H2 = "jdbc:h2:mem:quavezo;DB_CLOSE_DELAY=-1";
	private static Connection conexao;
	private static Server servidor;
	private static String url;

	@BeforeClass
	public static void inicia() throws Exception {
		conexao = DriverManager.getConnection(URL_H2, "db_user", "CHANGE_ME");
		Statement sttmt = conexao.createStatement();
		sttmt.execute("CREATE TABLE pastilha_TG (codigo_pastilha VARCHAR(30), angulo_ponta INT, raio_ponta DECIMAL(3,1))");
		sttmt.execute("INSERT INTO pastilha_TG VALUES ('CNMG', 80, 0.4), ('DNMG', 55, 0.8), ('TNMG', 60, 0.8)");

		// Port 0 lets the system pick a free port. The real port is read back after start().
		servidor = new Server(0);
		ServletContextHandler contexto = new ServletContextHandler();
		contexto.setContextPath("/quaveZo");
		// The context path plus this mapping gives the request path /quaveZo/quavezo.
		ServletHolder quaveZo = contexto.addServlet(QuaveZo.class, "/quavezo");
		quaveZo.setInitParameter("DRIVER", "org.h2.Driver");
		quaveZo.setInitParameter("URL", URL_H2);
		servidor.setHandler(contexto);
		servidor.start();
		url = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/quaveZo/quavezo";
	}

	@AfterClass
	public static void finaliza() throws Exception {
		servidor.stop();
		conexao.close();
	}

	@Test
	public void consultaRespondeTabelaDeResultado() {
		// angulo_ponta >= 60 matches CNMG (80) and TNMG (60) but not DNMG (55), and DESC puts CNMG
		// first.
		TabelaDeResultado resposta = new RequisitorHttp(url).requisitaQuery(
				"SELECT codigo_pastilha, angulo_ponta FROM pastilha_TG WHERE angulo_ponta >= ? ORDER BY angulo_ponta DESC",
				new Object[] { new Integer(60) });

		assertEquals(2, resposta.getNumLinhas());
		// Column names come back in upper case, as H2 stores unquoted identifiers.
		assertEquals("CODIGO_PASTILHA", resposta.getNomeColuna(0));
		assertEquals("CNMG", resposta.getDado(0, 0));
		assertEquals(new Integer(60), resposta.getDado(1, 1));

		TabelaQuery tabela = new TabelaQuery(resposta);
		assertEquals(2, tabela.getRowCount());
		assertEquals(2, tabela.getColumnCount());
		assertEquals("ANGULO_PONTA", tabela.getColumnName(1));
		// TabelaQuery is expected to give Integer as the class of angulo_ponta.
		assertEquals(Integer.class, tabela.getColumnClass(1));
		assertEquals("TNMG", tabela.getValueAt(1, 0));
	}

	@Test
	public void atualizacaoRespondeContagem() throws Exception {
		HttpMessage msg = new HttpMessage(new URL(url));
		// The response body is read as a serialized object, and 2 is expected because DNMG and
		// TNMG both had raio_ponta 0.8.
		ObjectInputStream objin = new ObjectInputStream(msg.sendPostMessage(new PedidoQuery(
				"UPDATE pastilha_TG SET raio_ponta = ? WHERE raio_ponta = ?",
				new Object[] { new BigDecimal("1.2"), new BigDecimal("0.8") })));
		assertEquals(new Integer(2), objin.readObject());
		objin.close();

		// The direct connection confirms that the update reached the database. Only raio_ponta
		// changes, so the other test's results do not depend on test order.
		ResultSet res = conexao.createStatement().executeQuery("SELECT COUNT(*) FROM pastilha_TG WHERE raio_ponta = 1.2");
		res.next();
		assertEquals(2, res.getInt(1));
	}

	// classe fora de callalin e java, que o QuaveZo não deve ler
	static class Estranha implements Serializable {
	}

	@Test
	public void pedidosRecusadosNaoRespondem() {
		RequisitorHttp req = new RequisitorHttp(url);
		// A parameter of a class QuaveZo refuses and a query on an unknown column are both
		// expected to yield null, not an exception.
		assertNull(req.requisitaQuery("SELECT codigo_pastilha FROM pastilha_TG", new Object[] { new Estranha() }));
		assertNull(req.requisitaQuery("SELECT inexistente FROM pastilha_TG", null));
	}
}
