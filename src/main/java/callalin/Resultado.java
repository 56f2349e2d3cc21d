package callalin;

/**
 * Row-and-column view of a query result; all indices are zero-based. ResultadoDeBusca reads a live
 * ResultSet, TabelaDeResultado reads arrays.
 */
public interface Resultado
{
	// retorna se existem dados na resposta
	public boolean existeDados();

	// retorna um array de linhas a partir de uma lista de dados
	public Object[][] getArrayDados();

	// retorna um dado a partir da lista de dados
	public Object getDado(int linha, int col);

	// retorna uma linha de dados a partir da lista de dados
	public Object[] getLinhaDados(int linha);

	// retorna o nome da classe da coluna col
	public String getNomeClasse(int col);

	// retorna o nome da coluna col
	public String getNomeColuna(int col);

	// retorna o nome de todas as colunas
	public String[] getNomeColunas();

	// retorna o número de colunas de dados
	public int getNumColunas();

	// retorna o número de linhas de dados
	public int getNumLinhas();
}
