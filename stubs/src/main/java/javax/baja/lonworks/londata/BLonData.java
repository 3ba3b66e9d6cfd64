// Stand-in for the host framework's LON data: a component whose properties are LON elements, sent and read as bytes.
package javax.baja.lonworks.londata;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.io.LonInputStream;
import javax.baja.lonworks.io.LonOutputStream;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BLonData
  extends BComponent
{
  public abstract void toOutputStream(LonOutputStream out);

  public abstract void fromInputStream(LonInputStream in);

  /** The data's bytes. */
  public byte[] getByteArray()
  {
    LonOutputStream out = new LonOutputStream();
    toOutputStream(out);
    return out.toByteArray();
  }

  /** Read the data from its bytes. */
  public void setByteArray(byte[] data) { fromInputStream(new LonInputStream(data)); }

  /** Write one element: at its byte (the next one if its facets name none), in its bits if a bit field. */
  protected final void primitiveToOutputStream(Property p, LonOutputStream out)
  {
    BFacets f = getSlotFacets(p);
    BLonElementType t = BLonElementType.make(f.gets(LonFacetsUtil.ELEMENT, "u8"));
    int at = f.geti(LonFacetsUtil.BYTE, -1);
    int raw = toRaw(get(p), f);
    if (t.isBitField())
    {
      if (at < 0) at = out.size();
      int bit = f.geti(LonFacetsUtil.BIT, 0), mask = ((1 << f.geti(LonFacetsUtil.BITS, 1)) - 1) << bit;
      out.put(at, (out.get(at) & ~mask) | ((raw << bit) & mask));
      return;
    }
    if (at < 0) at = out.size();
    for (int i = t.getByteLength() - 1; i >= 0; i--) out.put(at++, raw >> (8 * i));
  }

  /** Read one element the way primitiveToOutputStream writes it. */
  protected final void primitiveFromInputStream(Property p, LonInputStream in)
  {
    BFacets f = getSlotFacets(p);
    BLonElementType t = BLonElementType.make(f.gets(LonFacetsUtil.ELEMENT, "u8"));
    int at = f.geti(LonFacetsUtil.BYTE, -1);
    if (at < 0) at = in.position();
    int raw;
    if (t.isBitField())
    {
      raw = (in.get(at) >> f.geti(LonFacetsUtil.BIT, 0)) & ((1 << f.geti(LonFacetsUtil.BITS, 1)) - 1);
    }
    else
    {
      raw = 0;
      for (int i = 0; i < t.getByteLength(); i++) raw = (raw << 8) | in.get(at + i);
      if (t == BLonElementType.s8) raw = (byte)raw;
    }
    set(p, fromRaw(get(p), raw, f), null);
  }

  private static int toRaw(BValue v, BFacets f)
  {
    if (v instanceof BLonEnum) return ((BLonEnum)v).getEnum().getOrdinal();
    if (v instanceof BLonBoolean) return ((BLonBoolean)v).getBoolean() ? 1 : 0;
    if (v instanceof BLonInteger) return ((BLonInteger)v).getInt();
    double res = f.getd(LonFacetsUtil.RESOLUTION, 1), off = f.getd(LonFacetsUtil.OFFSET, 0);
    return (int)Math.round((((BLonFloat)v).getFloat() - off) / res);
  }

  private static BValue fromRaw(BValue model, int raw, BFacets f)
  {
    if (model instanceof BLonEnum) return ((BLonEnum)model).make(raw);
    if (model instanceof BLonBoolean) return BLonBoolean.make(raw != 0);
    if (model instanceof BLonInteger) return BLonInteger.make(raw);
    double res = f.getd(LonFacetsUtil.RESOLUTION, 1), off = f.getd(LonFacetsUtil.OFFSET, 0);
    return BLonFloat.make((float)(raw * res + off));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonData.class);
}
