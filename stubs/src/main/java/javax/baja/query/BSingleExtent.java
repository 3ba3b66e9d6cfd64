// Stand-in for the host framework's extent of the objects of one type.
package javax.baja.query;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public class BSingleExtent
  extends BTypedExtent
{
  public static final Property baseExtent = newProperty(0, BTypeSpec.DEFAULT, null);
  public BTypeSpec getBaseExtent() { return (BTypeSpec)get(baseExtent); }
  public void setBaseExtent(BTypeSpec v) { set(baseExtent, v, null); }

  public BSingleExtent() {}
  public BSingleExtent(BTypeSpec base) { setBaseExtent(base); }
  public BSingleExtent(Type base) { setBaseExtent(base.getTypeSpec()); }

  public Type[] listTypes() { return new Type[] { getBaseExtent().getResolvedType() }; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSingleExtent.class);
}
