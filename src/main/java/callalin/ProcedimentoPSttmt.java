/*
 * Runs a PreparedStatement through the Procedimento interface. setParamIN binds positional values,
 * then executeBusca reads rows or executeProcedimento runs any statement. Errors are printed and
 * reported as null or -1.
 */
package callalin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ProcedimentoPSttmt extends ProcedimentoAbstrato
{
	/**
	 * Returned when execute produced a ResultSet rather than an update count. It is negative, so
	 * it differs from any non-negative count.
	 */
	public static int EXISTE_RESULTADO = -765;

	public ProcedimentoPSttmt(final PreparedStatement psttmt)
	{
		super(psttmt);
	}

	public ResultadoDeBusca executeBusca()
	{
		ResultSet resultado;

		try
		{
			resultado = ((PreparedStatement) this.statement).executeQuery();
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na execução de um ProcedimentoPSttmt.");
			ex.printStackTrace();

			return null;
		}

		return new ResultadoDeBusca(resultado);
	}

	public int executeProcedimento()
	{
		try
		{
			// execute returns true when the first result is a ResultSet. In that case the marker
			// comes back, and otherwise the update count does.
			return (((PreparedStatement) this.statement).execute()) ? EXISTE_RESULTADO : this.statement.getUpdateCount();
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na execução de um ProcedimentoPSttmt.");
			ex.printStackTrace();

			return -1;
		}
	}

	public final void setParamIN(final Object[] param)
	{
		if (param == null)
			return;

		try
		{
			// The counter is incremented inside the call: with i at 0 it binds param[0] to
			// placeholder 1, and i is then 1 for the loop test. A null array binds nothing.
			for (int i = 0; i < param.length;)
				((PreparedStatement) this.statement).setObject(++i, param[i - 1]);
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na inserção de um parametro de um ProcedimentoPSttmt.");
			ex.printStackTrace();
		}
	}
}
