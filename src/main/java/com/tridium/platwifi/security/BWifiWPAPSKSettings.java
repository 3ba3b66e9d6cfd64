package com.tridium.platwifi.security;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiWPAPSKSettings defines the WPA-PSK security parameters used to communicate
 * with an access point.
 *
 */
@NiagaraType
@NiagaraProperties
({
@NiagaraProperty(name = "authentication",
    type = "BWifiAuthenticationMethod",
    defaultValue = "BWifiAuthenticationMethod.open",
    flags = Flags.READONLY,
    facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
        "new int[] { BWifiAuthenticationMethod.OPEN }, " +
        "new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null) }))"
    )
),
@NiagaraProperty(name = "networkKey",
  type = "BPassword",
  defaultValue = "BPassword.make(\"\")",
  flags = Flags.READONLY 
),
@NiagaraProperty(name = "pairwiseCipher",
  type = "BWifiEncryptionMethod",
  defaultValue = "BWifiEncryptionMethod.ccmpTkip",
  flags = Flags.READONLY,
  facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
      "new int[] { BWifiEncryptionMethod.CCMP, " +
      "BWifiEncryptionMethod.TKIP, BWifiEncryptionMethod.CCMP_TKIP }, " +
      "new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), " +
      "BWifiEncryptionMethod.tkip.getDisplayTag(null), " +
      "SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) }))"
 )
),
@NiagaraProperty(name = "groupCipher",
  type = "BWifiEncryptionMethod",
  defaultValue = "BWifiEncryptionMethod.ccmpTkip",
  flags = Flags.READONLY,
  facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
      "new int[] { BWifiEncryptionMethod.CCMP, " +
      "BWifiEncryptionMethod.TKIP, BWifiEncryptionMethod.CCMP_TKIP }, " +
      "new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), " +
      "BWifiEncryptionMethod.tkip.getDisplayTag(null), " +
      "SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) }))"
 )
)
})
public class BWifiWPAPSKSettings extends BWifiSecuritySettings
{
////////////////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////////////////

  /**
 * Slot for the {@code authentication} property.
 * @see #getAuthentication
 * @see #setAuthentication
 */
@Generated
public static final Property authentication = newProperty(Flags.READONLY, BWifiAuthenticationMethod.open, 
  BFacets.make("range", BEnumRange.make(null, new int[] { 1 }, 
    new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null) }))); 
/**
 * Get the {@code authentication} property.
 * @see #authentication
 */
@Generated
public BWifiAuthenticationMethod getAuthentication() { return (BWifiAuthenticationMethod)get(authentication); }

/**
 * Set the {@code authentication} property.
 * @see #getAuthentication
 */
@Generated
public void setAuthentication(BWifiAuthenticationMethod v)  { set(authentication, v, null); }

  /**
 * Slot for the {@code networkKey} property.
 * @see #getNetworkKey
 * @see #setNetworkKey
 */
@Generated
public static final Property networkKey = newProperty(Flags.READONLY, BPassword.make(""), null);
/**
 * Get the {@code networkKey} property.
 * @see #networkKey
 */
@Generated
public BPassword getNetworkKey() { return (BPassword)get(networkKey); }

/**
 * Set the {@code networkKey} property.
 * @see #getNetworkKey
 */
@Generated
public void setNetworkKey(BPassword v)  { set(networkKey, v, null); }

  /**
 * Slot for the {@code pairwiseCipher} property.
 * @see #getPairwiseCipher
 * @see #setPairwiseCipher
 */
@Generated
public static final Property pairwiseCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip, 
  BFacets.make("range", BEnumRange.make(null, new int[] { 4, 2, 6 }, 
    new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), 
                   BWifiEncryptionMethod.tkip.getDisplayTag(null),
                   SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null))}))); 
/**
 * Get the {@code pairwiseCipher} property.
 * @see #pairwiseCipher
 */
@Generated
public BWifiEncryptionMethod getPairwiseCipher() { return (BWifiEncryptionMethod)get(pairwiseCipher); }

/**
 * Set the {@code pairwiseCipher} property.
 * @see #getPairwiseCipher
 */
@Generated
public void setPairwiseCipher(BWifiEncryptionMethod v)  { set(pairwiseCipher, v, null); }

  /**
 * Slot for the {@code groupCipher} property.
 * @see #getGroupCipher
 * @see #setGroupCipher
 */
@Generated
public static final Property groupCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip, 
  BFacets.make("range", BEnumRange.make(null, new int[] { 4, 2, 6 }, 
    new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), 
                   BWifiEncryptionMethod.tkip.getDisplayTag(null),
                   SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null))}))); 
/**
 * Get the {@code groupCipher} property.
 * @see #groupCipher
 */
@Generated
public BWifiEncryptionMethod getGroupCipher() { return (BWifiEncryptionMethod)get(groupCipher); }

/**
 * Set the {@code groupCipher} property.
 * @see #getGroupCipher
 */
@Generated
public void setGroupCipher(BWifiEncryptionMethod v)  { set(groupCipher, v, null); }

  
/**
 * Builds a String containing all the fields inside of this
 * class in a human-readable format.  For debugging purposes only, should not be used.
 */
  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("BWifiWPAPSKSettings:\n");
    sb.append(" auth:").append(getAuthentication());
    sb.append(" key:").append(getNetworkKey());
    sb.append(" pairwise:").append(getPairwiseCipher());
    sb.append(" group:").append(getGroupCipher());
    return sb.toString();
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  // Type 
  ////////////////////////////////////////////////////////////////////////////
  
   @Override
   @Generated
   public Type getType() { return TYPE; }
  
  /** 
   * Get the Type for the BWifiWPAPSKSettings class. 
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPAPSKSettings.class);

}
