// Stand-in for the host runtime's class loader of a module part: here every module's classes are on the runtime's class path.
package com.tridium.sys.module;

public class ModuleClassLoader
  extends ClassLoader
{
  ModuleClassLoader(NModule module)
  {
    super(ModuleClassLoader.class.getClassLoader());
    this.module = module;
  }

  /** The class of the name, or null where the module has none. */
  public Class<?> nload(String name, boolean resolve)
  {
    try { return loadClass(name, resolve); }
    catch (ClassNotFoundException e) { return null; }
  }

  public final NModule module;
}
