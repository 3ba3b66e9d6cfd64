package com.tridium.obix.driver.point.ui;

import java.util.ArrayList;
import java.util.List;

import com.tridium.obix.driver.ui.BObixLearnTable;

import javax.baja.control.BControlPoint;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.job.BJob;
import javax.baja.obix.driver.point.BObixPointDiscoveryJob;
import javax.baja.obix.driver.point.BObixPointDiscoveryResult;
import javax.baja.obix.driver.point.BObixPointFolder;
import javax.baja.naming.SlotPath;
import javax.baja.obix.driver.point.BObixProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.workbench.mgr.BLearnTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * ObixPointLearn shows the point discovery as a tree: the objects below the discovered object,
 * refs read when they are opened. A value object is learned as a control point on its href, a
 * container as a folder.
 */
public class ObixPointLearn
  extends MgrLearn
{
  public ObixPointLearn(BObixPointManager mgr)
  {
    super(mgr);
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[] {
      new MgrColumn.Prop(BObixPointDiscoveryResult.obixName),
      new MgrColumn.Prop(BObixPointDiscoveryResult.href),
      new MgrColumn.Prop(BObixPointDiscoveryResult.value),
      new MgrColumn.Prop(BObixPointDiscoveryResult.is)
    };
  }

  protected BLearnTable makeTable()
  {
    return new BObixLearnTable(this);
  }

  /** The objects below the discovered object are the roots. */
  public void jobComplete(BJob job)
  {
    // Kept so getChildren can read refs from the server later; ObixPointState saves and restores
    // it with the roots.
    obixJob = (BObixPointDiscoveryJob)job;
    BObixPointDiscoveryResult res = obixJob.getResult();
    // The roots are the result's children, not the result itself; a job with no result leaves the
    // tree empty.
    updateRoots(res == null ? new Object[0] : getChildren(res));
    super.jobComplete(job);
  }

  /**
   * Every depth may be opened; BObixLearnTable stops loops through its path set.
   */
  public boolean isDepthExpandable(int depth) { return true; }

  public boolean hasChildren(Object discovered)
  {
    // Counts every slot, unread string refs included, so a node holding only refs still shows as
    // openable.
    return x(discovered).getKids().getSlotCount() > 0;
  }

  /** The results below the discovered object; a ref is read from the server as it is opened. */
  public Object[] getChildren(Object discovered)
  {
    List<Object> acc = new ArrayList<>();
    BComponent kids = x(discovered).getKids();
    for (Property p : kids.getPropertiesArray())
    {
      String name = p.getName();
      BValue v = kids.get(p);
      // Slots that are neither results nor strings are skipped.
      if (v instanceof BObixPointDiscoveryResult)
        acc.add(v);
      else if (v instanceof BString && obixJob != null)
      {
        // A BString is a ref's href; without a job there is no server to read it from, so the slot
        // is skipped.
        BObixPointDiscoveryResult r = obixJob.fetch((BString)v);
        // A ref the server could not read is left out of the tree.
        if (r == null) continue;
        // A fetched object with no name of its own takes the unescaped slot name.
        if (r.getObixName().isEmpty()) r.setObixName(SlotPath.unescape(name));
        acc.add(r);
      }
    }
    // Refs are read again on every call; nothing is cached here.
    return acc.toArray();
  }

  public boolean isGroup(Object discovered)
  {
    // A group has no value and at least one child; a valueless leaf is neither a group nor a
    // point.
    return x(discovered).getValue().isEmpty() && hasChildren(discovered);
  }

  /** A value object offers the point types of its kind; a group a folder; anything else nothing. */
  public MgrTypeInfo[] toTypes(Object discovered)
  {
    BObixPointDiscoveryResult res = x(discovered);
    List<MgrTypeInfo> list = new ArrayList<>();
    // Keyed on the oBIX element name, with the same flag as ObixPointModel.getNewTypes, so learned
    // and new points offer the same classes.
    switch (res.getElement())
    {
      case "bool": PointModel.addBooleanPointTypes(list, true); break;
      case "real": case "int": PointModel.addNumericPointTypes(list, true); break;
      case "enum": PointModel.addEnumPointTypes(list, true); break;
      // Times, dates and uris have no point kind of their own and are learned as string points.
      case "str": case "abstime": case "reltime": case "date": case "time": case "uri": PointModel.addStringPointTypes(list, true); break;
      default:
        // An element with a value of no known kind offers no type, so it can't be added.
        if (isGroup(discovered)) list.add(MgrTypeInfo.make(BObixPointFolder.TYPE));
    }
    return list.toArray(new MgrTypeInfo[0]);
  }

  public void toRow(Object discovered, MgrEditRow row)
    throws Exception
  {
    BObixPointDiscoveryResult res = x(discovered);
    // The manager's model must be an ObixPointModel, or the cast fails.
    ObixPointModel m = (ObixPointModel)getManager().getModel();
    row.setDefaultName(res.getObixName());
    // A folder holds the href itself; a point gets it through the href column, the path to its
    // proxy ext's href.
    if (row.getTarget() instanceof BObixPointFolder)
      ((BObixPointFolder)row.getTarget()).setHref(res.getHref());
    else
      row.setCell(m.href, BString.make(res.getHref()));
  }

  /** A point whose obix proxy ext reads the discovered href, or a folder on it. */
  public boolean isExisting(Object discovered, BComponent comp)
  {
    String href = x(discovered).getHref();
    // Only points whose proxy ext is an obix one can match; an equal href marks the object as
    // already added.
    if (comp instanceof BControlPoint && ((BControlPoint)comp).getProxyExt() instanceof BObixProxyExt)
      return ((BObixProxyExt)((BControlPoint)comp).getProxyExt()).getHref().equals(href);
    if (comp instanceof BObixPointFolder)
      return ((BObixPointFolder)comp).getHref().equals(href);
    return false;
  }

  private static BObixPointDiscoveryResult x(Object discovered)
  {
    return (BObixPointDiscoveryResult)discovered;
  }

  /**
   * Package access so ObixPointState can save and restore it.
   */
  BObixPointDiscoveryJob obixJob;
}
