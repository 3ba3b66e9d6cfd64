package com.tridium.nv.ui.cache;

import com.tridium.nv.cache.BNiagaraVirtualCache;
import com.tridium.ui.theme.Theme;

import javax.baja.bql.BqlQuery;
import javax.baja.collection.BIRandomAccessTable;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.Tables;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.commands.ReflectCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DynamicTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
  * BNiagaraVirtualCacheView is the BWbView that displays BNiagaraVirtualCache.
  */
@NiagaraType(
  agent = @AgentOn(types = { "niagaraVirtual:NiagaraVirtualCache" })
)
@NiagaraActions({
  @NiagaraAction(name = "stationSelected"),
  @NiagaraAction(name = "updateButtons")
})
public final class BNiagaraVirtualCacheView
  extends BWbComponentView
{
  @Generated
  public static final Action stationSelected = newAction(0, null);

  @Generated
  public void stationSelected()
  {
    invoke(stationSelected, null, null);
  }

  @Generated
  public static final Action updateButtons = newAction(0, null);

  @Generated
  public void updateButtons()
  {
    invoke(updateButtons, null, null);
  }

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualCacheView.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  public BNiagaraVirtualCacheView()
  {
    BEdgePane pane = new BEdgePane();
    
    BGridPane selectPane = new BGridPane(2);
    selectPane.setColumnAlign(BHalign.left);
    selectPane.setHalign(BHalign.left);
    selectPane.add(null, new BLabel(lex.getText("niagaraVirtualCacheView.station") + " "));
    selectPane.add(null, stationList);
    pane.setTop(new BBorderPane(selectPane, 5, 5, 5, 5));
    linkTo(stationList, BListDropDown.valueModified, stationSelected);

    pane.setCenter(BTitlePane.makePane(lex.getText("niagaraVirtualCacheView.niagaraVirtualCache"), table));
    linkTo(table, BTable.selectionModified, updateButtons);

    BGridPane buttonPane = new BGridPane();
    buttonPane.add(null, selectAllButton);
    buttonPane.add(null, removeButton);
    pane.setBottom(new BBorderPane(buttonPane, 5, 5, 5, 5));
    
    setContent(pane);
  }

  private BNiagaraVirtualCache cache;
  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    cache = (BNiagaraVirtualCache)value;
    BList list = stationList.getList();
    list.removeAllItems();

    String[] stationNames = TextUtil.splitAndTrim(cache.getStationNames().toString(), ',');
    for (int i = 0; i < stationNames.length; ++i)
      list.addItem(stationNames[i]);

    if (list.getItemCount() > 0)
      stationList.setSelectedIndex(0);
    stationList.relayout();

    stationSelected();
  }
  
  public void doStationSelected()
  {
    try
    {
      enterBusy();
      
      String stationName = (String)stationList.getList().getSelectedItem();
      if (stationName != null)
      {
        try
        {
          cacheResult = (BIRandomAccessTable<?>)Tables.slurp((BITable)BOrd.make(cache.getHandleOrd(), "bql:niagaraVirtual:NiagaraVirtualCache.queryCacheInfo(" + BqlQuery.toBqlLiteral(BString.make(stationName)) + ")").get(cache));
  
          if (lastSortCol > -1)
            table.getModel().sortByColumn(lastSortCol, lastSortAscending);
  
          if (!tableFirstLoaded)
          {
            tableModel.setShowColumn(2, false);
            tableModel.setShowColumn(3, false);
            tableFirstLoaded = true;
          }
        }
        catch (Exception e)
        {
          System.out.println("Error updating Cache Result Table...");
          e.printStackTrace();
          cacheResult = null;
        }
      }
      else
        cacheResult = null;
      
      table.getSelection().deselectAll();
      table.getModel().updateTable();
      updateButtons();
    }
    finally
    {
      exitBusy();
    }
  }
  
  public void doUpdateButtons()
  {
    removeButton.setEnabled(!table.getSelection().isEmpty());
  }

  private class Model
    extends TableModel
  {
    public int getColumnCount()
    {
      if (cacheResult == null)
        return 0;
      else
        return cacheResult.getColumns().size();
    }
    public String getColumnName(int col)
    {
      if (cacheResult == null)
        return "";
      else
        return lex.getText(cacheResult.getColumns().get(col).getName());
    }
    public int getRowCount()
    {
      if (cacheResult == null)
        return 0;
      else
        return cacheResult.size();
    }
    public Object getValueAt(int row, int col)
    {
      if (cacheResult == null)
        return "";
      else
      {
        Column column = cacheResult.getColumns().get(col);
        return cacheResult.get(row).cell(column);
      }
    }

    public boolean isColumnSortable(int col)
    {
      return true;
    }
    
    public void sortByColumn(int col, boolean ascending)
    {
      if (cacheResult != null)
      {
        cacheResult = (BIRandomAccessTable<?>)(Tables.slurp(cacheResult).sort(cacheResult.getColumns().list()[col], ascending));
        table.getModel().updateTable();
      }

      lastSortCol = col;
      lastSortAscending = ascending;
    }
  }

  private class Controller
    extends TableController
  {
    protected void cellDoubleClicked(BMouseEvent event, int row, int column)
    {
      if (cacheResult != null)
      {
        BGridPane pane = new BGridPane(2);
        pane.setColumnGap(8);

        Column[] cols = cacheResult.getColumns().list();
        int size = cols.length * 2;
        BFont boldFont = Theme.label().getBoldText();

        for (int i = 0; i < size; ++i)
        {
          if ((i % 2) == 0)
            pane.add(null, new BLabel(cols[i / 2].getDisplayName(null), boldFont));
          else
            pane.add(null, new BLabel(((Object)cacheResult.get(row).cell(cols[i / 2])).toString()));
        }

        BDialog.message(BNiagaraVirtualCacheView.this, new BBorderPane(pane));
      }
    }
  }

  
////////////////////////////////////////////////////////////////
// Action Methods
////////////////////////////////////////////////////////////////
  public void selectAll() { table.getSelection().selectAll(); }
  public void removeSelectedItems()
  {
    if (cacheResult == null) return;

    int[] rows = table.getSelection().getRows();

    if (rows.length == 0) return;

    Column ordCol = null;

    Column[] cols = cacheResult.getColumns().list();
    for (int i = 0; i < cols.length; ++i)
    {
      if (cols[i].getName().equals("path"))
      {
        ordCol = cols[i];
        break;
      }
    }

    if (ordCol == null) return;

    // 4 is the "yes" answer of the confirm dialog
    if (BDialog.confirm(this, lex.getText("niagaraVirtualCache.removeMsg")) == BDialog.YES)
    {
      BOrd[] ords = new BOrd[rows.length];

      for (int i = 0; i < rows.length; ++i)
        ords[i] = BOrd.make(((Object)cacheResult.get(rows[i]).cell(ordCol)).toString());

      BComponent removeData = new BComponent();
      removeData.add("stationName", BString.make(stationList.getSelectedItem().toString()));
      removeData.add("vOrds", BOrdList.make(ords));

      cache.removeFromCache(removeData);

      stationSelected();
    }

  }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private BListDropDown stationList = new BListDropDown();
  private BIRandomAccessTable<?> cacheResult;
  private DynamicTableModel tableModel = new DynamicTableModel(new Model());
  private BTable table = new BTable(tableModel, new Controller());

  private static final BImage selectAllImage = BImage.make(BIcon.std("selectAll.png"));
  private BButton selectAllButton = new BButton(new ReflectCommand(this, lex.getText("niagaraVirtualCache.selectAll"), selectAllImage, "selectAll"));

  private static final BImage removeImage = BImage.make(BIcon.std("delete.png"));
  private BButton removeButton = new BButton(new ReflectCommand(this, lex.getText("niagaraVirtualCache.remove"), removeImage, "removeSelectedItems"));

  private static final Lexicon lex = Lexicon.make(BNiagaraVirtualCacheView.class);

  private int lastSortCol = -1;
  private boolean lastSortAscending = false;
  private boolean tableFirstLoaded = false;
  
}
