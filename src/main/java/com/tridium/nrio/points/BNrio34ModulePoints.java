package com.tridium.nrio.points;

import com.tridium.nrio.components.BUIPointEntry;
import com.tridium.nrio.enums.BNrioIoTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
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
     name = "ui9",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 9)"
  ),
  @NiagaraProperty(
     name = "ui10",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 10)"
  ),
  @NiagaraProperty(
     name = "ui11",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 11)"
  ),
  @NiagaraProperty(
     name = "ui12",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 12)"
  ),
  @NiagaraProperty(
     name = "ui13",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 13)"
  ),
  @NiagaraProperty(
     name = "ui14",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 14)"
  ),
  @NiagaraProperty(
     name = "ui15",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 15)"
  ),
  @NiagaraProperty(
     name = "ui16",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.universalInput, 16)"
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
     name = "ro5",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 5)"
  ),
  @NiagaraProperty(
     name = "ro6",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 6)"
  ),
  @NiagaraProperty(
     name = "ro7",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 7)"
  ),
  @NiagaraProperty(
     name = "ro8",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 8)"
  ),
  @NiagaraProperty(
     name = "ro9",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 9)"
  ),
  @NiagaraProperty(
     name = "ro10",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 10)"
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
  ),
  @NiagaraProperty(
     name = "ao5",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 5)"
  ),
  @NiagaraProperty(
     name = "ao6",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 6)"
  ),
  @NiagaraProperty(
     name = "ao7",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 7)"
  ),
  @NiagaraProperty(
     name = "ao8",
     type = "BUIPointEntry",
     defaultValue = "new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 8)"
  )
})

public class BNrio34ModulePoints extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Property "ui1"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui1</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi1
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi1
   */
  @Generated
  public static final Property ui1 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 1), null);
  
  /**
   * Get the <code>ui1</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui1
   */
  @Generated
  public BUIPointEntry getUi1() { return (BUIPointEntry)get(ui1); }
  
  /**
   * Set the <code>ui1</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui1
   */
  @Generated
  public void setUi1(BUIPointEntry v) { set(ui1,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui2"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui2</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi2
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi2
   */
  @Generated
  public static final Property ui2 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 2), null);
  
  /**
   * Get the <code>ui2</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui2
   */
  @Generated
  public BUIPointEntry getUi2() { return (BUIPointEntry)get(ui2); }
  
  /**
   * Set the <code>ui2</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui2
   */
  @Generated
  public void setUi2(BUIPointEntry v) { set(ui2,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui3"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui3</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi3
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi3
   */
  @Generated
  public static final Property ui3 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 3), null);
  
  /**
   * Get the <code>ui3</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui3
   */
  @Generated
  public BUIPointEntry getUi3() { return (BUIPointEntry)get(ui3); }
  
  /**
   * Set the <code>ui3</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui3
   */
  @Generated
  public void setUi3(BUIPointEntry v) { set(ui3,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui4"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui4</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi4
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi4
   */
  @Generated
  public static final Property ui4 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 4), null);
  
  /**
   * Get the <code>ui4</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui4
   */
  @Generated
  public BUIPointEntry getUi4() { return (BUIPointEntry)get(ui4); }
  
  /**
   * Set the <code>ui4</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui4
   */
  @Generated
  public void setUi4(BUIPointEntry v) { set(ui4,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui5"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui5</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi5
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi5
   */
  @Generated
  public static final Property ui5 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 5), null);
  
  /**
   * Get the <code>ui5</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui5
   */
  @Generated
  public BUIPointEntry getUi5() { return (BUIPointEntry)get(ui5); }
  
  /**
   * Set the <code>ui5</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui5
   */
  @Generated
  public void setUi5(BUIPointEntry v) { set(ui5,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui6"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui6</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi6
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi6
   */
  @Generated
  public static final Property ui6 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 6), null);
  
  /**
   * Get the <code>ui6</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui6
   */
  @Generated
  public BUIPointEntry getUi6() { return (BUIPointEntry)get(ui6); }
  
  /**
   * Set the <code>ui6</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui6
   */
  @Generated
  public void setUi6(BUIPointEntry v) { set(ui6,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui7"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui7</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi7
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi7
   */
  @Generated
  public static final Property ui7 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 7), null);
  
  /**
   * Get the <code>ui7</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui7
   */
  @Generated
  public BUIPointEntry getUi7() { return (BUIPointEntry)get(ui7); }
  
  /**
   * Set the <code>ui7</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui7
   */
  @Generated
  public void setUi7(BUIPointEntry v) { set(ui7,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui8"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui8</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi8
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi8
   */
  @Generated
  public static final Property ui8 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 8), null);
  
  /**
   * Get the <code>ui8</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui8
   */
  @Generated
  public BUIPointEntry getUi8() { return (BUIPointEntry)get(ui8); }
  
  /**
   * Set the <code>ui8</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui8
   */
  @Generated
  public void setUi8(BUIPointEntry v) { set(ui8,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui9"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui9</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi9
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi9
   */
  @Generated
  public static final Property ui9 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 9), null);
  
  /**
   * Get the <code>ui9</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui9
   */
  @Generated
  public BUIPointEntry getUi9() { return (BUIPointEntry)get(ui9); }
  
  /**
   * Set the <code>ui9</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui9
   */
  @Generated
  public void setUi9(BUIPointEntry v) { set(ui9,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui10"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui10</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi10
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi10
   */
  @Generated
  public static final Property ui10 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 10), null);
  
  /**
   * Get the <code>ui10</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui10
   */
  @Generated
  public BUIPointEntry getUi10() { return (BUIPointEntry)get(ui10); }
  
  /**
   * Set the <code>ui10</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui10
   */
  @Generated
  public void setUi10(BUIPointEntry v) { set(ui10,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui11"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui11</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi11
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi11
   */
  @Generated
  public static final Property ui11 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 11), null);
  
  /**
   * Get the <code>ui11</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui11
   */
  @Generated
  public BUIPointEntry getUi11() { return (BUIPointEntry)get(ui11); }
  
  /**
   * Set the <code>ui11</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui11
   */
  @Generated
  public void setUi11(BUIPointEntry v) { set(ui11,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui12"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui12</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi12
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi12
   */
  @Generated
  public static final Property ui12 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 12), null);
  
  /**
   * Get the <code>ui12</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui12
   */
  @Generated
  public BUIPointEntry getUi12() { return (BUIPointEntry)get(ui12); }
  
  /**
   * Set the <code>ui12</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui12
   */
  @Generated
  public void setUi12(BUIPointEntry v) { set(ui12,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui13"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui13</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi13
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi13
   */
  @Generated
  public static final Property ui13 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 13), null);
  
  /**
   * Get the <code>ui13</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui13
   */
  @Generated
  public BUIPointEntry getUi13() { return (BUIPointEntry)get(ui13); }
  
  /**
   * Set the <code>ui13</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui13
   */
  @Generated
  public void setUi13(BUIPointEntry v) { set(ui13,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui14"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui14</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi14
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi14
   */
  @Generated
  public static final Property ui14 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 14), null);
  
  /**
   * Get the <code>ui14</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui14
   */
  @Generated
  public BUIPointEntry getUi14() { return (BUIPointEntry)get(ui14); }
  
  /**
   * Set the <code>ui14</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui14
   */
  @Generated
  public void setUi14(BUIPointEntry v) { set(ui14,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui15"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui15</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi15
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi15
   */
  @Generated
  public static final Property ui15 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 15), null);
  
  /**
   * Get the <code>ui15</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui15
   */
  @Generated
  public BUIPointEntry getUi15() { return (BUIPointEntry)get(ui15); }
  
  /**
   * Set the <code>ui15</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui15
   */
  @Generated
  public void setUi15(BUIPointEntry v) { set(ui15,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ui16"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ui16</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getUi16
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setUi16
   */
  @Generated
  public static final Property ui16 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.universalInput, 16), null);
  
  /**
   * Get the <code>ui16</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui16
   */
  @Generated
  public BUIPointEntry getUi16() { return (BUIPointEntry)get(ui16); }
  
  /**
   * Set the <code>ui16</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ui16
   */
  @Generated
  public void setUi16(BUIPointEntry v) { set(ui16,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro1"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro1</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo1
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo1
   */
  @Generated
  public static final Property ro1 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 1), null);
  
  /**
   * Get the <code>ro1</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro1
   */
  @Generated
  public BUIPointEntry getRo1() { return (BUIPointEntry)get(ro1); }
  
  /**
   * Set the <code>ro1</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro1
   */
  @Generated
  public void setRo1(BUIPointEntry v) { set(ro1,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro2"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro2</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo2
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo2
   */
  @Generated
  public static final Property ro2 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 2), null);
  
  /**
   * Get the <code>ro2</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro2
   */
  @Generated
  public BUIPointEntry getRo2() { return (BUIPointEntry)get(ro2); }
  
  /**
   * Set the <code>ro2</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro2
   */
  @Generated
  public void setRo2(BUIPointEntry v) { set(ro2,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro3"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro3</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo3
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo3
   */
  @Generated
  public static final Property ro3 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 3), null);
  
  /**
   * Get the <code>ro3</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro3
   */
  @Generated
  public BUIPointEntry getRo3() { return (BUIPointEntry)get(ro3); }
  
  /**
   * Set the <code>ro3</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro3
   */
  @Generated
  public void setRo3(BUIPointEntry v) { set(ro3,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro4"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro4</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo4
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo4
   */
  @Generated
  public static final Property ro4 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 4), null);
  
  /**
   * Get the <code>ro4</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro4
   */
  @Generated
  public BUIPointEntry getRo4() { return (BUIPointEntry)get(ro4); }
  
  /**
   * Set the <code>ro4</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro4
   */
  @Generated
  public void setRo4(BUIPointEntry v) { set(ro4,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro5"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro5</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo5
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo5
   */
  @Generated
  public static final Property ro5 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 5), null);
  
  /**
   * Get the <code>ro5</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro5
   */
  @Generated
  public BUIPointEntry getRo5() { return (BUIPointEntry)get(ro5); }
  
  /**
   * Set the <code>ro5</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro5
   */
  @Generated
  public void setRo5(BUIPointEntry v) { set(ro5,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro6"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro6</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo6
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo6
   */
  @Generated
  public static final Property ro6 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 6), null);
  
  /**
   * Get the <code>ro6</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro6
   */
  @Generated
  public BUIPointEntry getRo6() { return (BUIPointEntry)get(ro6); }
  
  /**
   * Set the <code>ro6</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro6
   */
  @Generated
  public void setRo6(BUIPointEntry v) { set(ro6,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro7"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro7</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo7
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo7
   */
  @Generated
  public static final Property ro7 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 7), null);
  
  /**
   * Get the <code>ro7</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro7
   */
  @Generated
  public BUIPointEntry getRo7() { return (BUIPointEntry)get(ro7); }
  
  /**
   * Set the <code>ro7</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro7
   */
  @Generated
  public void setRo7(BUIPointEntry v) { set(ro7,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro8"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro8</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo8
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo8
   */
  @Generated
  public static final Property ro8 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 8), null);
  
  /**
   * Get the <code>ro8</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro8
   */
  @Generated
  public BUIPointEntry getRo8() { return (BUIPointEntry)get(ro8); }
  
  /**
   * Set the <code>ro8</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro8
   */
  @Generated
  public void setRo8(BUIPointEntry v) { set(ro8,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro9"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro9</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo9
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo9
   */
  @Generated
  public static final Property ro9 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 9), null);
  
  /**
   * Get the <code>ro9</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro9
   */
  @Generated
  public BUIPointEntry getRo9() { return (BUIPointEntry)get(ro9); }
  
  /**
   * Set the <code>ro9</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro9
   */
  @Generated
  public void setRo9(BUIPointEntry v) { set(ro9,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ro10"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ro10</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getRo10
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setRo10
   */
  @Generated
  public static final Property ro10 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.relayOutput, 10), null);
  
  /**
   * Get the <code>ro10</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro10
   */
  @Generated
  public BUIPointEntry getRo10() { return (BUIPointEntry)get(ro10); }
  
  /**
   * Set the <code>ro10</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ro10
   */
  @Generated
  public void setRo10(BUIPointEntry v) { set(ro10,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao1"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao1</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo1
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo1
   */
  @Generated
  public static final Property ao1 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 1), null);
  
  /**
   * Get the <code>ao1</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao1
   */
  @Generated
  public BUIPointEntry getAo1() { return (BUIPointEntry)get(ao1); }
  
  /**
   * Set the <code>ao1</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao1
   */
  @Generated
  public void setAo1(BUIPointEntry v) { set(ao1,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao2"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao2</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo2
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo2
   */
  @Generated
  public static final Property ao2 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 2), null);
  
  /**
   * Get the <code>ao2</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao2
   */
  @Generated
  public BUIPointEntry getAo2() { return (BUIPointEntry)get(ao2); }
  
  /**
   * Set the <code>ao2</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao2
   */
  @Generated
  public void setAo2(BUIPointEntry v) { set(ao2,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao3"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao3</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo3
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo3
   */
  @Generated
  public static final Property ao3 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 3), null);
  
  /**
   * Get the <code>ao3</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao3
   */
  @Generated
  public BUIPointEntry getAo3() { return (BUIPointEntry)get(ao3); }
  
  /**
   * Set the <code>ao3</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao3
   */
  @Generated
  public void setAo3(BUIPointEntry v) { set(ao3,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao4"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao4</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo4
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo4
   */
  @Generated
  public static final Property ao4 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 4), null);
  
  /**
   * Get the <code>ao4</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao4
   */
  @Generated
  public BUIPointEntry getAo4() { return (BUIPointEntry)get(ao4); }
  
  /**
   * Set the <code>ao4</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao4
   */
  @Generated
  public void setAo4(BUIPointEntry v) { set(ao4,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao5"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao5</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo5
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo5
   */
  @Generated
  public static final Property ao5 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 5), null);
  
  /**
   * Get the <code>ao5</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao5
   */
  @Generated
  public BUIPointEntry getAo5() { return (BUIPointEntry)get(ao5); }
  
  /**
   * Set the <code>ao5</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao5
   */
  @Generated
  public void setAo5(BUIPointEntry v) { set(ao5,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao6"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao6</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo6
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo6
   */
  @Generated
  public static final Property ao6 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 6), null);
  
  /**
   * Get the <code>ao6</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao6
   */
  @Generated
  public BUIPointEntry getAo6() { return (BUIPointEntry)get(ao6); }
  
  /**
   * Set the <code>ao6</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao6
   */
  @Generated
  public void setAo6(BUIPointEntry v) { set(ao6,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao7"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao7</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo7
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo7
   */
  @Generated
  public static final Property ao7 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 7), null);
  
  /**
   * Get the <code>ao7</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao7
   */
  @Generated
  public BUIPointEntry getAo7() { return (BUIPointEntry)get(ao7); }
  
  /**
   * Set the <code>ao7</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao7
   */
  @Generated
  public void setAo7(BUIPointEntry v) { set(ao7,v,null); }
  
//////////////////////////////////////////////////////////////////
// Property "ao8"
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ao8</code>property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#getAo8
   * @see com.tridium.nrio.points.BNrio34ModulePoints#setAo8
   */
  @Generated
  public static final Property ao8 = newProperty(0, new BUIPointEntry(BNrioIoTypeEnum.analogOutput, 8), null);
  
  /**
   * Get the <code>ao8</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao8
   */
  @Generated
  public BUIPointEntry getAo8() { return (BUIPointEntry)get(ao8); }
  
  /**
   * Set the <code>ao8</code> property.
   * @see com.tridium.nrio.points.BNrio34ModulePoints#ao8
   */
  @Generated
  public void setAo8(BUIPointEntry v) { set(ao8,v,null); }
  
//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrio34ModulePoints.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
