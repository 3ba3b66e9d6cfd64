package com.tridium.nvideo.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoCameraInfo holds flags telling which camera controls
 * (pan/tilt, zoom, focus, iris, presets) are supported.
 */
@NiagaraType

@NiagaraProperty(
  name = "supportsPanTilt",
  type = "boolean",
  defaultValue = "false"
)

@NiagaraProperty(
  name = "supportsZoom",
  type = "boolean",
  defaultValue = "false"
)

@NiagaraProperty(
  name = "supportsFocus",
  type = "boolean",
  defaultValue = "false"
)

@NiagaraProperty(
  name = "supportsIris",
  type = "boolean",
  defaultValue = "false"
)

@NiagaraProperty(
  name = "supportsMoveToPreset",
  type = "boolean",
  defaultValue = "false"
)

@NiagaraProperty(
  name = "supportsStorePreset",
  type = "boolean",
  defaultValue = "false"
)

public class BVideoCameraInfo
  extends BStruct
{
////////////////////////////////////////////////////////////////
// Property supportsPanTilt
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property supportsPanTilt = newProperty(0, false, null);

  /**
   * Get the {@code supportsPanTilt} property.
   * @see #supportsPanTilt
   */
  @Generated
  public boolean getSupportsPanTilt() { return getBoolean(supportsPanTilt); }

  /**
   * Set the {@code supportsPanTilt} property.
   * @see #supportsPanTilt
   */
  @Generated
  public void setSupportsPanTilt(boolean v) { setBoolean(supportsPanTilt, v, null); }

////////////////////////////////////////////////////////////////
// Property supportsZoom
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property supportsZoom = newProperty(0, false, null);

  /**
   * Get the {@code supportsZoom} property.
   * @see #supportsZoom
   */
  @Generated
  public boolean getSupportsZoom() { return getBoolean(supportsZoom); }

  /**
   * Set the {@code supportsZoom} property.
   * @see #supportsZoom
   */
  @Generated
  public void setSupportsZoom(boolean v) { setBoolean(supportsZoom, v, null); }

////////////////////////////////////////////////////////////////
// Property supportsFocus
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property supportsFocus = newProperty(0, false, null);

  /**
   * Get the {@code supportsFocus} property.
   * @see #supportsFocus
   */
  @Generated
  public boolean getSupportsFocus() { return getBoolean(supportsFocus); }

  /**
   * Set the {@code supportsFocus} property.
   * @see #supportsFocus
   */
  @Generated
  public void setSupportsFocus(boolean v) { setBoolean(supportsFocus, v, null); }

////////////////////////////////////////////////////////////////
// Property supportsIris
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property supportsIris = newProperty(0, false, null);

  /**
   * Get the {@code supportsIris} property.
   * @see #supportsIris
   */
  @Generated
  public boolean getSupportsIris() { return getBoolean(supportsIris); }

  /**
   * Set the {@code supportsIris} property.
   * @see #supportsIris
   */
  @Generated
  public void setSupportsIris(boolean v) { setBoolean(supportsIris, v, null); }

////////////////////////////////////////////////////////////////
// Property supportsMoveToPreset
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property supportsMoveToPreset = newProperty(0, false, null);

  /**
   * Get the {@code supportsMoveToPreset} property.
   * @see #supportsMoveToPreset
   */
  @Generated
  public boolean getSupportsMoveToPreset() { return getBoolean(supportsMoveToPreset); }

  /**
   * Set the {@code supportsMoveToPreset} property.
   * @see #supportsMoveToPreset
   */
  @Generated
  public void setSupportsMoveToPreset(boolean v) { setBoolean(supportsMoveToPreset, v, null); }

////////////////////////////////////////////////////////////////
// Property supportsStorePreset
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property supportsStorePreset = newProperty(0, false, null);

  /**
   * Get the {@code supportsStorePreset} property.
   * @see #supportsStorePreset
   */
  @Generated
  public boolean getSupportsStorePreset() { return getBoolean(supportsStorePreset); }

  /**
   * Set the {@code supportsStorePreset} property.
   * @see #supportsStorePreset
   */
  @Generated
  public void setSupportsStorePreset(boolean v) { setBoolean(supportsStorePreset, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoCameraInfo.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public boolean areAllEnabled()
  {
    return getSupportsPanTilt()  && getSupportsZoom() && 
           getSupportsFocus()    && getSupportsIris() && 
           getSupportsMoveToPreset() && getSupportsStorePreset();
  }

  public void enableAll(boolean enabled)
  {
    setSupportsPanTilt(enabled);
    setSupportsZoom(enabled);
    setSupportsFocus(enabled);
    setSupportsIris(enabled);
    setSupportsMoveToPreset(enabled);
    setSupportsStorePreset(enabled);
  }

  @Override
  public String toString(Context cx)
  {
    return "...";
  }
}
