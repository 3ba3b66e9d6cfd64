package javax.baja.obix.io;

import javax.baja.sys.BInterface;
import javax.baja.sys.Context;

/**
 * An object that writes itself as oBIX, under the encoder's name and href.
 */
public interface BIObixEncodable
  extends BInterface
{
  /**
   * isRef is false when this object is the target, and true when it is a child.
   */
  void encode(ObixEncoder out, Context cx);
}
