// Stand-in for the host framework's base of components that keep audited events as a history (kept in memory here).
package com.tridium.history.audit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.baja.history.BHistoryId;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public abstract class BAbstractAuditHistorySource
  extends BComponent
{
  protected abstract BTypeSpec getRecordType();
  protected abstract BHistoryId getHistoryId();
  protected abstract void auditStarted();
  protected abstract void auditStopped();

  public void started() throws Exception { auditStarted(); }
  public void stopped() throws Exception { auditStopped(); }

  /** Appends the record to the history. */
  public void audit(BAuditRecord record) { synchronized (records) { records.add(record); } }

  /** The records appended so far, oldest first. */
  public List<BAuditRecord> getRecords() { synchronized (records) { return Collections.unmodifiableList(new ArrayList<>(records)); } }

  private final List<BAuditRecord> records = new ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractAuditHistorySource.class);
}
