package callalin;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * Arquivo.............: TabelaManual.java<br/>
 * Descrio...........: Esclasse de implementao deTabela possui todas as
 * informaes a serem exibidas em uma JTable alocadas em memria local.<br/>
 * As informaes so especificadas por meio dos nomes das colunas e de dados
 * armazenados em um Vector composto de Object[], ondeo ndice do Vetor indica
 * os registros da tabela, enquando o ndice do vetor interno indica o
 * armazenamento dos dados da linha em colunas.<br/>
 * O Vector interno armazena o nome das colunas da tabela para que possa ser
 * exibido nas colunas da mesma.<br/>
 */
public class TabelaManual extends Tabela {
	
	/** Armazena a classa de cada dado de uma linha. */
	private Class[] classe;
	/** Informa se uma coluna pode ser editavel. */
	private boolean[] colunaEditavel;
	/** Armazena o nome das colunas da tabela. */
	private String[] nomeColunas;
	/** Todos os dados da tabela. */
	private Vector valores;
	
	/**
	 * Construtor da classe. Inicializa o objeto com uma tabela de informacoes.
	 * 
	 * @param col String[]. Nome das colunas da tabela.
	 * @param lista Vector. Conjunto de informacoes a serem exibidas na tabela.
	 */
	public TabelaManual(String[] col, Vector lista) {
		nomeColunas = col;
		valores = lista;
		// Column classes are taken from the runtime classes of the first row, so lista must hold
		// at least one Object[] with no null element. An empty Vector makes firstElement throw
		// NoSuchElementException.
		classe = obtemClasses((Object[]) valores.firstElement());
		// Every column starts non-editable, since new boolean arrays are all false.
		colunaEditavel = new boolean[col.length];
	}
	
	/**
	 * Construtor da classe. Inicializa o objeto com uma tabela vazia, mas
	 * especificando o nome das colunas e os tipos de dados de suas colunas.
	 * 
	 * @param col String[]. Nome das colunas da tabela.
	 * @param c Class[]. A classe de cada coluna da tabela.
	 */
	public TabelaManual(String[] col, Class[] c) {
		nomeColunas = col;
		valores = new Vector();
		classe = c;
		colunaEditavel = new boolean[col.length];
	}
	
	/**
	 * Construtor da classe. Inicializa o objeto com uma linha de informacoes.
	 * 
	 * @param col String[]. Nome das colunas da tabela.
	 * @param linha Object[]. Uma linha de dados a ser exibida.
	 */
	public TabelaManual(String[] col, Object[] linha) {
		nomeColunas = col;
		valores = new Vector();
		valores.add(linha);
		classe = obtemClasses(linha);
		colunaEditavel = new boolean[col.length];
	}
	
	/**
	 * Atualiza todo contedo da tabela.
	 * 
	 * @param lista Vector. Novos dados a serem exibidos.
	 */
	public void atualiza(Vector lista) {
		// Only the rows change; column names, classes and editable flags are kept, so each new row
		// must follow the same column layout.
		valores = lista;
		fireTableDataChanged();
	}
	
	/**
	 * Atualiza uma linha de dados da tabela.
	 * 
	 * @param col String[]. Nome das colunas da tabela.
	 * @param linha Object[]. Uma linha de dados a ser exibida.
	 */
	public void atualiza(String[] col, Object[] linha) {
		nomeColunas = col;
		valores = new Vector();
		valores.add(linha);
		classe = obtemClasses(linha);
		// Keeps the editable flags of the columns that remain. With 3 flags and 5 new columns, the
		// first 3 are kept and the 2 new ones are false. With fewer columns, the extra flags are
		// dropped.
		colunaEditavel = Arrays.copyOf(colunaEditavel, col.length);
		// A structure event, not a data event, because the number, names or classes of the columns
		// may have changed.
		fireTableStructureChanged();
	}
	
	/**
	 * Retorna a classe representada por uma coluna da tabela.
	 * 
	 * @see javax.swing.table.TableModel#getColumnClass(int columnIndex)
	 */
	public Class getColumnClass(int col) {
		return classe[col];
	}
	
	/**
	 * Retorna o nmero de colunas de uma tabela.
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return nomeColunas.length;
	}
	
	/**
	 * Retorna o nome de uma coluna da tabela.
	 * 
	 * @see javax.swing.table.TableModel#getColumnName(int columnIndex)
	 */
	public String getColumnName(int col) {
		return nomeColunas[col];
	}
	
	/**
	 * Retorna uma linha de dados da tabela.
	 * 
	 * @param linha int. ndice da linha desejada.
	 * @return Object[]. Linha de dados localizada na posicao especificada por
	 *         <b>linha</b>.
	 */
	public Object[] getLinha(int linha) {
		// The array returned is the one held by the table, so edits to it fire no table event.
		return (Object[]) valores.get(linha);
	}
	
	/**
	 * Retorna o nmero de linhas da tabela.
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return valores.size();
	}
	
	/**
	 * Retorna todo contedo da tabela.
	 * 
	 * @return Vector. Dados armazenados da tabela.
	 */
	public Vector getTodosDados() {
		// Returns the internal Vector itself. Adding or removing through it fires no event, so the
		// JTable is not told.
		return valores;
	}
	
	/**
	 * Obtm o dado armazenado em uma posio localizada por <i>linha</i> e
	 * <i>col</i> da tabela.
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int rowIndex, int
	 *      columnIndex)
	 */
	public Object getValueAt(int linha, int col) {
		// Each row must be an Object[] with at least col+1 elements, or the cast or the index
		// fails.
		Object[] lista = (Object[]) valores.get(linha);
		return lista[col];
	}
	
	/**
	 * Retorna todo contedo da tabela.
	 * 
	 * @return Vector. Dados de todas as linhas da tabela.
	 */
	public Vector getVector() {
		return valores;
	}
	
	/**
	 * Insere uma linha de dados na tabela.
	 * 
	 * @param linha Object[]. Linha a ser inserida na tabela.
	 */
	public void insertLinha(Object[] linha) {
		int tamAntigo = valores.size();
		valores.addElement(linha);
		// The new row's index equals the old size. With 4 rows, the event covers row 4 only.
		fireTableRowsInserted(tamAntigo, tamAntigo);
	}
	
	/**
	 * Insere um conjunto de linhas de dados na tabela.
	 * 
	 * @param linhas Iterator. Linhas a serem inseridas na tabela. Cada elemento
	 *            deve ser um vetor da classe Object, Object[].
	 */
	public void insertLinhas(Iterator linhas) {
		int tamAntigo = valores.size();
		while (linhas.hasNext())
			valores.addElement(linhas.next());
		// The range runs from the old size to the new last index. With 4 rows and 3 added, rows 4
		// to 6 are reported.
		fireTableRowsInserted(tamAntigo, valores.size() - 1);
	}
	
	/**
	 * Verifica se a clula esta liberado para edires.
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int rowIndex, int
	 *      columnIndex)
	 */
	public boolean isCellEditable(int linha, int col) {
		// Editability depends only on the column; the row index is ignored.
		return (colunaEditavel[col]);
	}
	
	/**
	 * Limpa o contedo da tabela de dados.
	 */
	public void limpaTabela() {
		valores.clear();
		fireTableDataChanged();
		System.gc();
	}
	
	/**
	 * Obtm todas as classas dos elementos presentes em um certo vetor.
	 * 
	 * @param array Object[]. Vetor a ser analisado tendo suas classes obtidas.
	 * @return Class[]. Classas dos elementos especificados por <i>array</i>.
	 */
	private Class[] obtemClasses(Object[] array) {
		Class[] c = new Class[array.length];
		for (int i = 0; i < array.length; i++)
			c[i] = array[i].getClass();
		return c;
	}
	
	/**
	 * Remove o contedo de uma linha da tabela.
	 * 
	 * @param linha int. ndice da linha a ser removida.
	 */
	public void removeLinha(int linha) {
		valores.removeElementAt(linha);
		// The event is fired after removal, so listeners already see the smaller row count.
		fireTableRowsDeleted(linha, linha);
	}
	
	/**
	 * Define uma coluna para ser editvel ou no.
	 * 
	 * @param col int. ndice da coluna a ter seu aspecto editavel ou no
	 *            definido.
	 * @param isEditavel boolean. Informa se a clula poder ser editada.
	 */
	public void setColunaEditavel(int col, boolean isEditavel) {
		colunaEditavel[col] = isEditavel;
	}
	
	/**
	 * Define um novo contedo para uma linha de dados.
	 * 
	 * @param objts Object[]. A nova linha de dados para sera ser exibida na
	 *            tabela.
	 * @param linha int. ndice da linha a ser atualizada com novos dados.
	 */
	public void setLinha(Object[] objts, int linha) {
		valores.setElementAt(objts, linha);
		fireTableRowsUpdated(linha, linha);
	}
	
	/**
	 * Define um novo contedo para uma clula da tabela.
	 * 
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object obj, int linha, int col) {
		Object[] lista = (Object[]) valores.get(linha);
		// The new value is written into the row array in place and is not checked against
		// getColumnClass(col).
		lista[col] = obj;
		fireTableCellUpdated(linha, col);
	}
}
