/*
 * Workbench view that edits which columns a query table's query projects. Loading builds a split
 * pane: a table of the query's non-hidden columns on top, and below it a row type editor, three
 * cascading lists (From, Property, Linked Property) and Add and Default buttons. Each list
 * selection fires a hidden action that refills the next list, and Add turns the current selections
 * into a column in the shared ColumnModel. Saving rebuilds the projection from that model and
 * writes it either to the user's BQueryTableOptions or onto the query itself, as chosen by the
 * saveToOptions flag, which loading, edits, a super-user prompt and the Default command all
 * change.
 */
package com.tridium.queryTable.ui;

import com.tridium.query.BProjCol;
import com.tridium.query.expression.BField;
import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.queryTable.TypeSpecPath;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BInsets;
import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.query.BExtent;
import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListController;
import javax.baja.ui.list.ListRenderer;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.BTitlePane;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Offered as a view on queryTable:QueryTable components to users who hold read permission on them.
 */
@NiagaraType(agent = @AgentOn(types = "queryTable:QueryTable",
             requiredPermissions = "r"))
@NiagaraActions({
  // These hidden actions are link targets for widget events, so each event runs the matching do
  // method on this view.
  @NiagaraAction(name = "rowTypeChanged", flags = Flags.HIDDEN),
  @NiagaraAction(name = "fromTypeChanged", flags = Flags.HIDDEN),
  @NiagaraAction(name = "fromPropChanged", flags = Flags.HIDDEN),
  @NiagaraAction(name = "linkedPropChanged", flags = Flags.HIDDEN),
  @NiagaraAction(name = "handleSetModified", flags = Flags.HIDDEN)
})
public class
  BWbQueryConfig 
  extends BWbComponentView
{

 /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public static final Action rowTypeChanged = newAction(Flags.HIDDEN,null);
  
  /**
   * Invoke the rowTypeChanged action.
   */
  public void rowTypeChanged() { invoke(rowTypeChanged,null,null); }

  public static final Action fromTypeChanged = newAction(Flags.HIDDEN,null);
  
  /**
   * Invoke the fromTypeChanged action.
   */
  public void fromTypeChanged() { invoke(fromTypeChanged,null,null); }

  public static final Action fromPropChanged = newAction(Flags.HIDDEN,null);
  
  /**
   * Invoke the fromPropChanged action.
   */
  public void fromPropChanged() { invoke(fromPropChanged,null,null); }

  public static final Action linkedPropChanged = newAction(Flags.HIDDEN,null);
  
  /**
   * Invoke the linkedPropChanged action.
   */
  public void linkedPropChanged() { invoke(linkedPropChanged,null,null); }

  public static final Action handleSetModified = newAction(Flags.HIDDEN,null);
  
  /**
   * Invoke the handleSetModified action.
   */
  public void handleSetModified() { invoke(handleSetModified,null,null); }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /** This view's type */
  public static final Type TYPE = Sys.loadType(BWbQueryConfig.class);
 /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final int PNAME = 0;
  public static final int ALIAS = 1;
  public static final int ON = 2;
  // True when a save should write the columns to the user's BQueryTableOptions instead of the
  // query; set at load from whether options already hold a projection, set true by any
  // modification, and cleared by the super-user prompt or the Default command.
  private boolean saveToOptions;
  private BSplitPane split;
  private BQueryColumnTable columnTable;
  // Model of the edited columns, rebuilt on each load and read by doSaveValue and AddColumn.
  private ColumnModel columnModel;
  private BWbFieldEditor rowTypeChoice;
  private BList fromList;
  private BList fromPropList;
  private BList linkedPropList;
  // Link from this view's setModified to handleSetModified, which sets saveToOptions.
  private BLink setModifiedLink;
  private Command addCmd;
  private Command defaultColumns;
  

////////////////////////////////////////////////////////////////
// View
////////////////////////////////////////////////////////////////

  public void doLoadValue(BObject o, Context cx) 
  {
    BQueryTable queryTable = (BQueryTable)o;
    
    BQuery query = queryTable.getQuery(); 
    // A query with no extent gets a single BComponent extent on the stored query itself, because
    // later code casts the extent to BSingleExtent.
    if (!query.hasExtent())
    {
      query.from(new BSingleExtent(BComponent.TYPE));
    }
    // Widgets work on a working copy, so edits reach the stored query only through doSaveValue.
    BQuery working = QueryUtil.getWorkingCopy(query, cx);
    
    //Top table, bottom is a property chooser
    split = new BSplitPane(BOrientation.vertical, 50.f);
    columnTable = makeColumnTable(working, cx);
    // Table edits, row type edits and column deletions all end in setModified, which through
    // setModifiedLink also sets saveToOptions.
    linkTo(columnTable, BTable.tableModified, setModified);
    
    BTitlePane propertyPane = BTitlePane.makePane("Columns", 
      columnTable, "columns"); 

    split.setWidget1(propertyPane);
    BEdgePane builder = new BEdgePane();

    BGridPane rowTypeHeader = new BGridPane(2);
    rowTypeHeader.setHalign(BHalign.left);
    rowTypeHeader.add("label", new BLabel("Row Type"));
    rowTypeChoice = buildRowTypeChoice(working, cx);
    // Two links on one event: the first refills the From list for the new type, the second marks
    // the view modified.
    linkTo(rowTypeChoice, BWbFieldEditor.setModified, rowTypeChanged);
    linkTo(rowTypeChoice, BWbFieldEditor.setModified, setModified);
    
    rowTypeHeader.add("choice", rowTypeChoice);    
    builder.setTop(new BBorderPane(rowTypeHeader, 
      BInsets.make(4, 4, 4, 2)));
    
    BEqualPane propQueryor = new BEqualPane();
    
    fromList = buildFromList();
    propQueryor.add("from", new BTitlePane("From", fromList));
    linkTo(fromList, BList.selectionModified, fromTypeChanged);

    fromPropList = buildFromPropList();
    propQueryor.add("fromProps", new BTitlePane("Property", fromPropList));
    linkTo(fromPropList, BList.selectionModified, fromPropChanged);


    linkedPropList = buildLinkedPropList();
    propQueryor.add("linkedProps", new BTitlePane("Linked Property", linkedPropList));
    linkTo(linkedPropList, BList.selectionModified, linkedPropChanged);

    setModifiedLink = linkTo(this, setModified, handleSetModified);

    builder.setCenter(propQueryor);


    BGridPane buttons = new BGridPane(2);
    // The command is kept in a field so addColumn and double-clicks in the lists can invoke it.
    BButton addButton = new BButton(addCmd = new AddColumn(), true, true);
    buttons.add("add", addButton);

    BButton defaultColumnsButton = new BButton(defaultColumns = new DefaultColumnsCommand(), true, true);
    buttons.add("defaultColumns", defaultColumnsButton);
    builder.setBottom(new BBorderPane(buttons, BInsets.make(4, 4, 4, 4)));
    
    split.setWidget2(builder);

    setContent(split);
    // Fills the From list from the loaded row type; the Property and Linked Property lists stay
    // empty until a From item is selected.
    rowTypeChanged();
    
    BQueryTableOptions options = BQueryTableOptions.make();
    // Set after the widgets are built, from whether the user's options already hold a projection
    // for this query.
    saveToOptions = options.getProjection(((BQueryTable)getCurrentValue()).getQuery(), getCurrentContext()) != null;
  }  
  

////////////////////////////////////////////////////////////////
// Save
////////////////////////////////////////////////////////////////

  public BObject doSaveValue(BObject o, Context cx) 
    throws Exception
  {
    BQueryTable queryTable = (BQueryTable)o;
    BQuery result = queryTable.getQuery();
    // Leases the query to depth 4 so its extent and projection are loaded before they are read.
    result.lease(4);
    Context tx = cx;
    BTypeSpec typeSpec = (BTypeSpec)rowTypeChoice.saveValue();
    // The extent must be a BSingleExtent; its base type becomes the row type chosen in the editor.
    BSingleExtent extent = (BSingleExtent)result.getExtent();
    extent.setBaseExtent(typeSpec);
    

    //Remove all columns from the projection
    BQuery copy = QueryUtil.makeQuery(typeSpec);
    // The new projection is built on a fresh query for the chosen type; its BProjCol children are
    // gathered first and removed afterwards, so the cursor is not walked while slots are removed.
    BProjection projection = copy.getProjection();
    List<Property> toRemove = new ArrayList<Property>(16);
    SlotCursor<Property> c = projection.getProperties();
    while (c.next(BProjCol.class)) toRemove.add(c.property());
    for (Property prop : toRemove)
    {
      projection.remove(prop, tx);
    }

    //Add in all columns from our table model.
    BProjCol[] cols = columnModel.getColumns();
    for (int i = 0; i < cols.length; i++)
    {
      // Slot names come from each alias through TextUtil.fromFriendly, the reverse of the
      // toFriendly used when AddColumn makes the alias; copies are added so the model keeps its
      // own instances.
      String escape = TextUtil.fromFriendly(cols[i].getAlias());
      projection.add(escape, cols[i].newCopy(true));
    }

    // Hidden columns, which makeColumnTable leaves out of the table, are added after the visible
    // ones.
    QueryUtil.addHiddenColumns(copy);

    BQueryTableOptions options = BQueryTableOptions.make();
    // When the result equals the default projection for the type, nothing is stored: the user's
    // options entry and any projection slot on the query are both removed.
    if (QueryUtil.isDefaultProjection(copy))
    {
      options.removeProjection(copy);
      if (result.get("projection") != null) result.remove("projection");
      return result;
    }
    
    
    // Read before the prompt; its length decides below whether an options entry is written or
    // removed.
    BProjectionColumn[] newColumns = (BProjectionColumn[]) projection.getChildren(BProjectionColumn.class);
    // Only a super user is asked, and only when the save would go to the user's options; a yes puts
    // the columns on the query itself, for all users, as the hx column table does.
    if (saveToOptions && isSuperUser(getCurrentContext()))
    {
      Lexicon lex = Lexicon.make(BWbQueryConfig.class);
      // Any answer other than YES leaves the save going to the user's options.
      int result1 = BDialog.confirm(this, "", new BLabel(lex.getText("saveColumnsForAllUsersQuestion")), 12);
      if (result1 == BDialog.YES)
        saveToOptions = false;
    }
    //either add it to the default options
    if (saveToOptions)
    {
      // An empty projection removes the user's entry instead of storing it.
      if (newColumns.length > 0)
        options.setProjection(copy, projection, getCurrentContext());
      else
        options.removeProjection(copy);
    }
    else //or keep it local
    {
      //set it on the default extent
      options.removeProjection(result);
      // Clears this query's options entry so only the query's own projection remains, then selects
      // a copy of the new projection.
      result.select((BProjection) projection.newCopy(true));
    }
    return result;   
  }
  
  // Runs through setModifiedLink, so any modification of the view routes the next save to the
  // user's options.
  public void doHandleSetModified(Context cx)
  {
    saveToOptions = true;
  }
  
  // Checks the context's user first; with no user but a BFacets context, looks up the username in
  // the station's UserService through the current session. A null context gives false, and any
  // failure in the lookup, including no user by that name, is swallowed and gives false.
  public boolean isSuperUser(Context cx)
  {
    if (cx == null) return false;
    BUser user = cx.getUser();
    if (user != null) return user.getPermissions().isSuperUser();
    
    if (cx instanceof BFacets)
    {
        BFacets facets = (BFacets) cx;
        String username = facets.gets("username", null);
      
        BISession session = getCurrentValueSession();
        try {
          BUserService userService = (BUserService) BOrd.make("station:|service:baja:UserService").get((BObject) session);
          userService.loadSlots();
          
        
          user = userService.getUser(username);
          user.loadSlots();
          return user.getPermissions().isSuperUser();
        }
        catch(Exception e)
        {
          //eat it
        }
    }
    
    return false;
  }

  // Resets the columns to the defaults and saves at once: a super user gets the default columns
  // built into the table and saved onto the query, while anyone else only has their options entry
  // for this query removed before the view reloads.
  private class DefaultColumnsCommand 
    extends Command
  {
    public DefaultColumnsCommand()
    {
      super(BWbQueryConfig.this, TYPE.getModule(), "command.defaultColumns");
    }

    public CommandArtifact doInvoke()
      throws Exception
    {        
      BQueryTable queryTable = (BQueryTable)getCurrentValue();
      BQuery query =queryTable.getQuery();
      if (isSuperUser(getCurrentContext()))
        columnModel.defaultColumns();
      else
      {
        BQueryTableOptions options = BQueryTableOptions.make();
        options.removeProjection(query);
        loadValue(queryTable, getCurrentContext());
      }
      // Cleared after the rebuild and just before saving, so doSaveValue writes to the query, or
      // drops the projection when it matches the default, and never shows the super-user prompt.
      saveToOptions = false;
      ((BWbShell)(BObject)getShell()).getSaveCommand().invoke();
      // Reloads so the table and saveToOptions match what was saved.
      loadValue(queryTable, getCurrentContext());
      return null;
    }
        
  }
  
  // Also reached by double-clicking the Property or Linked Property list through LController.
  public void addColumn() { addCmd.invoke(); }
  private class AddColumn
    extends Command
  {
    public AddColumn() {
      super(BWbQueryConfig.this, TYPE.getModule(), "command.addColumn");
    }
    /**
     * Needs a From item and a property; a selected linked property replaces both the path and the
     * type, so property out with linked value gives the path out.value and that child's type.
     */
    public CommandArtifact doInvoke()
    {
      //not TypeSpecPath
      Object from = fromList.getSelectedItem();
      TypeSpecPath fromTypeProp = (TypeSpecPath)fromPropList.getSelectedItem();
      TypeSpecPath linkedProp = (TypeSpecPath)linkedPropList.getSelectedItem();

      if (from == null 
          || fromTypeProp == null) return null;

      BTypeSpec typeSpec = fromTypeProp.typeSpec;
      String columnName = fromTypeProp.path;
      if (linkedProp != null) 
      {
        columnName = linkedProp.path;
        typeSpec = linkedProp.typeSpec;
      }

      String displayName = TextUtil.toFriendly(columnName);
      // The column reads a field at that path, is labelled with the friendly form, and carries its
      // type in a dynamic typeSpec slot shown under Column Type.
      BProjCol col = new BProjCol(new BField(columnName));
      col.setAlias(displayName);
      col.add("typeSpec", typeSpec);

      // A column equivalent to one already in the model is ignored without notice.
      if (!columnModel.exists(col)) columnModel.addColumn(col);
      return null;
    }
  }


  // Builds the model from the working query's projection, copying each non-hidden BProjCol so
  // table edits leave the working query unchanged.
  private BQueryColumnTable makeColumnTable(BQuery query, Context cx)
  {
    columnModel = new ColumnModel(query);
    // The projection is leased so its column slots are loaded before the cursor walks them.
    query.getProjection().lease();
    SlotCursor<Property> c = query.getProjection().getProperties();
    while(c.next(BProjCol.class))
    {
      BProjCol col = (BProjCol)c.get();
      if (Flags.isHidden(query.getProjection(), col.getPropertyInParent())) continue;
      columnModel.addColumn((BProjCol)col.newCopy(true));
    }

    BQueryColumnTable t = new BQueryColumnTable(columnModel);
    t.setSelection(new ColumnSelection());
    return t;
  }

  // Table model of the edited columns: visibleColumns drives the rows while allColumns serves
  // getColumns and duplicate checks, and every add and remove here updates both, so they hold the
  // same columns in the same order.
  class ColumnModel 
    extends TableModel
  {
    /**
     * Working query from load, used by defaultColumns to work out the defaults.
     */
    private BQuery query;

    public ColumnModel(BQuery query)
    {
      this.query = query;
    }

    public void addColumn(BProjCol newColumn)
    {
      visibleColumns.add(newColumn);
      allColumns.add(newColumn);
      updateTable();
    }

    public BProjCol getExisting(BProjCol column)
    {
      for (int i = 0; i < allColumns.size(); i++)
      {
        BProjCol existing = (BProjCol) allColumns.get(i);
        if (existing.equivalent(column)) return existing;
      }
      return null;
    }

    public boolean exists(BProjCol column)
    {
      return getExisting(column) != null;
    }

    /**
     * Replaces every column with the defaults for the row type now in the editor; when that type
     * differs from the working query's, the defaults come from a deep copy retargeted to the new
     * type, so the working query keeps its own extent.
     */
    public void defaultColumns()
      throws Exception
    { 
      visibleColumns.clear();
      allColumns.clear();
      BTypeSpec typeSpec = (BTypeSpec)rowTypeChoice.saveValue();
      BQuery working = query;
      if (!QueryUtil.getRowType(working).equals(typeSpec))
      {
        working = (BQuery)query.newCopy(true);
        ((BSingleExtent)working.getExtent()).setBaseExtent(typeSpec);
      }
      TypeSpecPath [] columns = QueryUtil.getDefaultColumns(working);
      for (int i = 0; i < columns.length; i++)
      {
        if (columns[i].path.equals("in")) continue;  //skip the "in" column
        BProjCol projCol = QueryUtil.makeColumn(working, columns[i]);
        allColumns.add(projCol);
        visibleColumns.add(projCol);
      }
      updateTable();
    }
    
    /**
     * Subjects are collected before any removal because removing shifts row indices: with rows 1
     * and 2 selected, removing row 1 first would move the old row 2 to row 1. The view is marked
     * modified once per deleted column.
     */
    public void deleteSelection()
    {
      int[] rows = getSelection().getRows();
      BProjCol[] toDelete = new BProjCol[rows.length];
      
      for (int i = 0; i < rows.length; i++)
      {
        toDelete[i] = (BProjCol)getSubject(rows[i]);
      }
      
      for (int i = 0; i < toDelete.length; i++)
      {
        visibleColumns.remove(toDelete[i]);
        allColumns.remove(toDelete[i]);
        BWbQueryConfig.this.setModified();
      }
      getSelection().deselectAll();
    }

    public Object getSubject(int row) { return visibleColumns.get(row); }

    public BProjCol[] getColumns()
    {
      return (BProjCol[]) (allColumns.toArray(new BProjCol[0]));
    }

    public int getColumnCount() { return 3; } //Name + Display Name + Column Type
    public String getColumnName(int col)
    {
      switch(col) 
      {
        case PNAME : return "Name";
        case ALIAS : return "Display Name";
        case ON : return "Column Type";
      } 
      // An unknown column index yields a visible error label instead of throwing.
      return "Error-" + col;
    }
    public int getRowCount() { return visibleColumns.size(); }
    public Object getValueAt(int row, int col)
    { 
      BProjCol c = (BProjCol)visibleColumns.get(row);
      switch(col)
      {
        case PNAME: return QueryUtil.getColumnName(c);
        case ALIAS: return c.getAlias();
        case ON: 
        {
          // A column with no typeSpec slot is shown as baja:String.
          BTypeSpec typeSpec = (BTypeSpec)c.get("typeSpec");
          if (typeSpec != null) return typeSpec;
          return BTypeSpec.make("baja:String");
        }
      }
      return "Error-" + row + "x" + col;

    }
    private List<BProjCol> visibleColumns = new ArrayList<BProjCol>();
    private List<BProjCol> allColumns = new ArrayList<BProjCol>();

  }

  // Enables the table's delete only while at least one row is selected.
  private class ColumnSelection
    extends TableSelection
  {

    public void updateTable()
    {
      getTable().setDeleteEnabled(!isEmpty());
      super.updateTable();
    }

  }

  // Row type editor, defaulting to baja:Component; it is read-only when the query's extent slot is
  // read-only, and the showAbstract facet lets abstract types be chosen. A failure reading the
  // base extent, such as an extent that is not a BSingleExtent, is printed and leaves the default.
  private BWbFieldEditor buildRowTypeChoice(BQuery query, Context cx)
  {
    BTypeSpec typeSpec = BTypeSpec.make("baja:Component");
    BWbFieldEditor typeSpecEd = BWbFieldEditor.makeFor(BTypeSpec.DEFAULT);
    BExtent extent = query.getExtent();
    if (extent != null && Flags.isReadonly(query, extent.getPropertyInParent()))
    {
      typeSpecEd.setReadonly(true);
    }

    try
    {
      if (query.getExtent() != null)
      {
        query.getExtent().lease();
        typeSpec = ((BSingleExtent)query.getExtent()).getBaseExtent();
      } 
     }  
    catch(Exception e) { e.printStackTrace(); }

    typeSpecEd.loadValue(typeSpec, BFacets.make("showAbstract", true));

    return typeSpecEd;
  }

  // Runs through the rowTypeChanged link and once at load; if the editor value cannot be saved,
  // the error is printed and the From list stays as it was.
  public void doRowTypeChanged()
  {
    try 
    {
      updateFromList((BTypeSpec)rowTypeChoice.saveValue()); 
    } 
    catch (Exception e) { e.printStackTrace(); }

  }

  private BList buildFromList()
  {
    BList fromList = new BList();
    //Since you can't pick an abstract, don't expect this list to be
    //huge, keeps things easy.
    fromList.setRenderer
    (
      new ListRenderer()
      {
        public String getItemText(Item item)
        {
          return super.getItemText(item);
        }
      }
    );

    return fromList;
  }

  // The From list holds two items, the row type and the marker string columns, which
  // updateFromPropList tells apart by their class; a null type leaves it empty.
  private void updateFromList(BTypeSpec typeSpec)
  {   
    fromList.removeAllItems();
    fromList.getSelection().deselectAll();
    if (typeSpec == null) return;

    fromList.addItem(typeSpec);
    fromList.addItem("columns");
    
    return;

  }

  public void doFromTypeChanged()
  { 
    updateFromPropList(fromList.getSelectedItem());
  }

  private BList buildFromPropList()
  {
    BList fromPropList = new BList();
    fromPropList.setController(new LController());
    fromPropList.setRenderer
    (
      new ListRenderer()
      {
        public String getItemText(Item item)
        {
          return item.value.toString();
        }
      }
    );

    return fromPropList;

  }

  // For a type, lists the properties of a new instance, each with its own type and its name as
  // path; an abstract type lists nothing since it cannot be instantiated. For the columns marker,
  // lists QueryUtil's standard columns.
  private void updateFromPropList(Object selected)
  {
    fromPropList.removeAllItems();
    fromPropList.getSelection().deselectAll();
    if (selected == null) return;
    
    if (selected instanceof BTypeSpec)
    {
      BTypeSpec typeSpec = (BTypeSpec)selected;
      if (typeSpec.getResolvedType().isAbstract()) return;
      Property [] props =  ((BComponent)typeSpec.getInstance()).getPropertiesArray();
      for (int i = 0; i < props.length; i++)
      {
        TypeSpecPath tsp = new TypeSpecPath(props[i].getType().getTypeSpec(), props[i].getName());
        fromPropList.addItem(tsp);
      }
    } 
    else if (selected.toString().equals("columns"))
    {
      TypeSpecPath [] standard = QueryUtil.getStandardColumns();
      
      for (int i = 0; i < standard.length; i++) fromPropList.addItem(standard[i]);
    }

    return;
  }

  public void doFromPropChanged() 
  { 
    updateLinkedPropList(fromPropList.getSelectedItem());
  }
  // Double-clicking either property list adds the selected column, the same as the Add button.
  private class LController extends ListController
  {
    protected void itemDoubleClicked(BMouseEvent event, int index)
    {
      addColumn();
    }
    
  }

  private BList buildLinkedPropList()
  {
    BList linkedPropList = new BList();
    linkedPropList.setController(new LController());
    linkedPropList.setRenderer
    (
      new ListRenderer()
      {
        public String getItemText(Item item)
        {
          return item.value.toString();
        }
      }
    );

    return linkedPropList;
  }

  // Lists one level of child properties of the selected property's type, joining paths with a dot:
  // parent path out and child value give out.value. A simple type has no children, so the list
  // stays empty.
  private void updateLinkedPropList(Object fromPropType)
  {
    linkedPropList.removeAllItems();
    linkedPropList.getSelection().deselectAll();
    if (fromPropType == null) return;
   
    TypeSpecPath typeSpecPath = (TypeSpecPath)fromPropType;
    BObject o = (typeSpecPath.typeSpec.getInstance());
    if (o instanceof BSimple) return;

    BComplex c = (BComplex)o;
    Property [] props = c.getPropertiesArray();
    for (int i = 0; i < props.length; i++)
    {
      TypeSpecPath tsp = new TypeSpecPath(props[i].getType().getTypeSpec(), 
                                          typeSpecPath.path + "." + props[i].getName());
      linkedPropList.addItem(tsp);
    }

    return;
  }

  // Selection needs no follow-up here; AddColumn reads the linked list when it runs.
  public void doLinkedPropChanged()
  {
  }

}
