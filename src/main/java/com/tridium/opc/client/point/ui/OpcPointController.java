/*
 * Runs the add, discover and match commands of the OPC point manager on top of the stock point
 * controller. Adding creates a point folder for each selected folder-type discovery row before the
 * base class adds the rest. Discovery submits a job on either the device extension or a point
 * folder and hands it to the learn side. Control points are matched by the base class, while a
 * matched folder is only renamed in place.
 */
package com.tridium.opc.client.point.ui;

import com.tridium.opc.client.point.BOpcPointDeviceExt;
import com.tridium.opc.client.point.BOpcPointDiscoveryResult;
import com.tridium.opc.client.point.BOpcPointFolder;

import javax.baja.control.BControlPoint;
import javax.baja.driver.ui.point.PointController;
import javax.baja.log.Log;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.BLearnTable;

/**
 * OpcPointController runs as an instance from its manager.
 * It is used to handle button commands issued from its parent and
 * then relays them back to the parent manager.
 *
 */
public class OpcPointController
    extends PointController
{

  public OpcPointController(BOpcPointManager manager)
  {
    super(manager);
  }

  public final CommandArtifact doAdd(Context context)
    throws Exception
  {
    BComponent existing = (BComponent)getManager().getCurrentValue();
    // Indices of the selected learn-table rows; each selected row must hold a
    // BOpcPointDiscoveryResult or the cast below fails.
    int[] learnSel = getLearnSelectedRows();
    BLearnTable tbl = getLearnTable();

    for (int i = 0; i < learnSel.length; ++i)
    {
      BOpcPointDiscoveryResult res =
          (BOpcPointDiscoveryResult)tbl.getObjectAt(learnSel[i]);
      // Only folder results are handled here; the new folder is added under the current component
      // with a "?" appended to the discovered name.
      if (res.getFolder())
      {
        BOpcPointFolder fol = new BOpcPointFolder();
        existing.add(res.getName() + "?", fol);
      }
    }

    // update state for remaining selected
    CommandArtifact cmdArt = super.doAdd(context);

    // The current component is leased with depth 2 and a 60000 ms timeout after the base add has
    // run.
    existing.lease(2, 60000L);

    return cmdArt;
  }

  public final CommandArtifact doDiscover(Context context)
    throws Exception
  {
    super.doDiscover(context);
    BObject o = getManager().getCurrentValue();
    BValue args = getDiscoveryArgs();
    // Precondition: a current value that is not a device extension must be a BOpcPointFolder,
    // since the else branch casts to one.
    if (o instanceof BOpcPointDeviceExt)
    {
      getManager().getLearn().setJob(
          ( (BOpcPointDeviceExt) o).
          submitPointDiscoveryJob(args));
    }
    else
    {
      getManager().getLearn().setJob( ( (BOpcPointFolder) o).
                                     submitPointDiscoveryJob(args));
    }
    // The manager registers for component events from the job it just set on the learn side.
    getManager().registerForComponentEvents(getManager().getLearn().getJob());

    return null;
  }

  public final CommandArtifact doMatch(Object discovery, BComponent existing,
                                       Context cx)
      throws Exception
  {
    // Only control points go to the base match; every other component is treated as a point
    // folder.
    if (existing instanceof BControlPoint)
    {
      return super.doMatch(discovery, existing, cx);
    }

    // from here on we are handling folders

    BOpcPointDiscoveryResult res = (BOpcPointDiscoveryResult) discovery;
    BOpcPointFolder fol = (BOpcPointFolder)existing;

    BComponent parent = (BComponent)fol.getParent();
    Property p = parent.getProperty(fol.getName());
    // The folder's property is renamed to the name it already has, so nothing from the discovery
    // result is copied onto it.
    parent.rename(p, fol.getName());
    return null;
  }
  
  public BValue getDiscoveryArgs()
  {
    // Returning null means both submitPointDiscoveryJob calls receive null arguments.
    return null;
  }

	Log opcLog = Log.getLog("OpcDaLog");
}
