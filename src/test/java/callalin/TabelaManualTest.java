package callalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TabelaManualTest
{
	@Test
	public void modeloEmMemoria()
	{
		TabelaManual tabela = new TabelaManual(new String[] { "codigo", "raio" }, new Object[] { "A", new Integer(4) });
		assertEquals(Integer.class, tabela.getColumnClass(1));

		tabela.insertLinha(new Object[] { "B", new Integer(8) });
		tabela.insertLinha(new Object[] { "C", new Integer(12) });
		tabela.removeLinha(0);
		assertEquals(2, tabela.getRowCount());
		assertEquals("B", tabela.getValueAt(0, 0));

		tabela.setValueAt(new Integer(10), 1, 1);
		assertEquals(new Integer(10), tabela.getValueAt(1, 1));

		assertFalse(tabela.isCellEditable(0, 1));
		tabela.setColunaEditavel(1, true);
		assertTrue(tabela.isCellEditable(0, 1));
	}
}
