// Stand-in for the host framework's queued action invocation: run() dispatches it on the component.
package javax.baja.util;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

public class Invocation
  implements Runnable, IFuture
{
  public Invocation(BComponent target, Action action, BValue arg, Context cx)
  {
    this.target = target;
    this.action = action;
    this.arg = arg;
    this.cx = cx;
  }

  public void run()
  {
    try { result = target.doInvoke(action, arg, cx); }
    finally { complete = true; }
  }

  public BComponent getTarget() { return target; }
  public Action getAction() { return action; }
  public BValue getArgument() { return arg; }
  public Context getContext() { return cx; }
  public BValue getResult() { return result; }
  public boolean isComplete() { return complete; }

  protected final BComponent target;
  protected final Action action;
  protected final BValue arg;
  protected final Context cx;
  private volatile BValue result;
  private volatile boolean complete;
}
