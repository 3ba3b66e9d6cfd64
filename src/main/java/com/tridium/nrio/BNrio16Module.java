/*
 * Gives the 16-point module its own property defaults: the io16 device type, a BNrio16Points
 * points extension and a BNrio16Status I/O status block. Each is redeclared here so this type's
 * slots start with them. The two overrides below return 4, which limits the instance numbers that
 * BNrioDevice.setDoValue and setAoValue accept to 1..4.
 */
package com.tridium.nrio;

import com.tridium.nrio.components.BNrio16Status;
import com.tridium.nrio.enums.BNrioDeviceTypeEnum;
import com.tridium.nrio.points.BNrio16Points;
import com.tridium.nrio.points.BNrioPointDeviceExt;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio16Module is the 16-point remote I/O module: 8 universal inputs,
 * 4 relay outputs and 4 analog outputs.
 */
@NiagaraType
@NiagaraProperty(name = "deviceType", type = "BNrioDeviceTypeEnum", defaultValue = "BNrioDeviceTypeEnum.io16", flags = 1, override = true)
@NiagaraProperty(name = "points", type = "BNrioPointDeviceExt", defaultValue = "new BNrio16Points()")
@NiagaraProperty(name = "ioStatus", type = "BStruct", defaultValue = "new BNrio16Status()", flags = 65)
public class BNrio16Module
  extends BNrioDevice
{
  public static final Property deviceType = newProperty(1, BNrioDeviceTypeEnum.io16, null);

  public static final Property points = newProperty(0, new BNrio16Points(), null);
  @Override
  public BNrioPointDeviceExt getPoints() { return (BNrioPointDeviceExt)get(points); }
  public void setPoints(BNrioPointDeviceExt v) { set(points, v, null); }

  public static final Property ioStatus = newProperty(65, new BNrio16Status(), null);
  @Override
  public BStruct getIoStatus() { return (BStruct)get(ioStatus); }
  public void setIoStatus(BStruct v) { set(ioStatus, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrio16Module.class);

  /**
   * setDoValue keeps these outputs in bits 0..3 of doValues; instance 4 sets mask 1 << 3 = 8, and
   * instance 5 is refused with 1.
   */
  @Override
  protected int getMaxDoInstance() { return 4; }

  /**
   * Fits the 4-slot aoValues array in BNrioDevice; instance 3 stores its value masked to 12 bits
   * in aoValues[2].
   */
  @Override
  protected int getMaxAoInstance() { return 4; }
}
