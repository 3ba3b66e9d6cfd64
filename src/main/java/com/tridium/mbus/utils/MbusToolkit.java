/*
 * Static helpers that send text lookups to the module's lexicon and send severe and fine messages
 * to one shared logger. The class cannot be instantiated.
 */
package com.tridium.mbus.utils;

import java.util.logging.Level;
import java.util.logging.Logger;
import javax.baja.util.Lexicon;

/**
 * The M-Bus module's lexicon and log.
 */
public final class MbusToolkit
{
  private MbusToolkit() {}

  public static Logger getLogger() { return log; }

  public static String getText(String key) { return lex.getText(key); }

  public static void error(String msg) { log.severe(msg); }

  public static void error(String msg, Throwable e) { log.log(Level.SEVERE, msg, e); }

  /**
   * Callers can check this before building costly trace text, since trace writes at the same FINE
   * level.
   */
  public static boolean isTraceOn() { return log.isLoggable(Level.FINE); }

  public static void trace(String msg) { log.fine(msg); }

  public static void trace(String msg, Throwable e) { log.log(Level.FINE, msg, e); }

  public static final Lexicon lex = Lexicon.make("mbus");

  private static final Logger log = Logger.getLogger("mbus");
}
