package com.tridium.hx.util;

import com.tridium.web.RequireJsUtil;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.control.trigger.BTriggerMode;
import javax.baja.control.trigger.TriggerScheduler;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.web.js.BIWebResource;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * A collection of useful HxUtils, many of which simply make it easier to write correct markup.
 */
public class HxUtils
{
  /**
   * Content-type string identifying Hx requests whose processing carries JSON.
   */
  public static final String HX_PROCESS_WITH_JSON = "application/x-niagara-hx-bux";

  /**
   * Holds only static members, so it is never instantiated.
   */
  private HxUtils() { }

  /**
   * Builds a script that gets an instance of {@code SyncedSessionStorage},
   * logging any error to the console.
   * @return A page script typically included in the html returned to the browser.
   */
  public static String getInitSyncedSessionStorageScript()
  {
    // Any failure to get the storage instance is logged to the browser console rather than thrown
    // into the page.
    String script =
      "require(['nmodule/webEditors/rc/util/SyncedSessionStorage'], function (SyncedSessionStorage) {\n" +
      "  SyncedSessionStorage.getInstance()\n" +
      "    .catch(function (err) {\n" +
      "      console.error(err);\n" +
      "    });\n" +
      "});\n";
    // Wrapped with the webEditors build resource so the required module can be loaded from that
    // built file.
    String wrapped = RequireJsUtil.wrapInBuiltfileRequireScript(script,
      new BIWebResource[]{ BWebEditorsJsBuild.INSTANCE });
    return "<script type='text/javascript'>\n" + wrapped + "\n</script>";
  }

  /**
   * Use a page script to reload the browser's page after a delay.
   * @param millis number of milliseconds to wait before the page is reloaded.
   * @return A page script typically included in the html returned to the browser.
   */
  public static String getAutoRefreshScript(long millis)
  {
    // The delay is appended as the setTimeout argument. Unsaved changes are detected by calling
    // each window's onbeforeunload handler. Reading a cross-origin iframe throws, so that case
    // reloads without checking. Handlers are cleared before reloading so the browser shows no
    // leave-page prompt.
    return String.join("\n",
      "<script type='text/javascript'>",
      "setTimeout(function () {",
      "  var iframes = Array.prototype.slice.call(document.querySelectorAll('iframe'));",
      "  var allWindows = [ window ].concat(iframes.map(getWindow));",
      "  var unsavedChangesDetected = false;",
      "  try {",
      "    for (var i = 0; i < allWindows.length; i++) {",
      "      if (hasUnsavedChanges(allWindows[i])) { unsavedChangesDetected = true; }",
      "    }",
      "  } catch (ignore) {",
      "    return doRefresh();", // will cause a security exception if the iframes are of different origins
      "  }",
      "",
      "  if (unsavedChangesDetected) {",
      "    require(['lex!web', 'log!com.tridium.hx.util.HxUtils'], function (lexs, log) {",
      "      var webLex = lexs[0];",
      "      log.info(webLex.get('autoRefresh.changesWereLost')).then(doRefresh, doRefresh);",
      "    }, doRefresh);",
      "  } else {",
      "    doRefresh();",
      "  }",
      "",
      "  function doRefresh() {",
      "    allWindows.forEach(function (window) {",
      "      window.onbeforeunload = function () {};", // Don't prompt user when we refresh.
      "    });",
      "    hx.topWindow().location.reload();", // Refresh the main hx frame.
      "  }",
      "",
      "  function hasUnsavedChanges(window) {",
      "    return typeof window.onbeforeunload === 'function' && window.onbeforeunload();",
      "  }",
      "",
      "  function getWindow(iframe) { return iframe.contentWindow; }",
      "",
      "}, " + millis + ");",
      "</script>");
  }

  ////////////////////////////////////////////////////////////////
  // Force Update
  ////////////////////////////////////////////////////////////////

  /**
   * Writes a javascript call to have the client do a quick poll.
   * <pre>
   *   setTimeout(function() {hx.poll();}, ms);
   * </pre>
   * The default value for this timeout is controlled by
   * the system property {@code hx.poll.quick}.
   */
  public static void forceUpdate(HxOp op)
    throws IOException
  {
    // A null delay makes the overload fall back to the hx.poll.quick value.
    forceUpdate(null, op);
  }

  /**
   * Writes a javascript call to have the client do a quick poll.
   * <pre>
   *   setTimeout(function() {hx.poll();}, ms);
   * </pre>
   * If no delay is given, the default value for this timeout is controlled by
   * the system property {@code hx.poll.quick}.
   */
  public static void forceUpdate(BRelTime millisDelay, HxOp op)
    throws IOException
  {
    if (millisDelay == null) {
       // forceUpdate is in milliseconds, so the default of 100 gives a 100 ms delay.
       millisDelay = BRelTime.make(forceUpdate);
    }

    String invokeCode = "setTimeout(function(){ hx.poll(); }, " + millisDelay.getMillis() + ");";
    // On a POST the script goes straight into the response being written; otherwise it is
    // registered to run when the page loads.
    if (HxUtil.isPost(op)) {
      op.getHtmlWriter().w(invokeCode);
    } else {
      op.addOnload(invokeCode);
    }
  }

  /**
   * Read under doPrivileged so the lookup can succeed under a security manager. This is 100 when
   * the property is unset or not an integer.
   */
  static int forceUpdate = AccessController.doPrivileged((PrivilegedAction<Integer>) () -> Integer.getInteger("hx.poll.quick", 100));

  /**
   * Config key for the deprecation filter; {@link #DEPRECATION_FACETS} sets it to false.
   */
  public static final String DEPRECATION_KEY = "deprecationFilter";
  public static final BFacets DEPRECATION_FACETS = BFacets.make(DEPRECATION_KEY, false);

  /**
   * Emits a script that will trigger a full page reload after the duration
   * of the next mapped {@link BTriggerMode}.
   *
   * @param op the {@link HxOp}.
   * @throws IOException if an I/O error occurred.
   * @see BTriggerMode
   */
  public static void writeAutoRefresh(HxOp op) throws IOException
  {
    // A missing value or one of another type writes nothing.
    Object autoReloadObject = op.getProfileConfig().get("autoRefreshTrigger");
    if (autoReloadObject instanceof BTriggerMode) {
      long millis = getMillisToNextTrigger((BTriggerMode) autoReloadObject);
      // Zero or negative, including the -1 for no future trigger, emits no script.
      if (millis > 0) {
        op.getResponse().getWriter().println(getAutoRefreshScript(millis));
      }
    }
  }

  private static long getMillisToNextTrigger(BTriggerMode triggerMode)
  {
    TriggerScheduler triggerScheduler = triggerMode.makeScheduler(new BTimeTrigger());
    BAbsTime now = BAbsTime.now();
    BAbsTime nextTrigger = triggerScheduler.getNextTriggerTime(now, now);
    // END_OF_TIME means the mode never fires again; -1 makes the caller skip the refresh.
    if (BAbsTime.END_OF_TIME.equals(nextTrigger)) {
      return -1;
    }
    // For example, now at 10:00:00 and next trigger at 10:05:00 gives 300000.
    return nextTrigger.getMillis() - now.getMillis();
  }
}
