package com.tridium.aapup.messages;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BString;

/**
 * PupNumericDataResponse carries a numeric attribute value:
 * attribute name (2), data type (1), last attribute flag (1), value (4 byte float).
 */
public class PupNumericDataResponse
  extends PupResponse
{
  public PupNumericDataResponse(PupReceivedMessage in)
  {
    super(in);
    attributeName = getIn().readAttribute();
    // Gives -1 when the body ends early.
    dataType = getIn().read();
    last = getIn().read() != 0;
    value = getIn().readFloat();
  }

  /**
   * Trimmed because two-character names are padded with spaces on the wire.
   */
  public String getAttributeName() { return attributeName.trim(); }
  public int getDataType() { return dataType; }
  /** False when the channel has more attributes after this one. */
  public boolean isLast() { return last; }
  public BDouble getDouble() { return BDouble.make(value); }
  /**
   * Any nonzero value reads as true.
   */
  public BBoolean getBoolean() { return BBoolean.make(value != 0); }
  public BString getString()
  {
    // Whole values print without a fraction: 21.0 gives "21", 21.5 gives "21.5".
    return BString.make(value == Math.rint(value) ? String.valueOf((long)value) : String.valueOf(value));
  }

  public String toString()
  {
    return "PupNumericDataResponse from " + getIn().getUnitNumber() + " " + attributeName + "=" + value + " type " + dataType;
  }

  private final String attributeName;
  private final int dataType;
  private final boolean last;
  private final double value;
}
