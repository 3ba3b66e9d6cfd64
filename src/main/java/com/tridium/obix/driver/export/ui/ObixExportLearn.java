package com.tridium.obix.driver.export.ui;

import java.util.Vector;

import javax.baja.collection.BITable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BIWritablePoint;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.obix.driver.export.BObixExport;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * ObixExportLearn is the learn model for ObixExport manager
 *
 */
public class ObixExportLearn
  extends MgrLearn
{

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public ObixExportLearn(BObixExportManager mgr) 
  { 
    super(mgr); 
  }

///////////////////////////////////////////////////////////
// discover
///////////////////////////////////////////////////////////

  /**
   * clear the tree, then use the station's root component
   * ("slot:/") as the only root node.
   */
  public void discover(Context cx)
  {
    // Clears the old tree before resolving, so a failed resolve leaves an empty tree.
    updateRoots(new BObject[0]);
    BOrd o = BOrd.make("slot:/");
    // Resolved against the manager's current value so "slot:/" finds the root of that station.
    BObject obj = o.resolve(getManager().getCurrentValue(), cx).get();
    updateRoots(new BObject[]{obj});
  }

  /**
   * @return the children of the discovered component that are
   * writable points or contain writable points, or null if
   * there are none.
   */
  public Object[] getChildren(Object discovered)
  {
    try
    {
      getManager().enterBusy();
      BComponent c = (BComponent)discovered;
      // The component is leased before its children are read, so the child list is loaded.
      c.lease(0, 0L);
      BComponent[] ary = c.getChildComponents();

      //keep writable points and components containing them
      Vector<BComponent> v = new Vector<BComponent>();
      // A component is kept if it is a writable point itself, or if a BQL query under it finds at
      // least one writable point.
      for(int i = 0; i < ary.length; i++)
        if (ary[i] instanceof   BIWritablePoint)
          v.addElement(ary[i]);
        else if(hasWritablePoints(ary[i]))
          v.addElement(ary[i]);
      
      //no writable points, so no children
      if (v.size() == 0) return null;
      // else return what we have
      return v.toArray();
    }
    finally
    {
      getManager().exitBusy();
    }
  }

  /**
   * return the icon of the discovered object
   */
  public BImage getIcon(Object discovered)
  {
    return BImage.make(asObject(discovered).getIcon());
  }

  /**
   * control points are leaves, other components we expand
   */
  public boolean hasChildren(Object discovered)
  {
    // Control points come before the general component case, so they stay leaves.
    if (discovered instanceof   BControlPoint)
      return false;
    else if (discovered instanceof   BComponent)
      return true;
    else
      return false;
  }

  /**
   * by default we let all components be expanded
   */
  public boolean isDepthExpandable(int depth)
  {
    return true;
  }

  /**
   * discovered items are never reported as existing
   */
  public boolean isExisting(Object discovered, BComponent db)
  {
    return false;
  }


  public boolean isGroup(Object discovered)
  {
    return false;
  }

  /**
   * This method lets us check to see if the button labeled 'match'
   * is active for the discovered item.
   */
  public boolean isMatchable(Object discovered, BComponent db)
  {
     // Any writable point is matchable, whatever the database component is.
     return (discovered instanceof BIWritablePoint);
  }


  public void toRow(Object discovered, MgrEditRow row)
    throws Exception
  {
    // Rows are filled only for writable points, and the point cell holds the slot path ord.
    if(discovered instanceof BIWritablePoint)
    {
      BComponent cmp       = (BComponent)discovered;
      ObixExportModel m    = (ObixExportModel)getManager().getModel();

      row.setCell(m.name, BString.make(cmp.getName()));
      row.setCell(m.point, cmp.getSlotPathOrd());
    }
  }

  public MgrTypeInfo[] toTypes(Object discovered)
  {
    // Null, not an empty array, for anything that is not a writable point.
    if(discovered instanceof BIWritablePoint)
      return new MgrTypeInfo[] { MgrTypeInfo.make(BObixExport.TYPE) };
    else
      return null;
  }
////////////////////////////////////////////////////////////////
// MgrLearnPane
////////////////////////////////////////////////////////////////
  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[]
    {
        new MgrColumn.Name(),
        new MgrColumn.Path(0),
        new MgrColumn.Type(0)
    };
  }

////////////////////////////////////////////////////////////////
// private
////////////////////////////////////////////////////////////////

  private boolean hasWritablePoints(BComponent c)
  {
    BOrd o = BOrd.make("bql:select name from control:IWritablePoint");
    // Runs the BQL query under the given component; the first row alone answers the check.
    BITable<BIWritablePoint> col = (BITable)o.resolve(c, null).get();
    return col.cursor().next();
  }

////////////////////////////////////////////////////////////////
// cast
////////////////////////////////////////////////////////////////
  private static BObject asObject(Object o) { return (BObject)o; }


}
