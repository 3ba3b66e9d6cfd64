package com.tridium.nrio;

import com.tridium.nrio.components.BNrio34PriStatus;
import com.tridium.nrio.enums.BNrioDeviceTypeEnum;
import com.tridium.nrio.points.BNrio34PriSecPoints;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio34Module is the primary board of a 34-point remote I/O module. It
 * pings, polls and writes the output defaults for itself and its
 * secondary board; its I/O status serves universal inputs 1..8 itself and
 * 9..16 from the status of the secondary board.
 */
@NiagaraType
@NiagaraProperty(name = "deviceType", type = "BNrioDeviceTypeEnum", defaultValue = "BNrioDeviceTypeEnum.io34", flags = 1, override = true)
@NiagaraProperty(name = "points", type = "BNrioPointDeviceExt", defaultValue = "new BNrio34PriSecPoints()", override = true)
@NiagaraProperty(name = "ioStatus", type = "BStruct", defaultValue = "new BNrio34PriStatus()", flags = 65, override = true)
@NiagaraProperty(name = "io34Sec", type = "BNrio34SecModule", defaultValue = "new BNrio34SecModule()")
public class BNrio34Module
  extends BNrio16Module
{
  public static final Property deviceType = newProperty(1, BNrioDeviceTypeEnum.io34, null);

  public static final Property points = newProperty(0, new BNrio34PriSecPoints(), null);

  public static final Property ioStatus = newProperty(65, new BNrio34PriStatus(), null);

  /**
   * The secondary board is a child of this primary board and is reached through getIo34Sec.
   */
  public static final Property io34Sec = newProperty(0, new BNrio34SecModule(), null);
  public BNrio34SecModule getIo34Sec() { return (BNrio34SecModule)get(io34Sec); }
  public void setIo34Sec(BNrio34SecModule v) { set(io34Sec, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrio34Module.class);

  /** Each board of the 34-point module has 5 of its 10 relay outputs. */
  @Override
  protected int getMaxDoInstance() { return 5; }

  /**
   * Four analog outputs, the most that aoValues holds.
   */
  @Override
  protected int getMaxAoInstance() { return 4; }

  /** The output defaults changed: they are written for both boards. */
  public void postWriteOutputDefaults()
  {
    // The base writer builds one frame per board when the defaults report a dual module.
    doWriteOutputDefaultInfo();
  }

  /** A failed ping fails the secondary board too. */
  @Override
  public void pingFail(String cause)
  {
    super.pingFail(cause);
    getIo34Sec().siblingPingFail(cause);
  }

  /** The secondary board failed: so does this one, and polling stops. */
  public void siblingPingFail(String cause)
  {
    // This calls super.pingFail, not this class's pingFail, so the failure is not sent back to the
    // secondary it came from.
    super.pingFail(cause);
    doDisablePolling();
  }

  @Override
  public void doEnablePolling()
  {
    // Both boards are enabled together.
    super.doEnablePolling();
    getIo34Sec().siblingEnablePolling();
  }

  @Override
  public void doDisablePolling()
  {
    // Both boards are disabled together, including when siblingPingFail disables polling.
    super.doDisablePolling();
    getIo34Sec().siblingDisablePolling();
  }
}
