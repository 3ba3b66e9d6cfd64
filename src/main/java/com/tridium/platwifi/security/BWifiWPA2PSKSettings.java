package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiWPA2PSKSettings defines the WPA2-PSK security parameters used to communicate
 * with an access point.
 *
 */
@NiagaraType
@NiagaraProperty(name = "preauthenticationSupported",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY
)
public class BWifiWPA2PSKSettings extends BWifiWPAPSKSettings
{

/**
 * Slot for the {@code preauthenticationSupported} property.
 * @see #getPreauthenticationSupported
 * @see #setPreauthenticationSupported
 */
@Generated
public static final Property preauthenticationSupported = newProperty(Flags.READONLY, false, null);
/**
 * Get the {@code preauthenticationSupported} property.
 * @see #preauthenticationSupported
 */
@Generated
public boolean getPreauthenticationSupported() { return getBoolean(preauthenticationSupported); }

/**
 * Set the {@code preauthenticationSupported} property.
 * @see #getPreauthenticationSupported
 */
@Generated
public void setPreauthenticationSupported(boolean v)  { setBoolean(preauthenticationSupported, v, null); }

  
  ////////////////////////////////////////////////////////////////////////////
  // Type 
  ////////////////////////////////////////////////////////////////////////////
  
   @Override
   @Generated
   public Type getType() { return TYPE; }
  
  /** 
   * Get the Type for the BWifiWPA2PSKSettings Class. 
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPA2PSKSettings.class);

}
