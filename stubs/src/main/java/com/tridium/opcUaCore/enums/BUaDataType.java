// Stand-in for the host's OPC UA core data type of a variable: the protocol's built-in scalar types.
package com.tridium.opcUaCore.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUaDataType
  extends BFrozenEnum
{
  public static final BUaDataType Boolean = new BUaDataType(0);
  public static final BUaDataType SByte = new BUaDataType(1);
  public static final BUaDataType Byte = new BUaDataType(2);
  public static final BUaDataType Int16 = new BUaDataType(3);
  public static final BUaDataType UInt16 = new BUaDataType(4);
  public static final BUaDataType Int32 = new BUaDataType(5);
  public static final BUaDataType UInt32 = new BUaDataType(6);
  public static final BUaDataType Int64 = new BUaDataType(7);
  public static final BUaDataType UInt64 = new BUaDataType(8);
  public static final BUaDataType Float = new BUaDataType(9);
  public static final BUaDataType Double = new BUaDataType(10);
  public static final BUaDataType String = new BUaDataType(11);

  public static BUaDataType make(String tag) { return (BUaDataType)Boolean.getRange().get(tag); }

  private BUaDataType(int ordinal) { super(ordinal); }

  public static final BUaDataType DEFAULT = Double;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUaDataType.class);
}
