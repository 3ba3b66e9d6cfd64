// Stand-in for the host framework's base of query tree nodes (a component whose children are its parts).
package javax.baja.query;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BQueryNode
  extends BComponent
{
  /** The named child part, or null. */
  protected BQueryNode part(String name) { return (BQueryNode)get(name); }

  /** Put the part under the name, replacing any there; null removes it. */
  protected void setPart(String name, BQueryNode value)
  {
    if (get(name) != null) remove(name);
    if (value != null) add(name, value);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQueryNode.class);
}
