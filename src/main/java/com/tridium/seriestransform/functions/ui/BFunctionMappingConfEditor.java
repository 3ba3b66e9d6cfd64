package com.tridium.seriestransform.functions.ui;

import com.tridium.seriestransform.functions.BFunctionMapping;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.rollup.BRollupNode;
import com.tridium.seriestransform.schema.ui.BSchemaFacetsFE;
import com.tridium.ui.theme.Theme;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbPlugin;

/**
 * This editor is used to configure a single function mapping.
 */
@NiagaraType
@NiagaraActions(
{
  @NiagaraAction(name = "checkSelectedParams"),
  @NiagaraAction(name = "checkFacets"),
  @NiagaraAction(name = "functionChanged")
})
public class BFunctionMappingConfEditor
  extends BEdgePane
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Action "checkSelectedParams"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code checkSelectedParams} action.
   * @see #checkSelectedParams()
   */
  @Generated
  public static final Action checkSelectedParams = newAction(0, null);

  /**
   * Invoke the {@code checkSelectedParams} action.
   * @see #checkSelectedParams
   */
  @Generated
  public void checkSelectedParams() { invoke(checkSelectedParams, null, null); }

  ////////////////////////////////////////////////////////////////
  // Action "checkFacets"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code checkFacets} action.
   * @see #checkFacets()
   */
  @Generated
  public static final Action checkFacets = newAction(0, null);

  /**
   * Invoke the {@code checkFacets} action.
   * @see #checkFacets
   */
  @Generated
  public void checkFacets() { invoke(checkFacets, null, null); }

  ////////////////////////////////////////////////////////////////
  // Action "functionChanged"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code functionChanged} action.
   * @see #functionChanged()
   */
  @Generated
  public static final Action functionChanged = newAction(0, null);

  /**
   * Invoke the {@code functionChanged} action.
   * @see #functionChanged
   */
  @Generated
  public void functionChanged() { invoke(functionChanged, null, null); }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  /** @return the runtime type of this object */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFunctionMappingConfEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * Opens the function mapping editor dialog.
   */
  public static BFunctionMapping open(BWidget owner, BFunctionMapping mapping, BGraphNode src)
    throws Exception
  {
    if (null == mapping)
    {
      mapping = new BFunctionMapping();
    }
    BFunctionMappingConfEditor fme = new BFunctionMappingConfEditor(mapping, src);

    int r = BRoundedDialog.open(owner, TITLE, fme, 3);
    if (r != 1)
    {
      return null;
    }
    return fme.saveMapping();
  }

  /**
   * Default constructor required.
   */
  public BFunctionMappingConfEditor()
  {
  }

  /**
   * Given a function mapping and the graph node providing its input fields,
   * construct the editor.
   */
  public BFunctionMappingConfEditor(BFunctionMapping mapping, BGraphNode src)
  {
    this.src = src;
    this.mapping = mapping;

    // In a rollup, non-cumulative functions are not offered.
    lstFunctions = new BFunctionList(!(src instanceof BRollupNode));

    linkTo(facetsFE, BWbPlugin.setModified, checkFacets);
    linkTo(lstFunctions, BDropDown.valueModified, functionChanged);

    // Create the regions of the editor (function selector,
    // field selection matrix, and function result field).

    BPane functionSelector = makeFunctionSelector();
    BPane fieldSelectionTable = makeFieldSelectionTable();
    BPane resultField = makeFunctionResultField();

    // Select the mapping's function in the list of possible functions.
    BTypeSpec functionTypeSpec = mapping.getFunctionTypeSpec();
    lstFunctions.setSelectedIndex(functionTypeSpec);
    BLabel label = new BLabel(FUNCTIONS_LBL);
    label.setForeground(BColor.white.toBrush());
    label.setFont(Theme.widget().getBoldText());
    label.setHalign(BHalign.left);

    BGridPane listPane = new BGridPane(2);
    listPane.add(null, label);
    listPane.add(null, lstFunctions);
    listPane.setHalign(BHalign.left);
    listPane.setColumnGap(10);

    BBorderPane top = new BBorderPane(listPane, BInsets.make(3, 6, 3, 6));
    top.setFill(BColor.make(DISPLAY_TITLE_BG_COLOR).toBrush());

    BGridPane errorDisplay = new BGridPane(2);
    errorDisplay.add(null, warningImg);
    errorDisplay.add(null, warningTxt);

    BGridPane content = new BGridPane(1);
    content.add(null, top);
    content.add(null, functionSelector);
    content.add(null, new BNullWidget());
    content.add(null, makeSubTitle(ARG_LBL));
    content.add(null, fieldSelectionTable);
    content.add(null, new BNullWidget());
    content.add(null, makeSubTitle(OUTPUT_LBL));
    content.add(null, resultField);
    content.add(null, errorDisplay);
    content.setStretchColumn(0);  // we will only be adding vertically, so 0 is all we need
    content.setColumnAlign(BHalign.fill);

    doCheckSelectedParams();
    doCheckFacets();
    doFunctionChanged();

    BBorderPane pane = new BBorderPane(content, BBorder.make("1px solid black"), BInsets.make(0, 0, 0, 0));
    setCenter(new BBorderPane(pane, BBorder.inset, BInsets.make(0, 0, 0, 0)));
  }

  private static BPane makeSubTitle(String title)
  {
    // displayTitle
    BLabel label = new BLabel(title);
    label.setForeground(BColor.white.toBrush());
    label.setFont(Theme.widget().getBoldText());
    label.setHalign(BHalign.left);

    BEdgePane edge = new BEdgePane();
    edge.setLeft(label);

    BBorderPane top = new BBorderPane(edge, BInsets.make(3, 6, 3, 6));
    top.setFill(BColor.make(DISPLAY_TITLE_BG_COLOR).toBrush());
    return top;
  }

  private BPane makeFunctionResultField()
  {
    // Output field name
    outputTxt = new BTextField(mapping.getOutputField(), 30);

    // Load the mapping's facets into the facets editor
    facetsFE.loadValue(mapping.getFacets());

    facetDisplay = BConfigEditor.makeNoteLabel(facetsFE.getFacetString());

    BGridPane resultField = new BGridPane(2);
    resultField.add(null, outputTxt);
    resultField.add(null, facetsFE);
    resultField.setHalign(BHalign.left);

    BGridPane contentPane = new BGridPane(1);
    contentPane.add(null, resultField);
    contentPane.add(null, facetDisplay);
    contentPane.setHalign(BHalign.left);

    BBorderPane border = new BBorderPane(contentPane, 10, 5, 5, 20);
    return border;
  }

  private BPane makeFunctionSelector()
  {
    textBox.setVisibleColumns(60);
    textBox.setVisibleRows(5);
    textBox.getEditor().setEditable(false);

    BGridPane functionsPane = new BGridPane(1);
    functionsPane.add(null, textBox);
    functionsPane.setHalign(BHalign.left);
    functionsPane.setRowGap(5);

    BBorderPane border = new BBorderPane(functionsPane, 10, 5, 0, 20);
    return border;
  }

  private BPane makeFieldSelectionTable()
  {
    Set<String> assignedInputs = new HashSet<>();
    mapping.lease();

    BVector inputColNames = mapping.getInputFields();
    inputColNames.lease();
    Property[] props = inputColNames.getDynamicPropertiesArray();

    for (Property p : props)
    {
      BString val = (BString) inputColNames.get(p);
      assignedInputs.add(val.toString());
    }

    String[] inputFields = src.getSrcFieldNames();

    BGraphNode[] sources = src.getSources();
    Map<String, BSeriesSchema> schemaMap = new HashMap<>();
    for (BGraphNode src : sources)
    {
      BSeriesSchema schema = src.getSchema();
      schemaMap.put(src.getName(), schema);
    }
    BSeriesSchema schema = src.getSchema();
    schema.lease();
    String keyField = schema.getKeyField();

    rows = new Row[inputFields.length];
    int count = 0;

    for (int index = 0; index < inputFields.length; index++)
    {
      String fieldName = inputFields[index];
      if (!fieldName.equals(keyField))
      {
        String[] split = TextUtil.split(fieldName, '.');
        String srcName = split[0];
        BSeriesSchema srcSchema = schemaMap.get(srcName);
        srcSchema.lease();
        BTypeSpec fieldType = srcSchema.getFieldType(split[1]);
        BFacets fieldFacets = srcSchema.getFieldFacets(split[1]);
        BUnit fieldUnits = (BUnit) fieldFacets.get("units", BUnit.DEFAULT);
        rows[count++] = new Row(fieldName, fieldType, fieldUnits, assignedInputs.contains(fieldName));
      }
    }

    rows = Arrays.copyOf(rows, count);

    model = new Model();
    table = new BTable(model);
    table.setCellRenderer(new CellRenderer());
    table.setController(new Controller());
    table.setOptionsButtonVisible(false);
    BScrollPane scroll = new BScrollPane(table);

    BBorderPane border = new BBorderPane(scroll, BInsets.make(10, 5, 0, 20));
    return border;
  }

  private void setWarning(String msg)
  {
    warningImg.setImage(warning);
    warningTxt.setText(msg);
  }

  private void clearWarning()
  {
    warningImg.setImage(blank);
    warningTxt.setText("");
  }

  public BFunctionMapping saveMapping()
    throws Exception
  {
    // Function type
    BTypeSpec functionTypeSpec = (BTypeSpec) lstFunctions.getSelectedItem();
    mapping.setFunctionTypeSpec(functionTypeSpec);

    // Output field name
    mapping.setOutputField(outputTxt.getText());

    // Selected input fields
    BVector inputs = new BVector();
    for (Row row : rows)
    {
      if (row.selected)
      {
        inputs.add(null, BString.make(row.field));
      }
    }
    mapping.setInputFields(inputs);

    // Facets
    BFacets saveValue = (BFacets) facetsFE.saveValue();
    mapping.setFacets(saveValue);

    return mapping;
  }


  public void doCheckSelectedParams()
  {
    validateConfig();
 }

  public void doCheckFacets()
  {
    facetDisplay.setText(facetsFE.getFacetString());
    validateConfig();
 }

  /**
   * Validates the mapping and updates the warning display, clearing it
   * when the configuration is valid.
   */
  private void validateConfig()
  {
    BTypeSpec functionType = (BTypeSpec) lstFunctions.getSelectedItem();
    BTransformFunction function = (BTransformFunction) functionType.getInstance();
    Type[] argumentTypes = function.getArgumentTypes();

    BUnit outFieldUnits = getOutFieldUnits();

    boolean paramsSelected = false;
    for (Row row : rows)
    {
      if (row.selected)
      {
        paramsSelected = true;

        // The field's type must match one of the function's argument types.
        Type resolvedType = row.fieldType.getResolvedType();
        if (!BFunctionMappingConf.isValidArgType(argumentTypes, resolvedType))
        {
          setWarning(ERR_PARAM_TYPES);
          return;
        }

        // If we have non-default units, then these need to be in a valid relationship.
        if ((row.units != BUnit.DEFAULT) && (outFieldUnits == BUnit.DEFAULT) || !row.units.isConvertible(outFieldUnits))
        {
          setWarning(ERR_UNMATCHED_UNITS);
          return;
        }
      }
    }

    if (!paramsSelected)
    {
      setWarning(ERR_NO_PARAMS);
      return;
    }

    clearWarning();
 }

  private BUnit getOutFieldUnits()
  {
    try
    {
      BFacets facets = (BFacets) facetsFE.saveValue();
      if (null != facets)
      {
        return (BUnit) facets.get("units", BUnit.DEFAULT);
      }
    }
    catch (Exception e) {
      // Ignored; fall back to the default units.
    }

    return BUnit.DEFAULT;
  }

  public void doFunctionChanged()
  {
    updateFunctionDescription();
 }

  private void updateFunctionDescription()
  {
    BTypeSpec spec = (BTypeSpec) lstFunctions.getSelectedItem();
    BTransformFunction tf = (BTransformFunction) spec.getInstance();
    String functionDesc = tf.getFunctionDesc();
    textBox.setText(functionDesc);
  }

  protected class Model
    extends TableModel
  {
    public int getRowCount()
    {
      return rows.length;
    }

    public int getColumnCount()
    {
      return 3;
    }

    public String getColumnName(int col)
    {
      switch (col)
      {
        case 0:
          return "";
        case 1:
          return INPUT_LBL;
        case 2:
          return TYPE_LBL;
        default:
          return "?";
      }
    }

    public Object getSubject(int row)
    {
      return rows[row];
    }

    public Object getValueAt(int row, int col)
    {
      return rows[row];
    }
  }


  protected static class CellRenderer
    extends TableCellRenderer
  {
    /**
     * Default constructor.
     */
    public CellRenderer()
    {
    }

    public double getPreferredCellWidth(Cell cell)
    {
      if (cell.column == 0)
      {
        return CHECKW;
      }

      Row row = (Row) cell.value;
      String s = row.field;
      double w = getFont(cell).width(s) + 12;
      return w;
    }

    @Override
    public void paintCell(Graphics g, Cell cell)
    {
      Row row = (Row) cell.value;
      BBrush fg = Theme.table().getTextBrush();
      BBrush bg = Theme.table().getWindowBackground();

      g.setBrush(bg);
      g.fillRect(0, 0, cell.width, cell.height);

      g.setBrush(fg);
      g.setFont(Theme.table().getCellFont());
      if (cell.column == 1)
      {
        g.drawString(row.field, 3, cell.height - 3);
      }
      else if (cell.column == 2)
      {
        g.drawString(row.fieldType.toString(), 3, cell.height - 3);
      }
      else if (cell.column == 0)
      {
        paintSelected(g, cell, row);
      }
    }

    public void paintSelected(Graphics g, Cell cell, Row row)
    {
      double x = 0;
      boolean check = row.selected;
      if (check)
      {
        g.setBrush(BColor.make(0xFF008000));
        double dx = x + 7;
        double dy = 5;
        g.strokeLine(dx, dy + 4, dx + 2, dy + 6);
        g.strokeLine(dx + 1, dy + 4, dx + 2, dy + 5);
        g.strokeLine(dx + 1, dy + 3, dx + 3, dy + 5);
        g.strokeLine(dx + 2, dy + 4, dx + 6, dy);
        g.strokeLine(dx + 2, dy + 5, dx + 6, dy + 1);
        g.strokeLine(dx + 3, dy + 5, dx + 7, dy + 1);
      }
    }
  }

  protected class Controller
    extends TableController
  {
    protected void cellPressed(BMouseEvent event, int row, int column)
    {
      Row active = rows[row];
      boolean state = !active.selected;
      active.selected = state;
      doCheckSelectedParams();
      repaint();
    }
  }


  /**
   * The class representing a Row in the input field selection matrix.
   */
  private static class Row
  {
    public Row(String fieldName, BTypeSpec fieldType, BUnit units, boolean selected)
    {
      this.field = fieldName;
      this.fieldType = fieldType;
      this.units = units;
      this.selected = selected;
    }

    String field;
    BUnit units;
    BTypeSpec fieldType;
    boolean selected;
  }

  private static final Lexicon lex = Lexicon.make(BFunctionMappingConfEditor.class);
  private static final String OUTPUT_LBL = lex.getText("functionEditor.outputField");
  private static final String FUNCTIONS_LBL = lex.getText("functionEditor.functionList");
  private static final String TITLE = lex.getText("functionEditor.title");
  private static final String INPUT_LBL = lex.getText("functionEditor.inputFieldNames");
  private static final String TYPE_LBL = lex.getText("functionEditor.inputFieldTypes");
  private static final String ARG_LBL = lex.getText("functionEditor.arguments");
  private static final String ERR_NO_PARAMS = lex.getText("functionEditor.warning.noparams");
  private static final String ERR_PARAM_TYPES = lex.getText("functionEditor.warning.paramtypes");
  private static final String ERR_UNMATCHED_UNITS = lex.getText("functionEditor.warning.unitsNotDeclared");

  private static final double CHECKW = 20.0;

  private static final BImage warning = BImage.make(BIcon.std("warning.png"));
  private static final BImage blank = BImage.make(BIcon.std("blank.png"));
  private static final int DISPLAY_TITLE_BG_COLOR = 0x666666;

  private BGraphNode src;
  private BFunctionMapping mapping;
  private BFunctionList lstFunctions;
  private BTextField outputTxt;
  private final BSchemaFacetsFE facetsFE = new BSchemaFacetsFE();
  private BLabel facetDisplay;
  private final BLabel warningImg = new BLabel(blank);
  private final BLabel warningTxt = new BLabel();
  private final BTextEditorPane textBox = new BTextEditorPane();

  private Row[] rows;
  private Model model;
  private BTable table;
}
