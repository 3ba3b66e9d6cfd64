package com.tridium.nSnmp.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;

/**
 * Helpers of the SNMP driver.
 */
public class SnmpUtil
{
  /** The names of a comma-separated list, trimmed; none for a blank list. */
  public static String[] getStringArray(String list)
  {
    List<String> names = new ArrayList<>();
    // "a, ,b" gives {"a", "b"}; an empty or all-comma list gives an empty array, never null.
    for (String s : list.split(","))
      if (!s.trim().isEmpty()) names.add(s.trim());
    return names.toArray(new String[0]);
  }

  /**
   * The file ord of a path in the station's file space, given from its home ("/shared/X" or
   * "shared/X" is file:^shared/X).
   */
  public static BOrd absolutePathToOrd(String path)
  {
    // Only one leading slash is dropped, so "/shared/x" and "shared/x" give the same ord.
    return BOrd.make("file:^" + (path.startsWith("/") ? path.substring(1) : path));
  }

  /** The file ord of the directory a path's file is in (the station's home for a bare name). */
  public static BOrd absolutePathToDirOrd(String path)
  {
    // Either separator counts: "/shared/mibs/a.mib" gives file:^shared/mibs, and "a.mib" gives
    // file:^.
    int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
    return absolutePathToOrd(i < 0 ? "" : path.substring(0, i));
  }

  /** The path, from the station's home, of a file ord in the station's file space. */
  public static String ordToAbsolutePath(BOrd ord)
  {
    String body = new FilePath(ord.toString()).getBody();
    // The result always starts with one slash, whether or not the body had the ^.
    return "/" + (body.startsWith("^") ? body.substring(1) : body);
  }
}
