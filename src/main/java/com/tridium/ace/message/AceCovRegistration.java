/*
 * Encodes and decodes a change-of-value registration request: register type, component id and a
 * list of slot ids, read back by readRequest in the order writeRequest writes them.
 */
package com.tridium.ace.message;

import com.tridium.ace.enums.BAceCovRegisterTypeEnum;
import com.tridium.ace.enums.BAceMessageTypeEnum;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Register, renew or drop change-of-value subscriptions to component slots.
 */
public class AceCovRegistration
  extends AceMessage
{
  AceCovRegistration() { super(BAceMessageTypeEnum.COV_REG); }

  public static AceCovRegistration make(BAceCovRegisterTypeEnum regType)
  {
    // For a registration type that names no slot: object id 0 and an empty slot list.
    return make(regType, 0, new int[0]);
  }

  public static AceCovRegistration make(BAceCovRegisterTypeEnum regType, int objId, int[] propIds)
  {
    AceCovRegistration m = new AceCovRegistration();
    m.regType = regType;
    m.objId = objId;
    m.propIds = propIds;
    return m;
  }

  protected void writeRequest(DataOutputStream out) throws IOException
  {
    out.writeByte(regType.getOrdinal());
    // Two bytes; readRequest reads them unsigned, so ids 0 to 65535 come back unchanged.
    out.writeShort(objId);
    // Count and ids are one byte each, and writeByte keeps only the low eight bits, so 256 slots
    // would be sent as a count of 0.
    out.writeByte(propIds.length);
    for (int p : propIds) out.writeByte(p);
  }

  protected void readRequest(DataInputStream in) throws IOException
  {
    regType = BAceCovRegisterTypeEnum.make(in.readUnsignedByte());
    objId = in.readUnsignedShort();
    propIds = new int[in.readUnsignedByte()];
    for (int i = 0; i < propIds.length; i++) propIds[i] = in.readUnsignedByte();
  }

  @Override
  public String toString() { return regType.getTag() + " " + objId + java.util.Arrays.toString(propIds); }

  public BAceCovRegisterTypeEnum regType;
  public int objId;
  public int[] propIds;
}
