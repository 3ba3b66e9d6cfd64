// Stand-in for the host ORM's error.
package com.tridium.orion;

public class OrionException
  extends javax.baja.sys.BajaRuntimeException
{
  public OrionException(String msg) { super(msg); }
}
