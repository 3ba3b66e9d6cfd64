package com.tridium.report.grid.ui;

import com.tridium.ui.theme.Theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.BIGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.menu.NavMenuUtil;
import javax.baja.workbench.view.BWbComponentView;

@NiagaraType(
  agent = @AgentOn(
    types = { "report:IGrid" },
    requiredPermissions = "r"
  )
)

@NiagaraProperty(
  name = "hyperlink",
  type = "BOrd",
  defaultValue = "BOrd.make(\"slot:\")",
  facets = @Facet("BFacets.make(\"chooseView\", BBoolean.FALSE)")
)
public class BGridTable 
  extends BWbComponentView
{

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

  //region Property "hyperlink"

  /**
   * Slot for the {@code hyperlink} property.
   * @see #getHyperlink
   * @see #setHyperlink
   */
  @Generated
  public static final Property hyperlink = newProperty(0, BOrd.make("slot:"), BFacets.make("chooseView", BBoolean.FALSE));
  
  /**
   * Get the {@code hyperlink} property.
   * @see #hyperlink
   */
  @Generated
  public BOrd getHyperlink() { return (BOrd)get(hyperlink); }
  
  /**
   * Set the {@code hyperlink} property.
   * @see #hyperlink
   */
  @Generated
  public void setHyperlink(BOrd v) { set(hyperlink, v, null); }

  //endregion Property "hyperlink"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BGridTable.class);

  //endregion Type

////////////////////////////////////////////////////////////////
// View
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx)
  {
    GridModel grid = ((BIGrid)value).resolve(value, new BasicContext(cx, SKIP_LEASE_FACET));
    if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
    {
      String text = Lexicon.make("report").getText("emptyGrid");
      BBorderPane b = new BBorderPane(new BLabel(text), BBorder.solid);
      b.setFill(Theme.widget().getWindowBackground());
      setContent(new BBorderPane(b, BBorder.inset, BInsets.DEFAULT));
      return;
    }
    
    model = new Model(grid, cx);

    BTable table = new BTable(model);
    table.setCellRenderer(new CellRenderer());
    table.setController(new Controller());
    setContent(new BBorderPane(table, BBorder.inset, BInsets.DEFAULT));
      
    // register for component events
    BComponent[] c = grid.getComponents();
    if (c.length > 0) registerForComponentEvents(c, 0);
  }

////////////////////////////////////////////////////////////////
// Component Events
////////////////////////////////////////////////////////////////

  public TableModel getTableModel()
  {
    return model;
  }
  
  public void handleComponentEvent(BComponentEvent event)
  {
    if (model != null)
      model.updateTable();
  }

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

  public class Model extends TableModel
  {
    public Model(GridModel grid, Context cx)
    {
      this.grid = grid;
      this.cx   = cx;   
    }
    
    public int getColumnCount()
    {
      return grid.getColumnCount();
    }
    
    public String getColumnName(int col)
    {
      return grid.getColumnName(col);  
    }
    
    public int getRowCount()
    {
      return grid.getRowCount();
    }
    
    public Object getValueAt(int row, int col)
    {
      return GridUtil.getString(grid, row, col, cx);
    }
    
    GridModel grid;
    Context cx;  
  }
  
////////////////////////////////////////////////////////////////
// CellRenderer
////////////////////////////////////////////////////////////////

  class CellRenderer extends TableCellRenderer
  {
    public BBrush getSelectionForeground(Cell cell)
    {
      return getForeground(cell);  
    }
    
    public BBrush getSelectionBackground(Cell cell)
    {
      return getBackground(cell);  
    }
    
    public BBrush getForeground(Cell cell)
    {
      BObject obj = model.grid.getObjectAt(cell.row, cell.column);
      BBrush fg = GridUtil.getStatusFg(obj);
      return (fg != null) ? fg : super.getForeground(cell);  
    }
    
    public BBrush getBackground(Cell cell)
    {
      BObject obj = model.grid.getObjectAt(cell.row, cell.column);
      BBrush bg = GridUtil.getStatusBg(obj);
      return (bg != null) ? bg : super.getBackground(cell);
    }
    
    private BBrush b(BSimple s) { return ((BColor)(Object)s).toBrush(); }   
  }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

  class Controller extends TableController
  {
    protected void cellDoubleClicked(BMouseEvent event, int row, int column)
    {
      // if grid isn't hyperlinked then quit
      BOrd hyperlink = BGridTable.this.getHyperlink();
      if (hyperlink.isNull()) return;
      
      // fire hyperlink here
      BWbShell shell = BGridTable.this.getWbShell();
      if (shell == null) return; 
      shell.hyperlink(GridUtil.makeHyperlink(model.grid, row, hyperlink));
    }
    
    protected void cellMoved(BMouseEvent event, int row, int col)
    {
      Context cx = BGridTable.this.getCurrentContext();
      BWbShell shell = BGridTable.this.getWbShell();
      if (shell != null) 
        shell.showStatus(GridUtil.getSummary(model.grid, row, col, BGridTable.this.getHyperlink(), false, cx));
    }
    
    protected void cellExited(BMouseEvent event, int row, int col)
    {
      BWbShell shell = BGridTable.this.getWbShell();
      if (shell != null) shell.showStatus("");
    }
    
    protected void cellPopup(BMouseEvent event, int row, int col)
    {
      // check if there's a component
      BObject obj = model.grid.getObjectAt(row, col);
      if (!(obj instanceof BComponent)) return;
      
      // create and open popup menu
      BMenu menu = NavMenuUtil.makeActionsMenu(getTable(), obj.asComponent());
      if (menu.isEnabled()) menu.open(getTable(), event.getX(), event.getY());
    }
  }

////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////// 

  private Model model;
  
  static final BFacets SKIP_LEASE_FACET = BFacets.make("skipSynchronousLease", true);
    
}
