/*
 * Keeps one learned star point: six location properties and three properties for what was read.
 * BAaPhpStarDevice.readAttribute builds its RD request from subUnit, the ordinal of
 * fundamentalType, card, channel and attr. The discover and raw properties only record the result.
 */
package com.tridium.aaphp.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.aaphp.enums.BAaPhpDataTypesEnum;
import com.tridium.aaphp.util.AaPhpTextUtil;

/**
 * One attribute of a star channel: where it is (sub unit, data type, card, channel, sub channel,
 * attribute) and, once learned, what it read (the value as text and as hex bytes).
 */
@NiagaraType
public class BAaPhpStarAttribute
  extends BComponent
{
  /**
   * Unlike the learn parameter, these int properties have no facets, so any int is accepted here.
   */
  public static final Property subUnit = newProperty(0, 0, null);
  public int getSubUnit() { return getInt(subUnit); }
  public void setSubUnit(int v) { setInt(subUnit, v, null); }

  public static final Property fundamentalType = newProperty(0, BAaPhpDataTypesEnum.DEFAULT, null);
  public BAaPhpDataTypesEnum getFundamentalType() { return (BAaPhpDataTypesEnum)get(fundamentalType); }
  public void setFundamentalType(BAaPhpDataTypesEnum v) { set(fundamentalType, v, null); }

  public static final Property card = newProperty(0, 0, null);
  public int getCard() { return getInt(card); }
  public void setCard(int v) { setInt(card, v, null); }

  public static final Property channel = newProperty(0, 0, null);
  public int getChannel() { return getInt(channel); }
  public void setChannel(int v) { setInt(channel, v, null); }

  /**
   * Not part of the RD request or the toString ord, yet equivalent compares it, so entries that
   * differ only here count as different points.
   */
  public static final Property subChannel = newProperty(0, 0, null);
  public int getSubChannel() { return getInt(subChannel); }
  public void setSubChannel(int v) { setInt(subChannel, v, null); }

  public static final Property attr = newProperty(0, "CV", null);
  public String getAttr() { return getString(attr); }
  public void setAttr(String v) { setString(attr, v, null); }

  /**
   * Empty until a read fills it; toString prints it after "=".
   */
  public static final Property discoverValue = newProperty(0, "", null);
  public String getDiscoverValue() { return getString(discoverValue); }
  public void setDiscoverValue(String v) { setString(discoverValue, v, null); }

  /**
   * Printed in brackets by toString, so it shows as "[]" while empty.
   */
  public static final Property rawDataHex = newProperty(0, "", null);
  public String getRawDataHex() { return getString(rawDataHex); }
  public void setRawDataHex(String v) { setString(rawDataHex, v, null); }

  public static final Property numericEncodingType = newProperty(0, 0, null);
  public int getNumericEncodingType() { return getInt(numericEncodingType); }
  public void setNumericEncodingType(int v) { setInt(numericEncodingType, v, null); }

  /** Two attributes are the same point when they are at the same place; what they read may differ. */
  @Override
  public boolean equivalent(Object o)
  {
    // A null argument also lands here, since instanceof is false for null.
    if (!(o instanceof BAaPhpStarAttribute)) return false;
    BAaPhpStarAttribute a = (BAaPhpStarAttribute)o;
    // fundamentalType can be compared with == because frozen enum values such as sy exist once
    // each; attr needs equals because it is a String.
    return a.getSubUnit() == getSubUnit() && a.getFundamentalType() == getFundamentalType() && a.getCard() == getCard()
      && a.getChannel() == getChannel() && a.getSubChannel() == getSubChannel() && a.getAttr().equals(getAttr());
  }

  /** The attribute's channel ord, and what it read. */
  @Override
  public String toString(Context cx)
  {
    // Joins the four encoded position fields with no separator. With all defaults and nothing
    // read, the text ends in "|attr:CV =  []", with two spaces because the value is empty.
    return "aaphp:|point:|channel:" + AaPhpTextUtil.byteToString(getSubUnit()) + AaPhpTextUtil.byteToString(getFundamentalType().getOrdinal())
      + AaPhpTextUtil.byteToString(getCard()) + AaPhpTextUtil.byteToString(getChannel()) + "|attr:" + getAttr()
      + " = " + getDiscoverValue() + " [" + getRawDataHex() + "]";
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpStarAttribute.class);
}
