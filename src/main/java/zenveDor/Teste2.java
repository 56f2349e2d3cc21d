/*
 * Manual check of the page-variable relay. It fills a Properties with form fields and asks a local
 * servlet, through RequisitorHttp, to post them to an external page. It then prints every name and
 * value pair that comes back.
 */
package zenveDor;

import ralneRia.RequisitorHttp;

import java.util.Enumeration;
import java.util.Properties;

public class Teste2
{
	public static void main(String[] args)
	{
		try
		{
			String url = "http://www.coroguide.com/CuttingDataModule/CDMTurning.asp";
			Properties prop = new Properties();

			prop.setProperty("cboMtrlstnd", "AISI/SAE");
			prop.setProperty("cboMaterial", "1025");
			prop.setProperty("cboGrade", "4025");
			prop.setProperty("txtKriC", "0.8");
			prop.setProperty("txtre", "0.8");
			prop.setProperty("txtfn", "0.50");
			prop.setProperty("txtap", "0.3");
			prop.setProperty("txtdmin", "59");
			prop.setProperty("txtdmax", "60");
			prop.setProperty("txtlz", "60");
			prop.setProperty("txtMaxn", "5000");
			prop.setProperty("txtt", "30");
			prop.setProperty("optMetric", "0");
			prop.setProperty("optTurning", "1");
			prop.setProperty("optType", "0");
			prop.setProperty("cmdCalc", "Calculate");

			RequisitorHttp req = new RequisitorHttp("http://localhost:8080/quaveZo/zenvedor");
			// Returns null on any failure. In that case keys() throws, and the outer catch prints
			// the stack trace.
			Properties propResposta = req.requisitaHttpVars(url, prop);

			Enumeration enumeration = propResposta.keys();

			while (enumeration.hasMoreElements())
			{
				// The raw Enumeration yields Object, so each key is turned into a String before
				// the lookup.
				String elm = enumeration.nextElement().toString();
				System.out.println(elm + " = " + propResposta.getProperty(elm));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
