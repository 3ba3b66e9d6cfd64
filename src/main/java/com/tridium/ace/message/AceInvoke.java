/*
 * Encodes an action invoke request as a 2-byte component id, a 1-byte action id and the argument
 * in BAcePrimitive's own encoding; the response has no body beyond AceMessage's header.
 */
package com.tridium.ace.message;

import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.enums.BAceMessageTypeEnum;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Invoke of a component's action slot, with an argument (null primitive when it takes none).
 */
public class AceInvoke
  extends AceMessage
{
  AceInvoke() { super(BAceMessageTypeEnum.INVOKE); }

  public static AceInvoke make(int objId, int actionId)
  {
    // With no argument a null primitive is still sent, so every frame has an argument field for
    // readRequest.
    return make(objId, actionId, BAcePrimitive.makeNull());
  }

  public static AceInvoke make(int objId, int actionId, BAcePrimitive arg)
  {
    AceInvoke m = new AceInvoke();
    m.objId = objId;
    m.actionId = actionId;
    m.arg = arg;
    return m;
  }

  protected void writeRequest(DataOutputStream out) throws IOException
  {
    out.writeShort(objId);
    // writeByte keeps only the low eight bits, so action ids run 0 to 255.
    out.writeByte(actionId);
    arg.write(out);
  }

  protected void readRequest(DataInputStream in) throws IOException
  {
    objId = in.readUnsignedShort();
    actionId = in.readUnsignedByte();
    arg = BAcePrimitive.read(in);
  }

  @Override
  public String toString() { return objId + "." + actionId + "(" + arg + ")"; }

  public int objId;
  public int actionId;
  public BAcePrimitive arg;
}
