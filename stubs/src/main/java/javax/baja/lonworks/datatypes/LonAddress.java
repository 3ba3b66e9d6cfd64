// Stand-in for the host framework's LON destination address.
package javax.baja.lonworks.datatypes;

public interface LonAddress
{
  /** The 11 address bytes of an application buffer. */
  byte[] getAddressBytes();
}
