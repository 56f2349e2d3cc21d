/*
 * Keeps one shared JDBC connection behind a lazily created singleton. Callers get the instance
 * with getBancoDeDados, call conecta once to load the driver and open the connection, then ask for
 * scrollable read-only statements, and finally call desconecta. The connection is a static field,
 * so every instance shares it, and the statement methods work only after conecta has succeeded.
 */
package callalin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BancoDeDados
{
	private static BancoDeDados bancoDeDados; //singleton

	protected static Connection conexao;

	private BancoDeDados()
	{
	}

	public void conecta(final String driver, final String url, final String user, final String pass)
	{
		try
		{
			// Loading the driver class by name lets it register with DriverManager before
			// getConnection runs. A missing driver ends the process, an SQL failure is rethrown
			// unchecked, and any other exception is only printed, which leaves conexao unchanged.
			Class.forName(driver).newInstance();

			// com o driver carregado, se conecta ao banco de dados
			BancoDeDados.conexao = DriverManager.getConnection(url, user, pass);
		}
		catch (ClassNotFoundException ex)
		{
			System.err.println("Falha no carregamento do drive.");
			ex.printStackTrace();
			System.exit(1);
		}
		catch (SQLException sqlEx)
		{
			System.err.println("Ocorreu um erro na tentativa de conexão com o banco de dados.");
			throw new RuntimeException(sqlEx);
		}
		catch (Exception ex2)
		{
			System.err.println("Erro!");
			ex2.printStackTrace();
		}
	}

	public void desconecta()
	{
		// desconecta do banco de dados
		// tenta desconectar até cinco vezes
		for (int i = 0; i < 5; i++)
			try
			{
				// There are up to five close attempts. A successful close clears the field and
				// leaves the loop, so after five failures the reference stays set.
				BancoDeDados.conexao.close();
				BancoDeDados.conexao = null;
				break;
			}
			catch (SQLException e)
			{
				System.err.println("Houve um erro na tentativa de desconexão com o banco de dados.");
				e.printStackTrace();
			}
	}

	protected void finalize() throws Throwable
	{
		BancoDeDados.bancoDeDados = null;
	}

	// singleton que retorna sempre a mesma instância da classe
	public static final BancoDeDados getBancoDeDados()
	{
		// The instance is created on the first request and the same one is returned afterwards.
		if (BancoDeDados.bancoDeDados == null)
			BancoDeDados.bancoDeDados = new BancoDeDados();

		return BancoDeDados.bancoDeDados;
	}

	public PreparedStatement preparaPrepared(final String qry)
	{
		try
		{
			// Scroll-insensitive results let ResultadoDeBusca move with last and absolute while it
			// counts and reads rows. On failure this returns null, so callers must check.
			return BancoDeDados.conexao.prepareStatement(qry, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na criação de um PreparedStatement.");
			ex.printStackTrace();

			return null;
		}
	}

	public Statement preparaStatement()
	{
		try
		{
			return BancoDeDados.conexao.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na criação de um Statement.");
			ex.printStackTrace();

			return null;
		}
	}
}
