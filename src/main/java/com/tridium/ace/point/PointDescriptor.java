/*
 * Describes one candidate proxy point. The app component (full path, name and id), the slot (name
 * and id), the primitive data type, the slot type, the config flag and the facets are all fixed at
 * construction. The default value, enum range, link-target flag and solitary flag can be set later
 * by whoever fills the descriptor in; they start as null or false.
 */
package com.tridium.ace.point;

import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.enums.BAceSlotTypeEnum;

import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;

/**
 * One slot of an app component that a proxy point may be made for.
 */
public class PointDescriptor
{
  /**
   * Arguments are stored as given, with no checks; the gatherers pass nullPrim rather than a null
   * type, and BFacets.NULL when there are no facets.
   */
  public PointDescriptor(String compFullName, String compName, int compId, String slotName, int slotId,
                         BAcePrimitiveTypeEnum dataType, BAceSlotTypeEnum slotType, boolean config, BFacets facets)
  {
    this.compFullName = compFullName;
    this.compName = compName;
    this.compId = compId;
    this.slotName = slotName;
    this.slotId = slotId;
    this.dataType = dataType;
    this.slotType = slotType;
    this.config = config;
    this.facets = facets;
  }

  public String getAppComponentFullName() { return compFullName; }
  public String getAppComponentName() { return compName; }
  public int getAppComponentId() { return compId; }
  public String getSlotName() { return slotName; }
  public int getSlotId() { return slotId; }
  public BAcePrimitiveTypeEnum getDataType() { return dataType; }
  public BAceSlotTypeEnum getSlotType() { return slotType; }
  public boolean getConfig() { return config; }
  public BFacets getFacets() { return facets; }
  public BValue getDefaultValue() { return defaultValue; }
  /**
   * This is typed as a plain Object and stays null until setEnumRange is called.
   */
  public Object getEnumRange() { return enumRange; }
  public boolean isLinkTarget() { return linkTarget; }
  /** A solitary slot is its component's only proxy-able slot. */
  public boolean isSolitary() { return solitary; }

  public void setDefaultValue(BValue v) { defaultValue = v; }
  public void setEnumRange(Object er) { enumRange = er; }
  public void setLinkTarget(boolean b) { linkTarget = b; }
  /**
   * Both gatherers call this after adding a component's slots, and only when that component added
   * exactly one.
   */
  public void setSolitary(boolean b) { solitary = b; }

  private final String compFullName;
  private final String compName;
  private final int compId;
  private final String slotName;
  private final int slotId;
  private final BAcePrimitiveTypeEnum dataType;
  private final BAceSlotTypeEnum slotType;
  private final boolean config;
  private final BFacets facets;
  private BValue defaultValue;
  private Object enumRange;
  private boolean linkTarget;
  private boolean solitary;
}
