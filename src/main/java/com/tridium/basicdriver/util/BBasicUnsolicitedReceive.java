package com.tridium.basicdriver.util;

import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.UnsolicitedMessageListener;
import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Queue;

@NiagaraType

@NiagaraProperty(
  name = "unsolicitedMessageCount",
  type = "int",
  defaultValue = "0",
  flags = 3
)


public abstract class BBasicUnsolicitedReceive
  extends BComponent
  implements Runnable, UnsolicitedMessageListener
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "unsolicitedMessageCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code unsolicitedMessageCount} property.
   * @see com.tridium.basicdriver.util.BBasicUnsolicitedReceive#getUnsolicitedMessageCount
   * @see com.tridium.basicdriver.util.BBasicUnsolicitedReceive#setUnsolicitedMessageCount
   */
  @Generated
  public static final Property unsolicitedMessageCount = newProperty(3, 0, null);
  
  /**
   * Get the {@code unsolicitedMessageCount} property.
   * @see com.tridium.basicdriver.util.BBasicUnsolicitedReceive#unsolicitedMessageCount
   */
  @Generated
  public int getUnsolicitedMessageCount() { return getInt(unsolicitedMessageCount); }
  
  /**
   * Set the {@code unsolicitedMessageCount} property.
   * @see com.tridium.basicdriver.util.BBasicUnsolicitedReceive#unsolicitedMessageCount
   */
  @Generated
  public void setUnsolicitedMessageCount(int v) { setInt(unsolicitedMessageCount, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBasicUnsolicitedReceive.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BBasicUnsolicitedReceive()
  {
  }

  ///////////////////////////////////////////////////////////////////
  // StationComponent methods
  ///////////////////////////////////////////////////////////////////
  
  @Override
  public void started()
    throws Exception
  {
    super.started();
    network = (BBasicNetwork)getParent();
    network.getComm().registerListener(this);
    timeToDie = false;
    unsolicitedMessageManager = new Queue();
    myThread = new Thread(this, getName() + ':' + getParent().getName());
    myThread.start();
  }

  @Override
  public void stopped()
    throws Exception
  {
    super.stopped();
    network.getComm().unregisterListener(this);
    timeToDie = true;
    myThread.interrupt();
  }

  public boolean isParentLegal(BComponent parent)
  {
    return parent.getType().is(BBasicNetwork.TYPE);
  }

    ////////////////////////////////////////////////////////////////////
    // Runnable implementation
    ///////////////////////////////////////////////////////////////////
    
  public void run()
  {
    while(!timeToDie)
    {
      ReceivedMessage unsolicitedMsg;
      try
      {
        unsolicitedMsg = (ReceivedMessage)unsolicitedMessageManager.dequeue(-1);
      }
      catch(InterruptedException ie)
      {
        unsolicitedMsg = null;
        try
        {
          Thread.sleep(1000);
        }
        catch(Exception ignore) { }
      }

      if(unsolicitedMsg != null)
      {
        setUnsolicitedMessageCount(getUnsolicitedMessageCount() + 1);

        if (network.getLog().isTraceOn())
          network.getLog().trace("Received unsolicited message " + unsolicitedMsg);
        try
        {
          processUnsolicitedMessage(unsolicitedMsg);
        }
        catch(Exception ex)
        {
          network.getLog().error(myThread.getName(), ex);
        }
      }
    }
  }

  ////////////////////////////////////////////////////////////////////
  // UnsolicitedReceive API
  ////////////////////////////////////////////////////////////////////

  protected abstract void processUnsolicitedMessage(ReceivedMessage unsolicitedMessage);

  ////////////////////////////////////////////////////////////////////
  // UnsolicitedMessageListener API
  ////////////////////////////////////////////////////////////////////

  public Object getUnsolicitedListenerCode()
  {
    return TYPE;
  }

  public void receiveMessage(ReceivedMessage message)
  {
    unsolicitedMessageManager.enqueue(message);
  }

  BBasicNetwork network = null;

  private Queue unsolicitedMessageManager = null;
  private boolean timeToDie = true;
  private Thread myThread = null;

}
