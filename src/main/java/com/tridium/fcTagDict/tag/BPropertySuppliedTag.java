package com.tridium.fcTagDict.tag;

import java.util.Arrays;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.data.BIDataValue;
import javax.baja.driver.history.BHistoryImport;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Tag;
import javax.baja.tagdictionary.BTagInfo;

/**
 * BPropertySuppliedTag
 */
@NiagaraType
@NiagaraProperties({
                     @NiagaraProperty(
                       name = "propertyNames",
                       type = "BVector",
                       defaultValue = "new BVector()"
                     ),
                     @NiagaraProperty(
                       name = "separator",
                       type = "String",
                       defaultValue = "."
                     )
                   })
public class BPropertySuppliedTag
  extends BTagInfo {


  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }

  ///region Property "propertyNames"

  /**
   * Slot for the {@code propertyNames} property.
   *
   * @see #getPropertyNames
   * @see #setPropertyNames
   */
  public static final Property propertyNames = newProperty(0, new BVector(), null);

  /**
   * Get the {@code propertyNames} property.
   *
   * @see #propertyNames
   */
  public BVector getPropertyNames() {
    return (BVector) get(propertyNames);
  }

  /**
   * Set the {@code propertyNames} property.
   *
   * @see #propertyNames
   */
  public void setPropertyNames(BVector v) {
    set(propertyNames, v, null);
  }

  //endregion Property "propertyNames"

  ///region Property "separator"

  /**
   * Slot for the {@code separator} property.
   *
   * @see #getSeparator
   * @see #setSeparator
   */
  public static final Property separator = newProperty(0, ".", null);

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
  public Type getType() {return TYPE;}

  public static final Type TYPE = Sys.loadType(BPropertySuppliedTag.class);

//endregion Type


  public void setPropertyNamesFromArray(String[] propNames) {
    BVector v = new BVector();
    Arrays.stream(propNames).forEach(s -> v.add(s, BString.make(s)));
    setPropertyNames(v);
  }

  // Joins the values of the named properties in propertyNames order, from the proxy ext for
  // control points or the component for history imports. Missing properties are skipped, and no
  // tag is given when none are found.
  @Override
  public Tag getTag(Entity entity) {
    // see if entity is an Open Control point
    if (entity instanceof BControlPoint) {
      BControlPoint pt = (BControlPoint) entity;

      // The properties are looked up on the proxy ext of the point
      BAbstractProxyExt px = pt.getProxyExt();
      StringBuilder tagValue = new StringBuilder();
      px.loadSlots();

      for (int i = 0; i < getPropertyNames().getSlotsArray().length; i++) {
        Slot specificSlot =  getPropertyNames().getSlotsArray()[i];

        // Look for the slot as a property
        Property p = px.getProperty(specificSlot.getName());

        if (p != null) {
          tagValue.append(px.get(p).toString());
          // The separator goes after each found value unless it is the last listed name. If the
          // last names are missing, the value ends with a trailing separator, e.g. names a,b,c
          // with c missing gives "A.B.".
          if (i + 1 < getPropertyNames().getSlotsArray().length) {
            tagValue.append(getSeparator());
          }
        }
      }
      if (tagValue.length() != 0) {
        return new Tag(getTagId(), BString.make(tagValue.toString()));
      }
    }

    // Check if the point is a history import
    if (entity instanceof BHistoryImport) {
      BComponent comp = (BComponent) entity;

      StringBuilder tagValue = new StringBuilder();
      for (int i = 0; i < getPropertyNames().getSlotsArray().length; i++) {
        Slot specificSlot =  getPropertyNames().getSlotsArray()[i];
        Property p = comp.getProperty(specificSlot.getName());
        if (p != null) {
          tagValue.append(comp.get(p).toString());
          if (i + 1 < getPropertyNames().getSlotsArray().length) {
            tagValue.append(getSeparator());
          }
        }
      }

      if (tagValue.length() != 0) {
        return new Tag(getTagId(), BString.make(tagValue.toString()));
      }
    }
    return null;
  }
}
