package com.tridium.nv.point;

import javax.baja.sys.BString;
import javax.baja.sys.BValue;

/**
 * IProxyActionParent is the parent of virtual actions (a proxy ext or a virtual component):
 * it carries out a virtual action on the remote component and supplies the action's default
 * parameter.
 */
public interface IProxyActionParent
{
  /** The default parameter of the remote action of that name. */
  BValue getProxyActionDefault(BString actionName)
    throws Exception;

  /** Invoke the remote action the virtual action stands for, returning its result. */
  BValue invokeAction(BVirtualAction action, BValue arg)
    throws Exception;
}
