/*
 * Checks two Jetty helpers. clearHandlers descends through nested handler collections to a web app
 * and removes its IntrospectorCleaner listener. makeBasicHttpConfiguration turns off the server
 * version, Date and X-Powered-By headers.
 */
package com.tridium.jettyWrapper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.servlet.listener.IntrospectorCleaner;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.Test;

/** The Jetty helper: cleaner listeners go from nested web apps, and the basic configuration hides the server. */
class JettyUtilTest
{
  @Test
  void clearsIntrospectorCleanersFromNestedWebAppsAndHidesServerHeaders()
  {
    WebAppContext app = new WebAppContext();
    IntrospectorCleaner cleaner = new IntrospectorCleaner();
    app.addEventListener(cleaner);
    HandlerCollection inner = new HandlerCollection(app);
    // The cleaner sits two collections deep and the array also holds a null, so the call has to
    // descend through collections and pass over the null without failing.
    JettyUtil.clearHandlers(new Handler[] { new HandlerCollection(inner), null });
    assertFalse(Arrays.asList(app.getEventListeners()).contains(cleaner));

    // The three asserts below cover the headers that this configuration leaves out of responses.
    HttpConfiguration config = JettyUtil.makeBasicHttpConfiguration();
    assertFalse(config.getSendServerVersion());
    assertFalse(config.getSendDateHeader());
    assertFalse(config.getSendXPoweredBy());
  }
}
