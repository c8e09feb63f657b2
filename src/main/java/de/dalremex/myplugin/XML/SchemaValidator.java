package de.dalremex.myplugin.XML;

import java.io.File;

import javax.swing.JOptionPane;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

/**
 * Checks an exported XML file against a schema and tells the user the outcome.
 */
public class SchemaValidator
{
	/**
	 * Validates xmlFile against xsdFile; shows the parser's message when it fails.
	 * @return true if the file is valid
	 */
	public boolean Test(String xmlFile, String xsdFile)
	{
		try
		{
			// Any failure ends in the catch below and returns false: a missing file, an unreadable
			// schema or a schema violation.
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(xsdFile))
				.newValidator().validate(new StreamSource(new File(xmlFile)));
			JOptionPane.showMessageDialog(null, "The file " + xmlFile + " is valid.", "Validation",
				JOptionPane.INFORMATION_MESSAGE);
			return true;
		}
		catch (Exception e)
		{
			// When the exception carries no message, the concatenation shows the word "null" after
			// the colon.
			JOptionPane.showMessageDialog(null, "The file " + xmlFile + " is not valid: " + e.getMessage(),
				"Erreur", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
