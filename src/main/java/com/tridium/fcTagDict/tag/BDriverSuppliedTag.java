package com.tridium.fcTagDict.tag;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.data.BIDataValue;
import javax.baja.driver.history.BHistoryImport;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Tag;
import javax.baja.tagdictionary.BTagInfo;

/**
 * BDriverSuppliedTag
 */
@NiagaraType
@NiagaraProperty(
  name = "slotName",
  type = "String",
  defaultValue = "BString.DEFAULT"
)
public class BDriverSuppliedTag
  extends BTagInfo {

  //region Property "slotName"

  /**
   * Slot for the {@code slotName} property.
   *
   * @see #getSlotName
   * @see #setSlotName
   */
  public static final Property slotName = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code slotName} property.
   *
   * @see #slotName
   */
  public String getSlotName() {
    return getString(slotName);
  }

  /**
   * Set the {@code slotName} property.
   *
   * @see #slotName
   */
  public void setSlotName(String v) {
    setString(slotName, v, null);
  }

  //endregion Property "slotName"

  //region Type

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDriverSuppliedTag.class);

  //endregion Type

  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }


  /**
   * Reads a string-typed property named slotName, from the proxy ext for control points or from
   * the component itself for history imports. Properties of other types, or absent ones, give no
   * tag.
   */
  @Override
  public Tag getTag(Entity entity) {
    // see if entity is an Open Control point
    if (entity instanceof BControlPoint) {
      // A control point is assumed to have a proxy ext; getProxyExt returning null would throw
      // here.
      BControlPoint pt = (BControlPoint) entity;

      // The driver supplied data lives on the proxy ext of the point
      BAbstractProxyExt px = pt.getProxyExt();
      // Slots are loaded first so that properties the driver adds lazily are visible to
      // getProperty.
      px.loadSlots();

      // Look for the slot as a property
      Property p = px.getProperty(getSlotName());

      if (p != null) {
        // If the prop is the right kind then make a tag
        if (p.getType().is(BString.TYPE)) {
          return new Tag(getTagId(), (BIDataValue) px.get(p));
        }
      }
    }

    // Check if the point is a history import
    if (entity instanceof BHistoryImport) {
      BComponent comp = (BComponent) entity;

      // Look for the slot as a property
      Property p = comp.getProperty(getSlotName());

      if (p != null) {
        if (p.getType().is(BString.TYPE)) {
          return new Tag(getTagId(), (BIDataValue) comp.get(p));
        }
      }
    }
    return null;
  }

}
