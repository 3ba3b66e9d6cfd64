// Stand-in for the host framework's tag rule: where its condition holds, its tags are implied.
package javax.baja.tagdictionary;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BTagRule
  extends BComponent
{
  public static final Property condition = newProperty(0, new BTagRuleCondition(), null);
  public BTagRuleCondition getCondition() { return (BTagRuleCondition)get(condition); }
  public void setCondition(BTagRuleCondition v) { set(condition, v, null); }

  public static final Property tags = newProperty(0, new BFolder(), null);
  public BFolder getTags() { return (BFolder)get(tags); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagRule.class);
}
