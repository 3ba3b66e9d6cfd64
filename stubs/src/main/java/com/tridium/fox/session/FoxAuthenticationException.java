// Stand-in for the host framework's failure of a Fox session's login.
package com.tridium.fox.session;

public class FoxAuthenticationException
  extends java.io.IOException
{
  public FoxAuthenticationException(String msg) { super(msg); }
}
