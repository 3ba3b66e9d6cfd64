package com.tridium.fcTagDict.tag;

import javax.baja.control.BControlPoint;
import javax.baja.data.BIDataValue;
import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Tag;
import javax.baja.tagdictionary.BTagInfo;

@NiagaraType
public class BProtocolTag extends BTagInfo {

  //region Type

  @Override
  public Type getType() {return TYPE;}

  public static final Type TYPE = Sys.loadType(BProtocolTag.class);

//endregion Type

  /**
   * @return default value for tag
   */
  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }

  /**
   * The tag value is the module name of the type of the nearest device's parent, usually the
   * network. Points with no device above them give no tag, and exceptions such as a parentless
   * device are swallowed and give no tag.
   */
  @Override
  public Tag getTag(Entity entity) {
    String label = null;

    try {
      // see if we are an Open Control point
      if (entity instanceof BControlPoint) {
        BComplex parent = ((BControlPoint) entity).getParent();

        // Continue checking up the tree for a BDevice
        while (parent != null) {
          if (parent instanceof BDevice) {
            // The protocol is the module of the device's parent
            label = parent.getParent().getType().getModule().getModuleName();
            return new Tag(getTagId(), BString.make(label));
          }
          parent = parent.getParent();
        }

        // Not devices, so we don't get a protocol
        return null;
      }

      // Not an open point, so we don't get a protocol
      return null;
    } catch (Exception e) {
      return null;
    }
  }
}
