/*
 * Tests TabelaManual as an in-memory table model, and checks that TabelaManual and TabelaQuery
 * both refresh their column structure in a JTable bound to them.
 */
package callalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Test;

public class TabelaManualTest
{
	@Test
	public void modeloEmMemoria()
	{
		TabelaManual tabela = new TabelaManual(new String[] { "codigo", "raio" }, new Object[] { "A", new Integer(4) });
		// The column class is expected to come from the value in the first row, so 4 gives
		// Integer.
		assertEquals(Integer.class, tabela.getColumnClass(1));

		tabela.insertLinha(new Object[] { "B", new Integer(8) });
		tabela.insertLinha(new Object[] { "C", new Integer(12) });
		// Removing row 0 drops A and leaves B and C.
		tabela.removeLinha(0);
		assertEquals(2, tabela.getRowCount());
		assertEquals("B", tabela.getValueAt(0, 0));

		// Row 1 is now C, and its raio of 12 is replaced with 10.
		tabela.setValueAt(new Integer(10), 1, 1);
		assertEquals(new Integer(10), tabela.getValueAt(1, 1));

		// Columns are expected to start non-editable until setColunaEditavel turns them on.
		assertFalse(tabela.isCellEditable(0, 1));
		tabela.setColunaEditavel(1, true);
		assertTrue(tabela.isCellEditable(0, 1));
	}

	@Test
	public void atualizaComOutrasColunas()
	{
		TabelaManual tabela = new TabelaManual(new String[] { "codigo" }, new Object[] { "A" });
		JTable vista = new JTable(tabela);
		// The view starts with one column and must show two after atualiza. The new column starts
		// non-editable.
		tabela.atualiza(new String[] { "codigo", "raio" }, new Object[] { "B", new Integer(8) });
		assertEquals(2, vista.getColumnCount());
		assertFalse(tabela.isCellEditable(0, 1));

		TabelaQuery consulta = new TabelaQuery(new TabelaDeResultado(new String[] { "codigo" }, new String[] { "java.lang.String" }, new Object[][] { { "A" } }));
		vista.setModel(consulta);
		// TabelaQuery must likewise make the bound JTable pick up the added column.
		consulta.atualiza(new TabelaDeResultado(new String[] { "codigo", "raio" }, new String[] { "java.lang.String", "java.lang.Integer" }, new Object[][] { { "B", new Integer(8) } }));
		assertEquals(2, vista.getColumnCount());
	}
}
