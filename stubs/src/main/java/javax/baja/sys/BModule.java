// Stand-in for the host framework's module: a named unit of types and resources.
package javax.baja.sys;

import java.io.InputStream;

public final class BModule
  extends BObject
{
  public static BModule make(String name) { return new BModule(name); }

  private BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }
  /** The module's registry entry for the runtime profile. */
  public javax.baja.registry.ModuleInfo getModuleInfo(javax.baja.nre.platform.RuntimeProfile profile) { return new javax.baja.registry.ModuleInfo(name, profile); }
  public javax.baja.util.Lexicon getLexicon() { return javax.baja.util.Lexicon.make(name); }

  /** A resource of the module from the class path, under the module's package folder or by its own path. */
  public InputStream getResourceAsStream(String path)
  {
    String p = path.startsWith("/") ? path.substring(1) : path;
    return BModule.class.getClassLoader().getResourceAsStream(p);
  }

  public String toString() { return name; }
  public boolean equals(Object o) { return o instanceof BModule && ((BModule)o).name.equals(name); }
  public int hashCode() { return name.hashCode(); }
  public Type getType() { return TYPE; }

  private final String name;

  public static final Type TYPE = Sys.loadType(BModule.class);
}
