// Stand-in for the host framework's system entry point: type registry, station, services, licences.
package javax.baja.sys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.baja.license.LicenseManager;

public final class Sys
{
////////////////////////////////////////////////////////////////
// Types
////////////////////////////////////////////////////////////////

  public static Type loadType(Class<?> cls)
  {
    Type t = byClass.get(cls);
    if (t != null) return t;
    synchronized (byClass)
    {
      t = byClass.get(cls);
      if (t == null)
      {
        t = newType(cls);
        byClass.put(cls, t);
        bySpec.put(t.toString(), t);
      }
    }
    // name the frozen slots now, so a static Property is named before any instance is made
    try { t.slots(); } catch (RuntimeException | LinkageError e) {}
    return t;
  }

  /** A persistent (ORM) class, marked so, gets the ORM's type (com.tridium.orion.OrionType). */
  private static Type newType(Class<?> cls)
  {
    for (java.lang.annotation.Annotation a : cls.getDeclaredAnnotations())
      if (a.annotationType().getName().equals("com.tridium.orion.annotations.NiagaraOrionType"))
        try { return (Type)Class.forName("com.tridium.orion.OrionType").getConstructor(Class.class).newInstance(cls); }
        catch (ReflectiveOperationException e) { throw new TypeException("Cannot make the ORM type of " + cls.getName() + ": " + e); }
    return new Type(cls);
  }

  /** This host's address on the way to the given one (the loopback address for a loopback peer); null: its own address. */
  public static java.net.InetAddress getLocalHost(java.net.InetAddress peer) throws java.net.UnknownHostException
  {
    if (peer == null) return java.net.InetAddress.getLocalHost();
    try (java.net.DatagramSocket s = new java.net.DatagramSocket())
    {
      s.connect(peer, 9);
      return s.getLocalAddress();
    }
    catch (java.io.IOException e)
    {
      throw new java.net.UnknownHostException(peer + ": " + e.getMessage());
    }
  }

  /** Look up a type by its "module:Name" spec; classes not loaded yet are found on the class path. */
  public static Type getType(String spec)
  {
    Type t = bySpec.get(spec);
    if (t != null) return t;
    String cls = classIndex().get(spec);
    if (cls == null) cls = classIndex().get("*:" + spec.substring(spec.indexOf(':') + 1));
    if (cls != null && !cls.isEmpty())
    {
      try
      {
        return loadType(Class.forName(cls, true, Sys.class.getClassLoader()));
      }
      catch (ClassNotFoundException | LinkageError e)
      {
        throw new TypeNotFoundException(spec + ": " + e);
      }
    }
    throw new TypeNotFoundException(spec);
  }

  /** The module a class belongs to. */
  public static BModule getModuleForClass(Class<?> cls) { return BModule.make(moduleNameOf(cls)); }

  public static BModule getBajaModule() { return BModule.make("baja"); }

  /** A class of a module: every module's classes are on this runtime's class path. */
  public static Class<?> loadClass(String module, String className) throws ClassNotFoundException { return Class.forName(className, true, Sys.class.getClassLoader()); }

  /** The module of the name: one whose types are on the class path (a type is indexed under it). */
  public static BModule loadModule(String name)
  {
    for (String spec : classIndex().keySet())
      if (spec.startsWith(name + ":")) return BModule.make(name);
    throw new ModuleNotFoundException(name);
  }

  /** The type of a class: a typed object's, or for a primitive or String the simple that wraps it. */
  public static Type getType(Class<?> cls)
  {
    if (cls == boolean.class) return BBoolean.TYPE;
    if (cls == int.class) return BInteger.TYPE;
    if (cls == long.class) return BLong.TYPE;
    if (cls == float.class) return BFloat.TYPE;
    if (cls == double.class) return BDouble.TYPE;
    if (cls == String.class) return BString.TYPE;
    if (BObject.class.isAssignableFrom(cls) || BInterface.class.isAssignableFrom(cls)) return loadType(cls);
    throw new TypeNotFoundException(cls.getName());
  }

  static String moduleNameOf(Class<?> cls)
  {
    while (cls.getEnclosingClass() != null) cls = cls.getEnclosingClass();
    return moduleNameOf(cls.getPackageName());
  }

  static String moduleNameOf(String pkg)
  {
    String[] p = pkg.split("\\.");
    if (pkg.equals("javax.baja.sys") || pkg.equals("javax.baja.status") || pkg.equals("javax.baja.util")
        || pkg.equals("javax.baja.naming") || pkg.equals("javax.baja.data") || pkg.equals("javax.baja.io")
        || pkg.equals("javax.baja.file"))
      return "baja";
    if (pkg.equals("com.tridium.nd") || pkg.startsWith("com.tridium.nd.")) return "niagaraDriver";
    if (pkg.equals("com.tridium.rdb.oracle") || pkg.startsWith("com.tridium.rdb.oracle.")) return "rdbOracle";
    if (pkg.equals("javax.baja.ui") || pkg.startsWith("javax.baja.ui.")) return "bajaui";
    if (p.length >= 3 && (p[0].equals("javax") || p[0].equals("com"))) return p[2];
    return p[p.length - 1];
  }

  private static synchronized Map<String, String> classIndex()
  {
    if (index != null) return index;
    Map<String, String> map = new HashMap<>();
    List<String> entries = new ArrayList<>(java.util.Arrays.asList(System.getProperty("java.class.path", "").split(File.pathSeparator)));
    // a launcher run inside a build tool loads the classes through its own class loader
    if (Sys.class.getClassLoader() instanceof java.net.URLClassLoader)
      for (java.net.URL u : ((java.net.URLClassLoader)Sys.class.getClassLoader()).getURLs())
        if (u.getProtocol().equals("file")) entries.add(new File(u.getPath()).getPath());
    for (String entry : entries)
    {
      if (entry.isEmpty()) continue;
      List<String> names = new ArrayList<>();
      try
      {
        Path path = Paths.get(entry);
        if (Files.isDirectory(path))
        {
          try (Stream<Path> walk = Files.walk(path))
          {
            walk.filter(f -> f.toString().endsWith(".class"))
                .forEach(f -> names.add(path.relativize(f).toString().replace(File.separatorChar, '/')));
          }
        }
        else if (entry.endsWith(".jar") && Files.isRegularFile(path))
        {
          try (JarFile jar = new JarFile(entry))
          {
            jar.stream().forEach(e -> names.add(e.getName()));
          }
        }
      }
      catch (IOException | RuntimeException e)
      {
        continue;
      }
      for (String n : names)
      {
        if (!n.endsWith(".class") || n.indexOf('$') >= 0) continue;
        if (!(n.startsWith("javax/baja/") || n.startsWith("com/tridium/"))) continue;
        String cn = n.substring(0, n.length() - 6).replace('/', '.');
        String simple = cn.substring(cn.lastIndexOf('.') + 1);
        if (simple.length() < 2 || simple.charAt(0) != 'B' || !Character.isUpperCase(simple.charAt(1))) continue;
        String module = moduleNameOf(cn.substring(0, cn.lastIndexOf('.')));
        map.putIfAbsent(module + ":" + simple.substring(1), cn);
        // module names here come from packages; a spec naming another module finds a type name that is unique
        map.merge("*:" + simple.substring(1), cn, (a, b) -> a.equals(b) ? a : "");
      }
    }
    index = map;
    return map;
  }

////////////////////////////////////////////////////////////////
// Station and services
////////////////////////////////////////////////////////////////

  public static BStation getStation() { return station; }

  public static boolean isStation() { return station != null; }

  public static boolean isStationStarted() { return station != null && station.isRunning(); }

  public static boolean atSteadyState() { return steadyState; }

  /** Called by the launcher: make this the running station. */
  public static void setStation(BStation s) { station = s; steadyState = false; }

  static void setSteadyState(boolean b) { steadyState = b; }

  public static javax.baja.registry.Registry getRegistry() { return REGISTRY; }

  private static final javax.baja.registry.Registry REGISTRY = new javax.baja.registry.Registry();

  public static BComponent getService(Type type)
  {
    BComponent c = lookupService(type);
    if (c == null) throw new ServiceNotFoundException(String.valueOf(type));
    return c;
  }

  /** The service of the type, if the station has one. */
  public static java.util.Optional<BIService> findService(Type type)
  {
    BComponent c = lookupService(type);
    return c instanceof BIService ? java.util.Optional.of((BIService)c) : java.util.Optional.empty();
  }

  /** The first component of the type in the station, or null. */
  public static BComponent lookupService(Type type)
  {
    if (station == null) return null;
    return find(station, type);
  }

  public static BComponent[] getServices(Type type)
  {
    List<BComponent> list = new ArrayList<>();
    if (station != null) findAll(station, type, list);
    return list.toArray(new BComponent[0]);
  }

  private static BComponent find(BComponent c, Type type)
  {
    if (c.getType().is(type)) return c;
    for (BComponent kid : c.getChildComponents())
    {
      BComponent r = find(kid, type);
      if (r != null) return r;
    }
    return null;
  }

  private static void findAll(BComponent c, Type type, List<BComponent> list)
  {
    if (c.getType().is(type)) list.add(c);
    for (BComponent kid : c.getChildComponents()) findAll(kid, type, list);
  }

////////////////////////////////////////////////////////////////
// Licensing, homes, host
////////////////////////////////////////////////////////////////

  /** The host id of this machine: system property "niagara.hostId", else the OS name and host name. */
  public static String getHostId()
  {
    String id = System.getProperty("niagara.hostId");
    if (id != null) return id;
    String host;
    try { host = java.net.InetAddress.getLocalHost().getHostName(); } catch (java.io.IOException e) { host = "localhost"; }
    return System.getProperty("os.name").split(" ")[0] + "-" + host;
  }

  /** The framework's version: system property "baja.version", else 4.0. */
  public static javax.baja.util.Version getBajaVersion() { return new javax.baja.util.Version(System.getProperty("baja.version", "4.0")); }

  public static LicenseManager getLicenseManager() { return LicenseManager.INSTANCE; }

  /** The station's home folder: the system property "station.home", else a folder under the temp dir. */
  public static File getStationHome()
  {
    File f = new File(System.getProperty("station.home", System.getProperty("java.io.tmpdir") + "/station"));
    f.mkdirs();
    return f;
  }

  /**
   * In this stub the protected station home is the same folder as the station home. In the
   * framework they are separate folders.
   */
  public static File getProtectedStationHome() { return getStationHome(); }

  /**
   * This stub takes the folder above the station home, which by default lies under the temp dir.
   * The framework gives its own installation folder.
   */
  public static File getBajaHome() { return getStationHome().getParentFile(); }

  /**
   * In this stub the user home is the station home. In the framework it is a separate folder, not
   * tied to a station.
   */
  public static File getNiagaraUserHome() { return getStationHome(); }

  public static File getNiagaraSharedUserHome() { return getNiagaraUserHome(); }

  public static String getHostName()
  {
    try { return java.net.InetAddress.getLocalHost().getHostName(); }
    catch (IOException e) { return "localhost"; }
  }

  public static String getLanguage() { return "en"; }

  static String lexiconText(Type type, String key, Context cx)
  {
    return javax.baja.util.Lexicon.make(type.getModuleName(), cx).get(key, null);
  }

  private Sys() {}

  private static final Map<Class<?>, Type> byClass = new ConcurrentHashMap<>();
  private static final Map<String, Type> bySpec = new ConcurrentHashMap<>();
  private static Map<String, String> index;
  private static volatile BStation station;
  private static volatile boolean steadyState;
}
