package com.tridium.nrio.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BINrioIoStatus
  extends BInterface
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "ioStatus"
////////////////////////////////////////////////////////////////
  
/**
 * Get the <code>ioStatus</code> property.
 */
BBlob getIoStatus();

/**
 * Set the <code>ioStatus</code> property.
 */
void setIoStatus(BBlob v);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Generated
Type TYPE = Sys.loadType(BINrioIoStatus.class);
    
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
  @SuppressWarnings("JavaDoc")
  void doClearTotals();
  @SuppressWarnings("JavaDoc")
  boolean readIoStatus(final byte[] buf, final int maxUiIdx, final int chId);
  @SuppressWarnings("JavaDoc")
  void updateCounts(int index, long currentCount);
  @SuppressWarnings("JavaDoc")
  void addTotalCount(int index, long count);
  @SuppressWarnings("JavaDoc")
  void setCountHighSpeedDi(int index, long count);
  @SuppressWarnings("JavaDoc")
  boolean getDi(int index);
  @SuppressWarnings("JavaDoc")
  int getAi(int index);
  @SuppressWarnings("JavaDoc")
  void setTotalCounts(int index, long value);
  @SuppressWarnings("JavaDoc")
  long getTotalCounts(int index);
  @SuppressWarnings("JavaDoc")
  long getDiCounts(int index);
  @SuppressWarnings("JavaDoc")
  boolean hasFirstUpdate();

  default byte[] copyBytes()
  {
    return getIoStatus().copyBytes();
  }

  default int getMaxUiInstance()
  {
    return 8;
  }
}
