package com.tridium.obix.util;

import javax.baja.naming.OrdTarget;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;

/**
 * Helpers of the station's oBIX server: the hrefs of station components (below the config
 * object) and the oBIX form of simple values.
 */
public class ObixUtils
{
  /** The href of the component at the slot path (its body, "/a/b"), below the server's config object. */
  public static String makeSlotPathUri(ObixEncoder out, String slotPath)
  {
    // Always ends with one slash; "/a/b" and "/a/b/" both give "/obix/config/a/b/".
    return concat(CONFIG, slotPath) + (slotPath.endsWith("/") ? "" : "/");
  }

  /** The two parts of a path joined by one slash. */
  public static String concat(String a, String b)
  {
    // Drops one trailing slash of a; concat("/x/", "/y") and concat("/x", "y") both give "/x/y".
    if (a.endsWith("/")) a = a.substring(0, a.length() - 1);
    return b.startsWith("/") ? a + b : a + "/" + b;
  }

  /** Sets the object's element and value to the simple value's (an enum by its tag); the target is where it was read. */
  public static void encode(ObixEncoder out, Obj obj, BObject o, OrdTarget target)
  {
    // The default value is the object's string form.
    String val = String.valueOf(o);
    // Integer and long are tested before BNumber so they are written as int, not real.
    if (o instanceof BBoolean) obj.setElement("bool");
    else if (o instanceof BInteger || o instanceof BLong) obj.setElement("int");
    else if (o instanceof BNumber) obj.setElement("real");
    else if (o instanceof BEnum) { obj.setElement("enum"); val = ((BEnum)o).getTag(); }
    else if (o instanceof BAbsTime) { obj.setElement("abstime"); val = java.time.Instant.ofEpochMilli(((BAbsTime)o).getMillis()).toString(); }
    else obj.setElement("str");
    obj.setVal(val);
  }

  private static final String CONFIG = "/obix/config";
}
