// Stand-in for the host framework's type: a registered class, its module:Name spec and its frozen slots.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.baja.util.BTypeSpec;

public class Type
  implements javax.baja.registry.TypeInfo
{
  protected Type(Class<?> cls)
  {
    this.cls = cls;
    this.moduleName = Sys.moduleNameOf(cls);
    String n = cls.getSimpleName();
    this.typeName = n.length() > 1 && n.charAt(0) == 'B' && Character.isUpperCase(n.charAt(1)) ? n.substring(1) : n;
  }

  public String getTypeName() { return typeName; }
  public BModule getModule() { return BModule.make(moduleName); }
  public String getModuleName() { return moduleName; }
  public BTypeSpec getTypeSpec() { return BTypeSpec.make(moduleName, typeName); }
  public Class<?> getTypeClass() { return cls; }
  public String toString() { return moduleName + ":" + typeName; }
  public String getDisplayName(Context cx)
  {
    String s = Sys.lexiconText(this, typeName + ".displayName", cx);
    return s != null ? s : javax.baja.nre.util.TextUtil.toFriendly(typeName);
  }
  public BIcon getIcon() { return BIcon.std("object.png"); }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }
  public boolean is(javax.baja.registry.TypeInfo t) { return t instanceof Type && is((Type)t); }
  public javax.baja.registry.TypeInfo getTypeInfo() { return this; }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }
  public boolean isInterface() { return cls.isInterface(); }
  public boolean isFinal() { return Modifier.isFinal(cls.getModifiers()); }
  public boolean isSimple() { return BSimple.class.isAssignableFrom(cls); }
  public boolean isComplex() { return BComplex.class.isAssignableFrom(cls); }
  public boolean isStruct() { return BStruct.class.isAssignableFrom(cls); }
  public boolean isComponent() { return BComponent.class.isAssignableFrom(cls); }
  public boolean isEnum() { return BEnum.class.isAssignableFrom(cls); }
  public boolean isSingleton() { return BSingleton.class.isAssignableFrom(cls); }

  /** The agent info of this type, as the registry lists it for a view contributed at run time. */
  public javax.baja.agent.AgentInfo getAgentInfo() { return javax.baja.agent.AgentList.infoOf(this); }

  public Type getSuperType()
  {
    Class<?> s = cls.getSuperclass();
    return s == null || !BObject.class.isAssignableFrom(s) ? null : Sys.loadType(s);
  }

  public Type[] getInterfaces()
  {
    List<Type> list = new ArrayList<>();
    for (Class<?> i : cls.getInterfaces())
      if (BIObject.class.isAssignableFrom(i)) list.add(Sys.loadType(i));
    return list.toArray(new Type[0]);
  }

  /** The shared instance: the DEFAULT or INSTANCE constant where the class has one, else a new instance. */
  public BObject getInstance()
  {
    for (String f : new String[] { "DEFAULT", "INSTANCE", "NULL" })
    {
      try
      {
        Field field = cls.getField(f);
        if (Modifier.isStatic(field.getModifiers()) && cls.isAssignableFrom(field.getType()))
        {
          Object v = field.get(null);
          if (v != null) return (BObject)v;
        }
      }
      catch (NoSuchFieldException ignore) {}
      catch (IllegalAccessException e) { throw new TypeException(e.toString()); }
    }
    return newInstance();
  }

  public BObject newInstance()
  {
    try
    {
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      throw new TypeException("Cannot create " + this + ": " + e.getCause(), e.getCause());
    }
    catch (ReflectiveOperationException e)
    {
      throw new TypeException("Cannot create " + this + ": " + e, e);
    }
  }

  /** Frozen slots: the static Property/Action/Topic fields of the class and its ancestors, in order. */
  List<Slot> slots()
  {
    List<Slot> s = slots;
    if (s != null) return s;
    List<Slot> list = new ArrayList<>();
    Type sup = getSuperType();
    if (sup != null) list.addAll(sup.slots());
    boolean complete = sup == null || sup.slots != null;
    for (Field f : cls.getDeclaredFields())
    {
      int m = f.getModifiers();
      if (!Modifier.isStatic(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot slot = (Slot)f.get(null);
        if (slot == null) { complete = false; continue; }
        if (slot.declaringType != null && slot.declaringType != this) continue;
        slot.name = f.getName();
        slot.declaringType = this;
        slot.frozen = true;
        boolean replaced = false;
        for (int i = 0; i < list.size(); i++)
          if (list.get(i).name.equals(slot.name)) { list.set(i, slot); replaced = true; }
        if (!replaced) list.add(slot);
      }
      catch (Exception e)
      {
        complete = false;
      }
    }
    s = Collections.unmodifiableList(list);
    if (complete) slots = s;
    return s;
  }

  public Slot[] getSlots() { return slots().toArray(new Slot[0]); }

  public Slot getSlot(String name)
  {
    for (Slot s : slots()) if (s.name.equals(name)) return s;
    return null;
  }

  public Property[] getProperties()
  {
    List<Property> list = new ArrayList<>();
    for (Slot s : slots()) if (s.isProperty()) list.add((Property)s);
    return list.toArray(new Property[0]);
  }

  public Action[] getActions()
  {
    List<Action> list = new ArrayList<>();
    for (Slot s : slots()) if (s.isAction()) list.add((Action)s);
    return list.toArray(new Action[0]);
  }

  public Topic[] getTopics()
  {
    List<Topic> list = new ArrayList<>();
    for (Slot s : slots()) if (s.isTopic()) list.add((Topic)s);
    return list.toArray(new Topic[0]);
  }

  public boolean equals(Object o) { return o instanceof Type && ((Type)o).cls == cls; }
  public int hashCode() { return cls.hashCode(); }

  final Class<?> cls;
  final String moduleName;
  final String typeName;
  private volatile List<Slot> slots;
}
