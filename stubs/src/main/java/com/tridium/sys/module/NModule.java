// Stand-in for the host runtime's loaded module part (module-runtime profile) and its class loader.
package com.tridium.sys.module;

public class NModule
{
  NModule(String moduleName, String profile)
  {
    this.partName = moduleName + "-" + profile;
    this.loader = new ModuleClassLoader(this);
  }

  public String getModulePartName() { return partName; }
  public ModuleClassLoader getClassLoader() { return loader; }

  private final String partName;
  private final ModuleClassLoader loader;
}
