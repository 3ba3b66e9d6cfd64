package com.tridium.program.batch;

import java.io.PrintWriter;
import java.util.Optional;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelation;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Relation;
import javax.baja.tag.TagGroupInfo;
import javax.baja.util.Lexicon;

/**
 * The BAddTagBatchRoutine takes a BComponent of Tags from the BatchEditorPanel
 * and attempts to add the tag that property, or adds the tag group relation if present.
 * If the Tag already exists, its value is overwritten.
 *
*/
@NiagaraType
@NiagaraProperty(
  name = "newTags",
  type = "BComponent",
  defaultValue = "new BComponent()"
)
public class BAddTagBatchRoutine
  extends BBatchRoutine
{

    ////////////////////////////////////////////////////////////////
    // Property: newTags
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>newTags</code> property.
     * List of Tags to add
     * @see #getNewTags
     * @see #setNewTags
     */
    @Generated
    public static final Property newTags = newProperty(0, new BComponent(), null);

    /**
     * Get the <code>newTags</code> property.
     * List of Tags to add
     * @see #newTags
     */
    @Generated
    public BComponent getNewTags() { return (BComponent)get(newTags); }

    /**
     * Set the <code>newTags</code> property.
     * List of Tags to add
     * @see #newTags
     */
    @Generated
    public void setNewTags(BComponent v) { set(newTags, v, null); }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BAddTagBatchRoutine.class);

    public static BAddTagBatchRoutine make(BComponent tags) {
        BAddTagBatchRoutine tr = new BAddTagBatchRoutine();
        tr.setNewTags(tags);
        return tr;
    }

    @Override
    public void run(BComponent c, PrintWriter out, Lexicon lexicon, Context cx) {
        BComponent tags = getNewTags();
        for (Property p : tags.getProperties()) {
            String name = p.getName();
            BValue value = tags.get(p).newCopy();
            int flags = tags.getFlags(p);

            if (value instanceof BRelation && ((BRelation) value).getId().equals(TAG_GROUP_RELATION)) {
                BRelation relation = (BRelation) value;
                BObject end = relation.getEndpointOrd().get(c);

                if (end instanceof Entity && end instanceof TagGroupInfo) {
                    Optional<Relation> existingRelation = c.relations().get(TAG_GROUP_RELATION, (Entity)end);
                    if (!existingRelation.isPresent()) {
                        c.relations().add(relation);
                        out.println(lexicon.getText("batchEditor.log.addTagGroup") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(name));
                    } else {
                        out.println(lexicon.getText("batchEditor.log.addTagGroup") + " " + lexicon.getText("batchEditor.log.skippingAlreadyPresent") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(name));
                    }
                } else {
                    out.println(lexicon.getText("batchEditor.log.addTagGroup") + " " + lexicon.getText("batchEditor.log.skippingInvalid") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(name));
                }
            } else {
                if (c.getProperty(name) != null) {
                    if (Flags.isReadonly(c, c.getProperty(name))) {
                        out.println(lexicon.getText("batchEditor.log.setTag") + " " + lexicon.getText("batchEditor.log.skippingReadonly") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(name));
                        continue;
                    }

                    if (c.get(name).getType() != value.getType()) {
                        continue;
                    }
                    c.set(name, value);
                    out.println(lexicon.getText("batchEditor.log.setTag") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(name) + " -> " + value);
                } else {
                    c.add(name, value, flags, cx);
                    out.println(lexicon.getText("batchEditor.log.addTag") + " " + c.getSlotPathOrd() + "." + SlotPath.unescape(name) + " -> " + value);
                }
            }
        }
    }

    private static final Id TAG_GROUP_RELATION = Id.newId("n:tagGroup");

}
