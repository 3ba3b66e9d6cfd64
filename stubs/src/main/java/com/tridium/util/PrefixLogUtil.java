// Stand-in for the host framework's logging helper that prefixes each line with its source.
package com.tridium.util;

import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.sys.BComponent;

public final class PrefixLogUtil
{
  private PrefixLogUtil() {}

  public static void logWithPrefix(Logger log, Level level, String msg, Object source)
  {
    if (log.isLoggable(level)) log.log(level, prefix(source) + msg);
  }

  public static void logWithPrefix(Logger log, Level level, Supplier<String> msg, Object source)
  {
    if (log.isLoggable(level)) log.log(level, prefix(source) + msg.get());
  }

  public static void logWithPrefix(Logger log, Level level, String msg, Throwable t, Object source)
  {
    if (log.isLoggable(level)) log.log(level, prefix(source) + msg, t);
  }

  private static String prefix(Object source)
  {
    String id = source instanceof IPrefixLoggable ? ((IPrefixLoggable)source).identifierForLogs()
              : source instanceof BComponent ? String.valueOf(((BComponent)source).getSlotPath())
              : source == null ? "" : source.getClass().getSimpleName();
    return "[" + id + "] ";
  }
}
