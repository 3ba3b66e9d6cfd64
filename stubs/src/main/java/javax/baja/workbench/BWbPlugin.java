// Stand-in for the host's workbench: a pane plugged into the workbench that reports when the user modifies it.
package javax.baja.workbench;

import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

public abstract class BWbPlugin
  extends BPane
{
  public static final Action setModified = newAction(0, null);
  public static final Topic pluginModified = newTopic(0, null);
  public static final Topic actionPerformed = newTopic(0, null);

  public void setModified() { invoke(setModified, null, null); }

  /** Marks the plugin modified and fires pluginModified. */
  public void doSetModified()
  {
    modified = true;
    fire(pluginModified, null, null);
  }

  public boolean isModified() { return modified; }

  protected void clearModified() { modified = false; }

  /** The plugin's content: an empty widget until one is set. */
  public BWidget getContent() { BWidget w = (BWidget)get("content"); return w != null ? w : new BWidget(); }

  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }

  public BWbShell getWbShell() { return getShell() instanceof BWbShell ? (BWbShell)getShell() : null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbPlugin.class);

  private boolean modified;
}
