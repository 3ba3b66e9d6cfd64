package com.tridium.nrio;

import com.tridium.nrio.components.BIo34OutputDefaultValues;
import com.tridium.nrio.components.BNrio34PriStatus;
import com.tridium.nrio.enums.BNrioDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio34Module is the primary board of a 34-point remote I/O module. Its
 * I/O status serves universal inputs 1..8 itself and 9..16 from the
 * status of its secondary board; its output defaults are written for
 * both boards.
 */
@NiagaraType
@NiagaraProperty(name = "deviceType", type = "BNrioDeviceTypeEnum", defaultValue = "BNrioDeviceTypeEnum.io34", flags = 1, override = true)
@NiagaraProperty(name = "ioStatus", type = "BStruct", defaultValue = "new BNrio34PriStatus()", flags = 65, override = true)
public class BNrio34Module
  extends BNrio16Module
{
  public static final Property deviceType = newProperty(1, BNrioDeviceTypeEnum.io34, null);

  public static final Property ioStatus = newProperty(65, new BNrio34PriStatus(), null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrio34Module.class);

  /** The module's secondary board: its child module, or null where it has none. */
  public BNrioDevice getIo34Sec()
  {
    BNrioDevice[] sec = getChildren(BNrioDevice.class);
    return sec.length == 0 ? null : sec[0];
  }

  /**
   * The output defaults changed: the defaults frames of both boards are
   * built from them and wait for the module's next message.
   */
  public void postWriteOutputDefaults()
  {
    BIo34OutputDefaultValues[] defaults = getChildren(BIo34OutputDefaultValues.class);
    if (defaults.length == 0) return;
    synchronized (this)
    {
      outputDefaults = new byte[][] { defaults[0].toMessageBytes(true), defaults[0].toMessageBytes(false) };
    }
  }

  /** The defaults frames of the primary and secondary board last built, or null where none waits. */
  public synchronized byte[][] getOutputDefaults() { return outputDefaults; }

  private byte[][] outputDefaults;
}
