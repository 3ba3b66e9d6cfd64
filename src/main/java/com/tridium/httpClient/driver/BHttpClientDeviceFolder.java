package com.tridium.httpClient.driver;

import com.tridium.httpClient.util.ParentLegal;
import com.tridium.ndriver.BNDeviceFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BHttpClientDeviceFolder class is to hold http devices in the driver namespace.
 */

@NiagaraType
public class BHttpClientDeviceFolder
  extends BNDeviceFolder
{
  //region Type
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHttpClientDeviceFolder.class);
  //endregion Type

  public final BHttpClientNetwork getHttpNetwork()
  {
    return (BHttpClientNetwork)getNetwork();
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return ParentLegal.is(this, parent, BHttpClientNetwork.TYPE, BHttpClientDeviceFolder.TYPE);
  }

}
