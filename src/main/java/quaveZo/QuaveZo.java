package quaveZo;

import callalin.BancoDeDados;
import callalin.PedidoQuery;
import callalin.ProcedimentoPSttmt;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Arquivo.............: QuaveZo.java<br/>
 * Descrição...........: Esta classe é responsável por redirecionar todos os
 * pedidos de uma aplicação cliente para o banco de dados do servidor MySql
 * utilitzando para isto as coneções HTTP.<br/>
 * Utitiliza a interface ServletConfig para inicializar o Driver e conectar ao
 * banco de dados, como também utilitizar os pedidos para obter todos os dados
 * necessários para ser retornado para a aplicação cliente.<br/>
 */
public class QuaveZo extends HttpServlet {
	
	/** Caminho do Driver de acesso ao banco de dados. */
	private static String DRIVER = "com.mysql.jdbc.Driver";
	/** Palavra passe de acesso ao banco de dados. */
	private static String PSW = "CHANGE_ME";
	/**
	 * Nome do host, porta e banco de dados no qual o servidor de aplicação
	 * buscará seus dados.
	 */
	private static String URL = "jdbc:mysql://db.example:3306/webmachining_temp";
	/** Nome de usuário de acesso ao banco de dados. */
	private static String USER = "db_user";
	/** Objeto responsável por fazer execuções de queries no banco de dados. */
	private BancoDeDados banco;
	
	/**
	 * Finaliza todos os processos atribuídos ao método init().
	 * 
	 * @see javax.servlet.GenericServlet#destroy()
	 */
	public void destroy() {
		// Assumes init ran and set banco; otherwise this call throws NullPointerException.
		banco.desconecta();
		System.out.println("QuaveZo finalizado com sucesso.");
	}
	
	/**
	 * Recebe os pedidos de busca de dados. Este método não faz nenhum
	 * tratamento aos pedidos de GET provenientes da aplicação cliente.
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
	
	/**
	 * Recebe e atende, por meio de POST e o banco de dados, pedidos realizados
	 * por aplicações cliente de obter dados armazenados no banco de dados.<br/>
	 * Na ocorrência de algum problema com requisição ao servidor, o método
	 * interrompe sua execução e aborta o atendimento ao pedido de buscar dados
	 * no servidor. É gerado também uma mensagem de falha na saída de erro.<br/>
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Only names accepted by classePermitida are resolved during readObject; any other name
		// throws InvalidClassException and ends in the catch below. The constructor already reads
		// the stream header, so a bad header throws out of doPost before the try.
		ObjectInputStream objin = new ObjectInputStream(request.getInputStream()) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException,
					ClassNotFoundException {
				if (!classePermitida(desc.getName()))
					throw new InvalidClassException(desc.getName(), "Classe nao permitida");
				return super.resolveClass(desc);
			}
			
			// Proxy classes are checked by each of their interface names, because a proxy has no
			// class name of its own in the stream.
			protected Class resolveProxyClass(String[] interfaces) throws IOException,
					ClassNotFoundException {
				for (int i = 0; i < interfaces.length; i++)
					if (!classePermitida(interfaces[i]))
						throw new InvalidClassException(interfaces[i], "Classe nao permitida");
				return super.resolveProxyClass(interfaces);
			}
		};
		// The ObjectOutputStream constructor writes the stream header at once, so even a failed
		// request sends that header.
		ObjectOutputStream objout = new ObjectOutputStream(response.getOutputStream());
		ProcedimentoPSttmt proc = null;
		try {
			PedidoQuery pedido = (PedidoQuery) objin.readObject();
			proc = new ProcedimentoPSttmt(banco.preparaPrepared(pedido.getQuery()));
			proc.setParamIN(pedido.getParametros());
			
			// Executa e retorna resultado/status requisitado
			int resultado = proc.executeProcedimento();
			// -1 is treated as a failure and sent to the catch, so nothing beyond the header is
			// written.
			if (resultado == -1) throw new Exception();
			else if (resultado == ProcedimentoPSttmt.EXISTE_RESULTADO) objout
					.writeObject(proc.getTabelaDeResultado());
			else objout.writeObject(new Integer(resultado));
		} catch (Exception e) {
			// Aborta processo não cumprindo com a solicitação.
			System.err.println("Erro no processamento de requisição ao Servlet");
			e.printStackTrace();
		} finally {
			objin.close();
			objout.close();
			if (proc != null) proc.fechaStatement();
		}
	}
	
	/**
	 * Verifica se uma classe pode ser lida a partir de um pedido do cliente.
	 * 
	 * @param nome String. Nome da classe, como informado no fluxo de objetos.
	 * @return boolean. Verdadeiro se a classe pertence a callalin ou a java.
	 */
	private static boolean classePermitida(String nome) {
		// Counts the leading '[' of an array class name. For "[[Lcallalin.X;", i becomes 2 and the
		// element name becomes "callalin.X".
		int i = 0;
		while (i < nome.length() && nome.charAt(i) == '[')
			i++;
		if (i > 0) {
			// Arrays of primitives, such as "[I", carry no class name to check and are accepted.
			if (i >= nome.length() || nome.charAt(i) != 'L') return true;
			nome = nome.substring(i + 1, nome.length() - 1);
		}
		return nome.startsWith("callalin.") || nome.startsWith("java.");
	}
	
	/**
	 * Obtém um parâmetro de inicialização do ServletConfig.
	 * 
	 * @param config ServletConfig. Configuração do servlet.
	 * @param nome String. Nome do parâmetro.
	 * @param padrao String. Valor usado quando o parâmetro não é informado.
	 * @return String. Valor do parâmetro, ou <b>padrao</b> se ausente.
	 */
	private static String parametro(ServletConfig config, String nome, String padrao) {
		// Init parameters from the servlet configuration take precedence over the built-in
		// defaults.
		String valor = config.getInitParameter(nome);
		return (valor == null) ? padrao : valor;
	}
	
	/**
	 * Inicia a execução do serviço de atendimento de pedidos. Neste momento é
	 * adquirido todos os dados necessários para obter as informações de
	 * localização do servidor de banco de dados e sua conexão, que será atribuída
	 * posteriormente à variável de tipo BancoDeDados.
	 * 
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	public void init(ServletConfig config) throws ServletException {
		// super.init must run first so that getServletConfig and the other GenericServlet methods
		// see this config.
		super.init(config);
		banco = BancoDeDados.getBancoDeDados();
		banco.conecta(parametro(config, "DRIVER", DRIVER), parametro(config, "URL", URL),
				parametro(config, "USER", USER), parametro(config, "PSW", PSW));
		System.out.println("QuaveZo iniciado com sucesso.");
	}
}
