package com.tridium.nv;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = 257),
  @NiagaraProperty(name = "typeSpec", type = "String", defaultValue = "baja:Component", flags = 257),
  @NiagaraProperty(name = "slotOrd", type = "BOrd", defaultValue = "BOrd.NULL", flags = 257),
  @NiagaraProperty(name = "lastFailureCause", type = "String", defaultValue = "", flags = 257, 
                   facets = { @Facet(name = "BFacets.FIELD_WIDTH", value = "60") }),
  @NiagaraProperty(name = "gateway", type = "BOrd", defaultValue = "BOrd.NULL", flags = 257)
})
public class BNiagaraVirtualComponentInfo extends BStruct implements BIStatus
{

//region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#getStatus
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#setStatus
   */
  @Generated
  public static final Property status = newProperty(257, BStatus.ok, null);

  /**
   * Get the {@code status} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#status
   */
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#status
   */
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }

//endregion Property "status"

//region Property "typeSpec"

  /**
   * Slot for the {@code typeSpec} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#getTypeSpec
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#setTypeSpec
   */
  @Generated
  public static final Property typeSpec = newProperty(257, "baja:Component", null);

  /**
   * Get the {@code typeSpec} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#typeSpec
   */
  @Generated
  public String getTypeSpec() { return getString(typeSpec); }

  /**
   * Set the {@code typeSpec} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#typeSpec
   */
  @Generated
  public void setTypeSpec(String v) { setString(typeSpec, v, null); }

//endregion Property "typeSpec"

//region Property "slotOrd"

  /**
   * Slot for the {@code slotOrd} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#getSlotOrd
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#setSlotOrd
   */
  @Generated
  public static final Property slotOrd = newProperty(257, BOrd.NULL, null);

  /**
   * Get the {@code slotOrd} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#slotOrd
   */
  @Generated
  public BOrd getSlotOrd() { return (BOrd)get(slotOrd); }

  /**
   * Set the {@code slotOrd} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#slotOrd
   */
  @Generated
  public void setSlotOrd(BOrd v) { set(slotOrd, v, null); }

//endregion Property "slotOrd"

//region Property "lastFailureCause"

  /**
   * Slot for the {@code lastFailureCause} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#getLastFailureCause
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#setLastFailureCause
   */
  @Generated
  public static final Property lastFailureCause = newProperty(257, "", BFacets.make("fieldWidth", 60));

  /**
   * Get the {@code lastFailureCause} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#lastFailureCause
   */
  @Generated
  public String getLastFailureCause() { return getString(lastFailureCause); }

  /**
   * Set the {@code lastFailureCause} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#lastFailureCause
   */
  @Generated
  public void setLastFailureCause(String v) { setString(lastFailureCause, v, null); }

//endregion Property "lastFailureCause"

//region Property "gateway"

  /**
   * Slot for the {@code gateway} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#getGateway
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#setGateway
   */
  @Generated
  public static final Property gateway = newProperty(257, BOrd.NULL, null);

  /**
   * Get the {@code gateway} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#gateway
   */
  @Generated
  public BOrd getGateway() { return (BOrd)get(gateway); }

  /**
   * Set the {@code gateway} property.
   * @see com.tridium.nv.BNiagaraVirtualComponentInfo#gateway
   */
  @Generated
  public void setGateway(BOrd v) { set(gateway, v, null); }

//endregion Property "gateway"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualComponentInfo.class);

//endregion Type

  public String toString(Context context)
  {
    // Builds a placeholder string from the friendly name of the type spec,
    // adding the status when it is one of the out of service states
    // (down, disabled, fault).

    String result;

    String typeSpec = getTypeSpec();
    
    try
    {
      // Returns translated text, for display only.
      result = Sys.getType(typeSpec).getDisplayName(context);
    }
    catch (Exception e)
    {
      try
      {
        // Gives the friendly type name rather than the full type spec.
        result = TextUtil.toFriendly(BTypeSpec.make(typeSpec).getTypeName());
      }
      catch (Exception ex)
      {
        result = typeSpec;
      }
    }

    BStatus vStatus = getStatus();

    if (vStatus.isDown() || vStatus.isDisabled() || vStatus.isFault())
    {
      result = Lexicon.make("niagaraVirtual", context)
        .getText("niagaraVirtualInfoString", new Object[]{ result,  propertyValueToString(status, context)});
    }

    return result;
  }

  @Override
  public BIcon getIcon() { return icon; }

  BOrd formSlotOrd(String slotName)
  {
    return NiagaraVirtualUtil.addSlotNameToOrd(getSlotOrd(), slotName);
  }

  private static final BIcon icon = BIcon.std("glasses.png");
}
