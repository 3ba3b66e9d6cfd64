// Stand-in for the host framework's relation collection of an entity.
package javax.baja.tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

public interface Relations extends Iterable<Relation>
{
  /** Direction flags: inbound, outbound, either. */
  int IN = 1;
  int OUT = 2;
  int ANY = 3;

  Collection<Relation> getAll();

  default java.util.Iterator<Relation> iterator() { return getAll().iterator(); }

  default Collection<Relation> getAll(Id id) { return getAll(id, ANY); }

  default Collection<Relation> getAll(Id id, int direction)
  {
    Collection<Relation> list = new ArrayList<>();
    for (Relation r : getAll())
      if ((id == null || r.getId().equals(id)) && (direction & (r.isInbound() ? IN : OUT)) != 0) list.add(r);
    return list;
  }

  default Collection<Relation> filter(java.util.function.Predicate<Relation> test, int direction)
  {
    Collection<Relation> list = new ArrayList<>();
    for (Relation r : getAll(null, direction)) if (test.test(r)) list.add(r);
    return list;
  }

  default Optional<Relation> get(Id id) { return getAll(id).stream().findFirst(); }

  default Optional<Relation> get(Id id, Entity endpoint) { return get(id, endpoint, ANY); }

  default Optional<Relation> get(Id id, Entity endpoint, int direction)
  {
    return getAll(id, direction).stream().filter(r -> r.getEndpoint() == endpoint).findFirst();
  }

  default Relation add(Relation relation) { throw new UnsupportedOperationException("read-only relations"); }

  default void remove(Relation relation) { throw new UnsupportedOperationException("read-only relations"); }
}
