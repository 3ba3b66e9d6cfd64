// Stand-in for the host's agent registry: the agents registered on a type, found from the @AgentOn of the classes on the class path.
package javax.baja.agent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class AgentList
{
  public AgentList() {}

  public AgentList(AgentInfo[] infos) { for (AgentInfo i : infos) list.add(i); }

  /** The agents on the type, its super types and interfaces, nearest first. */
  public static AgentList on(Type type)
  {
    AgentList r = new AgentList();
    List<Type> chain = new ArrayList<>();
    for (Type t = type; t != null; t = t.getSuperType()) chain.add(t);
    for (int i = 0; i < chain.size(); i++)
      for (Type iface : chain.get(i).getInterfaces())
        if (!chain.contains(iface)) chain.add(iface);
    for (Type t : chain)
    {
      String spec = t.toString();
      for (AgentInfo a : registry())
        for (String on : a.agentOnSpecs())
          if (on.equals(spec) && !r.list.contains(a)) r.list.add(a);
    }
    return r;
  }

  /** The type's own agent registration (the types it is an agent on). */
  public static AgentInfo infoOf(Type type)
  {
    for (AgentInfo a : registry()) if (a.getAgentType() == type) return a;
    return new AgentInfo(type, new String[0], "", null);
  }

  public int size() { return list.size(); }

  public AgentInfo get(int i) { return list.get(i); }

  public AgentInfo get(String agentId)
  {
    for (AgentInfo a : list) if (a.getAgentId().equals(agentId)) return a;
    return null;
  }

  public AgentInfo getDefault()
  {
    return list.isEmpty() ? null : list.get(0);
  }

  public AgentInfo[] list() { return list.toArray(new AgentInfo[0]); }

  public int indexOf(String agentId)
  {
    for (int i = 0; i < list.size(); i++) if (list.get(i).getAgentId().equals(agentId)) return i;
    return -1;
  }

  public void add(AgentInfo a) { list.add(a); }

  public void add(int index, AgentInfo a) { list.add(index, a); }

  /** Add the registered agent of the id, if there is one and it is not in the list yet. */
  public void add(String agentId)
  {
    if (indexOf(agentId) >= 0) return;
    for (AgentInfo a : registry()) if (a.getAgentId().equals(agentId)) { list.add(a); return; }
  }

  public void remove(String agentId) { int i = indexOf(agentId); if (i >= 0) list.remove(i); }

  public void toTop(String agentId) { int i = indexOf(agentId); if (i >= 0) list.add(0, list.remove(i)); }

  public void toTop(AgentInfo a) { toTop(a.getAgentId()); }

  public void toBottom(String agentId) { int i = indexOf(agentId); if (i >= 0) list.add(list.remove(i)); }

  public AgentList filter(java.util.function.Predicate<? super AgentInfo> f)
  {
    AgentList r = make();
    for (AgentInfo a : list) if (f.test(a)) r.list.add(a);
    return r;
  }

  /** A new empty list of this kind. */
  protected AgentList make() { return new AgentList(); }

  public String toString() { return list.toString(); }

  private static synchronized List<AgentInfo> registry()
  {
    // The scan runs once; classes loaded after it are never listed.
    if (registry != null) return registry;
    List<AgentInfo> found = new ArrayList<>();
    ClassLoader loader = AgentList.class.getClassLoader();
    for (String cn : classNames())
    {
      try
      {
        Class<?> cls = Class.forName(cn, false, loader);
        NiagaraType nt = cls.getAnnotation(NiagaraType.class);
        // an abstract type is no agent: there is no instance of it to hand out
        if (nt == null || java.lang.reflect.Modifier.isAbstract(cls.getModifiers()) && !cls.isInterface()) continue;
        for (AgentOn on : nt.agent())
          found.add(new AgentInfo(Sys.loadType(cls), on.types(), String.join("", on.requiredPermissions()), on.app()));
      }
      catch (Throwable ignore) {}
    }
    registry = found;
    return found;
  }

  /** The framework and project classes (javax.baja, com.tridium) on the class path and in the class loader's roots. */
  public static List<String> classNames()
  {
    java.util.Set<String> roots = new java.util.LinkedHashSet<>();
    for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
      if (!entry.isEmpty()) roots.add(Paths.get(entry).toAbsolutePath().toString());
    try
    {
      for (String pkg : new String[] { "javax/baja", "com/tridium" })
      {
        java.util.Enumeration<java.net.URL> e = AgentList.class.getClassLoader().getResources(pkg);
        while (e.hasMoreElements())
        {
          java.net.URL u = e.nextElement();
          if (u.getProtocol().equals("file")) roots.add(Paths.get(u.toURI()).getParent().getParent().toString());
          else if (u.getProtocol().equals("jar")) roots.add(Paths.get(new java.net.URI(u.getPath().substring(0, u.getPath().indexOf('!')))).toString());
        }
      }
    }
    catch (IOException | java.net.URISyntaxException | RuntimeException ignore) {}
    java.util.Set<String> names = new java.util.LinkedHashSet<>();
    for (String entry : roots)
    {
      List<String> files = new ArrayList<>();
      try
      {
        Path path = Paths.get(entry);
        if (Files.isDirectory(path))
        {
          try (Stream<Path> walk = Files.walk(path))
          {
            walk.filter(f -> f.toString().endsWith(".class"))
                .forEach(f -> files.add(path.relativize(f).toString().replace(File.separatorChar, '/')));
          }
        }
        else if (entry.endsWith(".jar") && Files.isRegularFile(path))
        {
          try (JarFile jar = new JarFile(entry)) { jar.stream().forEach(e -> files.add(e.getName())); }
        }
      }
      catch (IOException | RuntimeException e)
      {
        continue;
      }
      // Only top-level classes under javax.baja and com.tridium count, so agents in other packages
      // or nested classes are never found, unlike the host registry of all installed modules.
      for (String n : files)
        if (n.endsWith(".class") && n.indexOf('$') < 0 && (n.startsWith("javax/baja/") || n.startsWith("com/tridium/")))
          names.add(n.substring(0, n.length() - 6).replace('/', '.'));
    }
    return new ArrayList<>(names);
  }

  private final List<AgentInfo> list = new ArrayList<>();
  private static List<AgentInfo> registry;
}
