// Stand-in for the host framework's tag rule condition: tests an entity.
package javax.baja.tagdictionary;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

public class BTagRuleCondition
  extends BComponent
{
  /** A plain condition holds for no entity. */
  public boolean test(Entity entity) { return false; }

  public boolean testIdealMatch(Type type) { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagRuleCondition.class);
}
