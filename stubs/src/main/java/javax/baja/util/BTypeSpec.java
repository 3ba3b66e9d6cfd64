// Stand-in for the host framework's "module:Name" type reference.
package javax.baja.util;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTypeSpec
  extends BSimple
  implements BIDataValue
{
  public static BTypeSpec make(String module, String name) { return new BTypeSpec(module + ":" + name); }
  public static BTypeSpec make(String spec) { return new BTypeSpec(spec); }
  public static BTypeSpec make(Type type) { return new BTypeSpec(type.toString()); }

  private BTypeSpec(String spec) { this.spec = spec; }

  public String getModuleName() { int i = spec.indexOf(':'); return i < 0 ? "" : spec.substring(0, i); }
  public String getTypeName() { return spec.substring(spec.indexOf(':') + 1); }
  public Type getResolvedType() { return Sys.getType(spec); }
  public javax.baja.registry.TypeInfo getTypeInfo() { return getResolvedType(); }
  public BObject getInstance() { return getResolvedType().getInstance(); }
  public boolean isNull() { return spec.isEmpty(); }

  public String encodeToString() { return spec; }
  public BObject decodeFromString(String s) { return make(s.trim()); }
  public String toString() { return spec; }
  public Type getType() { return TYPE; }

  private final String spec;

  public static final BTypeSpec NULL = new BTypeSpec("");
  public static final BTypeSpec DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BTypeSpec.class);
}
