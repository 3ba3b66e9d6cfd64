package com.tridium.fcTagDict.tag;

import javax.baja.control.BControlPoint;
import javax.baja.data.BIDataValue;
import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Tag;
import javax.baja.tagdictionary.BTagInfo;

/**
 * BPointLabelTag
 */
@NiagaraType
@NiagaraProperty(
  name = "separator",
  type = "String",
  defaultValue = "_"
)
public class BPointLabelTag
  extends BTagInfo {
  ///region Property "separator"

  /**
   * Slot for the {@code separator} property.
   *
   * @see #getSeparator
   * @see #setSeparator
   */
  public static final Property separator = newProperty(0, "_", null);

  /**
   * Get the {@code separator} property.
   *
   * @see #separator
   */
  public String getSeparator() {
    return getString(separator);
  }

  /**
   * Set the {@code separator} property.
   *
   * @see #separator
   */
  public void setSeparator(String v) {
    setString(separator, v, null);
  }

  //endregion Property "separator"

//region Type

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BPointLabelTag.class);

//endregion Type

  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }

  /**
   * Label is the entity's display name, prefixed by the nearest enclosing device name and
   * separator for control points, for example "AHU1_SupplyTemp" with the default "_". The entity
   * is cast to BComplex unconditionally.
   */
  @Override
  public Tag getTag(Entity entity) {
    String label = ((BComplex) entity).getDisplayName(null);

    // see if we are an Open Control point
    if (entity instanceof BControlPoint) {
      BComplex parent = ((BControlPoint) entity).getParent();
      while (parent != null) {
        if (parent instanceof BDevice) {
          String deviceName = parent.getDisplayName(null);
          label = new StringBuilder(deviceName).append(getSeparator()).append(label).toString();
          // Only the innermost device is used; outer devices are not added.
          break;
        }
        parent = parent.getParent();
      }
    }
    return new Tag(getTagId(), BString.make(label));
  }

}
