package com.tridium.smartTableHx.tab;

import com.tridium.smartTableHx.BHxFieldSheet;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxTabbedView shows a component in the smart table's pages: a header of its
 * name, unless the facets say noHeader, and its properties tab. Saving it on
 * a new component (one the page adds) adds the component to the component of
 * the op's parent.
 */
@NiagaraType(agent = @AgentOn(types = "baja:Component"))
@NiagaraSingleton
public class BHxTabbedView
  extends BHxView
{
  /**
   * The one view, shared by all components.
   */
  public static final BHxTabbedView INSTANCE = new BHxTabbedView();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxTabbedView.class);

  protected BHxTabbedView() {}

  /** The facets of a view written without its header. */
  public static final BFacets noHeader = BFacets.make("noHeader", true);

  @Override
  public void write(HxOp op) throws Exception
  {
    // The header is written unless the facets set noHeader to true; without that facet it is
    // written.
    if (!op.getFacets().getb("noHeader", false))
      HxTabUtil.writeTitle(((BComponent)op.get()).getDisplayName(op), op);
    getPropertyTab(op).write();
  }

  @Override
  public boolean process(HxOp op) throws Exception
  {
    // The property tab processes the op only where the base view has not.
    return super.process(op) || getPropertyTab(op).process();
  }

  @Override
  public BObject save(HxOp op) throws Exception
  {
    BComponent c = (BComponent)getPropertyTab(op).save();
    HxOp parent = op.getParent();
    // Only a component with no parent, one the page has just built, is added. Components already
    // in place are saved where they are.
    if (c.getParent() == null && parent != null && parent.get() instanceof BComponent)
      ((BComponent)parent.get()).add(c.getType().getTypeName() + "?", c, 0, op);
    return c;
  }

  /** The tab of the component's properties. */
  public PropertyTab getPropertyTab(HxOp op)
  {
    // A new tab on each call, scoped "properties", so write, process and save all use the same
    // form names.
    return new PropertyTab(op.make("properties", op));
  }

  /** The text to confirm a save with; none. */
  public String getSaveConfirmMessage(HxOp op) throws Exception
  {
    // Null means the save runs without a confirm.
    return null;
  }

  /** The tab of a component's properties, in a field sheet. */
  public static class PropertyTab
    extends Tab
  {
    public PropertyTab(HxOp op)
    {
      // The properties are edited in the shared field sheet.
      super(BHxFieldSheet.INSTANCE, "properties", op);
    }
  }
}
