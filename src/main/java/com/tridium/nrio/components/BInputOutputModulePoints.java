package com.tridium.nrio.components;

import com.tridium.nrio.enums.BNrioIoTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This is the container for working with di, sdi and ro points.
 */
@NiagaraType
@NiagaraProperties
(
  {
    @NiagaraProperty(name = "di1", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.digitalInput, 1)"),
    @NiagaraProperty(name = "di2", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.digitalInput, 2)"),
    @NiagaraProperty(name = "sdi1", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 1)"),
    @NiagaraProperty(name = "sdi2", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 2)"),
    @NiagaraProperty(name = "sdi3", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 3)"),
    @NiagaraProperty(name = "sdi4", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 4)"),
    @NiagaraProperty(name = "sdi5", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 5)"),
    @NiagaraProperty(name = "sdi6", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 6)"),
    @NiagaraProperty(name = "sdi7", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 7)"),
    @NiagaraProperty(name = "sdi8", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 8)"),
    @NiagaraProperty(name = "ro1", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 1)"),
    @NiagaraProperty(name = "ro2", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 2)"),
    @NiagaraProperty(name = "ro3", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 3)"),
    @NiagaraProperty(name = "ro4", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 4)"),
    @NiagaraProperty(name = "ro5", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 5)"),
    @NiagaraProperty(name = "ro6", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 6)"),
    @NiagaraProperty(name = "ro7", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 7)"),
    @NiagaraProperty(name = "ro8", type = "BNrioIOPointEntry", defaultValue = "new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 8)")
  }
)
  public class BInputOutputModulePoints
    extends BComponent
  {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
//  Property "di1"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>di1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getDi1
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setDi1
     */
    @Generated
    public final static Property di1 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.digitalInput, 1), null);

    /**
     * Get the <code>di1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#di1
     */
    @Generated
    public BNrioIOPointEntry getDi1() { return (BNrioIOPointEntry) get(di1); }

    /**
     * Set the <code>di1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#di1
     */
    @Generated
    public void setDi1(BNrioIOPointEntry v) { set(di1, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "di2"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>di2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getDi2
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setDi2
     */
    @Generated
    public final static Property di2 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.digitalInput, 2), null);

    /**
     * Get the <code>di2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#di2
     */
    @Generated
    public BNrioIOPointEntry getDi2() { return (BNrioIOPointEntry) get(di2); }

    /**
     * Set the <code>di2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#di2
     */
    @Generated
    public void setDi2(BNrioIOPointEntry v) { set(di2, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi1"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi1
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi1
     */
    @Generated
    public final static Property sdi1 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 1), null);

    /**
     * Get the <code>sdi1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi1
     */
    @Generated
    public BNrioIOPointEntry getSdi1() { return (BNrioIOPointEntry) get(sdi1); }

    /**
     * Set the <code>sdi1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi1
     */
    @Generated
    public void setSdi1(BNrioIOPointEntry v) { set(sdi1, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi2"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi2
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi2
     */
    @Generated
    public final static Property sdi2 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 2), null);

    /**
     * Get the <code>sdi2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi2
     */
    @Generated
    public BNrioIOPointEntry getSdi2() { return (BNrioIOPointEntry) get(sdi2); }

    /**
     * Set the <code>sdi2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi2
     */
    @Generated
    public void setSdi2(BNrioIOPointEntry v) { set(sdi2, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi3"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi3</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi3
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi3
     */
    @Generated
    public final static Property sdi3 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 3), null);

    /**
     * Get the <code>sdi3</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi3
     */
    @Generated
    public BNrioIOPointEntry getSdi3() { return (BNrioIOPointEntry) get(sdi3); }

    /**
     * Set the <code>sdi3</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi3
     */
    @Generated
    public void setSdi3(BNrioIOPointEntry v) { set(sdi3, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi4"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi4</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi4
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi4
     */
    @Generated
    public final static Property sdi4 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 4), null);

    /**
     * Get the <code>sdi4</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi4
     */
    @Generated
    public BNrioIOPointEntry getSdi4() { return (BNrioIOPointEntry) get(sdi4); }

    /**
     * Set the <code>sdi4</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi4
     */
    @Generated
    public void setSdi4(BNrioIOPointEntry v) { set(sdi4, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi5"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi5</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi5
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi5
     */
    @Generated
    public final static Property sdi5 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 5), null);

    /**
     * Get the <code>sdi5</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi5
     */
    @Generated
    public BNrioIOPointEntry getSdi5() { return (BNrioIOPointEntry) get(sdi5); }

    /**
     * Set the <code>sdi5</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi5
     */
    @Generated
    public void setSdi5(BNrioIOPointEntry v) { set(sdi5, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi6"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi6</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi6
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi6
     */
    @Generated
    public final static Property sdi6 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 6), null);

    /**
     * Get the <code>sdi6</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi6
     */
    @Generated
    public BNrioIOPointEntry getSdi6() { return (BNrioIOPointEntry) get(sdi6); }

    /**
     * Set the <code>sdi6</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi6
     */
    @Generated
    public void setSdi6(BNrioIOPointEntry v) { set(sdi6, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi7"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi7</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi7
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi7
     */
    @Generated
    public final static Property sdi7 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 7), null);

    /**
     * Get the <code>sdi7</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi7
     */
    @Generated
    public BNrioIOPointEntry getSdi7() { return (BNrioIOPointEntry) get(sdi7); }

    /**
     * Set the <code>sdi7</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi7
     */
    @Generated
    public void setSdi7(BNrioIOPointEntry v) { set(sdi7, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "sdi8"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>sdi8</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getSdi8
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setSdi8
     */
    @Generated
    public final static Property sdi8 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.supervisedDigitalInput, 8), null);

    /**
     * Get the <code>sdi8</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi8
     */
    @Generated
    public BNrioIOPointEntry getSdi8() { return (BNrioIOPointEntry) get(sdi8); }

    /**
     * Set the <code>sdi8</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#sdi8
     */
    @Generated
    public void setSdi8(BNrioIOPointEntry v) { set(sdi8, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro1"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo1
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo1
     */
    @Generated
    public final static Property ro1 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 1), null);

    /**
     * Get the <code>ro1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro1
     */
    @Generated
    public BNrioIOPointEntry getRo1() { return (BNrioIOPointEntry) get(ro1); }

    /**
     * Set the <code>ro1</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro1
     */
    @Generated
    public void setRo1(BNrioIOPointEntry v) { set(ro1, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro2"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo2
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo2
     */
    @Generated
    public final static Property ro2 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 2), null);

    /**
     * Get the <code>ro2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro2
     */
    @Generated
    public BNrioIOPointEntry getRo2() { return (BNrioIOPointEntry) get(ro2); }

    /**
     * Set the <code>ro2</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro2
     */
    @Generated
    public void setRo2(BNrioIOPointEntry v) { set(ro2, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro3"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro3</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo3
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo3
     */
    @Generated
    public final static Property ro3 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 3), null);

    /**
     * Get the <code>ro3</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro3
     */
    @Generated
    public BNrioIOPointEntry getRo3() { return (BNrioIOPointEntry) get(ro3); }

    /**
     * Set the <code>ro3</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro3
     */
    @Generated
    public void setRo3(BNrioIOPointEntry v) { set(ro3, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro4"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro4</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo4
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo4
     */
    @Generated
    public final static Property ro4 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 4), null);

    /**
     * Get the <code>ro4</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro4
     */
    @Generated
    public BNrioIOPointEntry getRo4() { return (BNrioIOPointEntry) get(ro4); }

    /**
     * Set the <code>ro4</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro4
     */
    @Generated
    public void setRo4(BNrioIOPointEntry v) { set(ro4, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro5"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro5</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo5
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo5
     */
    @Generated
    public final static Property ro5 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 5), null);

    /**
     * Get the <code>ro5</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro5
     */
    @Generated
    public BNrioIOPointEntry getRo5() { return (BNrioIOPointEntry) get(ro5); }

    /**
     * Set the <code>ro5</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro5
     */
    @Generated
    public void setRo5(BNrioIOPointEntry v) { set(ro5, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro6"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro6</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo6
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo6
     */
    @Generated
    public final static Property ro6 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 6), null);

    /**
     * Get the <code>ro6</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro6
     */
    @Generated
    public BNrioIOPointEntry getRo6() { return (BNrioIOPointEntry) get(ro6); }

    /**
     * Set the <code>ro6</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro6
     */
    @Generated
    public void setRo6(BNrioIOPointEntry v) { set(ro6, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro7"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro7</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo7
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo7
     */
    @Generated
    public final static Property ro7 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 7), null);

    /**
     * Get the <code>ro7</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro7
     */
    @Generated
    public BNrioIOPointEntry getRo7() { return (BNrioIOPointEntry) get(ro7); }

    /**
     * Set the <code>ro7</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro7
     */
    @Generated
    public void setRo7(BNrioIOPointEntry v) { set(ro7, v, null); }

    ////////////////////////////////////////////////////////////////
//  Property "ro8"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ro8</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#getRo8
     * @see com.tridium.nrio.components.BInputOutputModulePoints#setRo8
     */
    @Generated
    public final static Property ro8 = newProperty(0, new BNrioIOPointEntry(BNrioIoTypeEnum.relayOutput, 8), null);

    /**
     * Get the <code>ro8</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro8
     */
    @Generated
    public BNrioIOPointEntry getRo8() { return (BNrioIOPointEntry) get(ro8); }

    /**
     * Set the <code>ro8</code> property.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#ro8
     */
    @Generated
    public void setRo8(BNrioIOPointEntry v) { set(ro8, v, null); }

    ////////////////////////////////////////////////////////////////
//  Type
////////////////////////////////////////////////////////////////

    /**
     * @see com.tridium.nrio.components.BInputOutputModulePoints#TYPE
     */
    @Override
    @Generated
    public Type getType()
    {
      return TYPE;
    }

    /**
     * Instance of {@link com.tridium.nrio.components.BInputOutputModulePoints}.
     *
     * @see com.tridium.nrio.components.BInputOutputModulePoints#TYPE
     */
    @Generated
    public final static Type TYPE = Sys.loadType(BInputOutputModulePoints.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  }
