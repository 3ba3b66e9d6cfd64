/*
 * Fills the discovery table of the OPC device manager. A finished job's child components become
 * the roots, each shown with the same icon. Its fields are copied into a new-device row in the
 * model's columns, and it is always offered as an OPC DA client. A result counts as already
 * existing when it matches a database client on address, class id and program id.
 */
package com.tridium.opc.client.ui;

import com.tridium.opc.client.BOpcDaClient;
import com.tridium.opc.client.BOpcDevice;
import com.tridium.opc.client.BOpcDeviceDiscoveryResult;

import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class OpcDeviceLearn
    extends MgrLearn
{
  public OpcDeviceLearn(BOpcDeviceManager mgr)
  {
    super(mgr);
  }

  public final BImage getIcon(Object discovered)
  {
    return iconImg;
  }
  
  public final boolean isExisting(Object discovered, BComponent db)
  {
    // Only OPC DA client components can be existing matches; any other database component returns
    // false before the casts.
    if (!(db instanceof BOpcDaClient))
      return false;
    BOpcDeviceDiscoveryResult res = (BOpcDeviceDiscoveryResult)discovered;
    BOpcDevice dev = (BOpcDevice)db;
    return res.getAddress().equals(dev.getAddress()) && 
           res.getClassId().equals(dev.getClassId()) && 
           res.getProgId().equals(dev.getProgramId());
  }

  /**
   * Every pair is matchable, so any discovered entry may be matched against any database device.
   */
  public final boolean isMatchable(Object discovered, BComponent db)
  {
    return true;
  }
  
  public final void jobComplete(BJob job)
  {
    // The job is leased for Integer.MAX_VALUE before its children are read as the new discovery
    // roots.
    job.lease(Integer.MAX_VALUE);
    updateRoots(job.getChildComponents());
  }

  public void toRow(Object discovered, MgrEditRow row)
    throws Exception
  {
    BOpcDeviceDiscoveryResult r = (BOpcDeviceDiscoveryResult)discovered;
    // The manager's model must be an OpcDeviceModel whose columns have been built, since these
    // cell fields are assigned only in its makeColumns.
    OpcDeviceModel m = (OpcDeviceModel)getManager().getModel();
    row.setCell(m.address, BString.make(r.getAddress()));
    row.setCell(m.classId, BString.make(r.getClassId()));
    row.setCell(m.desc, BString.make(r.getDescription()));
    row.setCell(m.name, BString.make(r.getName()));
    row.setCell(m.programId, BString.make(r.getProgId()));
    row.setCell(m.vipId, BString.make(r.getVersionIndependentProgId()));
  }
  
  public final MgrTypeInfo[] toTypes(Object discovered)
  {
    return new MgrTypeInfo[] { MgrTypeInfo.make(BOpcDaClient.TYPE) };
  }

  protected MgrColumn[] makeColumns()
  {
    // The category id is shown here but is not copied into new rows by toRow.
    return new MgrColumn[] { 
      new MgrColumn.Name(),
      new MgrColumn.Prop(BOpcDeviceDiscoveryResult.address),
      new MgrColumn.Prop(BOpcDeviceDiscoveryResult.classId),
      new MgrColumn.Prop(BOpcDeviceDiscoveryResult.progId),
      new MgrColumn.Prop(BOpcDeviceDiscoveryResult.versionIndependentProgId),
      new MgrColumn.Prop(BOpcDeviceDiscoveryResult.catId)
    };
  }
  
  private static BImage iconImg = BImage.make(BIcon.std("device.png"));
}
