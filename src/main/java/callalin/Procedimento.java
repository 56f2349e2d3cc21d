package callalin;

public interface Procedimento
{
	// indica que a leitura vai até o último parâmetro OUT
	public static final int ULTIMO_PARAM_OUT = -17;

	// executa uma procedure que retorne um resultado do tipo ResultSet
	public ResultadoDeBusca executeBusca();

	// executa um ProcedimentoSQL que não deve retornar um ResultSet
	public int executeProcedimento();

	public Object getParamOUT();

	/**
	 * indice is zero-based; ProcedimentoAbstrato reads column indice + 1 of the first row.
	 */
	public Object getParamOUT(int indice);

	// recupera todos os parâmetros OUT que existirem
	public Object[] getTodosParamOUT();

	public Object[] getTodosParamOUT(int inicio);

	/**
	 * fim is exclusive; ULTIMO_PARAM_OUT reads through the last column.
	 */
	public Object[] getTodosParamOUT(int inicio, int fim);

	public void setParamIN(Object[] param);
}
