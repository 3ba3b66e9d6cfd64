/*
 * Edits the query table's filter set through a dialog holding BHxFilterSheet. Filter options are
 * loaded from and saved through HxOptionsManager, keyed by the view's query. Each path that reads
 * the filter set first rebuilds it when it is missing or invalid for the query. On submit, the
 * edited set is stored and the table is reloaded. The toolbar icon switches to a highlighted
 * version whenever a visible filter is active.
 */
package com.tridium.queryTable.hx;

import com.tridium.bql.filter.BFilterSet;
import com.tridium.queryTable.ui.BQueryTableOptions;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.HxOptionsManager;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.filter.BHxFilterSheet;

import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.query.BQuery;

public class FilterCommand
  extends SmartCommand
{

  public FilterCommand(BHxView view) {super(view, smartTableHxLexModule);}

  public String getName(HxOp op) {return "filter";}

  public BCommandEnablePolicy getEnablePolicy() {return BCommandEnablePolicy.always;}

  public BQuery getQuery(HxOp op)
  {
    return ((BHxQueryTableView)getView()).getQuery(op);
  }

  public boolean readonlyEnablePolicy(HxOp op) {return true;}

  public boolean isTableCommand(HxOp op) {return true;}

  @Override public BImage getIcon(HxOp op)
  {
    BQuery query = getQuery(op);
    BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    BFilterSet filterSet = options.getFilterSet(query);
    // A null filter set means no stored filters, so the plain icon is used.
    return (filterSet != null && BQueryTableOptions.anyVisibleActive(filterSet)) ?
      getHighlightedIcon(op) : super.getIcon(op);
  }

  public BImage getHighlightedIcon(HxOp op)
  {
    // The highlighted icon's image ord is read from the lexicon key formed by the command's lex
    // name plus ".highlightedIcon".
    return BImage.make(lexModule.getText(getLexName(op)+".highlightedIcon", op));
  }

  @Override public boolean process(HxOp op)
    throws Exception
  {
    // Events the superclass does not consume go to the filter sheet. Here a rebuilt filter set is
    // only set on the loaded options and is not saved, unlike writeContent.
    if (super.process(op)) return true;
    BHxFilterSheet fe = BHxFilterSheet.INSTANCE;
    BQuery query = getQuery(op);
    BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    BFilterSet filterSet = options.getFilterSet(query);
    if (filterSet == null ||
      !BQueryTableOptions.isFilterSetValid(query, filterSet))
    {
      filterSet = BQueryTableOptions.rebuildFilterSet(query, filterSet, op);
      options.setFilterSet(query, filterSet);
    }
    HxOp fieldOp = op.make("filter", filterSet, null);
    return fe.process(fieldOp);
  }
  @Override public final void handle(HxOp op)
    throws Exception
  {
    // A disabled table view makes the command do nothing, so neither the dialog nor a save takes
    // place.
    if (!((BHxSmartTableView)getView()).isEnabled(op)) return;
    if (!dlg.isSubmit(op))
    {
      dlg.open(op);
      return;
    }

    BQuery query = getQuery(op);
    BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    BFilterSet filterSet = options.getFilterSet(query);
    if (filterSet == null ||
      !BQueryTableOptions.isFilterSetValid(query, filterSet))
    {
      filterSet = BQueryTableOptions.rebuildFilterSet(query, filterSet, op);
      options.setFilterSet(query, filterSet);
    }

    // The active state is recorded before saving, so the icon is updated only when a save changes
    // it. For example, enabling the first filter swaps in the highlighted icon, and editing an
    // already active one leaves the icon alone.
    boolean active = (filterSet != null && filterSet.anyActive());

    BHxFilterSheet fe = BHxFilterSheet.INSTANCE;
    HxOp fieldOp = op.make("filter", filterSet, null);
    BFilterSet save = (BFilterSet)fe.save(fieldOp);
    // The saved set replaces any rebuilt one, and the options are saved. The reload below then
    // uses the new filter.
    options.setFilterSet(query, save);
    new HxOptionsManager(op).save(options);

    boolean newActive = (save != null && save.anyActive());
    op.getHtmlWriter();
    if (newActive && !active)
      updateImage(getHighlightedIcon(op), op);
    else if (!newActive && active)
      updateImage(getIcon(op), op);
    ((BHxQueryTableView)getView()).reloadTable(op);
  }

  private FilterDialog dlg = new FilterDialog(this);

  class FilterDialog extends Dialog
  {
    public FilterDialog(Command handler) {super(handler);}
    protected String getTitle(HxOp op) {return FilterCommand.this.getDisplayName(op);}
    protected void writeContent(HxOp op)
      throws Exception
    {
      BQuery query = FilterCommand.this.getQuery(op);
      BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
      BFilterSet filterSet = options.getFilterSet(query);
      if (filterSet == null ||
        !BQueryTableOptions.isFilterSetValid(query, filterSet))
      {
        filterSet = BQueryTableOptions.rebuildFilterSet(query, filterSet, op);
        options.setFilterSet(query, filterSet);
        // The dialog is the one path that saves a rebuilt filter set before anything is edited, so
        // the stored options match what the sheet shows.
        new HxOptionsManager(op).save(options);
      }
      BHxFilterSheet fe = BHxFilterSheet.INSTANCE;
      fe.write(op.make("filter", filterSet, null));
    }
  }

}
