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
import javax.baja.ui.enums.BTransformMode;
import javax.baja.ui.pane.BTransformPane;

@NiagaraType(
  agent = @AgentOn(
    types = "bajaui:TransformPane"
  )
)
@NiagaraSingleton
public class BHxPxTransformPane
  extends BHxPxWidget {

  /*-
   class BHxPxTransformPane
   {
   }
   -*/

  @Generated
  public static final BHxPxTransformPane INSTANCE = new BHxPxTransformPane();

  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxTransformPane.class);

  protected BHxPxTransformPane() {
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op)
    throws Exception {

    BTransformPane pane = (BTransformPane) op.get();
    PropertiesCollection properties = new PropertiesCollection.Styles();

    properties.add("display", "flex");
    properties.add("justify-content", "center");
    properties.add("align-items", "center");

    properties.write(op);

    properties = new PropertiesCollection.Styles();

    BTransformMode transformMode = pane.getTransformMode();

    if (pane.getTransformMode().equals(BTransformMode.rotate90)) {

      properties.add("transform", "rotate(90deg)");

    } else if (transformMode.equals(BTransformMode.rotate180)) {

      properties.add("transform", "rotate(180deg)");

    } else if (transformMode.equals(BTransformMode.rotate270)) {

      properties.add("transform", "rotate(270deg)");

    } else if (transformMode.equals(BTransformMode.flip)) {

      properties.add("transform", "scale(1, -1)");

    } else if (transformMode.equals(BTransformMode.mirror)) {

      properties.add("transform", "scale(-1, 1)");

    } else {

      // none - the default
      properties.add("transform", "");

    }

    if (transformMode.equals(BTransformMode.rotate90) ||
        transformMode.equals(BTransformMode.rotate270)) {

      properties.add("width", height + "px");
      properties.add("height", width + "px");

    } else {
      properties.add("width", width + "px");
      properties.add("height", height + "px");
    }

    properties.add("position", "inherit");

    properties.write(op.scope("transform"), op);

  }
}
