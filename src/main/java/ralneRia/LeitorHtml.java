package ralneRia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Collects name/value pairs of the <input> tags in an HTML page into a Properties.
 */
public class LeitorHtml
{
	private static String ATRIBUICAO = " =\t\n\r\f";

	private static String FIM_DE_INPUT = ">";

	private static String INPUT = "input";

	private static String LIMITADORES = "'\"";

	private static String NAME = "name";

	private static String SEPARADORES = " =<>\t\n\r\f\"'";

	private static String VALUE = "value";

	private BufferedReader html;

	public LeitorHtml(final InputStream in)
	{
		this.html = new BufferedReader(new InputStreamReader(in));
	}

	public Properties procuraVariaveis() throws IOException
	{
		Properties vars = new Properties();

		String nome = null;
		String valor = null;

		// varre todo o html e o grava numa variável
		String codigo = "";
		String linha = "";

		do
		{
			// Lines are joined with a space, so a tag split across lines still tokenizes.
			codigo += " ";
			codigo += linha;

			linha = this.html.readLine();
		}
		while (linha != null);

		// Whitespace, '=', '<', '>' and quotes all split tokens, so "<input" yields "input". The
		// outer loop passes SEPARADORES again because reading the tag body switches this tokenizer
		// to '>'.
		StringTokenizer tokens = new StringTokenizer(codigo.trim(), SEPARADORES);
		while (tokens.hasMoreTokens())
		{
			// se for um token de início de tag <input
			if (tokens.nextToken(SEPARADORES).equalsIgnoreCase(INPUT))
				// se existirem mais tokens na linha
				if (tokens.hasMoreTokens())
				{
					// lê até o final da tag
					StringTokenizer tokensInput = new StringTokenizer(tokens.nextToken(FIM_DE_INPUT) + FIM_DE_INPUT, SEPARADORES, true);

					// tokensInput holds the rest of the tag up to and including '>' and returns
					// delimiters as tokens, so '=', quotes and the closing '>' are visible.
					String token;
					String inicio;
					// Example: for name="q" the '=' is skipped, the quote is reached, and the text
					// up to the next quote gives q. For name="" the next token is the closing
					// quote, so nome becomes null.
					do
					{
						// Passing SEPARADORES restores the delimiters after a quoted read switched
						// them to the quotes.
						token = tokensInput.nextToken(SEPARADORES);

						// se for um token de início de name
						if (token.equalsIgnoreCase(NAME))
							// se existirem mais tokens na linha
							if (tokensInput.hasMoreTokens())
							{
								// lê até o início de um possível nome desta
								// variável, entre aspas ou não
								while (ATRIBUICAO.indexOf(inicio = tokensInput.nextToken(SEPARADORES)) != -1)
									;

								// pega o primeiro token
								nome = (LIMITADORES.indexOf(inicio) == -1) ? inicio : tokensInput.nextToken(LIMITADORES);

								// se não foi encontrado nome válido (era "" na
								// verdade)
								if (LIMITADORES.indexOf(nome) != -1)
									nome = null;
							}
							else {
							}
						// se for um token de início de value
						else if (token.equalsIgnoreCase(VALUE))
							// se existirem mais tokens na linha
							if (tokensInput.hasMoreTokens())
							{
								// lê até o início de um possível valor desta
								// variável, entre aspas ou não
								while (ATRIBUICAO.indexOf(inicio = tokensInput.nextToken(SEPARADORES)) != -1)
									;

								// pega os demais tokens
								valor = (LIMITADORES.indexOf(inicio) == -1) ? inicio : tokensInput.nextToken(LIMITADORES);

								// se não foi encontrado valor válido (era ""
								// na verdade)
								if (LIMITADORES.indexOf(valor) != -1)
									valor = "";
							}
							else {
							}
					}
					while ((nome == null || valor == null) && !token.equals(FIM_DE_INPUT));
					// An input without a name is dropped; a name without a value is stored as "".
					// A later input with the same name overwrites the earlier one.
					if (nome != null)
						vars.setProperty(nome, (valor == null) ? "" : valor);

					// Reset so the next tag starts with no name or value.
					nome = null;
					valor = null;
				}
		}
		return vars;
	}
}
