package com.tridium.seriestransform.functions.ui;

import com.tridium.seriestransform.functions.BFunctionMap;
import com.tridium.seriestransform.functions.BFunctionMapping;
import com.tridium.workbench.fieldeditors.BDialogFE;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * edits a FunctionMap value.
 * <p/>
 * provides a dialog box containing a table with rows
 * containing values from BFunctionMapping.
 */
@NiagaraType(agent = @AgentOn(
    types = {"seriesTransform:FunctionMap"}
))
public class BFunctionMapFE
  extends BDialogFE
{
    //region Type

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BFunctionMapFE.class);
  //endregion Type

  /**
   * Constructor
   */
  public BFunctionMapFE()
  {
    display = new BTable(new Model());
    BScrollPane scrollPane = new BScrollPane(display);
    scrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
    BConstrainedPane cp = new BConstrainedPane(scrollPane);
    cp.setMinHeight(100);
    cp.setMinWidth(250);
    BGridPane bgp = new BGridPane(2);
    bgp.add(null, cp);
    bgp.add(null, getEditButton());
    setContent(bgp);
  }

  ////////////////////////////////////////////////////////////////
  // DialogFE overrides
  ////////////////////////////////////////////////////////////////

  /**
   * Called after this.value is set. Derived
   * classes can overide to update display with data.
   */
  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    functionMap = (BFunctionMap)value;
    BPermissions permissions = functionMap.getPermissions(cx);
    setReadonly(!permissions.hasOperatorWrite());

    functionMap.lease();
    BFunctionMapping[] mappings = (BFunctionMapping[])functionMap.getChildren(BFunctionMapping.class);

    rows.clear();
    for (BFunctionMapping mapping : mappings)
    {
      mapping.lease();
      rows.add(mapping);
    }
    display.getModel().updateTable();
  }

  /**
   * Called before saving. Derived
   * classes should override to read data from table back
   * into this.value.
   */
  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    return functionMap;
  }

  /**
   * Override to disable edit button in read-only.
   */
  protected void doSetReadonly(boolean readonly)
  {
    enabled = !readonly;
    this.setEnabled(!readonly);
  }

  @Override
  public void doEditPressed()
  {
    try
    {
      BFunctionMap map = BFunctionMapBuilder.open(this, functionMap);
      if ((null != map) && !map.equivalent(functionMap))
      {
        functionMap = map;
        setModified();
        loadValue(functionMap);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    super.doEditPressed();
  }

  ////////////////////////////////////////////////////////////////
  // Inner Classes
  ////////////////////////////////////////////////////////////////

  class Model extends TableModel
  {
    public int getColumnCount()
    {
      return 3;
    }

    public String getColumnName(int col)
    {
      switch (col)
      {
        case COL_OUTPUT_NAME:
          return LEX_OUTPUT_COLUMN;
        case COL_FUNCTION:
          return LEX_FUNCTION_NAME;
        case COL_DESC:
          return LEX_FUNCTION_DESC;
        default:
          return "?";
      }
    }

    public int getRowCount()
    {
      return rows.size();
    }

    public Object getValueAt(int row, int col)
    {
      if (row >= rows.size())
      {
        return null;
      }
      BFunctionMapping mapping = rows.get(row);
      switch (col)
      {
        case COL_OUTPUT_NAME:
          return mapping.getOutputField();
        case COL_FUNCTION:
          return mapping.getFunctionTypeSpec();
        case COL_DESC:
          BTypeSpec functionTypeSpec = mapping.getFunctionTypeSpec();
          BTransformFunction instance = (BTransformFunction)functionTypeSpec.getInstance();
          String functionDesc = instance.getFunctionDesc();
          return functionDesc;
        default:
          return "?";
      }
    }
  }

  ////////////////////////////////////////////////////////////////
  // fields
  ////////////////////////////////////////////////////////////////

  private final static Lexicon lex = Lexicon.make(BFunctionMapFE.class);
  private final static String
      LEX_OUTPUT_COLUMN = lex.getText("FunctionMapFE.outputColumn"),
      LEX_FUNCTION_NAME = lex.getText("FunctionMapFE.functionName"),
      LEX_FUNCTION_DESC = lex.getText("FunctionMapFE.functionDesc");

  private final static int
      COL_OUTPUT_NAME = 0,
      COL_FUNCTION = 1,
      COL_DESC = 2;

  private final List<BFunctionMapping> rows =
    new ArrayList<>();

  private final BTable display;
  private BFunctionMap functionMap;
  boolean enabled = true;
}
