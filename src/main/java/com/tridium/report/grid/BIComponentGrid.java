package com.tridium.report.grid;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.BIGrid;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIComponentGrid is the baja interface for the baja type
 * BComponentGrid. This component extends the BIGrid
 * interface.
 */
@NiagaraType
public interface BIComponentGrid extends BIGrid
{
  Type TYPE = Sys.loadType(BIComponentGrid.class);
  
  default BCompGridRow[] getRows() 
  { 
    // Rows are the direct children of type BCompGridRow, in child order.
    return ((BComponent)this).getChildren(BCompGridRow.class);
  }
  default BCompGridColumn[] getColumns() 
  { 
    // Columns are the direct children of type BCompGridColumn, in child order.
    return ((BComponent)this).getChildren(BCompGridColumn.class);
  }
}
