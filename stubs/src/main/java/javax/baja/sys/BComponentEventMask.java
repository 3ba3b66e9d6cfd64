// Stand-in for the host framework's mask of the component event ids a subscriber takes.
package javax.baja.sys;

public final class BComponentEventMask
{
  public static BComponentEventMask make(int bits) { return new BComponentEventMask(bits); }

  private BComponentEventMask(int bits) { this.bits = bits; }

  /** Whether events of the id pass the mask. */
  public boolean includes(int id) { return (bits & (1 << id)) != 0; }

  private final int bits;
}
