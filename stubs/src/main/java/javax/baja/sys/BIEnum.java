// Stand-in for the host framework's interface of values that read as an enum.
package javax.baja.sys;

public interface BIEnum
  extends BIObject
{
  BEnum getEnum();
  Type TYPE = Sys.loadType(BIEnum.class);
  default BFacets getEnumFacets() { return BFacets.NULL; }
}
