package com.tridium.platwifi.security;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiWPA2Settings defines the WPA2 security parameters used to communicate
 * with an access point.
 *
 */
@NiagaraType
@NiagaraProperties
({
@NiagaraProperty(name = "preauthenticationSupported",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY
),
@NiagaraProperty(name = "encryption",
    type = "BWifiEncryptionMethod",
    defaultValue = "BWifiEncryptionMethod.ccmp",
    flags = Flags.READONLY,
    facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
        "new int[] { BWifiEncryptionMethod.CCMP, " +
        "BWifiEncryptionMethod.TKIP, BWifiEncryptionMethod.CCMP_TKIP }, " +
        "new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), " +
        "BWifiEncryptionMethod.tkip.getDisplayTag(null), " +
        "SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) }))"
   ),
    override = true
)
})
public class BWifiWPA2Settings extends BWifiWPASettings
{
/**
 * Slot for the {@code preauthenticationSupported} property.
 * Set to true if prior authentication is supported.
 * @see #getPreauthenticationSupported
 */
@Generated
public static final Property preauthenticationSupported = newProperty(Flags.READONLY, false, null);
/**
 * Get the {@code preauthenticationSupported} property.
 * Set to true if prior authentication is supported.
 * @see #preauthenticationSupported
 */
@Generated
public boolean getPreauthenticationSupported() { return getBoolean(preauthenticationSupported); }

/**
 * Set the {@code preauthenticationSupported} property.
 * Set to true if prior authentication is supported.
 * @see #getPreauthenticationSupported
 */
@Generated
public void setPreauthenticationSupported(boolean v)  { setBoolean(preauthenticationSupported, v, null); }

  /**
 * Slot for the {@code encryption} property.
 */
@Generated
public static final Property encryption = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmp, 
  BFacets.make("range", BEnumRange.make(null, new int[] { 4, 2, 6 }, 
    new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), 
                   BWifiEncryptionMethod.tkip.getDisplayTag(null),
                   SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null))}))); 

  /**
  * Explicit default constructor.
  */
 public BWifiWPA2Settings() {}

 
 ////////////////////////////////////////////////////////////////////////////
 // Type 
 ////////////////////////////////////////////////////////////////////////////
 @Override
 @Generated
 public Type getType() { return TYPE; }

 /** 
  * Get the Type for the BWifiWPA2Settings Class. 
  */
 @Generated
 public static final Type TYPE = Sys.loadType(BWifiWPA2Settings.class);
}
