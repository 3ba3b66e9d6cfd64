package javax.baja.obix.io;

import javax.baja.sys.BInterface;

/**
 * An object whose operation is invoked over oBIX: it decodes the operation's input and encodes
 * its output.
 */
public interface BIObixInvocable
  extends BInterface
{
  /**
   * in is also the request's context, carrying the facets added to it.
   */
  void invoke(ObixDecoder in, ObixEncoder out);
}
