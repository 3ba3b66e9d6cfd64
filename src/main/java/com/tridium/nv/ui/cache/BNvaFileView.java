package com.tridium.nv.ui.cache;

import com.tridium.nv.BSlotInfo;
import com.tridium.nv.cache.BNvaEntry;
import com.tridium.nv.cache.BNvaFile;
import com.tridium.nv.cache.NvaDecoder;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbView;

/**
 * BNvaFileView represents a .nva file in the WB Ui.
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "niagaraVirtual:NvaFile" })
)
public final class BNvaFileView
  extends BWbView
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNvaFileView.class);

  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    BSlotInfo temp = new BSlotInfo();
    Property[] props = temp.getPropertiesArray();

    String[] colNames = new String[props.length + 2];

    colNames[0] = lex.getText("stationName");
    colNames[1] = lex.getText("virtualOrd");
    for (int i = 0; i < props.length; ++i)
      colNames[i + 2] = props[i].getDefaultDisplayName(null);

    Cursor<BNvaEntry> c = NvaDecoder.make((BNvaFile)value).getCursor();
    DefaultTableModel model = new DefaultTableModel(colNames);
    while (c.next())
    {
      BNvaEntry entry = c.get();
      Object[] rows = new Object[colNames.length];
      rows[0] = entry.getStationName();
      rows[1] = entry.getVirtualOrd();

      BSlotInfo info = entry.getSlotInfo();
      for (int i = 0; i < props.length; ++i)
      {
        if (props[i] == BSlotInfo.slotFlags)
        {
          rows[i + 2] = (Flags.toDisplayString(info.getSlotFlags(), null));
        }
        else
        {
          rows[i+2] = info.get(props[i]);
        }
      }

      model.addRow(rows);
    }
    setContent(BTitlePane.makePane(lex.getText("niagaraVirtualArchive"), new BTable(model)));

  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  private static final Lexicon lex = Lexicon.make(BNvaFileView.class);
}
