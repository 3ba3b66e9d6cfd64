// Stand-in for the host BACnet driver's import of a trend log as a history.
package com.tridium.bacnet.history;

import javax.baja.driver.history.BHistoryImport;
import javax.baja.sys.*;

public class BBacnetHistoryImport
  extends BHistoryImport
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetHistoryImport.class);
}
