package com.tridium.nrio;

import com.tridium.nrio.components.BIoStatus;
import com.tridium.nrio.messages.IoModuleIOStatus;
import com.tridium.nrio.points.BNrioIOPoints;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioInputOutputModule is the remote input/output module: 2 digital
 * inputs, 8 supervised digital inputs and 8 relay outputs. Its status
 * block is read into an IoModuleIOStatus, which its points take their
 * values from.
 */
@NiagaraType
@NiagaraProperty(name = "points", type = "BNrioPointDeviceExt", defaultValue = "new BNrioIOPoints()")
@NiagaraProperty(name = "ioStatus", type = "BStruct", defaultValue = "new BIoStatus()", flags = 65)
public class BNrioInputOutputModule
  extends BNrioDevice
{
  public static final Property points = newProperty(0, new BNrioIOPoints(), null);

  public static final Property ioStatus = newProperty(65, new BIoStatus(), null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioInputOutputModule.class);

  /**
   * The module has 8 relay outputs, so 8 is the highest relay output instance.
   */
  @Override
  protected int getMaxDoInstance() { return 8; }

  /** The module's last I/O status, or null before its first block. */
  public IoModuleIOStatus getIoModuleStatus() { return io; }

  @Override
  protected boolean decodeIoStatus(byte[] block)
  {
    ((BIoStatus)getIoStatus()).readIoStatus(block, 0, block.length);
    // A new object is built for each block rather than changed in place, so a reader holding the
    // old one never sees a half-updated status.
    io = new IoModuleIOStatus(block);
    return true;
  }

  @Override
  public void updateProxyValues()
  {
    // Before the first block there is no status, and the points keep their last values.
    if (io != null) ((BNrioIOPoints)getPoints()).setIoStatus(io);
  }

  /**
   * Volatile so a reader on another thread sees the latest block.
   */
  private volatile IoModuleIOStatus io;
}
