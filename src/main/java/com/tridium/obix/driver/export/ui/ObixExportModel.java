/*
 * Defines the export manager's table of BObixExport rows and offers BObixExport as its only new
 * type. The name and point columns are held in package fields so that ObixExportLearn.toRow can
 * fill them from a discovered writable point. The priority column uses PriorityEditor, which edits
 * priority with a BLimitedFrozenEnumFE. It passes BObixExport.DISALLOWED_PRIORITIES as the "range"
 * facet, so those priorities are left out of the drop-down.
 */
package com.tridium.obix.driver.export.ui;

import javax.baja.obix.driver.export.BObixExport;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * ObixExportModel is the model used by the ObixExportManager
 * for displaying the export table.
 *
 */
public class ObixExportModel
  extends MgrModel
{
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////


/**
 * Construct an ObixExportModel
 */
  public ObixExportModel(BObixExportManager manager)
  {
    super(manager);
  }

////////////////////////////////////////////////////////////////
// Tables
////////////////////////////////////////////////////////////////
  protected MgrColumn[] makeColumns()
  {
    // The Value column shows each row's toString text and is not kept in a field, since nothing
    // else refers to it.
    return new MgrColumn[]
    {
       name = new MgrColumn.Name(1),
       point = new MgrColumn.Prop(BObixExport.point, 1),
       new MgrColumn.ToString("Value", 0),
       priority = new PriorityEditor(BObixExport.priority, 1),
       facets = new MgrColumn.Prop(BObixExport.facets, 3),
       faultReason = new MgrColumn.Prop(BObixExport.faultReason)
    };
  }

  /**
   * These fields are assigned only by makeColumns, so they stay null until the columns have been
   * built.
   */
  MgrColumn facets;
  MgrColumn name;
  MgrColumn point;
  MgrColumn priority;
  MgrColumn faultReason;


////////////////////////////////////////////////////////////////
// getNewTypes
////////////////////////////////////////////////////////////////

  public MgrTypeInfo[] getNewTypes()
  {
    return new MgrTypeInfo[]
    {
        MgrTypeInfo.make(BObixExport.TYPE)
    };
  }

  ///////////////////////////////////////////////////////////
// PriorityEditor
///////////////////////////////////////////////////////////
  class PriorityEditor extends MgrColumn.Prop
  {
    public PriorityEditor(Property prop, int flags)
    {
      super(prop, flags);
    }

    /**
     * Builds one editor shared by every selected row, starting from the first row's cell value.
     */
    public BWbEditor toEditor(MgrEditRow[] rows, int colIndex, BWbEditor currentEditor)
    {
      BValue val = rows[0].getCell(colIndex);
      // If the rows hold cell values of different classes, for example two rows whose cells are
      // different BValue subclasses, no shared editor is possible and null is returned.
      for(int i=1; i<rows.length; ++i)
        if (rows[i].getCell(colIndex).getClass() != val.getClass()) return null;

      BFacets facets;
      // With one row and one property, the target's own slot facets are used; otherwise the last
      // property's facets are used.
      if (rows.length == 1 && props.length == 1)
        facets = rows[0].getTarget().getSlotFacets(props[0]);
      else
        facets = props[props.length-1].getFacets();
      //Pass the disallowed priorities to the limited enum editor
      facets = BFacets.make(facets, "range", BObixExport.DISALLOWED_PRIORITIES);
      Context currentContext = rows[0].getManager().getCurrentContext();
      // The editor reads the "range" facet from this context through cx.getFacet, so the facets
      // must be wrapped in here.
      if(!facets.isNull()) currentContext = new BasicContext(currentContext, facets);
      BWbFieldEditor editor = new BLimitedFrozenEnumFE();
      // When the column already has a BLimitedFrozenEnumFE, that instance is reused and the new
      // one is dropped.
      if (currentEditor != null &&
          currentEditor.getClass() == editor.getClass())
        editor = (BWbFieldEditor)currentEditor;

      // The editor fills its list from the enum's range, skipping ordinals that appear in the
      // disallowed range.
      editor.loadValue(val, currentContext);
      return editor;
    }
  }

}
