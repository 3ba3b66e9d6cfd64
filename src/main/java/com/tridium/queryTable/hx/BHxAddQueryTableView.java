package com.tridium.queryTable.hx;

import com.tridium.hx.ErrorDialog;
import com.tridium.queryTable.BQueryTable;
import com.tridium.smartTableHx.SaveCommand;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.tab.BHxTabbedView;
import com.tridium.smartTableHx.tab.HxTabUtil;
import com.tridium.smartTableHx.tab.Tab;

import javax.baja.agent.AgentFilter;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;
import javax.baja.workbench.CannotSaveException;

/**
 * BHxAddQueryTableView is for adding.
 */
@NiagaraType(agent = @AgentOn(types = "queryTable:QueryTable"))
@NiagaraSingleton
public class BHxAddQueryTableView
    extends BHxView
{
  @Generated
  public static final BHxAddQueryTableView INSTANCE = new BHxAddQueryTableView();

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxAddQueryTableView.class);

///////////////////////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////////////////////  

  protected BHxAddQueryTableView()
  {
    registerEvent(save = new Save(this));
    registerEvent(queryTableCommand = new TableCommand(this));
  }

  public void write(HxOp op)
    throws Exception
  {
    BQuery q = ((BQueryTable) op.get()).getQuery();
    BSingleExtent ex = (BSingleExtent) q.getExtent();
    BTypeSpec baseType = ex.getBaseExtent();
    String baseName = baseType.getTypeInfo().getDisplayName(op);
    String title = lex.getText("addNew.label", op, new Object[]{baseName});
    HtmlWriter out = op.getHtmlWriter();
    out.w("<div ").attr("class", "smartTable-setup-panel").w(">");
    HxTabUtil.writeTitle(title, op);
    HxTabUtil.writeCommands(new SmartCommand[]{save, queryTableCommand}, true, op);
    out.w("</div>");
    getTab(op).write();
  }

  public boolean process(HxOp op)
    throws Exception
  {
    if (super.process(op)) return true;
    return getTab(op).process();
  }

  public BObject save(HxOp op)
    throws Exception
  {
    BObject result = getTab(op).save();
    return result;
  }

  public Tab getTab(HxOp op)
  {
    BQuery q = ((BQueryTable) op.get()).getQuery();
    BSingleExtent ex = (BSingleExtent) q.getExtent();
    BTypeSpec baseType = ex.getBaseExtent();

    // The tab edits a fresh instance of the base type, placed under the base ord's component
    BComponent dummy = baseType.getInstance().asComponent();
    BOrd ord = BHxQueryTableView.getBaseOrd(q, op);
    BComponent parent = ord.get().asComponent();

    HxOp parentOp = op.make("parent", parent, null);
    BFacets f = BFacets.make(BHxTabbedView.noHeader);
    HxOp addOp = parentOp.make("add", dummy, f);
    BHxTabbedView tv = (BHxTabbedView)dummy.getAgents(op)
      .filter(AgentFilter.is(BHxTabbedView.TYPE))
      .getDefault()
      .getInstance();
    return new Tab(tv, "New " + baseType.getTypeInfo().getDisplayName(op), addOp);
  }

  public String getSaveConfirmMessage(HxOp op)
    throws Exception
  {
    Tab tab = getTab(op);
    BHxTabbedView tv = (BHxTabbedView) tab.view;
    return tv.getSaveConfirmMessage(tab.op);
  }

  public class Save
    extends SaveCommand
  {
    public Save(BHxView view)
    {
      super(view);
    }

    @Override
    public boolean registerOnAllInputs()
    {
      return true;
    }

    @Override
    public boolean startsEnabled(HxOp op)
    {
      return true;
    }

    @Override
    public String getConfirmMessage(HxOp op)
      throws Exception
    {
      return BHxAddQueryTableView.this.getSaveConfirmMessage(op);
    }

    @Override
    public void onHandle(HxOp op)
      throws Exception
    {
      try
      {
        BObject result = BHxAddQueryTableView.this.save(op);
        redirect(op, op.toUri(BOrd.make("station:|" + result.asComponent().getSlotPathOrd())));
      }
      catch (CannotSaveException e)
      {
        HtmlWriter out = op.getHtmlWriter();
        out.w("save.pending();");
        e.printStackTrace();
      }
      catch (Exception e)
      {
        HtmlWriter out = op.getHtmlWriter();
        out.w("save.pending();");
        ErrorDialog d = new ErrorDialog("Cannot Save", this, e);
        d.open(op);
        e.printStackTrace();
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////////

  protected LexiconModule lex = LexiconModule.make(BHxAddQueryTableView.class);
  private SmartCommand save;
  private SmartCommand queryTableCommand;

}
