// Stand-in for the host's workbench manager framework: a column of a manager's table, reading and writing one thing of each row.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.workbench.BWbEditor;

public abstract class MgrColumn
{
  public static final int EDITABLE = 0x01;
  public static final int UNSEEN   = 0x02;
  public static final int READONLY = 0x04;

  protected MgrColumn(String displayName, int flags) { this.displayName = displayName; this.flags = flags; }
  protected MgrColumn(String displayName) { this(displayName, 0); }

  public String getDisplayName() { return displayName; }

  /** The manager whose model made this column. */
  public BAbstractManager getManager() { return manager; }
  BAbstractManager manager;
  public int getFlags() { return flags; }
  public boolean isEditable() { return (flags & EDITABLE) != 0; }
  public boolean isUnseen() { return (flags & UNSEEN) != 0; }

  /** The row's value in this column. */
  public abstract Object get(Object row);

  public String toDisplayString(Object row, Object value, Context cx)
  {
    if (value == null) return "";
    if (value instanceof BObject) return String.valueOf(value);
    return value.toString();
  }

  /** The value an edit row starts with in this column. */
  public BValue load(MgrEditRow row) { Object v = get(row.getTarget()); return v instanceof BValue ? (BValue)v : null; }

  /** Write an edited value back to the row's target. */
  public void save(MgrEditRow row, BValue value, Context cx) {}

  /** The editor of the cells of these rows; no user here, so none. */
  public BWbEditor toEditor(MgrEditRow[] rows, int colIndex, BWbEditor currentEditor) throws Exception { return currentEditor; }

  /** Put the editor's value into the cells of these rows. */
  public void fromEditor(MgrEditRow[] rows, int colIndex, BWbEditor editor) throws Exception {}

  /** Put the field editor's saved value into the cell of each row. */
  public void fromFieldEditor(MgrEditRow[] rows, int colIndex, BWbEditor editor, javax.baja.sys.Property[] path) throws Exception
  {
    BValue v = (BValue)editor.saveValue(null);
    for (MgrEditRow r : rows) r.setCell(colIndex, v.newCopy());
  }

  /** The field editor of the value at the property path below the first row's target; no user here, so none. */
  public BWbEditor toFieldEditor(MgrEditRow[] rows, int colIndex, BWbEditor currentEditor, javax.baja.sys.Property[] path) { return currentEditor; }

  public String toString() { return displayName; }

  private final String displayName;
  private final int flags;

  /** The row component's name. */
  public static class Name extends MgrColumn
  {
    public Name(int flags) { super("Name", flags); }
    public Name() { this(EDITABLE); }
    public Object get(Object row) { return ((BComponent)row).getName(); }
    public BValue load(MgrEditRow row) { return BString.make(row.getName() == null ? "" : row.getName()); }
    public void save(MgrEditRow row, BValue value, Context cx) { row.setName(value.toString()); }
  }

  /** The row component's type. */
  public static class Type extends MgrColumn
  {
    public Type(int flags) { super("Type", flags); }
    public Type() { this(0); }
    public Object get(Object row) { return ((BObject)row).getType().getTypeName(); }
    public BValue load(MgrEditRow row) { return BString.make((String)get(row.getTarget())); }
  }

  /** The row component's toString. */
  public static class ToString extends MgrColumn
  {
    public ToString(String displayName, int flags) { super(displayName, flags); }
    public Object get(Object row) { return row instanceof javax.baja.sys.BObject ? ((javax.baja.sys.BObject)row).toString(null) : row.toString(); }
  }

  /** The row component's slot path. */
  public static class Path extends MgrColumn
  {
    public Path(int flags) { super("Path", flags); }
    public Path() { this(0); }
    public Object get(Object row) { BComponent c = (BComponent)row; return c.getSlotPath() == null ? c.getName() : c.getSlotPath().toString(); }
  }

  /** One property of the row. */
  public static class Prop extends MgrColumn
  {
    public Prop(String displayName, Property prop, int flags) { super(displayName, flags); this.prop = prop; this.props = new Property[] { prop }; }
    public Prop(Property prop, int flags) { this(null, prop, flags); }
    public String getDisplayName() { String s = super.getDisplayName(); return s != null ? s : prop.getDefaultDisplayName(null); }
    public Prop(Property prop) { this(prop, 0); }
    public Property getProperty() { return prop; }
    public BWbEditor toEditor(MgrEditRow[] rows, int colIndex, BWbEditor currentEditor) { return currentEditor; }
    public Object get(Object row) { BComplex c = (BComplex)row; return c.getProperty(prop.getName()) == prop ? c.get(prop) : null; }
    public void save(MgrEditRow row, BValue value, Context cx) { row.getTarget().set(prop, value.newCopy(), cx); }
    protected final Property prop;
    protected final Property[] props;
  }

  /** A property of the row's mixin of a type (a device's extension added by another module). */
  public static class MixinProp extends MgrColumn
  {
    public MixinProp(javax.baja.sys.Type mixinType, Property prop, int flags) { super(null, flags); this.mixinType = mixinType; this.prop = prop; }
    /** A property reached through a path of properties from the row's mixin. */
    public MixinProp(javax.baja.sys.Type mixinType, String displayName, Property[] path, int flags) { super(displayName, flags); this.mixinType = mixinType; this.prop = path[path.length - 1]; this.path = path; }
    public String getDisplayName() { return super.getDisplayName() != null ? super.getDisplayName() : prop.getDefaultDisplayName(null); }
    /** The row's mixin, or null where it has none. */
    protected BComplex getRowBase(Object row) { return (BComplex)((BComponent)row).getMixIn(mixinType); }
    protected BComplex getTargetBase(MgrEditRow row) { return getRowBase(row.getTarget()); }
    public Object get(Object row) { BComplex base = owner(getRowBase(row)); return base == null ? null : base.get(prop); }
    public void save(MgrEditRow row, BValue value, Context cx) { owner(getTargetBase(row)).set(prop, value.newCopy(), cx); }
    /** The complex below the mixin that holds the column's property. */
    private BComplex owner(BComplex b) { for (int i = 0; path != null && b != null && i < path.length - 1; i++) b = (BComplex)b.get(path[i]); return b; }
    private final javax.baja.sys.Type mixinType;
    private final Property prop;
    private Property[] path;
  }

  /** A property reached through a path of properties from the row. */
  public static class PropPath extends MgrColumn
  {
    public PropPath(String displayName, Property[] path, int flags) { super(displayName, flags); this.path = path; }
    public PropPath(Property[] path, int flags) { this(path[path.length - 1].getDefaultDisplayName(null), path, flags); }
    public PropPath(Property[] path) { this(path, 0); }
    public Property[] getPropertyPath() { return path; }
    public Object get(Object row)
    {
      Object v = row;
      for (Property p : path) { if (!(v instanceof BComplex) || ((BComplex)v).getProperty(p.getName()) == null) return null; v = ((BComplex)v).get(p); }
      return v;
    }
    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BComplex c = row.getTarget();
      for (int i = 0; i < path.length - 1; i++) c = (BComplex)c.get(path[i]);
      c.set(path[path.length - 1], value.newCopy(), cx);
    }
    protected final Property[] path;
  }
}
