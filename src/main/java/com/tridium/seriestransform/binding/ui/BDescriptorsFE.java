package com.tridium.seriestransform.binding.ui;

import com.tridium.seriestransform.functions.ui.BDescriptors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = { "seriesTransform:Descriptors" }))
public class BDescriptorsFE extends BWbFieldEditor {

///////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDescriptorsFE.class);

  public BDescriptorsFE()
  {
    collectionTable.setCellRenderer(new Renderer());
    BScrollPane scroll = new BScrollPane(collectionTable);
    BConstrainedPane pane = new BConstrainedPane(scroll);
    pane.setMinHeight(100);
    pane.setMinWidth(250);

    BGridPane main = new BGridPane(2);
    BGridPane buttonPane = new BGridPane(1);

    add = makeButton(new AddDescriptorCmd(this), null);
    edit = makeButton(new EditDescriptorCmd(this), null);
    remove = makeButton(new RemoveDescriptorCmd(this), null);
    buttonPane.add(null, add);
    buttonPane.add(null, edit);
    buttonPane.add(null, remove);
    buttonPane.setValign(BValign.top);

    main.setValign(BValign.top);
    main.setHalign(BHalign.left);
    main.add(null, pane);
    main.add(null, buttonPane);
    setContent(main);
  }

///////////////////////////////////////////////////////////////
// Framework
///////////////////////////////////////////////////////////////

  @Override
  protected void doLoadValue(BObject value, Context context)
    throws Exception
  {
    container = (BDescriptors)value;
    container.lease();
    BChartDescriptor[] children = container.getChildren(BChartDescriptor.class);
    model.clear();
    Arrays.asList(children).forEach(model::add);
    collectionTable.getModel().updateTable();
  }

  @Override
  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    container.lease();
    container.removeAll();
    for (BChartDescriptor desc : model)
    {
      container.add(null, desc);
    }
    return container;
  }

  @Override
  protected void doSetReadonly(boolean readonly)
  {
    collectionTable.setEnabled(!readonly);
    add.setEnabled(!readonly);
    edit.setEnabled(!readonly);
    remove.setEnabled(!readonly);
  }

///////////////////////////////////////////////////////////////
// Utility Method
///////////////////////////////////////////////////////////////

  protected BButton makeButton(Command cmd, BColor fill)
  {
    BButton b = new BButton(cmd);
    b.setButtonStyle(BButtonStyle.toolBar);
    if (null != fill)
    {
      b.setBackground(fill.toBrush());
    }
    return b;
  }

  private class EditDescriptorCmd extends Command
  {

    ////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////

    public EditDescriptorCmd(BWidget owner)
    {
      super(owner, "");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      TableSelection selection = collectionTable.getSelection();
      int row = selection.getRow();
      if (row < 0 || row >= model.size())
      {
        return null;
      }
      BChartDescriptor desc = model.get(row);
      BDescriptorEditor.open(getShell(), desc);
      setModified();
      return null;
    }

    public BImage getIcon()
    {
      return IMG_EDIT;
    }

  }

  private class AddDescriptorCmd extends Command
  {

   ////////////////////////////////////////////////////////////////
   // Constructor
   ////////////////////////////////////////////////////////////////

   public AddDescriptorCmd(BWidget owner)
   {
     super(owner, "");
   }

   public CommandArtifact doInvoke() throws Exception
   {
     BChartDescriptor desc = BDescriptorEditor.open(getShell(), null);
     // the dialog returns null when cancelled
     if (desc == null)
     {
       return null;
     }
     model.add(desc);
     setModified();
     collectionTable.getModel().updateTable();
     repaint();
     return null;
   }

  public BImage getIcon()
  {
    return IMG_ADD;
  }

  }

  private class RemoveDescriptorCmd extends Command
  {

   ////////////////////////////////////////////////////////////////
   // Constructor
   ////////////////////////////////////////////////////////////////

   public RemoveDescriptorCmd(BWidget owner)
   {
     super(owner, "");
   }

   public CommandArtifact doInvoke() throws Exception
   {
     TableSelection selection = collectionTable.getSelection();
     int row = selection.getRow();
     if (row < 0 || row >= model.size())
     {
       return null;
     }
     model.remove(row);
     setModified();
     collectionTable.getModel().updateTable();
     repaint();
     return null;
   }

  public BImage getIcon()
  {
    return IMG_DEL;
  }

  }

  /**
   * Paints the brush column as a small framed color swatch.
   */
  private static class Renderer extends TableCellRenderer
  {
    @Override
    public void paintCell(Graphics g, Cell cell)
    {
      if (cell.column == 2 && cell.value instanceof BBrush)
      {
        BBrush brush = (BBrush)cell.value;
        g.setBrush(brush);
        g.fillRect(2, 2, 14, cell.height - 5);
        g.setBrush(BBrush.makeSolid(BColor.black));
        g.strokeLine(2, 2, 16, 2);
        g.strokeLine(2, 2, 2, cell.height-4);
        g.strokeLine(16, 2, 16, cell.height-4);
        g.strokeLine(2, cell.height-4, 16, cell.height-4);
      }
      else
      {
        super.paintCell(g, cell);
      }
    }

  }

  private class Model extends TableModel
  {
    @Override
    public int getColumnCount()
    {
      return COL_COUNT;
    }

    @Override
    public String getColumnName(int col)
    {
      switch (col)
      {
        case COL_NAME:
          return CN_NAME;
        case COL_Y_ID:
          return CN_Y_ID;
        case COL_BRUSH:
          return CN_BRUSH;
      }
      return "";
    }

    @Override
    public int getRowCount()
    {
      return model.size();
    }

    @Override
    public Object getValueAt(int row, int col)
    {
      if (row >= model.size())
      {
        return null;
      }
      BChartDescriptor desc = model.get(row);
      switch (col)
      {
        case COL_NAME:
          return desc.getSeriesName();
        case COL_Y_ID:
          return desc.getYColumn();
        case COL_BRUSH:
          return desc.getBrush();
      }
      return null;
    }
  }

  private class Controller extends TableController
  {
    protected void cellDoubleClicked(BMouseEvent event, int row, int column)
    {
      BChartDescriptor desc = model.get(row);
      try
      {
        BDescriptorEditor.open(getShell(), desc);
        BDescriptorsFE.this.setModified();
        collectionTable.getModel().updateTable();
      }
      catch (CannotSaveException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

///////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////

  private static final Lexicon lex = Lexicon.make(BDescriptorsFE.class);
  private static final String CN_NAME = lex.getText("seriesdescriptor.name");
  private static final String CN_Y_ID = lex.getText("seriesdescriptor.columnid");
  private static final String CN_BRUSH = lex.getText("seriesdescriptor.brush");

  private static final int COL_COUNT = 3;
  private static final int COL_NAME = 0;
  private static final int COL_Y_ID = 1;
  private static final int COL_BRUSH = 2;

  private static final BImage IMG_ADD = BImage.make("module://seriesTransform/icons/add.png");
  private static final BImage IMG_DEL = BImage.make("module://seriesTransform/icons/minus.png");
  private static final BImage IMG_EDIT = BImage.make("module://seriesTransform/icons/ellipsis.png");

  private final List<BChartDescriptor> model = new ArrayList<>();

  private BDescriptors container;
  private final BTable collectionTable = new BTable(new Model(), new Controller());
  private final BButton add;
  private final BButton edit;
  private final BButton remove;

}
