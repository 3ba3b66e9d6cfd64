package com.tridium.report.grid;

import com.tridium.util.PxUtil;

import javax.baja.agent.AgentList;
import javax.baja.security.BIProtected;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;

public final class GridCompUtil
{
  private GridCompUtil() {}

  public static AgentList reorderAgents(final AgentList agents)
  {
    // put grid views at top
    agents.toTop("report:GridLabelPane");
    // GridTable is moved to the top after GridLabelPane, so it ends up first and GridLabelPane
    // second; swapping these calls swaps their order.
    agents.toTop("report:GridTable");

    // move px views to top
    return PxUtil.movePxViewsToTop(agents);
  }

  /**
   * Adds operator slot flag to properties in a component grid that hold Row or Column Components
   */
  public static void addOperatorFlagToAllRowsAndColumns(final BIComponentGrid grid)
  {
    // Columns are flagged before rows; each slot is flagged only if it still holds a row or
    // column.
    for (final BCompGridColumn compGridColumn : grid.getColumns())
    {
      addOperatorSlotFlagIfRowOrColumn(grid, compGridColumn.getPropertyInParent());
    }
    for (final BCompGridRow compGridRow : grid.getRows())
    {
      addOperatorSlotFlagIfRowOrColumn(grid, compGridRow.getPropertyInParent());
    }
  }

  /**
   * Add operator slot flag to the slot if it holds a Row or Column Component
   */
  public static void addOperatorSlotFlagIfRowOrColumn(final BIComponentGrid grid, final Property prop)
  {
    // The cast assumes every BIComponentGrid passed here is also a BComplex; any other
    // implementation throws ClassCastException.
    final BComplex box = (BComplex) grid;
    final BValue value = box.get(prop);
    if (value instanceof BCompGridColumn || value instanceof BCompGridRow)
    {
      // 0x100 is the operator slot flag
      box.setFlags(prop, box.getFlags(prop) | 0x100);
    }
  }

  /**
   * Returns a property modify validator for the given target, or null.
   */
  public static IPropertyValidator getPropertyModifyValidator(final BIProtected target,
                                                              final Context cx)
  {
    // With no target, context or user there is nothing to check, so null is returned and no modify
    // validation applies.
    if (target == null || cx == null || cx.getUser() == null)
    {
      return null;
    }
    else
    {
      // The lambda captures this call's context and checks its user at validation time, not the
      // context it is later given.
      return (validatable, context) ->
      {
        // allow the edit if the current user has Modify access to the table
        if (!cx.getUser().getPermissionsFor(target).hasAdminWrite())
        {
          throwMustHaveModifyPermissions();
        }
      };
    }
  }

  public static void checkModifyPermissionsIfRowOrColumn(
    final BIProtected protectedComp, final BValue value, final Context cx)
  {
    // Values that are not rows or columns, and calls without a user, pass without any permission
    // check.
    if (cx != null
      && cx.getUser() != null
      && (value instanceof BCompGridColumn || value instanceof BCompGridRow)
      && !cx.getUser().getPermissionsFor(protectedComp).hasAdminWrite())
    {
      throwMustHaveModifyPermissions();
    }
  }

  private static void throwMustHaveModifyPermissions()
  {
    throw new LocalizableRuntimeException("report", "mustHaveModifyPermissions");
  }
}
