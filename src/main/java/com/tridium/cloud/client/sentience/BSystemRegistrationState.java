/*
 * A frozen Niagara enum with three fixed ordinals: unregistered is 0, needsProvisioning is 1 and
 * registered is 2, with unregistered as the default. The constants are built once, and both make
 * methods resolve through the range of unregistered, which every instance shares.
 */
package com.tridium.cloud.client.sentience;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration to represent the system registration state to store in system credentials
 */
@NiagaraType
@NiagaraEnum(
        range = {
                @Range("unregistered"),
                @Range("needsProvisioning"),
                @Range("registered")
        },
        defaultValue = "unregistered"
)
public final class BSystemRegistrationState extends BFrozenEnum
{

    // enum ranges
    public static final int UNREGISTERED = 0;
    // The ordinals must stay 0, 1, 2 in the same order as the @Range entries in the annotation,
    // because the range is built from that list.
    public static final int NEEDS_PROVISIONING = 1;
    public static final int REGISTERED = 2;

    // enum range values
    public static final BSystemRegistrationState unregistered = new BSystemRegistrationState(UNREGISTERED);
    public static final BSystemRegistrationState needsProvisioning = new BSystemRegistrationState(NEEDS_PROVISIONING);
    public static final BSystemRegistrationState registered = new BSystemRegistrationState(REGISTERED);

    // Looks up an ordinal in the shared range and casts the result back to this type; for example,
    // make(1) resolves to needsProvisioning.
    public static BSystemRegistrationState make(int ordinal) { return (BSystemRegistrationState)unregistered.getRange().get(ordinal, false); }
    // Looks up by tag, which must match a @Range name exactly; for example, make("registered")
    // resolves to registered.
    public static BSystemRegistrationState make(String tag) { return (BSystemRegistrationState)unregistered.getRange().get(tag); }

    // private constructor
    private BSystemRegistrationState(int ordinal)
    {
        // The constructor is private, so only the three constants above can exist.
        super(ordinal);
    }

    // Agrees with defaultValue = "unregistered" in the annotation; keep the two in step.
    public static final BSystemRegistrationState DEFAULT = unregistered;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BSystemRegistrationState.class);
}
