// Stand-in for the host runtime's module manager: the parts of the installed modules, loaded once.
package com.tridium.sys.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.sys.Sys;

public class ModuleManager
{
  /** The parts of the module (its runtime part); ModuleNotFoundException where it is not installed. */
  public NModule[] loadModuleParts(String moduleName)
  {
    Sys.loadModule(moduleName);
    return parts.computeIfAbsent(moduleName, n -> new NModule[] { new NModule(n, "rt") });
  }

  private final Map<String, NModule[]> parts = new ConcurrentHashMap<>();
}
