/*
 * Table model for obix history imports: only that import type can be created, and one column
 * showing each import's href is appended after the inherited import columns.
 */
package com.tridium.obix.driver.history.ui;

import javax.baja.driver.ui.history.ImportModel;
import javax.baja.obix.driver.history.BObixHistoryImport;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * ObixHistoryModel models a Model component for the 
 * ObixHistoryManager type.
 *
 */
public class ObixHistoryModel
  extends ImportModel
{  
  public ObixHistoryModel(BObixHistoryManager manager){    
    super(manager);
  }


  
  /**
   * Only obix history imports can be created.
   */
  public MgrTypeInfo[] getNewTypes()
  {
    return new MgrTypeInfo[]{  MgrTypeInfo.make(BObixHistoryImport.TYPE)};
  }
  
  @Override
  protected MgrColumn[] makeColumns()
  {
    MgrColumn[] cols = super.makeColumns();
    
    MgrColumn[] ret = new MgrColumn[cols.length + 1];
    System.arraycopy(cols, 0, ret, 0, cols.length);
    
    // Kept in the href field because ObixHistoryLearn.toRow writes a discovered result's query
    // into this column when it fills a new row.
    href = new MgrColumn.Prop(BObixHistoryImport.href, 1);
    ret[cols.length] = href;
    
    return ret;
  }

  MgrColumn href;
  MgrColumn name;
}
