package de.dalremex.myplugin.gxl;

import de.uni_paderborn.fujaba.gxl.FileSaver;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Iterator;

/**
 * Exports the elements of an action event's source to an XML file.
 */
public class ExportToXML {
	
    private File stylesheetDir;

	/** XSL list */
	private File stylesheetList;	
	
	private ActionEvent event;

	
	public ExportToXML(ActionEvent e)
	{
		event = e;
	}
	
	/**
	 * Writes the elements to rtcomponent.xml in the temp directory.
	 * @return	boolean 	- true if saving was successful.
	 */
	public boolean export() 
	{
		// Stays false when the event source is not an Iterator or when saving throws.
		boolean success = false;	
		
		if (event.getSource() instanceof Iterator)
        {   
            try
        	{
                Iterator iter = (Iterator)event.getSource();
		    
        		stylesheetDir = new File(System.getProperty("user.dir") + 
                File.separatorChar + "stylesheets");
        
        		File[] files = new File[1];
        			// The stylesheet is looked up under "stylesheets" in the working directory, so
        			// export depends on the directory the application was started from.
        			files[0] = new File(stylesheetDir.getAbsolutePath() 
                                    + "/" + "fujaba2xml.xsl");
        			// The output file in the temp directory is always named rtcomponent.xml, so
        			// each export replaces the previous one.
        			FileSaver 	fileSaver 	= new FileSaver( 
        													iter,
        													new File(System.getProperty("java.io.tmpdir") +
        														File.separatorChar + "rtcomponent.xml"),
        													files, 
        													false);
        			fileSaver.save();
        			success = true;
			
        		} catch(Exception ex) {
        			ex.printStackTrace();
        		}	
			}	
		

		return success;
	}


}
