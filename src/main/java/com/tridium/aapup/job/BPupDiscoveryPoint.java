package com.tridium.aapup.job;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupDiscoveryPoint is a internal
 * class to hold a number device properties.
 *
 */

@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "channel",
      type = "int",
      defaultValue = "-1",
      facets = @Facet(
        value = "BFacets.makeInt(null, 0, 0xFFFF, 16)"
      )
    ),
    @NiagaraProperty(
      name = "channelDescription",
      type = "String",
      defaultValue = "generic channel"
    ),
    @NiagaraProperty(
      name = "attribute",
      type = "String",
      defaultValue = ""
    ),
    @NiagaraProperty(
      name = "attributeType",
      type = "int",
      defaultValue = "0xFE",
      facets = @Facet(
        value = "BFacets.makeInt(null, 0, 0x00FF, 16)"
      )
    ),
    @NiagaraProperty(
      name = "attributeValue",
      type = "String",
      defaultValue = ""
    ),
    @NiagaraProperty(
      name = "prefix",
      type = "String",
      defaultValue = ""
    )
  }
)
public class BPupDiscoveryPoint
  extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "channel"

  /**
   * Slot for the {@code channel} property.
   * @see #getChannel
   * @see #setChannel
   */
  @Generated
  public static final Property channel = newProperty(0, -1, BFacets.makeInt(null, 0, 0xFFFF, 16));

  /**
   * Get the {@code channel} property.
   * @see #channel
   */
  @Generated
  public int getChannel() { return getInt(channel); }

  /**
   * Set the {@code channel} property.
   * @see #channel
   */
  @Generated
  public void setChannel(int v) { setInt(channel, v, null); }

  //endregion Property "channel"

  //region Property "channelDescription"

  /**
   * Slot for the {@code channelDescription} property.
   * @see #getChannelDescription
   * @see #setChannelDescription
   */
  @Generated
  public static final Property channelDescription = newProperty(0, "generic channel", null);

  /**
   * Get the {@code channelDescription} property.
   * @see #channelDescription
   */
  @Generated
  public String getChannelDescription() { return getString(channelDescription); }

  /**
   * Set the {@code channelDescription} property.
   * @see #channelDescription
   */
  @Generated
  public void setChannelDescription(String v) { setString(channelDescription, v, null); }

  //endregion Property "channelDescription"

  //region Property "attribute"

  /**
   * Slot for the {@code attribute} property.
   * @see #getAttribute
   * @see #setAttribute
   */
  @Generated
  public static final Property attribute = newProperty(0, "", null);

  /**
   * Get the {@code attribute} property.
   * @see #attribute
   */
  @Generated
  public String getAttribute() { return getString(attribute); }

  /**
   * Set the {@code attribute} property.
   * @see #attribute
   */
  @Generated
  public void setAttribute(String v) { setString(attribute, v, null); }

  //endregion Property "attribute"

  //region Property "attributeType"

  /**
   * Slot for the {@code attributeType} property.
   * @see #getAttributeType
   * @see #setAttributeType
   */
  @Generated
  public static final Property attributeType = newProperty(0, 0xFE, BFacets.makeInt(null, 0, 0x00FF, 16));

  /**
   * Get the {@code attributeType} property.
   * @see #attributeType
   */
  @Generated
  public int getAttributeType() { return getInt(attributeType); }

  /**
   * Set the {@code attributeType} property.
   * @see #attributeType
   */
  @Generated
  public void setAttributeType(int v) { setInt(attributeType, v, null); }

  //endregion Property "attributeType"

  //region Property "attributeValue"

  /**
   * Slot for the {@code attributeValue} property.
   * @see #getAttributeValue
   * @see #setAttributeValue
   */
  @Generated
  public static final Property attributeValue = newProperty(0, "", null);

  /**
   * Get the {@code attributeValue} property.
   * @see #attributeValue
   */
  @Generated
  public String getAttributeValue() { return getString(attributeValue); }

  /**
   * Set the {@code attributeValue} property.
   * @see #attributeValue
   */
  @Generated
  public void setAttributeValue(String v) { setString(attributeValue, v, null); }

  //endregion Property "attributeValue"

  //region Property "prefix"

  /**
   * Slot for the {@code prefix} property.
   * @see #getPrefix
   * @see #setPrefix
   */
  @Generated
  public static final Property prefix = newProperty(0, "", null);

  /**
   * Get the {@code prefix} property.
   * @see #prefix
   */
  @Generated
  public String getPrefix() { return getString(prefix); }

  /**
   * Set the {@code prefix} property.
   * @see #prefix
   */
  @Generated
  public void setPrefix(String v) { setString(prefix, v, null); }

  //endregion Property "prefix"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupDiscoveryPoint.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public BPupDiscoveryPoint()
  {
  }

  public BPupDiscoveryPoint(int channel, String desc, String attribute, int attributeType, String attributeValue, String attributePrefix)
  {
    setChannel(channel);
    setChannelDescription(desc);
    setAttribute(attribute);
    setAttributeType(attributeType);
    setAttributeValue(attributeValue);
    setPrefix(attributePrefix);
  }
}
