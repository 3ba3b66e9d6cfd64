// Stand-in for the host framework's entity: a thing with tags and relations.
package javax.baja.tag;

import java.util.Optional;
import javax.baja.naming.BOrd;

public interface Entity
{
  Tags tags();
  Relations relations();
  default Optional<BOrd> getOrdToEntity() { return Optional.empty(); }
}
