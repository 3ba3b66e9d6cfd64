// Stand-in for the host framework's "slot:" ord scheme.
package javax.baja.naming;

/**
 * Unlike the host framework's slot scheme, this class is not a BOrdScheme, so it cannot parse or
 * resolve.
 */
public final class BSlotScheme
{
  public static final BSlotScheme INSTANCE = new BSlotScheme();

  public String getId() { return "slot"; }

  private BSlotScheme() {}
}
