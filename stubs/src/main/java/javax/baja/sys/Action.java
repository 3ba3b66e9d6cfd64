// Stand-in for the host framework's action slot, dispatched to the component's doXxx method.
package javax.baja.sys;

public class Action
  extends Slot
{
  Action(String name, int flags, BValue param, BFacets facets)
  {
    super(name, flags, facets);
    this.param = param;
  }

  public boolean isAction() { return true; }
  public BValue getParameterDefault() { return param; }
  public Type getParameterType() { return param == null ? null : param.getType(); }
  public Type getReturnType() { return returnType; }

  final BValue param;
  Type returnType;
}
