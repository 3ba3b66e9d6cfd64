// Stand-in for the host framework's smart tag dictionary: tag definitions, relation definitions and tag rules that imply tags on entities.
package javax.baja.tagdictionary;

import java.util.Collection;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Relation;
import javax.baja.tag.Tag;
import javax.baja.util.BFolder;

public class BSmartTagDictionary
  extends BTagDictionary
{
  public static final Property frozen = newProperty(0, false, null);
  public boolean isFrozen() { return getBoolean(frozen); }
  public void setFrozen(boolean v) { setBoolean(frozen, v, null); }

  public static final Property tagDefinitions = newProperty(0, new BFolder(), null);
  public BFolder getTagDefinitions() { return (BFolder)get(tagDefinitions); }

  public static final Property relationDefinitions = newProperty(0, new BFolder(), null);
  public BFolder getRelationDefinitions() { return (BFolder)get(relationDefinitions); }

  public static final Property tagRules = newProperty(0, new BFolder(), null);
  public BFolder getTagRules() { return (BFolder)get(tagRules); }

  /** Each rule whose condition holds for the entity adds the tags its tag infos give. */
  public void addImpliedTags(Entity entity, Collection<Tag> tags)
  {
    for (BTagRule rule : getTagRules().getChildren(BTagRule.class))
    {
      // BTagRuleCondition.test gives false in this stub, so a plain condition implies no tags
      // here, unlike the framework's rule conditions, which match entities.
      if (!rule.getCondition().test(entity)) continue;
      for (BTagInfo info : rule.getTags().getChildren(BTagInfo.class))
      {
        Tag t = info.getTag(entity);
        if (t != null) tags.add(t);
      }
    }
  }

  public void addImpliedRelations(Entity entity, Collection<Relation> relations)
  {
    for (BRelationInfo info : getRelationDefinitions().getChildren(BRelationInfo.class))
      info.addRelations(entity, relations);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSmartTagDictionary.class);
}
