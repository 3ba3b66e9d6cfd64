/*
 * Saves and restores the history learn's discovery job and tree roots between visits to the
 * manager, keyed by the client ord that the viewed component's getClient action returns; saved
 * state is put back only when that ord matches.
 */
package com.tridium.obix.driver.history.ui;

import javax.baja.naming.BOrd;
import javax.baja.obix.driver.history.BObixHistoryDiscoveryJob;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrState;

/**
 * ObixHistoryState models a simple state component
 * for tracking job, roots, and local data. Records are
 * maintained using the client ord of the obix device.
 *
 */

public class ObixHistoryState
  extends MgrState
{

  @Override
  protected void saveForType(BAbstractManager m)
  {    
    super.saveForType(m);
    ObixHistoryLearn l = x(m.getLearn());
    client = client(m.getCurrentValue().asComponent());
    roots = l.getRoots();
    job = l.obixJob;
  }
  
  @Override
  protected void restoreForType(BAbstractManager m)
  {       
    super.restoreForType(m);
    
    BOrd arg = client(m.getCurrentValue().asComponent());

    // A null saved client, or a different one, leaves the learn as the inherited restore left it,
    // so roots from one obix client never appear under another.
    if(client != null && client.equals(arg)){ 
      ObixHistoryLearn l = x(m.getLearn()); 
      l.obixJob = job;
      l.updateRoots(roots);
    }
  }

  private BOrd client(BComponent comp){
    Slot s = (Slot)comp.getSlot("getClient");
    if(s == null)
      return null;
    Action action = (Action)s;
    return (BOrd)comp.invoke(action, null);
  }
  
  private ObixHistoryLearn x(Object o){ return (ObixHistoryLearn)o; }

  BOrd client;
  Object[] roots;
  BObixHistoryDiscoveryJob job;
}
