// Stand-in for the host framework's interface of values that read as a boolean.
package javax.baja.sys;

public interface BIBoolean
  extends BIEnum
{
  boolean getBoolean();
  default BFacets getBooleanFacets() { return BFacets.NULL; }
  /** A boolean reads as the enum false (0) or true (1). */
  default BEnum getEnum() { return BBoolean.make(getBoolean()); }
}
