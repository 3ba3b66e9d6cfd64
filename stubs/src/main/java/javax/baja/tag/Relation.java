// Stand-in for the host framework's relation from an entity to another, inbound or outbound.
package javax.baja.tag;

import javax.baja.naming.BOrd;

public interface Relation
{
  Id getId();
  Entity getEndpoint();
  boolean isInbound();
  default boolean isOutbound() { return !isInbound(); }
  default BOrd getEndpointOrd() { return getEndpoint().getOrdToEntity().orElse(BOrd.NULL); }
}
