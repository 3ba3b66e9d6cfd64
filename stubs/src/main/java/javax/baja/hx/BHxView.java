// Stand-in for the host's hx toolkit: a view that writes the HTML of its target for a browser.
package javax.baja.hx;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxView
  extends BObject
{
  public abstract void write(HxOp op) throws Exception;

  /** Writes the script that brings the page's view up to date. */
  public void update(HxOp op) throws Exception {}

  /** Registers a command the view's page invokes back on it. */
  protected void registerEvent(Command command) { commands.add(command); }

  private final java.util.List<Command> commands = new java.util.ArrayList<>();

  /** Handles the page's invoke of one of the view's commands; false where the form invokes none of them. */
  public boolean process(HxOp op) throws Exception
  {
    for (Command c : commands) if (c.process(op)) return true;
    return false;
  }

  /** Reads the value back from the submitted form. */
  public BObject save(HxOp op) throws Exception { return op.get(); }

  public static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("hx");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxView.class);

  static
  {
    // the browser asks for the component's view: the HTML it writes
    Launcher.registerViewer(BHxView.class, (view, c) -> {
      try
      {
        // a field editor edits the component's value of the type it is an agent on
        BObject target = view instanceof BHxFieldEditor ? javax.baja.workbench.fieldeditor.BWbFieldEditor.target(view, c) : c;
        HxOp op = new HxOp(new OrdTarget(c.getNavOrd(), target));
        // the page is served to the station's first user, where it has one
        BComponent users = Sys.lookupService(javax.baja.user.BUserService.TYPE);
        if (users != null && ((javax.baja.user.BUserService)users).getUsers().length > 0) op.setUser(((javax.baja.user.BUserService)users).getUsers()[0]);
        ((BHxView)view).write(op);
        String html = new String(op.getOutput(), java.nio.charset.StandardCharsets.UTF_8);
        return op.getOnload().length == 0 ? html : html + "\n<script>" + String.join("", op.getOnload()) + "</script>";
      }
      catch (Exception e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }
}
