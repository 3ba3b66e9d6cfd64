package com.tridium.hx.warmup;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.hx.BHxOrdTargetResolver;
import com.tridium.web.filters.cache.HeapMemoryFileCache;
import com.tridium.web.stub.StubWebOp;

import java.io.FileNotFoundException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import com.tridium.sys.spy.CacheSpy;

import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxView;
import javax.baja.naming.BOrd;
import javax.baja.spy.Spy;
import javax.baja.spy.SpyWriter;
import javax.baja.web.WebOp;

import org.junit.jupiter.api.Test;

class HxWarmupTest
{
  /** At steady state the web service's warm-ups run: the hx app's script and style sheet, each the core's joined with the container's, are cached. */
  @Test
  void appWarmupCachesTheJoinedScriptAndStyleSheet() throws Exception
  {
    // Starting the station brings the web service to steady state, which runs its warm-ups.
    station();
    // The cached script is the core's then the container's, each followed by a blank line.
    assertEquals("// Stand-in for the hx module's core script: a blank placeholder (no browser runs here).\n\n"
      + "// Stand-in for the hx module's container script: a blank placeholder (no browser runs here).\n\n",
      new String(HeapMemoryFileCache.get("vFileWebCache", "/vfile/hx/app.js"), StandardCharsets.UTF_8));
    assertEquals("/* Stand-in for the hx module's core style sheet: a blank placeholder (no browser runs here). */\n\n"
      + "/* Stand-in for the hx module's container style sheet: a blank placeholder (no browser runs here). */\n\n",
      new String(HeapMemoryFileCache.get("vFileWebCache", "/vfile/hx/app.css"), StandardCharsets.UTF_8));
  }

  /** The resolver serves only scripts and style sheets; a browser's request, not the station's own, is user activity for the main warm-up. */
  @Test
  void resolverServesScriptsAndNotesBrowserActivity() throws Exception
  {
    station();
    BHxAppWarmup warmup = (BHxAppWarmup)BOrd.make("station:|slot:/Services/WebService/warmup/HxAppWarmup").get();
    StubWebOp op = new StubWebOp(BOrd.make("station:|slot:").resolve());
    op.setRequestUri(new URI("/vfile/hx/app.html"));
    // Only scripts and style sheets are served; an html file is not found.
    assertThrows(FileNotFoundException.class, () -> BHxOrdTargetResolver.INSTANCE.resolve(op.getRequest(), op.getResponse()));
    op.setRequestUri(new URI("/vfile/hx/app.css"));
    // The stub's own response counts as the station's request, so no user activity is noted.
    BHxOrdTargetResolver.INSTANCE.resolve(op.getRequest(), op.getResponse());
    assertTrue(warmup.getLastUserActivity().isNull());
    // Wrapped in a WebOp, the request counts as a browser's and stamps the warm-up's last user
    // activity.
    BHxOrdTargetResolver.INSTANCE.resolve(op.getRequest(), new WebOp(op).getResponse());
    assertFalse(warmup.getLastUserActivity().isNull());
  }

  /**
   * The Px warm-up loads its page into the Px cache, where the user's request finds it (one entry): the page's widgets
   * are written by their agents; none is bound to the station.
   */
  @Test
  void pxWarmupCachesThePageAUserThenGets() throws Exception
  {
    station();
    // The Px warm-up has already put its page in the cache: one entry.
    assertTrue(cacheSpy().contains("HxPx Cache [1]"));
    HxOp op = new HxOp(BOrd.make("module://hx/rc/warmup/warmup.px").resolve());
    BHxPxView.INSTANCE.write(op);
    String page = new String(op.getOutput(), StandardCharsets.UTF_8) + String.join("", op.getOnload());
    assertTrue(page.contains("<span  id='enable.text'") && page.contains("e['textContent'] = 'Web service';"), page);
    assertTrue(page.contains("e['className'] = 'hxpx-button defaultFont ';"), page);
    // Still one entry: the user's write found the warmed page instead of adding another.
    assertTrue(cacheSpy().contains("HxPx Cache [1]"));
  }

  private static String cacheSpy() throws Exception
  {
    java.io.StringWriter out = new java.io.StringWriter();
    ((CacheSpy)Spy.ROOT.find("hxPxCache")).write(new SpyWriter(out));
    return out.toString();
  }

  private static void station() throws Exception
  {
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
    // Every test starts its own station with the web service under /Services.
    int failed = new javax.baja.sys.Launcher(new java.io.PrintStream(buf, true, "UTF-8")).run(new java.io.StringReader(
      "add /Services javax.baja.util.BFolder\nadd /Services/WebService javax.baja.web.BWebService\nstart"));
    assertEquals(0, failed, buf.toString("UTF-8"));
  }
}
