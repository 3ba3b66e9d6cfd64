/*
 * Encodes a single slot write: a 2-byte component id, a 1-byte slot id and the value in
 * BAcePrimitive's encoding; the response has no body beyond AceMessage's header.
 */
package com.tridium.ace.message;

import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.enums.BAceMessageTypeEnum;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Write of one slot value of a component.
 */
public class AceWrite
  extends AceMessage
{
  AceWrite() { super(BAceMessageTypeEnum.WRITE); }

  public static AceWrite make(int objId, int propId, BAcePrimitive primVal)
  {
    AceWrite w = new AceWrite();
    w.objId = objId;
    w.propId = propId;
    w.primVal = primVal;
    return w;
  }

  /**
   * readRequest reads the same three fields in this order; writeByte keeps only the low eight bits
   * of the slot id.
   */
  protected void writeRequest(DataOutputStream out) throws IOException
  {
    out.writeShort(objId);
    out.writeByte(propId);
    primVal.write(out);
  }

  protected void readRequest(DataInputStream in) throws IOException
  {
    objId = in.readUnsignedShort();
    propId = in.readUnsignedByte();
    primVal = BAcePrimitive.read(in);
  }

  @Override
  public String toString() { return objId + "." + propId + "=" + primVal; }

  public int objId;
  public int propId;
  public BAcePrimitive primVal;
}
