// Stand-in for the host framework's search result: the ord of an entity found, with that entity's tags and relations.
package javax.baja.search;

import java.util.Optional;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Relations;
import javax.baja.tag.Tags;

public class BSearchResult
  extends BObject
  implements Entity
{
  public BSearchResult(BOrd ord, Entity entity) { this.ord = ord; this.entity = entity; }

  public BOrd getOrd() { return ord; }
  public Tags tags() { return entity.tags(); }
  public Relations relations() { return entity.relations(); }
  public Optional<BOrd> getOrdToEntity() { return Optional.of(ord); }
  public String toString() { return ord.toString(); }

  private final BOrd ord;
  private final Entity entity;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSearchResult.class);
}
