// Stand-in for the host's Px editor: a make-widget agent, offered as a command for a drop and configured in its pane before it makes the widgets.
package com.tridium.px.editor.make;

import com.tridium.workbench.util.PropertyManager;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.util.BTypeSpec;

public abstract class BMwConfig
  extends BBorderPane
{
  /** The command the Px editor offers for this make-widget: one of the drop's make-widgets is picked. */
  protected ToggleCommand command = new ToggleCommand(null, getClass().getSimpleName());

  /** The drop this make-widget is for. */
  protected BMakeWidget mw;

  public ToggleCommand getCommand() { return command; }

  public void setMakeWidget(BMakeWidget mw) { this.mw = mw; }

  /** Get the command ready for the drop. */
  public void load() {}

  /** The make-widget type this one takes the place of, or null. */
  public BTypeSpec getSuperceedingType() { return null; }

  /** The widgets made for the drop. */
  public BWidget[] makePxWidgets(WidgetCopier copier) { return new BWidget[0]; }

  /** Keep the pane's choices for the next drop, and take them back. */
  public void pickle(PropertyManager properties) {}
  public void unpickle(PropertyManager properties) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwConfig.class);
}
