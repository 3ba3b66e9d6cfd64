// Stand-in for the host framework's LON facets: an element's type, its byte (and bits) in the data, its scale and units.
package javax.baja.lonworks.londata;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.units.BUnit;

public final class LonFacetsUtil
{
  public static final String ELEMENT = "lonElement";
  public static final String BYTE = "lonByte";
  public static final String BIT = "lonBit";
  public static final String BITS = "lonBits";
  public static final String RESOLUTION = "lonResolution";
  public static final String OFFSET = "lonOffset";

  private LonFacetsUtil() {}

  /** An element at the next byte of the data. */
  public static BFacets makeFacets(BLonElementType type, BUnit units) { return makeFacets(type, -1, 0, 0, units); }

  /** A whole-byte element at a byte of the data. */
  public static BFacets makeFacets(BLonElementType type, int byteIndex) { return makeFacets(type, byteIndex, 0, 0, null); }

  /** An element at a byte of the data, in bitLength bits from bit bitOffset where it is a bit field. */
  public static BFacets makeFacets(BLonElementType type, int byteIndex, int bitOffset, int bitLength, BUnit units)
  {
    BFacets f = BFacets.make(new String[] { ELEMENT, BYTE, BIT, BITS },
      new javax.baja.data.BIDataValue[] { BString.make(type.getTag()), BInteger.make(byteIndex), BInteger.make(bitOffset), BInteger.make(bitLength) });
    return units == null ? f : BFacets.make(f, BFacets.make(BFacets.UNITS, units));
  }

  /** A scaled number: raw = (value - offset) / resolution, within min and max. */
  public static BFacets makeFacets(BLonElementType type, float min, float max, float resolution, float offset, int byteIndex, int bitOffset, BUnit units)
  {
    return BFacets.make(makeFacets(type, byteIndex, bitOffset, 0, units), BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, RESOLUTION, OFFSET },
      new javax.baja.data.BIDataValue[] { BFloat.make(min), BFloat.make(max), BFloat.make(resolution), BFloat.make(offset) }));
  }
}
