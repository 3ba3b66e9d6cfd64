package com.tridium.nrio.points;

import com.tridium.basicdriver.util.BIBasicPollable;
import com.tridium.nrio.BIWritable;
import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.BNrioDevice;
import com.tridium.nrio.BNrioNetwork;
import com.tridium.nrio.messages.NrioMessageConst;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio16WriteProxy is a data container for proxied points
 */
@NiagaraType
public class BNrio16WriteProxyExt extends BNrio16ProxyExt
  implements BIBasicPollable, BIWritable, NrioMessageConst
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrio16WriteProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started() throws Exception
  {
    super.started();
    if (isRunning())
    {
      BNrioNetwork network = (BNrioNetwork)getNetwork();
      undoInstance = getInstance();
    }
  }

  @Override
  public void stopped() throws Exception
  {
    if (isRunning())
    {
      BNrioNetwork network = (BNrioNetwork)getNetwork();
      network.getPollScheduler().unsubscribe(this);
    }

    super.stopped();
  }

  @Override
  public boolean requiresPointSubscription() { return false; }
  @Override
  public void readSubscribed(Context cx) throws Exception { }
  @Override
  public void readUnsubscribed(Context cx) throws Exception { }

////////////////////////////////////////////////////////////////
// Events
////////////////////////////////////////////////////////////////

  @Override
  public void changed(Property prop, Context context)
  {
    super.changed(prop, context);
    if (!isRunning()) { return; }
    if (context==Context.decoding) { return; }

    if (prop.equals(instance))
    {
      BControlPoint conflictPoint = device().checkForProxyExtConflicts(getParentPoint());
      if (conflictPoint != null)
      {
        readFail(getLexicon().getText("readFail.pointInstanceConflict") + " " + conflictPoint.getName());
        setInstance(undoInstance);
      }
      else
      {
        undoInstance = getInstance();
      }
      device().updateProxyValues();
    }

    else if (prop.equals(enabled))
    {
      if (getEnabled())
      {
        BControlPoint conflictPoint = device().checkForProxyExtConflicts(getParentPoint());
        if (conflictPoint != null)
        {
          readFail(getLexicon().getText("readFail.pointInstanceConflict") + " " + conflictPoint.getName());
          setEnabled(false);
        }
        else
        {
          readOk(getReadValue());
        }
        device().updateProxyValues();
      }
    }
  }

////////////////////////////////////////////////////////////////
// Polling
////////////////////////////////////////////////////////////////

  public void poll()
  {
    BNrioNetwork network = network();
    if (network.getLog().isTraceOn())
    {
      network.getLog().trace(this + ".poll()");
    }

    read();
    if (!getStatus().isStale())
    {
      network.getPollScheduler().unsubscribe(this);
    }
  }

  private void read()
  {
    if (getParentPoint().isWritablePoint())
     readOk(getWriteValue());
    else
      device().updateProxyValues();
  }

  public boolean write(Context cx) throws Exception
  {
    BStatusValue out = getWriteValue();
    if (out.getStatus().isNull()) { return false; }
    network();

    // do outputs directly
    readOk(out);
    writeData(out);

    return false;
  }

  /**
    * We only handle writes of boolean values.
    */
  @Override
  public void writeData(BStatusValue out)
  {
    BNrioNetwork network = (BNrioNetwork)getNetwork();
    if (network == null) { return; }
    if (!(device() instanceof BNrio16Module)) { return; }
    int wrStatus = 1; // failure

    if (isBoolean())
      wrStatus = (device()).setDoValue(((BStatusBoolean)out).getValue(), getInstance());
    else
    {
      // should be overriden in subclass
      network.getLog().message("**** subclass should override writeData *******");
    }

    if (wrStatus == 0)
      writeOk(out);
    else
      writeFail("writeError: " + wrStatus);
  }

  @Override
  public String toString(Context cx)
  {
    return super.toString(cx);
  }

  protected BNrioDevice device()
  {
    return (BNrioDevice)getDevice();
  }

  protected BNrioNetwork network()
  {
    return (BNrioNetwork)getDevice().getNetwork();
  }

  @Override
  public boolean isBoolean()
  {
    return (getParentPoint().getOutStatusValue() instanceof BStatusBoolean);
  }

  @Override
  public boolean isEnum()
  {
    return (getParentPoint().getOutStatusValue() instanceof BStatusEnum);
  }

////////////////////////////////////////////////////////////////
// Attribute
////////////////////////////////////////////////////////////////

  public static final byte[] ACTIVE_DATA = { 0x01 };    // Active
  public static final byte[] INACTIVE_DATA = { 0x00 };  // Inactive

////////////////////////////////////////////////////////////////
// Attribute
////////////////////////////////////////////////////////////////

  private int undoInstance = -1;

}
