// Stand-in for the host tool's class: a class diagram (only named by the plug-in).
package de.uni_paderborn.fujaba.uml;

public class UMLClassDiagram extends UMLDiagram
{
}
