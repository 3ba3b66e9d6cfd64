package com.tridium.nSnmp.table;

import com.tridium.nSnmp.enums.BSnmpVariableTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(
		  name                 = "objectIdentifier",
		  type                 = "String",
		  defaultValue         = ""
	),
    @NiagaraProperty(
		  name                 = "elementName",
		  type                 = "String",
		  defaultValue         = ""
	),
  @NiagaraProperty(
		  name                 = "elementType",
		  type                 = "BSnmpTableElementTypeEnum",
		  defaultValue         = "BSnmpTableElementTypeEnum.DEFAULT"
	),
  @NiagaraProperty(
		  name                 = "variableType",
		  type                 = "BSnmpVariableTypeEnum",
		  defaultValue         = "BSnmpVariableTypeEnum.DEFAULT"
	),
  @NiagaraProperty(
		  name                 = "facets",
		  type                 = "BFacets",
		  defaultValue         = "BFacets.NULL",
                  flags                = 4
	),
  	@NiagaraProperty(
		  name                 = "writeable",
		  type                 = "boolean",
		  defaultValue         = "false"
	),
  	@NiagaraProperty(
		  name                 = "displayHint",
		  type                 = "String",
		  defaultValue         = ""
	)		  		  		  
})

public class BSnmpSequenceElement extends BStruct
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nSnmp.table.BSnmpSequenceElement(134517939)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Property "objectIdentifier"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code objectIdentifier} property.
   * @see #getObjectIdentifier
   * @see #setObjectIdentifier
   */
  @Generated
  public static final Property objectIdentifier = newProperty(0, "", null);
  
  /**
   * Get the {@code objectIdentifier} property.
   * @see #objectIdentifier
   */
  @Generated
  public String getObjectIdentifier() { return getString(objectIdentifier); }
  
  /**
   * Set the {@code objectIdentifier} property.
   * @see #objectIdentifier
   */
  @Generated
  public void setObjectIdentifier(String v) { setString(objectIdentifier, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "elementName"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code elementName} property.
   * @see #getElementName
   * @see #setElementName
   */
  @Generated
  public static final Property elementName = newProperty(0, "", null);
  
  /**
   * Get the {@code elementName} property.
   * @see #elementName
   */
  @Generated
  public String getElementName() { return getString(elementName); }
  
  /**
   * Set the {@code elementName} property.
   * @see #elementName
   */
  @Generated
  public void setElementName(String v) { setString(elementName, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "elementType"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code elementType} property.
   * @see #getElementType
   * @see #setElementType
   */
  @Generated
  public static final Property elementType = newProperty(0, BSnmpTableElementTypeEnum.DEFAULT, null);
  
  /**
   * Get the {@code elementType} property.
   * @see #elementType
   */
  @Generated
  public BSnmpTableElementTypeEnum getElementType() { return (BSnmpTableElementTypeEnum)get(elementType); }
  
  /**
   * Set the {@code elementType} property.
   * @see #elementType
   */
  @Generated
  public void setElementType(BSnmpTableElementTypeEnum v) { set(elementType, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "variableType"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code variableType} property.
   * @see #getVariableType
   * @see #setVariableType
   */
  @Generated
  public static final Property variableType = newProperty(0, BSnmpVariableTypeEnum.DEFAULT, null);
  
  /**
   * Get the {@code variableType} property.
   * @see #variableType
   */
  @Generated
  public BSnmpVariableTypeEnum getVariableType() { return (BSnmpVariableTypeEnum)get(variableType); }
  
  /**
   * Set the {@code variableType} property.
   * @see #variableType
   */
  @Generated
  public void setVariableType(BSnmpVariableTypeEnum v) { set(variableType, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "facets"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code facets} property.
   * @see #getFacets
   * @see #setFacets
   */
  @Generated
  public static final Property facets = newProperty(4, BFacets.NULL, null);
  
  /**
   * Get the {@code facets} property.
   * @see #facets
   */
  @Generated
  public BFacets getFacets() { return (BFacets)get(facets); }
  
  /**
   * Set the {@code facets} property.
   * @see #facets
   */
  @Generated
  public void setFacets(BFacets v) { set(facets, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "writeable"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code writeable} property.
   * @see #getWriteable
   * @see #setWriteable
   */
  @Generated
  public static final Property writeable = newProperty(0, false, null);
  
  /**
   * Get the {@code writeable} property.
   * @see #writeable
   */
  @Generated
  public boolean getWriteable() { return getBoolean(writeable); }
  
  /**
   * Set the {@code writeable} property.
   * @see #writeable
   */
  @Generated
  public void setWriteable(boolean v) { setBoolean(writeable, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "displayHint"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code displayHint} property.
   * @see #getDisplayHint
   * @see #setDisplayHint
   */
  @Generated
  public static final Property displayHint = newProperty(0, "", null);
  
  /**
   * Get the {@code displayHint} property.
   * @see #displayHint
   */
  @Generated
  public String getDisplayHint() { return getString(displayHint); }
  
  /**
   * Set the {@code displayHint} property.
   * @see #displayHint
   */
  @Generated
  public void setDisplayHint(String v) { setString(displayHint, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpSequenceElement.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	public BSnmpSequenceElement() {}
	
	////////////////////////////////////////////////////////////////
	// Navigation
	////////////////////////////////////////////////////////////////

	@Override
    public boolean isNavChild()
	{
		return false;
	}
	
	public String toString(Context cx)
	{
		return getObjectIdentifier() + ":" + getElementName() + ">" + getElementType();
	}
	


}
