// Stand-in for the host framework's root class of every typed object.
package javax.baja.sys;

public abstract class BObject
  implements BIObject
{
  public abstract Type getType();

  public static final Type TYPE = Sys.loadType(BObject.class);

  public String getTypeDisplayName(Context cx) { return getType().getDisplayName(cx); }

  public javax.baja.util.Lexicon getLexicon() { return javax.baja.util.Lexicon.make(getType()); }

  /** The framework's hook for internal helpers by number: none here. */
  public Object fw(int x) { return null; }
  /** 404: the version of module a's part b (as its registry entry gives it). */
  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x == 404) return BModule.make((String)a).getModuleInfo(javax.baja.nre.platform.RuntimeProfile.valueOf((String)b)).getVendorVersion();
    return null;
  }

  public boolean isComponent() { return false; }
  public boolean isComplex() { return false; }
  public boolean isSimple() { return false; }
  public boolean isValue() { return false; }
  public BComponent asComponent() { return (BComponent)this; }
  public BComplex asComplex() { return (BComplex)this; }
  public BSimple asSimple() { return (BSimple)this; }
  public BValue asValue() { return (BValue)this; }

  public boolean equivalent(Object obj) { return equals(obj); }

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public javax.baja.agent.AgentList getAgents() { return getAgents(null); }

  public javax.baja.agent.AgentList getAgents(Context cx) { return javax.baja.agent.AgentList.on(getType()); }
}
