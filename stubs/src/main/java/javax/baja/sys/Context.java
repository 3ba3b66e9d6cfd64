// Stand-in for the host framework's call context (user, language, facets).
package javax.baja.sys;

public interface Context
{
  Context NULL = new BasicContext();
  Context commit = new BasicContext();

  default BFacets getFacets() { return BFacets.NULL; }
  default BObject getFacet(String name) { javax.baja.data.BIDataValue v = getFacets().get(name); return (BObject)v; }
  default String getLanguage() { return "en"; }
  default javax.baja.user.BUser getUser() { return null; }
  default Context getBase() { return null; }
}
