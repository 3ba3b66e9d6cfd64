// Stand-in for the host's fox error: the remote station's version cannot talk to this one.
package com.tridium.fox.session;

public class IncompatibleVersionException
  extends RuntimeException
{
  public IncompatibleVersionException(String msg) { super(msg); }
}
