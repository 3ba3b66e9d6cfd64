package com.tridium.program.batch;

import java.io.PrintWriter;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BRemoveSlotBatchRoutine searches for properties that match
 * the entered name in the BatchEditorPanel. It then removes them from
 * the component or components.
 *
*/
@NiagaraType
@NiagaraProperty(
  name = "slotName",
  type = "String",
  defaultValue = ""
)
public class BRemoveSlotBatchRoutine
  extends BBatchRoutine
{

    ////////////////////////////////////////////////////////////////
    // Property: slotName
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>slotName</code> property.
     * Name of slot to remove
     * @see #getSlotName
     * @see #setSlotName
     */
    @Generated
    public static final Property slotName = newProperty(0, "", null);

    /**
     * Get the <code>slotName</code> property.
     * Name of slot to remove
     * @see #slotName
     */
    @Generated
    public String getSlotName() { return getString(slotName); }

    /**
     * Set the <code>slotName</code> property.
     * Name of slot to remove
     * @see #slotName
     */
    @Generated
    public void setSlotName(String v) { setString(slotName, v, null); }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BRemoveSlotBatchRoutine.class);

    public static BRemoveSlotBatchRoutine make(String slotName) {
        BRemoveSlotBatchRoutine sr = new BRemoveSlotBatchRoutine();
        sr.setSlotName(slotName);
        return sr;
    }

    @Override
    public void run(BComponent c, PrintWriter out, Lexicon lexicon, Context cx) {
        String find = getSlotName();
        Property[] props = findProperties(c, find, true, true);
        for (Property p : props) {
            // Remove property p from component c
            if (Flags.isReadonly(c, p)) {
                out.println(lexicon.getText("batchEditor.log.remove") + " " + lexicon.getText("batchEditor.log.skippingReadonly") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(p.getName()));
            } else if (p.isFrozen()) {
                out.println(lexicon.getText("batchEditor.log.remove") + " " + lexicon.getText("batchEditor.log.skippingFrozen") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(p.getName()));
            } else {
                c.remove(p, cx);
                out.println(lexicon.getText("batchEditor.log.remove") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(p.getName()) + " -> " + "Removed");
            }
        }
    }

}
