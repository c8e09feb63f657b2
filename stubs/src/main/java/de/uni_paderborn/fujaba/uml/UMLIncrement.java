// Stand-in for the host tool's interface: a UML model increment that can be drawn.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

public interface UMLIncrement extends LogicUnparseInterface
{
}
