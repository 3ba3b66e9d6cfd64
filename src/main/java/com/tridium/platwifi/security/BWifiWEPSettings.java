package com.tridium.platwifi.security;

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
 * BWifiWEPSettings defines the WEP security parameters used to communicate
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
@NiagaraProperty(name = "encryption",
    type = "BWifiEncryptionMethod",
    defaultValue = "BWifiEncryptionMethod.wep40",
    flags = Flags.READONLY,
    facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
        "new int[] { BWifiEncryptionMethod.WEP_40, " +
        "BWifiEncryptionMethod.WEP_104, }, " +
        "new String[] { BWifiEncryptionMethod.wep40.getDisplayTag(null), " +
        "BWifiEncryptionMethod.wep104.getDisplayTag(null) }))"
    )
),
@NiagaraProperty(name = "key1", type = "String", defaultValue = "", flags = Flags.READONLY),
@NiagaraProperty(name = "key2", type = "String", defaultValue = "", flags = Flags.READONLY),
@NiagaraProperty(name = "key3", type = "String", defaultValue = "", flags = Flags.READONLY),
@NiagaraProperty(name = "key4", type = "String", defaultValue = "", flags = Flags.READONLY),
@NiagaraProperty(name = "keyIndex", type = "int", defaultValue = "1", flags = Flags.READONLY)
})
public class BWifiWEPSettings extends BWifiSecuritySettings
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
public void setAuthentication(BWifiAuthenticationMethod v) { set(authentication, v, null); }

/**
 * Slot for the {@code encryption} property.
 * @see #getEncryption
 * @see #setEncryption
 */
@Generated
public static final Property encryption = newProperty(Flags.READONLY, BWifiEncryptionMethod.wep40, 
  BFacets.make("range", BEnumRange.make(null, new int[] { 16, 8 }, 
    new String[] { BWifiEncryptionMethod.wep40.getDisplayTag(null), 
                   BWifiEncryptionMethod.wep104.getDisplayTag(null) }))); 
/**
 * Get the {@code encryption} property.
 * @see #encryption
 */
@Generated
public BWifiEncryptionMethod getEncryption() { return (BWifiEncryptionMethod)get(encryption); }

/**
 * Set the {@code encryption} property.
 * @see #getEncryption
 */
@Generated
public void setEncryption(BWifiEncryptionMethod v)  { set(encryption, v, null); }

  /**
 * Slot for the {@code key1} property.
 * @see #getKey1
 * @see #setKey1
 */
@Generated
public static final Property key1 = newProperty(Flags.READONLY, "", null);
/**
 * Get the {@code key1} property.
 * @see #key1
 */
@Generated
public String getKey1() { return getString(key1); }

/**
 * Set the {@code key1} property.
 * @see #getKey1
 */
@Generated
public void setKey1(String v)  { setString(key1, v, null); }

/**
 * Slot for the {@code key2} property.
 * @see #getKey2
 * @see #setKey2
 */
@Generated
public static final Property key2 = newProperty(Flags.READONLY, "", null);
/**
 * Get the {@code key2} property.
 * @see #key2
 */
@Generated
public String getKey2() { return getString(key2); }

/**
 * Set the {@code key2} property.
 * @see #getKey2
 */
@Generated
public void setKey2(String v)  { setString(key2, v, null); }

/**
 * Slot for the {@code key3} property.
 * @see #getKey3
 * @see #setKey3
 */
@Generated
public static final Property key3 = newProperty(Flags.READONLY, "", null);
/**
 * Get the {@code key3} property.
 * @see #key3
 */
@Generated
public String getKey3() { return getString(key3); }

/**
 * Set the {@code key3} property.
 * @see #getKey3
 */
@Generated
public void setKey3(String v)  { setString(key3, v, null); }

/**
 * Slot for the {@code key4} property.
 * @see #getKey4
 * @see #setKey4
 */
@Generated
public static final Property key4 = newProperty(Flags.READONLY, "", null);
/**
 * Get the {@code key4} property.
 * @see #key4
 */
@Generated
public String getKey4() { return getString(key4); }

/**
 * Set the {@code key4} property.
 * @see #getKey4
 */
@Generated
public void setKey4(String v)  { setString(key4, v, null); }

/**
 * Slot for the {@code keyIndex} property.
 * @see #getKeyIndex
 * @see #setKeyIndex
 */
@Generated
public static final Property keyIndex = newProperty(Flags.READONLY, 1, null);
/**
 * Get the {@code keyIndex} property.
 * @see #keyIndex
 */
@Generated
public int getKeyIndex() { return getInt(keyIndex); }

/**
 * Set the {@code keyIndex} property.
 * @see #getKeyIndex
 */
@Generated
public void setKeyIndex(int v)  { setInt(keyIndex, v, null); }

////////////////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////////////////

 @Override
 @Generated
 public Type getType() { return TYPE; }

/** 
 * Get the Type for the BWifiWEPSettings class. 
 */
@Generated
public static final Type TYPE = Sys.loadType(BWifiWEPSettings.class);
}
