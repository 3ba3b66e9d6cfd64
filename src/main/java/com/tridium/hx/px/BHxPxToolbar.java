package com.tridium.hx.px;

import javax.baja.hx.HxOp;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * HX/PX GUI agent for Toolbar.
 * <p>
 * Sets background color of toolbar to light gray.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = "bajaui:ToolBar"
  )
)
@NiagaraSingleton
public class BHxPxToolbar
  extends BHxPxWidget
{
/*-
class BHxPxToolbar
  extends BHxPxWidget
{
}
-*/

  @Generated
  public static final BHxPxToolbar INSTANCE = new BHxPxToolbar();

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxToolbar.class);

  ////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  protected BHxPxToolbar()
  {
  }

  public void update(int width, int height, boolean forceUpdate, HxOp op)
    throws Exception
  {
    super.update(width, height, forceUpdate, op);
    PropertiesCollection styleProperties = new PropertiesCollection.Styles();

    styleProperties.add("backgroundColor", "#D3D3D3");
    styleProperties.write(op);
  }
}
