package com.tridium.httpClient;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHttpClientGlobalCapacityExtension - Serves as the 'proxyExt' for BHttpClient components.
 * Note that:
 *  - it does not implement BIReadable.
 *  - isSubscribedDesired() returns 'false'.
 *  - write() does nothing and returns 'false'.
 *
 */
@NiagaraType
public final class BHttpClientGlobalCapacityExt
  extends BProxyExt
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }

  /**
   * Get the {@code Type} instance for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BHttpClientGlobalCapacityExt.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/////////////////////////////////////////////////////////////////////////////
//  BProxyExt
/////////////////////////////////////////////////////////////////////////////

  @Override
  public Type getDeviceExtType()
  {
    return null;
  }

  @Override
  public BReadWriteMode getMode()
  {
    return null;
  }

  @Override
  public void readSubscribed(Context context)
  {
    // no-op
  }

  @Override
  public void readUnsubscribed(Context context)
  {
    // no-op
  }

  @Override
  public boolean isSubscribedDesired()
  {
    return false;
  }

  @Override
  public boolean write(Context context)
  {
    return false;
  }

}
