// Stand-in for the host's Px editor: a drop of objects on a Px page, that its make-widget agents (BMwConfig) turn into widgets.
package com.tridium.px.editor.make;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BMakeWidget
  extends BObject
{
  public BMakeWidget() { this(new BObject[0], new BOrd[0], null); }

  /** The objects dropped, their ords, and the editor they were dropped in. */
  public BMakeWidget(BObject[] objects, BOrd[] ords, BWidget editor) { this.objects = objects; this.ords = ords; this.editor = editor; }

  public BObject[] getDrawingObjects() { return objects; }

  public BOrd[] getOrds() { return ords; }

  public BWidget getEditor() { return editor; }

  /** The drop's make-widget of the type: one of the make-widget agents on the dropped objects; null where none is. */
  public BMwConfig getConfig(Type type)
  {
    for (BObject o : objects)
      for (javax.baja.agent.AgentInfo a : o.getAgents().filter(javax.baja.agent.AgentFilter.is(BMwConfig.TYPE)).list())
        if (a.getAgentType() == type)
        {
          BMwConfig config = (BMwConfig)a.getInstance();
          config.setMakeWidget(this);
          return config;
        }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMakeWidget.class);

  private final BObject[] objects;
  private final BOrd[] ords;
  private final BWidget editor;
}
