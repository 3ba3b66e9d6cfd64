// Stand-in for the host's hx toolkit: a command invoked by a mouse event in the browser, the event's button, modifiers and position posted as form values.
package javax.baja.hx.px;

import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;

public abstract class MouseEventCommand
  extends Command
{
  public MouseEventCommand(BHxView view) { super(view); }

  /** Script that posts the browser's mouse event with the event id to invoke the command. */
  public String getInvokeCode(int event, HxOp op)
  {
    return "hx.invokeMouseEvent(event, '" + HxUtil.escapeJsStringLiteral(op.scope(getId())) + "', " + event + ");";
  }

  /** The op of the whole page, whose form holds the event's values. */
  protected HxOp getRootHxOp(HxOp op) { return op.getRootOp(); }
}
