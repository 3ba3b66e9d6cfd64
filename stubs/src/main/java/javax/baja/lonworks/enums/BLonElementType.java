// Stand-in for the host framework's LON data element types: enums, booleans and unsigned fields in bits, 8/16-bit numbers.
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonElementType
  extends BFrozenEnum
{
  public static final BLonElementType e8 = new BLonElementType(0);
  public static final BLonElementType eb = new BLonElementType(1);
  public static final BLonElementType bb = new BLonElementType(2);
  public static final BLonElementType ub = new BLonElementType(3);
  public static final BLonElementType u8 = new BLonElementType(4);
  public static final BLonElementType s8 = new BLonElementType(5);
  public static final BLonElementType u16 = new BLonElementType(6);

  /** An element packed into bits of a byte. */
  public boolean isBitField() { return this == eb || this == bb || this == ub; }

  /** The bytes a whole-byte element takes. */
  public int getByteLength() { return this == u16 ? 2 : 1; }

  public static BLonElementType make(String tag) { return (BLonElementType)e8.getRange().get(tag); }

  private BLonElementType(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonElementType.class);
}
