package javax.baja.obix.io;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BInterface;

/**
 * An agent that takes part in encoding its target as oBIX: true where the standard encoding
 * is to go on after it, false where the agent wrote the target itself.
 */
public interface BIObixAgent
  extends BInterface
{
  /**
   * On false the encoder stops for this target; on true it goes on to encode the target by its
   * kind.
   */
  boolean encode(OrdTarget target, ObixEncoder encoder) throws Exception;
}
