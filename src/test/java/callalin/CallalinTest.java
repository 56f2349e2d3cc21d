/*
 * Tests the callalin classes against an in-memory H2 database. A class-level setup connects the
 * shared BancoDeDados once and fills table peca with the rows (A,4), (B,8) and (C,8), which every
 * test then reads through prepared or plain statements. The UPDATE test sets raio to itself, so
 * the rows stay the same whatever order the tests run in. The last test wraps a real ResultSet in
 * a proxy that fails the first getObject after last(), and still expects three rows to be counted.
 */
package callalin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// callalin sobre um banco H2 em memória, conectado como o QuaveZo conecta
public class CallalinTest
{
	/**
	 * Shared by every test: connected in conecta and closed in desconecta.
	 */
	private static BancoDeDados banco;

	@BeforeClass
	public static void conecta()
	{
		banco = BancoDeDados.getBancoDeDados();
		banco.conecta("org.h2.Driver", "jdbc:h2:mem:callalin", "sa", "");
		// The assertions depend on these exact rows: two rows have raio 8, and ordering by codigo
		// gives A, B, C.
		new ProcedimentoSttmt(banco.preparaStatement(), "CREATE TABLE peca (codigo VARCHAR(10), raio INT)").executeProcedimento();
		new ProcedimentoSttmt(banco.preparaStatement(), "INSERT INTO peca VALUES ('A', 4), ('B', 8), ('C', 8)").executeProcedimento();
	}

	@AfterClass
	public static void desconecta()
	{
		banco.desconecta();
	}

	/**
	 * Queries without placeholders pass null as param.
	 */
	private static ProcedimentoPSttmt prepara(final String qry, final Object[] param)
	{
		ProcedimentoPSttmt proc = new ProcedimentoPSttmt(banco.preparaPrepared(qry));
		proc.setParamIN(param);
		return proc;
	}

	@Test
	public void executeProcedimentoDistingueBuscaDeAtualizacao()
	{
		// A SELECT is expected to report the EXISTE_RESULTADO constant. The UPDATE is expected to
		// report 2, the count of rows B and C, which have raio 8.
		assertEquals(ProcedimentoPSttmt.EXISTE_RESULTADO, prepara("SELECT codigo FROM peca", null).executeProcedimento());
		assertEquals(2, prepara("UPDATE peca SET raio = raio WHERE raio = ?", new Object[] { new Integer(8) }).executeProcedimento());
	}

	@Test
	public void resultadoDeBuscaLeLinhasEColunas()
	{
		// raio > 0 matches all three rows in the order A, B, C, so row 1 column 0 is "B" and row 2
		// is {"C", 8}.
		ResultadoDeBusca res = prepara("SELECT codigo, raio FROM peca WHERE raio > ? ORDER BY codigo", new Object[] { new Integer(0) }).executeBusca();
		assertEquals(3, res.getNumLinhas());
		assertEquals(2, res.getNumColunas());
		assertEquals("B", res.getDado(1, 0));
		assertArrayEquals(new Object[] { "C", new Integer(8) }, res.getLinhaDados(2));
		assertArrayEquals(new Object[] { "A", new Integer(4) }, res.getArrayDados()[0]);
		// The class names follow the column types: VARCHAR gives String and INT gives Integer.
		assertArrayEquals(new String[] { "java.lang.String", "java.lang.Integer" }, res.getNomeClasses());

		// raio < 0 matches no row, and getArrayDados is then expected to be null rather than an
		// empty array.
		ResultadoDeBusca vazio = prepara("SELECT codigo FROM peca WHERE raio < 0", null).executeBusca();
		assertFalse(vazio.existeDados());
		assertNull(vazio.getArrayDados());
	}

	@Test
	public void paramOUTLeAPrimeiraLinha()
	{
		// DESC puts C first, so the row read is (C, 8, 16): index 1 gives raio, and the range 1 to
		// 3 gives raio and raio * 2.
		ProcedimentoPSttmt proc = prepara("SELECT codigo, raio, raio * 2 FROM peca ORDER BY codigo DESC", null);
		proc.executeProcedimento();
		assertEquals(new Integer(8), proc.getParamOUT(1));
		assertArrayEquals(new Object[] { new Integer(8), new Integer(16) }, proc.getTodosParamOUT(1, 3));
	}

	@Test
	public void tabelaDeResultadoPorNomeDeColuna()
	{
		ProcedimentoPSttmt proc = prepara("SELECT codigo, raio FROM peca ORDER BY codigo", null);
		proc.executeProcedimento();
		TabelaDeResultado tabela = proc.getTabelaDeResultado();
		// H2 folds unquoted column names to upper case, so the name is RAIO; row 1 is B with 8,
		// and an unknown name yields null.
		assertEquals(new Integer(8), tabela.getDado("RAIO", 1));
		assertNull(tabela.getDado("INEXISTENTE", 1));
	}

	@Test
	public void procedimentoSttmtExecutaSuaQuery()
	{
		// Row 2 of the search is "C", and getParamOUT() with no argument is expected to give the
		// first column of the first row, "A".
		ProcedimentoSttmt proc = new ProcedimentoSttmt(banco.preparaStatement(), "SELECT codigo FROM peca ORDER BY codigo");
		assertEquals("C", proc.executeBusca().getDado(2, 0));
		proc.executeProcedimento();
		assertEquals("A", proc.getParamOUT());
	}

	@Test(expected = RuntimeException.class)
	public void conexaoRecusadaNaoPassaEmSilencio()
	{
		// A wrong password on the same URL must surface as a RuntimeException.
		banco.conecta("org.h2.Driver", "jdbc:h2:mem:callalin", "sa", "senha errada");
	}

	// ResultSet sem acesso ao dado logo após last(), o que leva à busca binária
	@Test(timeout = 5000)
	public void contaLinhasPorBuscaBinaria() throws SQLException
	{
		final ResultSet real = banco.preparaStatement().executeQuery("SELECT codigo FROM peca");
		ResultSet semAcesso = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ResultSet.class },
			new InvocationHandler()
			{
				// Set by last() and cleared by the first getObject after it, so only that one call
				// fails and later calls reach the real ResultSet.
				private boolean aposLast;

				public Object invoke(final Object proxy, final Method metodo, final Object[] args) throws Throwable
				{
					if (aposLast && metodo.getName().equals("getObject"))
					{
						aposLast = false;
						throw new SQLException("sem acesso aleatório");
					}
					if (metodo.getName().equals("last"))
						aposLast = true;
					try
					{
						return metodo.invoke(real, args);
					}
					catch (InvocationTargetException ex)
					{
						// Unwrapping the reflection wrapper lets the caller see the original
						// SQLException.
						throw ex.getCause();
					}
				}
			});
		// The timeout stops a row count that never ends from hanging the build.
		assertEquals(3, new ResultadoDeBusca(semAcesso).getNumLinhas());
	}
}
