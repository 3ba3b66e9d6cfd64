/*
 * Struct of five settings for a test frame sent through an Ethernet adapter: the adapter name, the
 * destination, a VLAN tag switch, the frame type and the payload. Each property is declared twice,
 * once in a @NiagaraProperty annotation and once as a written-out Property with accessors, and the
 * two give the same defaults.
 */
package com.tridium.platBacnet;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The argument of the Ethernet platform service's testCommDriver action: the adapter to test and
 * the frame to send through it.
 */
@NiagaraType
@NiagaraProperty(name = "adapterName", type = "String", defaultValue = "none")
@NiagaraProperty(name = "frameDestination", type = "String", defaultValue = "ffffffffffff")
@NiagaraProperty(name = "useVlanTag", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "frameType", type = "BEthernetFrameType", defaultValue = "BEthernetFrameType.bacnet")
@NiagaraProperty(name = "framePayload", type = "String", defaultValue = "")
public class BEthernetPortParameters extends BStruct
{
  /**
   * Stored as a BString; getString unwraps it to a plain String, with "none" as the default.
   */
  public static final Property adapterName = newProperty(0, BString.make("none"), null);
  public String getAdapterName() { return getString(adapterName); }
  public void setAdapterName(String v) { setString(adapterName, v, null); }

  /**
   * The default of twelve f hex digits with no separators is the Ethernet broadcast address.
   */
  public static final Property frameDestination = newProperty(0, BString.make("ffffffffffff"), null);
  public String getFrameDestination() { return getString(frameDestination); }
  public void setFrameDestination(String v) { setString(frameDestination, v, null); }

  /**
   * false by default, so no VLAN tag is asked for.
   */
  public static final Property useVlanTag = newProperty(0, false, null);
  public boolean getUseVlanTag() { return getBoolean(useVlanTag); }
  public void setUseVlanTag(boolean v) { setBoolean(useVlanTag, v, null); }

  /**
   * Defaults to the bacnet constant of BEthernetFrameType.
   */
  public static final Property frameType = newProperty(0, BEthernetFrameType.bacnet, null);
  public BEthernetFrameType getFrameType() { return (BEthernetFrameType)get(frameType); }
  public void setFrameType(BEthernetFrameType v) { set(frameType, v, null); }

  /**
   * Defaults to an empty string.
   */
  public static final Property framePayload = newProperty(0, BString.make(""), null);
  public String getFramePayload() { return getString(framePayload); }
  public void setFramePayload(String v) { setString(framePayload, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEthernetPortParameters.class);
}
