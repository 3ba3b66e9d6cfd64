package com.tridium.httpClient.driver.poll;

import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.poll.BNPollScheduler;
import com.tridium.util.PrefixLogUtil;

import java.util.logging.Level;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.util.BIPollable;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
@NiagaraProperty(
  name = "fastRate",
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(10)",
  facets = @Facet(name = "BFacets.MIN", value = "BRelTime.make(1)"),
  override = true
),
@NiagaraProperty(
  name = "normalRate",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(1)",
  facets = @Facet(name = "BFacets.MIN", value = "BRelTime.make(1)"),
  override = true
),
@NiagaraProperty(
  name = "slowRate",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(5)",
  facets = @Facet(name = "BFacets.MIN", value = "BRelTime.make(1)"),
  override = true
)
})
public class BHttpClientPollScheduler
  extends BNPollScheduler
{
  @Generated
  public static final Property fastRate = newProperty(0, BRelTime.makeSeconds(10),
    BFacets.make("min", BRelTime.make(1L)));

  @Generated
  public static final Property normalRate = newProperty(0, BRelTime.makeMinutes(1),
    BFacets.make("min", BRelTime.make(1L)));

  @Generated
  public static final Property slowRate = newProperty(0, BRelTime.makeMinutes(5),
    BFacets.make("min", BRelTime.make(1L)));

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHttpClientPollScheduler.class);

  /**
   * Handle poll request for specified BINPollable.  If the parent network
   * is disabled, down or in fault this will not be an error and
   * that poll request will be ignored.
   */
public void doPoll(BIPollable pollable)
{
  boolean denyPoll;
  try
  {
    BDeviceNetwork net = (BDeviceNetwork) getParent();

    // short circuit poll if the network is not usable
    denyPoll = net.isDisabled() ||  net.isDown() ||  net.isFault();

  }
  catch(Exception e)
  {
    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINEST, "Poll denied", e, this);
    denyPoll = true;
  }

  if(denyPoll)
  {
    return;
  }

  if(!(pollable instanceof BINPollable))
  {
    throw new BajaRuntimeException(pollable.getClass().getName() + " must be a implement BINPollable");
  }
  BINPollable proxy = (BINPollable) pollable;
  try
  {
    proxy.doPoll();
  }
  catch(NotRunningException nre)
  {
    //If the proxy points are currently not running then let's not throw and error
    unsubscribe(proxy);
  }
  catch(Exception e)
  {
    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.WARNING, "Polling Error", e, proxy);
    // rethrow the exception
    throw e;
  }
}

}
