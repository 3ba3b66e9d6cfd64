// Stand-in for the host framework's address of the local adapter's own node.
package javax.baja.lonworks.datatypes;

public final class BLocal
  implements LonAddress
{
  public static final BLocal local = new BLocal();

  private BLocal() {}

  /** Address type 0: the local node. */
  public byte[] getAddressBytes() { return new byte[11]; }
}
