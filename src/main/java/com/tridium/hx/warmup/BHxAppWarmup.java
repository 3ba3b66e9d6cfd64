package com.tridium.hx.warmup;

import com.tridium.hx.BHxOrdTargetResolver;
import com.tridium.util.warmup.BWarmup;
import com.tridium.web.filters.cache.HeapMemoryFileCache;
import com.tridium.web.stub.StubWebOp;

import java.net.URI;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebService;

/**
 * BHxAppWarmup is responsible for the warmup that makes Hx loading, for many
 * common cases, an instantaneous operation for the user.
 *
 */
@NiagaraType(agent = @AgentOn(types = "web:WebWarmupConfig"))
public final class BHxAppWarmup
  extends BWarmup
{
  ////////////////////////////////////////////////////////////////
  // Object
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxAppWarmup.class);

  private static BWarmup mainInstance;

  private static final String CACHE_NAME = "vFileWebCache";

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////
  @Override
  public void started() throws Exception
  {
    super.started();

    if (isMainWarmup(BWebService.TYPE, this))
    {
      mainInstance = this;
    }
  }

////////////////////////////////////////////////////////////////
// Control
////////////////////////////////////////////////////////////////

  /**
   * Warms up the Hx app javascript and css files.
   */
  @Override
  public void runWarmup()
    throws Exception
  {
    warmupFile("/vfile/hx/app.js");
    warmupFile("/vfile/hx/app.css");
  }

  /**
   * Resolve the given Hx file and warm it up so that it is in the vFileWebCache
   *
   */
  private static void warmupFile(String fileName)
    throws Exception
  {
    BOrd ord = BOrd.make("root:");
    OrdTarget target = ord.resolve();
    StubWebOp firstStubOp = new StubWebOp(target);
    firstStubOp.setRequestUri(new URI(fileName + "?typeSpec=hx%3AHxOrdTargetResolver"));

    OrdTarget proxyTarget = BHxOrdTargetResolver.INSTANCE.resolve(firstStubOp.getRequest(),
      firstStubOp.getResponse());
    BIFile file = (BIFile) proxyTarget.get();

    // Warm up the vfile web cache so this file gets cached
    HeapMemoryFileCache.warmup(fileName, CACHE_NAME, file);
  }

  public static void webActivity()
  {
    if (mainInstance != null)
    {
      mainInstance.userActivity();
    }
  }
}
