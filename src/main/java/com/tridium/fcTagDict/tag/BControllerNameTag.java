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

/**
 * BControllerNameTag
 */
@NiagaraType
public class BControllerNameTag extends BTagInfo {


  //region Type

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BControllerNameTag.class);

  //endregion Type

  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }

  /**
   * Yields a tag only for a control point that has a BDevice somewhere above it; the nearest such
   * device's display name becomes the value. Any exception while walking parents is swallowed and
   * gives no tag, so callers see null rather than an error.
   */
  @Override
  public Tag getTag(Entity entity) {
    String label = null;

    try {
      if (entity instanceof BControlPoint) {
        // see if we are an Open Control point
        BComplex parent = ((BControlPoint) entity).getParent();

        // Continue checking up the tree for a BDevice
        while (parent != null) {
          // Stops at the first device found walking upward, so nested devices yield the innermost
          // one.
          if (parent instanceof BDevice) {
            // Make the device name the controller name
            label = parent.getDisplayName(null);
            return new Tag(getTagId(), BString.make(label));
          }
          parent = parent.getParent();
        }

        // Not devices, so we don't get a controller name
        return null;
      }

      // Not an open point, so we don't get a controller name
      return null;
    } catch (Exception e) {
      return null;
    }
  }


}
