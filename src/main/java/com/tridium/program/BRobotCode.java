package com.tridium.program;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRobotCode holds the code for a Robot.
 */
@NiagaraType
public class BRobotCode
    extends BCode
{

/*
/---------------------------------------------------------------
/ Type
/---------------------------------------------------------------
*/

    //@formatter:off
    /** Get the type for this object. */
    public Type getType() { return TYPE; }
    /** The type for this object. */
    public static final Type TYPE = Sys.loadType(BRobotCode.class);
    //@formatter:on

}
