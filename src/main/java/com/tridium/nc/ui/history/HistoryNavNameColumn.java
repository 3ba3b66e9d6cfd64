package com.tridium.nc.ui.history;

import javax.baja.nav.BINavNode;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;

/**
 * Read-only column showing the discovered history by navigation display name.
 */
public class HistoryNavNameColumn
  extends MgrColumn
{
  public HistoryNavNameColumn(String displayName)
  {
    super(displayName, 1);
  }
  
  /**
   * Returns the nav display name of the row, or its string form.
   */
  public Object get(Object row)
  {
    // Non-nav rows fall back to toString; a null row throws NullPointerException.
    return row instanceof BINavNode ? ((BINavNode)row).getNavDisplayName(null) : row.toString();
  }
  
  /**
   * Return no editor.
   */
  public BWbEditor toEditor(MgrEditRow[] rows, int colIndex, BWbEditor currentEditor) throws Exception
  {
    // Returning null keeps this column from ever being edited.
    return null;
  }
}
