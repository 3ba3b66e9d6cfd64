// Stand-in for the host's web service: the warm-ups of the web (its agents) run when the station is at steady state.
package javax.baja.web;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebWarmupConfig
  extends com.tridium.util.warmup.BWarmupConfig
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebWarmupConfig.class);
}
