/*
 * Defines a diagram item that adds no state or behaviour of its own.
 */
package de.dalremex.myplugin.metamodel;

public class  MyLine1 extends MyDiagramItem {

	public MyLine1() 
	{}
}
