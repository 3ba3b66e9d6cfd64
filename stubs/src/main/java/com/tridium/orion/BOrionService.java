// Stand-in for the host ORM's station service: how changes are audited, and the worker that writes the audits.
package com.tridium.orion;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.orion.priv.audit.BOrionAuditWorker;

public class BOrionService
  extends BAbstractService
{
  public static final Property auditMode = newProperty(0, BAuditMode.DEFAULT, null);
  public BAuditMode getAuditMode() { return (BAuditMode)get(auditMode); }
  public void setAuditMode(BAuditMode v) { set(auditMode, v, null); }

  public static final Property auditWorker = newProperty(0, new BOrionAuditWorker(), null);
  public BOrionAuditWorker getAuditWorker() { return (BOrionAuditWorker)get(auditWorker); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionService.class);
}
