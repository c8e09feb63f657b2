/*
 * Defines another diagram item with no fields or methods of its own.
 */
package de.dalremex.myplugin.metamodel;

public class MyLine2 extends MyDiagramItem {

	public MyLine2() 
	{}

}
