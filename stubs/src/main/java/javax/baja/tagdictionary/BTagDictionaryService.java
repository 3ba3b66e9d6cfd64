// Stand-in for the host framework's tag dictionary service: holds the dictionaries and gathers the tags and relations their rules imply.
package javax.baja.tagdictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Relation;
import javax.baja.tag.Tag;

public class BTagDictionaryService
  extends BComponent
{
  public List<BTagDictionary> getTagDictionaries() { return Arrays.asList(getChildren(BTagDictionary.class)); }

  /** The service of the running station, or null. */
  public static BTagDictionaryService find() { return (BTagDictionaryService)Sys.lookupService(TYPE); }

  public Collection<Tag> getImpliedTags(Entity entity)
  {
    List<Tag> list = new ArrayList<>();
    for (BTagDictionary d : getTagDictionaries())
      if (d instanceof BSmartTagDictionary) ((BSmartTagDictionary)d).addImpliedTags(entity, list);
    return list;
  }

  public void addImpliedRelations(Entity entity, Collection<Relation> relations)
  {
    for (BTagDictionary d : getTagDictionaries())
      if (d instanceof BSmartTagDictionary) ((BSmartTagDictionary)d).addImpliedRelations(entity, relations);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionaryService.class);
}
