// Stand-in for the host ORM's session on a database: insert, update, delete and look up persistent objects; audits them through the ORM service.
package com.tridium.orion;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;

import com.tridium.orion.priv.audit.BOrionAuditWorker;

public class OrionSession
  implements Context
{
  public OrionSession(BOrionDatabase db, Context cx)
  {
    this.db = db;
    this.cx = cx;
  }

  public BOrionDatabase getOrionDatabase() { return db; }

  public BUser getUser() { return cx == null ? null : cx.getUser(); }

  public void insert(BIOrionObject obj)
  {
    check();
    db.store(obj);
    ((BObject)obj).fw(BOrionObject.ORION_INIT_ORIG, null, null, null, null);
    if (audited(obj)) BOrionAuditWorker.auditCreated(obj, this);
  }

  /** Store the object's changes: each property that differs from its stored value is audited. */
  public void update(BIOrionObject obj)
  {
    check();
    if (!audited(obj)) return;
    for (Property p : obj.getOrionType().getPersistentProperties())
      if (!obj.get(p).equivalent(((BObject)obj).fw(BOrionObject.ORION_GET_ORIG_VALUE, p, null, null, null)))
        BOrionAuditWorker.auditModified(obj, p, this);
  }

  public void delete(BIOrionObject obj)
  {
    check();
    if (db.drop(obj) && audited(obj)) BOrionAuditWorker.auditDeleted(obj, this);
  }

  /** The stored object of the type with the id, or null. */
  public BIOrionObject get(OrionType type, int id) { check(); return db.find(type, id); }

  /** The stored objects of the type. */
  public BIOrionObject[] select(OrionType type) { check(); return db.all(type); }

  public void close() { closed = true; }

  private void check() { if (closed) throw new OrionException("Session closed"); }

  private static boolean audited(BIOrionObject obj)
  {
    return obj.isAuditable() && Sys.lookupService(BOrionService.TYPE) != null;
  }

  private final BOrionDatabase db;
  private final Context cx;
  private volatile boolean closed;
}
