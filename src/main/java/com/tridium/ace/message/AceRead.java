/*
 * Encodes a slot read: the request is a 2-byte component id, a 1-byte count and one byte per slot
 * id; the response is a 1-byte count and, for each value, component id, slot id and primitive.
 * respond turns this same instance into the response.
 */
package com.tridium.ace.message;

import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.enums.BAceMessageTypeEnum;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Read of one or more slots of a component; the response carries their values.
 */
public class AceRead
  extends AceMessage
{
  AceRead() { super(BAceMessageTypeEnum.READ); }

  /**
   * With no slot ids the request carries a count of 0.
   */
  public static AceRead make(int objId, int... propIds)
  {
    AceRead r = new AceRead();
    r.objId = objId;
    r.propIds = propIds;
    return r;
  }

  public int getObjectId() { return objId; }
  public int[] getPropIds() { return propIds; }
  /**
   * Empty until respond or readResponse fills it.
   */
  public AceObjPropValue[] getValues() { return values; }

  /** Make the response carrying the given values. */
  public AceRead respond(AceObjPropValue[] vals) { values = vals; response = true; return this; }

  protected void writeRequest(DataOutputStream out) throws IOException
  {
    out.writeShort(objId);
    out.writeByte(propIds.length);
    for (int p : propIds) out.writeByte(p);
  }

  protected void readRequest(DataInputStream in) throws IOException
  {
    objId = in.readUnsignedShort();
    propIds = new int[in.readUnsignedByte()];
    for (int i = 0; i < propIds.length; i++) propIds[i] = in.readUnsignedByte();
  }

  protected void writeResponse(DataOutputStream out) throws IOException
  {
    // The count is one byte, so at most 255 values fit; writeByte keeps only the low eight bits.
    out.writeByte(values.length);
    for (AceObjPropValue v : values)
    {
      // Each value carries its own component id, so a decoded response does not depend on the
      // request's.
      out.writeShort(v.objId);
      out.writeByte(v.propId);
      v.primVal.write(out);
    }
  }

  protected void readResponse(DataInputStream in) throws IOException
  {
    values = new AceObjPropValue[in.readUnsignedByte()];
    for (int i = 0; i < values.length; i++)
      values[i] = new AceObjPropValue(in.readUnsignedShort(), in.readUnsignedByte(), BAcePrimitive.read(in));
  }

  @Override
  public String toString() { return response ? Arrays.toString(values) : objId + Arrays.toString(propIds); }

  int objId;
  /**
   * Both arrays start empty, so encoding and toString work on a message that has not filled them.
   */
  int[] propIds = new int[0];
  AceObjPropValue[] values = new AceObjPropValue[0];
}
