// Stand-in for the host framework's call context (user, language, facets).
package javax.baja.sys;

public interface Context
{
  Context NULL = new BasicContext();
  Context commit = new BasicContext();
  Context decoding = new BasicContext();
  Context copying = new BasicContext();

  default BFacets getFacets() { return BFacets.NULL; }
  default BObject getFacet(String name) { return getFacets().get(name); }
  default String getLanguage() { return "en"; }
  default javax.baja.user.BUser getUser() { return null; }
  default Context getBase() { return null; }
}
