package com.tridium.program;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRobotResult represents the result of running a Robot.
 */
@NiagaraType

@NiagaraProperty(
   name = "log",
   type = "String",
   defaultValue = ""
)

@NiagaraProperty(
        name = "success",
        type = "boolean",
        defaultValue = "true"
)

@NiagaraProperty(
        name = "failCause",
        type = "String",
        defaultValue = ""
)

@NiagaraProperty(
        name = "untrustedCertificate",
        type = "BBlob",
        defaultValue = "BBlob.DEFAULT"
)
public class BRobotResult
    extends BComponent
{

/*
/---------------------------------------------------------------
/ log
/---------------------------------------------------------------
*/

    //@formatter:off
    /** Slot for the {@code log} property. */
    public static final Property log = newProperty(0, "", null);

    /** Get the {@code log} property. */
    public String getLog() { return getString(log); }

    /** Set the {@code log} property. */
    public void setLog(String v) { setString(log, v, null); }
    //@formatter:on  

/*
/---------------------------------------------------------------
/ success
/---------------------------------------------------------------
*/

    //@formatter:off
    /** Slot for the {@code success} property. */
    public static final Property success = newProperty(0, true, null);

    /** Get the {@code success} property. */
    public boolean getSuccess() { return getBoolean(success); }

    /** Set the {@code success} property. */
    public void setSuccess(boolean v) { setBoolean(success, v, null); }
    //@formatter:on

/*
/---------------------------------------------------------------
/ failCause
/---------------------------------------------------------------
*/

    //@formatter:off
    /** Slot for the {@code failCause} property. */
    public static final Property failCause = newProperty(0, "", null);

    /** Get the {@code failCause} property. */
    public String getFailCause() { return getString(failCause); }

    /** Set the {@code failCause} property. */
    public void setFailCause(String v) { setString(failCause, v, null); }
    //@formatter:on

/*
/---------------------------------------------------------------
/ untrustedCertificate
/---------------------------------------------------------------
*/

    //@formatter:off
    /** Slot for the {@code untrustedCertificate} property. */
    public static final Property untrustedCertificate = newProperty(0, BBlob.DEFAULT, null);

    /** Get the {@code untrustedCertificate} property. */
    public BBlob getUntrustedCertificate() { return (BBlob)get(untrustedCertificate); }

    /** Set the {@code untrustedCertificate} property. */
    public void setUntrustedCertificate(BBlob v) { set(untrustedCertificate, v, null); }
    //@formatter:on

/*
/---------------------------------------------------------------
/ Type
/---------------------------------------------------------------
*/

    //@formatter:off
    /* Get the type for this object. */
    public Type getType() { return TYPE; }
    /** The type for this object. */
    public static final Type TYPE = Sys.loadType(BRobotResult.class);
    //@formatter:on

/*
/---------------------------------------------------------------
/ BRobotResult
/---------------------------------------------------------------
*/

    public BRobotResult(String log)
    {
        // success stays at its default of true, so this constructor describes a successful run.
        setLog(log);
    }

    /**
     * Used for failure results, such as in BProgramService, where the log holds the dumped
     * exception.
     */
    public BRobotResult(String log, boolean success)
    {
        setLog(log);
        setSuccess(success);
    }

    /**
     * A no-argument constructor is required so the framework can create instances, for example
     * when decoding.
     */
    public BRobotResult() {}

}
