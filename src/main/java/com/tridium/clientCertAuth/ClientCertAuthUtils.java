/*
 * Sends the certificate login's log messages to the java.util.logging logger named clientCertAuth.
 * The Supplier forms build their text only when the level is enabled.
 */
package com.tridium.clientCertAuth;

import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging of the certificate login.
 */
public final class ClientCertAuthUtils
{
  private ClientCertAuthUtils() {}

  public static void log(Level level, String message) { LOG.log(level, message); }

  public static void log(Level level, String message, Throwable t) { LOG.log(level, message, t); }

  public static void log(Level level, Supplier<String> message) { LOG.log(level, message); }

  /**
   * This Logger overload takes the Throwable before the Supplier, hence the swapped argument
   * order.
   */
  public static void log(Level level, Supplier<String> message, Throwable t) { LOG.log(level, t, message); }

  private static final Logger LOG = Logger.getLogger("clientCertAuth");
}
