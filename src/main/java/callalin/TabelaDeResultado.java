/*
 * Serializable in-memory result table of column names, column class names and row data, built from
 * a ResultadoDeBusca. RequisitorHttp receives it deserialized from the server. Lookups use
 * zero-based row and column indexes into the arrays.
 */
package callalin;

import java.io.Serializable;

public class TabelaDeResultado implements Resultado, Serializable
{
	private Object[][] dados;

	private String[] nomeClasses;

	private String[] nomeColunas;

	public TabelaDeResultado(final String[] nomeColunas, final String[] nomeClasses, final Object[][] dados)
	{
		this.nomeColunas = nomeColunas;
		this.dados = dados;
		this.nomeClasses = nomeClasses;
	}

	public boolean existeDados()
	{
		// Only a null array counts as empty, so a zero-row array still reports data.
		return (this.dados != null);
	}

	public Object[][] getArrayDados()
	{
		return this.dados;
	}

	public Object getDado(final String coluna, final int linha)
	{
		// localiza e determina a coluna
		int col = 0;
		// Linear search by exact, case-sensitive name. The first match wins.
		while ((col < this.nomeColunas.length) && (!this.nomeColunas[col].equals(coluna)))
			col++;

		// An unknown column name gives null, while a row outside the array throws.
		return (col < this.nomeColunas.length) ? this.dados[linha][col] : null;
	}

	public Object getDado(final int linha, final int col)
	{
		return (this.dados == null) ? null : this.dados[linha][col];
	}

	public Object[] getLinhaDados(final int linha)
	{
		return this.dados[linha];
	}

	public String getNomeClasse(final int col)
	{
		return (this.nomeClasses == null) ? null : this.nomeClasses[col];
	}

	public String getNomeColuna(final int col)
	{
		return (this.nomeColunas == null) ? null : this.nomeColunas[col];
	}

	public String[] getNomeColunas()
	{
		return this.nomeColunas;
	}

	public int getNumColunas()
	{
		// Counts come from the arrays' lengths, so both arrays must be non-null here.
		return this.nomeColunas.length;
	}

	public int getNumLinhas()
	{
		return this.dados.length;
	}
}
