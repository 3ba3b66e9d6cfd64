// Stand-in for the host framework's base of user options components.
package javax.baja.ui.options;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BOptions
  extends BComponent
{
  /** The user's options of a type: saved options are not kept here, so each load starts from the defaults. */
  public static BOptions load(Type type) { return (BOptions)type.newInstance(); }

  /** Saves the options: not kept past this process. */
  public void save() {}

  public static final Type TYPE = Sys.loadType(BOptions.class);
}
