package com.tridium.nvideo.datatypes;

import com.tridium.ndriver.util.SfUtil;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDeviceId is the base class for device specific properties necessary to
 * identify a video device.
 *
 * @see BNullVideoDeviceId
 */
@NiagaraType

@NiagaraProperty(
  name = "description",
  type = "String",
  defaultValue = "",
  facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT)")
)

public abstract class BVideoDeviceId
  extends BStruct
{
////////////////////////////////////////////////////////////////
// Property description
////////////////////////////////////////////////////////////////

  /**
   * A description...
   */
  @Generated
  public static final Property description = newProperty(0, "", SfUtil.incl("ed"));

  /**
   * Get the {@code description} property.
   * A description...
   * @see #description
   */
  @Generated
  public String getDescription() { return getString(description); }

  /**
   * Set the {@code description} property.
   * A description...
   * @see #description
   */
  @Generated
  public void setDescription(String v) { setString(description, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoDeviceId.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  /**
   * Lists the visible properties as "name value" pairs separated by commas.
   */
  @Override
  public String toString(Context cx)
  {
    Property[] pa = getFrozenPropertiesArray();
    StringBuilder buf = new StringBuilder();
    for(int i=0; i< pa.length; i++)
    {
      Property p = pa[i];
      if (Flags.isHidden(this, p)) continue;
      
      buf.append(getDisplayName(p, cx))
        .append(' ')
        .append(get(p).toString(cx))
        .append(',');
    }
    buf.deleteCharAt(buf.length() - 1);
    return buf.toString();
  }
}
