package com.tridium.program.batch;

import java.io.PrintWriter;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BAddSlotBatchRoutine takes a name and new BValue from Batch Editor panel an
 * adds that slot to all the components targeted in the target list. If the
 * component already has that slot, the Boolean setIfExists determines whether
 * to set the existing slot to the BValue or to leave it alone. If setIfExists
 * is false, the slot is not modified and is left alone. If setIfExists is true
 * (default) then the existing slot is set to the new BValue.
 *
*/
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "slotName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "slotValue",
    type = "BValue",
    defaultValue = "BString.DEFAULT"
  ),
  @NiagaraProperty(
    name = "setIfExists",
    type = "boolean",
    defaultValue = "true"
  )
})
public class BAddSlotBatchRoutine
  extends BBatchRoutine
{

    ////////////////////////////////////////////////////////////////
    // Property: slotName
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>slotName</code> property.
     * Name of slot to add
     * @see #getSlotName
     * @see #setSlotName
     */
    @Generated
    public static final Property slotName = newProperty(0, "", null);

    /**
     * Get the <code>slotName</code> property.
     * Name of slot to add
     * @see #slotName
     */
    @Generated
    public String getSlotName() { return getString(slotName); }

    /**
     * Set the <code>slotName</code> property.
     * Name of slot to add
     * @see #slotName
     */
    @Generated
    public void setSlotName(String v) { setString(slotName, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property: slotValue
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>slotValue</code> property.
     * Value of slot to add
     * @see #getSlotValue
     * @see #setSlotValue
     */
    @Generated
    public static final Property slotValue = newProperty(0, BString.DEFAULT, null);

    /**
     * Get the <code>slotValue</code> property.
     * Value of slot to add
     * @see #slotValue
     */
    @Generated
    public BValue getSlotValue() { return (BValue)get(slotValue); }

    /**
     * Set the <code>slotValue</code> property.
     * Value of slot to add
     * @see #slotValue
     */
    @Generated
    public void setSlotValue(BValue v) { set(slotValue, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property: setIfExists
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>setIfExists</code> property.
     * If slot to add already exists, set it to provided value?
     * @see #getSetIfExists
     * @see #setSetIfExists
     */
    @Generated
    public static final Property setIfExists = newProperty(0, true, null);

    /**
     * Get the <code>setIfExists</code> property.
     * If slot to add already exists, set it to provided value?
     * @see #setIfExists
     */
    @Generated
    public boolean getSetIfExists() { return getBoolean(setIfExists); }

    /**
     * Set the <code>setIfExists</code> property.
     * If slot to add already exists, set it to provided value?
     * @see #setIfExists
     */
    @Generated
    public void setSetIfExists(boolean v) { setBoolean(setIfExists, v, null); }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BAddSlotBatchRoutine.class);

    public static BAddSlotBatchRoutine make(String slotName, BValue slotValue, boolean setIfExists) {
        BAddSlotBatchRoutine sr = new BAddSlotBatchRoutine();
        sr.setSlotName(slotName);
        sr.setSlotValue(slotValue);
        sr.setSetIfExists(setIfExists);
        return sr;
    }

    @Override
    public void run(BComponent c, PrintWriter out, Lexicon lexicon, Context cx) {
        String slotName = getSlotName();
        BValue slotValue = getSlotValue().newCopy(true);
        boolean setIfExists = getSetIfExists();

        if ((c.getProperty(slotName) != null) && setIfExists) {
            if (Flags.isReadonly(c, c.getProperty(slotName))) {
                out.println(lexicon.getText("batchEditor.log.set") + " " + lexicon.getText("batchEditor.log.skippingReadonly") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(slotName));
                return; // Can't do anything
            }

            if (c.get(slotName).getType() != slotValue.getType()) {
                return;
            }

            if (slotValue instanceof BFacets) {
                slotValue = mergeFacets((BFacets) c.get(slotName), (BFacets) slotValue);
            }
            c.set(slotName, (BValue) slotValue);
            out.println(lexicon.getText("batchEditor.log.set") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(slotName) + " -> " + slotValue);
        } else if (c.getProperty(slotName) == null) {
            c.add(slotName, (BValue) slotValue, cx);
            out.println(lexicon.getText("batchEditor.log.add") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(slotName) + " -> " + slotValue);
        }
    }
}
