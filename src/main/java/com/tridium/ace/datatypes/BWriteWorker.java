package com.tridium.ace.datatypes;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.message.AceError;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.message.AceWrite;
import com.tridium.ace.message.ErrUtil;
import com.tridium.ace.point.BAceProxyExt;
import com.tridium.driver.util.DrUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.ICoalesceable;

/**
 * BWriteWorker is for writing values to devices
 *
 */
@NiagaraType
public class BWriteWorker
  extends BComponent
{

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWriteWorker.class);

//endregion

  @Override
  public void started()
    throws Exception
  {
    super.started();
    thread = new Thread(new Processor(),ace().getNetworkName() + ".write");
    thread.start();
  }

  @Override
  public void stopped()
    throws Exception
  {
    super.stopped();
    thread.interrupt();
  }

  public void write(BAceComponent cp, Property p, int propId)
  {
    if (!dev().isOperational() || !Sys.atSteadyState())
    {
      return;
    }

    ObjectProp op = new ObjectProp(cp.getObjectId(), propId, cp.getPrimitive(p),null);
    coalesceQueue.enqueue(op);
  }

  public void write(int compId, int propId, BAcePrimitive sv, BAceProxyExt pext)
  {
    if (!dev().isOperational() || !Sys.atSteadyState())
      return;

    ObjectProp op = new ObjectProp(compId, propId, sv, pext);
    coalesceQueue.enqueue(op);
  }

  class Processor
    implements Runnable
  {

    @Override
    public void run()
    {
      isAlive = true;
      BAceNetwork ace = ace();
      while(isAlive)
      {
        try
        {
          ObjectProp op = (ObjectProp) coalesceQueue.dequeue(-1);
          try
          {
            AceWrite msg = AceWrite.make(op.objId,op.propId,op.primVal);
            msg.setAddress(dev().getAddress());

            if (RD_WR_LOG.isLoggable(Level.FINE))
              RD_WR_LOG.fine("send:" + msg.toTraceString());

            AceMessage resp = (AceMessage)ace.ncomm().sendRequest(msg);
            if (RD_WR_LOG.isLoggable(Level.FINE))
              RD_WR_LOG.fine("rcv:" + resp.toTraceString());

            if(op.proxyExt != null)
            {
              if(resp.isError())
              {
                AceError err = (AceError)resp;
                String errMsg = ErrUtil.errToString(err.err)+
                 (err.errMsg.length() > 0 ? (":" + err.errMsg) : "");
                op.proxyExt.writeFail(errMsg);
              }
              else
              {
                op.proxyExt.writeOk(op.proxyExt.getWriteValue());
              }

            }

          }
          catch (Exception ce)
          {
            if(op.proxyExt != null)
              op.proxyExt.writeFail("comm error");
          }
        }
        catch (InterruptedException e)
        {
          return;
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
      }
    }

  }

  public static class ObjectProp
    implements ICoalesceable
  {
    ObjectProp(int oid, int pid, BAcePrimitive pv, BAceProxyExt pExt)
    {
      objId = oid;
      primVal = pv;
      propId = pid;
      proxyExt = pExt;
    }

    public Object getCoalesceKey()
    {
      return objId<<8|propId;
    }

    public ICoalesceable coalesce(ICoalesceable c)
    {
      return c;
    }

    @Override
    public String toString()
    {
      return objId + ":" + propId;
    }

    BAceProxyExt proxyExt=null;

    int objId;
    int propId;
    BAcePrimitive primVal;
  }

  public BAceNetwork ace()
  {
    return (BAceNetwork)DrUtil.getParent(this, BAceNetwork.TYPE);
  }

  public BAceDevice dev()
  {
    return (BAceDevice)DrUtil.getParent(this, BAceDevice.TYPE);
  }

  private static Logger RD_WR_LOG = BAceNetwork.RD_WR_LOG;

  CoalesceQueue coalesceQueue = new CoalesceQueue();
  boolean isAlive;
  Thread thread;
}
