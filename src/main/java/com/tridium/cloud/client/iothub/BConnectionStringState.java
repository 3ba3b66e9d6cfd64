/*
 * A frozen two-value enum, empty with ordinal 0 and loaded with ordinal 1, whose two instances are
 * created once as constants. Lookups by ordinal or by tag go through the range of the empty
 * constant.
 */
package com.tridium.cloud.client.iothub;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
        range = {
                @Range("empty"),
                @Range("loaded")
        },
        defaultValue = "empty"
)
public final class BConnectionStringState extends BFrozenEnum
{

    public static final int LOADED = 1;
    public static final int EMPTY = 0;

    public static final BConnectionStringState empty = new BConnectionStringState(EMPTY);
    public static final BConnectionStringState loaded = new BConnectionStringState(LOADED);
    // Both factories return the shared constants rather than new objects, so make(1) and
    // make("loaded") give back the same loaded instance as the field.
    public static BConnectionStringState make(int ordinal) { return (BConnectionStringState) empty.getRange().get(ordinal, false); }
    public static BConnectionStringState make(String tag)      { return (BConnectionStringState) empty.getRange().get(tag);     }

    // Private, so the two constants stay the only instances and callers can compare them by
    // identity.
    private BConnectionStringState(int ordinal)
    {
        super(ordinal);
    }

    public static final BConnectionStringState DEFAULT = empty;

///////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BConnectionStringState.class);

}
