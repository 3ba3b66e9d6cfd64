package com.tridium.hx;

import com.tridium.hx.warmup.BHxAppWarmup;
import com.tridium.ux.BWbOrdTargetResolver;
import com.tridium.web.BIOrdTargetResolver;
import com.tridium.web.stub.StubHttpServletResponse;

import java.io.IOException;

import javax.baja.hx.BHxProfile;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * BHxOrdTargetResolver resolves core JS and CSS resources for hx-container.
 */
@NiagaraType
@NiagaraSingleton
public final class BHxOrdTargetResolver
  extends BSingleton
  implements BIOrdTargetResolver
{

  private BHxOrdTargetResolver()
  {
  }

  @Override
  public OrdTarget resolve(HttpServletRequest req, HttpServletResponse resp) throws IOException
  {
    return BWbOrdTargetResolver.resolve(
      req,
      BHxProfile.coreHxJs,
      BHxProfile.coreHxCss,
      BHxProfile.hxContainerJs,
      BHxProfile.hxContainerCss,
      () -> {
        // stub responses are internal requests, not real web activity
        if (!(resp instanceof StubHttpServletResponse))
        {
          BHxAppWarmup.webActivity();
        }
      }
    );
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxOrdTargetResolver.class);

  //endregion Type

  //region Instances

  @Generated
  public static final BHxOrdTargetResolver INSTANCE = new BHxOrdTargetResolver();

  //endregion Instances

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
