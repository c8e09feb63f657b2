// Stand-in for the host tool's class: the base of a plug-in that the host loads from its plugin.xml.
package de.dalremex.lib.plugins;

public abstract class AbstractPlugin
{
   /** Called once after the plug-in is created; returns true on success. */
   public abstract boolean initialize();
}
