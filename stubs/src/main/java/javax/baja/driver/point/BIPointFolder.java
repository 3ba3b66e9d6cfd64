// Stand-in for the host framework's point folder interface: a points extension or a folder of proxy points.
package javax.baja.driver.point;

public interface BIPointFolder
{
  /** The points extension the folder is in (itself for the extension). */
  BPointDeviceExt getDeviceExt();

  /** The device the folder's points are of. */
  default javax.baja.driver.BDevice getDevice() { return getDeviceExt().getDevice(); }
}
