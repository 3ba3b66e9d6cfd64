package com.tridium.program.batch;

import java.io.PrintWriter;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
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
 * BRenameSlotBatchRoutine searches slots matching the 'find' String provided
 * from the BatchEditorPanel and replaces that part of the name with the 'replace'
 * String. This happens on all targeted components
 *
*/
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "find",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "replace",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "matchCase",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "matchWord",
    type = "boolean",
    defaultValue = "false"
  )
})
public class BRenameSlotBatchRoutine
  extends BBatchRoutine
{

    ////////////////////////////////////////////////////////////////
    // Property: find
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>find</code> property.
     * Text to find for replacement
     * @see #getFind
     * @see #setFind
     */
    @Generated
    public static final Property find = newProperty(0, "", null);

    /**
     * Get the <code>find</code> property.
     * Text to find for replacement
     * @see #find
     */
    @Generated
    public String getFind() { return getString(find); }

    /**
     * Set the <code>find</code> property.
     * Text to find for replacement
     * @see #find
     */
    @Generated
    public void setFind(String v) { setString(find, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property: replace
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>replace</code> property.
     * Replacement text
     * @see #getReplace
     * @see #setReplace
     */
    @Generated
    public static final Property replace = newProperty(0, "", null);

    /**
     * Get the <code>replace</code> property.
     * Replacement text
     * @see #replace
     */
    @Generated
    public String getReplace() { return getString(replace); }

    /**
     * Set the <code>replace</code> property.
     * Replacement text
     * @see #replace
     */
    @Generated
    public void setReplace(String v) { setString(replace, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property: matchCase
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>matchCase</code> property.
     * Match Case?
     * @see #getMatchCase
     * @see #setMatchCase
     */
    @Generated
    public static final Property matchCase = newProperty(0, false, null);

    /**
     * Get the <code>matchCase</code> property.
     * Match Case?
     * @see #matchCase
     */
    @Generated
    public boolean getMatchCase() { return getBoolean(matchCase); }

    /**
     * Set the <code>matchCase</code> property.
     * Match Case?
     * @see #matchCase
     */
    @Generated
    public void setMatchCase(boolean v) { setBoolean(matchCase, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property: matchWord
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>matchWord</code> property.
     * Replace whole word?
     * @see #getMatchWord
     * @see #setMatchWord
     */
    @Generated
    public static final Property matchWord = newProperty(0, false, null);

    /**
     * Get the <code>matchWord</code> property.
     * Replace whole word?
     * @see #matchWord
     */
    @Generated
    public boolean getMatchWord() { return getBoolean(matchWord); }

    /**
     * Set the <code>matchWord</code> property.
     * Replace whole word?
     * @see #matchWord
     */
    @Generated
    public void setMatchWord(boolean v) { setBoolean(matchWord, v, null); }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BRenameSlotBatchRoutine.class);

    public static BRenameSlotBatchRoutine make(String find, String replace, boolean matchCase, boolean matchWord) {
        BRenameSlotBatchRoutine rr = new BRenameSlotBatchRoutine();
        rr.setFind(find);
        rr.setReplace(replace);
        rr.setMatchCase(matchCase);
        rr.setMatchWord(matchWord);
        return rr;
    }

    @Override
    public void run(BComponent c, PrintWriter out, Lexicon lexicon, Context cx) {
        String find = getFind();
        String replace = getReplace();
        boolean matchCase = getMatchCase();
        boolean matchWord = getMatchWord();

        Property[] props = findProperties(c, find, matchCase, matchWord);
        for (Property p : props) {
            // Rename slot p on component c
            String oldName = p.getName();
            if (p.isFrozen()) {
                out.println(lexicon.getText("batchEditor.log.rename") + " " + lexicon.getText("batchEditor.log.skippingFrozen") + " " + c.getSlotPathOrd() + "." + oldName);
            } else {
                if (Flags.isReadonly(c, p)) {
                    out.println(lexicon.getText("batchEditor.log.rename") + " " + lexicon.getText("batchEditor.log.skippingReadonly") + " " + c.getSlotPathOrd() + "." + oldName);
                } else {
                    String newName;
                    if (matchWord) {
                        newName = replace;
                    } else {
                        int index = matchCase ? oldName.indexOf(find) : oldName.toUpperCase().indexOf(find.toUpperCase());
                        newName = oldName.substring(0, index) + replace + oldName.substring(index + find.length());
                    }
                    c.rename(p, newName, cx);
                    out.println(lexicon.getText("batchEditor.log.rename") + " " + c.getSlotPathOrd() + "." + oldName + " -> " + newName);
                }
            }
        }
    }

}
