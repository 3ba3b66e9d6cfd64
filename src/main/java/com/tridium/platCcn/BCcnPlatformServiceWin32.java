package com.tridium.platCcn;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Stub implementation of the CCN Service on Win32, where CCN is not supported
 */

@NiagaraType
public class BCcnPlatformServiceWin32
  extends BCcnPlatformService
{

//region Type

  /**
   * @see BCcnPlatformService
   */
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPlatformServiceWin32.class);

//endregion Type

//region Constructors

  /**
   * @see BCcnPlatformService
   */
  public BCcnPlatformServiceWin32()
  {
  }

//endregion Constructors

  public boolean isValidPlatform()
  {
    return false;
  }

  @Override
  public int openDriverComm(CcnCommProps commProps)
  {
    throw new UnsupportedOperationException("CCN not supported on this platform");
  }

  @Override
  public CcnResponseBuffer changeTableName(CcnTableDef tableDef)
  {
    return null;
  }

  @Override
  public CcnResponseBuffer readTable(CcnTableDef tableDef)
  {
    return null;
  }

  @Override
  public CcnResponseBuffer writeTable(CcnTableDef tableDef, byte[] data)
  {
    return null;
  }

  @Override
  public CcnResponseBuffer readVariable(CcnVariableDef varDef)
  {
    return null;
  }

  @Override
  public CcnResponseBuffer writeVariable(CcnVariableDef varDef, float value)
  {
    return null;
  }

  @Override
  public CcnResponseBuffer autoVariable(CcnVariableDef varDef)
  {
    return null;
  }

  @Override
  public void closeDriver()
  {
  }

  @Override
  public CcnResponseBuffer readObjectData(CcnObjectDef objectDef)
  {
    return null;
  }

  @Override
  public CcnResponseBuffer sendByteArray(byte[] byteArray)
  {
    return null;
  }

  @Override
  public void setLowLevelDebug(boolean bHow, int mask)
  {
  }

  @Override
  public int changeExtendedParams(int baudRate, byte rxAddr, byte rxBus, short rxTimeOut,
    boolean alarmAck, boolean broadcastAck)
  {
    return -1;
  }

}
