// Stand-in for the host framework's interface of values that read as a boolean.
package javax.baja.sys;

public interface BIBoolean
  extends BIObject
{
  boolean getBoolean();
  default BFacets getBooleanFacets() { return BFacets.NULL; }
}
