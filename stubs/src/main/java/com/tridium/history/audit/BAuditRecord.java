// Stand-in for the host framework's audit history record: one audited change, who made it and when.
package com.tridium.history.audit;

import javax.baja.history.BHistoryRecord;
import javax.baja.security.AuditEvent;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Builds a history record from an audit event: stamps the current time and copies the event's six
 * strings into properties defaulting to empty.
 */
public class BAuditRecord
  extends BHistoryRecord
{
  public static final Property operation = newProperty(0, "", null);
  public static final Property target = newProperty(0, "", null);
  public static final Property slotName = newProperty(0, "", null);
  public static final Property oldValue = newProperty(0, "", null);
  public static final Property value = newProperty(0, "", null);
  public static final Property userName = newProperty(0, "", null);

  public static BAuditRecord fromEvent(AuditEvent e)
  {
    BAuditRecord r = new BAuditRecord();
    r.setTimestamp(BAbsTime.now());
    r.setString(operation, e.getOperation());
    r.setString(target, e.getTarget());
    r.setString(slotName, e.getSlotName());
    r.setString(oldValue, e.getOldValue());
    r.setString(value, e.getValue());
    r.setString(userName, e.getUserName());
    return r;
  }

  public String getOperation() { return getString(operation); }
  public String getTarget() { return getString(target); }
  public String getValue() { return getString(value); }
  public String getUserName() { return getString(userName); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuditRecord.class);
}
