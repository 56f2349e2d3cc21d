/*
 * Abstract Swing table model that adds a per-row accessor, getLinha, for subclasses to implement.
 */
package callalin;

import javax.swing.table.AbstractTableModel;

abstract class Tabela extends AbstractTableModel
{
	public Tabela()
	{
	}

	public abstract Object[] getLinha(int linha);
}
