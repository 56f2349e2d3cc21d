package callalin;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Live view over a ResultSet: rows are read on demand with absolute(), so the ResultSet must be
 * scrollable and stay open. Row and column counts are fixed at construction.
 */
public class ResultadoDeBusca implements Resultado
{
	private ResultSet dados;

	private ResultSetMetaData info;

	protected int numColunas;

	protected int numLinhas;

	public ResultadoDeBusca(final ResultSet resultado)
	{
		this.dados = resultado;

		// inicializa o metadata
		try
		{
			this.info = resultado.getMetaData();
		}
		catch (SQLException ex)
		{
			System.err.println("Não foi possível a obtenção do ResultSetMetaData.");
			ex.printStackTrace();
		}

		// inicializa o número de colunas e linhas da tabela de resultado
		this.numColunas = contaColunas();
		// Counting rows moves the cursor; every later read repositions with absolute() instead of
		// relying on the cursor.
		this.numLinhas = contaLinhas();
	}

	// conta as colunas existentes no resultado
	private final int contaColunas()
	{
		try
		{
			return this.info.getColumnCount();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	// conta as linhas existentes no resultado
	private final int contaLinhas()
	{
		int pvtSuperior;
		int pvtInferior = 0, pvtMedio;

		// se o ResultSet não é do tipo TYPE_FORWARD_ONLY, porém não suporta
		// last() ...
		try
		{
			this.dados.last();
			// On the last row getRow() equals the row count; 0 means there is no row.
			pvtSuperior = this.dados.getRow();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			return 0;
		}

		//se não existem dados
		if (pvtSuperior == 0)
			return 0;
			
		try
		{
			// se o ResultSet suporta acesso aleatório
			this.dados.getObject(1);

			// If the last row can be read, getRow() is taken as the count.
			return pvtSuperior;
		}
		catch (SQLException noRandomAccess)
		{
			// segue para a busca binária pelo número de linhas
		}

		// Fallback: binary search for the last readable row, probing row pvtMedio + 1 and the row
		// after it.
		do
		{
			pvtMedio = (pvtSuperior + pvtInferior) / 2;

			// se o ResultSet possuir esta posição
			try
			{
				this.dados.absolute(pvtMedio + 1);

				this.dados.getObject(1);
				this.dados.next();

				this.dados.getObject(1);

				// há dados após a posição pvtMedio + 1
				pvtInferior = pvtMedio + 1;
			}
			catch (SQLException outOfRange)
			{
				pvtSuperior = pvtMedio;
			}
		}
		while (pvtSuperior != pvtInferior);

		return pvtSuperior + 1;
	}

	public boolean existeDados()
	{
		if (this.dados != null && this.numLinhas >= 1)
			return true;

		return false;
	}

	protected void finalize() throws Throwable
	{
		this.dados = null;
		this.info = null;

		System.runFinalization();
	}

	public Object[][] getArrayDados()
	{
		if (!existeDados())
			return null;

		Object[] linhaDados;
		// If a row cannot be read, the loop stops and that row and all later ones stay null.
		Object[][] arrayDados = new Object[this.numLinhas][this.numColunas];

		// dados existe a partir de agora
		for (int i = 0; i < arrayDados.length; i++)
			// cria um array com todos os dados encontrados
			if ((linhaDados = getLinhaDados(i)) != null)
				arrayDados[i] = linhaDados;
			else
				break;
		return arrayDados;
	}

	public Object getDado(final int linha, final int col)
	{
		try
		{
			if (this.dados == null)
				return null;

			// Zero-based: linha 0, col 0 reads row 1, column 1.
			this.dados.absolute(linha + 1);
			return this.dados.getObject(col + 1);
		}
		catch (SQLException ex)
		{
			System.err.println("Erro na leitura de dado.");

			System.err.println("linha: " + linha + " col: " + col + " numLinhas: " + getNumLinhas());

			ex.printStackTrace();

			return null;
		}
	}

	public Object[] getLinhaDados(final int linha)
	{
		if (this.dados == null)
			return null;

		Object[] linhaDados = new Object[this.numColunas];
		int col = 0;
		try
		{
			this.dados.absolute(linha + 1);
			for (int i = 0; i < linhaDados.length; i++, col++)
				linhaDados[i] = this.dados.getObject(col + 1);
			// One failing column discards the whole row and returns null.
			return linhaDados;
		}
		catch (SQLException ex)
		{
			System.err.println("Erro na leitura da linha de dados.");

			System.err.println("linha: " + linha + " col: " + col + " numLinhas: " + this.numLinhas);

			ex.printStackTrace();

			return null;
		}
	}

	public String getNomeClasse(final int col)
	{
		try
		{
			return this.info.getColumnClassName(col + 1);
		}
		catch (SQLException e)
		{
			e.printStackTrace();

			return null;
		}
	}

	public String[] getNomeClasses()
	{
		String[] nome = new String[this.numColunas];
		// One unreadable class name makes the whole result null, never a partial array.
		for (int i = 0; i < nome.length; i++)
			// se ocorreu erro na leitura
			if ((nome[i] = getNomeClasse(i)) == null)
				return null;
		return nome;
	}

	public String getNomeColuna(final int col)
	{
		try
		{
			return this.info.getColumnName(col + 1);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public String[] getNomeColunas()
	{
		String[] nome = new String[this.numColunas];
		for (int i = 0; i < nome.length; i++)
			// se ocorreu erro na leitura
			if ((nome[i] = getNomeColuna(i)) == null)
				return null;
		return nome;
	}

	public int getNumColunas()
	{
		return this.numColunas;
	}

	public int getNumLinhas()
	{
		return this.numLinhas;
	}
}
