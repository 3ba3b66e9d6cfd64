package com.tridium.hx.px;

import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxInclude;

@NiagaraType(agent = @AgentOn(types = "bajaui:PxInclude"))
@NiagaraSingleton
public class BHxPxInclude extends BHxPxWidget
{
  public BWidget[] getChildWidgets(BWidget widget, Context cx)
  {
    BPxInclude include = (BPxInclude)widget;
    include.sync();

    BWidget root = include.getRootWidget();
    return root == null ? new BWidget[0] : new BWidget[] {root};
  }

  private BWidget getRoot(HxOp op)
  {
    BPxInclude inc = (BPxInclude)op.get();
    inc.sync();
    return (BWidget)inc.get("root");
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxInclude.class);

  @Generated
  protected BHxPxInclude() {}

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxPxInclude INSTANCE = new BHxPxInclude();
}
