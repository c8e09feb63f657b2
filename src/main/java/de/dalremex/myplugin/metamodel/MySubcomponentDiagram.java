/*
 * Defines an architectural diagram that only passes an optional component name to its superclass.
 */
package de.dalremex.myplugin.metamodel;

public class MySubcomponentDiagram extends ArchitecturalDiagram
{

	public MySubcomponentDiagram(String componentName)
	{
	    super(componentName);
	}
	  
	public MySubcomponentDiagram()
	{
	}

}
