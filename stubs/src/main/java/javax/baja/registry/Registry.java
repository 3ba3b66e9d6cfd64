// Stand-in for the host framework's type registry: types found by their module:Name spec.
package javax.baja.registry;

import javax.baja.sys.Sys;

public class Registry
{
  public javax.baja.sys.Type getType(String spec) { return Sys.getType(spec); }

  /** The module a dependency names ("module" or "module-profile"); ModuleNotFoundException where none is installed. */
  public ModuleInfo moduleForDependency(String dependency)
  {
    int dash = dependency.lastIndexOf('-');
    javax.baja.nre.platform.RuntimeProfile profile = javax.baja.nre.platform.RuntimeProfile.rt;
    if (dash >= 0)
      try { profile = javax.baja.nre.platform.RuntimeProfile.valueOf(dependency.substring(dash + 1)); }
      catch (IllegalArgumentException e) { throw new javax.baja.sys.ModuleNotFoundException(dependency); }
    return getModule(dash < 0 ? dependency : dependency.substring(0, dash), profile);
  }

  /** The module's part of the profile; ModuleNotFoundException where the module is not installed. */
  public ModuleInfo getModule(String name, javax.baja.nre.platform.RuntimeProfile profile)
  {
    // Its entry has no classes, so getTypes is empty, unlike the real registry, which lists the
    // module's types.
    return new ModuleInfo(Sys.loadModule(name).getModuleName(), profile);
  }

  /** The file type that files with the extension open as. */
  public TypeInfo getFileTypeForExtension(String ext)
  {
    // Only these extensions are known here and any other gives BDataFile; the real registry asks
    // the file types that modules register.
    switch (ext == null ? "" : ext.toLowerCase())
    {
      case "js": return javax.baja.file.types.text.BJavascriptFile.TYPE;
      case "px": return javax.baja.file.types.text.BPxFile.TYPE;
      case "txt": case "text": case "properties": case "lexicon": return javax.baja.file.types.text.BTextFile.TYPE;
      default: return javax.baja.file.BDataFile.TYPE;
    }
  }

  /** The names of the modules' defs: those of every META-INF/baja-defs.properties on the class path. */
  public String[] getDefs() { return defs().keySet().toArray(new String[0]); }

  /** The value of the def of this name, or null. */
  public String getDef(String name) { return defs().get(name); }

  private synchronized java.util.Map<String, String> defs()
  {
    if (defs == null)
    {
      defs = new java.util.TreeMap<>();
      try
      {
        for (java.util.Enumeration<java.net.URL> e = Registry.class.getClassLoader().getResources("META-INF/baja-defs.properties"); e.hasMoreElements(); )
          try (java.io.InputStream in = e.nextElement().openStream())
          {
            java.util.Properties p = new java.util.Properties();
            p.load(in);
            for (String k : p.stringPropertyNames()) defs.put(k, p.getProperty(k));
          }
      }
      catch (java.io.IOException e) { throw new javax.baja.sys.BajaRuntimeException(e.toString(), e); }
    }
    return defs;
  }

  private java.util.Map<String, String> defs;

  /** The agent types on the from type that are agents on the to type as well. */
  public TypeInfo[] getAdapters(TypeInfo from, TypeInfo to)
  {
    java.util.List<TypeInfo> r = new java.util.ArrayList<>();
    for (javax.baja.agent.AgentInfo a : getAgents(from).list())
      if (java.util.Arrays.asList(getAgents(to).list()).contains(a)) r.add(a.getAgentType());
    return r.toArray(new TypeInfo[0]);
  }

  /** Whether the type is registered as an agent on the other. */
  public boolean isAgent(TypeInfo agent, TypeInfo on)
  {
    return java.util.Arrays.asList(javax.baja.agent.AgentList.infoOf((javax.baja.sys.Type)agent).getAgentOn()).contains(on);
  }

  /** The agents registered on the type (see AgentList). */
  /** The agents registered on the type itself, not on its super types. */
  public javax.baja.agent.AgentList getSpecificAgents(TypeInfo type)
  {
    return getAgents(type).filter(a -> java.util.Arrays.asList(a.getAgentOn()).contains(type));
  }

  public javax.baja.agent.AgentList getAgents(TypeInfo type) { return javax.baja.agent.AgentList.on((javax.baja.sys.Type)type); }

  /** The modules of the framework and project classes on the class path (a module a package group, see Sys). */
  public synchronized ModuleInfo[] getModules()
  {
    if (modules == null)
    {
      java.util.Map<String, ModuleInfo> map = new java.util.TreeMap<>();
      ClassLoader loader = Registry.class.getClassLoader();
      for (String cn : javax.baja.agent.AgentList.classNames())
      {
        try
        {
          Class<?> cls = Class.forName(cn, false, loader);
          String name = Sys.getModuleForClass(cls).getModuleName();
          map.computeIfAbsent(name, ModuleInfo::new).classes.add(cls);
        }
        catch (Throwable ignore) {}
      }
      modules = map.values().toArray(new ModuleInfo[0]);
    }
    return modules;
  }

  /** The modules of this name. */
  public ModuleInfo[] getModules(String name)
  {
    return java.util.Arrays.stream(getModules()).filter(m -> m.getModuleName().equals(name)).toArray(ModuleInfo[]::new);
  }

  private ModuleInfo[] modules;

  /** The types on the class path that are or extend the type and are not abstract. */
  public TypeInfo[] getConcreteTypes(TypeInfo type)
  {
    java.util.List<TypeInfo> list = new java.util.ArrayList<>();
    ClassLoader loader = Registry.class.getClassLoader();
    for (String cn : javax.baja.agent.AgentList.classNames())
    {
      try
      {
        Class<?> cls = Class.forName(cn, false, loader);
        if (!javax.baja.sys.BObject.class.isAssignableFrom(cls) || cls.isInterface()
            || java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) continue;
        javax.baja.sys.Type t = Sys.loadType(cls);
        if (t.is(type)) list.add(t);
      }
      catch (Throwable ignore) {}
    }
    return list.toArray(new TypeInfo[0]);
  }
}
