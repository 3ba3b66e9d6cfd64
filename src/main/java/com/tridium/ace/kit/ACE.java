package com.tridium.ace.kit;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;

/**
 * Entry points of the ACE kits.
 */
public final class ACE
{
  /**
   * Only static entry points; no instances.
   */
  private ACE() {}

  /**
   * The kit registry of the catalog file at the given ord, or null when it cannot be read.
   */
  public static KitRegistry getKitRegistry(String catalogOrd) { return getKitRegistry(BOrd.make(catalogOrd)); }

  public static KitRegistry getKitRegistry(BOrd catalogOrd)
  {
    // Any failure is logged and gives null, so callers must check for null. This covers an ord
    // that is not a file, a read error, bad JSON, or JSON that is not an object.
    try
    {
      BIFile file = (BIFile)catalogOrd.get();
      return new KitRegistry(JsonParser.parseString(new String(file.read(), StandardCharsets.UTF_8)).getAsJsonObject());
    }
    catch (Exception e)
    {
      LOG.log(Level.WARNING, "cannot load ACE catalog " + catalogOrd, e);
      return null;
    }
  }

  private static final Logger LOG = Logger.getLogger("AceNetwork");
}
