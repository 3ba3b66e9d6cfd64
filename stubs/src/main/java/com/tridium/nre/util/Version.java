// Stand-in for the host runtime's dotted version number.
package com.tridium.nre.util;

public class Version
  extends javax.baja.util.Version
{
  public Version(String s) { super(s); }
}
