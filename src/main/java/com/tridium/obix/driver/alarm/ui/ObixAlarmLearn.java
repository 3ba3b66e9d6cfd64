package com.tridium.obix.driver.alarm.ui;

import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.obix.driver.alarm.BObixAlarmDiscoveryJob;
import javax.baja.obix.driver.alarm.BObixAlarmDiscoveryResult;
import javax.baja.obix.driver.alarm.BObixAlarmImport;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/** 
 *  ObixAlarmLearn implements the MgrLearn interface for ObixAlarmManager.
 */

public class ObixAlarmLearn
  extends MgrLearn
{ 
////////////////////////////////////////////////////////////////
//Constructors
////////////////////////////////////////////////////////////////

  public ObixAlarmLearn(BObixAlarmManager mgr)
  {
    super(mgr);
    manager = mgr;
  }

////////////////////////////////////////////////////////////////
// MgrLearn
////////////////////////////////////////////////////////////////

  /**
   * @return the children of the discovered component
   */
  public Object[] getChildren(Object discovered)
  {
    try
    {
      // enterBusy is paired with exitBusy in the finally block, so the busy state is cleared even
      // if the cast or child lookup throws.
      getManager().enterBusy();
      BObixAlarmDiscoveryResult r = result(discovered);
      // obixJob is set only in jobComplete or by a state restore, so before either it is still
      // null here.
      return r.getChildren(obixJob);
    }
    finally
    {
      getManager().exitBusy();
    }
  }

  /**
   * @return the alarm image if the result has a feed
   */
  public BImage getIcon(Object discovered)
  {
    // A non-empty feed means the result is an alarm feed, and that check wins over the lobby name
    // check.
    if(!result(discovered).getFeed().equals(""))
      return alarmImg;
    
    // the lobby gets the obix image
    if(result(discovered).getObixName().equals("lobby"))
      return obixImg;
    
    // any other object
    return objImg;
  }

  /**
   * @return true if object has children
   */
  public boolean hasChildren(Object discovered)
  {
    BObixAlarmDiscoveryResult r = result(discovered);
    // Expansion is offered only when the result holds at least one kid slot.
    return r.getKids().getSlotCount() > 0;
  }

  /**
   * @return true 
   */
  public final boolean isDepthExpandable(int depth)
  {
    return true;
  }

  /**
   * @return true if import exists in database
   */
  public final boolean isExisting(Object discovered, BComponent db)
  {
    BObixAlarmDiscoveryResult res = result(discovered);
    // Only alarm imports can match, and they match where their href is the discovered feed; every
    // other component counts as not existing.
    if(db instanceof BObixAlarmImport) 
      return proxy(db).getHref().equals(res.getFeed());

    return false;
  }

  /**
   * Discovered results are never groups, so a discovered item is never a group header.
   */
  public final boolean isGroup(Object discovered)
  {
    return false;
  }

  public final boolean isMatchable(Object discovered, BComponent db)
  {
    // isGroup is always false, so this always returns false and matching is never offered.
    return isGroup(discovered) && (db instanceof BObixAlarmImport);
  }

  /**
   * Stores the completed discovery job on this learn, leases it
   * and shows its results.
   */
  public final void jobComplete(BJob job)
  {
    obixJob = (BObixAlarmDiscoveryJob)job;
    // Leases the job for the largest possible time so its child results stay loaded while the tree
    // is browsed.
    job.lease(Integer.MAX_VALUE);
    // The job's child components become the root nodes of the learn tree.
    updateRoots(job.getChildComponents());
  }

  public void toRow(Object discovered, MgrEditRow row) throws Exception
  {
    BObixAlarmDiscoveryResult res = result(discovered);
    ObixAlarmModel m = (ObixAlarmModel)getManager().getModel();
    // The model's href column is filled from the feed, not from the result's href.
    row.setCell(m.href, BString.make(res.getFeed()));
    row.setCell(m.name, BString.make(res.getObixName()));
  }

  public final MgrTypeInfo[] toTypes(Object discovered) 
  { 
    BObixAlarmDiscoveryResult res = result(discovered);
    // Only alarm feeds can be added, as the device ext's import type; any other result offers no
    // types.
    if(res.isAlarmFeed())
      return new MgrTypeInfo[] { 
        MgrTypeInfo.make(manager.getDeviceExt().getAlarmImportType())};
    else
      return new MgrTypeInfo[0];
  }

  protected MgrColumn[] makeColumns() 
  { 
    return new MgrColumn[] 
    {
      new MgrColumn.Prop(BObixAlarmDiscoveryResult.obixName),
      new MgrColumn.Prop(BObixAlarmDiscoveryResult.href),
      new MgrColumn.Prop(BObixAlarmDiscoveryResult.feed)    
    };
  }

////////////////////////////////////////////////////////////////
// Cast
////////////////////////////////////////////////////////////////
  private static BObixAlarmImport proxy(Object o)
  {
    // Callers check the object with instanceof before this cast.
    return (BObixAlarmImport)o;
  }

  private static BObixAlarmDiscoveryResult result(Object discovered) 
  {
    return (BObixAlarmDiscoveryResult)discovered;
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  private static BImage alarmImg = BImage.make(BIcon.std("alarm.png"));
  private static BImage obixImg = BImage.make(BIcon.std("obix.png"));
  private static BImage objImg = BImage.make(BIcon.std("object.png"));

  /**
   * Set in jobComplete and copied to and from ObixAlarmState, so a restored view keeps its job.
   */
  BObixAlarmDiscoveryJob obixJob;
  BObixAlarmManager manager; 
}
