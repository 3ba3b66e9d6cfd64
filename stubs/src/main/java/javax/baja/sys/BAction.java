// Stand-in for the host framework's action value: an action whose behaviour is an object, added to a component as a slot value.
package javax.baja.sys;

public abstract class BAction
  extends BStruct
{
  public abstract Type getParameterType();

  public abstract BValue getParameterDefault();

  public abstract Type getReturnType();

  /** Run the action on the component it was added to. */
  public abstract BValue invoke(BComponent target, BValue arg)
    throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAction.class);
}
