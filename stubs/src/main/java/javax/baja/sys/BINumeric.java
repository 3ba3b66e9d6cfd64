// Stand-in for the host framework's interface of values that read as a number.
package javax.baja.sys;

public interface BINumeric
  extends BIObject
{
  double getNumeric();
  default BFacets getNumericFacets() { return BFacets.NULL; }
  Type TYPE = Sys.loadType(BINumeric.class);
}
