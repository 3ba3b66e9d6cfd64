// Stand-in for the host framework's tags of a component: its direct tags (dynamic slots named "ns:name"), and with implied ones those the tag dictionaries imply.
package com.tridium.sys.tag;

import java.util.ArrayList;
import java.util.Collection;
import javax.baja.data.BIDataValue;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;
import javax.baja.tag.Tags;
import javax.baja.tagdictionary.BTagDictionaryService;

public class ComponentTags implements Tags
{
  public ComponentTags(BComponent component) { this(component, false); }

  public ComponentTags(BComponent component, boolean implied) { this.component = component; this.implied = implied; }

  public Collection<Tag> getAll()
  {
    Collection<Tag> list = new ArrayList<>();
    for (Property p : component.getDynamicPropertiesArray())
    {
      String name = SlotPath.unescape(p.getName());
      BValue v = component.get(p);
      if (name.indexOf(':') > 0 && v instanceof BIDataValue) list.add(new Tag(Id.newId(name), (BIDataValue)v));
    }
    if (implied)
    {
      BTagDictionaryService service = BTagDictionaryService.find();
      if (service != null)
        for (Tag t : service.getImpliedTags(component))
          if (list.stream().noneMatch(d -> d.getId().equals(t.getId()))) list.add(t);
    }
    return list;
  }

  public void set(Tag tag)
  {
    String name = SlotPath.escape(tag.getId().getQName());
    if (component.getProperty(name) != null) component.set(name, (BValue)tag.getValue());
    else component.add(name, (BValue)tag.getValue());
  }

  public boolean removeAll(Id id)
  {
    Property p = component.getProperty(SlotPath.escape(id.getQName()));
    if (p == null) return false;
    component.remove(p);
    return true;
  }

  private final BComponent component;
  private final boolean implied;
}
