package com.tridium.report.grid.ui;

import com.tridium.ui.theme.Theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.BIGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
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

@NiagaraProperties(
{
  @NiagaraProperty(
    name = "headerFont",
    type = "BFont",
    defaultValue = "Theme.widget().getBoldText()"
  ),

  @NiagaraProperty(
    name = "headerBrush",
    type = "BBrush",
    defaultValue = "BColor.black.toBrush()"
  ),

  @NiagaraProperty(
    name = "headerAlign",
    type = "BHalign",
    defaultValue = "BHalign.center"
  ),

   @NiagaraProperty(
    name = "cellFont",
    type = "BFont",
    defaultValue = "Theme.widget().getTextFont()"
  ),

  @NiagaraProperty(
    name = "cellBrush",
    type = "BBrush",
    defaultValue = "BColor.black.toBrush()"
  ),

  @NiagaraProperty(
    name = "cellAlign",
    type = "BHalign",
    defaultValue = "BHalign.center"
  ),

  @NiagaraProperty(
    name = "firstColumnFont",
    type = "BFont",
    defaultValue = "Theme.widget().getTextFont()"
  ),

  @NiagaraProperty(
    name = "firstColumnBrush",
    type = "BBrush",
    defaultValue = "BColor.black.toBrush()"
  ),

  @NiagaraProperty(
    name = "firstColumnAlign",
    type = "BHalign",
    defaultValue = "BHalign.left"
  ),

  @NiagaraProperty(
    name = "border",
    type = "BBrush",
    defaultValue = "BBrush.NULL"
  ),

  @NiagaraProperty(
    name = "hyperlink",
    type = "BOrd",
    defaultValue = "BOrd.make(\"slot:\")",
    facets = @Facet("BFacets.make(\"chooseView\", BBoolean.FALSE)")
  )
})

/**
 * Pane to view an IGrid as a simple table of fixed width columns.
 *
 */
public class BGridLabelPane
  extends BWbComponentView
{

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

  //region Property "headerFont"

  /**
   * Slot for the {@code headerFont} property.
   * @see #getHeaderFont
   * @see #setHeaderFont
   */
  @Generated
  public static final Property headerFont = newProperty(0, Theme.widget().getBoldText(), null);
  
  /**
   * Get the {@code headerFont} property.
   * @see #headerFont
   */
  @Generated
  public BFont getHeaderFont() { return (BFont)get(headerFont); }
  
  /**
   * Set the {@code headerFont} property.
   * @see #headerFont
   */
  @Generated
  public void setHeaderFont(BFont v) { set(headerFont, v, null); }

  //endregion Property "headerFont"

  //region Property "headerBrush"

  /**
   * Slot for the {@code headerBrush} property.
   * @see #getHeaderBrush
   * @see #setHeaderBrush
   */
  @Generated
  public static final Property headerBrush = newProperty(0, BColor.black.toBrush(), null);
  
  /**
   * Get the {@code headerBrush} property.
   * @see #headerBrush
   */
  @Generated
  public BBrush getHeaderBrush() { return (BBrush)get(headerBrush); }
  
  /**
   * Set the {@code headerBrush} property.
   * @see #headerBrush
   */
  @Generated
  public void setHeaderBrush(BBrush v) { set(headerBrush, v, null); }

  //endregion Property "headerBrush"

  //region Property "headerAlign"

  /**
   * Slot for the {@code headerAlign} property.
   * @see #getHeaderAlign
   * @see #setHeaderAlign
   */
  @Generated
  public static final Property headerAlign = newProperty(0, BHalign.center, null);
  
  /**
   * Get the {@code headerAlign} property.
   * @see #headerAlign
   */
  @Generated
  public BHalign getHeaderAlign() { return (BHalign)get(headerAlign); }
  
  /**
   * Set the {@code headerAlign} property.
   * @see #headerAlign
   */
  @Generated
  public void setHeaderAlign(BHalign v) { set(headerAlign, v, null); }

  //endregion Property "headerAlign"

  //region Property "cellFont"

  /**
   * Slot for the {@code cellFont} property.
   * @see #getCellFont
   * @see #setCellFont
   */
  @Generated
  public static final Property cellFont = newProperty(0, Theme.widget().getTextFont(), null);
  
  /**
   * Get the {@code cellFont} property.
   * @see #cellFont
   */
  @Generated
  public BFont getCellFont() { return (BFont)get(cellFont); }
  
  /**
   * Set the {@code cellFont} property.
   * @see #cellFont
   */
  @Generated
  public void setCellFont(BFont v) { set(cellFont, v, null); }

  //endregion Property "cellFont"

  //region Property "cellBrush"

  /**
   * Slot for the {@code cellBrush} property.
   * @see #getCellBrush
   * @see #setCellBrush
   */
  @Generated
  public static final Property cellBrush = newProperty(0, BColor.black.toBrush(), null);
  
  /**
   * Get the {@code cellBrush} property.
   * @see #cellBrush
   */
  @Generated
  public BBrush getCellBrush() { return (BBrush)get(cellBrush); }
  
  /**
   * Set the {@code cellBrush} property.
   * @see #cellBrush
   */
  @Generated
  public void setCellBrush(BBrush v) { set(cellBrush, v, null); }

  //endregion Property "cellBrush"

  //region Property "cellAlign"

  /**
   * Slot for the {@code cellAlign} property.
   * @see #getCellAlign
   * @see #setCellAlign
   */
  @Generated
  public static final Property cellAlign = newProperty(0, BHalign.center, null);
  
  /**
   * Get the {@code cellAlign} property.
   * @see #cellAlign
   */
  @Generated
  public BHalign getCellAlign() { return (BHalign)get(cellAlign); }
  
  /**
   * Set the {@code cellAlign} property.
   * @see #cellAlign
   */
  @Generated
  public void setCellAlign(BHalign v) { set(cellAlign, v, null); }

  //endregion Property "cellAlign"

  //region Property "firstColumnFont"

  /**
   * Slot for the {@code firstColumnFont} property.
   * @see #getFirstColumnFont
   * @see #setFirstColumnFont
   */
  @Generated
  public static final Property firstColumnFont = newProperty(0, Theme.widget().getTextFont(), null);
  
  /**
   * Get the {@code firstColumnFont} property.
   * @see #firstColumnFont
   */
  @Generated
  public BFont getFirstColumnFont() { return (BFont)get(firstColumnFont); }
  
  /**
   * Set the {@code firstColumnFont} property.
   * @see #firstColumnFont
   */
  @Generated
  public void setFirstColumnFont(BFont v) { set(firstColumnFont, v, null); }

  //endregion Property "firstColumnFont"

  //region Property "firstColumnBrush"

  /**
   * Slot for the {@code firstColumnBrush} property.
   * @see #getFirstColumnBrush
   * @see #setFirstColumnBrush
   */
  @Generated
  public static final Property firstColumnBrush = newProperty(0, BColor.black.toBrush(), null);
  
  /**
   * Get the {@code firstColumnBrush} property.
   * @see #firstColumnBrush
   */
  @Generated
  public BBrush getFirstColumnBrush() { return (BBrush)get(firstColumnBrush); }
  
  /**
   * Set the {@code firstColumnBrush} property.
   * @see #firstColumnBrush
   */
  @Generated
  public void setFirstColumnBrush(BBrush v) { set(firstColumnBrush, v, null); }

  //endregion Property "firstColumnBrush"

  //region Property "firstColumnAlign"

  /**
   * Slot for the {@code firstColumnAlign} property.
   * @see #getFirstColumnAlign
   * @see #setFirstColumnAlign
   */
  @Generated
  public static final Property firstColumnAlign = newProperty(0, BHalign.left, null);
  
  /**
   * Get the {@code firstColumnAlign} property.
   * @see #firstColumnAlign
   */
  @Generated
  public BHalign getFirstColumnAlign() { return (BHalign)get(firstColumnAlign); }
  
  /**
   * Set the {@code firstColumnAlign} property.
   * @see #firstColumnAlign
   */
  @Generated
  public void setFirstColumnAlign(BHalign v) { set(firstColumnAlign, v, null); }

  //endregion Property "firstColumnAlign"

  //region Property "border"

  /**
   * Slot for the {@code border} property.
   * @see #getBorder
   * @see #setBorder
   */
  @Generated
  public static final Property border = newProperty(0, BBrush.NULL, null);
  
  /**
   * Get the {@code border} property.
   * @see #border
   */
  @Generated
  public BBrush getBorder() { return (BBrush)get(border); }
  
  /**
   * Set the {@code border} property.
   * @see #border
   */
  @Generated
  public void setBorder(BBrush v) { set(border, v, null); }

  //endregion Property "border"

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
  public static final Type TYPE = Sys.loadType(BGridLabelPane.class);

  //endregion Type

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  public GridModel grid;

////////////////////////////////////////////////////////////////
// View
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx)
  {
    grid = ((BIGrid)value).resolve(value, cx);
    if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
    {
      String text = Lexicon.make("report").getText("emptyGrid");
      setContent(new BLabel(text));
    }
    else
    {
      // register for component events
      BComponent[] c = grid.getComponents();
      if (c.length > 0) registerForComponentEvents(c, 0);
      
      // lay out the grid cells
      relayout();
    }
  }

////////////////////////////////////////////////////////////////
// Component Events
////////////////////////////////////////////////////////////////

  public void handleComponentEvent(BComponentEvent event)
  {
    if (grid == null) return;
    repaint();
  }

////////////////////////////////////////////////////////////////
// Computed
////////////////////////////////////////////////////////////////  

  public void computePreferredSize()
  {
    if (grid == null) { setPreferredSize(100, 100); return; }

    int cc = grid.getColumnCount();
    int rc = grid.getRowCount();
    Context cx = getCurrentContext();

    // find pw, ph
    double pw = 0, ph = getHeaderFont().getHeight();
    ph += rc * (getCellFont().getHeight()+5);

    // find maximum max text block
    double mw = 0;
    for (int i=0; i<cc; i++)
    {
      double dw = getHeaderFont().width(grid.getColumnName(i));
      for (int j=0; j<rc; ++j)
      {
        String text = GridUtil.getString(grid, j, i, cx);
        dw = Math.max(dw, getCellFont().width(text));
      }
      mw = Math.max(mw, dw);
    }
    pw = mw*cc + 3*(cc-1);
    
    setPreferredSize(pw, ph);
  }

  public void doLayout(BWidget[] kids)
  {
    if (grid == null) return;

    // fill available space with equal column widths and
    // to completely fit all rows and columns I have to
    // use the grid model instead of cheating with preferred size 
    double w = getWidth();
    double h = getHeight();
    colCount = grid.getColumnCount();
    rowCount = grid.getRowCount()+1;
    cw = (int)(w/colCount);
    ch = (int)(h/rowCount);
  }

////////////////////////////////////////////////////////////////
// Rendering
////////////////////////////////////////////////////////////////

  public void paint(Graphics g)
  {
    if (grid == null) { super.paint(g); return; }
    Context cx = getCurrentContext();
    double w = getWidth();
    double h = getHeight();

    if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
    {
      String text = Lexicon.make("report").getText("emptyGrid");
      BFont font = Theme.widget().getTextFont();
      double tx = (w - font.width(text))/2;
      double ty = (h - font.getHeight())/2;
      g.setFont(font);
      g.setBrush(BColor.black);
      g.drawString(text, tx, ty);
      return;
    }


    BFont font;
    double dx = 0, dy = 0;
    double tx = 0, ty = 0;
    String text; 
    
    BBrush border = getBorder();
    if (!border.isNull())
    {
      g.setBrush(border);
      g.strokeRect(0, 0, w-1, h-1);
    }
  
    // header
    g.setFont(font = getHeaderFont());
    for (int i=0; i<colCount; ++i)
    {
      text  = grid.getColumnName(i);
      BHalign align = i == 0? getFirstColumnAlign():getHeaderAlign();
      if (align == BHalign.left)
        tx = dx + (border.isNull()?0:3);
      else if (align == BHalign.right)
        tx = dx + cw - font.width(text) - (border.isNull()?0:2);
      else
        tx = dx + (cw - font.width(text))/2.0;

      if (!border.isNull())
      {
        g.setBrush(border);
        g.strokeLine(dx-1, 0, dx-1, h);
      }

      ty = dy + (ch - font.getHeight())/2.0 + font.getAscent();
      g.setBrush(getHeaderBrush());
      g.drawString(text, tx, ty);
  
      dx += cw;
    }

    // cells
    for (int i=1; i<rowCount; ++i)
    {
      dx = 0;
      dy += ch;

      if (!border.isNull())
      {
        g.setBrush(border);
        g.strokeLine(0, dy-1, w, dy-1);
      }

      for (int j=0; j<colCount; ++j)
      {
        BObject obj = grid.getObjectAt(i-1, j);
        text = GridUtil.getString(grid, i-1, j, cx);

        // check for status back ground color
        BBrush bg = GridUtil.getStatusBg(obj);
        if (bg != null)
        {
          g.setBrush(bg);
          g.fillRect(dx, dy, cw-1, ch-1);
        }
        
        // figure out coloring
        BHalign align; 
        if (j == 0)
        {
          align = getFirstColumnAlign();
          g.setFont(font = getFirstColumnFont());
          BBrush fg = GridUtil.getStatusFg(obj);
          g.setBrush(fg != null ? fg : getFirstColumnBrush());
        }
        else
        {
          align = getCellAlign(); 
          g.setFont(font = getCellFont());
          BBrush fg = GridUtil.getStatusFg(obj);
          g.setBrush(fg != null ? fg : getCellBrush());
        }

        if (align == BHalign.left)
          tx = dx + (border.isNull()?0:3);
        else if (align == BHalign.right)
          tx = dx + cw - font.width(text) - (border.isNull()?0:2);
        else
          tx = dx + (cw - font.width(text))/2.0;

        ty = dy + (ch - font.getHeight())/2.0 + font.getAscent();
        g.drawString(text, tx, ty);

        dx += cw;
      }
    }

  }

////////////////////////////////////////////////////////////////
// Mouse
////////////////////////////////////////////////////////////////

  public void mousePressed(BMouseEvent event)
  {
    if (event.isPopupTrigger()) doMouseEvent(event);
  }
  
  public void mouseReleased(BMouseEvent event)
  {
    if (event.isPopupTrigger())
    {
      doMouseEvent(event);
    }
    else
    {
      // check if we are over a live link
      int col = getColAt(event.getX());
      int row = getRowAt(event.getY());
      if (col != 0 || row < 0 || getHyperlink().isNull()) return;
      
      // fire hyperlink here
      BWbShell shell = getWbShell();
      if (shell == null) return; 
      shell.hyperlink(GridUtil.makeHyperlink(grid, row, getHyperlink()));
    }
  }
  
  public void mouseMoved(BMouseEvent event)
  {
    Context cx = getCurrentContext();
    BWbShell shell = getWbShell();
    int col = getColAt(event.getX());
    int row = getRowAt(event.getY());
    if (col < 0 || row < 0)
    {
      setMouseCursor(MouseCursor.normal);
      if (shell != null) shell.showStatus("");
    }
    else
    {
      boolean link = col == 0 && !getHyperlink().isNull();  
      setMouseCursor(link ? MouseCursor.hand : MouseCursor.normal);
      if (shell != null) 
        shell.showStatus(GridUtil.getSummary(grid, row, col, getHyperlink(), true, cx));
    }
  }
  
  public void mouseExited(BMouseEvent event)
  {
    BWbShell shell = getWbShell();
    if (shell != null) shell.showStatus("");
    setMouseCursor(MouseCursor.normal);
  }
    
  private void doMouseEvent(BMouseEvent event)
  {
    // find row we are over
    double x = event.getX();
    double y = event.getY();
    int col = getColAt(x);
    int row = getRowAt(y);
    if (col < 0 || row < 0) return;
    
    // check if there's a component
    BObject obj = grid.getObjectAt(row, col);
    if (!(obj instanceof BComponent)) return;
    
    // create and open popup menu
    BMenu menu = NavMenuUtil.makeActionsMenu(this, obj.asComponent());
    if (menu.isEnabled()) menu.open(this, x, y);
  }

  /**
   * Get column at the specified x pixel.  If beyond number of 
   * column return -1.  If a table border is used, it is ignored.
   */
  private int getColAt(double x)
  {
    // if we aren't filling all of the space, just cheat
    int col = (int)(x / cw); 
    return (col < colCount) ? col : -1;
  }
  
  /**
   * Get row at the specified y pixel.  If beyond number of
   * rows return -1.  If a table border is used, it is ignored.
   */
  private int getRowAt(double y)
  {
    if (y < ch) return -1;
    
    // if we aren't filling all of the space, just cheat
    int row = (int)(y / ch) - 1;
    return (row < rowCount-1) ? row : -1;
  }

////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////// 

  private int colCount = 0;
  private int rowCount = 0;
  private int cw = 0;
  private int ch = 0;

}
