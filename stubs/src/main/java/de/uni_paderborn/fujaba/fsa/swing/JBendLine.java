// Stand-in for the host tool's interface: a line running from one bend to another.
package de.uni_paderborn.fujaba.fsa.swing;

public interface JBendLine
{
   void setStartBend(JBend bend);

   void setEndBend(JBend bend);
}
