/*
 * Holds the fixed set of point entries for one module as sixteen frozen properties: eight
 * universal inputs (ui1–ui8), four relay outputs (ro1–ro4) and four analog outputs (ao1–ao4).
 * Every slot, including the outputs, holds a BUIPointEntry. Each default pairs an io-type enum
 * with a 1-based index, and the index restarts at 1 for each type. Each getter reads its slot and
 * casts the stored value, and each setter replaces the whole entry with a null context. The class
 * keeps no other state and has no call-order needs.
 */
package com.tridium.nrio.points;

import com.tridium.nrio.components.BUIPointEntry;
import com.tridium.nrio.enums.BNrioIoTypeEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio16ModulePoints defines all the points used with a Nrio16 module.
 *
 */

@NiagaraType
@NiagaraProperties
({
  // The annotations describe the same slots that the generated block below creates, and both state
  // the defaults, so a changed default must match in both places; ui1 and ro1 both use index 1 and
  // differ only by their io type.
  @NiagaraProperty(
    name = "ui1",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 1)"
  ),
  @NiagaraProperty(
    name = "ui2",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 2)"
  ),
  @NiagaraProperty(
    name = "ui3",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 3)"
  ),
  @NiagaraProperty(
    name = "ui4",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 4)"
  ),
  @NiagaraProperty(
    name = "ui5",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 5)"
  ),
  @NiagaraProperty(
    name = "ui6",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 6)"
  ),
  @NiagaraProperty(
    name = "ui7",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 7)"
  ),
  @NiagaraProperty(
    name = "ui8",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 8)"
  ),
  @NiagaraProperty(
    name = "ro1",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 1)"
  ),
  @NiagaraProperty(
    name = "ro2",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 2)"
  ),
  @NiagaraProperty(
    name = "ro3",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 3)"
  ),
  @NiagaraProperty(
    name = "ro4",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 4)"
  ),
  @NiagaraProperty(
    name = "ao1",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 1)"
  ),
  @NiagaraProperty(
    name = "ao2",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 2)"
  ),
  @NiagaraProperty(
    name = "ao3",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 3)"
  ),
  @NiagaraProperty(
    name = "ao4",
    type = "BUIPointEntry",
    defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 4)"
  )
})
public class BNrio16ModulePoints extends BComponent
{
  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////
  // Property "ui1"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi1
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi1
   */
  public static final Property ui1 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 1),null);
  
  // Returns the current ui1 entry, whose default is universalInput with index 1; the cast holds
  // while the slot keeps a BUIPointEntry.
  public BUIPointEntry getUi1() { return (BUIPointEntry)get(ui1); }
  
  // Replaces the ui1 entry as a whole with v, passing a null context; a non-BUIPointEntry value
  // here would make getUi1's cast fail.
  public void setUi1(BUIPointEntry v) { set(ui1,v,null); }

  //////////////////////////////////////////////////////////////
  // Property "ui2"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi2
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi2
   */
  public static final Property ui2 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 2),null);
  
  // Returns the ui2 entry, which defaults to universalInput with index 2.
  public BUIPointEntry getUi2() { return (BUIPointEntry)get(ui2); } 
  
  // Swaps in a new ui2 entry rather than changing the existing one in place; the context argument
  // is null.
  public void setUi2(BUIPointEntry v) { set(ui2,v,null); }

  //////////////////////////////////////////////////////////////
  // Property "ui3"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi3
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi3
   */
  public static final Property ui3 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 3),null);
  
  // Returns the ui3 entry, defaulting to universalInput index 3; the cast depends on the slot
  // holding a BUIPointEntry.
  public BUIPointEntry getUi3() { return (BUIPointEntry)get(ui3); } 
  
  // Stores v as the ui3 entry with a null context, replacing the previous object.
  public void setUi3(BUIPointEntry v) { set(ui3,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ui4"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi4
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi4
   */
  public static final Property ui4 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 4),null);
  
  // Returns the ui4 entry, defaulting to universalInput index 4.
  public BUIPointEntry getUi4() { return (BUIPointEntry)get(ui4); } 
  
  // Sets slot ui4 to v; callers must keep the value a BUIPointEntry for the matching getter's
  // cast.
  public void setUi4(BUIPointEntry v) { set(ui4,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ui5"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi5
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi5
   */
  public static final Property ui5 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 5),null);
  
  // Returns the ui5 entry, whose default pairs universalInput with index 5.
  public BUIPointEntry getUi5() { return (BUIPointEntry)get(ui5); } 
  
  // Replaces the ui5 entry with v through the component's set, with a null context.
  public void setUi5(BUIPointEntry v) { set(ui5,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ui6"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi6
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi6
   */
  public static final Property ui6 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 6),null);
  
  // Returns the ui6 entry, defaulting to universalInput index 6.
  public BUIPointEntry getUi6() { return (BUIPointEntry)get(ui6); } 
  
  // Writes v into slot ui6, discarding the earlier entry object.
  public void setUi6(BUIPointEntry v) { set(ui6,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ui7"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi7
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi7
   */
  public static final Property ui7 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 7),null);
  
  // Returns the ui7 entry, which defaults to universalInput index 7.
  public BUIPointEntry getUi7() { return (BUIPointEntry)get(ui7); } 
  
  // Stores v in slot ui7 with a null context.
  public void setUi7(BUIPointEntry v) { set(ui7,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ui8"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getUi8
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setUi8
   */
  public static final Property ui8 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.universalInput, 8),null);
  
  // Returns the ui8 entry, the last universal input, which defaults to index 8.
  public BUIPointEntry getUi8() { return (BUIPointEntry)get(ui8); } 
  
  // Replaces the ui8 entry; this is the highest universal-input index among the slots.
  public void setUi8(BUIPointEntry v) { set(ui8,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ro1"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getRo1
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setRo1
   */
  public static final Property ro1 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 1),null);
  
  // Returns the ro1 entry; relay outputs also use BUIPointEntry, and this one defaults to
  // relayOutput with index 1.
  public BUIPointEntry getRo1() { return (BUIPointEntry)get(ro1); } 
  
  // Replaces the ro1 entry with v; the index in a relay entry counts from 1 again and does not
  // continue after ui8.
  public void setRo1(BUIPointEntry v) { set(ro1,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ro2"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getRo2
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setRo2
   */
  public static final Property ro2 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 2),null);
  
  // Returns the ro2 entry, which defaults to relayOutput index 2.
  public BUIPointEntry getRo2() { return (BUIPointEntry)get(ro2); } 
  
  // Stores v as the ro2 entry with a null context.
  public void setRo2(BUIPointEntry v) { set(ro2,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ro3"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getRo3
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setRo3
   */
  public static final Property ro3 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 3),null);
  
  // Returns the ro3 entry, defaulting to relayOutput index 3.
  public BUIPointEntry getRo3() { return (BUIPointEntry)get(ro3); } 
  
  // Writes v into slot ro3, replacing the earlier entry object.
  public void setRo3(BUIPointEntry v) { set(ro3,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ro4"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getRo4
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setRo4
   */
  public static final Property ro4 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 4),null);
  
  // Returns the ro4 entry, the last relay output, which defaults to index 4.
  public BUIPointEntry getRo4() { return (BUIPointEntry)get(ro4); } 
  
  // Replaces the ro4 entry; the value must stay a BUIPointEntry for getRo4's cast.
  public void setRo4(BUIPointEntry v) { set(ro4,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ao1"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getAo1
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setAo1
   */
  public static final Property ao1 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 1),null);
  
  // Returns the ao1 entry, which defaults to analogOutput with index 1; the index restarts here
  // just as it does for the relay outputs.
  public BUIPointEntry getAo1() { return (BUIPointEntry)get(ao1); } 
  
  // Stores v as the ao1 entry with a null context.
  public void setAo1(BUIPointEntry v) { set(ao1,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ao2"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getAo2
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setAo2
   */
  public static final Property ao2 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 2),null);
  
  // Returns the ao2 entry, defaulting to analogOutput index 2.
  public BUIPointEntry getAo2() { return (BUIPointEntry)get(ao2); } 
  
  // Replaces the ao2 entry with v through the component's set.
  public void setAo2(BUIPointEntry v) { set(ao2,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ao3"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getAo3
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setAo3
   */
  public static final Property ao3 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 3),null);
  
  // Returns the ao3 entry, which defaults to analogOutput index 3.
  public BUIPointEntry getAo3() { return (BUIPointEntry)get(ao3); } 
  
  // Writes v into slot ao3, discarding the previous entry.
  public void setAo3(BUIPointEntry v) { set(ao3,v,null); } 

  //////////////////////////////////////////////////////////////
  // Property "ao4"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ModulePoints#getAo4
   * @see com.tridium.nrio.points.BNrio16ModulePoints#setAo4
   */
  public static final Property ao4 = newProperty(0,new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 4),null);
  
  // Returns the ao4 entry, the last of the sixteen slots, which defaults to analogOutput index 4.
  public BUIPointEntry getAo4() { return (BUIPointEntry)get(ao4); } 
  
  // Replaces the ao4 entry; as with every setter here, the whole entry object is swapped in.
  public void setAo4(BUIPointEntry v) { set(ao4,v,null); } 

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  
  // Type handle for this component, returned by getType.
  public static final Type TYPE = Sys.loadType(BNrio16ModulePoints.class);

}
