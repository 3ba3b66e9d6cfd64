// Stand-in for the host's dev-driver point folder.
package com.tridium.ddf;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.*;

public class BDdfPointFolder
  extends BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPointFolder.class);
}
