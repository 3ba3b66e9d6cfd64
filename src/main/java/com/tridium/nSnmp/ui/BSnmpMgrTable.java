package com.tridium.nSnmp.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableModel;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrModel;

/**
 * Manager table whose cells may show an icon before their text.
 */
@NiagaraType
public class BSnmpMgrTable extends BMgrTable
{

////////////////////////////////////////////////////////////////
//  Type
////////////////////////////////////////////////////////////////

  @Generated(
          value = {"6d177a58-ede3-49e5-9ce9-1be95e7545b6"},
          comments = "Type definition for this object."
  )
  @Override
  public Type getType() { return TYPE; }
  @Generated(
          value = {"6d177a58-ede3-49e5-9ce9-1be95e7545b6"},
          comments = "Type definition for this object."
  )
  public static final Type TYPE = Sys.loadType(com.tridium.nSnmp.ui.BSnmpMgrTable.class);

////////////////////////////////////////////////////////////////
//  Constructor
////////////////////////////////////////////////////////////////

  public BSnmpMgrTable() {}
  
  public BSnmpMgrTable(MgrModel model)
  {
    super(model);
    setCellRenderer(new SnmpTableCellRenderer());
  }

  
////////////////////////////////////////////////////////////////
//  Renderer
////////////////////////////////////////////////////////////////
  
  class SnmpTableCellRenderer extends TableCellRenderer
  {

    public void paintCell(Graphics g, TableCellRenderer.Cell cell)
    {

      TableModel model = getTable().getModel();

      // background
      paintCellBackground(g, cell);
      double x  = 2;
      double y  = (cell.height-16.0)/2;

      BSnmpTableManager tblMgr = (BSnmpTableManager)((BSnmpMgrTable)getTable()).getManager();
      BImage icon = tblMgr.getIcon(cell.column, cell.row);
      if (icon != null)
      {
        g.drawImage(icon, x, y);
        x += 20;
      }


      String s   = getCellText(cell);
      BFont  f   = getFont(cell);

      // alignment
      switch (model.getColumnAlignment(cell.column).getOrdinal())
      {
        case 1: // center
          x = (cell.width - f.width(s)) / 2;
          break;
        case 2: // right
          x = cell.width - 2 - f.width(s);
          break;
      }

      // draw the text
      g.setFont(f);
      g.drawString(s, x, (cell.height + f.getAscent() - f.getDescent())/2);

    }
  }
  
}
