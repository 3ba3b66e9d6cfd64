// Stand-in for the host framework's entity wrapper that carries the facets of a query's scope.
package javax.baja.tag;

import java.util.Optional;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;

public class EntityWrapper implements Entity
{
  public EntityWrapper(Entity entity, BFacets facets) { this.entity = entity; this.facets = facets == null ? BFacets.NULL : facets; }

  public Entity getEntity() { return entity; }
  public BFacets getFacets() { return facets; }
  public Tags tags() { return entity.tags(); }
  public Relations relations() { return entity.relations(); }
  public Optional<BOrd> getOrdToEntity() { return entity.getOrdToEntity(); }

  private final Entity entity;
  private final BFacets facets;
}
