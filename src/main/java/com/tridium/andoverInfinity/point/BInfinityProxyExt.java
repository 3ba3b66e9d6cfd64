package com.tridium.andoverInfinity.point;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.BInfinityPointDeviceExt;
import com.tridium.andoverInfinity.comm.req.BInfinityPointDisableRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityPointEnableRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReadPointRequest;
import com.tridium.andoverInfinity.identify.BInfinityPointId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.andoverInfinity.identify.BInfinityWritePointParams;
import com.tridium.ddf.comm.req.BIDdfReadRequest;
import com.tridium.ddf.point.BDdfProxyExt;

import java.util.logging.Level;

import javax.baja.driver.util.BIPollable;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

/*
 Define the customized read/write/pointid parameters for Infinity
 */
@NiagaraProperty(
         name = "readParameters",
         type = "BDdfIdParams",
         defaultValue = "new BInfinityReadPointParams()",
         override = true,
         facets = @Facet("MGR_INCLUDE")
        )

@NiagaraProperty(
         name = "writeParameters",
         type = "BDdfIdParams",
         defaultValue = "new BInfinityWritePointParams()",
         override = true,
         facets = @Facet("MGR_INCLUDE")
        )

@NiagaraProperty(
         name = "pointId",
         type = "BDdfIdParams",
         defaultValue = "new BInfinityPointId()",
         override = true,
         facets = @Facet("MGR_INCLUDE")
        )

/*
 Define a cycle frequency property
 */
@NiagaraProperty(
  name = "pollFrequency",
  type = "BPollFrequency",
  defaultValue = "BPollFrequency.normal"
)

/*
 Define actions
 */
@NiagaraActions(
        {
         @NiagaraAction(
           name = "sendEnableCommand"
         ),
         @NiagaraAction(
           name = "sendDisableCommand"
         )
         }
)

/**
 * BInfinityProxyExt models an Infinity point proxy extension.
 */
public class BInfinityProxyExt
  extends BDdfProxyExt
  implements BIPollable
{

  //////////////////////////////////////////////////////////////////
  // Properties
  //////////////////////////////////////////////////////////////////

  //region Property "readParameters"

  /**
   * Slot for the {@code readParameters} property.
   */
  @Generated
  public static final Property readParameters = newProperty(0, new BInfinityReadPointParams(), MGR_INCLUDE);

  //endregion Property "readParameters"

  //region Property "writeParameters"

  /**
   * Slot for the {@code writeParameters} property.
   */
  @Generated
  public static final Property writeParameters = newProperty(0, new BInfinityWritePointParams(), MGR_INCLUDE);

  //endregion Property "writeParameters"

  //region Property "pointId"

  /**
   * Slot for the {@code pointId} property.
   */
  @Generated
  public static final Property pointId = newProperty(0, new BInfinityPointId(), MGR_INCLUDE);

  //endregion Property "pointId"

  //region Property "pollFrequency"

  /**
   * Slot for the {@code pollFrequency} property.
   * Define a cycle frequency property
   * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#getPollFrequency
   * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#setPollFrequency
   */
  @Generated
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  
  /** Get the {@code pollFrequency} property.  Define a cycle frequency property
  * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#pollFrequency
  */
  @Generated
  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
  
  /** Set the {@code pollFrequency} property.  Define a cycle frequency property
  * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#pollFrequency
  */
  @Generated
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

  //endregion Property "pollFrequency"

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  //region Action "sendEnableCommand"

  /**
   * Slot for the {@code sendEnableCommand} action.
   * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#sendEnableCommand()
   */
  @Generated
  public static final Action sendEnableCommand = newAction(0, null);
  
  /** Invoke the {@code sendEnableCommand} action.
   * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#sendEnableCommand */
  @Generated
  public void sendEnableCommand() { invoke(sendEnableCommand, null, null); }

  //endregion Action "sendEnableCommand"

  //region Action "sendDisableCommand"

  /**
   * Slot for the {@code sendDisableCommand} action.
   * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#sendDisableCommand()
   */
  @Generated
  public static final Action sendDisableCommand = newAction(0, null);
  
  /** Invoke the {@code sendDisableCommand} action.
   * @see com.tridium.andoverInfinity.point.BInfinityProxyExt#sendDisableCommand */
  @Generated
  public void sendDisableCommand() { invoke(sendDisableCommand, null, null); }

  //endregion Action "sendDisableCommand"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityProxyExt.class);

  //endregion Type

  //////////////////////////////////////////////////////////////////
  // BDdfProxyExt Overrides
  //////////////////////////////////////////////////////////////////

  /**
   * Override to return the framework device extension type that this point
   * must be contained under.
   */
  public Type getDeviceExtType()
  {
  return BInfinityPointDeviceExt.TYPE;
  }

  //////////////////////////////////////////////////////////////////
  // Implementations
  //////////////////////////////////////////////////////////////////


  public BInfinityNetwork getInfinityNetwork()
  {

    if (net!=null)
      return  net;

    return (BInfinityNetwork)getNetwork();
  }

  /**
   Make a poll request that is used by the comm infrastructure to poll
   for this point's present value.
   */
  @Override
  public BIDdfReadRequest makePollRequest()
  {
    BInfinityReadPointRequest req = (BInfinityReadPointRequest) super.makePollRequest();
    req.setNetwork(getInfinityNetwork());
    return req;
  }

  public void doSendEnableCommand()
  {
    if(!isRunning())  return;

    BInfinityReadPointParams rdparms = (BInfinityReadPointParams)getReadParameters();
    String pointName=rdparms.getPointName();
    if (getNetwork().getLogger().isLoggable(Level.FINE))
      getNetwork().getLogger().fine("do enable command on "+pointName);

    getDdfCommunicator().communicate(new BInfinityPointEnableRequest( this ));
  }

  public void doSendDisableCommand()
  {

    if(!isRunning())  return;

    BInfinityReadPointParams rdparms = (BInfinityReadPointParams)getReadParameters();
    String pointName=rdparms.getPointName();

    if (getNetwork().getLogger().isLoggable(Level.FINE))
      getNetwork().getLogger().fine("do disable command on "+pointName);

    getDdfCommunicator().communicate(new BInfinityPointDisableRequest( this ));

  }

  //region Statuses
  //Could define statuses here, but currently not in use.
  private boolean pointDisabledInPanel=false;
  //endregion

  BInfinityNetwork net;
}
