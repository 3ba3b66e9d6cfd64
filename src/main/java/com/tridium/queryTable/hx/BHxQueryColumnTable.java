package com.tridium.queryTable.hx;

import com.tridium.query.BProjCol;
import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.queryTable.ui.BQueryTableOptions;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.DynamicDialog;
import com.tridium.smartTableHx.HxOptionsManager;
import com.tridium.smartTableHx.SaveCommand;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.TableContents;

import java.util.ArrayList;
import java.util.List;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;
import javax.baja.util.LexiconText;

/**
 * BHxQueryColumnTable is for editing the columns of a query table.
 */
@NiagaraType
@NiagaraSingleton
public class BHxQueryColumnTable 
    extends BHxSmartTableView
{
  @Generated
  public static final BHxQueryColumnTable INSTANCE = new BHxQueryColumnTable();

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxQueryColumnTable.class);

  protected BHxQueryColumnTable() 
  { 
    registerEvent(tableCommand = new TableCommand(this));
    registerEvent(delete = new Delete(this));
    registerEvent(edit = new Edit(this));
    registerEvent(save = new Save(this));
    registerEvent(moveUp = new MoveUp(this));
    registerEvent(moveDown = new MoveDown(this));
  }
  
  @Override
  public String getPageTitle(HxOp op)
      throws Exception
  {
    BQueryTable qt = (BQueryTable) op.get();
    return lex.getText("columnsFor", op, new Object[]{qt.getDisplayName(op)});
  }

  @Override
  public void write(HxOp op)
      throws Exception
  {
    super.write(op);
  }
  
  public void writeTableHeader(HxOp op) throws Exception
  {   
    HtmlWriter out = op.getHtmlWriter();
    out.w("<th>").safe(lex.getText("name", op)).w("</th>"); 
    out.w("<th>").safe(lex.getText("displayName", op)).w("</th>");
    out.w("<th>").safe(lex.getText("fromType", op)).w("</th>");
  }
  
  public TableContents writeContents(HxOp op) throws Exception
  {   
    TableContents contents = new TableContents(op.scope("records"));
    
    BQuery q = (BQuery) op.getRequest().getSession().getAttribute("working");
    BProjectionColumn[] cols = q.getProjection().getProjectionColumns();
    for (int i = 0; i < cols.length; i++)
    {
      if (!Flags.isHidden(q.getProjection(), cols[i].getPropertyInParent()))
      {
        TableContents.Tr tr = new TableContents.Tr();
        tr.id = cols[i].getName() + "";
        tr.td.add(new TableContents.Td(SlotPath.unescape(cols[i].getName())));
        tr.td.add(new TableContents.Td(cols[i].getAlias()));
        tr.td.add(new TableContents.Td(cols[i].get("typeSpec")+""));
        contents.tr.add(tr);
      }
    }
    return contents;
  }

  @Override
  public SmartCommand[] getButtonCommands(HxOp op)
  {
    return new SmartCommand[] { this.edit, this.delete, this.save, this.moveUp, this.moveDown, this.tableCommand };
  }
  
  public static class TableCommand extends SmartCommand
  {
    public TableCommand(BHxView view)
    {
      super(view);
    }

    @Override
    public String getName(HxOp op)
    {
      return "table";
    }

    @Override
    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.always;
    }
    
    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {                                              
      return true;
    }

    @Override
    public void handle(HxOp op) throws Exception
    {
      BOrd ord = op.getOrdWithoutViewQuery();
      redirect(op, op.toUri(ord));
    }
  }

  public static class MoveUp extends SmartCommand
  {
    public MoveUp(BHxView view)
    {
      super(view);
    }

    @Override
    public String getName(HxOp op)
    {
      return "moveUp";
    }
    
    @Override
    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.singleSelection;
    }
    
    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {                                              
      return true;
    }

    @Override
    public void handle(HxOp op) throws Exception
    {
      SaveCommand.setModified(op);
      HtmlWriter out = op.getHtmlWriter();
      BQuery working = (BQuery) op.getRequest().getSession().getAttribute("working");
      BProjection projection = working.getProjection();
      String propName = getSelectionList(op)[0];
      Array<Property> props = new Array<Property>(projection.getDynamicPropertiesArray());
      for (int i=1; i<props.size(); i++)
      {
        Property p = props.get(i);
        if (p.getName().equals(propName))
        {
          for (int j=i-1; j>=0; j--)
          {
            Property otherProp = props.get(j);
            if (projection.get(otherProp) instanceof BProjectionColumn && 
                !Flags.isHidden(projection, otherProp))
            {
              props.swap(i, j);
              out.w("var elem = hx.$('").w(HxUtil.escapeJsStringLiteral(propName)).w("');");
              out.w("var otherElem = hx.$('").w(HxUtil.escapeJsStringLiteral(otherProp.getName())).w("');");
              out.w("var parent = elem.parentNode;");
              out.w("parent.insertBefore(elem, otherElem);");
              projection.reorder(props.trim());
              BHxQueryTableConfig.setSaveToOptions(true, op);
              return;
            }
          }
        }
      }
    }
  }

  public static class MoveDown extends SmartCommand
  {
    public MoveDown(BHxView view)
    {
      super(view);
    }

    @Override
    public String getName(HxOp op)
    {
      return "moveDown";
    }
    
    @Override
    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.singleSelection;
    }
    
    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {                                              
      return true;
    }

    @Override
    public void handle(HxOp op) throws Exception
    {
      SaveCommand.setModified(op);
      HtmlWriter out = op.getHtmlWriter();
      BQuery working = (BQuery) op.getRequest().getSession().getAttribute("working");
      BProjection projection = working.getProjection();
      String propName = getSelectionList(op)[0];
      Array<Property> props = new Array<Property>(projection.getDynamicPropertiesArray());
      for (int i=0; i<props.size()-1; i++)
      {
        Property p = props.get(i);
        if (p.getName().equals(propName))
        {
          for (int j=i+1; j<props.size(); j++)
          {
            Property otherProp = props.get(j);
            if (projection.get(otherProp) instanceof BProjectionColumn && 
                !Flags.isHidden(projection, otherProp))
            {
              props.swap(i, j);
              out.w("var elem = hx.$('").w(HxUtil.escapeJsStringLiteral(propName)).w("');");
              out.w("var otherElem = hx.$('").w(HxUtil.escapeJsStringLiteral(otherProp.getName())).w("');");
              out.w("var parent = elem.parentNode;");
              out.w("parent.insertBefore(otherElem, elem);");
              projection.reorder(props.trim());
              BHxQueryTableConfig.setSaveToOptions(true, op);
              return;
            }
          }
        }
      }
    }
  }

  public static class Delete extends SmartCommand
  {
    public Delete(BHxView view)
    {
      super(view, smartTableHxLexModule);
    }

    @Override
    public String getName(HxOp op)
    {
      return "delete";
    }

    @Override
    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.anySelection;
    }
    
    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {                                              
      return true;
    }

    @Override
    public void handle(HxOp op) throws Exception
    {
      SaveCommand.setModified(op);
      HtmlWriter out = op.getHtmlWriter();
      BQuery working = (BQuery) op.getRequest().getSession().getAttribute("working");
      String[] propNames = getSelectionList(op);
      for (int i=0; i<propNames.length; i++)
      {
        working.getProjection().remove(propNames[i]);
        out.w("var elem = hx.$('").w(HxUtil.escapeJsStringLiteral(propNames[i])).w("');");
        out.w("smartTable.remove(elem);");
        out.w("smartTable.setForm('").w(op.scope("")).w("');");
        out.w("elem.parentNode.removeChild(elem);");
      }
      BHxQueryTableConfig.setSaveToOptions(true, op);
    }
  }
  
  public class SaveDialog extends DynamicDialog
  {
    
    SaveDialog(String title, Command handler)
    {
      super(title, handler);
    }
    
    protected void writeContent(HxOp op) throws Exception
    {
      HtmlWriter out = op.getHtmlWriter();
      out.safe(BHxQueryColumnTable.lex.getText("saveColumnsForAllUsersQuestion", op));
    }

    @Override        
    public Command[] getCommands()
    {
      return new Command[]
      {                      
        makeSubmitCommand("yes", LexiconText.make(Sys.getModuleForClass(BHxQueryColumnTable.class), "yes")),
        makeSubmitCommand("no", LexiconText.make(Sys.getModuleForClass(BHxQueryColumnTable.class), "no")),
      };
    }
  }
  
  public class Save extends SaveCommand
  {
    private SaveDialog dlg;
    
    public Save(BHxView view)
    {
      super(view);
      dlg = new SaveDialog(getDisplayName(null), this);
    }

    @Override
    public void onHandle(HxOp op) throws Exception
    {
      saveTable(op);
    }


    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {                                              
      return true;
    }

    //////////////////////////////////////////////////////////////////////////
    // Implementation
    //////////////////////////////////////////////////////////////////////////

    public void saveTable(HxOp op)
      throws Exception
    {
      BQuery result = ((BQueryTable) op.get()).getQuery();
      BQuery working = (BQuery) op.getRequest().getSession().getAttribute("working");
      BTypeSpec typeSpec = QueryUtil.getRowType(working);
      BSingleExtent extent = (BSingleExtent) result.getExtent();
      extent.setBaseExtent(typeSpec);
      Context tx = op;
      BQuery copy = QueryUtil.makeQuery(typeSpec);
      BProjection projection = copy.getProjection();
      List<Property> toRemove = new ArrayList<Property>(16);
      SlotCursor<Property> c = projection.getProperties();
      while (c.next(BProjCol.class))
      {
        toRemove.add(c.property());
      }
      for (Property prop : toRemove)
      {
        projection.remove(prop);
      }
      BProjCol[] cols = working.getProjection().getChildren(BProjCol.class);
      for (int i = 0; i < cols.length; i++)
      {
        int flags = projection.getFlags(cols[i].getPropertyInParent());
        String escape = SlotPath.escape(TextUtil.fromFriendly(cols[i].getAlias()));
        projection.add(escape, cols[i].newCopy(true), flags); 
      }
      QueryUtil.addHiddenColumns(copy);
      BQueryTableOptions options = (BQueryTableOptions) new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
      if (QueryUtil.isDefaultProjection(copy))
      {
        options.removeProjection(copy);
        if (result.get("projection") != null) result.remove("projection");
        new HxOptionsManager(op).save(options);
        return;
      }
      if (BHxQueryTableConfig.getSaveToOptions(op) && op.getUser().getPermissions().isSuperUser())
      {
        if (!dlg.isSubmit(op))
        {
          dlg.open(op);
          return;
        }
        if (op.getFormValue("yes") != null) BHxQueryTableConfig.setSaveToOptions(false, op);
      }
      BProjectionColumn[] newColumns = projection.getChildren(BProjectionColumn.class);
      if (BHxQueryTableConfig.getSaveToOptions(op))
      {
        if (newColumns.length > 0)
        {
          options.setProjection(copy, projection, op);
        }
        else
        {
          options.removeProjection(copy);
        }
      }
      else
      {
        options.removeProjection(result);
        result.select((BProjection)projection.newCopy(true));
        QueryUtil.reorderColumns(result);
      }
      new HxOptionsManager(op).save(options);
    }
  }

  public static class Edit
      extends SmartCommand
  {
    private EditDialog dlg = new EditDialog(this, getDisplayName(null));
    
    public Edit(BHxView view)
    {
      super(view);
    }

    @Override
    public boolean isDefaultAction()
    {
      return true;
    }

    @Override
    public String getName(HxOp op)
    {
      return "edit";
    }
    
    @Override
    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.singleSelection;
    }
    
    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {                                              
      return true;
    }

    @Override
    public void handle(HxOp op) throws Exception
    {
      if (!dlg.isSubmit(op))
      {
        dlg.open(op);
        return;
      }
      SaveCommand.setModified(op);
      BQuery query = (BQuery) op.getRequest().getSession().getAttribute("working");
      String[] propNames = getSelectionList(op);
      String displayName = "";
      BValue value = null;
      BProjCol column = (BProjCol)query.getProjection().get(propNames[0]);
      query.getProjection().getProperty(propNames[0]);
      value = BString.make(column.getAlias());
      BHxFieldEditor editor = BHxFieldEditor.makeFor((BObject)value, op);
      BObject newValue = editor.save(op.make("displayName", (BObject)value, null));
      if (!newValue.toString().equals(value.toString()))
      {
        column.setAlias(newValue.toString());
        HtmlWriter out = op.getHtmlWriter();
        out.w("var elem = hx.$('").w(HxUtil.escapeJsStringLiteral(column.getName())).w("');");
        out.w("elem.firstChild.nextSibling.textContent='").w(HxUtil.escapeJsStringLiteral(column.getAlias())).w("';");
        BHxQueryTableConfig.setSaveToOptions(true, op);
      }
    }

    private class EditDialog extends Dialog
    {
      EditDialog(Command handler, String title)
      {
        super(title, handler);
      }

      protected void writeContent(HxOp op) throws Exception
      {
        BQuery query = (BQuery) op.getRequest().getSession().getAttribute("working");
        String[] propNames = SmartCommand.getSelectionList(op);
        String displayName = "";
        BValue value = null;
        HtmlWriter out = op.getHtmlWriter();
        out.w("<table>");
        out.w("<tr><td ").attr("class", "smartTable-setup-label").w(">");
        out.w("Display Name");
        out.w("</td><td>");
        String propName = propNames[0];
        BProjCol column = (BProjCol)query.getProjection().get(propName);
        value = BString.make(column.getAlias());
        BHxFieldEditor editor = BHxFieldEditor.makeFor((BObject)value, op);
        editor.write(op.make("displayName", (BObject)value, null));
        out.w("</td></tr>");
        out.w("</table>");
      }
    }
  }

  
  protected SmartCommand tableCommand;
  protected SmartCommand delete;
  protected SmartCommand edit;
  protected SmartCommand save;
  protected SmartCommand moveUp;
  protected SmartCommand moveDown;  

  private static final LexiconModule lex = LexiconModule.make(BHxQueryColumnTable.class);

}
