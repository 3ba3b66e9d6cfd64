/*
 * Sets the limits of a sweep for one sub unit and data type: cards in one range, channels in
 * another, and a list of attributes read at each channel. Each found point is kept as a
 * BAaPhpStarAttribute with the same location fields, one attribute per entry. Every int property
 * has facets of 0 to 255.
 */
package com.tridium.aaphp.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.aaphp.enums.BAaPhpDataTypesEnum;

/**
 * What an exhaustive star point learn tries: one sub unit and data type, a range of cards and of
 * channels, and the attributes (two letters each, comma separated) read on each channel.
 */
@NiagaraType
public class BAaPhpLearnStarPointsParam
  extends BStruct
{
  /**
   * Fixed for the whole sweep; only card and channel vary.
   */
  public static final Property subUnit = newProperty(0, 0, BFacets.makeInt(0, 255));
  public int getSubUnit() { return getInt(subUnit); }
  public void setSubUnit(int v) { setInt(subUnit, v, null); }

  public static final Property dataType = newProperty(0, BAaPhpDataTypesEnum.DEFAULT, null);
  public BAaPhpDataTypesEnum getDataType() { return (BAaPhpDataTypesEnum)get(dataType); }

  public static final Property firstCard = newProperty(0, 0, BFacets.makeInt(0, 255));
  public int getFirstCard() { return getInt(firstCard); }
  public void setFirstCard(int v) { setInt(firstCard, v, null); }

  public static final Property lastCard = newProperty(0, 0, BFacets.makeInt(0, 255));
  public int getLastCard() { return getInt(lastCard); }
  public void setLastCard(int v) { setInt(lastCard, v, null); }

  public static final Property firstChannel = newProperty(0, 0, BFacets.makeInt(0, 255));
  public int getFirstChannel() { return getInt(firstChannel); }
  public void setFirstChannel(int v) { setInt(firstChannel, v, null); }

  /**
   * The defaults describe card 0 only and channels 0 to 15. Counting both ends, that is sixteen
   * channels, each read once for the single default attribute.
   */
  public static final Property lastChannel = newProperty(0, 15, BFacets.makeInt(0, 255));
  public int getLastChannel() { return getInt(lastChannel); }
  public void setLastChannel(int v) { setInt(lastChannel, v, null); }

  /**
   * Holds one code, CV, by default; each code in the list becomes the attr of its own
   * BAaPhpStarAttribute.
   */
  public static final Property attributes = newProperty(0, "CV", null);
  public String getAttributes() { return getString(attributes); }
  public void setAttributes(String v) { setString(attributes, v, null); }

  @Override
  public String toString(Context cx)
  {
    // Puts the whole sweep on one line. With the defaults it gives "subUnit=0 dataType=sy
    // cards=0..0 channels=0..15 attributes=CV".
    return "subUnit=" + getSubUnit() + " dataType=" + getDataType().getTag() + " cards=" + getFirstCard() + ".." + getLastCard()
      + " channels=" + getFirstChannel() + ".." + getLastChannel() + " attributes=" + getAttributes();
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpLearnStarPointsParam.class);
}
