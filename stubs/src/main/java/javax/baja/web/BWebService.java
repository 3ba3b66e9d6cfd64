// Stand-in for the host's web service: here only the home of the web's warm-ups.
package javax.baja.web;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebService
  extends BAbstractService
{
  public static final Property warmup = newProperty(0, new BWebWarmupConfig(), null);

  public BWebWarmupConfig getWarmup() { return (BWebWarmupConfig)get(warmup); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
}
