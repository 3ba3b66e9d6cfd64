// Stand-in for the host program's start: builds a station from a script of commands, starts it and opens views.
package javax.baja.sys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import javax.baja.naming.SlotPath;

/**
 * Runs a station script, one command a line ('#' starts a comment):
 * <pre>
 * add  PATH CLASS            create the class (or "module:Name" type) through its type, add it at PATH
 * set  PATH.prop VALUE       set a property from text (a complex: "[CLASS] [prop=value;...]")
 * start                      start the station: lifecycle calls reach every component
 * invoke PATH.action [VALUE] invoke an action, printing what it returns (a complex parameter as set takes it)
 * wait MS                    let timers and polls run
 * view PATH CLASS            open a view/agent class on the component and print what it shows
 * print [PATH]               print the tree below PATH with property values
 * </pre>
 */
public final class Launcher
{
  public static void main(String[] args) throws Exception
  {
    if (args.length != 1)
    {
      System.err.println("usage: Launcher FILE.station");
      System.exit(2);
    }
    try (Reader r = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8))
    {
      int errors = new Launcher(System.out).run(r);
      System.out.flush();
      System.exit(errors == 0 ? 0 : 1);
    }
  }

  /**
   * How a kind of view is opened on a component and what it shows; the stand-ins of the view
   * toolkits register theirs. The function loads the component into the view and returns its text.
   */
  public static void registerViewer(Class<?> base, BiFunction<Object, BComponent, String> viewer)
  {
    VIEWERS.put(base, viewer);
  }

  public Launcher(PrintStream out)
  {
    this.out = out;
    this.station = new BStation();
    Sys.setStation(station);
  }

  public BStation getStation() { return station; }

  /** Run every command; returns the number of lines that failed. */
  public int run(Reader script) throws IOException
  {
    BufferedReader in = new BufferedReader(script);
    int errors = 0;
    int lineNo = 0;
    for (String line; (line = in.readLine()) != null; )
    {
      lineNo++;
      String t = line.trim();
      if (t.isEmpty() || t.startsWith("#")) continue;
      try
      {
        exec(t);
      }
      catch (Exception e)
      {
        errors++;
        out.println("ERROR line " + lineNo + " (" + t + "): " + e);
      }
    }
    return errors;
  }

  public void exec(String line) throws Exception
  {
    String[] w = line.split("\\s+", 3);
    switch (w[0])
    {
      case "add": add(w[1], w[2].trim()); break;
      case "set": set(w[1], w.length > 2 ? w[2] : ""); break;
      case "start": start(); break;
      case "invoke": invoke(w[1], w.length > 2 ? w[2] : null); break;
      case "wait": Thread.sleep(Long.parseLong(w[1])); break;
      case "view": view(w[1], w[2].trim()); break;
      case "print": print(w.length > 1 ? component(w[1]) : station, 0); break;
      default: throw new IllegalArgumentException("unknown command " + w[0]);
    }
  }

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  private void add(String path, String cls) throws Exception
  {
    int slash = path.lastIndexOf('/');
    BComponent parent = component(path.substring(0, slash));
    Type t = type(cls);
    // a simple is immutable: its shared instance (set decodes the value)
    BValue value = (BValue)(BSimple.class.isAssignableFrom(t.getTypeClass()) ? t.getInstance() : t.newInstance());
    parent.add(SlotPath.escape(path.substring(slash + 1)), value);
  }

  private void set(String target, String text) throws Exception
  {
    int dot = target.lastIndexOf('.');
    BComplex owner = complex(target.substring(0, dot));
    Property p = owner.getProperty(target.substring(dot + 1));
    if (p == null) throw new NoSuchSlotException(target);
    owner.set(p, decode(owner.get(p), text), null);
  }

  private void start()
  {
    station.start(false);
    Sys.setSteadyState(true);
    for (BComponent kid : station.getChildComponents()) kid.steadyTree();
  }

  private void invoke(String target, String text) throws Exception
  {
    int dot = target.lastIndexOf('.');
    BComponent c = component(target.substring(0, dot));
    Action a = c.getAction(target.substring(dot + 1));
    if (a == null && c.get(target.substring(dot + 1)) instanceof BAction)
    { // an action value: invoked on the component it was added to
      BAction ba = (BAction)c.get(target.substring(dot + 1));
      try { c.checkRefused(); BValue r = ba.invoke(c, text == null || ba.getParameterDefault() == null ? null : decode(ba.getParameterDefault(), text)); if (r != null) out.println(target + " -> " + show(r)); }
      catch (Exception e) { out.println(target + " failed: " + e); }
      return;
    }
    if (a == null) throw new NoSuchSlotException(target);
    BValue arg = text == null || a.getParameterDefault() == null ? null : decode(a.getParameterDefault(), text);
    try
    {
      BValue r = c.invoke(a, arg, null);
      if (r != null) out.println(target + " -> " + show(r));
    }
    catch (RuntimeException e)
    {
      out.println(target + " failed: " + e);
    }
  }

  private void view(String path, String cls) throws Exception
  {
    BComponent c = component(path);
    Object view = type(cls).newInstance();
    for (Class<?> k = view.getClass(); k != null; k = k.getSuperclass())
    {
      BiFunction<Object, BComponent, String> viewer = VIEWERS.get(k);
      if (viewer != null)
      {
        out.println(viewer.apply(view, c));
        return;
      }
    }
    // then the interfaces (a view toolkit's interface registers its viewer when it is initialized)
    java.util.Deque<Class<?>> todo = new java.util.ArrayDeque<>();
    for (Class<?> k = view.getClass(); k != null; k = k.getSuperclass()) todo.addAll(java.util.Arrays.asList(k.getInterfaces()));
    while (!todo.isEmpty())
    {
      Class<?> i = todo.poll();
      todo.addAll(java.util.Arrays.asList(i.getInterfaces()));
      {
        Class.forName(i.getName(), true, i.getClassLoader());
        BiFunction<Object, BComponent, String> viewer = VIEWERS.get(i);
        if (viewer != null)
        {
          out.println(viewer.apply(view, c));
          return;
        }
      }
    }
    throw new IllegalArgumentException("no viewer for " + view.getClass().getName());
  }

  private void print(BComplex c, int depth)
  {
    String pad = "  ".repeat(depth);
    String head = c.getParent() == null ? "/" : c.getSlotPath().getBody();
    out.println(pad + head + "  " + c.getType() + (c instanceof BComponent && !((BComponent)c).isRunning() && Sys.isStationStarted() ? "  (not running)" : ""));
    for (Property p : c.getPropertiesArray())
    {
      BValue v = c.get(p);
      if (v instanceof BComplex) print((BComplex)v, depth + 1);
      else out.println(pad + "  " + p.getName() + " = " + show(v));
    }
  }

////////////////////////////////////////////////////////////////
// Helpers
////////////////////////////////////////////////////////////////

  private static Type type(String name) throws ClassNotFoundException
  {
    if (name.indexOf(':') > 0) return Sys.getType(name);
    return Sys.loadType(Class.forName(name, true, Launcher.class.getClassLoader()));
  }

  private BComponent component(String path)
  {
    BComplex c = complex(path);
    if (!(c instanceof BComponent)) throw new IllegalArgumentException("not a component: " + path);
    return (BComponent)c;
  }

  /** "/a/b" names components from the station; ".x.y" after it walks into properties. */
  private BComplex complex(String path)
  {
    String[] props = path.split("\\.");
    BComplex c = station;
    for (String n : props[0].split("/"))
    {
      if (n.isEmpty()) continue;
      BValue v = c.get(SlotPath.escape(n));
      if (!(v instanceof BComplex)) throw new IllegalArgumentException("no component " + n + " in " + path);
      c = (BComplex)v;
    }
    for (int i = 1; i < props.length; i++)
    {
      BValue v = c.get(props[i]);
      if (!(v instanceof BComplex)) throw new IllegalArgumentException("no complex " + props[i] + " in " + path);
      c = (BComplex)v;
    }
    return c;
  }

  /** A value of the same type as the model, read from text; a complex model takes "[CLASS] [prop=value;...]". */
  private static BValue decode(BValue model, String text) throws Exception
  {
    if (model instanceof BSimple) return (BValue)((BSimple)model).decodeFromString(text);
    String[] w = text.trim().split("\\s+", 2);
    if (w[0].indexOf('=') < 0)
    { // a class name, then the properties set on its instance
      model = (BValue)type(w[0]).newInstance();
      if (w.length == 1) return model;
      text = w[1];
    }
    BComplex copy = (BComplex)model.newCopy(true);
    for (String kv : text.split(";"))
    {
      int eq = kv.indexOf('=');
      Property p = copy.getProperty(kv.substring(0, eq).trim());
      if (p == null) throw new NoSuchSlotException(kv);
      copy.set(p, decode(copy.get(p), kv.substring(eq + 1).trim()), null);
    }
    return copy;
  }

  private static String show(BValue v)
  {
    if (v == null) return "null";
    return v.toString(null);
  }

  private final PrintStream out;
  private final BStation station;

  private static final Map<Class<?>, BiFunction<Object, BComponent, String>> VIEWERS = new ConcurrentHashMap<>();
}
