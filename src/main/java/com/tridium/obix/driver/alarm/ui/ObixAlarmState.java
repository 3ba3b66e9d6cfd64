package com.tridium.obix.driver.alarm.ui;

import javax.baja.naming.BOrd;
import javax.baja.obix.driver.alarm.BObixAlarmDiscoveryJob;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrState;

/**
 * ObixAlarmState is the state object for ObixAlarmManager.
 * The state object allows ObixAlarmManager to maintain
 * its learn state (based on the discovered state of the
 * obix server).
 *
 */
public final class ObixAlarmState
    extends MgrState
{
  ////////////////////////////////////////////////////////////////
  // MgrState
  ////////////////////////////////////////////////////////////////

  /**
   * save the client ord and the learn state for this client
   */
  protected void saveForType(BAbstractManager m)
  {
    super.saveForType(m);

    // Captures the client ord, the roots and the job so a return to the same client shows the same
    // tree.
    ObixAlarmLearn l = learnOf(m.getLearn());
    client = client(m.getCurrentValue().asComponent());
    roots  = l.getRoots();
    job    = l.obixJob;
  }

  /**
   * check if "client" property changed, if not restore
   * the learn state for this client
   */
  protected void restoreForType(BAbstractManager m)
  {
    super.restoreForType(m);

    BOrd arg = client(m.getCurrentValue().asComponent());
    // Learn state is restored only when the saved client ord is non-null and equal to the current
    // one; otherwise the tree starts empty.
    if ((client != null) && client.equals(arg))
    {
      ObixAlarmLearn l = learnOf(m.getLearn());
      l.obixJob = job;
      l.updateRoots(roots);
    }
  }

  ///////////////////////////////////////////////////////////////
  // Access
  ///////////////////////////////////////////////////////////////

  private BOrd client(BComponent comp)
  {
    // A component with no getClient slot yields a null ord, and a null ord is never restored.
    Slot s = comp.getSlot("getClient");
    if (s == null) return null;
    Action a = (Action)s;
    // Assumes the slot is an action that returns a BOrd; invoked with no argument.
    return (BOrd)comp.invoke(a, null);
  }

  private ObixAlarmLearn learnOf(Object o)
  {
    return (ObixAlarmLearn)o;
  }

  ///////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////

  BOrd client;
  Object[] roots;
  BObixAlarmDiscoveryJob job;
}
