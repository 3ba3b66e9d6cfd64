// Stand-in for the host framework's result of resolving an ord.
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public class OrdTarget
  implements javax.baja.sys.Context
{
  public OrdTarget(BOrd ord, BObject obj) { this.ord = ord; this.obj = obj; }

  /** A target on another object, reached from base. */
  public OrdTarget(OrdTarget base, BObject obj)
  {
    this(base.getOrd(), obj);
    this.base = base;
    // on the same object: the same place in its component
    if (obj == base.obj) { slot = base.slot; container = base.container; propertyPath = base.propertyPath; }
  }

  /** The target this one was reached from; null where none. */
  public OrdTarget getBaseOrdTarget() { return base; }
  private OrdTarget base;

  /** A target reached by a slot: a property's value, or for an action or topic (no value) its component. */
  public OrdTarget(BOrd ord, BObject obj, javax.baja.sys.Slot slot) { this(ord, obj); this.slot = slot; }

  /** The slot of its component the ord ends on, where it ends on one. */
  public javax.baja.sys.Slot getSlotInComponent() { return slot; }
  private javax.baja.sys.Slot slot;

  public BObject get() { return obj; }

  /** The ord's view query, or null. */
  public ViewQuery getViewQuery()
  {
    if (ord == null) return null;
    for (OrdQuery q : ord.parse()) if (q instanceof ViewQuery) return (ViewQuery)q;
    return null;
  }
  public BOrd getOrd() { return ord; }

  /** The ord without its view query. */
  public BOrd getOrdWithoutViewQuery()
  {
    if (ord == null) return null;
    java.util.List<OrdQuery> q = new java.util.ArrayList<>();
    for (OrdQuery o : ord.parse()) if (!(o instanceof ViewQuery)) q.add(o);
    return BOrd.make(q.toArray(new OrdQuery[0]));
  }
  /** The component the target is or sits in (by the property path); null where none. */
  public BComponent getComponent() { return obj instanceof BComponent ? (BComponent)obj : container; }

  /** The properties from the component to a value inside it; none for a component. */
  public javax.baja.sys.Property[] getPropertyPathInComponent() { return propertyPath == null ? new javax.baja.sys.Property[0] : propertyPath.clone(); }
  BComponent container;
  javax.baja.sys.Property[] propertyPath;
  public BObject getObject() { return obj; }

  /** A target on the same object carrying facets (e.g. a query's namespace). */
  public static OrdTarget makeWithFacets(OrdTarget base, javax.baja.sys.BFacets facets)
  {
    OrdTarget t = new OrdTarget(base.ord, base.obj);
    t.facets = javax.baja.sys.BFacets.make(base.getFacets(), facets);
    return t;
  }

  public javax.baja.sys.BFacets getFacets() { return facets; }

  /** The permissions on the target: all, where no user is in the context. */
  public javax.baja.security.BPermissions getPermissionsForTarget()
  {
    return obj instanceof BComponent ? ((BComponent)obj).getPermissions(null) : javax.baja.security.BPermissions.SUPER_USER;
  }

  /** Whether the target's permissions let it be read, written or invoked, at operator or admin level. */
  public boolean canRead() { javax.baja.security.BPermissions p = getPermissionsForTarget(); return p.isSuperUser() || p.hasOperatorRead() || p.hasAdminRead(); }
  public boolean canWrite() { javax.baja.security.BPermissions p = getPermissionsForTarget(); return p.isSuperUser() || p.hasOperatorWrite() || p.hasAdminWrite(); }
  public boolean canInvoke() { javax.baja.security.BPermissions p = getPermissionsForTarget(); return p.isSuperUser() || p.hasOperatorInvoke() || p.hasAdminInvoke(); }

  private final BOrd ord;
  private final BObject obj;
  private javax.baja.sys.BFacets facets = javax.baja.sys.BFacets.NULL;
}
