// Stand-in for the host framework's string field editor of a manager column: edits one column of the selected rows.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStringMgrColFE
  extends BStringFE
{
  public BStringMgrColFE(int colIndex) { this.colIndex = colIndex; }

  public BStringMgrColFE() { this(0); }

  public int getColumnIndex() { return colIndex; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringMgrColFE.class);

  private final int colIndex;
}
