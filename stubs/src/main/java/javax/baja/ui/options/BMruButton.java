// Stand-in for the host's widget toolkit: a button that offers the most recently used values kept under a name.
package javax.baja.ui.options;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;

public class BMruButton
  extends BButton
{
  public BMruButton(String name) { this.options = new MruOptions(name); }

  public BMruButton() { this("mru"); }

  public void setMruController(MruController c) { controller = c; }
  public MruController getMruController() { return controller; }

  public MruOptions getMruOptions() { return options; }

  /** Tells how a remembered value reads and what choosing it does. */
  public abstract static class MruController
  {
    public abstract String toDisplayString(String key);
    public abstract void select(String key);
  }

  /** The remembered values, the latest first, at most ten. */
  public static class MruOptions
  {
    MruOptions(String name) { this.name = name; }

    public void save(String key)
    {
      keys.remove(key);
      keys.add(0, key);
      while (keys.size() > 10) keys.remove(keys.size() - 1);
    }

    public String[] getKeys() { return keys.toArray(new String[0]); }

    public String getName() { return name; }

    private final String name;
    private final List<String> keys = new ArrayList<>();
  }

  private final MruOptions options;
  private MruController controller;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMruButton.class);
}
