// Stand-in for the host framework's plain call context.
package javax.baja.sys;

public class BasicContext
  implements Context
{
  public BasicContext() { this(null, BFacets.NULL); }
  public BasicContext(Context base) { this(base, base == null ? BFacets.NULL : base.getFacets()); }
  public BasicContext(Context base, BFacets facets) { this.base = base; this.facets = facets; this.user = base == null ? null : base.getUser(); }
  public BasicContext(javax.baja.user.BUser user) { this((Context)null); this.user = user; }
  /**
   * This stub ignores the language argument, unlike the framework's BasicContext, which keeps it
   * for getLanguage.
   */
  public BasicContext(javax.baja.user.BUser user, String language) { this(user); }

  public BFacets getFacets() { return facets == null ? BFacets.NULL : facets; }
  public Context getBase() { return base; }
  public javax.baja.user.BUser getUser() { return user; }
  public String getLanguage() { return base != null ? base.getLanguage() : "en"; }

  private final Context base;
  protected BFacets facets;
  private javax.baja.user.BUser user;
}
