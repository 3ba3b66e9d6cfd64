package com.tridium.niagaraSystemIndex;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.nd.BNiagaraStation;
import com.tridium.systemIndex.BSystemIndexDescriptor;

import javax.baja.driver.util.BDescriptorState;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * Base class for Niagara specific system index descriptor types.
 *
 */
@NiagaraType
public abstract class BNiagaraSystemIndexDescriptor
  extends BSystemIndexDescriptor
  implements BIRestrictedComponent, BFoxClientConnection.Interest
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.niagaraSystemIndex.BNiagaraSystemIndexDescriptor(2979906276)1.0$ @*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexDescriptor.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

///////////////////////////////////////////////////////////////
// Execution
///////////////////////////////////////////////////////////////    

  /**
   * Override so System Index service not required to be running
   */
  @Override
  protected IFuture postExecute(Action action, BValue arg, Context cx)
  {
    boolean useDefaultExecutor = false;

    try
    {
      useDefaultExecutor = getSystemIndexService().isOperational();
    }
    catch (Exception ignored)
    {
    }

    //only allow use of default executor if SystemIndexService is running, otherwise
    //execute via Niagara Network worker
    if (useDefaultExecutor)
    {
      return super.postExecute(action, arg, cx);
    }
    else
    {
      try
      {
        BNiagaraStation station = (BNiagaraStation)getDevice();

        //post execution to Niagara Network worker
        station.getWorker().postAsync(new Invocation(this, action, arg, cx));

        return null;
      }
      catch (Exception e)
      {
        if (getState() != BDescriptorState.idle)
        {
          executeFail(e);
        }
        throw e;
      }
    }
  }

///////////////////////////////////////////////////////////////
// Parent checking
///////////////////////////////////////////////////////////////

  @Override
  public final void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    if (!parent.getType().is(BAbstractSystemIndexDeviceExt.TYPE))
    {
      throw new IllegalParentException("baja", "IllegalParentException.parentAndChild", new Object[] { parent.getType(), getType() });
    }

    SlotCursor<Property> slots = parent.getProperties();
    while (slots.next(getClass()))
    {
      if (slots.get() != this)
      {
        throw new IllegalChildException("baja", "IllegalExtraRestrictedComponent", new Object[] { getType(), parent.getType() });
      }
    }
  }
}
