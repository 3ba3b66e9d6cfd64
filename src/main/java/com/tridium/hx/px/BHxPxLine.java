package com.tridium.hx.px;

import javax.baja.gx.IRectGeom;
import javax.baja.gx.RectGeom;
import javax.baja.hx.HxOp;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.shape.BLine;

@NiagaraType(agent = @AgentOn(types = "bajaui:Line"))
@NiagaraSingleton
public class BHxPxLine extends BHxPxShape
{
  public IRectGeom getGeom(BWidget widget, HxOp op)
  {
    IRectGeom geom = super.getGeom(widget, op);
    BLine line = (BLine)op.get();
    int pen = (int)line.getPen().getWidth();
    return new RectGeom(
      geom.x(), geom.y(), Math.max(geom.width(), pen), Math.max(geom.height(), pen));
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxLine.class);

  /**
   * Singleton
   */
  @Generated
  protected BHxPxLine() {}

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxPxLine INSTANCE = new BHxPxLine();
}
