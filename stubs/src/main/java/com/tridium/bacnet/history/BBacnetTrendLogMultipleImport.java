// Stand-in for the host BACnet driver's import of a trend-log-multiple object as histories.
package com.tridium.bacnet.history;

import javax.baja.sys.*;

public class BBacnetTrendLogMultipleImport
  extends BBacnetHistoryImport
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetTrendLogMultipleImport.class);
}
