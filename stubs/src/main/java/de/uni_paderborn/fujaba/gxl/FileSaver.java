// Stand-in for the host tool's class: writes elements as XML (one <element> each, with its class,
// kind and name) and passes that through the given stylesheets in order into the output file.
package de.uni_paderborn.fujaba.gxl;

import de.uni_paderborn.fujaba.fsa.update.AbstractUpdater;

import java.io.File;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FileSaver
{
   private final Iterator elements;
   private final File output;
   private final File[] stylesheets;

   /** compress: the stand-in always writes plain XML. */
   public FileSaver(Iterator elements, File output, File[] stylesheets, boolean compress)
   {
      this.elements = elements;
      this.output = output;
      this.stylesheets = stylesheets;
   }

   public void save() throws Exception
   {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("elements");
      doc.appendChild(root);
      while (elements.hasNext())
      {
         Object o = elements.next();
         Element element = doc.createElement("element");
         element.setAttribute("class", o.getClass().getName());
         element.setAttribute("kind", o.getClass().getSimpleName());
         Object name = AbstractUpdater.readProperty(o, "name");
         if (name != null)
         {
            element.setAttribute("name", name.toString());
         }
         root.appendChild(element);
      }
      TransformerFactory factory = TransformerFactory.newInstance();
      Source source = new DOMSource(doc);
      for (File stylesheet : stylesheets)
      {
         DOMResult result = new DOMResult();
         factory.newTransformer(new StreamSource(stylesheet)).transform(source, result);
         source = new DOMSource(result.getNode());
      }
      Transformer writer = factory.newTransformer();
      writer.setOutputProperty(OutputKeys.INDENT, "yes");
      writer.transform(source, new StreamResult(output));
   }
}
