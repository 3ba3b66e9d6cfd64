// Stand-in for the host runtime's native library facade.
package com.tridium.sys;

public class NreLib
{
  public static String getHostModel() { return Nre.getHostModel(); }
}
