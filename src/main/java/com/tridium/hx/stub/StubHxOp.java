package com.tridium.hx.stub;

import javax.baja.hx.HxOp;
import javax.baja.naming.OrdTarget;

/**
 * StubHxOp is an hx request the station makes to itself (a warm-up), with no
 * browser behind it: what it writes goes nowhere but its own buffer.
 */
public class StubHxOp
  extends HxOp
{
  public StubHxOp(OrdTarget target)
  {
    // Only the target is given; no browser request or response is passed in.
    super(target);
  }
}
