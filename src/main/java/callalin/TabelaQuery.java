package callalin;

/**
 * Arquivo.............: TabelaQuery.java<br/>
 * Descrio...........: Esta classe de implementao de Tabela possui
 * um objeto resultado contendo os resultados de uma consullta ao banco de dados
 * que sero exibidos na tabela.<br>
 */
public class TabelaQuery extends Tabela {
	/** Resultado da execuo de uma query pedida pelo cliente. */
	private Resultado resultado;
	
	/**
	 * Construtor da classe. Inicializa o objeto com um resultado especificado.
	 * 
	 * @param res Resultado que ser exibido na tabela.
	 */
	public TabelaQuery(Resultado res) {
		resultado = res;
	}
	
	/**
	 * Atualiza uma tabela com novos dados obtidos de uma consulta realizada.
	 * 
	 * @param res Resultado que ser exibido na tabela.
	 */
	public void atualiza(Resultado res) {
		resultado = res;
		// A new result may have different columns, so JTable must rebuild its column model and not
		// just repaint rows.
		fireTableStructureChanged();
	}
	
	/**
	 * Retorna a classe que representa uma dada coluna.
	 */
	public Class getColumnClass(int col) {
		try {
			// The name from resultado must be a fully qualified class name. If the class cannot be
			// loaded, null is returned after the stack trace is printed.
			return Class.forName(resultado.getNomeClasse(col));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Retorna o nmero de colunas presente na tabela.
	 */
	public int getColumnCount() {
		return resultado.getNumColunas();
	}
	
	/**
	 * Retorna o nome assoiciado a um cluna da tabela.
	 */
	public String getColumnName(int col) {
		return resultado.getNomeColuna(col);
	}
	
	/**
	 * Retorna somente uma linha de dados da tabela.
	 * 
	 * @param linha int. ndice da linha a ser retornada.
	 * @return Object[]. Uma linha de dados da tabela de resultado.
	 */
	public Object[] getLinha(int linha) {
		return resultado.getLinhaDados(linha);
	}
	
	/**
	 * Retorna o nmero de linhas presente na tabela.
	 */
	public int getRowCount() {
		return resultado.getNumLinhas();
	}
	
	/**
	 * Obtm o dado armazenado em uma posio localizada por <i>linha</i> e
	 * <i>col</i> da tabela.
	 */
	public Object getValueAt(int linha, int col) {
		return resultado.getDado(linha, col);
	}
}
