package com.tridium.ndio.learn;

import com.tridium.ndio.enums.BNdioIoTypeEnum;
import com.tridium.ndio.point.BNdioProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovered io point of an ndio board, identified by io type and address.
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "ioType",
      type = "BNdioIoTypeEnum",
      defaultValue = "BNdioIoTypeEnum.universalInput",
      flags = Flags.READONLY | Flags.TRANSIENT
    ),
    @NiagaraProperty(
      name = "address",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
    )
  }
)
@SuppressWarnings("rawtypes")
public class BNdioPointEntry extends BComponent {

//region Properties

  @Generated
  public static final Property ioType = newProperty(3, BNdioIoTypeEnum.universalInput, null);

  @Generated
  public BNdioIoTypeEnum getIoType() {
    return (BNdioIoTypeEnum) get(ioType);
  }

  @Generated
  public void setIoType(BNdioIoTypeEnum v) {
    set(ioType, v, null);
  }

  //region Property "address"
  @Generated
  public static final Property address = newProperty(3, 0, null);

  @Generated
  public int getAddress() {
    return getInt(address);
  }

  @Generated
  public void setAddress(int v) {
    setInt(address, v, null);
  }
  //endregion Property "address"


  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioPointEntry.class);
//endregion Properties

  public BNdioPointEntry() {}

  public BNdioPointEntry(BNdioIoTypeEnum e, int address)
  {
    setIoType(e);
    setAddress(address);
  }

  public boolean is(BComponent component)
  {
    if (component instanceof BControlPoint) {
      BControlPoint control = (BControlPoint) component;
      Object ext = control.getProxyExt();
      if (ext instanceof BNdioProxyExt) {
        BNdioProxyExt ndioExt = (BNdioProxyExt) ext;
        return ((ndioExt.getIoType() == this.getIoType()) &&
                (ndioExt.getAddress() == this.getAddress()));
      }
    }
    return false;
  }

  public static Log log = Log.getLog("ndio");
}
