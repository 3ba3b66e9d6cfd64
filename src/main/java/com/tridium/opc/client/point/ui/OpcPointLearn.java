/*
 * Adapts OPC discovery results to the manager's learn tree and table: how they nest, which icon
 * they show, which existing components they match and which point types they can become. Every
 * discovered object is a BOpcPointDiscoveryResult. Folder results are expandable groups whose
 * children are discovered lazily when first requested. Non-folder results map to numeric, boolean
 * or string points, and writable variants are offered when the result's mode allows writing. A
 * completed discovery job supplies the tree roots and is kept in a package field that
 * OpcPointState saves and restores.
 */
package com.tridium.opc.client.point.ui;

import com.tridium.opc.client.point.BOpcPointDeviceExt;
import com.tridium.opc.client.point.BOpcPointDiscoveryJob;
import com.tridium.opc.client.point.BOpcPointDiscoveryResult;
import com.tridium.opc.client.point.BOpcPointFolder;
import com.tridium.opc.client.point.BOpcProxyExt;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.ui.BWidget;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class OpcPointLearn
    extends MgrLearn
{

  public OpcPointLearn(BOpcPointManager manager)
  {
    super(manager);
  }

  /**
   * Children are the result's own child components. If the kid-check flag is false, discover()
   * runs first with the application marked busy, and the result is then leased 10 levels deep for
   * 10000 ms. exitBusy sits in finally, so a failing discover still ends the busy state.
   */
  public Object[] getChildren(Object discovered)
  {
    BOpcPointDiscoveryResult r = x(discovered);
    if (!r.getKidCheck())
    {
      BWidget.getApplication().enterBusy();
      try
      {
        r.discover();
        r.lease(10, 10000L);
      }
      finally
      {
        BWidget.getApplication().exitBusy();
      }
    }

    return r.getChildren(BOpcPointDiscoveryResult.class);
  }

  public final BImage getIcon(Object discovered)
  {
    if (x(discovered).getFolder())
    {
      return folderImg;
    }
    else
    {
      return objectImg;
    }
  }

  /**
   * A non-folder never has children. An unchecked folder reports true so the tree offers to expand
   * it, and that expansion calls getChildren. Once checked, a folder has children only if at least
   * one child result was found.
   */
  public final boolean hasChildren(Object discovered)
  {
    BOpcPointDiscoveryResult r = x(discovered);
    if (!r.getFolder())
    {
      return false;
    }

    boolean b = r.getKidCheck();
    if (!b)
    {
      return true;
    }

    Object[] o = r.getChildren(BOpcPointDiscoveryResult.class);
    return o.length > 0;

  }

  public final boolean isDepthExpandable(int depth)
  {
    return true;
  }

  /**
   * Control points are matched by proxy-extension id against the result id, and other components
   * by name against the result name. A folder result never equals a control point, and a point
   * result never equals a folder.
   */
  public final boolean isExisting(Object discovered, BComponent db)
  {
    BOpcPointDiscoveryResult res = x(discovered);
    if (db instanceof BControlPoint)
    {
      if (res.getFolder())
      {
        return false;
      }
      return ext(db).getId().equals(res.getId()); // id is used for uniqueness
    }
    else
    {
      if (!res.getFolder())
      {
        return false;
      }
      return fol(db).getName().equals(res.getName());
    }
  }

  public final boolean isGroup(Object discovered)
  {
    return x(discovered).getFolder();
  }

  /**
   * Example: a writable numeric result matches only a BNumericWritable, and a read-only boolean
   * matches only a BBooleanPoint. Any data type that is neither numeric nor boolean falls through
   * to the string types.
   */
  public final boolean isMatchable(Object discovered, BComponent db)
  {
    BOpcPointDiscoveryResult res = x(discovered);
    if (res.getFolder())
    {
      return db instanceof BOpcPointFolder;
    }

    if (res.getMode().isWrite())
    {
      if (res.getDataType().isNumeric())
      {
        return db instanceof BNumericWritable;
      }
      else if (res.getDataType().isBoolean())
      {
        return db instanceof BBooleanWritable;
      }
      else
      {
        return db instanceof BStringWritable;
      }

    }
    else
    {
      if (res.getDataType().isNumeric())
      {
        return db instanceof BNumericPoint;
      }
      else if (res.getDataType().isBoolean())
      {
        return db instanceof BBooleanPoint;
      }
      else
      {
        return db instanceof BStringPoint;
      }
    }
  }

  public final void jobComplete(BJob job)
  {
    // The job is stored for OpcPointState and leased with Integer.MAX_VALUE before its child
    // components become the roots.
    this.job = (BOpcPointDiscoveryJob)job;
    job.lease(Integer.MAX_VALUE);
    updateRoots(job.getChildComponents());
  }

  public void toRow(Object discovered, MgrEditRow row)
      throws Exception
  {
    // get the deviceExt
    BObject obj = getManager().getCurrentValue();

    // The device extension is either the current value itself or, for a point folder, the one it
    // reports; it supplies the default point facets.
    BOpcPointDeviceExt dext = null;

    if (obj instanceof BOpcPointDeviceExt)
    {
      dext = (BOpcPointDeviceExt)obj;
    }
    else
    {
      dext = ((BOpcPointFolder)obj).getOpcPointDeviceExt();
    }

    BOpcPointDiscoveryResult res = x(discovered);
    OpcPointModel m = (OpcPointModel)getManager().getModel();
    row.setCell(m.name, BString.make(res.getName()));

    row.setCell(m.id, BString.make(res.getId()));

    row.setCell(m.datatype, res.getDataType());
    // Mode has no cell, so it is set directly on the target point's proxy extension.
    ext(row.getTarget()).setMode(res.getMode()); // to be applied on matching
    BFacets defFacets = dext.getDefaultPointFacets();
    // apply the default
    if (!defFacets.isNull() || !res.getFacets().isNull())
    {

      // Device facets are layered in order: the row's existing device facets, then the extension
      // defaults, then the result's facets. On shared keys the later set replaces the earlier one.
      // The merged set is then layered over the row's point facets. This whole step is skipped
      // when both the defaults and the result facets are null.
      BFacets orig = (BFacets) row.getCell(m.deviceFacets);
      BFacets df = BFacets.make(orig, defFacets);
      df = BFacets.make(df, res.getFacets()); // set the device facets and kind
                                              // back into the table
      row.setCell(m.deviceFacets, df);

      orig = (BFacets) row.getCell(m.facets);
      BFacets cf = BFacets.make(orig, df);
      row.setCell(m.facets, cf); // set the cdesc facets back into the table
    }
  }

  /**
   * Folders return null, so no point type is offered for them. Points list their native type
   * first, with string types as fallback, and writable types lead only when the mode is write. For
   * example, a read-only numeric result offers BNumericPoint, then BStringPoint.
   */
  public final MgrTypeInfo[] toTypes(Object discovered)
  {
    BOpcPointDiscoveryResult res = x(discovered);
    boolean write = res.getMode().isWrite();

    if (res.getFolder())
    {
      return null;
    }

    if (res.getDataType().isNumeric())
    {
      if (write)
      {
        return new MgrTypeInfo[]
            { MgrTypeInfo.make(BNumericWritable.TYPE),
            MgrTypeInfo.make(BNumericPoint.TYPE),
            MgrTypeInfo.make(BStringWritable.TYPE),
            MgrTypeInfo.make(BStringPoint.TYPE), };
      }
      else
      {
        return new MgrTypeInfo[]
            { MgrTypeInfo.make(BNumericPoint.TYPE),
            MgrTypeInfo.make(BStringPoint.TYPE) };
      }
    }
    else if (res.getDataType().isBoolean())
    {
      if (write)
      {
        return new MgrTypeInfo[]
            { MgrTypeInfo.make(BBooleanWritable.TYPE),
            MgrTypeInfo.make(BBooleanPoint.TYPE),
            MgrTypeInfo.make(BStringWritable.TYPE),
            MgrTypeInfo.make(BStringPoint.TYPE), };
      }
      else
      {
        return new MgrTypeInfo[]
            { MgrTypeInfo.make(BBooleanPoint.TYPE),
            MgrTypeInfo.make(BStringPoint.TYPE) };
      }
    }
    else
    {
      if (write)
      {
        return new MgrTypeInfo[]
            { MgrTypeInfo.make(BStringWritable.TYPE),
            MgrTypeInfo.make(BStringPoint.TYPE) };
      }
      else
      {
        return new MgrTypeInfo[]
            { MgrTypeInfo.make(BStringPoint.TYPE)};
      }
    }

  }

  /**
   * Discovery table columns, read from the discovery result's name and its id, data type, mode and
   * facets properties.
   */
  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[]
        {
        new MgrColumn.Name(),
        new MgrColumn.Prop(BOpcPointDiscoveryResult.id),
        new MgrColumn.Prop(BOpcPointDiscoveryResult.dataType),
        new MgrColumn.Prop(BOpcPointDiscoveryResult.mode),
        new MgrColumn.Prop(BOpcPointDiscoveryResult.facets),
        };
  }

  /**
   * ext requires a BControlPoint whose proxy extension is a BOpcProxyExt; fol and x are plain
   * casts.
   */
  private static BOpcProxyExt ext(Object o)
  {
    return (BOpcProxyExt) ( (BControlPoint) o).getProxyExt();
  }

  private static BOpcPointFolder fol(Object o)
  {
    return (BOpcPointFolder) o;
  }

  private static BOpcPointDiscoveryResult x(Object discovered)
  {
    return (BOpcPointDiscoveryResult) discovered;
  }
  
	private static BImage folderImg = BImage.make(BIcon.std("folder.png"));
  	private static BImage objectImg = BImage.make(BIcon.std("object.png"));
  	/**
  	 * The last completed discovery job, set in jobComplete and read and written by OpcPointState.
  	 */
  	BOpcPointDiscoveryJob job;
}
