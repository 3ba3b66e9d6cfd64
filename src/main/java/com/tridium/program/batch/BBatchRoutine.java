package com.tridium.program.batch;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.baja.data.BIDataValue;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperty(
  name = "targets",
  type = "BOrdList",
  defaultValue = "BOrdList.DEFAULT"
)
public abstract class BBatchRoutine
  extends BComponent
{

    ////////////////////////////////////////////////////////////////
    // Property: targets
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>targets</code> property.
     * 
     * @see #getTargets
     * @see #setTargets
     */
    @Generated
    public static final Property targets = newProperty(0, BOrdList.DEFAULT, null);

    /**
     * Get the <code>targets</code> property.
     * 
     * @see #targets
     */
    @Generated
    public BOrdList getTargets() { return (BOrdList)get(targets); }

    /**
     * Set the <code>targets</code> property.
     * 
     * @see #targets
     */
    @Generated
    public void setTargets(BOrdList v) { set(targets, v, null); }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BBatchRoutine.class);

    public final void runAll(BObject base, PrintWriter out, Context cx) {
        Lexicon lexicon = Lexicon.make("program", cx);

        for (BOrd ord : getTargets()) {
            run(ord.get(base).asComponent(), out, lexicon, cx);
        }
    }

    /**
     * Override in subclass to provide the implementation for each target.
     * The target is guaranteed to be a BComponent.
     */
    public abstract void run(BComponent c, PrintWriter out, Lexicon lexicon, Context cx);

    protected static Property[] findProperties(BComplex c, String find, boolean matchCase, boolean matchWord) {
        Property[] props = c.getPropertiesArray();
        List<Property> foundProps = new ArrayList<>(props.length);
        for (Property p : props) {
            if (matchWord) {
                if (matchCase) {
                    if (p.getName().equals(find)) {
                        foundProps.add(p);
                    }
                } else if (p.getName().equalsIgnoreCase(find)) {
                    foundProps.add(p);
                }
            } else {
                if (matchCase) {
                    if (p.getName().contains(find)) {
                        foundProps.add(p);
                    }
                } else if (p.getName().toUpperCase().contains(find.toUpperCase())) {
                    foundProps.add(p);
                }
            }
        }

        return foundProps.toArray(new Property[0]);
    }

    protected static BFacets mergeFacets(BFacets orig, BFacets merge) {
        String[] keys = merge.list();
        for (String f : keys) {
            if (orig.get(f) != null) {
                orig = BFacets.makeRemove(orig, f);
            }
            orig = BFacets.make(orig, f, (BIDataValue)merge.get(f));
        }

        return orig;
    }
}
