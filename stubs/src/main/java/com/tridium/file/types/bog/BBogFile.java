// Stand-in for the host framework's station database (.bog) file.
package com.tridium.file.types.bog;

import javax.baja.file.BDataFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBogFile
  extends BDataFile
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBogFile.class);
}
