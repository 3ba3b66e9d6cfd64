// Stand-in for the host framework's relation definition: its id is the dictionary's namespace and its slot name.
package javax.baja.tagdictionary;

import com.tridium.json.JSONObject;
import com.tridium.json.JSONWriter;
import java.util.Collection;
import java.util.Optional;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Relation;

public class BRelationInfo
  extends BComponent
{
  public Id getRelationId() { return Id.newId(BTagInfo.namespaceOf(this), SlotPath.unescape(getName())); }

  /** The relations this definition implies on the entity: none for a plain definition. */
  public void addRelations(Entity source, Collection<Relation> relations) {}

  public Optional<Relation> getRelation(Entity source) { return Optional.empty(); }

  public void encodeToJson(JSONWriter writer) { writer.key("id").value(getRelationId().getQName()); }

  public void decodeFromJson(JSONObject json) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelationInfo.class);
}
