package com.tridium.program.batch;

import java.io.PrintWriter;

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
 * The BEditSlotBatchRoutine class takes the BatchEditorPanel input for a slot
 * name and new BValue, finds occurrences of that slot on all the targeted
 * components and sets them to the new value.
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
  )
})
public class BEditSlotBatchRoutine
  extends BBatchRoutine
{

    ////////////////////////////////////////////////////////////////
    // Property: slotName
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>slotName</code> property.
     * Name of slot to edit
     * @see #getSlotName
     * @see #setSlotName
     */
    @Generated
    public static final Property slotName = newProperty(0, "", null);

    /**
     * Get the <code>slotName</code> property.
     * Name of slot to edit
     * @see #slotName
     */
    @Generated
    public String getSlotName() { return getString(slotName); }

    /**
     * Set the <code>slotName</code> property.
     * Name of slot to edit
     * @see #slotName
     */
    @Generated
    public void setSlotName(String v) { setString(slotName, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property: slotValue
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>slotValue</code> property.
     * Value of slot to edit
     * @see #getSlotValue
     * @see #setSlotValue
     */
    @Generated
    public static final Property slotValue = newProperty(0, BString.DEFAULT, null);

    /**
     * Get the <code>slotValue</code> property.
     * Value of slot to edit
     * @see #slotValue
     */
    @Generated
    public BValue getSlotValue() { return (BValue)get(slotValue); }

    /**
     * Set the <code>slotValue</code> property.
     * Value of slot to edit
     * @see #slotValue
     */
    @Generated
    public void setSlotValue(BValue v) { set(slotValue, v, null); }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BEditSlotBatchRoutine.class);

    public static BEditSlotBatchRoutine make(String slotName, BValue slotValue) {
        BEditSlotBatchRoutine sr = new BEditSlotBatchRoutine();
        sr.setSlotName(slotName);
        sr.setSlotValue(slotValue);
        return sr;
    }

    @Override
    public void run(BComponent c, PrintWriter out, Lexicon lexicon, Context cx) {
        String slotName = getSlotName();
        BValue slotValue = getSlotValue().newCopy(true);

        // Ensure that only slots of the same type are changed
        Property[] props = findProperties(c, slotName, true, true);
        for (Property p : props) {
            if (Flags.isReadonly(c, p)) {
                out.println(lexicon.getText("batchEditor.log.set") + " " + lexicon.getText("batchEditor.log.skippingReadonly") + " " + c.getSlotPathOrd() + "." + p.getName());
            } else {
                if (slotValue.getType() == c.get(p).getType()) {
                    if (slotValue instanceof BFacets) {
                        slotValue = mergeFacets((BFacets) c.get(p), (BFacets) slotValue);
                    }
                    c.set(p, (BValue) slotValue, cx);
                    out.println(lexicon.getText("batchEditor.log.set") + " " + c.getSlotPathOrd() + "." + p.getName() + " -> " + slotValue);
                }
            }
        }
    }
}
