// Stand-in for the host framework's pollable interface of the driver toolkit.
package javax.baja.driver.util;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPollable
  extends BInterface
{
  /** How often the poll scheduler polls this. */
  BPollFrequency getPollFrequency();

  Type TYPE = Sys.loadType(BIPollable.class);
}
