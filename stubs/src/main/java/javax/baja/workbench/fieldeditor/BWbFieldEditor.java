// Stand-in for the host's workbench: an editor for one value, found as an agent on the value's type.
package javax.baja.workbench.fieldeditor;

import java.util.ArrayList;
import java.util.List;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbEditor;

public abstract class BWbFieldEditor
  extends BWbEditor
{

  public static BWbFieldEditor makeFor(BObject value) { return makeFor(value, null); }

  /** The field editor registered on the value's type (the default one where none is), loaded with the value. */
  public static BWbFieldEditor makeFor(BObject value, Context cx)
  {
    BWbFieldEditor fe = null;
    AgentList agents = AgentList.on(value.getType()).filter(AgentFilter.is(TYPE));
    for (AgentInfo a : agents.list())
    {
      if (a.getAgentType().isAbstract()) continue;
      fe = (BWbFieldEditor)a.getAgentType().newInstance();
      break;
    }
    if (fe == null) fe = new BDefaultFE();
    fe.loadValue(value, cx);
    return fe;
  }

  /** Edit the value in a dialog: there is no user here, so the value comes back as loaded. */
  public static BObject dialog(BWidget owner, String title, BObject value) { return dialog(owner, title, value, null); }

  public static BObject dialog(BWidget owner, String title, BObject value, Context cx)
  {
    try { return makeFor(value, cx).saveValue(); }
    catch (Exception e) { return null; }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);

  /** What the field editor edits on the component: the component itself where it is an agent on its type, else its first property of such a type. */
  public static BObject target(Object fe, BComponent c)
  {
    List<String> on = new ArrayList<>();
    for (Class<?> k = fe.getClass(); k != null; k = k.getSuperclass())
    {
      NiagaraType nt = k.getAnnotation(NiagaraType.class);
      if (nt != null) for (AgentOn a : nt.agent()) for (String t : a.types()) on.add(t);
      if (!on.isEmpty()) break;
    }
    // a property whose facets name this field editor is edited with it
    for (Property p : c.getPropertiesArray())
    {
      BObject spec = p.getFacets() == null ? null : p.getFacets().get(BFacets.FIELD_EDITOR);
      if (spec != null && spec.toString().endsWith(":" + ((BObject)fe).getType().getTypeName())) return c.get(p);
    }
    if (on.isEmpty() || isOn(c.getType(), on)) return c;
    for (Property p : c.getPropertiesArray())
    {
      BValue v = c.get(p);
      if (v != null && isOn(v.getType(), on)) return v;
    }
    return c;
  }

  private static boolean isOn(Type type, List<String> specs)
  {
    for (Type t = type; t != null; t = t.getSuperType())
    {
      if (specs.contains(t.toString())) return true;
      for (Type i : t.getInterfaces()) if (specs.contains(i.toString())) return true;
      // an hx editor stands in for the workbench editor of the type ("workbench:FrozenEnumFE" for "baja:FrozenEnum")
      for (String s : specs) if (s.endsWith(":" + t.getTypeName() + "FE")) return true;
    }
    return false;
  }

  static
  {
    // the property sheet loads the value into its field editor, with the property's facets, shows it, then saves what it holds
    Launcher.registerViewer(BWbFieldEditor.class, (view, c) -> {
      BWbFieldEditor fe = (BWbFieldEditor)view;
      BObject target = target(fe, c);
      BFacets facets = BFacets.NULL;
      for (Property p : c.getPropertiesArray()) if (c.get(p) == target) { facets = c.getSlotFacets(p); break; }
      fe.start(true);
      fe.loadValue(target, new BasicContext(null, facets));
      String shown = BWidget.dump(fe);
      try
      {
        BObject saved = fe.saveValue();
        return shown + "\nsaved: " + (saved instanceof BComplex ? saved.getType() + " " + describe((BComplex)saved) : String.valueOf(saved));
      }
      catch (Exception e)
      {
        return shown + "\nsave failed: " + e;
      }
    });
  }

  private static String describe(BComplex c)
  {
    StringBuilder s = new StringBuilder("{");
    for (Property p : c.getPropertiesArray())
    {
      BValue v = c.get(p);
      if (v instanceof BComplex) continue;
      if (s.length() > 1) s.append(", ");
      s.append(p.getName()).append('=').append(v == null ? "null" : v.toString(null));
    }
    return s.append('}').toString();
  }
}
