// Stand-in for the host library's class: a shared empty iterator.
package de.dalremex.tools.fca;

import java.util.Collections;
import java.util.Iterator;

public class FEmptyIterator
{
   public static Iterator get()
   {
      return Collections.emptyIterator();
   }
}
