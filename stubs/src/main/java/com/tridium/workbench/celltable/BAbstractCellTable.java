// Stand-in for the host's workbench table whose cells are editors: fires modified when an editor is modified.
package com.tridium.workbench.celltable;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;

public abstract class BAbstractCellTable
  extends BTable
{
  public static final Topic modified = newTopic(0, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractCellTable.class);
}
