/*
 * Static helpers for embedded Jetty: strip IntrospectorCleaner listeners from web app contexts
 * nested anywhere in a handler tree, build a baseline HttpConfiguration that hides identifying
 * headers, and set a system property choosing the selector execution strategy.
 */
package com.tridium.jettyWrapper;

import java.util.Arrays;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.servlet.listener.IntrospectorCleaner;
import org.eclipse.jetty.webapp.WebAppContext;

public final class JettyUtil
{
  private JettyUtil()
  {}

  /**
   * Walks the tree depth first, recursing into each HandlerCollection; handlers that are neither
   * collections nor WebAppContexts are skipped, and a null array throws NullPointerException.
   */
  public static void clearHandlers(Handler[] handlers)
  {
    for (Handler h : handlers)
    {
      if (h instanceof HandlerCollection)
      {
        clearHandlers(((HandlerCollection) h).getHandlers());
      }
      else if (h instanceof WebAppContext)
      {
        WebAppContext cx = (WebAppContext) h;

        Arrays.stream(cx.getEventListeners())
          .filter(listener -> listener instanceof IntrospectorCleaner)
          // remove any IntrospectorCleaner listeners registered on the web app context
          .forEach(cx::removeEventListener);
      }
    }
  }

  public static HttpConfiguration makeBasicHttpConfiguration()
  {
    // Turns off the X-Powered-By, Date and Server version headers in responses.
    HttpConfiguration httpConfig = new HttpConfiguration();
    httpConfig.setSendXPoweredBy(false);
    httpConfig.setSendDateHeader(false);
    httpConfig.setSendServerVersion(false);
    return httpConfig;
  }

  /**
   * The Void return lets the call sit in an expression such as a field initializer; the result is
   * always null.
   */
  @SuppressWarnings("UnusedReturnValue")
  public static Void jettyPreconfigure()
  {
    System.setProperty("org.eclipse.jetty.io.ManagedSelector$SelectorProducer.ExecutionStrategy", "org.eclipse.jetty.util.thread.strategy.ProduceExecuteConsume");

    return null;
  }
}
