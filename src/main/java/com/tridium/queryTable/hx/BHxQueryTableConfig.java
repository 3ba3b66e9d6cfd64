package com.tridium.queryTable.hx;

import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.queryTable.TypeSpecPath;
import com.tridium.queryTable.ui.BQueryTableOptions;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.HxOptionsManager;
import com.tridium.smartTableHx.SaveCommand;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.tab.HxTabUtil;

import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExtent;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;

/**
 * Query Table Setup editables for the setColumns, from, and property views.
 * <p/>
 * BHxQueryTableConfig is agent on the following types:
 * <ul>
 * <li>BWbQueryConfig - config mode: queryType</li>
 * <li>BQueryTable - config mode: table</li>
 * </ul>
 */
@NiagaraType(agent = @AgentOn( 
  types = { "queryTable:WbQueryConfig","queryTable:QueryTable" },  
  requiredPermissions = "r"
))
@NiagaraSingleton
public class BHxQueryTableConfig extends BHxView
{
//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BHxQueryTableConfig INSTANCE = new BHxQueryTableConfig();

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxQueryTableConfig.class);

//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  SmartCommand addColumn;
  SmartCommand defaultColumns;
  Command rowTypeChanged;
  Command fromChanged;
  Command propertyChanged;
  Command linkedPropertyChanged;

  /**
   * Constructor registers the commands and events
   */
  protected BHxQueryTableConfig(){
    registerEvent(rowTypeChanged   = new RowTypeChanged(this));
    registerEvent(fromChanged      = new FromChanged(this));
    registerEvent(propertyChanged  = new PropertyChanged(this));
    registerEvent(linkedPropertyChanged  = new LinkedPropertyChanged(this));
    registerEvent(addColumn        = new AddColumn(this));
    registerEvent(defaultColumns   = new DefaultColumns(this));
  }

  public void write(HxOp op) throws Exception { 
    BQuery query = (BQuery)(((BQueryTable)op.get()).getQuery());
    BQuery working = QueryUtil.getWorkingCopy(query,op);
    // keep a working copy of the query in the session
    op.getRequest().getSession().setAttribute("working",working);

    initSaveToColumns(op);

    HtmlWriter out = op.getHtmlWriter();
    HxOp fieldOp;
    
    fieldOp = op.make("setColumns",op);
    if (HxUtil.isPost(op)){
      fieldOp.mergeFacets(BHxSmartTableView.makeHeightFacets(100));  
    } 
    BHxQueryColumnTable.INSTANCE.write(fieldOp);
    HxTabUtil.getSpacerDiv(op);

    writeRowType(op);

    //write out Commands
    HxTabUtil.writeCommands(new SmartCommand[] {
      addColumn,defaultColumns
    }, true,op);

    out.w("<table ").attr("width","100%").w(">");
    out.w("<tr>");
    ///////////////////////////////////////////////////////////////////////////
    //from
    ///////////////////////////////////////////////////////////////////////////
    out.w("<td ").attr("valign","top").attr("class","unselect").w(">");
    fieldOp = op.make("from",op);
    if (HxUtil.isPost(op)){
      fieldOp.mergeFacets(BHxSmartTableView.makeHeightFacets(200));  
    } 
    BHxQueryFrom.INSTANCE.write(fieldOp);
    HxTabUtil.addEvent(HxTabUtil.CLICK 
      ,  HxTabUtil.FIRE_ROW_EVENT
      , !HxTabUtil.CALL_NOW
      ,  fieldOp.scope("records")
      ,  op.getPath()
      ,  fromChanged.getId()
      , op);

    out.w("</td>");

    ///////////////////////////////////////////////////////////////////////////
    //property
    ///////////////////////////////////////////////////////////////////////////
    out.w("<td ").attr("valign","top").attr("class","unselect").w(">");
    HxOp propOp = op.make("property",op);
    if (HxUtil.isPost(op)){
      propOp.mergeFacets(BHxSmartTableView.makeHeightFacets(200));  
    } 
    BHxQueryProperty.INSTANCE.write(propOp);
    HxTabUtil.addEvent(HxTabUtil.CLICK 
      ,  HxTabUtil.FIRE_ROW_EVENT
      , !HxTabUtil.CALL_NOW
      ,  propOp.scope("records")
      ,  op.getPath()
      ,  propertyChanged.getId()
      , op);
    out.w("</td>");
    ///////////////////////////////////////////////////////////////////////////
    //linkedProperty
    ///////////////////////////////////////////////////////////////////////////
    out.w("<td ").attr("valign","top").attr("class","unselect").w(">");
    fieldOp = op.make("linkedProperty",op);
    if (HxUtil.isPost(op)){
      fieldOp.mergeFacets(BHxSmartTableView.makeHeightFacets(200));  
    } 
    BHxQueryLinkedProperty.INSTANCE.write(fieldOp);
    HxTabUtil.addEvent(HxTabUtil.CLICK 
      ,  HxTabUtil.FIRE_ROW_EVENT
      , !HxTabUtil.CALL_NOW
      ,  fieldOp.scope("records")
      ,  op.getPath()
      ,  linkedPropertyChanged.getId()
      , op);
    out.w("</td>");

    out.w("</tr>");
    out.w("</table>");

    //doubleclick on a linked property to add it
    HxTabUtil.addEvent(HxTabUtil.DOUBLE_CLICK 
      ,  HxTabUtil.FIRE_ROW_EVENT
      , !HxTabUtil.CALL_NOW
      ,  fieldOp.scope("records")
      ,  op.getPath()
      ,  addColumn.getId()
      , op);

    //doubleclick on a property to add it
    HxTabUtil.addEvent(HxTabUtil.DOUBLE_CLICK 
      ,  HxTabUtil.FIRE_ROW_EVENT
      , !HxTabUtil.CALL_NOW
      ,  propOp.scope("records")
      ,  op.getPath()
      ,  addColumn.getId()
      , op);

  }//write

  /**
   * Write the rowType partial.
   */
  public void writeRowType(HxOp op) throws Exception {
    BQuery query = (BQuery)(((BQueryTable)op.get()).getQuery());
    BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");

    BTypeSpec typeSpec = QueryUtil.getRowType(working);

    HxOp    fieldOp = op.make("rowType",typeSpec,BHxTypeSpecFE.complexOnlyFacets);
    fieldOp.mergeFacets(BFacets.make("showAbstract",true));

    if (query.getExtent() != null 
    &&  Flags.isReadonly(query, query.getProperty("extent"))){
      fieldOp.setReadonly(true);
    }

    HtmlWriter out = op.getHtmlWriter();

    out.w("<div ").attr("class","smartTable-setup-panel").w(">");
    out.w("<table>");
      out.w("<tr ").w(">");
        out.w("<td class='smartTable-setup-label'>"); out.safe(lex.getText("rowType",op)); out.w("</td>");
        out.w("<td>");
          BHxTypeSpecFE.INSTANCE.write(fieldOp);
          // when the module or type changes fire rowTypeChanged
          HxTabUtil.addEvent("change" 
            ,  HxTabUtil.FIRE_EVENT
            , !HxTabUtil.CALL_NOW
            ,  fieldOp.scope("module.value")
            ,  op.getPath()
            ,  rowTypeChanged.getId()
            , op);

          HxTabUtil.addEvent("change" 
            ,  HxTabUtil.FIRE_EVENT
            , !HxTabUtil.CALL_NOW
            ,  fieldOp.scope("type.value")
            ,  op.getPath()
            ,  rowTypeChanged.getId()
            , op);

        out.w("</td>");
      out.w("</tr>");
    out.w("</table>");
    out.w("</div>");
  }

  public BObject save(HxOp op) throws Exception 
  {
    return BHxQueryColumnTable.INSTANCE.save(op.make("setColumns",op));
  }


  /**
   *
   * @param op Operation
   * @return boolean true for whether the processing was done
   * @throws Exception on error
   */
  @Override
  public boolean process(HxOp op) throws Exception
  {
    if (super.process(op))            return true;

    if (BHxQueryColumnTable.INSTANCE.process(op.make("setColumns",op))) return true;

    if (BHxQueryFrom        .INSTANCE.process(op.make("from"       ,op))) return true;
    if (BHxQueryProperty    .INSTANCE.process(op.make("property"   ,op))) return true;
    if (BHxQueryLinkedProperty.INSTANCE.process(op.make("linkedProperty",op)))return true;

    BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");
    BTypeSpec            typeSpec = QueryUtil.getRowType(working);
    HxOp fieldOp          = op.make("rowType",typeSpec,BHxTypeSpecFE.complexOnlyFacets);
    fieldOp.mergeFacets(BFacets.make("showAbstract",true));

    // Type (typeSpec) editor.
    if (BHxTypeSpecFE.INSTANCE.process(fieldOp))  return true;

    return false;
  }
  
  /**
   * Command that drops the custom columns and goes back to the default ones.
   */
  public class DefaultColumns extends SmartCommand{
    public DefaultColumns(BHxView view) {
      super(view);
    }//DefaultColumns
    
    @Override
    public String getName(HxOp op) {
      return "defaultColumns";
    }
    
    @Override
    public BCommandEnablePolicy getEnablePolicy() {
      return BCommandEnablePolicy.always;
    }
    
    @Override
    public boolean readonlyEnablePolicy(HxOp op) {
      // The policy can be run even if the table view is readonly.
      return true;
    }
    
    public void handle(HxOp op) throws Exception {
      SaveCommand.setModified(op);   
      
      HtmlWriter out = op.getHtmlWriter();

      BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");
      QueryUtil.getRowType(working);

      BQueryTableOptions options = (BQueryTableOptions) 
        new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
      options.removeProjection(working);
      new HxOptionsManager(op).save(options);
      
      // 1. If user is a super user..
      if (op.getUser().getPermissions().isSuperUser()){
        setSaveToOptions(false, op); 
        BQueryTable table = (BQueryTable)op.get();
        BQuery tablesQuery = table.getQuery();
        Property p = tablesQuery.getProperty("extent");
        if (p == null || !Flags.isReadonly(tablesQuery, p) && !p.isFrozen()) {
          // copy working's extent to the table's query
          tablesQuery.from((BExtent)working.getExtent().newCopy(true));
        }
        // Remove table's projection
        if (tablesQuery.getProjection() != null){
          tablesQuery.remove("projection");
        }
        // Commit to working query copy.
        op.getRequest().getSession().setAttribute("working", QueryUtil.getWorkingCopy(tablesQuery,op));
        
        out.w("save.saved();");
      }
      else { // 2. Revert to table query.
        setSaveToOptions(false, op); 
        working = QueryUtil.getWorkingCopy(((BQueryTable)op.get()).getQuery(),op);
        op.getRequest().getSession().setAttribute("working",working);
        out.w("save.saved();");
      }
      BHxQueryColumnTable.INSTANCE.reloadTable(op.make("setColumns",op));
    }//DefaultColumns.handle

  }//class DefaultColumns

  /**
   * When the rowType piper changes. 
   */
  public class RowTypeChanged extends Command{
    public RowTypeChanged(BHxView view) {
      super(view);
    }

    public void handle(HxOp op) throws Exception {
      SaveCommand.setModified(op);      
      BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");

      BTypeSpec typeSpec = QueryUtil.getRowType(working);

      HxOp    fieldOp = op.make("rowType",typeSpec,BHxTypeSpecFE.complexOnlyFacets);
      fieldOp.mergeFacets(BFacets.make("showAbstract",true));
      typeSpec = (BTypeSpec)BHxTypeSpecFE.INSTANCE.save(fieldOp);

      BSingleExtent extent = (BSingleExtent)working.getExtent();
      extent.setBaseExtent(typeSpec);
      
      BHxQueryFrom.INSTANCE.reloadTable(op.make("from",op));
      BHxQueryProperty.INSTANCE.reloadTable(op.make("property",op));
      BHxQueryLinkedProperty.INSTANCE.reloadTable(op.make("linkedProperty",op));    
    }//handle
  }//rowTypeChanged
  
  public class FromChanged extends Command{
    public FromChanged(BHxView view) {
      super(view);
    }

    /**
     * When a from row has been selected
     * if a from then add to working.from
     * reload property table.
     */
    public void handle(HxOp op) throws Exception {
      ((BQueryTable)op.get()).getQuery();

      BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");
      //get the selected records from the from table
      HxOp fromOp = op.make("from",op);
      String[] propNames = SmartCommand.getSelectionList(fromOp);

      if (propNames.length == 0) {
        working.remove("working_from");
        return;
      }

      String propName = (String)propNames[0];

      //save it to working_from 
      if ( working.get("working_from") != null ){
        working.set("working_from", BString.make(propName));
      }else{ 
        working.add("working_from", BString.make(propName));
      }

      // reset working_prop 
      if ( working.get("working_prop") != null ){
        working.remove("working_prop");
      }

      //changing the from needs to reload the Property / linkedProperty table.
      BHxQueryProperty.INSTANCE.reloadTable(op.make("property",op));
      BHxQueryLinkedProperty.INSTANCE.reloadTable(op.make("linkedProperty",op));
    }//handle
  }//FromChanged
  


  /**
   * Command when a property table row has been selected
   * if a property/link add to working.prop
   * reload linked property table.
   */
  public class PropertyChanged extends Command{
    public PropertyChanged(BHxView view) {
      super(view);
    }

    public void handle(HxOp op) throws Exception {
      ((BQueryTable)op.get()).getQuery();
      BQuery working = (BQuery)op.getRequest().getSession().getAttribute("working");

      //get the selected row value.
      HxOp propOp = op.make("property",op);
      TypeSpecPath typeSpecPath = BHxQueryProperty.getTypeSpecPath(propOp);
      if( typeSpecPath != null){
        if ( working.get("working_prop") != null ){
          working.set("working_prop",BString.make(typeSpecPath.encodeToString()));
        }else{
          working.add("working_prop",BString.make(typeSpecPath.encodeToString()));
        }
      }else{
        //no property selected so remove the working_prop
        if ( working.get("working_prop") != null ){
          working.remove("working_prop");
        }
      }

      BHxQueryLinkedProperty.INSTANCE.reloadTable(op.make("linkedProperty",op));
    }//handle

  }//PropertyChanged

  /**
   * Command when a linkedProperty piper has changed.
   */
  public class LinkedPropertyChanged extends Command{
    public LinkedPropertyChanged(BHxView view) {
      super(view);
    }

    public void handle(HxOp op) throws Exception {
      ((BQueryTable)op.get()).getQuery();
    }//handle
  }//LinkedPropertyChanged

  public class AddColumn extends SmartCommand{
    public AddColumn(BHxView view) {
      super(view);
    }//AddColumn

    @Override
    public String getName(HxOp op) {
      return "addColumn";
    }

    @Override
    public BCommandEnablePolicy getEnablePolicy() {
      return BCommandEnablePolicy.always;
    }

    @Override
    public boolean readonlyEnablePolicy(HxOp op) {
      // The policy can be run even if the table view is readonly.
      return true;
    }

    public void handle(HxOp op) throws Exception {
      SaveCommand.setModified(op);      

      HxOp propertyOp     = op.make("property",op);
      HxOp linkedPropOp = op.make("linkedProperty",op);
      BQuery query = (BQuery)op.getRequest().getSession().getAttribute("working");           
      TypeSpecPath typeSpecPath = BHxQueryProperty.getTypeSpecPath(propertyOp);
      TypeSpecPath linkedProp = BHxQueryLinkedProperty.getLinkedTypeSpecPath(linkedPropOp);
      if (typeSpecPath == null) return;
      if (linkedProp != null) typeSpecPath = linkedProp;

      BTypeSpec typeSpec = typeSpecPath.typeSpec;
      String columnName  = typeSpecPath.path;
      String displayName = typeSpecPath.alias;

      //nothing to do if the column is already shown on the projection
      String escaped = SlotPath.escape(columnName);
      Property prop = query.getProjection().getProperty(escaped);
      if (prop != null && !Flags.isHidden(query.getProjection(), prop)){
        return;
      }

      QueryUtil.addColumn(query,typeSpecPath);

      HxOp setColumnsOp = op.make("setColumns",op);
      HtmlWriter out = op.getHtmlWriter();

      String cls = "ux-table-row"; 
      //insert a row into the columns table
      out.w("var table = hx.$('").w(setColumnsOp.scope("records")).w("');");

      out.w("var row=table.insertRow(table.rows.length);");
      out.w("row.id='").w(escaped).w("';");
      out.w("row.className='").w(cls).w("';");

      //column name
      out.w("var cell=row.insertCell(row.cells.length);");
      out.w("cell.textContent=\"");
      out.w(HxUtil.escapeJsStringLiteral(columnName));
      out.w("\";");

      //displayName
      out.w("cell=row.insertCell(row.cells.length);");
      out.w("cell.textContent=\"");
      out.w(HxUtil.escapeJsStringLiteral(displayName));
      out.w("\";");

      //BTypeSpec
      out.w("cell=row.insertCell(row.cells.length);");
      out.w("cell.textContent=\"");
      out.w(HxUtil.escapeJsStringLiteral(String.valueOf(typeSpec)));
      out.w("\";");

      setSaveToOptions(true, op); 
    }//handle
  }//AddColumn
  
   public static void initSaveToColumns(HxOp op) throws Exception {
    // reset save_to_options session attribute to its correct value based on 
    // whether or not there are any options for this table id
    op.getRequest().getSession().removeAttribute("save_to_options");
    boolean saveToOptions = getSaveToOptions(op);
    setSaveToOptions(saveToOptions, op);
  }
  
  public static void setSaveToOptions(boolean saveToOptions, HxOp op) throws Exception {
    op.getRequest().getSession().setAttribute("save_to_options", BBoolean.make(saveToOptions));
  }

  public static boolean getSaveToOptions(HxOp op) {
    // on form reload, do this to keep state
    if (HxUtil.isPost(op)){
      if(op.getRequest().getSession().getAttribute("save_to_options") != null){
        BBoolean b = (BBoolean)op.getRequest().getSession().getAttribute("save_to_options");
        return b.getBoolean();        
      }
    }
    // otherwise check whether the options hold a projection for this query
    BQuery query = (BQuery)op.getRequest().getSession().getAttribute("working");
    BQueryTableOptions options = 
      (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    if (options.getProjection(query,op) != null){
      return true;
    }
    return false;
  }
  
  private static final  LexiconModule lex = LexiconModule.make(BHxQueryColumnTable.class);
}
