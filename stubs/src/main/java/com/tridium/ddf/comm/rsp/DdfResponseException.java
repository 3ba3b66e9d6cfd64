// Stand-in for the host's dev-driver error response.
package com.tridium.ddf.comm.rsp;

public class DdfResponseException
  extends Exception
{
  public DdfResponseException(String msg) { super(msg); }
}
