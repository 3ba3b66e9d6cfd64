/*
 * Saves and restores the learn side of the OPC point manager: the discovery roots, the last job,
 * and the device ord of the client they came from. Both steps run only while the manager's
 * IsUserLoggedIn flag is false. On restore, the roots and job return only if the current component
 * reports the same device ord.
 */
package com.tridium.opc.client.point.ui;

import com.tridium.opc.client.point.BOpcPointDiscoveryJob;

import javax.baja.driver.ui.point.PointState;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrLearn;

public final class OpcPointState
    extends PointState
{
  protected void saveForType(BAbstractManager m)
  {
    if ((m instanceof BOpcPointManager) && !(((BOpcPointManager)m).IsUserLoggedIn))
    {
    	super.saveForType(m);
    	
    	OpcPointLearn l = x(m.getLearn());
    	client = client(m.getCurrentValue().asComponent());
    	roots = l.getRoots();
    	job = l.job;
    }
  }

  protected void restoreForType(BAbstractManager m)
  {
    if ((m instanceof BOpcPointManager) && !(((BOpcPointManager)m).IsUserLoggedIn))
    {
    	super.restoreForType(m);
    	
    	BOrd arg = client(m.getCurrentValue().asComponent());
      	if (client != null && client.equals(arg))
      	{
      	  OpcPointLearn l = x(m.getLearn());
      	  l.job = job;
      	  l.updateRoots(roots);
      	}
    }    
  }

  /**
   * The ord comes from invoking the component's getDeviceOrd action without an argument. A
   * component lacking that slot yields null, and a null saved ord never restores.
   */
  private BOrd client(BComponent comp)
  {
    Slot s = comp.getSlot("getDeviceOrd");
    if (s == null)
    {
      return null;
    }
    Action a = (Action) s;
    return (BOrd) comp.invoke(a, null);
  }

  private OpcPointLearn x(MgrLearn o)
  {
    return (OpcPointLearn) o;
  }

BOrd client;
Object[] roots;
BOpcPointDiscoveryJob job;
}
