// Stand-in for the host framework's relation: a slot value tying a component to another by id.
package javax.baja.sys;

public class BRelation
  extends BStruct
  implements javax.baja.tag.Relation
{
  public static final Property relationId = newProperty(0, "", null);
  public static final Property endpointOrd = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public static final Property inbound = newProperty(0, false, null);

  public BRelation() {}

  public BRelation(javax.baja.tag.Id id, javax.baja.naming.BOrd endpoint, boolean in)
  {
    setString(relationId, id.getQName(), null);
    set(endpointOrd, endpoint, null);
    setBoolean(inbound, in, null);
  }

  public javax.baja.tag.Id getId() { return javax.baja.tag.Id.newId(getString(relationId)); }
  public javax.baja.naming.BOrd getEndpointOrd() { return (javax.baja.naming.BOrd)get(endpointOrd); }
  /** The component the endpoint ord resolves to, where it is an entity. */
  public javax.baja.tag.Entity getEndpoint() { BObject o = getEndpointOrd().get(); return o instanceof javax.baja.tag.Entity ? (javax.baja.tag.Entity)o : null; }
  public boolean isInbound() { return getBoolean(inbound); }
  /** The component at the relation's other end. */
  public javax.baja.naming.BOrd getSourceOrd() { return getEndpointOrd(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelation.class);
}
