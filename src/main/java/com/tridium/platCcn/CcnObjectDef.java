/*
 * Carries the address, bus, name and parameter fields that identify one CCN object, in the form
 * the platform service's readObjectData takes and logs through toString. The pid is left at zero
 * until setPid assigns it after construction.
 */
package com.tridium.platCcn;

/**
 * Ccn Object Definition
 */
public class CcnObjectDef
  implements CcnDefSettablePid
{
  public CcnObjectDef(byte  newAddress,
    byte  newBus,
    byte []  newName,
    short    newObjectClass,
    byte  newParamNumber,
    byte  newParamClass,
    byte  newBlockNumber,
    byte  newDataSize)
  {
    address     = newAddress;
    bus         = newBus;
    // The name always gets its own 8-byte array: a longer name is cut to 8 bytes, and a shorter or
    // null one leaves the trailing bytes zero (a 5-byte name fills bytes 0..4).
    int MAX_NAME_SIZE = 8;
    name        = new byte[MAX_NAME_SIZE];

    if (newName != null)
    {
      int newNameLength = Math.min(newName.length, MAX_NAME_SIZE);
      System.arraycopy(newName, 0, name, 0, newNameLength);
    } // end if block

    objectClass = newObjectClass;
    paramNumber = newParamNumber;
    paramClass  = newParamClass;
    blockNumber = newBlockNumber;
    dataSize    = newDataSize;

  }

  /**
   * Besides name, pid is the only field that can change after construction.
   */
  public void setPid(byte newPid)
  {
    pid = newPid;
  }

  public byte getAddress()
  {
    return address;
  }

  public byte getBus()
  {
    return bus;
  }

  public byte[] getName()
  {
    return name;
  }

  public short getObjectClass()
  {
    return objectClass;
  }

  public byte getParamNumber()
  {
    return paramNumber;
  }

  public byte getParamClass()
  {
    return paramClass;
  }

  public byte getBlockNumber()
  {
    return blockNumber;
  }

  public byte getDataSize()
  {
    return dataSize;
  }

  public byte getPid()
  {
    return pid;
  }

  /**
   * Stores the given array as is, with no 8-byte copy, so its length can differ and the caller's
   * later edits show through.
   */
  public void setName(byte[] newName)
  {
    name = newName;
  }

  public String toString()
  {
    StringBuilder ret = new StringBuilder();

    ret.append("[");
    // Masking prints unsigned values, so a byte of -1 shows as 255; objectClass uses 0xffff for
    // its 16 bits.
    ret.append("addr=").append(address & 0xff).append(",");
    ret.append("bus=").append(bus & 0xff).append(",");
    ret.append("objCls=").append(objectClass & 0xffff).append(",");
    ret.append("parNo=").append(paramNumber & 0xff).append(",");
    ret.append("parCls=").append(paramClass & 0xff).append(",");
    ret.append("blkNo=").append(blockNumber & 0xff).append(",");
    ret.append("dataSz=").append(dataSize & 0xff);
    ret.append("]");

    return ret.toString();
  }

  private final byte    address;
  private final byte    bus;
  private       byte[]  name;
  private final short   objectClass;
  private final byte    paramNumber;
  private final byte    paramClass;
  private final byte    blockNumber;
  private final byte    dataSize;
  private       byte    pid;
}
