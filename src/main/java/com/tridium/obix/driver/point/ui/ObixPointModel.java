package com.tridium.obix.driver.point.ui;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.obix.driver.point.BObixProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * ObixPointModel models the rows of the obix point manager: control points with an obix proxy ext
 * and obix point folders. Its href column is filled by ObixPointLearn.toRow.
 */
public class ObixPointModel
  extends PointModel
{
  public ObixPointModel(BObixPointManager manager)
  {
    super(manager);
  }

  /** The standard point classes, each read-only and writable. */
  public MgrTypeInfo[] getNewTypes()
  {
    java.util.List<MgrTypeInfo> list = new java.util.ArrayList<>();
    // Boolean, numeric, enum and string types, in that order.
    addBooleanPointTypes(list, true);
    addNumericPointTypes(list, true);
    addEnumPointTypes(list, true);
    addStringPointTypes(list, true);
    return list.toArray(new MgrTypeInfo[0]);
  }

  /** A new control point gets an obix proxy ext. */
  public BComponent newInstance(MgrTypeInfo type)
    throws Exception
  {
    BComponent ret = type.newInstance();
    // Only control points get a proxy ext; a folder is returned as made.
    if (ret instanceof BControlPoint)
      ((BControlPoint)ret).setProxyExt(new BObixProxyExt());
    return ret;
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[] {
      new MgrColumn.Name(),
      new MgrColumn.Type(),
      new MgrColumn.ToString("Out", 0),
      href = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BObixProxyExt.href }, MgrColumn.EDITABLE),
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.faultCause }, 0),
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.enabled }, MgrColumn.EDITABLE | MgrColumn.UNSEEN),
      facets = new MgrColumn.PropPath(new Property[] { BControlPoint.facets }, MgrColumn.EDITABLE | MgrColumn.UNSEEN),
      new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt, BProxyExt.deviceFacets }, MgrColumn.EDITABLE | MgrColumn.UNSEEN)
    };
  }

  /**
   * Set by makeColumns; null until the columns are made.
   */
  MgrColumn href;
  MgrColumn facets;
}
