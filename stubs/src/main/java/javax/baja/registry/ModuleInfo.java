// Stand-in for the host framework's registry entry of an installed module.
package javax.baja.registry;

public class ModuleInfo
{
  public ModuleInfo(String name) { this(name, javax.baja.nre.platform.RuntimeProfile.rt); }

  public ModuleInfo(String name, javax.baja.nre.platform.RuntimeProfile profile) { this.name = name; this.profile = profile; }

  public String getModuleName() { return name; }

  /** The module parts the module depends on: none is recorded, the modules here are one build. */
  public DependencyInfo[] getDependencies() { return new DependencyInfo[0]; }

  public javax.baja.nre.platform.RuntimeProfile getRuntimeProfile() { return profile; }

  /** The version of the installed modules: this runtime's build (its jar's implementation version), else 0. */
  public javax.baja.util.Version getVendorVersion()
  {
    // Every module gets this same version here, unlike the real entry, which gives the module's
    // own.
    String v = javax.baja.sys.Sys.class.getPackage().getImplementationVersion();
    return new javax.baja.util.Version(v == null ? "0" : v);
  }

  /** The module's types: its classes that are objects of the type system (loaded on the first call). */
  public synchronized TypeInfo[] getTypes()
  {
    if (types == null)
    {
      java.util.List<TypeInfo> list = new java.util.ArrayList<>();
      for (Class<?> cls : classes)
      {
        try { if (javax.baja.sys.BObject.class.isAssignableFrom(cls) || cls.isInterface()) list.add(javax.baja.sys.Sys.loadType(cls)); }
        catch (Throwable ignore) {}
      }
      types = list.toArray(new TypeInfo[0]);
    }
    return types;
  }

  final java.util.List<Class<?>> classes = new java.util.ArrayList<>();
  private TypeInfo[] types;
  private final String name;
  private final javax.baja.nre.platform.RuntimeProfile profile;
}
