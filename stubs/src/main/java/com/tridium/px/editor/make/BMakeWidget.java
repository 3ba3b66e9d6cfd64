// Stand-in for the host's Px editor: a make-widget agent, offered as a command when an object is dropped on a Px page.
package com.tridium.px.editor.make;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.Command;
import javax.baja.util.BTypeSpec;

public abstract class BMakeWidget
  extends BObject
{
  /** The command the Px editor offers for this make-widget. */
  protected final Command command = new Command(null, getClass().getSimpleName());

  public Command getCommand() { return command; }

  /** Get the command ready for the dropped object. */
  public void load() {}

  /** The make-widget type this one takes the place of, or null. */
  public BTypeSpec getSuperceedingType() { return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMakeWidget.class);
}
