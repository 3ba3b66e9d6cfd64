// Stand-in for the host framework's relations of a component: its direct ones (and the inbound ends of others'), and with implied ones those the tag dictionaries imply.
package com.tridium.sys.tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.tag.BasicRelation;
import javax.baja.tag.Relation;
import javax.baja.tag.Relations;
import javax.baja.tagdictionary.BTagDictionaryService;

public class ComponentRelations implements Relations
{
  public ComponentRelations(BComponent component) { this(component, false); }

  public ComponentRelations(BComponent component, boolean implied) { this.component = component; this.implied = implied; }

  public Collection<Relation> getAll()
  {
    List<Relation> list = new ArrayList<>(component.directRelations());
    if (implied)
    {
      BTagDictionaryService service = BTagDictionaryService.find();
      if (service != null) service.addImpliedRelations(component, list);
    }
    return list;
  }

  /** Adds the relation here and its other end on the endpoint component. */
  public Relation add(Relation relation)
  {
    List<Relation> mine = component.directRelations();
    if (!mine.contains(relation)) mine.add(relation);
    if (relation.getEndpoint() instanceof BComponent)
    {
      Relation back = new BasicRelation(relation.getId(), component, !relation.isInbound());
      List<Relation> theirs = ((BComponent)relation.getEndpoint()).directRelations();
      if (!theirs.contains(back)) theirs.add(back);
    }
    return relation;
  }

  public void remove(Relation relation)
  {
    component.directRelations().remove(relation);
    if (relation.getEndpoint() instanceof BComponent)
      ((BComponent)relation.getEndpoint()).directRelations().remove(new BasicRelation(relation.getId(), component, !relation.isInbound()));
  }

  private final BComponent component;
  private final boolean implied;
}
