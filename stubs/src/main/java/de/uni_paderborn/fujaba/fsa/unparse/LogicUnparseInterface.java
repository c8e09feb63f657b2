// Stand-in for the host tool's interface: a model object that the unparse modules can draw.
package de.uni_paderborn.fujaba.fsa.unparse;

public interface LogicUnparseInterface
{
}
