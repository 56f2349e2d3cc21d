/*
 * Base for the statement wrappers: subclasses run the SQL and bind input, and this class reads
 * values back from the wrapped Statement's current ResultSet. OUT values are the columns of that
 * result's first row, and zero-based indexes are shifted to JDBC's one-based columns. An execute
 * call must come before any read. getTabelaDeResultado turns the live result into a detached
 * TabelaDeResultado.
 */
package callalin;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class ProcedimentoAbstrato implements Procedimento
{
	protected Statement statement;

	public ProcedimentoAbstrato(final Statement sttmt)
	{
		this.statement = sttmt;
	}

	public abstract ResultadoDeBusca executeBusca();

	public abstract int executeProcedimento();

	public void fechaStatement()
	{
		try
		{
			this.statement.close();
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro no fechamento do statement.");
			ex.printStackTrace();
		}
	}

	protected void finalize() throws Throwable
	{
		try
		{
			this.statement.close();
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na finalização de uma instância de Procedimento.");
			ex.printStackTrace();
		}
		this.statement = null;
	}

	public Object getParamOUT()
	{
		return getParamOUT(0);
	}

	public Object getParamOUT(int i)
	{
		try
		{
			ResultSet resultado = this.statement.getResultSet();
			// first() moves back to the first row, so repeated reads see the same row. An empty
			// result gives null.
			if (!resultado.first())
				return null;
			// The pre-increment maps the zero-based index to a JDBC column, so index 0 reads
			// column 1.
			return resultado.getObject(++i);
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro no retorno de um parametro OUT.");
			ex.printStackTrace();
		}

		return null;
	}

	public ResultadoDeBusca getResultado()
	{
		try
		{
			// getResultSet gives null when the current result is an update count. An SQL error
			// here returns null without a log.
			ResultSet resultado = this.statement.getResultSet();
			return new ResultadoDeBusca(resultado);
		}
		catch (SQLException ex)
		{
			return null;
		}
	}

	public TabelaDeResultado getTabelaDeResultado()
	{
		ResultadoDeBusca res = getResultado();
		// Copies names, class names and every row into memory, so the table stays usable after the
		// statement is closed.
		return new TabelaDeResultado(res.getNomeColunas(), res.getNomeClasses(), res.getArrayDados());
	}

	public Object[] getTodosParamOUT()
	{
		return getTodosParamOUT(0);
	}

	public Object[] getTodosParamOUT(int inicio)
	{
		return getTodosParamOUT(inicio, ULTIMO_PARAM_OUT);
	}

	public Object[] getTodosParamOUT(int inicio, int fim)
	{
		try
		{
			ResultSet resultado = this.statement.getResultSet();
			if (!resultado.first())
				return null;
			// ULTIMO_PARAM_OUT means read through the last column. For example, with 4 columns and
			// inicio 1, fim becomes 4 and the array of length 3 holds columns 2, 3 and 4.
			fim = (fim == ULTIMO_PARAM_OUT) ? resultado.getMetaData().getColumnCount() : fim;

			Object[] obj = new Object[fim - inicio];
			for (int i = inicio; i < fim; i++)
				obj[i - inicio] = resultado.getObject(i + 1);
			return obj;
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro no retorno de um parametro OUT.");
			ex.printStackTrace();
		}

		return null;
	}

	public abstract void setParamIN(Object[] param);
}
