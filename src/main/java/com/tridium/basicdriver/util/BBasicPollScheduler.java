package com.tridium.basicdriver.util;

import com.tridium.basicdriver.BBasicNetwork;

import javax.baja.driver.util.BIPollable;
import javax.baja.driver.util.BPollScheduler;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BBasicPollScheduler extends BPollScheduler
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBasicPollScheduler.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void doPoll(BIPollable pollable) throws Exception
  {
    boolean shouldPoll = true;
    try
    {
      BBasicNetwork net = (BBasicNetwork)getParent();
      shouldPoll = !(net.isDisabled() || net.isDown() || net.isFault());
    }
    catch(Exception ex)
    {
      shouldPoll = true;
    }

    if(!shouldPoll)
      return;

    BIBasicPollable dev = (BIBasicPollable)pollable;

    try
    {
      if (((BBasicNetwork)getParent()).getLog().isTraceOn())
        ((BBasicNetwork)getParent()).getLog().trace("Poll <" + pollable + ">");
    }
    catch(Exception ex) { }
    try
    {
      dev.poll();
    }
    catch(NotRunningException ex)
    {
      // the pollable is no longer running, so remove it from the scheduler
      unsubscribe(dev);
    }
  }

}
