package com.tridium.opcUaServer.util;

import com.tridium.opcUaCore.enums.BUaDataType;
import com.tridium.opcUaServer.point.BOpcUaServerProxyExt;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BStringPoint;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;

/**
 * Utilities of the OPC UA server.
 */
public final class OpcUaServerUtil
{
  private OpcUaServerUtil() {}

  /**
   * The UA data types a point's value can be served as (a boolean as Boolean, a string as
   * String, an enum as Int32, a number as any numeric type), the one its proxy ext names selected.
   */
  public static BDynamicEnum getSupportedUaDataTypes(BControlPoint point)
  {
    BUaDataType[] types;
    // Anything that is not a boolean, string or enum point gets the numeric list.
    if (point instanceof BBooleanPoint) types = new BUaDataType[] { BUaDataType.Boolean };
    else if (point instanceof BStringPoint) types = new BUaDataType[] { BUaDataType.String };
    else if (point instanceof BEnumPoint) types = new BUaDataType[] { BUaDataType.Int32 };
    else types = new BUaDataType[] { BUaDataType.SByte, BUaDataType.Byte, BUaDataType.Int16, BUaDataType.UInt16,
      BUaDataType.Int32, BUaDataType.UInt32, BUaDataType.Int64, BUaDataType.UInt64, BUaDataType.Float, BUaDataType.Double };

    String[] tags = new String[types.length];
    int selected = 0;
    // The point's proxy ext must be a BOpcUaServerProxyExt, or the cast throws.
    BUaDataType current = ((BOpcUaServerProxyExt)point.getProxyExt()).getUaDataType();
    for (int i = 0; i < types.length; i++)
    {
      tags[i] = types[i].getTag();
      // Types are compared by identity. If the current type is not in the list, ordinal 0 stays
      // selected, e.g. SByte for a numeric point.
      if (types[i] == current) selected = i;
    }
    // Ordinals are positions in this list, not BUaDataType ordinals. For example, Int32 is ordinal
    // 4 for a numeric point but 0 for an enum point.
    return BDynamicEnum.make(selected, BEnumRange.make(tags));
  }
}
