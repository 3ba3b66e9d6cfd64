package com.tridium.ace.message;

import com.tridium.ace.datatypes.BAcePrimitive;

/**
 * One value read from a device: component id, slot id and its primitive value.
 */
public class AceObjPropValue
{
  /**
   * The ids are as on the wire: the object id fits 16 bits and the slot id 8 bits.
   */
  public AceObjPropValue(int objId, int propId, BAcePrimitive primVal)
  {
    this.objId = objId;
    this.propId = propId;
    this.primVal = primVal;
  }

  @Override
  public String toString() { return objId + "." + propId + "=" + primVal; }

  public final int objId;
  public final int propId;
  public final BAcePrimitive primVal;
}
