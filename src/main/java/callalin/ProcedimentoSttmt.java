/*
 * Runs a fixed SQL string through a plain Statement. The template text is copied into query on the
 * first execution and reused afterwards. executeBusca wraps the rows in a ResultadoDeBusca, and
 * executeProcedimento returns an update count or the shared EXISTE_RESULTADO marker. Input values
 * are not put into the text.
 */
package callalin;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ProcedimentoSttmt extends ProcedimentoAbstrato
{
	private String moldeQuery;

	private String query;

	public ProcedimentoSttmt(final Statement sttmt, final String qry)
	{
		super(sttmt);

		this.moldeQuery = qry;
	}

	public ResultadoDeBusca executeBusca()
	{
		ResultSet resultado;

		try
		{
			// On the first call query is null and takes the template. Later calls reuse whatever
			// query already holds.
			this.query = (this.query == null) ? this.moldeQuery : this.query;
			resultado = this.statement.executeQuery(this.query);

			// Reading the metadata here sends a metadata error to this catch, which returns null
			// before any ResultadoDeBusca is built.
			resultado.getMetaData();
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na execução de um ProcedimentoSttmt.");
			ex.printStackTrace();

			return null;
		}

		return new ResultadoDeBusca(resultado);
	}

	public int executeProcedimento()
	{
		try
		{
			this.query = (this.query == null) ? this.moldeQuery : this.query;
			// Uses ProcedimentoPSttmt's marker, so callers of either wrapper test for the same
			// value.
			return (this.statement.execute(this.query)) ? ProcedimentoPSttmt.EXISTE_RESULTADO : this.statement.getUpdateCount();
		}
		catch (SQLException ex)
		{
			System.err.println("Ocorreu um erro na execução de um ProcedimentoSttmt.");
			ex.printStackTrace();

			return -1;
		}
	}

	public void finalize() throws Throwable
	{
		super.finalize();
		this.moldeQuery = null;
		this.query = null;
	}

	public void setParamIN(final Object[] param)
	{
		System.out.println(this.query);
	}
}
