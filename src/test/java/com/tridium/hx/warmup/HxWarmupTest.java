package com.tridium.hx.warmup;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.hx.BHxOrdTargetResolver;
import com.tridium.web.filters.cache.HeapMemoryFileCache;
import com.tridium.web.stub.StubWebOp;

import java.io.FileNotFoundException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.baja.naming.BOrd;
import javax.baja.web.WebOp;

import org.junit.jupiter.api.Test;

class HxWarmupTest
{
  /** At steady state the web service's warm-ups run: the hx app's script and style sheet, each the core's joined with the container's, are cached. */
  @Test
  void appWarmupCachesTheJoinedScriptAndStyleSheet() throws Exception
  {
    station();
    assertEquals("var hx = {};\n\ndefine(\"hxContainer\", []);\n\n", new String(HeapMemoryFileCache.get("vFileWebCache", "/vfile/hx/app.js"), StandardCharsets.UTF_8));
    assertEquals(".hxpx-button { cursor: default; }\n\n.hx-container { overflow: auto; }\n\n", new String(HeapMemoryFileCache.get("vFileWebCache", "/vfile/hx/app.css"), StandardCharsets.UTF_8));
  }

  /** The resolver serves only scripts and style sheets; a browser's request, not the station's own, is user activity for the main warm-up. */
  @Test
  void resolverServesScriptsAndNotesBrowserActivity() throws Exception
  {
    station();
    BHxAppWarmup warmup = (BHxAppWarmup)BOrd.make("station:|slot:/Services/WebService/warmup/HxAppWarmup").get();
    StubWebOp op = new StubWebOp(BOrd.make("station:|slot:").resolve());
    op.setRequestUri(new URI("/vfile/hx/app.html"));
    assertThrows(FileNotFoundException.class, () -> BHxOrdTargetResolver.INSTANCE.resolve(op.getRequest(), op.getResponse()));
    op.setRequestUri(new URI("/vfile/hx/app.css"));
    BHxOrdTargetResolver.INSTANCE.resolve(op.getRequest(), op.getResponse());
    assertTrue(warmup.getLastUserActivity().isNull());
    BHxOrdTargetResolver.INSTANCE.resolve(op.getRequest(), new WebOp(op).getResponse());
    assertFalse(warmup.getLastUserActivity().isNull());
  }

  private static void station() throws Exception
  {
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
    int failed = new javax.baja.sys.Launcher(new java.io.PrintStream(buf, true, "UTF-8")).run(new java.io.StringReader(
      "add /Services javax.baja.util.BFolder\nadd /Services/WebService javax.baja.web.BWebService\nstart"));
    assertEquals(0, failed, buf.toString("UTF-8"));
  }
}
