/*
 * Feeds HTML bytes to LeitorHtml.procuraVariaveis and compares the Properties it returns with the
 * expected name and value pairs.
 */
package ralneRia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import org.junit.Test;

public class LeitorHtmlTest
{
	private static Properties le(final String html) throws Exception
	{
		return new LeitorHtml(new ByteArrayInputStream(html.getBytes("UTF-8"))).procuraVariaveis();
	}

	/**
	 * Reads the array as alternating name and value, so its length must be even.
	 */
	private static Properties props(final String[] nomeValor)
	{
		Properties prop = new Properties();
		for (int i = 0; i < nomeValor.length; i += 2)
			prop.setProperty(nomeValor[i], nomeValor[i + 1]);
		return prop;
	}

	@Test
	public void aspasOrdemELinhas() throws Exception
	{
		// Covers double and single quotes, upper-case INPUT, value before name, and attributes
		// split across lines.
		assertEquals(props(new String[] { "a", "um dois", "b", "2", "c", "3", "d", "4" }),
			le("<form>\n<input type=\"text\" name=\"a\" value=\"um dois\"><INPUT name='b' value='2'>\n"
				+ "<input value=\"3\" name=\"c\">\n<input\nname=\"d\"\nvalue=\"4\">\n</form>"));
	}

	@Test
	public void valorVazioENomeVazio() throws Exception
	{
		// An empty value is kept as "", and an input with an empty name is left out.
		assertEquals(props(new String[] { "a", "" }), le("<input name=\"a\" value=\"\"><input name=\"\" value=\"x\"></form>"));
	}

	@Test
	public void palavraInputForaDeTag() throws Exception
	{
		// The word input inside text is not a tag.
		assertEquals(props(new String[] { "a", "1" }), le("<p>Digite o input aqui</p>\n<input name=\"a\" value=\"1\"></form>"));
	}

	@Test
	public void inputSemValorESemAspas() throws Exception
	{
		// A checkbox without a value yields "". Unquoted values and spaces around = are read, and
		// a submit without a name is skipped, even with no closing form tag.
		assertEquals(props(new String[] { "a", "", "b", "2", "c", "x y" }),
			le("<input type=\"checkbox\" name=\"a\" checked><input type=hidden name=b value=2><input type=\"submit\" />"
				+ "<input name = 'c' value = \"x y\">\n\n"));
	}
}
