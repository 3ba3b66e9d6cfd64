package com.tridium.systemIndex;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the components that build the system index from a source. The system index service
 * invokes retryFailedIndexes on its schedule where an indexer says it should; an indexer is
 * unoperational while it, or the service or source above it, is disabled or in fault.
 */
@NiagaraType
@NiagaraProperty(
  name = "status",
  type = "BStatus",
  defaultValue = "BStatus.ok",
  flags = Flags.READONLY | Flags.TRANSIENT
)
@NiagaraAction(
  name = "retryFailedIndexes"
)
public abstract class BSystemIndexer
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Action retryFailedIndexes = newAction(0, null);
  public void retryFailedIndexes() { invoke(retryFailedIndexes, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemIndexer.class);

  /** Retry the index operations that failed before. */
  public abstract void doRetryFailedIndexes(Context cx) throws Exception;

  /** Whether there are failed index operations worth retrying now. */
  public abstract boolean shouldRetryFailedIndexes(Context cx);

  public boolean isUnoperational()
  {
    BStatus s = getStatus();
    return s.isDisabled() || s.isFault() || s.isDown();
  }

  /** Takes the disabled and fault bits of the nearest service or source above. */
  public void updateStatus()
  {
    int bits = getStatus().getBits() & ~(BStatus.DISABLED | BStatus.FAULT);
    for (BComplex p = getParent(); p != null; p = p.getParent())
    {
      if (p instanceof BSystemIndexSource || p instanceof BSystemIndexService)
      {
        BStatus s = p instanceof BSystemIndexSource ? ((BSystemIndexSource)p).getStatus() : ((BSystemIndexService)p).getStatus();
        bits |= s.getBits() & (BStatus.DISABLED | BStatus.FAULT);
        break;
      }
    }
    if (bits != getStatus().getBits()) setStatus(BStatus.make(bits));
  }
}
