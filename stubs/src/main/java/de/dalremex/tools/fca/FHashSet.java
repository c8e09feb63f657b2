// Stand-in for the host library's class: an insertion-ordered set whose iterator walks a snapshot,
// so callers may remove elements while iterating.
package de.dalremex.tools.fca;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class FHashSet extends LinkedHashSet
{
   public Iterator iterator()
   {
      return new ArrayList(this).iterator();
   }
}
