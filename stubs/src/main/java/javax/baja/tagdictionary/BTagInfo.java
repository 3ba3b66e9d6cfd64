// Stand-in for the host framework's tag definition: its id is the dictionary's namespace and its slot name.
package javax.baja.tagdictionary;

import javax.baja.data.BIDataValue;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BMarker;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;

public class BTagInfo
  extends BComponent
{
  public Id getTagId() { return Id.newId(namespaceOf(this), SlotPath.unescape(getName())); }

  public BIDataValue getDefaultValue() { return BMarker.MARKER; }

  public Tag getTag(Entity entity) { return new Tag(getTagId(), getDefaultValue()); }

  static String namespaceOf(BComplex c)
  {
    for (; c != null; c = c.getParent())
      if (c instanceof BTagDictionary) return ((BTagDictionary)c).getNamespace();
    return "";
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagInfo.class);
}
