package com.tridium.seriestransform.graph.ui;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;

/**
 * BSchemaConfigItem is the base class to be used for a config table row
 * which has an output field name.
 */
@NiagaraType

@NiagaraProperties(
  { 
    @NiagaraProperty(name = "duplicateName", type = "boolean", defaultValue = "false"),
    @NiagaraProperty(name = "invalidName", type = "boolean", defaultValue = "false")
  }
)

public abstract class BSchemaConfigItem extends BConfigItem {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "duplicateName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code duplicateName} property.
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#getDuplicateName
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#setDuplicateName
   */
  @Generated
  public static final Property duplicateName = newProperty(0, false, null);
  
  /**
   * Get the {@code duplicateName} property.
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#duplicateName
   */
  @Generated
  public boolean getDuplicateName() { return getBoolean(duplicateName); }
  
  /**
   * Set the {@code duplicateName} property.
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#duplicateName
   */
  @Generated
  public void setDuplicateName(boolean v) { setBoolean(duplicateName, v, null); }

////////////////////////////////////////////////////////////////
// Property "invalidName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code invalidName} property.
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#getInvalidName
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#setInvalidName
   */
  @Generated
  public static final Property invalidName = newProperty(0, false, null);
  
  /**
   * Get the {@code invalidName} property.
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#invalidName
   */
  @Generated
  public boolean getInvalidName() { return getBoolean(invalidName); }
  
  /**
   * Set the {@code invalidName} property.
   * @see com.tridium.seriestransform.graph.ui.BSchemaConfigItem#invalidName
   */
  @Generated
  public void setInvalidName(boolean v) { setBoolean(invalidName, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** The {@code Type} for the {@code com.tridium.seriestransform.graph.ui.BSchemaConfigItem} class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BSchemaConfigItem.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public String getOutputField()
  {
    return SlotPath.escape(outputField.getText());
  }
  
  @Override
  public void changed(Property prop, Context context)
  {
    if ( prop == invalidName || prop == duplicateName )
    {
      boolean invalid = getInvalidName();
      boolean dup = getDuplicateName();
      
      setDisplayWarningStatus(invalid || dup);
    }
    
    super.changed(prop, context);
  }

  protected BTextField outputField = new BTextField("", 30);
}
