/*
 * Copyright 2026, Tridium, Inc. All Rights Reserved.
 */
package javax.baja.report.grid;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.util.BFormat;

/**
 * GridModel is the resolved content of a BIGrid: named, formatted columns over rows of
 * resolved targets.
 */
public abstract class GridModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public abstract String getColumnName(int col);

  /** The format of the column's cells, or null to show a cell as its text. */
  public abstract BFormat getColumnFormat(int col);

  public abstract OrdTarget getTargetAt(int row, int col);

  public abstract BObject getObjectAt(int row, int col);
}
