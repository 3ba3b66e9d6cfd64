package com.tridium.nvideo.camera.controlHelper;

import com.tridium.nvideo.BVideoNetwork;
import com.tridium.nvideo.camera.BVideoCamera;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BCameraControlHelper extends BComponent
    implements Runnable
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BCameraControlHelper.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * constructor for infrequent creation. slots persistent so this needs to be 0-arg.
   */
  public BCameraControlHelper(){ doneReference = null; };
  
  public BCameraControlHelper(BVideoCamera camera, Object doneReference)
  {
    this.camera = camera;
    this.doneReference = doneReference;
    this.keepAliveTimeStamp = Clock.ticks();
    this.done = false;
  }
  
  /**
   * Invoked by the scheduled reevaluate action on the camera.
   */
  public void doReevaluate()
  {
    enqueue();
  }
  
  /**
   * enqueue if not already queued
   */
  private synchronized void enqueue()
  {
    if( inQ )
      return;
    
    inQ = true;
    ((BVideoNetwork)camera.getNetwork()).getAsync().post(this);

    // just in case this got scheduled.
    if( ticket!=null ) ticket.cancel();
    ticket = null;
  }
  
  /**
   * This method does not guarantee immediate control behaviour. The camera may queue up
   * the command and send it some point in the future.
   */
  public synchronized void controlCamera(Object controlReference)
  {
    keepAlive();
    done = false;
    this.controlReference = controlReference;
    if (controlReference != doneReference)
      beenDone = false;
    enqueue();
  }
  
  @Override
  public void run()
  {
    boolean doneNow;
    boolean stop;
    synchronized (this)
    {
      inQ = false;
      doneNow = isDone();
      stop = doneNow && !beenDone;
      if (stop)
        beenDone = true;
    }
    if (doneNow)
    {
      if (stop)
      {
        onStopControlling();  
      }  
    }
    else
    {
      onControlling();
      BRelTime resendInterval = getResendInterval(); 
      if (resendInterval.getMillis() > 0L)
      {
        ticket = Clock.schedule(camera, resendInterval, BVideoCamera.reevaluate, this);
      }
    }
  }
  
  public void keepAlive()
  {
    keepAliveTimeStamp = Clock.ticks();  
  }
  
  public boolean isDone()
  {
    return done ||
            (controlReference == doneReference) ||
            Clock.ticks() - keepAliveTimeStamp > getWatchdogTimeout().getMillis();
  }
  
  public void stopControlling()
  {
    done = true;
  }
  
  public abstract BRelTime getResendInterval();
  public abstract BRelTime getWatchdogTimeout();
  protected abstract void onStopControlling();
  protected abstract void onControlling();
  
  protected Object controlReference;
  protected final Object doneReference;
  protected long keepAliveTimeStamp;
  protected boolean done;
  protected boolean beenDone;
  protected boolean scheduled;
  protected BVideoCamera camera = null;
  Clock.Ticket ticket = null;
  protected boolean inQ;
}
