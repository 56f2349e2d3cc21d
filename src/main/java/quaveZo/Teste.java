/*
 * Sends one fixed SELECT over HTTP to a local servlet and shows the returned rows in a JTable;
 * main must set the static tab before the frame is built, because the constructor reads it as the
 * table model.
 */
package quaveZo;

import ralneRia.RequisitorHttp;

import callalin.TabelaDeResultado;
import callalin.TabelaQuery;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Teste extends JFrame {
	private static JScrollPane jScrollPane1;
	private static JTable jTable1;
	private static TabelaQuery tab;

	public Teste() {
		jScrollPane1 = new JScrollPane();
		jTable1 = new JTable();

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Uses the model that main stored in tab before it scheduled this constructor.
		jTable1.setModel(tab);
		jScrollPane1.setViewportView(jTable1);

		getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

		pack();
	}

	public static void main(String[] args) {
		TabelaDeResultado resposta;
		RequisitorHttp req = new RequisitorHttp("http://localhost:8080/quaveZo/quavezo");

		String qry =
			"SELECT suporte_TGE.codigo_suporte , cut_out, pastilha_TG.codigo_pastilha, angulo_ponta, "
				+ "raio_ponta, espessura_pastilha FROM suporte_TGE "
				+ "INNER JOIN pastilha_TG ON suporte_TGE.formato_pastilha = pastilha_TG.formato_pastilha "
				+ "AND suporte_TGE.comp_aresta_corte = pastilha_TG.comp_aresta_corte "
				+ "WHERE cut_in >= 45 AND cut_out >= 90 "
				+ "ORDER BY angulo_ponta DESC, raio_ponta DESC, espessura_pastilha DESC";
		System.out.println(qry);
		resposta = req.requisitaQuery(qry, null);

		tab = new TabelaQuery(resposta);

		// The frame is built on the Swing event thread, only after the request above has returned.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new Teste().setVisible(true);
			}
		});
	}
}
