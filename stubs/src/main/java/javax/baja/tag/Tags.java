// Stand-in for the host framework's tag collection of an entity.
package javax.baja.tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Optional;
import javax.baja.data.BIDataValue;

public interface Tags extends Iterable<Tag>
{
  Collection<Tag> getAll();

  default Optional<BIDataValue> get(Id id)
  {
    for (Tag t : getAll()) if (t.getId().equals(id)) return Optional.of(t.getValue());
    return Optional.empty();
  }

  default Collection<BIDataValue> getValues(Id id)
  {
    Collection<BIDataValue> list = new ArrayList<>();
    for (Tag t : getAll()) if (t.getId().equals(id)) list.add(t.getValue());
    return list;
  }

  default boolean isMulti(Id id) { return getValues(id).size() > 1; }

  default Collection<Tag> filter(java.util.function.Predicate<Tag> test)
  {
    Collection<Tag> list = new ArrayList<>();
    for (Tag t : getAll()) if (test.test(t)) list.add(t);
    return list;
  }

  default boolean contains(Id id) { return get(id).isPresent(); }

  default boolean isEmpty() { return getAll().isEmpty(); }

  default Iterator<Tag> iterator() { return getAll().iterator(); }

  default void set(Id id, javax.baja.data.BIDataValue value) { set(new Tag(id, value)); }

  default void set(Tag tag) { throw new UnsupportedOperationException("read-only tags"); }

  default boolean removeAll(Id id) { throw new UnsupportedOperationException("read-only tags"); }
}
