/*
 * Runs a batch edit on a query table. The first call opens a dialog with two radio buttons
 * (current selection or every row in the filtered table) and one property sheet. On submit, it
 * gathers the chosen components, saves the submitted sheet into each of them, and reloads the
 * table. getPropertyTab builds each sheet from the component's default BHxTabbedView agent and
 * switches its view to BHxBatchEditFieldSheet. It can also narrow the sheet to the fields named by
 * getProperties.
 */
package com.tridium.queryTable.hx;

import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.BHxFieldSheet;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.TableContents;
import com.tridium.smartTableHx.tab.BHxTabbedView;
import com.tridium.smartTableHx.tab.HxTabUtil;
import com.tridium.smartTableHx.tab.Tab;

import java.util.ArrayList;
import java.util.List;

import javax.baja.agent.AgentFilter;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;

public class BatchEditCommand
  extends SmartCommand
{

  public BatchEditCommand(BHxView view) {super(view);}

  public String getName(HxOp op) {return "batchEdit";}

  public BCommandEnablePolicy getEnablePolicy() {return BCommandEnablePolicy.multiSelection;}

  public BQuery getQuery(HxOp op)
  {
    return ((BHxQueryTableView)getView()).getQuery(op);
  }

  public void handle(HxOp op)
    throws Exception
  {
    // The same command both opens the dialog and receives its submit. isSubmit tells the two
    // requests apart, so the save branch runs only after the dialog was posted.
    if (!dlg.isSubmit(op))
    {
      dlg.open(op);
    }
    else
    {
      Object[] subjects = null;
      op.getFormValue("applyTo");
      // "applyTo" is the radio group written in writeContent; the scoped value "all" means every row of
      // the filtered table, anything else means the current selection.
      if (op.getFormValue("applyTo").equals(op.scope("all")))
      {
        List<BComponent> components = new ArrayList<BComponent>();
        // Each row's id is put after "station:|" and resolved. Every row id must therefore resolve
        // in the station to a BComponent, or the cast below fails.
        TableContents table = ((BHxQueryTableView)getView()).writeContents(op);
        for(int i=0; i<table.tr.size(); i++)
        {
          TableContents.Tr tr = (TableContents.Tr)table.tr.get(i);
          BOrd ord = BOrd.make("station:|" + tr.id);
          BComponent o = (BComponent)ord.get();
          components.add(o);
        }
        subjects = components.toArray(new BComponent[0]);
      }
      else
        subjects = BHxQueryTableView.getSubjects(op);
      BHxQueryTableView.getSubjects(op);
      // getTab scopes each component's op as "parent" then "add", whatever the component is. So
      // the one set of field values posted from the dialog is saved into every subject in turn.
      for(int i=0; i<subjects.length; i++)
      {
        BComponent c = (BComponent)subjects[i];
        BHxTabbedView.PropertyTab propertyTab = getPropertyTab(c, op);
        propertyTab.save();
      }
      ((BHxSmartTableView)getView()).reloadTable(op);
    }
  }

  /**
   * The component is wrapped in a tab whose op is nested under the query's base component. The
   * base ord is resolved fresh on every call, once per saved subject.
   */
  public Tab getTab(BComponent c, HxOp op)
  {
    BQuery query = getQuery(op);
    BSingleExtent extent = (BSingleExtent)query.getExtent();
    BOrd base = BHxQueryTableView.getBaseOrd(query, op);
    BComponent parent = base.get().asComponent();
    HxOp fieldOp = op.make("parent", parent, null);
    BFacets facets = BFacets.make(BHxTabbedView.noHeader);
    fieldOp = fieldOp.make("add", c, facets);
    BHxTabbedView view = (BHxTabbedView)c.getAgents(op).filter(AgentFilter.is(BHxTabbedView.TYPE)).getDefault().getInstance();
    return new Tab(view, fieldOp);
  }

  public BHxTabbedView.PropertyTab getPropertyTab(BComponent c, HxOp op)
    throws Exception
  {
    Tab tab = getTab(c, op);
    BHxTabbedView view = (BHxTabbedView)tab.view;
    BHxTabbedView.PropertyTab propertyTab = view.getPropertyTab(tab.op);
    // The view is switched to the batch edit sheet before write or save, so both dialog rendering
    // and saving go through that sheet rather than the tabbed view's own property sheet.
    propertyTab.view = BHxBatchEditFieldSheet.INSTANCE;
    String[] fieldList = getProperties(propertyTab.op);
    // A null field list leaves the sheet's facets unchanged, so no field restriction is applied.
    if (fieldList != null)
    {
      BFacets facets = BHxFieldSheet.getFieldsProvidedFacets(fieldList);
      propertyTab.op = propertyTab.op.mergeFacets(facets);
    }
    return propertyTab;
  }

  /**
   * Always null here, so getPropertyTab never adds a fields-provided facet.
   */
  public String[] getProperties(HxOp op)
  {
    return null;
  }

  private BatchEditDialog dlg = new BatchEditDialog(getDisplayName(null), this);

  class BatchEditDialog extends Dialog
  {

    public BatchEditDialog(String title, Command handler) {super(title, handler);}

    protected void writeContent(HxOp op)
      throws Exception
    {
      // The selected-row count is passed as the lexicon argument of the "applyToSelection" label.
      int length = SmartCommand.getSelectionList(op).length;
      HtmlWriter out = op.getHtmlWriter();
      out.w("<table align='center'>");
      out.w("<tr><td>");
      out.w("<input ");
      out.attr("type", "radio");
      // Both radios get the same scoped "applyTo" name, so they form one group. The selection
      // option is checked by default, and the comparison in handle reads the scoped value.
      HxTabUtil.scope("applyTo", out, op);
      out.w(" checked");
      out.attr(" value", op.scope("selection"));
      out.w(">");
      out.safe(BatchEditCommand.this.lexModule.getText("applyToSelection", op, new Object[]{"" + length}));
      out.w("</td><td>");
      out.w("<input ");
      out.attr("type", "radio");
      HxTabUtil.scope("applyTo", out, op);
      out.attr(" value", op.scope("all"));
      out.w(">");
      out.safe(BatchEditCommand.this.lexModule.getText("allRecordsInThisFilter", op));
      out.w("</td></tr>");
      out.w("</table>");
      HxTabUtil.getSpacerDiv(op);
      // Only one sheet is rendered. Its field values are what handle later saves into every
      // subject.
      BComponent c = (BComponent)BHxQueryTableView.getSubject(true, op);
      BatchEditCommand.this.getPropertyTab(c, op).write();
    }

    public Command[] getCommands() {return new Command[] {new ConfirmSubmit(), makeCancelCommand()};}

    protected class ConfirmSubmit
      extends Dialog.Submit
    {
      public ConfirmSubmit() {super(BatchEditDialog.this);}

      @Override
      public String getInvokeCode(HxOp op)
      {
        StringBuilder b = new StringBuilder();
        // The generated check submits straight away when the scoped applyTo element is checked.
        // Otherwise it asks for confirmation with the lexicon text first. Quotes are written as
        // &quot; entities so the script can sit inside HTML markup.
        b.append("if(smartTable.$$(&quot;").append(op.scope("applyTo")).append("&quot;).checked ");
        b.append("|| confirm(&quot;");
        b.append(BatchEditCommand.this.lexModule.getText("confirmAllRecordsInThisFilter", op));
        b.append("&quot;)){");
        b.append(super.getInvokeCode(op));
        b.append("}");
        return b.toString();
      }
    }
  }

}
