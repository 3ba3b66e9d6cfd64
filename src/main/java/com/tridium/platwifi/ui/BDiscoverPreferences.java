package com.tridium.platwifi.ui;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discover preferences controlling which entries are displayed
 * when discovering.
 */
@NiagaraType

@NiagaraProperties
({
  @NiagaraProperty(name = "showHidden", type = "boolean", defaultValue = "false", flags = 2),
  @NiagaraProperty(name = "showDuplicate", type = "boolean", defaultValue = "false", flags = 2),
  @NiagaraProperty(name = "showUnsupported", type = "boolean", defaultValue = "false", flags = 2)

})
public class BDiscoverPreferences extends BComponent {

////////////////////////////////////////////////////////////////
//  Constructor
////////////////////////////////////////////////////////////////

 public BDiscoverPreferences()
 {
   setShowUnsupported(false);
   setShowDuplicate(false);
   setShowHidden(false);
 }

////////////////////////////////////////////////////////////////
//  Property showHidden
////////////////////////////////////////////////////////////////

  @Generated
  public boolean getShowHidden()  {  return getBoolean(showHidden); }
  @Generated
  public void setShowHidden(boolean v)  {  setBoolean(showHidden, v, null); }

  @Generated
  public static final Property showHidden = newProperty(2, false, null);


////////////////////////////////////////////////////////////////
//  Property showDuplicate
////////////////////////////////////////////////////////////////
  @Generated
  public boolean getShowDuplicate()  {  return getBoolean(showDuplicate); }
  @Generated
  public void setShowDuplicate(boolean v)  {  setBoolean(showDuplicate, v, null); }

  @Generated
  public static final Property showDuplicate = newProperty(2, false, null);

////////////////////////////////////////////////////////////////
//  Property showUnsupported
////////////////////////////////////////////////////////////////
  @Generated
  public boolean getShowUnsupported()  {  return getBoolean(showUnsupported); }
  @Generated
  public void setShowUnsupported(boolean v)  {  setBoolean(showUnsupported, v, null); }

  @Generated
  public static final Property showUnsupported = newProperty(2, false, null);



////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDiscoverPreferences.class);

}
