package com.tridium.jetty;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Struct of address-based access settings. It has no numeric facets, and its two list properties
 * are plain strings.
 */
@NiagaraType
@NiagaraProperties
({
  // In this class each slot is declared before its accessors, but the order inside a region does
  // not change the property definitions.
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "allowLoopback",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "allowLocalAdapters",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "allowedList",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "blockedList",
    type = "String",
    defaultValue = ""
  )
})
public class BJettyInetAccessHandler
  extends BStruct
{

  // Public no-arg constructor, needed so the type system can create the struct reflectively.
  public BJettyInetAccessHandler() {}

  /*-
  class BJettyInetAccessHandler
  {
    properties
    {
      enabled: boolean
      default { [valOf: false] }
      allowLoopback: boolean
      default { [valOf: true] }
      allowLocalAdapters: boolean
      default { [valOf: true] }
      allowedList: String
      default { [valOf: ""] }
      blockedList: String
      default { [valOf: ""] }
    }
  }
  -*/

//region Property "enabled"

  //@formatter:off
  /** Slot for the {@code enabled} property. */
  @SuppressWarnings("all")
  public static final Property enabled = newProperty(0, false, null);
  //@formatter:on

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

//endregion Property "enabled"

//region Property "allowLoopback"

  //@formatter:off
  /** Slot for the {@code allowLoopback} property. */
  @SuppressWarnings("all")
  public static final Property allowLoopback = newProperty(0, true, null);
  //@formatter:on

  public boolean getAllowLoopback() { return getBoolean(allowLoopback); }
  public void setAllowLoopback(boolean v) { setBoolean(allowLoopback, v, null); }

//endregion Property "allowLoopback"

//region Property "allowLocalAdapters"

  //@formatter:off
  /** Slot for the {@code allowLocalAdapters} property. */
  @SuppressWarnings("all")
  public static final Property allowLocalAdapters = newProperty(0, true, null);
  //@formatter:on

  public boolean getAllowLocalAdapters() { return getBoolean(allowLocalAdapters); }
  public void setAllowLocalAdapters(boolean v) { setBoolean(allowLocalAdapters, v, null); }

//endregion Property "allowLocalAdapters"

//region Property "allowedList"

  //@formatter:off
  /** Slot for the {@code allowedList} property. */
  @SuppressWarnings("all")
  public static final Property allowedList = newProperty(0, "", null);
  //@formatter:on

  public String getAllowedList() { return getString(allowedList); }
  // allowedList defaults to an empty string and is not checked or parsed here, so readers must
  // handle both empty and malformed text.
  public void setAllowedList(String v) { setString(allowedList, v, null); }

//endregion Property "allowedList"

//region Property "blockedList"

  //@formatter:off
  /** Slot for the {@code blockedList} property. */
  @SuppressWarnings("all")
  public static final Property blockedList = newProperty(0, "", null);
  //@formatter:on

  public String getBlockedList() { return getString(blockedList); }
  // blockedList is also free text with an empty default. Nothing here says which list wins when
  // one address appears in both.
  public void setBlockedList(String v) { setString(blockedList, v, null); }

//endregion Property "blockedList"

//region Type

  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from this class; getType must return it so the framework resolves the right
  // slots.
  @SuppressWarnings("all")
  public static final Type TYPE = Sys.loadType(BJettyInetAccessHandler.class);

//endregion Type

}
