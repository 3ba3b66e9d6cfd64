package com.tridium.nv;

import com.tridium.json.JSONObject;

import java.io.IOException;

import javax.baja.agent.BAbstractPxView;
import javax.baja.io.ValueDocDecoder;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Information about a single slot of a BComponent, Action or Topic.
 *
 *
 */
@NiagaraType 
@NiagaraProperties
({
  @NiagaraProperty(
    name = "slotName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "slotDisplayName",
    type = "BFormat",
    defaultValue = "BFormat.DEFAULT"
  ),
  @NiagaraProperty(
    name = "slotOrd",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  ),
  @NiagaraProperty(
    name = "isFrozen",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "isComponent",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "isWritable",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "slotType",
    type = "BSlotType",
    defaultValue = "BSlotType.property"
  ),
  @NiagaraProperty(
    name = "isNiagaraVirtual",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "typeSpec",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "facets",
    type = "BFacets",
    defaultValue = "BFacets.NULL"
  ),
  @NiagaraProperty(
    name = "slotFlags",
    type = "int",
    defaultValue = "BNiagaraVirtualComponent.NIAGARA_VIRTUAL_SLOT_FLAG"
  ),
  @NiagaraProperty(
    name = "returnTypeSpec",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "encodedValue",
    type = "BString",
    defaultValue = "BString.DEFAULT"
  ),
  @NiagaraProperty(
    name = "slotIcon",
    type = "BIcon",
    defaultValue = "BIcon.DEFAULT"
  )
})
public final class BSlotInfo 
  extends BStruct
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.BSlotInfo(3903015022)1.0$ @*/

////////////////////////////////////////////////////////////////
// Property "slotName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slotName} property.
   * @see #getSlotName
   * @see #setSlotName
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property slotName = newProperty(0, "", null);

  /**
   * Get the {@code slotName} property.
   * @see #slotName
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public String getSlotName() { return getString(slotName); }

  /**
   * Set the {@code slotName} property.
   * @see #slotName
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setSlotName(String v) { setString(slotName, v, null); }

////////////////////////////////////////////////////////////////
// Property "slotDisplayName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slotDisplayName} property.
   * @see #getSlotDisplayName
   * @see #setSlotDisplayName
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property slotDisplayName = newProperty(0, BFormat.DEFAULT, null);

  /**
   * Get the {@code slotDisplayName} property.
   * @see #slotDisplayName
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public BFormat getSlotDisplayName() { return (BFormat)get(slotDisplayName); }

  /**
   * Set the {@code slotDisplayName} property.
   * @see #slotDisplayName
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setSlotDisplayName(BFormat v) { set(slotDisplayName, v, null); }

////////////////////////////////////////////////////////////////
// Property "slotOrd"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slotOrd} property.
   * @see #getSlotOrd
   * @see #setSlotOrd
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property slotOrd = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code slotOrd} property.
   * @see #slotOrd
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public BOrd getSlotOrd() { return (BOrd)get(slotOrd); }

  /**
   * Set the {@code slotOrd} property.
   * @see #slotOrd
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setSlotOrd(BOrd v) { set(slotOrd, v, null); }

////////////////////////////////////////////////////////////////
// Property "isFrozen"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code isFrozen} property.
   * @see #getIsFrozen
   * @see #setIsFrozen
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property isFrozen = newProperty(0, false, null);

  /**
   * Get the {@code isFrozen} property.
   * @see #isFrozen
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public boolean getIsFrozen() { return getBoolean(isFrozen); }

  /**
   * Set the {@code isFrozen} property.
   * @see #isFrozen
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setIsFrozen(boolean v) { setBoolean(isFrozen, v, null); }

////////////////////////////////////////////////////////////////
// Property "isComponent"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code isComponent} property.
   * @see #getIsComponent
   * @see #setIsComponent
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property isComponent = newProperty(0, false, null);

  /**
   * Get the {@code isComponent} property.
   * @see #isComponent
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public boolean getIsComponent() { return getBoolean(isComponent); }

  /**
   * Set the {@code isComponent} property.
   * @see #isComponent
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setIsComponent(boolean v) { setBoolean(isComponent, v, null); }

////////////////////////////////////////////////////////////////
// Property "isWritable"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code isWritable} property.
   * @see #getIsWritable
   * @see #setIsWritable
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property isWritable = newProperty(0, true, null);

  /**
   * Get the {@code isWritable} property.
   * @see #isWritable
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public boolean getIsWritable() { return getBoolean(isWritable); }

  /**
   * Set the {@code isWritable} property.
   * @see #isWritable
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setIsWritable(boolean v) { setBoolean(isWritable, v, null); }

////////////////////////////////////////////////////////////////
// Property "slotType"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slotType} property.
   * @see #getSlotType
   * @see #setSlotType
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property slotType = newProperty(0, BSlotType.property, null);

  /**
   * Get the {@code slotType} property.
   * @see #slotType
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public BSlotType getSlotType() { return (BSlotType)get(slotType); }

  /**
   * Set the {@code slotType} property.
   * @see #slotType
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setSlotType(BSlotType v) { set(slotType, v, null); }

////////////////////////////////////////////////////////////////
// Property "isNiagaraVirtual"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code isNiagaraVirtual} property.
   * @see #getIsNiagaraVirtual
   * @see #setIsNiagaraVirtual
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property isNiagaraVirtual = newProperty(0, false, null);

  /**
   * Get the {@code isNiagaraVirtual} property.
   * @see #isNiagaraVirtual
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public boolean getIsNiagaraVirtual() { return getBoolean(isNiagaraVirtual); }

  /**
   * Set the {@code isNiagaraVirtual} property.
   * @see #isNiagaraVirtual
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setIsNiagaraVirtual(boolean v) { setBoolean(isNiagaraVirtual, v, null); }

////////////////////////////////////////////////////////////////
// Property "typeSpec"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code typeSpec} property.
   * @see #getTypeSpec
   * @see #setTypeSpec
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property typeSpec = newProperty(0, "", null);

  /**
   * Get the {@code typeSpec} property.
   * @see #typeSpec
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public String getTypeSpec() { return getString(typeSpec); }

  /**
   * Set the {@code typeSpec} property.
   * @see #typeSpec
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setTypeSpec(String v) { setString(typeSpec, v, null); }

////////////////////////////////////////////////////////////////
// Property "facets"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code facets} property.
   * @see #getFacets
   * @see #setFacets
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property facets = newProperty(0, BFacets.NULL, null);

  /**
   * Get the {@code facets} property.
   * @see #facets
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public BFacets getFacets() { return (BFacets)get(facets); }

  /**
   * Set the {@code facets} property.
   * @see #facets
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setFacets(BFacets v) { set(facets, v, null); }

////////////////////////////////////////////////////////////////
// Property "slotFlags"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slotFlags} property.
   * @see #getSlotFlags
   * @see #setSlotFlags
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property slotFlags = newProperty(0, BNiagaraVirtualComponent.NIAGARA_VIRTUAL_SLOT_FLAG, null);

  /**
   * Get the {@code slotFlags} property.
   * @see #slotFlags
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public int getSlotFlags() { return getInt(slotFlags); }

  /**
   * Set the {@code slotFlags} property.
   * @see #slotFlags
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setSlotFlags(int v) { setInt(slotFlags, v, null); }

////////////////////////////////////////////////////////////////
// Property "returnTypeSpec"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code returnTypeSpec} property.
   * @see #getReturnTypeSpec
   * @see #setReturnTypeSpec
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property returnTypeSpec = newProperty(0, "", null);

  /**
   * Get the {@code returnTypeSpec} property.
   * @see #returnTypeSpec
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public String getReturnTypeSpec() { return getString(returnTypeSpec); }

  /**
   * Set the {@code returnTypeSpec} property.
   * @see #returnTypeSpec
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setReturnTypeSpec(String v) { setString(returnTypeSpec, v, null); }

////////////////////////////////////////////////////////////////
// Property "encodedValue"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code encodedValue} property.
   * @see #getEncodedValue
   * @see #setEncodedValue
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property encodedValue = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code encodedValue} property.
   * @see #encodedValue
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public String getEncodedValue() { return getString(encodedValue); }

  /**
   * Set the {@code encodedValue} property.
   * @see #encodedValue
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setEncodedValue(String v) { setString(encodedValue, v, null); }

////////////////////////////////////////////////////////////////
// Property "slotIcon"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slotIcon} property.
   * @see #getSlotIcon
   * @see #setSlotIcon
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty declaration",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Property slotIcon = newProperty(0, BIcon.DEFAULT, null);

  /**
   * Get the {@code slotIcon} property.
   * @see #slotIcon
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty accessor",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public BIcon getSlotIcon() { return (BIcon)get(slotIcon); }

  /**
   * Set the {@code slotIcon} property.
   * @see #slotIcon
   */
  @Generated(
    value = { "javax.baja.nre.annotations.BGenerator$BSlotTypeTask", "3903015022" },
    comments = "NiagaraProperty mutator",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public void setSlotIcon(BIcon v) { set(slotIcon, v, null); }

//
// Type
//

  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "3903015022" },
    comments = "Overriding getter for the type property",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public Type getType() { return TYPE; }
  
  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "3903015022" },
    comments = "Type ID for this class, since it is a parameterized type that is auto generated",
    date = "Fri Jul 10 15:13:29 EDT 2015"
  )
  public static final Type TYPE = Sys.loadType(BSlotInfo.class);

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  
  public BValue getDefaultValue()
  {
    if (val == null)
    {
      String encodedValue = getEncodedValue();
      if (!encodedValue.isEmpty())
      {
        try
        {
          val = ValueDocDecoder.unmarshal(encodedValue);
        }
        catch(Exception e){}
      }
    }

    return val;
  }
  
  public void setDefaultValue(BValue val)
  {
    this.val = val;
    if (val instanceof BAbstractPxView)
    {
      try
      {
        setEncodedValue(ValueDocEncoder.marshal(val));
      }
      catch(Exception e){}
    }
  }
  
  public JSONObject toJson() throws IOException
  {
    JSONObject obj = new JSONObject();
    obj.put("n", getSlotName());
    obj.put("d", getSlotDisplayName().encodeToString());
    obj.put("o", getSlotOrd().encodeToString());
    obj.put("ts", getTypeSpec());
    obj.put("r", getReturnTypeSpec());
    obj.put("v", getEncodedValue());
    if (getIsFrozen()) // is frozen
      obj.put("if", true);
    if (getIsComponent()) // is component
      obj.put("ic", true);        
    if (getIsWritable()) // is writable      
      obj.put("iw", true);
    if (getIsNiagaraVirtual()) // is virtual
      obj.put("iv", true);       
    switch(getSlotType().getOrdinal())
    {
      case BSlotType.ACTION:
        obj.put("st", "a");
        break;
      case BSlotType.TOPIC:
        obj.put("st", "t");
        break;
    }
    BFacets facets = getFacets();
    if(!facets.isNull())
      obj.put("f", facets.encodeToString());
    int flags = getSlotFlags();
    if(flags != 0)
      obj.put("sf", flags);
    BIcon icon = getSlotIcon();
    if(!icon.equals(BIcon.DEFAULT))
      obj.put("i", icon.encodeToString());              
    
    return obj;
  }
  
  private BValue val;
}
